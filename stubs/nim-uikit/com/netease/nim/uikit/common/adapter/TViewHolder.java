// Stand-in for NIM UIKit (the NetEase IM UI kit, a source module not in the tree): the holder of one list row; it inflates its layout
// once and refreshes it with each item.
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class TViewHolder {
    protected Context context;
    protected View view;
    protected int position;
    private TAdapter adapter;

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);

    protected TAdapter getAdapter() {
        return adapter;
    }

    protected boolean isFirstItem() {
        return position == 0;
    }

    View getView(LayoutInflater inflater, TAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
        view = inflater.inflate(getResId(), null);
        inflate();
        return view;
    }
}
