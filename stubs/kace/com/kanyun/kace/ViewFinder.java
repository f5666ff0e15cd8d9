// Stand-in for Kace's ViewFinder (com.kanyun.kace, not served): the view lookup under an owner view.
package com.kanyun.kace;

import android.view.View;

public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T findView(Object owner, int id, Class<T> viewClass) {
        return g_2.a(owner, id, viewClass);
    }
}
