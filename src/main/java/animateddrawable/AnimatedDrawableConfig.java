/*
 * Holds build constants fixed at compile time for a release build: debugging off, an empty version
 * name and flavor, and version code -1.
 */
package animateddrawable;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class AnimatedDrawableConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.facebook.animated.drawable";
  @Deprecated public static final String LEGACY_PACKAGE_NAME = "com.facebook.animated.drawable";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "";
  public static final int VERSION_CODE = -1;
  public static final String FLAVOR = "";
}
