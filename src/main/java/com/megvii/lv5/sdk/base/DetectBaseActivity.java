/*
 * Base screen for a liveness-detection flow: a portrait, full-screen Activity that subclasses
 * specialise by supplying a layout, a presenter and their own data and view setup. onCreate runs a
 * fixed sequence: camera holder, tracking event, full brightness, layout and window flags,
 * process-wide screen metrics, theme values, then presenter creation and attachment. It calls the
 * subclass hooks initData and initViews, and then the presenter's initCameraHelper, only once
 * attachView succeeds. Theme colours, sizes and icon ids are resolved once into public fields. On
 * destroy the brightness override is handed back to the system, and dialog creation is routed
 * through DialogFactory.
 */
package com.megvii.lv5.sdk.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import analytics.Analytics;
import com.megvii.lv5.sdk.R;
import camera.CameraHolder;
import util.ErrorType;
import util.EventTracker;
import util.Logger;
import util.ResourceResolver;
import util.ScreenParams;
import util.SdkConfig;
import app.liveness2.LivenessDetector;
import util.BitmapUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type parameter fixes getPresenter's return type to whatever createPresenter builds.
 */
public abstract class DetectBaseActivity<P extends DetectBasePresenter> extends Activity implements DetectBaseView {
    /**
     * Taken from LivenessDetector's singleton holder in onCreate; here it is used to report
     * LIVENESS_FAILURE when the presenter rejects this view.
     */
    public LivenessDetector reporter;
    /**
     * Null until onCreate calls createPresenter, so getPresenter returns null before then.
     */
    private P presenter;
    public AlertDialog alertDialog;
    /**
     * Created for this activity at the start of onCreate; the presenter builds its own separate
     * CameraHolder in initCameraHelper.
     */
    public CameraHolder helper;
    /*********************************
     * 主题切换属性
     ***************************************/
    public int flashContourLineColor;
    public int flashRemindTextColor;
    public int normalContourLineColor;
    public int failContourLineColor;
    public int failedRemindTextColor;

    public int flashProgressBarColor;
    public int normalRemindTextColor;
    public int actionRemindTextColor;
    public int actionRemindTextSize;
    public int beforeLookMirrorRemindTextColor;
    public int deviceVerticalRemindTextSize;
    public AudioManager audioManager;
    public int contourLineColor;
    public int loadingLineColor;
    public int progressBarColor;
    public int[] gradientColors;
    public int brightnessLevel;
    public String token;
    public int backgroundColor1;
    public int backgroundColor2;
    public Bitmap backgroundBitmap1;
    public Bitmap backgroundBitmap2;
    public int deviceVerticalRemindColor;
    public int verticalRemindRes;
    public int actionTimeTextColor;
    public int closeIconRes;
    public int actionTimeTextSize;
    public int closeWhiteIconRes;
    public int customPromptBackgroundColor;
    public int customPromptTextColor;
    public int remindTextSize;
    public int[] progressFailureColors;
    public int logoIconRes;
    public int loadingTextColor;
    public int loadingTextSize;

    /**
     * Does nothing unless SdkConfig's brightnessMode is 1. A value of -1 becomes -1f, which
     * WindowManager reads as no override, handing control back to the system setting. Other values
     * of 0 or below are raised to 1 before dividing by 255, so 255 gives 1.0f, 128 gives about
     * 0.50f and 0 gives about 0.0039f.
     */
    private void setScreenBrightness(int value) {
        boolean screenBrightnessSupported = SdkConfig.getInstance(this).brightnessMode == 1;
        if (!screenBrightnessSupported) return;
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        float brightness =  value == -1 ? -1f : (float) (value <= 0 ? 1 : value) / 255f;
        layoutParams.screenBrightness = brightness;
        window.setAttributes(layoutParams);
    }

    private void setupEmpty() {
    }

