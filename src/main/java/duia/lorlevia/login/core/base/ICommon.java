package duia.lorlevia.login.core.base;

import android.os.Bundle;
import android.view.View;

/**
 * The steps BaseActivity runs, in this order, after it sets the content view.
 */
public interface ICommon {
    int getCreateViewLayoutId();

    void initDataBeforeView();

    void findView(View view, Bundle savedInstanceState);

    void initView(View view, Bundle savedInstanceState);

    void initDataAfterView();

    void initListener();
}
