package com.evdanix.lorlevia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README, "Start"): runs the program under Robolectric from the manifest, as a phone would.
 * Robolectric creates the manifest's Application; this launches the launcher activity, taps "agree" on the
 * privacy consent when it shows, goes on where a first start waits for the user (the guide's "choose an exam",
 * then the first exam offered), and follows every activity the program starts (guide, exam choice, main),
 * printing each, then writes a screenshot of the last screen to target/start/last-screen.png. The backend stand-in (stubs/server)
 * runs in-process meanwhile.
 * Not a test of its own (its name is outside surefire's includes): run it with
 * {@code mvn -q -o test -Dtest=StartCommand -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartCommand {

    /** How long the program may take (its countdowns and posted work) before it is taken as settled. */
    private static final int SETTLE_SECONDS = 12;
    private static final int MAX_SCREENS = 10;

    @Test
    public void start() throws Exception {
        // the backend stand-in answers the program's calls (the build's hosts file points the code's hosts at it)
        stubserver.StubServer server = new stubserver.StubServer().start();
        say("backend stand-in at " + server.address());
        try {
            run();
        } finally {
            server.stop();
        }
    }

    private void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        say("application " + app.getClass().getName());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (next == null) {
            say("the manifest names no launcher activity yet: nothing to start");
        }
        Activity last = null;
        for (int screens = 0; next != null && screens < MAX_SCREENS; screens++) {
            try {
                Activity activity = launch(next);
                say("reached " + activity.getClass().getName());
                last = activity;
                next = settle(app, activity);
                if (activity instanceof com.evdanix.lorlevia.main.MainActivity) {
                    androidx.viewpager.widget.ViewPager tabs = activity.findViewById(R.id.vp_main);
                    say("main screen: " + tabs.getAdapter().getCount() + " tabs, showing tab " + tabs.getCurrentItem());
                }
            } catch (Throwable stopped) {
                say("stopped at " + next.getComponent().getClassName() + ": " + stopped);
                next = null;
            }
        }
        File png = screenshot(last);
        if (png != null) {
            say("screenshot " + png.getPath());
        }
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Lets the activity run (tapping the consent when it asks, and going on where a first start waits for the
     * user) until it starts another one; null when none.
     */
    private static Intent settle(Application app, Activity activity) {
        boolean wentOn = false;
        for (int quarter = 0; quarter <= SETTLE_SECONDS * 4; quarter++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (acceptConsent(activity)) {
                say("privacy consent accepted");
                shadowOf(Looper.getMainLooper()).idle();
            }
            if (!wentOn && quarter >= 8 && goOn(activity)) {
                wentOn = true;
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null && started.getComponent() == null) {
                // a scheme link (SchemeHelper): the manifest's intent filters name the screen
                android.content.pm.ResolveInfo target = app.getPackageManager().resolveActivity(started, 0);
                if (target != null) {
                    started.setClassName(target.activityInfo.packageName, target.activityInfo.name);
                }
            }
            if (started != null && started.getComponent() != null) {
                return started;
            }
            // the program's calls to the backend stand-in run on their own threads, in real time
            sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        return null;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Where a first start waits for the user, taps what a new user taps: the guide's "choose an exam", then the
     * first exam the exam choice offers (which opens the main screen).
     */
    private static boolean goOn(Activity activity) {
        View tap = null;
        if (activity instanceof com.evdanix.lorlevia.splash.GuideActivity) {
            tap = activity.findViewById(R.id.tv_next);
        } else if (activity instanceof com.evdanix.lorlevia.home.IxneTroNewActivity) {
            ViewGroup exams = activity.findViewById(R.id.rlv_choose_sku_content);
            for (int i = 0; exams != null && tap == null && i < exams.getChildCount(); i++) {
                tap = first(exams.getChildAt(i), v -> v.isShown() && v.isClickable());
            }
        }
        if (tap == null || !tap.isShown()) {
            return false;
        }
        View label = first(tap, v -> v instanceof TextView && ((TextView) v).length() > 0);
        say("tapped " + (label != null ? "\"" + ((TextView) label).getText() + "\"" : tap.getClass().getSimpleName()));
        return tap.performClick();
    }

    /** The first view, depth first, that passes the test. */
    private static View first(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the agree button of a dialog that shows, the way a user does. */
    private static boolean acceptConsent(Activity activity) {
        if (activity instanceof FragmentActivity) {
            for (Dialog dialog : dialogs(((FragmentActivity) activity).getSupportFragmentManager().getFragments())) {
                if (tapAgree(dialog)) {
                    return true;
                }
            }
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && tapAgree(latest);
    }

    private static List<Dialog> dialogs(List<Fragment> fragments) {
        List<Dialog> found = new java.util.ArrayList<>();
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                found.add(((DialogFragment) fragment).getDialog());
            }
            if (fragment.isAdded()) {
                found.addAll(dialogs(fragment.getChildFragmentManager().getFragments()));
            }
        }
        return found;
    }

    private static boolean tapAgree(Dialog dialog) {
        if (!dialog.isShowing() || dialog.getWindow() == null) {
            return false;
        }
        View agree = findAgree(dialog.getWindow().getDecorView());
        return agree != null && agree.performClick();
    }

    private static View findAgree(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.isClickable() && isAgree(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findAgree(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean isAgree(View view) {
        if (view instanceof TextView) {
            String text = String.valueOf(((TextView) view).getText());
            if (text.contains("同意") && !text.contains("不同意")) {
                return true;
            }
        }
        if (view.getId() != View.NO_ID) {
            try {
                String name = view.getResources().getResourceEntryName(view.getId()).toLowerCase();
                return (name.contains("agree") || name.contains("accept")) && !name.contains("disagree");
            } catch (RuntimeException unnamed) {
                return false;
            }
        }
        return false;
    }

    private static File screenshot(Activity activity) throws Exception {
        if (activity == null) {
            return null;
        }
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("user.dir"), "target/start");
        dir.mkdirs();
        File png = new File(dir, "last-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
