/*
 * Connects a sent-records view to SendRecordsModel by passing requests straight through and
 * turning the model's three outcomes into view calls. A list that CommonUtils2.isNotEmpty accepts
 * goes to showData, otherwise showEmpty is called, and both the error and exception paths end in
 * the same showError.
 */
package com.evdanix.recruit.ui.records.presenter;

import com.evdanix.recruit.entity.SendRecordsEntity;
import com.evdanix.recruit.ui.records.ISendRecordsView;
import com.evdanix.recruit.ui.records.model.SendRecordsModel;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

public class SendRecordsPresenter {
    private SendRecordsModel mModel;
    private ISendRecordsView mView;

    public SendRecordsPresenter(ISendRecordsView dView){
        mView = dView;
        mModel = new SendRecordsModel();
    }

    public void getRecordsByNet(long userId, int jobStatus,int status,int statusType){
        mModel.getRecordsByNet(userId,jobStatus, status, statusType,new MVPModelCallbacks<List<SendRecordsEntity>>() {
            @Override
            public void onSuccess(List<SendRecordsEntity> entityList) {
                // An empty list counts as a successful but empty result, not as an error.
                if (CommonUtils2.isNotEmpty(entityList)) {
                    mView.showData(entityList);
                }else {
                    mView.showEmpty();
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.showError();
            }

            @Override
            public void onException(BaseModel code) {
                mView.showError();
            }
        });
    }

    /**
     * The status update reports nothing back to the view.
     */
    public void updateStatus(long userId){
        mModel.updateStatus(userId);
    }

}
