package com.duiaextral.core;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The live module's fragment base: inflates the subclass's layout, then runs its steps in order
 * (find the views, set them up, set the listeners, fill in the data); findViewById looks in that
 * layout.
 */
public abstract class BaseFragment extends Fragment {

    private View rootView;

    public abstract int getCreateViewLayoutId();

    protected String getLogTagName() {
        return getClass().getSimpleName();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getCreateViewLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(getLogTagName(), "view created");
        findView(view, savedInstanceState);
        initView(view, savedInstanceState);
        initListener();
        initData();
    }

    public void findView(View convertView, Bundle savedInstanceState) {
    }

    public void initView(View convertView, Bundle savedInstanceState) {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
