package com.evberex.iCarProdAndroid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evberex.iCarProdAndroid";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Chery_Production";
  public static final int VERSION_CODE = 129;
  public static final String VERSION_NAME = "1.2.9";
  public static final boolean isTest = false;
}
