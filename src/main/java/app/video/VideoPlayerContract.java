/*
 * Actions a video player screen can request from its controller, covering playback, lock and login
 * flow, sharing, ads, downloads and window mode. DefaultImpls lets callers invoke shareTrigger
 * with imageUrl left out.
 */
package app.video;

import com.evdanix.duiavideomiddle.bean.VideoAdBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VideoPlayerContract {
    public void retry();

    public void backFromFullScreen();

    public void unLockVideo2WX();

    public void unLockVideo2POP();

    public void playBackGround(boolean playBackGround);

    public void toLogin();

    public void pauseTrigger();

    public void resumeTrigger();

    public void nextPlay();

    public void rePlay();

    public void changeUiToError();

    public void changeUiToErrorToCache();

    public void playInWindow();

    public void showWifiDialog();

    public void showControllerBar(boolean isShow);

    public void practiceTrigger();

    public void shareTrigger(int channel, @NotNull String url, @Nullable String imageUrl);

    public void enddingTrigger();

    public void showDir();

    public void checkSavePermissions();

    public void connectTeacher();

    public void showFeedBack();

    public void adJump(@NotNull VideoAdBean videoAdBean);

    public void hasShowVideoAd(int itemId);

    public void onBackClick();

    public void showDownLoad();

    public void showFullScreenDownload();

    public void requestOpenPlayInWindow();

    // Java default parameters hack
    public static final class DefaultImpls {
        /**
         * Calls shareTrigger on the given instance, clearing imageUrl when bit value 4 of mask is
         * set: mask 4 or 5 sends null, while mask 0 or 3 keeps the passed imageUrl. A non-null obj
         * is refused with UnsupportedOperationException before any call is made.
         */
        public static void shareTrigger(VideoPlayerContract _this, int channel, String url, String imageUrl, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: shareTrigger");
            } else {
                if ((mask & 4) != 0) {
                    imageUrl = null;
                }

                _this.shareTrigger(channel, url, imageUrl);
            }
        }
    }
}
