/*
 * ViewModel base for the video player contract, making nextPlay a no-op by default.
 */
package app.video;

import androidx.lifecycle.ViewModel;

public abstract class BaseVideoViewModel extends ViewModel implements VideoPlayerContract {
    @Override
    public void nextPlay() {

    }
}
