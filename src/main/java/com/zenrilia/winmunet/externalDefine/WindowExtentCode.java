/*
 * Five string window codes, "0" through "4". The declaration order differs from the numeric order:
 * OPEN_ALL is "2" and OPEN_CLOSE is "1".
 */
package com.zenrilia.winmunet.externalDefine;

public class WindowExtentCode {

    public static final String ORIGINAL = "0";
    
    public static final String OPEN_ALL = "2";
    
    public static final String OPEN_CLOSE = "1";
    
    public static final String OPEN_CLOSE_80 = "3";
    
    public static final String OPEN_OPEN_80 = "4";
    
    }
