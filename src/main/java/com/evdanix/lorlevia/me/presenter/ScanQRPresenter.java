/*
 * Sends a scanned code, or a manager's detail and user ids, to ScanQRModel and turns the model's
 * reply into success or failure calls on the scan view. Each submit shows a wait indicator and
 * stores its request kind in mRequestType, and the success path hands that kind back to the view.
 * Both submits share this one field, so a second submit before the first reply overwrites it.
 */
package com.evdanix.lorlevia.me.presenter;

import com.evdanix.lorlevia.me.bean.ScanQREntity;
import com.evdanix.lorlevia.me.bean.ScanQRManagerEntity;
import callback.ScanQRCallback;
import contract.ScanQRContract;
import com.evdanix.lorlevia.me.model.ScanQRModel;

/**
 * 扫描二维码页 present层
 */

public class ScanQRPresenter implements ScanQRCallback {

    private ScanQRContract.Model mModel;
    private ScanQRContract.ScanView mView;
    /**
     * This is 1 for a plain scan code and 2 for a manager code. The submit methods set it before
     * calling the model.
     */
    private int mRequestType = 1;

    public ScanQRPresenter(ScanQRContract.ScanView baseView) {
        mView = baseView;
        mModel = new ScanQRModel();
    }

    @Override
    public void noDataCallBack(int requestCode) {

    }

    @Override
    public void noNetCallBack(int requestCode) {
        if (mView!=null) {
            // A network failure is reported with an empty message.
            mView.onScanFail("");
        }
    }

    public void detachView() {
        mView = null;
    }

    @Override
    public void successCallBack(Object o, int requestCode, boolean isHttpResult) {
        if (mView!=null) {
            mView.hideWait();
            String message = "";
            // Any other request code is a failure. Its message comes from whichever entity type
            // arrived, and it stays empty for any other object.
            if (requestCode == 0) {//扫码成功
                mView.onScanSuccess(mRequestType);
            } else {
                if (o instanceof ScanQREntity) {
                    message = ((ScanQREntity) o).getMessage();
                } else if (o instanceof ScanQRManagerEntity) {
                    message = ((ScanQRManagerEntity) o).getStateInfo();
                }
                mView.onScanFail(message);
            }
        }
    }

    public void submitScanCode(String result) {
        if (mView!=null) {
            mView.showWait();
        }
        if (mModel != null) {
            mRequestType = 1;
            mModel.scanQRCode(result, this);
        }
    }

    public void submitManagerCode(String detailId, String userId) {
        if (mView!=null) {
            mView.showWait();
        }
        if (mModel != null) {
            mRequestType = 2;
            mModel.scanQRManager(detailId, userId, this);
        }
    }

}
