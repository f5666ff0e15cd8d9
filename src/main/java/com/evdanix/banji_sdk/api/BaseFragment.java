package com.evdanix.banji_sdk.api;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The class module's page base: on creating its view it lays out (setContentView), then finds its
 * views, loads its data and binds its listeners, in that order.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(inflater, container);
        initView();
        initData();
        initListener();
        return view;
    }

    protected abstract View setContentView(LayoutInflater inflater, ViewGroup container);

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    /** Answer of a {@link BanjiApi} call to a page, as {@link BaseActivity.BaseCallback}. */
    public abstract static class BaseCallback extends BaseActivity.BaseCallback {
        public BaseCallback(android.content.Context context) {
            super(context);
        }
    }
}
