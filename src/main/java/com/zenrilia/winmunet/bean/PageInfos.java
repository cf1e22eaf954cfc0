package com.zenrilia.winmunet.bean;

/**
 * One page of a list query. A request page knows only its index and size; the two counts stay -1
 * (unknown), so BaseManager.getPageJson leaves them out.
 */
public class PageInfos {
    public int pageIndex;
    public int pageSize;
    public long totalCount = -1;
    public long pageCount = -1;

    public PageInfos(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public long getPageCount() {
        return pageCount;
    }
}
