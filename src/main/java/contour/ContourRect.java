package contour;

/**
 * A rectangle of the contour layout in fractions of the view (0 to 1 from the top left).
 */
public class ContourRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public ContourRect(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
