/*
 * Shows centered toasts through one shared static Toast, reusing it so later calls only change its
 * text and duration.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

public class MyToast {
    private static Toast mToast = null;
    public static void showToast(Context context, String mag, int time){
        // Only the first call's context is used to build the toast.
        if (mToast == null){
            mToast = Toast.makeText(context,mag,time);
        } else {
            mToast.setText(mag);
            mToast.setDuration(time);
        }
        mToast.setGravity(Gravity.CENTER,0,0);
        VdsAgent.showToast(mToast);
    }
}
