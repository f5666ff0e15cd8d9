/*
 * Fixed build constants for a library module: debug off, release build type, no flavor, version
 * code -1 and an empty version name. The deprecated legacy package constant holds the same value.
 */
package fresco;

public final class FrescoBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.facebook.fresco.soloader";
  /**
   * @deprecated Use {@link #LIBRARY_PACKAGE_NAME} instead
   */
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME_LEGACY = "com.facebook.fresco.soloader";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
}
