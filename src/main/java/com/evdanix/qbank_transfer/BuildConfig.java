package com.evdanix.qbank_transfer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.evdanix.qbank_transfer";
  public static final String BUILD_TYPE = "release";
}
