package com.evdanix.library.share;

/**
 * Configuration properties.
 */
public final class ShareConstants {
    /**
     * Whether this is a debug build.
     */
    public static final boolean DEBUG_ENABLED = false;
    /**
     * The build type.
     */
    public static final String BUILD_TYPE = "release";
    /**
     * The package name.
     */
    public static final String PACKAGE_NAME = "com.evdanix.library.share";
}
