package com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving;

import android.content.Context;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.CCUtils;
import com.gensee.view.GSDocViewGx;

/**
 * Sizes the cast (Gensee) players' slides for the screen: as large as it allows at 4:3, centred.
 */
public class CastUtils {

    private final Context context;

    public CastUtils(Context context) {
        this.context = context;
    }

    public RelativeLayout.LayoutParams getDocViewParams(WindowManager wm, GSDocViewGx docView) {
        return new CCUtils(context).getDocSizeParams(wm, null);
    }
}
