/*
 * Measures the screen and the soft keyboard for an Activity, and includes a deprecated device id
 * lookup. Keyboard height is inferred from the window's visible display frame: whatever lies below
 * it, after the status bar, counts as keyboard. The last nonzero height is persisted so it can
 * still be reported while the keyboard is hidden. These methods read the application context from
 * ApplicationHelper, which must already be set.
 */
package com.evdanix.duiba.luntan.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evdanix.duiba.base_core.global.config.ApplicationHelper;
import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.unique_id.DuiaUniqueID;

/**
 * Screen utils
 */
public class ScreenUtils2 {
    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 3 dp at density 1.5 is 4.5, plus
     * 0.5 gives 5.
     */
    public static int dp2px(int dip) {
        float scale = ApplicationHelper.Companion.getMAppContext().getResources().getDisplayMetrics().density;
        return (int) (dip * scale + 0.5);
    }

    public static int getToolbarHeight(Activity context) {
        return dp2px(56);
    }

    /**
     * get visible content height in screen
     *
     * @param context
     * @return
     */
    public static int getVisibleContentHeight(Activity context) {
        // When the keyboard is hidden, the saved or default height is still subtracted. Example:
        // 2000 - 60 status - 154 toolbar - 700 keyboard = 1086.
        int statusBarHeight = getStatusBarHeight(context);
        int contentViewTop = getKeyboardHeight(context);
        return getScreenHeight(context) - statusBarHeight - getToolbarHeight(context) - contentViewTop;
    }
    public static int getVisibleFrameHeight(Activity mContext) {
        Rect r = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        return r.height();
    }

    @Deprecated
    public static String getUniqueDeviceId(Context mContext){
        // A null or empty unique id falls back to the "token" string in the "mac" preferences, and
        // then to a fixed default.
        String guDid= DuiaUniqueID.Companion.getINSTANCE().getUniqueID();
        if(!TextUtils.isEmpty(guDid)){
            return guDid;
        }
        return mContext.getSharedPreferences("mac",0).getString("token","020000000000");
    }

    /**
     * get the height of keyboard
     *
     * @param context
     * @return
     */
    public static int getKeyboardHeight(Activity context) {
        int screenHeight = getScreenHeight(context);
        int statusBarHeight = getStatusBarHeight(context);
        int visibleFrameHeight = getVisibleFrameHeight(context);

        // calculate the height of the key
        int contentViewTop = screenHeight - statusBarHeight - visibleFrameHeight;

        // Zero means nothing lies below the visible frame, so the keyboard counts as hidden and
        // the saved height is returned, or 787 px if none was ever saved. Example: 2000 - 60 -
        // 1240 = 700, which is saved synchronously.
        if (contentViewTop == 0) {
            // reads the saved value of the keyboard height of the last time
            contentViewTop = PreferenceUtils.getInt2(
                    ApplicationHelper.Companion.getMAppContext(),
                    "KeyboardHeight",
                    787
            );
        } else {
            // keeps the current keyboard height and saves the data
            PreferenceUtils.saveIntSync(
                    ApplicationHelper.
                            Companion.
                            getMAppContext(),
                    "KeyboardHeight",
                    contentViewTop);
        }

        return contentViewTop;
    }

    /**
     * get screen height
     *
     * @param context
     * @return
     */
    public static int getScreenHeight(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * get status bar height
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Activity context) {
        Rect frame = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * show keyboard
     *
     * @param editText
     */
    public static void showKeyboard(final View editText) {
        // Focus is taken now, but showSoftInput is posted to the view's queue so that it runs on a
        // later pass of the view's message loop.
        editText.requestFocus();
        editText.post(new Runnable() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) ApplicationHelper.Companion.getMAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        });
    }

    /**
     * hide keyboard
     *
     * @param editText
     */
    public static void hideKeyboard(View editText) {
        InputMethodManager imm = (InputMethodManager) ApplicationHelper.Companion.getMAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * check current if keyboard was shown
     *
     * @param activity
     * @return
     */
    public static boolean isKeyboardShowing(Activity activity) {
        // Uses the same difference as getKeyboardHeight but neither reads nor writes the saved
        // height.
        return getScreenHeight(activity) - getStatusBarHeight(activity) - getVisibleFrameHeight(activity) != 0;
    }

}
