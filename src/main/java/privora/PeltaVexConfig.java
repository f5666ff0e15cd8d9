package privora;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class PeltaVexConfig {
  /**
   * Compile-time constants are inlined into callers, so a changed value needs those callers
   * recompiled.
   */
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.evdanix.duiavideomiddle";
  public static final String BUILD_TYPE = "release";
}
