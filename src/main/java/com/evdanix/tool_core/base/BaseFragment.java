/*
 * Fragment counterpart of the same ViewLifecycle flow: onCreateView inflates the layout once and
 * hands back that same view on later calls, and onViewCreated runs the five setup hooks in order.
 * The inflated root and the host activity sit in public fields so subclasses and FBIF can reach
 * them; onAttach sets activity and onDetach clears both.
 */
package com.evdanix.tool_core.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;

/**
 * 封装Fragment类.
 */

public abstract class BaseFragment extends BaseLogFragment implements ViewLifecycle {
    private static final String TAG = "BaseFragment";

    /**
     * 布置的view
     */
    public View inflateView;
    /**
     * 获取activity
     */
    public Activity activity;

    //region ===============================生命周期==========================================
    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept so subclasses can reach the host without calling getActivity; it stays set until
        // onDetach.
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only when no view is cached and the id is positive; an id of 0 or less returns
        // null, so the fragment has no UI and onViewCreated is not called. Because inflateView
        // outlives onDestroyView, a recreated view is the same object.
        if ((null == inflateView) && (getCreateViewLayoutId() > 0)) {
            inflateView = inflater.inflate(getCreateViewLayoutId(), container, false);
        }
        return inflateView;
    }

    @Override
    @CallSuper
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Final, so subclasses do their setup through the hooks; view is the one returned from
        // onCreateView.
        initDataBeforeView();
        findView(view, savedInstanceState);
        initView(view, savedInstanceState);
        initDataAfterView();
        initListener();
    }

    @Override
    @CallSuper
    public void onStart() {
        super.onStart();

    }

    @Override
    @CallSuper
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        inflateView = null;
        activity = null;
    }

    //endregion

    /**
     * 获取布局中的View
     *
     * @param viewId View的资源id
     * @param <VIEW> View或继承自View的类型
     * @return View或继承自View的实例
     */
    @SuppressWarnings("unchecked")
    public final <VIEW extends View> VIEW FBIF(@IdRes int viewId) {
        // Searches only inside inflateView, so it works from onCreateView until onDetach; the cast
        // is unchecked.
        return (VIEW) inflateView.findViewById(viewId);
    }

}
