package com.evdanix.cyleria.ui.queryresult;

/**
 * Told when a ranking share picture is made: onSuccess with the saved picture's path, onError when
 * there is nothing to draw or it could not be saved.
 */
public interface RankShareCallback {
    void onSuccess(String path);

    void onError();
}
