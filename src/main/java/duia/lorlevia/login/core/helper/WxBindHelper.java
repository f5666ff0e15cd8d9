/*
 * Drives the WeChat binding row of a settings screen: it asks the server for the logged-in user's
 * binding status and writes bound or unbound text into the TextView given to the constructor. When
 * asked to act, an unbound status leads to WeChat authorization through ShareSDK and then a bind
 * request. A bound status instead leads to a confirmation dialog whose left button sends the
 * unbind request. Three listener fields set the label after status, bind and unbind results, so
 * the TextView and FragmentManager must be set before any request returns. After a failed bind or
 * a successful unbind, the local WeChat authorization is removed so the next bind starts a fresh
 * authorization.
 */
package duia.lorlevia.login.core.helper;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.dialog.TwoBtTitleDialog;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.R;
import duia.lorlevia.login.api.WeChatBindApi;
import duia.lorlevia.login.core.constant.Constants;
import duia.lorlevia.login.core.model.WeChatBindResult;
import duia.lorlevia.login.ui.userlogin.login.view.WeChatBindActivity;

import java.util.HashMap;

import app.facade.UserInfoHelper;

public class WxBindHelper {


    /**
     * Only this exact string counts as bound; any other value, including null, is handled as
     * unbound because equals is called on the constant.
     */
    private static final String WECHAT_BINDINGS_STATUS = "0"; // 微信绑定状态--正常
    /**
     * Used only as the host for the unbind confirmation dialog.
     */
    FragmentManager fragmentManager;
    /**
     * Label that every listener below writes to; none of them checks it for null.
     */
    TextView tv_wechat_bind_status;
    public WxBindHelper(FragmentManager fragmentManager, TextView tv_wechat_bind_status) {
        // Both fields are still null when the constructor body runs, so both checks pass and the
        // arguments are always stored.
        if (this.fragmentManager == null) {
            this.fragmentManager = fragmentManager;
        }
        if (this.tv_wechat_bind_status == null) {
            this.tv_wechat_bind_status = tv_wechat_bind_status;
        }
    }

    /**
     * The helper keeps one built-in instance of each callback type below and passes those
     * instances into the bind, unbind and status flows.
     */
    public interface BindWechatListener {
        void onSuccess();
    }
    public interface UnBindExListener {
        void onSuccess();
    }
    /**
     * onSuccess receives the raw status string, while onError and onException mirror the two
     * failure paths of the status request.
     */
    public interface BindWeChatStateListener {
        void onSuccess(String status);
        void onError();
        void onException();
    }


    /**
     * 绑定微信控制器
     */
    BindWechatListener bindWechatListener = new BindWechatListener() {
        @Override
        public void onSuccess() {
            // Runs on a bind result other than code 2, so the label shows bound without another
            // status query.
            tv_wechat_bind_status.setText(AppContext.getApplication().getString(R.string.me_setting_bindings));
        }
    };

    /**
     * 解绑控制器
     */
    UnBindExListener unBindExListener=new UnBindExListener() {
        @Override
        public void onSuccess() {
            // Runs only after the server accepts the unbind request; a cancelled dialog or a
            // failed request leaves the label as it was.
            tv_wechat_bind_status.setText(AppContext.getApplication().getString(R.string.me_setting_unbind));
        }
    };

    /**
     * 根据查询到的绑定状态显示文字
     */
    BindWeChatStateListener bindWeChatStateListener = new BindWeChatStateListener() {
        @Override
        public void onSuccess(String s) {
            // Example: "0" shows the bound text, while "1" or null shows unbound; both failure
            // callbacks below also fall back to unbound.
            if (!WECHAT_BINDINGS_STATUS.equals(s)) {
                tv_wechat_bind_status.setText(AppContext.getApplication().getString(R.string.me_setting_unbind));
            } else {
                tv_wechat_bind_status.setText(AppContext.getApplication().getString(R.string.me_setting_bindings));

            }
        }
        @Override
        public void onError() {
            tv_wechat_bind_status.setText(AppContext.getApplication().getString(R.string.me_setting_unbind));
        }

        @Override
        public void onException() {
            tv_wechat_bind_status.setText(AppContext.getApplication().getString(R.string.me_setting_unbind));
        }
    };





