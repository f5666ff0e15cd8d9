/*
 * Runs save and delete requests for one resume section, picking that section's model from an entry
 * number and driving the view's wait dialog around each request. Both actions check the network
 * first; without it the view gets the network error tip and no request is sent. Replies return
 * through the DataCallBack methods, which hide the dialog with a result message.
 */
package com.evdanix.recruit.ui.resume.presenter;

import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.recruit.R;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.ui.resume.contract.IResumeItemContract;
import com.evdanix.recruit.ui.resume.model.BaseInfoModel;
import com.evdanix.recruit.ui.resume.model.CertificateModel;
import com.evdanix.recruit.ui.resume.model.EduModel;
import com.evdanix.recruit.ui.resume.model.ExperienceModel;
import com.evdanix.recruit.ui.resume.model.PurposeModel;
import com.evdanix.recruit.ui.resume.model.SelfModel;
import com.evdanix.recruit.ui.resume.model.TrainModel;
import com.evdanix.tool_core.helper.AppContext;

/**
 * Function:该类用于公用操作
 *
 */

public class ResumeItemPresenter<T> implements DataCallBack{

    private IResumeItemContract.View view;
    private IResumeItemContract.Model model;

    public ResumeItemPresenter(IResumeItemContract.View v,int entry){
        this.view=v;
        // Only entries 1 to 7 assign a model; any other value leaves model null, so saveDate and
        // delDate need one of these entries.
        switch (entry){
            case 1:
                this.model=new BaseInfoModel();
                break;
            case 2:
                this.model=new PurposeModel();
                break;
            case 3:
                this.model=new ExperienceModel();
                break;
            case 4:
                this.model=new EduModel();
                break;
            case 5:
                this.model=new TrainModel();
                break;
            case 6:
                this.model=new CertificateModel();
                break;
            case 7:
                this.model=new SelfModel();
                break;
        }
    }

    /**
     * The entity is passed to the model unchanged; its type T is fixed only by how the presenter
     * is declared.
     */
    public void saveDate(T entity){
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getApplication())){
            view.hideWait(AppContext.getApplication().getString(R.string.str_duia_d_net_error_tip));
        }else{
            view.showWait("保存中...");
            model.saveDate(entity,this);
        }
    }

    public void delDate(T entity){
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getApplication())){
            view.hideWait(AppContext.getApplication().getString(R.string.str_duia_d_net_error_tip));
        }else{
            view.showWait("删除中...");
            model.delDate(entity,this);
        }
    }

    @Override
    public void noDataCallBack(int code, boolean isNet) {

    }

    @Override
    public void noNetCallBack(int code, boolean isNet) {
        // Codes other than these two leave the wait dialog showing.
        switch (code){
            case 1044737: // delete request
                view.hideWait("删除失败");
                break;
            case 1044738: // save request
                view.hideWait("保存失败");
                break;
        }
    }

    @Override
    public void successCallBack(Object data, int code, boolean isNet) {
        // Hides the dialog with an empty message for every success code, save and delete alike.
        view.hideWait("");
    }

    public void removeView(){
        this.view=null;
    }

}
