package constants;

/**
 * Build constants of the library package.
 */
public final class Constants {
  /** Whether this is a debug build. */
  public static final boolean DEBUG_ENABLED = false;

  /** The package of the ExoPlayer library. */
  public static final String PACKAGE_NAME = "com.google.android.exoplayer2.common";

  /** The build type of the binary. */
  public static final String BUILD_TYPE = "release";
}
