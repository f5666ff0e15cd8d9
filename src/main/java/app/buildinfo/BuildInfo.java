/*
 * Build constants; as static final primitives and strings they are compile-time constants, so the
 * compiler copies their values into the code that uses them.
 */
package app.buildinfo;

public final class BuildInfo {

    public static final boolean IS_DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final String FLAVOR_NAME = "";
    public static final int VERSION_CODE = -1;
    @Deprecated
    public static final String NATIVE_MEMORY_TYPE_DEPRECATED = "com.facebook.fresco.memorytypes.nativememory";
    public static final String NATIVE_MEMORY_TYPE = "com.facebook.fresco.memorytypes.nativememory";

}
