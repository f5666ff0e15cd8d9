package duia.lorlevia.basecore.base;

import android.os.Bundle;
import android.view.View;

/**
 * The steps BaseFragment runs, in this order, once its view is made.
 */
public interface BaseFragmentCallback {
    int getCreateViewLayoutId();

    void initDataBeforeView();

    void findView(View view, Bundle savedInstanceState);

    void initView(View view, Bundle savedInstanceState);

    void initDataAfterView();

    void initListener();
}
