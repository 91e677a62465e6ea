package com.lge.support.fifth.application;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lge.support.fifth.application";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 14;
  public static final String VERSION_NAME = "1.2.0+guide-v1.6.22.00";
  public static final boolean IS_DEV = false;
  public static final String GIT_VERSION_NAME = "43c21ba release 202612091606";
}
