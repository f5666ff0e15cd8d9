/*
 * Hosts a ShortVideoView in a full-screen overlay. The video is added to a centered frame sized
 * from the screen and the video's offsetX/offsetY ratio, and its full-screen button switches the
 * frame between upright and a 90-degree rotated, scaled layout. Callers set the activity, then the
 * video view (which attaches it and binds listeners), then call restoreLayout to run the enter
 * transition through EasyTransitionHelper. canCollapse and animating gate exitFullScreen, so exit
 * waits for the enter animation to end and is refused while the frame rotates to landscape.
 * Exiting from landscape first turns the frame upright, then fades the background and runs the
 * exit transition.
 */
package com.evdanix.solsatia.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.solsatia.core.utils.ScreenUtils2;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.lorlevia.solsatia.R;

import java.util.ArrayList;

/**
 * 全屏展示的 View
 */

public class FullScreenVideoView extends FrameLayout {

    /**
     * Used only to read the screen size, in attachVideoView and animateToFullScreen, so it has to
     * be set before setShortVideoView.
     */
    private Activity activity;

    private RelativeLayout layout;
    private FrameLayout fullScreenFrame;
    private SimpleDraweeView pauseImage;
    private ImageView backImage;
    private ImageView fullImage;
    private RelativeLayout backgroundLayout;
    /**
     * Supplied through setShortVideoView; every control handler and listener below acts on it.
     */
    private ShortVideoView shortVideoView;

    /**
     视频控件的 layout 的宽高及起始位置*/
    ArrayList<EasyTransitionOptions4View.ViewAttrs> easyTransitionOptionsAttrs;


    /**
     * 动画执行时间
     */
    long animDuration = 500;
    /**
     * 在执行动画中
     */
    private boolean animating = false;
    /**控制该 View 是否可以退出*/
    private boolean canCollapse;

    public FullScreenVideoView(@NonNull Context context) {
        this(context, null);
    }

