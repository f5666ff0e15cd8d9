// Stand-in for the Megvii liveness SDK's chosen preview size (a device part, not rebuilt): 0 by 0
// while no camera has been opened.
package camera;

public class PreviewSize {
    public static int width;
    public static int height;

    private PreviewSize() {
    }
}
