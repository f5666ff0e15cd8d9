package com.evdanix.living_sdk.living.holder;

import android.app.Activity;
import android.view.View;

/**
 * A list row of the live module: it makes its view once (initView) and, each time it is bound,
 * takes the row's data, a second object the row needs (a listener) and its position, then
 * refreshes the view.
 */
public abstract class BaseHolder<T> {

    private final View rootView;
    private T data;
    private Object otherData;
    private int p;

    public BaseHolder(Activity context) {
        rootView = initView(context);
        rootView.setTag(this);
    }

    public abstract View initView(Activity context);

    public abstract void refreshView();

    public void setData(T data, Object otherData, int position) {
        this.data = data;
        this.otherData = otherData;
        this.p = position;
        refreshView();
    }

    public View getRootView() {
        return rootView;
    }

    public T getData() {
        return data;
    }

    public Object getOtherData() {
        return otherData;
    }

    public int getP() {
        return p;
    }
}