    /**
     * 获取绑定微信的状态
     */
    public void wechatBindStatus(boolean needJump) {
        // A logged-out user gets the unbound text at once and no status request goes out.
        if (!UserInfoHelper.isLogin2()) {
            tv_wechat_bind_status.setText(AppContext.getApplication().getString(R.string.me_setting_unbind));
            return;
        }
        // Queries the status for the stored user id; the label is updated first, and only then
        // does needJump decide whether to continue into binding or unbinding.
        ServiceGenerator
                .getService(WeChatBindApi.class)
                .getBindStatus(LoginUserInfoHelper.getInstance().getUserId())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String status) {
                        bindWeChatStateListener.onSuccess(status);
                        if (!WECHAT_BINDINGS_STATUS.equals(status)) {// 状态不为0，则未绑定或者已解绑
                            // Without needJump the call only refreshes the label and opens no
                            // flow.
                            if (needJump) { //如果需要跳转到绑定主页
                                goBindWeChat(bindWechatListener); //跳转到绑定页面
                            }
                        } else {
                            //说明是绑定状态,点击我的微信号其实是想解绑微信的
                            if(needJump){
                                // Uses the FragmentManager from the constructor, and the unbind
                                // listener so that a confirmed unbind flips the label.
                                showUnbindWeChatDialog(fragmentManager,unBindExListener);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport failure and a server-reported exception both leave the label
                        // showing unbound, and neither opens a bind or unbind flow.
                        bindWeChatStateListener.onError();
                    }

                    @Override
                    protected void onException(BaseModel error) {
                        super.onException(error);
                        bindWeChatStateListener.onException();
                    }
                });


    }

    /**
     * 微信授权后绑定微信
     */
    void goBindWeChat(BindWechatListener bindWechatListener) {

        // ShareSDK hands out the WeChat platform; without an installed client the flow stops here
        // with a toast and no server call.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (!wechat.isClientValid()) {// 如果微信客户端不存在
            ToastUtils2.showMessage("微信未安装,请先安装微信");
            return;
        }
        //重新设置下微信的监听
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The platform's local store holds the authorized union id and open id; both must
                // be non-blank for the bind request, otherwise the stored authorization is dropped
                // so a retry re-authorizes.
                PlatformDb db = platform.getDb();
                String unionId = db.get("unionid");
                String uid = db.get("openid");
                String wechatNickName = db.getUserName();
                if (CommonUtils2.isNotBlank(unionId) && CommonUtils2.isNotBlank(uid)) {
                    bindWeChat(unionId, uid, wechatNickName, bindWechatListener);
                } else {
                    ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.me_setting_bind_wechat_fail));
                    clearWeChatAccountInfo();
                }
            }

            // A cancelled or failed authorization produces no toast and no label change.
            @Override
            public void onCancel(Platform platform, int i) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }
        });
        // The listener is replaced on each call before showUser(null) starts the authorization,
        // whose user info arrives in onComplete above.
        wechat.SSOSetting(false);
        wechat.showUser(null);
    }

    /**
     * @description 绑定微信
     */
    void bindWeChat(final String unionId, final String openId, final String wechatNickName, BindWechatListener bindWechatListener) {
        // Sends user id, app type, open id, union id and nickname; the argument order differs from
        // this method's parameters, which list unionId first.
        ServiceGenerator
                .getService(WeChatBindApi.class)
                .bindWechat(LoginUserInfoHelper.getInstance().getUserId(), Constants.APPTYPE, openId, unionId, wechatNickName)
                .compose(RxSchedulers.<BaseModel<WeChatBindResult>>compose())
                .subscribe(new BaseObserver<WeChatBindResult>() {
                    @Override
                    protected void onSuccess(WeChatBindResult result) {
                        // Code 2 hands the ids, nickname and returned data to WeChatBindActivity
                        // instead of finishing here; the label is not updated on this path.
                        if (result.getCode() == 2) {  // code为2时跳转到微信绑定页面
                            Intent intent = new Intent(AppContext.getApplication(), WeChatBindActivity.class);
                            // Starting an activity from the application context rather than from
                            // an Activity requires FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(WeChatBindActivity.unionIdKey, unionId);
                            intent.putExtra(WeChatBindActivity.openIdKey, openId);
                            intent.putExtra(WeChatBindActivity.wechatNickNameKey, wechatNickName);
                            intent.putExtra(WeChatBindActivity.dataBeanKey, result.getData());
                            AppContext.getApplication().startActivity(intent);
                        } else {
                            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.me_setting_bind_wechat_success));
                            bindWechatListener.onSuccess();//根据微信绑定状态，设置用户的微信绑定
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.me_setting_bind_wechat_fail));
                        // Clearing the local authorization after a failed bind makes the next
                        // attempt ask WeChat again instead of reusing the same ids.
                        clearWeChatAccountInfo();
                    }

                    @Override
                    protected void onException(BaseModel error) {
                        super.onException(error);
                        ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.me_setting_bind_wechat_fail));
                        clearWeChatAccountInfo();
                    }
                });
    }

    /**
     * 清除本地的微信授权信息
     */
    void clearWeChatAccountInfo() {
        //每次清空wechat登陆信息
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        // removeAccount runs only when a valid authorization exists, so calling this with nothing
        // stored does nothing.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
    }

    /**
     * 真正解绑的接口
     */
    void goUnBindWeChat(UnBindExListener listener) {
        // Asks the server to drop the binding for the stored user id.
        ServiceGenerator
                .getService(WeChatBindApi.class)
                .cancelBind(LoginUserInfoHelper.getInstance().getUserId())
                .compose(RxSchedulers.<BaseModel<String>>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // The label flips to unbound before the toast, and the local WeChat
                        // authorization is then cleared so a later bind re-authorizes.
                        listener.onSuccess();
                        ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.me_setting_unbind_wechat_success));
                        clearWeChatAccountInfo();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast appears; the label and the local authorization
                        // stay unchanged.
                        super.onError(e);
                        ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.me_setting_unbind_wechat_fail));
                    }

                    @Override
                    protected void onException(BaseModel error) {
                        super.onException(error);
                        ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.me_setting_unbind_wechat_fail));
                    }
                });
    }

    /**
     * 显示解绑对话框
     */
    void showUnbindWeChatDialog(FragmentManager fm, UnBindExListener listener) {
        // The left action confirms and runs the unbind; the right action has no listener set here,
        // and the dialog is shown with an empty tag.
        TwoBtTitleDialog.create(true, true, Gravity.CENTER)
                .setTitle(AppContext.getApplication().getString(R.string.me_setting_unbind_wechat_msg))
                .setLine(2)
                .setActionLeft(AppContext.getApplication().getString(R.string.me_setting_unbind_wechat_ok))
                .setActionRight(AppContext.getApplication().getString(R.string.me_setting_unbind_wechat_cancel))
                .setLeftListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        goUnBindWeChat(listener);
                    }
                })
                .show(fm, "");
    }

}
