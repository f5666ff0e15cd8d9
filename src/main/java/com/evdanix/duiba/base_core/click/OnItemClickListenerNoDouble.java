package com.evdanix.duiba.base_core.click;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/** A list item click that passes on one tap only within MIN_CLICK_INTERVAL ms, so a double tap opens nothing twice. */
public abstract class OnItemClickListenerNoDouble implements BaseQuickAdapter.OnItemClickListener {

    public static final long MIN_CLICK_INTERVAL = 800;

    private long lastClickTime;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_INTERVAL) {
            lastClickTime = now;
            itemClickListenerNoDoubleClick(adapter, view, position);
        }
    }

    public abstract void itemClickListenerNoDoubleClick(BaseQuickAdapter adapter, View view, int position);
}
