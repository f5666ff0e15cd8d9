// Stand-in for the Gensee live/VOD SDK (not served; the tree holds 2 of its files): the view that shows a room's documents. No
// document comes here, so it stays empty.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSDocViewGx extends FrameLayout {
    private boolean adaptWidth = true;

    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fits a document page to the view's width. */
    public void showAdaptViewWidth() {
        adaptWidth = true;
        requestLayout();
    }

    /** Fits a document page to the view's height. */
    public void showAdaptViewHeight() {
        adaptWidth = false;
        requestLayout();
    }
}
