/*
 * Extends BaseActivity with xlog logging, EventBus registration, analytics page tracking and a
 * four-state loading layout. Each log override sends its level to the matching xlog call under the
 * inherited tag. onCreate registers with EventBus and posts a sticky "0" string, and onDestroy
 * unregisters. onResume and onPause report page start and end to the analytics agent. A subclass
 * binds a ProgressFrameLayout with initLoadingView, switches it with setLoadingLayoutState, and
 * overrides RequestInterfaceAgain to retry when the error view is tapped.
 */
package com.evdanix.tool_core.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.IntDef;

import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class DActivity extends BaseActivity implements Callbacks.ClickListener {
    /**
     * Values for LoadingState; setLoadingLayoutState maps each one to a single ProgressFrameLayout
     * call.
     */
    public static final int LOADING = 0;
    public static final int SUCCESS = 1;
    public static final int EMPTY = 2;
    public static final int RELOAD = 3;

    @Override
    protected void e(Object message) {
        // A null message is logged as an empty string rather than "null".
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
    public ProgressFrameLayout loading_layout;

    @Override
    public void resetWindowTheme(final Bundle savedInstanceState) {
        // Called from BaseActivity.onCreate before setContentView, where window features must be
        // requested; it removes the title bar and enables content transitions.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
    }
    //endregion

    //region ================初始化EventBus==================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both String subscribers, basegetEvent and onEvent, are registered by now, so both get
        // the "0"; it also stays as the last sticky String, so a sticky subscriber registered
        // later gets it on registration.
        EventBusHelper.registerIfNotRegistered(this);
        EventBusHelper.postSticky("0");
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.POSTING, sticky = true)
    public void basegetEvent(String event) {
        // Logs each String event at error level on the posting thread.
        e(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loading_layout != null){
            loading_layout = null;
        }
        // Paired with registerIfNotRegistered in onCreate, so each create and destroy cycle
        // registers once.
        EventBusHelper.unregister(this);
    }

    @Subscribe(priority = 0, threadMode = ThreadMode.POSTING, sticky = false)
    public void onEvent(String event) {

    }

    //endregion
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tag);
        MobclickAgent.onPause(this);
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {LOADING, SUCCESS, EMPTY, RELOAD})
    public @interface LoadingState {
    }

    //region ===============================状态管理==========================================

    public void RequestInterfaceAgain(){};
    /**
     * 获取状态布局
     *
     * @param id
     */
    protected void initLoadingView(int id) {
        // FBIA searches the inflated content root, so call this from findView or later; the cast
        // to ProgressFrameLayout is unchecked.
        loading_layout = FBIA(id);
    }

    /**
     * 设置状态
     *
     * @param state
     */
    protected void setLoadingLayoutState(@LoadingState int state) {
        try {
            // Does nothing until initLoadingView has bound a layout, or after onDestroy clears it.
            if (loading_layout == null) {
                return;
            }
            // Any other int matches no case and leaves the layout unchanged.
            switch (state) {
                case LOADING://加载中
                    loading_layout.showLoading();
                    break;
                case SUCCESS://加载成功
                    loading_layout.showContent();
                    break;
                case RELOAD://重新加载
                    // The retry click calls RequestInterfaceAgain, which is empty here; subclasses
                    // repeat their request in it.
                    loading_layout.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RequestInterfaceAgain();
                        }
                    });
                    break;
                case EMPTY://空数据
                    loading_layout.showEmpty("暂无数据");
                    break;
            }
        } catch (Exception e) {

        }
    }
    //endregion

}
