/*
 * Requests the logged-in user's wallet from the balance service and passes it to a listener. The
 * login ticket is put in a map, serialized to JSON with fastjson and SM2-encrypted with
 * CommonUtils2.pkey. The result is sent along with the current time in milliseconds. On success
 * the listener gets the allowed flag, money, blacklist flag and minimum withdrawal amount; errors
 * and exceptions go to signErroOrException with an error or exception state.
 */
package com.evdanix.integral.helper;

import com.alibaba.fastjson.JSON;
import com.evdanix.integral.api.UserBalanceApi;
import com.evdanix.integral.entity.UserWalletVo;
import com.evdanix.integral.utils.IntegralConstants;
import com.evdanix.module_frame.integral.IntegralSignStateListener;
import com.evdanix.module_frame.integral.IntegralUserBalanceListener;
import com.evdanix.signature.encrypt.SM2Util;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.HashMap;

import app.facade.UserInfoHelper;

public class UserBalanceHelper {

    public static void userWallet(final IntegralUserBalanceListener integralUserBalanceListener){
        HashMap<String, String> reqStrs = new HashMap<>();
                reqStrs.put("ticket", UserInfoHelper.getLoginToken2());
        String json = JSON.toJSONString(reqStrs);
        String enBridgeParam = SM2Util.encrypt(CommonUtils2.pkey, json);
        // The encrypted string is the only request body parameter; the timestamp is passed as the
        // second argument.
        ServiceGenerator.getUserBalanceService(UserBalanceApi.class).userWallet(enBridgeParam,System.currentTimeMillis()).compose(RxSchedulers.<BaseModel<UserWalletVo>>compose()).subscribe(new BaseObserver<UserWalletVo>() {
            @Override
            protected void onSuccess(UserWalletVo userWalletVo) {
                // A null wallet body, or a null listener, results in no callback at all, neither
                // success nor error.
                if(userWalletVo!=null&&integralUserBalanceListener!=null){
                    integralUserBalanceListener.userBalanceInfo(userWalletVo.getIsAllowed(),userWalletVo.getMoney(),
                            userWalletVo.getIsBlackUser(),userWalletVo.getMinWithdrawMoney());
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if(integralUserBalanceListener!=null) {
                    // The message falls back to "" so the listener never receives null, for
                    // example when the Throwable has no message.
                    integralUserBalanceListener.signErroOrException(IntegralSignStateListener.StateInfo.error, e!=null && e.getMessage()!=null ? e.getMessage() : "");
                }
            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                if(integralUserBalanceListener!=null) {
                    // The server's state text likewise falls back to "" when the model or its text
                    // is null.
                    integralUserBalanceListener.signErroOrException(IntegralSignStateListener.StateInfo.excepion, baseModel!=null && baseModel.getStateInfo()!=null ? baseModel.getStateInfo() : "");
                }
            }

        });
    }
}
