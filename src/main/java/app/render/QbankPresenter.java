package app.render;

/**
 * The last camera frame the renderer took: its bytes and size.
 */
public class QbankPresenter {
    public byte[] data;
    public int width;
    public int height;
}
