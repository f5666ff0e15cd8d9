/*
 * Connects the class activities view to the class module's model: loadClassActions wraps the list
 * request in showWait and hideWait and ends in exactly one of the three view states,
 * filterClassActions hands the sort to the class module's presenter, and openAction asks for the
 * activity's detail before remembering it and opening its web page.
 */
package com.evdanix.banji.ui.classaction.d;

import android.app.Activity;
import android.content.Intent;

import com.evdanix.banji.ui.classaction.b.ClassActionContract;
import com.evdanix.cyleria.ui.classaction.model.ClassActionModel;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

import app.activity.entity.ActivityInfo;
import duia.lorlevia.core.helper.ResumeHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.waplogin.IntentUtils;
import duia.lorlevia.core.webview.NormalWebViewActivity;

/**
 * The class activities through the class module's activity requests (activity/getActivityList, and
 * activity/partakeActivity to join one); a joined activity is remembered (ResumeHelper) and opens
 * its detail page.
 */
public class ClassActionPresenter {
    private final ClassActionContract.ClassActionView view;
    /**
     * Made once per presenter, so list loads and detail requests share the same model.
     */
    private final ClassActionModel model = new ClassActionModel();

    public ClassActionPresenter(ClassActionContract.ClassActionView view) {
        this.view = view;
    }

    public void loadClassActions() {
        view.showWait();
        model.refreshItems(new MVPModelCallbacks<List<ActivityInfo>>() {
            @Override
            public void onSuccess(List<ActivityInfo> list) {
                view.hideWait();
                // An empty list and a server exception both show the empty state; only a transport
                // error shows the no-network state.
                if (list.isEmpty()) {
                    view.nullClassActions();
                } else {
                    view.resetClassActions(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.hideWait();
                view.noNetClassActions();
            }

            @Override
            public void onException(BaseModel baseModel) {
                view.hideWait();
                view.nullClassActions();
            }
        });
    }

    /** The activities with their state at currentTime (1 running, 2 not started, -1 ended), running first. */
    public List<ActivityInfo> filterClassActions(long currentTime, List<ActivityInfo> list) {
        // A throwaway class-module presenter with a null view is made only for its sort;
        // currentTime comes from the caller, so the states depend on the clock it passes.
        return new com.evdanix.cyleria.ui.classaction.presenter.ClassActionPresenter(null).sortActionsByStatus(currentTime, list);
    }

    public void openAction(final Activity activity, final ActivityInfo action) {
        model.loadDetail(action.getId(), new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(String result) {
                // The activity is remembered only once the detail request succeeds; the result
                // string itself is not read.
                ResumeHelper.saveResumed(activity, action.getId());
                Intent it = new Intent(activity, NormalWebViewActivity.class);
                it.putExtra("url", IntentUtils.getActivityDetailUrl(action.getId()));
                // Only an address mark of 1 adds the isShowJSDZ extra; any other value leaves it
                // out.
                if (action.getAddressMark() == 1) {
                    it.putExtra("isShowJSDZ", true);
                }
                it.putExtra("activityId", action.getId());
                activity.startActivity(it);
            }

            @Override
            public void onError(Throwable e) {
                // Both failure paths give the same toast and open nothing.
                ToastHelper2.showToast("请求失败");
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastHelper2.showToast("请求失败");
            }
        });
    }
}
