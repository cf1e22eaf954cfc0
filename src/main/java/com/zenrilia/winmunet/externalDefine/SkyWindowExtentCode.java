/*
 * Two string skylight codes, "0" and "1", held as constants.
 */
package com.zenrilia.winmunet.externalDefine;

public class SkyWindowExtentCode {

    public static final String OPEN_OPEN = "0";

    public static final String OPEN_CLOSE = "1";

    }
