package com.lanrodex.xxxxl;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lanrodex.xxxxl.huawei";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "huaweixx";
  public static final int VERSION_CODE = 1103;
  public static final String VERSION_NAME = "1.0.3";
  public static final String CHANNEL = "huaweixx";
}
