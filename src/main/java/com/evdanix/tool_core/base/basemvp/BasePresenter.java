/*
 * Base presenter that keeps the view it was built with and a model from createModel, and destroys
 * and drops that model on destroy.
 */
package com.evdanix.tool_core.base.basemvp;

import mvp.BaseView;
import mvp.ModelContract;
import mvp.Presenter;

public abstract class BasePresenter<M extends ModelContract, V extends BaseView> implements Presenter {
    private V view;
    private M model;

    protected abstract M createModel();

    public M getModel() {
        return model;
    }

    public V getView() {
        return view;
    }

    public BasePresenter(V view) {
        this.view = view;
        // The view is assigned first, so createModel can already use getView().
        model = createModel();
    }

    @Override
    public void onDestroy() {
        if (model != null) {
            model.onDestroy();
        }
        model = null;
    }

}
