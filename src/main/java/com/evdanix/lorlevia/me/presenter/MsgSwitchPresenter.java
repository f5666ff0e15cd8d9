/*
 * Reads and changes the user's switch for receiving recruitment message notifications through
 * ReuseRecruitApi, using the integer-cast result of UserInfoHelper.getUserId2() as the user. Only
 * the read request reports back: the presenter is its own callback and passes the state to the
 * listener until detachView clears it.
 */
package com.evdanix.lorlevia.me.presenter;

import app.facade.UserInfoHelper;

import contract.RecruitSwitchView;
import com.evdanix.recruit.api.DataCallBack;
import com.evdanix.recruit.api.ReuseRecruitApi;

/**
 * 校招消息通知是否接收 present层
 */

public class MsgSwitchPresenter implements DataCallBack<String> {

    private RecruitSwitchView.OnRecruitSwitchListener mView;

    public MsgSwitchPresenter(RecruitSwitchView.OnRecruitSwitchListener baseView) {
        mView = baseView;
    }

    public void setMsgSwitch(boolean notify){
        // The flag becomes the text "open" or "close". No callback is passed, so nothing reports
        // the result of the change.
        ReuseRecruitApi.changeMsgSwitch((int) UserInfoHelper.getUserId2(), notify?"open":"close");
    }

    public void fetchMsgSwitch() {
        ReuseRecruitApi.getMsgSwitch((int) UserInfoHelper.getUserId2(), this);
    }

    public void detachView() {
        mView = null;
    }

    @Override
    public void successCallBack(String o, int requestCode, boolean isHttpResult) {
        // Only this request code is forwarded. The listener gets true only when the body equals
        // "open"; null or any other text reads as off.
        if(requestCode==11473157){
            //接口通知调用成功，是否收到通知
            if (mView!=null) {
                mView.onRecruitSwitch("open".equals(o));
            }
        }
    }

    @Override
    public void noDataCallBack(int requestCode, boolean isHttpResult) {
    }

    @Override
    public void noNetCallBack(int requestCode, boolean isHttpResult) {
    }
}
