/*
 * Drives a wallet withdrawal flow. checkDrawMoney asks the model whether money can be drawn and
 * stores the returned ticket. sendVerifyCode then submits the mobile number with the typed code
 * or, when none is typed, that ticket. Both route the server's status code through
 * checkCodeStatus, which turns non-zero codes into view states, and loadWalletRecords pages the
 * change history by last id.
 */
package com.evdanix.integral.ui.presenter;

import com.evdanix.integral.entity.DrawMoneyCheckVo;
import com.evdanix.integral.entity.IntegralVerCodeEntity;
import com.evdanix.integral.entity.WalletChangeRecordVo;
import com.evdanix.integral.net.IntegralNetService;
import com.evdanix.integral.ui.model.WalletModel;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import app.facade.UserInfoHelper;
import app.integral.contract.WalletContract;

import java.util.List;

public class WalletPresenter {

    WalletContract.WalletView view;
    WalletContract.WalletModel model;
    /**
     * Empty until checkDrawMoney succeeds with code 0; replaced on each such success.
     */
    private String ticket = "";

    public WalletPresenter(WalletContract.WalletView view) {
        this.view = view;
        model = new WalletModel();
    }

    public void sendVerifyCode(String mobile, String verCode) {
        view.showLoading();
        // An empty verCode sends the stored ticket instead, so it depends on an earlier successful
        // checkDrawMoney.
        new IntegralNetService().checkVerifyCode(mobile, verCode.isEmpty() ? ticket : verCode, new MVPModelCallbacks<IntegralVerCodeEntity>() {
            @Override
            public void onSuccess(IntegralVerCodeEntity integralVerCodeEntity) {
                view.dismissLoading();
                // Only code 0 reports success; other codes are mapped to view states by
                // checkCodeStatus.
                if (checkCodeStatus(integralVerCodeEntity.getCode())) {
                    view.showWithdrawSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();

            }

            @Override
            public void onException(BaseModel baseModel) {
                view.dismissLoading();
            }
        });
    }

    public void checkDrawMoney() {
        view.showLoading();
        model.checkDrawMoney(UserInfoHelper.getLoginToken2(), new MVPModelCallbacks<DrawMoneyCheckVo>() {
            @Override
            public void onSuccess(DrawMoneyCheckVo drawMoneyCheckVo) {
                view.dismissLoading();
                // The ticket is stored and shown only for a non-null result with code 0.
                if (drawMoneyCheckVo != null && checkCodeStatus(drawMoneyCheckVo.getCode())) {
                    ticket = drawMoneyCheckVo.getValidateTicket();
                    view.showMessage(ticket);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
            }

            @Override
            public void onException(BaseModel baseModel) {
                view.dismissLoading();
                // Shows the server's state text; the error path here stays silent.
                ToastUtils2.showText(baseModel.getStateInfo(), 1);
            }
        });
    }

    /**
     * Returns true only for 0; every other code returns false after at most one view update, e.g.
     * 204 shows balance state 203 and an unlisted code such as 206 shows nothing.
     */
    private boolean checkCodeStatus(int statusCode) {
        if (0 == statusCode) {
            return true;
        }
        if (202 ==statusCode || 203 == statusCode || 204 == statusCode) {
            // 203 and 204 share the same balance state
            view.showBalance(statusCode == 204 ? 203 : statusCode);
        } else if (205 == statusCode) {
            view.showCheckResult(statusCode);
        } else if (305 == statusCode) {
            view.showEmptyRecords();
        } else if (207 == statusCode) {
            ToastUtils2.showToast(AppContext.getApplication(), "提现正在处理中", 1);
        } else if (208 == statusCode || 303  ==statusCode || 304 == statusCode){
            view.showBalance(statusCode);
        } else if (209 ==statusCode){
            view.showWithdrawFailure();
        }
        return false;
    }

    public void loadWalletRecords(final long lastId) {
        model.loadChangeRecords(UserInfoHelper.getLoginToken2(), lastId, new MVPModelCallbacks<List<WalletChangeRecordVo>>() {
            @Override
            public void onSuccess(List<WalletChangeRecordVo> list) {
                // Any paged request (lastId above 0) tells the view there are no more records even
                // when the page has items; a first load (lastId 0 or less) with no items hides the
                // list.
                if (lastId > 0) {
                    view.showNoMoreRecords();
                }
                if (list!= null && list.size() > 0) {
                    view.showChangeRecords(list, lastId);
                } else if (lastId <= 0) {
                    view.hideRecords();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (lastId > 0) {
                    view.showNoMoreRecords();
                }
            }

            @Override
            public void onException(BaseModel baseModel) {
                if (lastId > 0) {
                    view.showNoMoreRecords();
                }
            }
        });
    }
}
