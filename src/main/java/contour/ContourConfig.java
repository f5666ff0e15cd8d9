package contour;

/**
 * The face contour's layout, worked out by CameraRenderer.onSurfaceChanged from the view and
 * preview sizes: the circle, the picture around it, the two picture rectangles (full and scaled)
 * and the progress ring's bounds.
 */
public class ContourConfig {
    public static final ContourConfig INSTANCE = new ContourConfig();

    public boolean mirrored;
    public float radius;
    public float centerY;
    public float ringWidth;
    public float diameter;
    public float pictureWidth;
    public float scale;
    public float scaledDiameter;
    public float scaledPictureWidth;
    public float offsetX;
    public float offsetY;
    public float rightX;
    public float bottomY;
    public float offsetX2;
    public float offsetY2;
    public float rightX2;
    public float bottomY2;
    public float gapWidth;
    public float itemSize;
    public float hatAnchorY;
    public float hatOffsetX;
    public float centerY2;
    public float gapSize;
    public float hatSizeBase;
    public float hatSize;
    public float verticalOffset;
    public float innerRadius;
    public float outerRadius;
    public float progressEnd;
    public float progressStart;
    public ContourRect rectLeft;
    public ContourRect rectRight;

    /** Bounds (left, top, right, bottom) of the camera picture: the full rectangle. */
    public float[] textureCoords() {
        return bounds(rectLeft);
    }

    /** Bounds (left, top, right, bottom) of the overlay: the scaled rectangle. */
    public float[] cubeCoords() {
        return bounds(rectRight);
    }

    private static float[] bounds(ContourRect rect) {
        if (rect == null) {
            return new float[]{0f, 0f, 1f, 1f};
        }
        return new float[]{rect.left, rect.top, rect.right, rect.bottom};
    }
}
