package com.peltenex.smsgateway24com;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.peltenex.smsgateway24com";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 12122;
  public static final String VERSION_NAME = "12.1.22";
}
