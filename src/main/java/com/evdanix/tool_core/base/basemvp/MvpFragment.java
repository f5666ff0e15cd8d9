/*
 * Fragment base whose presenter lives from attach to detach: it is created in onAttach with the
 * fragment as the view and destroyed in onDetach, not in onDestroy.
 */
package com.evdanix.tool_core.base.basemvp;

import android.content.Context;

import com.evdanix.tool_core.base.DFragment;

import mvp.BaseView;
import mvp.Presenter;

public abstract class MvpFragment<P extends Presenter> extends DFragment implements BaseView {
    protected P presenter;


    public P getPresenter() {
        return presenter;
    }

    protected abstract P createPresenter(BaseView view);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each attach builds a new presenter, replacing any earlier one.
        presenter = createPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
