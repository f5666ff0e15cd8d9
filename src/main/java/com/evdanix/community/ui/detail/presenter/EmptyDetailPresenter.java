package com.evdanix.community.ui.detail.presenter;

import android.content.Context;

import com.evdanix.community.ui.base.presenter.BbsActionPresenter;
import com.evdanix.community.ui.detail.model.EmptyDetailModel;
import com.evdanix.community.ui.detail.view.DetailMarkerView;

/**
 * Presenter that only keeps its view. Its model and context are never assigned here, so model stays
 * null.
 */
public class EmptyDetailPresenter extends BbsActionPresenter {
    private EmptyDetailModel model;
    private Context context;
    private DetailMarkerView view;

    public EmptyDetailPresenter(Context context, DetailMarkerView view) {
        super(context, view);
        this.view=view;
    }
}
