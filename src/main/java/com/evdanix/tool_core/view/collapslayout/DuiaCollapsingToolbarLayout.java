/*
 * Adds nothing to Material's CollapsingToolbarLayout; the context-plus-attributes constructor is
 * the one layout XML inflation uses.
 */
package com.evdanix.tool_core.view.collapslayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The class list's collapsing header: Material's CollapsingToolbarLayout.
 */
public class DuiaCollapsingToolbarLayout extends CollapsingToolbarLayout {

    public DuiaCollapsingToolbarLayout(Context context) {
        super(context);
    }

    public DuiaCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