    /**
     * Each value is resolved in two steps: a key name is read from this package's string
     * resources, then ResourceResolver maps that name to a colour (colorOf), a size (sizeOf) or a
     * resource id (resIdOf). onCreate calls this after the screen metrics and before
     * createPresenter, initData and initViews, so the fields are filled before the subclass sets
     * up its views.
     */
    private void loadThemeResources() {
        // The failure gradient is the one value built straight from a fixed colour resource
        // instead of through a key lookup.
        progressFailureColors = BitmapUtils.createGradientColors(getResources().getColor(R.color.megvii_liveness_progress_failure));
        contourLineColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_contour_line_color));
        failContourLineColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_fail_contour_line_color));
        flashContourLineColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_flash_contour_line_color));
        progressBarColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_progressbar_color));
        flashProgressBarColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_flash_progressbar_color));
        loadingLineColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_loading_line_color));
        flashRemindTextColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_flash_remind_text_color));
        normalRemindTextColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_normal_remind_text_color));
        failedRemindTextColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_failed_remind_text_color));
        actionRemindTextColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_action_remind_text_color));
        loadingTextColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_loading_text_color));
        backgroundColor1 = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_background_color1));
        backgroundColor2 = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_background_color2));
        deviceVerticalRemindColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_device_vertical_remind_color));
        normalContourLineColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_normal_contour_line_color));
        beforeLookMirrorRemindTextColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_before_lookmirror_remindtext_color));
        actionTimeTextColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_action_time_text_color));
        customPromptBackgroundColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_custom_prompt_background_color));
        customPromptTextColor = ResourceResolver.from(this).colorOf(getResources().getString(R.string.key_liveness_home_custom_prompt_text_color));
        remindTextSize = ResourceResolver.from(this).sizeOf(getResources().getString(R.string.key_liveness_home_remind_size));
        actionRemindTextSize = ResourceResolver.from(this).sizeOf(getResources().getString(R.string.key_liveness_home_action_remind_size));
        loadingTextSize = ResourceResolver.from(this).sizeOf(getResources().getString(R.string.key_liveness_home_loading_text_size));
        deviceVerticalRemindTextSize = ResourceResolver.from(this).sizeOf(getResources().getString(R.string.key_liveness_home_device_vertical_remind_size));
        actionTimeTextSize = ResourceResolver.from(this).sizeOf(getResources().getString(R.string.key_liveness_home_action_time_text_size));
        logoIconRes = ResourceResolver.from(this).resIdOf(getResources().getString(R.string.key_liveness_logo_icon));
        verticalRemindRes = ResourceResolver.from(this).resIdOf(getResources().getString(R.string.key_liveness_home_vertical_remind));
        closeIconRes = ResourceResolver.from(this).resIdOf(getResources().getString(R.string.key_liveness_home_close));
        closeWhiteIconRes = ResourceResolver.from(this).resIdOf(getResources().getString(R.string.key_liveness_home_close_white));
        // backgroundColor1/2 already hold resolved colors, so they are used directly here.
        backgroundBitmap1 = BitmapUtils.createSolidBitmap(backgroundColor1);
        backgroundBitmap2 = BitmapUtils.createSolidBitmap(backgroundColor2);
    }

    /**
     * Called once per onCreate after the theme is loaded; if the returned presenter's attachView
     * fails, the activity reports failure and finishes.
     */
    public abstract P createPresenter();

    /**
     * Runs only after attachView succeeds, and before initViews.
     */
    public abstract void initData();

    /**
     * Set as the content view before the window flags and immersive system-UI flags are applied.
     */
    public abstract int getLayoutId();

    /**
     * Runs after initData and before the presenter's initCameraHelper, so the presenter's
     * cameraHelper is still null here.
     */
    public abstract void initViews();

    public P getPresenter() {
        return this.presenter;
    }

    /**
     * Forces fontScale back to 1.0 so the system font-size setting cannot enlarge this screen's
     * text. The change is applied to a copy of the configuration through
     * applyOverrideConfiguration before super.attachBaseContext, and so before any resources are
     * read. When the scale is already 1.0, no override is made.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        if (newBase.getResources().getConfiguration().fontScale != 1.0f) { // 非默认值
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.fontScale = 1.0f; // 设置默认
            applyOverrideConfiguration(configuration);
        }
        super.attachBaseContext(newBase);//必须调用super的方法
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.P) {
            DisplayCutout notchScreenInfo = null;
            try {
                WindowInsets rootWindowInsets = getWindow().getDecorView().getRootWindowInsets();
                if (rootWindowInsets != null) {
                    notchScreenInfo = rootWindowInsets.getDisplayCutout();
                }
            } catch (Exception e) {
                e.toString();
            }
            if (notchScreenInfo != null) {
                notchScreenInfo.toString();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        helper = new CameraHolder(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        String string = SdkConfig.getBizToken(this);
        int livenessType = SdkConfig.getInstance(this).livenessType;
        // Analytics.project and Analytics.event are static, so the values set here stay in effect
        // for the whole process.
        Analytics.project = "liveness-sdk";
        // The enter_page event carries the liveness type, biz token and try_times 0, with a fresh
        // random event_id and a millisecond timestamp. If any put throws, the object is dropped to
        // null, and that null is what EventTracker.track receives.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("type", "track");
            jsonObject.put("project", Analytics.project);
            jsonObject.put("event_id", UUID.randomUUID().toString());
            jsonObject.put("time", System.currentTimeMillis());
            jsonObject.put("event", "enter_page");
            JSONObject properties = new JSONObject();
            properties.put("liveness", livenessType);
            properties.put("biz_token", string);
            properties.put("try_times", 0);
            jsonObject.put("properties", properties);
            Analytics.event = "enter_page";
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        EventTracker.track(jsonObject);
        setupEmpty();
        // 255 maps to full brightness (1.0f) while this screen is open; onDestroy passes -1 to
        // undo it.
        setScreenBrightness(255);
        setContentView(getLayoutId());
        BitmapUtils.applyWindowFlags(this);
        // Hides the navigation and status bars; the sticky immersive flag lets a swipe show them
        // briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // 隐藏虚拟按键(返回键，HOME键，切换应用键)
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // 屏幕参数
        if (ScreenParams.contentWidth == 0 ||
                ScreenParams.contentHeight == 0 ||
                ScreenParams.width == 0 ||
                ScreenParams.height == 0 ||
                ScreenParams.density == 0) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            DisplayMetrics displayMetrics2 = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics2);
            ScreenParams.width = displayMetrics2.widthPixels;
            ScreenParams.height = displayMetrics2.heightPixels;
            ScreenParams.density = displayMetrics.density;
            // A fixed 35 dp estimate: at density 3.0 this is 105 px.
            ScreenParams.notificationBarHeight = (int) (ScreenParams.density * 35);
            Logger.debug("screen", "mNotificationBarHeight =" + ScreenParams.notificationBarHeight);
            Logger.debug("screen", "mWidth =" + ScreenParams.width);
            Logger.debug("screen", "mHeight =" + ScreenParams.height);
            ScreenParams.screenWidth = displayMetrics.widthPixels;
            ScreenParams.screenHeight = displayMetrics.heightPixels;
            Logger.debug("screen", "mScreenWidth =" + ScreenParams.screenWidth);
            Logger.debug("screen", "mScreenHeight =" + ScreenParams.screenHeight);
            ScreenParams.paddingLeft = ScreenParams.density * 30;
            ScreenParams.paddingRight = ScreenParams.density * 30;
            ScreenParams.paddingTop = ScreenParams.density * 50;
            ScreenParams.paddingBottom = ScreenParams.density * 40;
            // The content area is the real display minus 30 dp left and right, 50 dp top and 40 dp
            // bottom. For example, 1080x2340 at density 3.0 gives 1080-90-90 = 900 wide and
            // 2340-150-120 = 2070 high.
            ScreenParams.contentWidth = ScreenParams.width - ScreenParams.paddingLeft - ScreenParams.paddingRight;
            ScreenParams.contentHeight = ScreenParams.height - ScreenParams.paddingTop - ScreenParams.paddingBottom;
        }
        loadThemeResources();
        reporter = LivenessDetector.SingletonHolder.instance;
        presenter = createPresenter();
        // attachView returns false when the presenter cannot instantiate its model. Failure is
        // then reported with empty strings and onCreate stops, so initData, initViews and
        // initCameraHelper never run.
        boolean attachView = presenter.attachView(this);
        if (!attachView) {
            reporter.handleDetectResult(ErrorType.LIVENESS_FAILURE, "", "");
            finish();
            return;
        }
        initData();
        initViews();
        // Must come last: it builds the camera holder from view.getActivity() on the view attached
        // above, and creates the presenter's one-slot frame and result queues.
        presenter.initCameraHelper();
    }

    /**
     * Maps a prompt code to text with the same key-name lookup as the theme, here through
     * stringResIdOf. Codes 2, 3 and 4 share one text and 15 yields a single space. Every code
     * outside 1 to 16 falls back to the code-1 text, so 0 or 42 shows the same string as 1.
     */
    public String getPromptText(int promptCode) {
        String promptText = "";
        if (1 == promptCode) {
            promptText = getResources()
                    .getString(
                            ResourceResolver.from(this).stringResIdOf(getString(R.string.key_liveness_home_promptFrontalFace_text)));
        } else if (2 == promptCode
                || 3 == promptCode
                || 4 == promptCode) {
            promptText = getResources()
                    .getString(
                            ResourceResolver.from(this).stringResIdOf(getString(R.string.key_liveness_home_promptRightPose_text)));
        } else if (5 == promptCode) {
            promptText = getResources()
                    .getString(
                            ResourceResolver.from(this).stringResIdOf(getString(R.string.key_liveness_home_promptFaceErea_text)));
        } else if (6 == promptCode) {
            promptText = getResources()
                    .getString(
                            ResourceResolver.from(this).stringResIdOf(getString(R.string.key_liveness_home_promptBrighter_text)));
        } else if (7 == promptCode) {
            promptText = getResources()
                    .getString(
                            ResourceResolver.from(this).stringResIdOf(getString(R.string.key_liveness_home_promptDarker_text)));
        } else if (8 == promptCode) {
            promptText = getResources()
                    .getString(
                            ResourceResolver.from(this).stringResIdOf(getString(R.string.key_liveness_home_promptCloser_text)));
        } else if (9 == promptCode) {
            promptText = getResources()
                    .getString(
                            ResourceResolver.from(this).stringResIdOf(getString(R.string.key_liveness_home_promptFurther_text)));
        } else if (10 == promptCode) {
            promptText = getResources()
                    .getString(
                            ResourceResolver.from(this).stringResIdOf(getString(R.string.key_liveness_home_promptNoBacklighting_text)));
        } else if (11 == promptCode) {
            promptText = getResources()
                    .getString(
                            ResourceResolver.from(this).stringResIdOf(getString(R.string.key_liveness_home_promptFrontalFaceInBoundingBox_text)));
        } else if (12 == promptCode) {
            promptText = getResources()
                    .getString(
                            ResourceResolver.from(this).stringResIdOf(getString(R.string.key_liveness_home_promptNoEyesOcclusion_text)));
        } else if (13 == promptCode) {
            promptText = getResources()
                    .getString(
                            ResourceResolver.from(this).stringResIdOf(getString(R.string.key_liveness_home_promptNoMouthOcclusion_text)));
        } else if (14 == promptCode) {
            promptText = getResources()
                    .getString(
                            ResourceResolver.from(this).stringResIdOf(getString(R.string.key_liveness_home_promptStayStill_text)));
        } else if (15 == promptCode) {
            promptText = " ";
        } else if (16 == promptCode) {
            promptText = getResources()
                    .getString(
                            ResourceResolver.from(this).stringResIdOf(getString(R.string.key_livenessHomePromptMultiplayerText)));
        } else {
            promptText = getResources()
                    .getString(
                            ResourceResolver.from(this).stringResIdOf(getString(R.string.key_liveness_home_promptFrontalFace_text)));
        }
        return promptText;
    }

    /**
     * Delegates to DialogFactory, which calls back into superOnCreateDialog when the arguments do
     * not describe a permission request.
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        return DialogFactory.createDialog(this, id, args);
    }

    /**
     * Package-private bridge so DialogFactory, which cannot invoke super on this activity, can
     * still reach Activity's own onCreateDialog.
     */
    final Dialog superOnCreateDialog(int id, Bundle args) {
        return super.onCreateDialog(id, args);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // -1 clears the brightness override set in onCreate; like onCreate, it takes effect only
        // when brightnessMode is 1.
        setScreenBrightness(-1);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public Activity getActivity() {
        return (Activity) this;
    }

    /**
     * Returns the application context, not this activity; initCameraHelper uses getActivity where
     * an Activity is needed.
     */
    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }


}
