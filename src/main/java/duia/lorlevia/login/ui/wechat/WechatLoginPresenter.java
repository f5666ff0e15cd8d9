/*
 * Drives the reminder switch screen by querying and submitting the user's remind status through
 * RemindModelImpl and reporting the outcome to the view. syncUserData only shows the current
 * state. syncAndRoute branches on it: when the reminder is on it asks to close it, and when off it
 * first checks the subscription, then either submits status "0" or asks the user to follow. Each
 * request shows a progress dialog that its reply dismisses, with a toast on failure.
 */
package duia.lorlevia.login.ui.wechat;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.tencent.mars.xlog.Log;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;

/**
 * Presenter for the remind switch screen; every callback writes to loginView, which destroy()
 * clears, so the tasks posted to the main thread skip a reply that arrives after it.
 */
public class WechatLoginPresenter {
    /**
     * Set once in the constructor; destroy is the only code here that changes it afterwards.
     */
    private WeChatRemindContract.RemindView loginView;

    private WeChatRemindContract.RemindModel loginModel;

    public WechatLoginPresenter(WeChatRemindContract.RemindView loginView) {
        this.loginView = loginView;
        // Each presenter creates and owns its model, which destroy shuts down.
        this.loginModel = new RemindModelImpl();
    }

    /**
     * 销毁Model以及View对象
     */
    public void destroy() {
        // Call last: afterwards loginView is null, and any request method here would throw on its
        // showProgressDialog call.
        loginModel.onDestroy();
        loginView = null;
    }

    /**
     * 同步用户的提醒状态，并刷新界面
     */
    public void syncUserData() {
        // The user id is read from LoginUserInfoHelper at call time, not stored.
        loginView.showProgressDialog();
        loginModel.queryRemindStatus(LoginUserInfoHelper.getInstance().getUserId(), new MVPModelCallbacks<Boolean>() {
            @Override
            public void onSuccess(final Boolean isRemind) {
                // The success reply is moved to the main thread before it touches the view; the
                // type value 1 comes back as the callback argument and is not read.
                BindingClickHelper.runInMainThread(1, new BindingClickHelper.MainThreadCallback() {
                    @Override
                    public void mianThreadCallBack(int type) {
                        if (loginView == null) {
                            return;
                        }
                        loginView.updateRemindState(isRemind);
                        loginView.dismissProgressDialog();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // Both failure kinds show the same sync error toast.
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_duia_d_sync_error_tip));
                loginView.dismissProgressDialog();
            }

            @Override
            public void onException(BaseModel exception) {
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_duia_d_sync_error_tip));
                loginView.dismissProgressDialog();
            }
        });
    }

    /**
     * 同步并跳转
     */
    public void syncAndRoute() {
        loginView.showProgressDialog();
        loginModel.queryRemindStatus(LoginUserInfoHelper.getInstance().getUserId(), new MVPModelCallbacks<Boolean>() {
            @Override
            public void onSuccess(final Boolean isRemind) {
                BindingClickHelper.runInMainThread(1, new BindingClickHelper.MainThreadCallback() {
                    @Override
                    public void mianThreadCallBack(int type) {
                        if (loginView == null) {
                            return;
                        }
                        loginView.dismissProgressDialog();
                        // Reminder already on: ask to close it. Off: go on to the subscription
                        // check, which submits "0" when the user is subscribed.
                        if(isRemind){
                            loginView.showCloseConfirmDialog();
                        } else {
                            //弹出是否订阅提醒开关
                            checkBindStatus("0");
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                loginView.dismissProgressDialog();
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_duia_d_sync_error_tip));
            }

            @Override
            public void onException(BaseModel exception) {
                loginView.dismissProgressDialog();
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_duia_d_sync_error_tip));
            }
        });
    }

    /**
     * 提交提醒开关状态
     *
     * @param status 要提交的状态
     */
    public void checkServiceStatus(String status) {
        loginView.showProgressDialog();
        loginModel.submitRemindTip(LoginUserInfoHelper.getInstance().getUserId(), status, new MVPModelCallbacks<String>() {
            @Override
            public void onSuccess(final String result) {
                BindingClickHelper.runInMainThread(1, new BindingClickHelper.MainThreadCallback() {
                    @Override
                    public void mianThreadCallBack(int type) {
                        if (loginView == null) {
                            return;
                        }
                        loginView.dismissProgressDialog();
                        // Only the string "1" counts as success and flips the switch in the view;
                        // any other reply, including null, gets the data error toast.
                        if ("1".equals(result)) {
                            //刷新UI
                            loginView.toggleRemind();
                        } else {
                            //错误处理
                            Log.d(this.getClass().getName(), "服务器返回状态未知");
                            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_duia_d_date_error_tip));
                        }
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // A transport error gets the network toast, while a server exception below gets
                // the data error toast.
                loginView.dismissProgressDialog();
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_duia_d_net_error_tip));
            }

            @Override
            public void onException(BaseModel exception) {
                loginView.dismissProgressDialog();
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_duia_d_date_error_tip));
            }
        });
    }

    /**
     * 判断是否订阅
     * @param status 已订阅时要提交的状态
     */
    private void checkBindStatus(final String status) {
        // Called only from syncAndRoute after that method's dialog was dismissed, so it opens its
        // own dialog.
        loginView.showProgressDialog();
        loginModel.querySubscribeStatus(LoginUserInfoHelper.getInstance().getUserId(), new MVPModelCallbacks<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                loginView.dismissProgressDialog();
                // A subscribed user goes straight to checkServiceStatus with the given status,
                // which opens yet another progress dialog; otherwise the view shows the follow
                // dialog.
                if (b) {
                    checkServiceStatus(status);
                } else {
                    loginView.showFollowDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors close the dialog and show the network toast.
                loginView.dismissProgressDialog();
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_duia_d_net_error_tip));
            }

            @Override
            public void onException(BaseModel exception) {
                loginView.dismissProgressDialog();
                ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.str_duia_d_date_error_tip));
            }
        });
    }

}
