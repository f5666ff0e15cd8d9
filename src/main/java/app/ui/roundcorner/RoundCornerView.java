package app.ui.roundcorner;

/**
 * Radius setters take int but the getters return float, so a value read back must be cast before
 * it is set again.
 */
public interface RoundCornerView {
    /**
     * 设置四边圆角半径
     */
    void setRadius(int radius);

    /**
     * Per-corner setters; setRadius covers all four corners in one call.
     */
    void setTopLeftRadius(int topLeftRadius);

    void setTopRightRadius(int topRightRadius);

    void setBottomLeftRadius(int bottomLeftRadius);

    void setBottomRightRadius(int bottomRightRadius);

    float getTopLeftRadius();

    float getTopRightRadius();

    float getBottomLeftRadius();

    float getBottomRightRadius();

    /**
     * if true, view's shape will be clipped into round shape.
     */
    void setRoundAsCircle(boolean roundAsCircle);

    /**
     * Is the view's shape is round.
     *
     * @return true means round shape, false means whatever shape you want.
     */
    boolean isRoundAsCircle();

    /**
     * the color of the stroke drawn around the content.
     */
    void setStrokeColor(int strokeColor);

    int getStrokeColor();

    /**
     * the width of the stroke.
     */
    void setStrokeWidth(int width);

    int getStrokeWidth();

    /**
     * clip the background of content.
     */
    void setClipBackground(boolean clipBackground);

    /**
     * @return If return true the background will be set clip.otherwise,return false.
     */
    boolean isClipBackground();
}
