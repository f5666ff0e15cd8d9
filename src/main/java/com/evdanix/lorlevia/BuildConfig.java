package com.evdanix.lorlevia;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String api_env = "release";
  public static final String remove_flutter = "false";
  public static final String isDev = "false";
  public static final String APPLICATION_ID = "com.evdanix.lorlevia";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "5.11.3";
  public static final int VERSION_CODE = 5113;
}
