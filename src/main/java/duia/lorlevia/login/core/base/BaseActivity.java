/*
 * Fixes the start-up order for every subclass: inflate the layout, show it, then run the ICommon
 * steps, each of which receives the inflated root.
 */
package duia.lorlevia.login.core.base;

import android.os.Bundle;
import android.view.View;

import com.evdanix.tool_core.base.BaseLogActivity;

/**
 * 标准Activity: inflates getCreateViewLayoutId() and runs the ICommon steps in order.
 */
public abstract class BaseActivity extends BaseLogActivity implements ICommon {
    private View inflateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent, the layout_* attributes on the XML root are not applied.
        inflateView = getLayoutInflater().inflate(getCreateViewLayoutId(), null);
        setContentView(inflateView);
        initDataBeforeView();
        findView(inflateView, savedInstanceState);
        initView(inflateView, savedInstanceState);
        initDataAfterView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        inflateView = null;
    }

    /**
     * 获取布局中的View
     */
    @SuppressWarnings("unchecked")
    public final <VIEW extends View> VIEW FBIA(int viewId) {
        // Searches only the inflated root. After onDestroy the root is null and this throws, and a
        // wrong VIEW type fails with ClassCastException where the result is assigned.
        return (VIEW) inflateView.findViewById(viewId);
    }
}
