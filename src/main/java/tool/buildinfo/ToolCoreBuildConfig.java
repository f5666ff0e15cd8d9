/*
 * Compile-time constants for the tool core module: a release build with debugging off, plus its
 * application id.
 */
package tool.buildinfo;

public final class ToolCoreBuildConfig {
    public ToolCoreBuildConfig() {
    }

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.evdanix.tool_core";
    public static final String BUILD_TYPE = "release";
}
