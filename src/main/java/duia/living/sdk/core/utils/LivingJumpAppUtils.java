package duia.living.sdk.core.utils;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import com.evdanix.module_frame.living.LivingShareListener;
import com.evdanix.module_frame.living.LivingTJListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import duia.living.sdk.core.helper.jump.LivingVodHelper;

/**
 * The live module's entry for the host app, reached by name through APPReflect: the host registers
 * its receiver for the broadcasts the live screens send out (login, consult, report, share, watch
 * progress), binds the live module to the activity lifecycle, hands over its statistics and share
 * callbacks, and asks to close the live and replay screens (on sign-out, or when a video of its own
 * starts).
 */
public class LivingJumpAppUtils {

    /** What the live screens broadcast to the host ("duia.living.outside.*"). */
    static final String[] OUTSIDE_ACTIONS = {
            "duia.living.outside.SEEOUT_LIVING", "duia.living.outside.SEEOUT_RECORD",
            "duia.living.outside.JUMP_LOGIN", "duia.living.outside.JUMP_REGISTER",
            "duia.living.outside.JUMP_CONSULTATION", "duia.living.outside.lreport",
            "duia.living.outside.SHARE_WECHAT", "duia.living.outside.SHARE_SINA",
            "duia.living.outside.SHARE_FRIENDCIRCLE", "duia.living.outside.SHARE_QQ"};

    /** The live module's screens: the live room and the replay room. */
    static final Set<String> LIVING_SCREENS = new HashSet<>(Arrays.asList("LivingSDKActivity", "RecordPlayActivity"));

    private static final List<Activity> openScreens = new ArrayList<>();
    private static final Set<String> closingScreens = new HashSet<>();
    private static LivingTJListener tjListener;
    private static LivingShareListener shareListener;

    /**
     * Registers the host's receiver for the live broadcasts and the host's login-success one, and
     * the lifecycle callbacks; payScreen and closingScreens (comma-separated simple names) are the
     * host's screens on whose opening the live float window closes.
     */
    public static void reflectInit(Application application, BroadcastReceiver receiver, String payScreen, String closingScreens) {
        IntentFilter filter = new IntentFilter();
        for (String action : OUTSIDE_ACTIONS) {
            filter.addAction(action);
        }
        filter.addAction(application.getPackageName() + ".loginSuccess");
        application.registerReceiver(receiver, filter);
        synchronized (openScreens) {
            LivingJumpAppUtils.closingScreens.clear();
            addNames(payScreen);
            addNames(closingScreens);
        }
        application.registerActivityLifecycleCallbacks(reflectAppLifecycle(application.getPackageName()));
    }

    private static void addNames(String names) {
        if (names == null) {
            return;
        }
        for (String name : names.split(",")) {
            if (name.trim().length() > 0) {
                closingScreens.add(name.trim());
            }
        }
    }

    /** Keeps the open live and replay screens; a closing screen of the host closes the float window. */
    public static Application.ActivityLifecycleCallbacks reflectAppLifecycle(String tag) {
        return new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (LIVING_SCREENS.contains(activity.getClass().getSimpleName())) {
                    synchronized (openScreens) {
                        openScreens.add(activity);
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                boolean closes;
                synchronized (openScreens) {
                    closes = closingScreens.contains(activity.getClass().getSimpleName());
                }
                if (closes) {
                    LivingVodHelper.closeFloatView();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (openScreens) {
                    openScreens.remove(activity);
                }
            }
        };
    }

    /** The splash's start of the live module: nothing of a former run stays open. */
    public static void reflectSplashInit(Activity activity) {
        closeLivingAndRecord();
    }

    /** Closes the open live and replay screens. */
    public static void shutLivingActivity() {
        List<Activity> screens;
        synchronized (openScreens) {
            screens = new ArrayList<>(openScreens);
        }
        for (Activity screen : screens) {
            if (!screen.isFinishing()) {
                screen.finish();
            }
        }
    }

    /** Closes the live and replay screens and the float window. */
    public static void closeLivingAndRecord() {
        LivingVodHelper.closeFloatView();
        shutLivingActivity();
    }

    public static void initLivingTjListener(LivingTJListener listener) {
        tjListener = listener;
    }

    public static void initLivingShareListener(LivingShareListener listener) {
        shareListener = listener;
    }
}
