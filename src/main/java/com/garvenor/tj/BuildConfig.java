package com.garvenor.tj;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.garvenor.tj";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "yingyongbao";
  public static final int VERSION_CODE = 253;
  public static final String VERSION_NAME = "2.5.3";

  public static final boolean ENABLE_ANALYTICS = false;
}
