package com.evdanix.cyleria.ui.home.presenter;

import com.evdanix.cyleria.ui.home.model.ClassTopStatusModel;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

import app.tormevel.contract.PageLoadContract;

/**
 * Pins or unpins a class of the class list (classes/saveTop) for the list page: the page shows its
 * loading while the request runs; when the answer comes the loading is closed (showEmpty), and the
 * pinned class ids, when the server sent them, are handed on (showList).
 */
public class HomeDataPresenter {
    private PageLoadContract.ListLoadView view;
    private final PageLoadContract.ListLoader model = new ClassTopStatusModel();

    public HomeDataPresenter(PageLoadContract.ListLoadView view) {
        this.view = view;
    }

    /** topStatus 1 pins the class, 0 unpins it. */
    public void loadData(int classStudentId, int topStatus) {
        if (view != null) {
            view.showLoading();
        }
        model.loadList(classStudentId, topStatus, new MVPModelCallbacks<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> ids) {
                if (view == null) {
                    return;
                }
                view.showEmpty();
                if (ids != null) {
                    view.showList(ids);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.showEmpty();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (view != null) {
                    view.showEmpty();
                }
            }
        });
    }

    public void detachView() {
        view = null;
    }
}
