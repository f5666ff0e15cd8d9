/*
 * One-click authorization screen that confirms the account already logged in here. It shows the
 * stored username masked, next to the avatar. Confirming sends a broadcast, whose action can be
 * prefixed by a value from LoginIntentHelper's bundle, posts a sticky LoginSuccessEvent2, and
 * sends the task to the background before finishing. Cancelling by button or by back press shows a
 * toast and leaves the same way.
 */
package duia.lorlevia.login.ui.userinfo.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.LoginIntentHelper;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;

import loginevent.LoginSuccessEvent2;

/**
 * APP应用一键免登认证
 */

public class DuiaAuthLoginActivity extends DActivity {

    private SimpleDraweeView avatarView;
    private TextView nameText;
    private TextView loginButton;
    private TextView cancelButton;

    @Override
    public void onBackPressed() {
        // super closes the activity as usual; cancelAuth then also shows the cancel toast and
        // moves the task to the background.
        super.onBackPressed();
        cancelAuth();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_duia_auth_login;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        String username = LoginUserInfoHelper.getInstance().getUserInfo().getUsername();
        // Blank names leave the layout's default text. Names longer than two characters keep only
        // the first and last: "alice" shows as "a***e". Names of one or two characters are shown
        // as they are.
        if(CommonUtils2.isNotBlank(username)){
            if(username.length() > 2){
                nameText.setText(username.charAt(0) + "***" +  username.charAt(username.length() - 1));
            }else{
                nameText.setText(LoginUserInfoHelper.getInstance().getUserInfo().getUsername());
            }
        }
        // The avatar URL is encoded before loading, and the placeholder drawable stands in until
        // the image is available.
        FrescoHelper.setImageWithPlaceholder(avatarView, ImageUrlUtils.encodeUrl(LoginUserInfoHelper.getInstance().getUserInfo().getPicUrl()), R.drawable.lorlevia_wode_empty_user_pic);
    }


    private void cancelAuth() {
        ToastUtils2.showMessage("取消授权");
        // Moving the whole task back makes whatever was underneath this app visible, rather than
        // an earlier screen of this app.
        moveTaskToBack(true);
        finish();
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        avatarView = (SimpleDraweeView) FBIA(R.id.sdv_pic);
        nameText = (TextView) FBIA(R.id.tv_name);
        loginButton = (TextView) FBIA(R.id.tv_auth_login);
        cancelButton = (TextView) FBIA(R.id.tv_auth_login_cancel);
    }

    @Override
    public void initListener() {
        // Both buttons route to onClick below, which tells them apart by reference.
        BindingClickHelper.bindClicks(loginButton, this);
        BindingClickHelper.bindClicks(cancelButton, this);
    }


    @Override
    public void onClick(View v) {
        if (v == loginButton) { // 授权登录按钮点击
            Intent intent = new Intent();
            // With a bundle entry DUIA_AUTH_BROADCAST of, say, "a.b", the action becomes
            // "a.b.duiaAuthLogin". A missing bundle or an empty entry falls back to the fixed
            // default action.
            intent.setAction(LoginIntentHelper.getInstance().getBundle() != null && !TextUtils.isEmpty(LoginIntentHelper.getInstance().getBundle().getString("DUIA_AUTH_BROADCAST")) ?
                    LoginIntentHelper.getInstance().getBundle().getString("DUIA_AUTH_BROADCAST") + ".duiaAuthLogin" : "com.evdanix.duiaAuthLogin");
            sendBroadcast(intent);
            // Sticky, so a subscriber that registers after this screen closes still receives the
            // success event.
            EventBusHelper.postSticky(new LoginSuccessEvent2());
            moveTaskToBack(true);
            finish();
        } else if (v == cancelButton) { // 取消授权
            cancelAuth();
        }
    }
}
