package app.contour;

/**
 * Where the overlay picture sits on the contour (x, y in pixels) and its size, which
 * ContourEffect hands to the native filter's transforms.
 */
public class OverlayLayout {
    public static final OverlayLayout INSTANCE = new OverlayLayout();

    public float x;
    public float y;
    public float size;
}
