package com.lge.thirdpartylib;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "com.lge.thirdpartylib";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "free";
}
