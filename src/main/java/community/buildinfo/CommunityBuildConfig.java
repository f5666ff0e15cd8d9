/*
 * Compile-time constants for the community module: a release build with debugging off, plus its
 * application id.
 */
package community.buildinfo;

public final class CommunityBuildConfig {
    public CommunityBuildConfig() {
    }

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.evdanix.community";
    public static final String BUILD_TYPE = "release";
}
