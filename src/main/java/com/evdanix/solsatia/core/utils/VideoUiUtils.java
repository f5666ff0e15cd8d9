/*
 * Shared UI helpers for the short-video screens. They cover a like-button burst animation,
 * crossfading like and mark icons, and top-margin and integer value animations. They also format
 * times and build a two-platform WeChat share panel. The share panel reads its text and host from
 * online configuration and picks the first non-empty cover image. Its share callback reports task
 * completion, and for video (non-comment) shares it loads share info and re-reports after a delay.
 */
package com.evdanix.solsatia.core.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.facade.UserInfoHelper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evdanix.library.share.ShareUtils;
import com.evdanix.library.share.selfshare.ShareBuilder;
import com.evdanix.library.share.selfshare.ShareConstants;
import com.evdanix.library.share.selfshare.ShareContentCallback;
import com.evdanix.library.share.selfshare.SharePlatform;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.solsatia.core.view.DuiaFlowAnimView;
import com.evdanix.solsatia.entity.JalbeRexEntity;
import com.evdanix.solsatia.helper.SmallVideoManager;
import com.evdanix.solsatia.ui.jalberex.presenter.VideoActionPresenter;

import duia.lorlevia.solsatia.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VideoUiUtils {

    /**
     * Display label for the WeChat friends platform in the share panel. It is also the first entry
     * in the platform list.
     */
    public static final String WECHAT_FRIEND_TITLE = "微信好友";

    /**
     * Display label for the Moments platform in the share panel.
     */
    public static final String MOMENTS_TITLE = "朋友圈";

    private static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    private static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR
            = new AccelerateDecelerateInterpolator();

    public static Animation loadRotateAnimation(Context context){

        Animation rotate = AnimationUtils.loadAnimation(context, R.anim.ani_video_rotate);
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
    }

    public static boolean isPortrait(Context context){
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static void animateCircleButton(final ImageView button, DuiaFlowAnimView buttonContainer) {
        // The button is disabled for the whole animation so repeated taps cannot restart it. The
        // end listener re-enables it.
        button.setEnabled(false);
        buttonContainer.setInnerCircleRadiusProgress(0);
        buttonContainer.setOuterCircleRadiusProgress(0);

        AnimatorSet animatorSet = new AnimatorSet();

        // ObjectAnimator drives these properties by name through setOuterCircleRadiusProgress and
        // setInnerCircleRadiusProgress on the container, so renaming those setters breaks the
        // animation.
        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(buttonContainer, "outerCircleRadiusProgress", 0f, 1f);
        outerCircleAnimator.setDuration(300);
        outerCircleAnimator.setStartDelay(0);
        outerCircleAnimator.setInterpolator(DECELERATE_INTERPOLATOR);

        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(buttonContainer, "innerCircleRadiusProgress", 0f, 1f);
        innerCircleAnimator.setDuration(450);
        innerCircleAnimator.setStartDelay(0);
        innerCircleAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);

        // Both circles start together. The set ends when the 450 ms inner animation finishes, and
        // only then is the button enabled again.
        animatorSet.playTogether(outerCircleAnimator, innerCircleAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                button.setEnabled(true);

            }
        });

        animatorSet.start();
    }

    public static TransitionDrawable getLikedDrawable(Context context){
        Drawable[] drawables = new Drawable[2];
        drawables[0] = context.getResources().getDrawable(R.drawable.tp_mark_nol_like);

        drawables[1] = context.getResources().getDrawable(R.drawable.tp_mark_sel_like);
        TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
        // The transition begins right away and crossfades from the normal icon to the selected one
        // over 100 ms.
        transitionDrawable.startTransition(100);
        return transitionDrawable;
    }


    public static TransitionDrawable getUnlikedDrawable(Context context){
        Drawable[] drawables = new Drawable[2];
        drawables[0] = context.getResources().getDrawable(R.drawable.tp_mark_nol_video);

        drawables[1] = context.getResources().getDrawable(R.drawable.tp_mark_sel_video);
        // This uses the same two-layer crossfade as getLikedDrawable, but with the video mark
        // icons.
        TransitionDrawable transitionDrawable = new TransitionDrawable(drawables);
        transitionDrawable.startTransition(100);
        return transitionDrawable;
    }

    public static void shareSpeak(final Context context, final JalbeRexEntity entity, final String commentId, VideoActionPresenter presenter){

        String shareContent = OnlineConfigFetcher.getInstance().getConfigValue(context.getApplicationContext(),
                "smallvideo_v458_share_content");
        // A blank or missing online value falls back to the built-in text, and a blank host falls
        // back the same way.
        if (!CommonUtils2.isNotBlank(shareContent)) shareContent = "颜值高的星辰老师有话对你说，快来看看吧！";

        String shareHost = OnlineConfigFetcher.getInstance()
                .getConfigValue(context.getApplicationContext(), "smallvideo_v458_share_host");
        if (!CommonUtils2.isNotBlank(shareHost)) {
            shareHost = "https://fenxiang.example/";
        }

        List<SharePlatform> platforms = new ArrayList<>();
        platforms.add(new SharePlatform(WECHAT_FRIEND_TITLE, ShareConstants.WECHAT_ICON, Wechat.NAME, null));
        platforms.add(new SharePlatform(MOMENTS_TITLE, ShareConstants.WECHAT_MOMENTS_ICON,
                WechatMoments.NAME, null));

        // The cover is the share image if set, otherwise line two's image, then line one's image,
        // then the string resource. For example, with an empty share image and line two "b.png",
        // the cover is "b.png".
        String coverUrl = TextUtils.isEmpty(entity.getShareImage()) ?
                TextUtils.isEmpty(entity.getLineTwoImage()) ?
                        TextUtils.isEmpty(entity.getLineOneImage()) ? context.getString(R.string.jalberex_share_picurl)
                                : entity.getLineOneImage() : entity.getLineTwoImage() : entity.getShareImage();
        // shareContent is reassigned above, so this final copy is what the anonymous callback
        // captures.
        final String TsShareContent = shareContent;
        ShareUtils.showPlatformShare(context, new ShareBuilder().title(entity.getContent())
                .contentText(shareContent).imgUrl(coverUrl)
                .shareUrl(SmallVideoManager.getInstance()
                        .buildShareUrl(shareHost, entity.getId(), commentId)).platformsList(platforms)
                .launcherResId(R.drawable.tc_ic_launcher).shareContentCustomizeCallback(new ShareContentCallback() {

                    @Override
                    public void onShare(Platform platform, Platform.ShareParams shareParams) {
                        // Task completion is reported on every share, before the comment check. A
                        // video share reports again after the delay below.
                        ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                        // Shares of a comment stop here. They skip loading share info, the delayed
                        // report and the Moments title override.
                        if (!TextUtils.isEmpty(commentId)) {
                            return;
                        }
                        presenter.loadShareInfo(entity.getId(), SmallVideoManager.getInstance().getSkuId(), 0);
                        // A background thread reports the task again 3000 ms later. It also
                        // reports if the sleep is interrupted, so the second report still happens.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    Thread.sleep(3000);
                                    ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    ReuseCoreApi.completeTasks(UserInfoHelper.getUserId2(), 4, -1);
                                }
                            }
                        }.start();
                        // For Moments, the title and text are both replaced with the share content
                        // instead of the entity's content title. The name is compared without
                        // regard to case.
                        if (platform.getName().equalsIgnoreCase(WechatMoments.NAME)) {
                            shareParams.setTitle(TsShareContent);
                            shareParams.setText(TsShareContent);
                        }

                    }
                }));

    }


    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public static void animateIntValue(int start, int end, ValueAnimator.AnimatorUpdateListener l, long duration) {
        // The values run from start to end over the given duration and slow down toward the end.
        // The listener receives each frame's Integer value.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(l);
        valueAnimator.start();
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public static <V extends View> void animateTopMargin(@NonNull V view, int start, int end) {
        VideoUiUtils.animateIntValue(start, end, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The view's layout params must be MarginLayoutParams, or the cast throws. Left,
                // right and bottom margins are set to 0 on every frame, so only the top margin
                // survives. For example, start 0 and end 200 move the top margin from 0 to 200
                // over 300 ms.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                marginLayoutParams.setMargins(0, Integer.valueOf(animation.getAnimatedValue().toString()), 0, 0);
                view.setLayoutParams(marginLayoutParams);
            }
        }, 300);
    }
    /**
     * 格式化时间
     * @param time 时间戳
     * @param pattern SimpleDateFormat 的 pattern
     * @return 时间 String
     */
    public static String formatTime(long time, String pattern) {
        // A null or empty pattern uses "yyyy-MM-dd HH:mm:ss". An invalid pattern makes the
        // SimpleDateFormat constructor throw.
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }

        // A new formatter is made on each call, using the default locale and time zone. With the
        // default pattern and UTC, time 0 gives "1970-01-01 00:00:00".
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(time));
    }
}
