/*
 * Compile-time constants for the live SDK module: a release build with debugging off, plus its
 * application id and its version code and name.
 */
package livesdk.buildinfo;

public final class LiveSdkBuildConfig {
    public LiveSdkBuildConfig() {
    }

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "bokecc.livesdk";
    /**
     * Deprecated, and it holds the same id string as APPLICATION_ID.
     */
    @Deprecated
    public static final String LEGACY_APPLICATION_ID = "bokecc.livesdk";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 32501;
    public static final String VERSION_NAME = "3.25.2";
}
