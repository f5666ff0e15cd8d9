/*
 * Drives the company sign-up screen. It checks for a network, shows a waiting state and hands the
 * fields to JoinCompanyModel. As that model's DataCallBack, it turns the result into a hideWait
 * message on the view.
 */
package com.evdanix.recruit.ui.company.presenter;

import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.recruit.R;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.ui.company.contract.IJoinCompanyContract;
import com.evdanix.recruit.ui.company.model.JoinCompanyModel;
import com.evdanix.tool_core.helper.AppContext;

public class JoinCompanyPresenter implements DataCallBack{
    private IJoinCompanyContract.View view;
    private IJoinCompanyContract.Model model;

    public JoinCompanyPresenter(IJoinCompanyContract.View view) {
        this.view = view;
        this.model= new JoinCompanyModel();
    }


    /**
     * After this call, results from a request still in flight are dropped by the null checks in
     * the callbacks. saveDate still needs a non-null view.
     */
    public void removeView() {
        this.view = null;
    }

    public void saveDate(String companyName, String contacts, String phoneNumber) {
        // When offline, no request is made and the view is told to hide the wait with the
        // network-error text.
        if (NetworkUtils2.isNetworkAvailable(AppContext.getApplication())){
            view.showWait("提交中...");
            model.saveDate(companyName, contacts, phoneNumber, this);
        }else {
            view.hideWait(AppContext.getApplication().getString(R.string.recruit_net_error_tip));
        }
    }

    @Override
    public void successCallBack(Object data, int requestCode, boolean isNet) {
        // The returned data is ignored, and an empty message signals success.
        if (view!=null)view.hideWait("");
    }

    /**
     * JoinCompanyModel never calls this method, so it is left empty.
     */
    @Override
    public void noDataCallBack(int requestCode, boolean isNet) {

    }

    @Override
    public void noNetCallBack(int requestCode, boolean isNet) {
        if (view!=null)view.hideWait("提交失败");
    }
}
