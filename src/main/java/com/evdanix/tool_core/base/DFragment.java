/*
 * Fragment version of DActivity, with the same xlog logging overrides, EventBus registration,
 * analytics page markers and four-state ProgressFrameLayout. Registration spans onAttach to
 * onDetach rather than onCreate to onDestroy, and only page start and end are reported.
 * initStateView binds the state layout from the inflated root, setStateView switches it, and
 * RequestInterfaceAgain is the retry hook behind the error view.
 */
package com.evdanix.tool_core.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IntDef;

import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用的Fragment
 */
public abstract class DFragment extends BaseFragment implements Callbacks.ClickListener {

    @Override
    protected void e(Object message) {
        // A null message is logged as an empty string.
        Log.e(tag, "" + (message != null ? message.toString() : ""));
    }

    @Override
    protected void i(Object message) {
        Log.i(tag, "" + (message != null ? message.toString() : ""));
    }

    @Override
    protected void d(Object message) {
        Log.d(tag, "" + (message != null ? message.toString() : ""));
    }

    @Override
    protected void v(Object message) {
        Log.v(tag, "" + (message != null ? message.toString() : ""));
    }

    @Override
    protected void w(Object message) {
        Log.w(tag, "" + (message != null ? message.toString() : ""));
    }

    //region ===============================空间赋值==========================================
    /**
     * 页面状态
     */
    public ProgressFrameLayout state_layout;

    /**
     * Required by ViewLifecycle and left empty here.
     */
    @Override
    public void resetWindowTheme(final Bundle savedInstanceState) {

    }

    //endregion

    //region ================初始化EventBus==================
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onEvent is sticky, so on registration it gets the last sticky String and then the "0"
        // posted here; this runs before onCreateView, so events can arrive before the view and
        // state_layout exist.
        EventBusHelper.registerIfNotRegistered(this);
        EventBusHelper.postSticky("0");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (state_layout != null) {
            state_layout = null;
        }
        // Paired with onAttach, so each attach and detach cycle registers once.
        EventBusHelper.unregister(this);
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.POSTING, sticky = true)
    public void onEvent(String event) {


    }

    //endregion

    @Override
    public void onPause() {
        super.onPause();
        // Only page markers are sent here, with no session pause or resume calls as in DActivity.
        MobclickAgent.onPageEnd(tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
    }


    //region ===============================状态管理==========================================

    /**
     * 状态
     */
    @IntDef(value = {LOADING, SUCCESS, EMPTY, RELOAD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadingState {
    }

    /**
     * 枚举
     */
    public static final int LOADING = 0;
    public static final int SUCCESS = 1;
    public static final int EMPTY = 2;
    public static final int RELOAD = 3;


    /**
     * Called from the error view's click listener set in setStateView; empty by default.
     */
    public void RequestInterfaceAgain() {
    }


    /**
     * 获取状态布局
     *
     * @param id 状态布局的资源id
     */
    protected void initStateView(int id) {
        // Searches inflateView, so call it from findView or later and before onDetach.
        state_layout = FBIF(id);
    }

    /**
     * 设置状态
     *
     * @param state
     */
    protected void setStateView(@LoadingState int state) {
        // No-op until initStateView runs or after onDetach clears the field; with no try/catch
        // here, exceptions from the layout reach the caller.
        if (state_layout == null) {
            return;
        }
        // Any other value matches no case and leaves the layout as it is.
        switch (state) {
            case LOADING://加载中
                state_layout.showLoading();
                break;
            case SUCCESS://加载成功
                state_layout.showContent();
                break;
            case RELOAD://重新加载
                state_layout.showError(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestInterfaceAgain();
                    }
                });
                break;
            case EMPTY://空数据
                state_layout.showEmpty("暂无数据");
                break;
        }
    }
    //endregion

}
