/*
 * Loads the delay time for the stored bean's SKU and passes a successful value to MarkView;
 * exceptions and errors are ignored. destroy drops the view and disposes the model's requests.
 */
package com.bokecc.ccsskt.example.mnclass.joinmn.presenter;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.bokecc.ccsskt.example.mnclass.helper.livinghelper.MNLVDataTransfer;
import com.bokecc.ccsskt.example.mnclass.joinmn.model.MarkModel;
import com.bokecc.ccsskt.example.mnclass.joinmn.view.MarkView;

public class MarkPresenter {
    private MarkView mView;
    private final MarkModel mModel;


    public MarkPresenter(MarkView mView) {
        this.mView = mView;
        mModel = new MarkModel();
    }

    /**
     * 获取SKU延迟时间
     */
    public void getDelayTime() {
        // getLvData never returns null, so the request always runs, using skuID 0 when no bean is
        // stored.
        if (null != MNLVDataTransfer.getInstance().getLvData()) {
            mModel.getSkuDelayTime(MNLVDataTransfer.getInstance().getLvData().skuID, new MVPModelCallbacks<Integer>() {
                @Override
                public void onSuccess(Integer o) {
                    mView.getSkuDelayTimeSuccess(o);
                }

                @Override
                public void onException(BaseModel result) {
                }

                @Override
                public void onError(Throwable e) {
                }
            });

        }
    }

    public void destroy(){
        mView = null;
        if( null != mModel ){
            // Disposing cancels pending requests so their callbacks no longer reach this
            // presenter.
            mModel.destroy();
        }
    }

}
