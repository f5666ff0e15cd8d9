/*
 * Fixed build constants for a chart library module: debug off, release build type, no flavor,
 * version code 3 and version name 3.1.0.
 */
package chart;

public final class ChartBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.github.mikephil.charting";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "3.1.0";
}
