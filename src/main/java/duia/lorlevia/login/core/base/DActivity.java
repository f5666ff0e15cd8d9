/*
 * Base activity that sets up the window, event-bus registration, status-bar styling and an
 * optional loading layout, and tears them down again on destroy. onCreate requests window
 * features, registers with EventBusHelper, posts a sticky string and styles the status bar;
 * onDestroy reverses the same steps. Subclasses call initLoadingView before setLoadingLayoutState,
 * and can override isImmersionBarEnabled or onEvent.
 */
package duia.lorlevia.login.core.base;

import android.os.Bundle;
import android.support.annotation.IntDef;
import android.view.Window;

import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.EventBusHelper;
import duia.lorlevia.login.core.view.ProgressFrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("unused")
public abstract class DActivity extends BaseActivity implements ICommon,ActivityCallbacks.ActivityCallbackListener {

    /**
     * 展示加载界面
     */
    public ProgressFrameLayout loading_layout;
    /**
     * Source retention makes this a lint-time check only; at runtime state is a plain int from 0
     * to 3.
     */
    @IntDef({LOADING, SUCCESS, EMPTY, RELOAD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadingState {
    }
    public static final int LOADING = 0;
    public static final int SUCCESS = 1;
    public static final int EMPTY = 2;
    public static final int RELOAD = 3;
    public ImmersionBar mImmersionBar;


    @Override
    public void onCreate(Bundle arg0) {
        // Window features must be requested before content is set, so both calls come before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(arg0);
        EventBusHelper.register(this);
        // basegetEvent is a sticky String subscriber, so this "0" reaches it and is logged at
        // error level.
        EventBusHelper.postSticky("0");
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    @Override
    protected void onDestroy() {
        // ImmersionBar is destroyed and the event bus is unregistered only after the framework
        // destroy has run.
        super.onDestroy();
        if (loading_layout != null) {
            loading_layout = null;
        }

        // Stays null when isImmersionBarEnabled returned false, so this check is needed.
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        EventBusHelper.unregister(this);

    }

    /**
     * 黏性消费(每次都能接收到)
     *
     * @param msg
     */
    @Subscribe(
            threadMode = ThreadMode.POSTING,
            sticky = true,
            priority = 0
    )
    public void basegetEvent(String msg) {
        // Shares the error-level log path with e, where a null msg becomes an empty string.
        e(msg);
    }

    /**
     * 原生消费 (需要重写)
     *
     * @param msg
     */
    @Subscribe(
            threadMode = ThreadMode.POSTING,
            sticky = false,
            priority = 0
    )
    public void onEvent(String msg) {
    }

    @Override
    protected void d(Object message) {
        // A null message is logged as an empty string instead of throwing; tag comes from
        // BaseActivity.
        Log.d(tag, message != null ? message.toString() : "");
    }

    @Override
    protected void e(Object message) {
        Log.e(tag, message != null ? message.toString() : "");
    }

    @Override
    protected void i(Object message) {
        Log.i(tag, message != null ? message.toString() : "");
    }

    @Override
    protected void v(Object message) {
        Log.v(tag, message != null ? message.toString() : "");
    }

    @Override
    protected void w(Object message) {
        Log.w(tag, message != null ? message.toString() : "");
    }

    /**
     * 初始化加载界面
     */
    protected void initLoadingView(int id) {
        // The view found for id must be a ProgressFrameLayout, or this cast throws
        // ClassCastException.
        loading_layout = (ProgressFrameLayout) FBIA(id);
    }

    protected void setLoadingLayoutState(@DActivity.LoadingState int state) {
        // Does nothing until initLoadingView has run; only LOADING and SUCCESS have a case, so
        // EMPTY and RELOAD leave the layout as it is.
        if (loading_layout != null) {
            switch (state) {
                case LOADING:
                    loading_layout.showLoading();
                    break;
                case SUCCESS:
                    loading_layout.showContent();
                    break;
            }
        }
    }


    public void onResume() {
        super.onResume();
    }


    public void onPause() {
        super.onPause();
    }

    /**
     * Return false in a subclass to skip initImmersionBar, which leaves mImmersionBar null.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Uses a white status bar with dark icons, keeps content out from under the system bars,
        // and stays out of full-screen mode.
        mImmersionBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .statusBarColor(R.color.cl_ffffff)
                .navigationBarEnable(false).fullScreen(false).init();
    }




}
