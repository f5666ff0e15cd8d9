package app.image;

/**
 * Constants for Fresco UI
 */
public final class ImageUiConstants {

  /** Whether this is a debug build. */
  public static final boolean IS_DEBUG = false;

  /** Project package */
  public static final String LIBRARY_PACKAGE = "com.facebook.fresco.ui.common";

  @Deprecated
  public static final String LEGACY_PACKAGE = "com.facebook.fresco.ui.common";

  /** Build config build type (debug, release, etc.) */
  public static final String BUILD_TYPE = "release";

  /**
   * Blank placeholder values alongside an id of -1 meaning no valid id.
   */
  public static final String EMPTY_VERSION = "";

  public static final int INVALID_ID = -1;

  public static final String EMPTY_NAME = "";
}
