package com.evdanix.cyleria.ui.dramerel.other;

/**
 * The result of drawing a share picture (PunchCardShare): the path of the saved image, or that it
 * could not be made.
 */
public interface ShareImageCallback {
    void onSuccess(String imgPath);

    void onError();
}
