/*
 * Activity base that builds its presenter from createPresenter, with itself as the view, and
 * destroys that presenter before the activity's own onDestroy runs.
 */
package com.evdanix.tool_core.base.basemvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evdanix.tool_core.base.DActivity;

import mvp.BaseView;
import mvp.Presenter;

public abstract class MvpActivity<P extends Presenter> extends DActivity implements BaseView {
    protected P presenter;


    public P getPresenter() {
        return presenter;
    }

    protected abstract P createPresenter(BaseView view);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate so the presenter already exists during the base activity's
        // onCreate.
        presenter = createPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }
}
