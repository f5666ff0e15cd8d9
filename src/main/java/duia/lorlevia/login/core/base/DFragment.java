/*
 * Gives login-module fragments xlog logging under tag, EventBus membership from attach to detach,
 * and a state frame. Subclasses find the frame with initStateView, then drive it with setStateView
 * and the four constants. While attached, onEvent(String) receives every String posted on the bus,
 * on the poster's thread. Subclasses override it and RequestInterfaceAgain.
 */
package duia.lorlevia.login.core.base;

import android.content.Context;
import android.view.View;

import com.tencent.mars.xlog.Log;

import duia.lorlevia.basecore.base.BaseFragment;
import duia.lorlevia.login.core.helper.EventBusHelper;
import duia.lorlevia.login.core.view.ProgressFrameLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment base of the login module: logging, EventBus registration while attached, and the
 * state frame (loading, content, empty, reload).
 */
public abstract class DFragment extends BaseFragment implements ActivityCallbacks.ActivityCallbackListener {

    /**
     * Codes for setStateView; any other value is ignored because the switch has no default.
     */
    public static final int LOADING = 0;
    public static final int SUCCESS = 1;
    public static final int EMPTY = 2;
    public static final int RELOAD = 3;

    public ProgressFrameLayout state_layout;

    @Override
    protected void e(Object message) {
        // A null message logs as an empty line instead of throwing.
        Log.e(tag, message != null ? message.toString() : "");
    }

    @Override
    protected void i(Object message) {
        Log.i(tag, message != null ? message.toString() : "");
    }

    @Override
    protected void d(Object message) {
        Log.d(tag, message != null ? message.toString() : "");
    }

    @Override
    protected void v(Object message) {
        Log.v(tag, message != null ? message.toString() : "");
    }

    @Override
    protected void w(Object message) {
        Log.w(tag, message != null ? message.toString() : "");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Paired with unregister in onDetach, so the fragment stays on the bus from attach to
        // detach, even while its view is destroyed.
        EventBusHelper.register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the frame makes later setStateView calls return early, for example when a
        // request finishes after detach.
        state_layout = null;
        EventBusHelper.unregister(this);
    }

    /**
     * 原生消费 (需要重写)
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false, priority = 0)
    public void onEvent(String msg) {
    }

    /** Called by the reload button of the state frame. */
    public void RequestInterfaceAgain() {
    }

    protected void initStateView(int id) {
        // Must run before setStateView; until then the frame is null and every state change does
        // nothing.
        state_layout = FBIF(id);
    }

    protected void setStateView(int state) {
        if (state_layout == null) {
            return;
        }
        switch (state) {
            case LOADING:
                state_layout.showLoading();
                break;
            case SUCCESS:
                state_layout.showContent();
                break;
            case RELOAD:
                // An error page with no text. Its listener is created afresh on each RELOAD and
                // forwards to RequestInterfaceAgain, which does nothing unless a subclass
                // overrides it.
                state_layout.showError("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RequestInterfaceAgain();
                    }
                });
                break;
            case EMPTY:
                state_layout.showEmpty("暂无数据");
                break;
        }
    }
}
