/*
 * Fetches, for one page of the dialog, the classes that may be sat in on, and hands the result to
 * an OtherClassView. A non-null body goes to setListData. A null body or a failed request both end
 * in showEmptyView. Each callback checks the view for null first, so a reply that arrives after
 * onDestroy is dropped.
 */
package com.evdanix.banji.ui.otherclassdialog.presenter;

import com.evdanix.banji.ui.otherclassdialog.view.OtherClassView;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.OtherClassListBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.lorlevia.core.helper.UserHelper2;

/** The classes of a class's type that the user may sit in on (classes/getSitInOnClasses), running and finished. */
public class OtherClassPresenter {
    /**
     * Not final, because onDestroy clears it to release the view.
     */
    private OtherClassView view;

    public OtherClassPresenter(OtherClassView view) {
        this.view = view;
    }

    public void loadLessons(int classTypeId, int classId, long startDate) {
        // The user id is read when the request is made, not when the presenter is built.
        ServiceGenerator.getService(TormeVelApi.class)
                .getSitInOnClasses(classTypeId, classId, startDate, UserHelper2.getInstance().getUserId())
                .compose(RxSchedulers.<BaseModel<OtherClassListBean>>compose())
                .subscribe(new BaseObserver<OtherClassListBean>() {
                    @Override
                    protected void onSuccess(OtherClassListBean bean) {
                        if (view != null) {
                            if (bean == null) {
                                view.showEmptyView();
                            } else {
                                view.setListData(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the base observer's error handling first, then shows the empty
                        // state.
                        super.onError(e);
                        if (view != null) {
                            view.showEmptyView();
                        }
                    }
                });
    }

    public void onDestroy() {
        view = null;
    }
}
