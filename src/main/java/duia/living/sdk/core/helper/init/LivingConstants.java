package duia.living.sdk.core.helper.init;

/**
 * Values the host hands the live module once: the navigation bar's height, which the host's main
 * screen measures and sets through APPReflect.initNvigationBarHeight, and the live screens' bottom
 * sheets take off their height.
 */
public class LivingConstants {
    public static int navigationBarHeight;

    public static void setNavigationBarHeight(int height) {
        navigationBarHeight = height;
    }
}