    public FullScreenVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Inflates the layout into this view and wires three click handlers: a tap on the root exits,
     * the pause image toggles playback, and the full image returns the frame to upright.
     */
    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tp_view_full_screen_video, this);
        layout = findViewById(R.id.rl_layout);
        backgroundLayout = findViewById(R.id.rl_bg);
        fullScreenFrame = findViewById(R.id.fm_layout);
        fullImage = findViewById(R.id.iv_full);
        pauseImage = findViewById(R.id.iv_full_pause);
        backImage = findViewById(R.id.iv_back);
        // 针对不同的 id 设置不同的点击事件即可
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on this view's background start the exit, which exitFullScreen ignores
                // until the enter animation has finished.
                exitFullScreen();
            }
        });

        pauseImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles playback and sets the image that setControlsVisibility uses for the new
                // state: tp_fx_bf3x once paused, tp_fx_zt3x once playing.
                if (shortVideoView.isPlaying()) {
                    shortVideoView.pausePlayback();
                    FrescoHelper.setImage(pauseImage, R.drawable.tp_fx_bf3x);
                } else {
                    shortVideoView.startPlayback();
                    FrescoHelper.setImage(pauseImage, R.drawable.tp_fx_zt3x);
                }
            }
        });
        fullImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the frame upright. The overlay controls hide when the animation starts,
                // and the video's own buttons come back when it ends.
                animateToNormal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        shortVideoView.showButtons();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        setControlsVisibility(View.GONE);
                    }
                });
            }
        });
    }

    /**
     * 给视频控件绑定全屏及播放状态监听
     */

    private void bindVideoListeners() {

        // 全屏的按钮的点击事件
        shortVideoView.setOnFullScreenListener(new ShortVideoView.FullScreenListener() {
            @Override
            public void onClick() {
                // Puts the pivot at the video's center so rotation and scaling keep it centered; a
                // 1080 x 607 view pivots at (540, 303) after integer division.
                fullScreenFrame.setPivotX(shortVideoView.getWidth() / 2);
                fullScreenFrame.setPivotY(shortVideoView.getHeight() / 2);

                // A positive rotation marks the rotated landscape state, so the button turns the
                // frame back; at rotation 0 it rotates to landscape instead.
                if (fullScreenFrame.getRotation() > 0) {
                    animateToNormal(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            shortVideoView.showButtons();
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            setControlsVisibility(View.GONE);
                        }
                    });
                } else {
                    animateToFullScreen(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // animating is set only on this landscape path; exitFullScreen refuses
                            // to run while it is true.
                            animating = false;
                            shortVideoView.hideButtons();
                            setControlsVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            animating = true;
                        }
                    });
                }
            }
        });
        // 播放状态变化时切换暂停按钮的样式
        shortVideoView.setOnVideoPlayStateChangeListener(new ShortVideoView.VideoPlayStateListener() {
            @Override
            public void videoRender() {
                // 默认得暂停的样式
                FrescoHelper.setImage(pauseImage, R.drawable.tp_fx_zt3x);
            }

            @Override
            public void videoPlay() {
                //点击开始的时候需要将其设置为暂停
                FrescoHelper.setImage(pauseImage, R.drawable.tp_fx_zt3x);
            }

            @Override
            public void videoBufferStart() {
                // While buffering, the pause image shows the loading image and spins;
                // videoBufferEnd must clear the animation again.
                FrescoHelper.setImage(pauseImage, R.drawable.tp_loading_103x);
                //开启动画
                Animation animation = ScreenUtils2.loadRotateAnimation(getContext());
                pauseImage.startAnimation(animation);
            }

            @Override
            public void videoBufferEnd() {
                pauseImage.clearAnimation();
                // Chooses the image from the actual play state, since buffering can end with the
                // video either playing or paused.
                if (shortVideoView.isPlaying()) {
                    FrescoHelper.setImage(pauseImage, R.drawable.tp_fx_zt3x);
                } else {
                    FrescoHelper.setImage(pauseImage, R.drawable.tp_fx_bf3x);
                }
            }

            @Override
            public void videoPlayError() {

            }

            @Override
            public void videoPlayCompleted() {

            }

            @Override
            public void onPlayPause() {
                // 需要切换图片的样式
                FrescoHelper.setImage(pauseImage, R.drawable.tp_fx_bf3x);
            }

            @Override
            public void onPlayStart() {
                // 切换为暂停的样式
                FrescoHelper.setImage(pauseImage, R.drawable.tp_fx_zt3x);
            }

        });

    }

    /**
     * 展示Video 的按钮
     * @param visibility
     */
    public void setControlsVisibility(int visibility) {
        // Refreshes the pause image from the current play state first, then applies the same
        // visibility to all three overlay controls.
        if (shortVideoView.isPlaying()) {
            FrescoHelper.setResourceImage(pauseImage, R.drawable.tp_fx_zt3x);
        } else {
            FrescoHelper.setResourceImage(pauseImage, R.drawable.tp_fx_bf3x);
        }
        fullImage.setVisibility(visibility);
        pauseImage.setVisibility(visibility);
        backImage.setVisibility(visibility);
    }

    /**
     * Tied to EasyTransitionHelper's exit start, the background fades to alpha 0 over
     * animDuration. The listener is cleared when the fade ends, so it does not stay registered
     * after this exit.
     */
    private void playExitAnimation() {
        // 退出的时候调用
        EasyTransitionHelper.setExitStartListener(new EasyTransitionHelper.ExitStartListener() {
            @Override
            public void onStart() {
                backgroundLayout.animate().setDuration(animDuration).alpha(0)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // 透明度从1到0,动画执行完后 ，清除需要播放动画的变量。
                                EasyTransitionHelper.clearExitStartListener();
                            }
                        });
            }
        });
        // 给当前 View 设置退出动画
        EasyTransitionHelper.exitTransition(this, animDuration , new DecelerateInterpolator());
    }

    /**
     * Restores scale 1 and rotation 0 over 1 ms, so the change is effectively immediate. The
     * caller's listener gets the start and end callbacks, while the full-screen button image is
     * reset at once rather than on animation end.
     */
    private void animateToNormal(Animator.AnimatorListener listener) {
        // 恢复竖屏：缩放还原，旋转归零
        fullScreenFrame.animate().scaleX(1).scaleY(1).rotation(0)
                .setDuration(1).setInterpolator(new DecelerateInterpolator()) // 插值器，开始比较快，然后逐渐变慢
                .setListener(listener);
        shortVideoView.setFullScreenImg(R.drawable.tp_fx_qp3x);
    }

    private void animateToFullScreen(Animator.AnimatorListener listener) {
        int screenW = ScreenUtils2.getScreenWidth(activity);
        int screenH = ScreenUtils2.getScreenHeight(activity);

        // 横屏的动画
        // 比较屏幕和短视频的长宽比，按照比较长的比例放大
        float fullScreenH;
        float fullScreenW;
        float offsetX = shortVideoView.offsetX;
        float offsetY = shortVideoView.offsetY;

        // Fits a box with the offsetY:offsetX ratio inside the screen. Example: on a 1080 x 1920
        // screen with offsetX 4 and offsetY 3, 0.5625 is not greater than 0.75, so fullScreenW =
        // 1080 and fullScreenH = (int)(1080 / 3 * 4) = 1440.
        if (screenW * 1.0 / screenH > offsetY / offsetX) {
            fullScreenH = screenH;
            fullScreenW = (int) (fullScreenH / offsetX * offsetY);
        } else {
            fullScreenW = screenW;
            fullScreenH = (int) (fullScreenW / offsetY * offsetX);
        }

        // 横竖屏的时候，宽高需要互换
        float scaleX = fullScreenH / fullScreenFrame.getWidth();
        // Because the frame turns 90 degrees, its width is scaled to the landscape height and its
        // height to the landscape width. With a 1080 x 810 frame the example gives scaleX = 1440 /
        // 1080 ≈ 1.33 and scaleY = 1080 / 810 ≈ 1.33.
        float scaleY = fullScreenW / fullScreenFrame.getHeight();
        // Runs over 1 ms; the caller's listener sets animating on start and clears it on end.
        fullScreenFrame.animate().scaleX(scaleX).scaleY(scaleY).rotation(90).setDuration(1)
                .setInterpolator(new DecelerateInterpolator()) // 插值器，开始比较快，然后逐渐变慢
                .setListener(listener);
        // 全屏按钮的换成cp
        shortVideoView.setFullScreenImg(R.drawable.tp_fx_sp3x);
    }

    /**
     * 获取需要进入动画的原始的基准控件的属性
     */
    public ArrayList<EasyTransitionOptions4View.ViewAttrs> getEasyTransitionOptionsAttrs() {
        // Returns whatever setEasyTransitionOptionsAttrs stored, or null if it was never called.
        return easyTransitionOptionsAttrs;
    }

    public ShortVideoView getShortVieoView() {
        return shortVideoView;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void attachVideoView() {
        // 视频播放的详情 View layout
        RelativeLayout.LayoutParams lpLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
        int screenW = ScreenUtils2.getScreenWidth(activity);
        int screenH = ScreenUtils2.getScreenHeight(activity);

        // 竖屏的时候
        if (shortVideoView.getOrientation() == 1) {
            // Example on a 1080 x 1920 screen: offsetX 1 and offsetY 4 give 0.5625 > 0.25, so
            // width = (int)(1920 / 4 * 1) = 480 and height = 1920. offsetX 3 and offsetY 4 fail
            // the test, giving width 1080 and height (int)(1080 / 3 * 4) = 1440.
            float offsetX = shortVideoView.offsetX;
            float offsetY = shortVideoView.offsetY;

            // 视频 layout 的尺寸
            if (screenW * 1.0 / screenH > offsetX / offsetY) {
                // 高铺满
                lpLayout.width = (int) (screenH / offsetY * offsetX);
                lpLayout.height = screenH;
            } else {
                // 宽铺满
                lpLayout.width = screenW;
                lpLayout.height = (int) (screenW / offsetX * offsetY);
            }
            shortVideoView.setFullscreenstate(false);
        } else {
            // 横屏
            lpLayout.width = screenW;
            // Width fills the screen and height follows the ratio; for example offsetX 16 and
            // offsetY 9 give (int)(1080 * 9 / 16) = 607.
            lpLayout.height = (int) (screenW * shortVideoView.offsetY / shortVideoView.offsetX);
            shortVideoView.setFullscreenstate(true);
        }
        fullScreenFrame.setLayoutParams(lpLayout);
        // short video view
        FrameLayout.LayoutParams lpShortVO = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 控制视频控件的圆角
        shortVideoView.setShortVideoViewCorners(0);
        // The video fills the frame, so the frame's layout params alone decide its on-screen size.
        fullScreenFrame.addView(shortVideoView, lpShortVO);
        // Listeners are bound only on this path, after the video has been added to the frame.
        bindVideoListeners();
    }


    public void setEasyTransitionOptionsAttrs(ArrayList<EasyTransitionOptions4View.ViewAttrs> easyTransitionOptionsAttrs) {
        this.easyTransitionOptionsAttrs = easyTransitionOptionsAttrs;
    }

    public void setShortVideoView(ShortVideoView shortVideoView) {
        // Attaches the view at once, so setActivity must already have been called for the screen
        // size to be read.
        this.shortVideoView = shortVideoView;
        attachVideoView();
    }

    /**
     * 从当前的视图中移除 视频视图
     */
    public void detachVideoView() {
        // Only removes the video from the frame; the listeners set in bindVideoListeners stay on
        // the ShortVideoView.
        fullScreenFrame.removeView(shortVideoView);
    }

    /**
     * 进入（立即）执行动画，将短视频控件放置在基准控件上
     */
    public void restoreLayout() {
        // The background fade to alpha 1 is hooked to the helper's enter start, so it runs
        // alongside the enter transition over the same animDuration.
        EasyTransitionHelper.setEnterStartListener(new EasyTransitionHelper.EnterStartListener() {
            @Override
            public void onStart() {
                // 在指定时间，从zero到one
                backgroundLayout.animate().setDuration(animDuration).alpha(1).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                    }
                });
            }
        });

        // 进入动画
        EasyTransitionHelper.enterTransition(this, animDuration, new DecelerateInterpolator(), new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 进入动画结束后才允许退出
                canCollapse = true;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Sets the pause image for the playing state as the enter transition begins.
                FrescoHelper.setImage(pauseImage,R.drawable.tp_fx_zt3x);
            }
        });
    }


    /**
     * 退出全屏
     */
    public void exitFullScreen() {
        // canCollapse is cleared at once, so repeated taps cannot start a second exit. In the
        // rotated state the frame first turns upright, and the exit transition starts from that
        // animation's end callback.
        if (canCollapse && !animating) {
            canCollapse = false;
            if (fullScreenFrame.getRotation() > 0) {
                // 需要竖屏铺满动画
                animateToNormal(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        shortVideoView.showButtons();
                        playExitAnimation();
                    }
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setControlsVisibility(View.GONE);
                    }
                });
            } else {
                playExitAnimation();
            }
        }
    }
}
