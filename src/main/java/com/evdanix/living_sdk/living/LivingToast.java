package com.evdanix.living_sdk.living;

import android.content.Context;
import android.widget.Toast;

/**
 * The live room's short notices (on/off the mic): a plain toast of the given length.
 */
public class LivingToast {

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context.getApplicationContext(), text, duration).show();
    }
}
