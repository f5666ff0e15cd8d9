/*
 * Fixed build constants for the privacyguide package: release build with DEBUG off.
 */
package com.evdanix.privacyguide;

public final class PrivacyGuideBuildConfig {

    public static final String PACKAGE_NAME = "com.evdanix.privacyguide";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
}
