package gradient;

/**
 * The colours between a start and an end colour in a given number of steps, each channel (alpha,
 * red, green, blue) moved in a straight line; step 0 is the start colour, step {@code steps} the end.
 */
public class ColorGradient {
    private final int startColor;
    private final int endColor;
    private final int steps;

    public ColorGradient(int startColor, int endColor, int steps) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.steps = steps;
    }

    public int getColor(int step) {
        if (steps <= 0 || step >= steps) {
            return endColor;
        }
        if (step <= 0) {
            return startColor;
        }
        int color = 0;
        for (int shift = 24; shift >= 0; shift -= 8) {
            int from = (startColor >>> shift) & 0xff;
            int to = (endColor >>> shift) & 0xff;
            color |= (from + (to - from) * step / steps) << shift;
        }
        return color;
    }
}
