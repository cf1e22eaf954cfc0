package com.zenrilia.winmunet.bean;

/**
 * A product line of an order: which product and how many.
 */
public class Product {
    public String productId;
    public int count;

    public Product(String productId, int count) {
        this.productId = productId;
        this.count = count;
    }

    public String getProductId() {
        return productId;
    }

    public int getCount() {
        return count;
    }
}
