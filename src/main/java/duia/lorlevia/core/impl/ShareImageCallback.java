package duia.lorlevia.core.impl;

/** The picture made for a share (ShareHelper): the path of the saved image, or that it could not be made. */
public interface ShareImageCallback {
    void onShareImageFailed();

    void onImagePathReady(String imagePath);
}
