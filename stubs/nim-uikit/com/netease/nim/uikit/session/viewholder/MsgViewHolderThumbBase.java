// Stand-in for NIM UIKit (the NetEase IM UI kit, a source module not in the tree): image message rows; the longest
// edge of a thumbnail is half the screen's shorter side.
package com.netease.nim.uikit.session.viewholder;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public abstract class MsgViewHolderThumbBase {
    public static int getImageMaxEdge() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels) / 2;
    }
}
