package com.evdanix.frame;

public final class R {
  private R() {
  }

  public static final class string {
    public static final int app_name = 0x7f1200e0;

    private string() {
    }
  }
}
