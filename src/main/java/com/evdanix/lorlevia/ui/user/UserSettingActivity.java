/*
 * Settings hub. It links to message settings, feedback, the app-market page, about, a Umeng
 * version check and a logout confirmation dialog. The update-warning row is shown from the
 * HAS_VERSION_UPT flag in the "cet-setting" preferences. UpdateCheckListener is registered with
 * UmengUpdateAgent in onCreate, so it is in place before the version button calls update. The quit
 * dialog's buttons act through DialogOkListener and DialogCancelListener.
 */
package com.evdanix.lorlevia.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;

@ContentView(R.layout.lorlevia_activity_user_setting)
public class UserSettingActivity extends Activity {
    Context context;

    @ViewInject(R.id.title_com_tv)
    private TextView titleTv;

    private SharedPreferences prefs;
    @ViewInject(R.id.act_user_center_version_upt_warn)
    private RelativeLayout versionWarnLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        context = this;
        // Same preference file that the password screen uses for its background.
        prefs = getSharedPreferences("cet-setting",
                Context.MODE_MULTI_PROCESS);
        initLocal();
        initViews();
        initListeners();
    }

    private void initViews() {
        titleTv.setText(this.getString(R.string.act_user_center_my_setting));
        // updateListener is a field initialised at construction, so it is already set when it is
        // registered here.
        UmengUpdateAgent.setUpdateListener(updateListener);
        updateVersionWarn();
    }

    private void updateVersionWarn() {
        // Defaults to false, which hides the row. It is read only in onCreate, so a flag change
        // while this screen is open shows after it is recreated.
        boolean hasUpt = prefs.getBoolean("HAS_VERSION_UPT", false);
        if(hasUpt){
            versionWarnLayout.setVisibility(View.VISIBLE);
        }else{
            versionWarnLayout.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
    }

    private void initLocal() {
    }

    @OnClick(R.id.back_com_iv)
    public void clickBackComIv(View v) {
        onBackPressed();
    }

    @OnClick(R.id.act_user_center_setting_msg_rl)
    public void clickSettingMsgRl(View v){
        startActivity(new Intent(context, MsgSettingActivity.class));
    }

    @OnClick(R.id.act_user_center_setting_response)
    public void clickResponse(View v){
        startActivity(new Intent(context, ResponseActivity.class));
    }

    @OnClick(R.id.act_user_center_setting_response_market)
    public void clickRespones(View v){
        // Opens the market entry for this app's own package name.
        AppUtils.openMarket(this.getPackageName());
    }

    @OnClick(R.id.act_user_center_setting_response_about)
    public void clickAbout(View v){
        startActivity(new Intent(context, AboutActivity.class));
    }

    @OnClick(R.id.act_user_center_setting_response_version)
    public void clickVersion(View v){
        // Starts the update check; its outcome is reported to the listener registered in
        // initViews.
        UmengUpdateAgent.update(context);
    }

    @OnClick(R.id.act_user_center_quit_btn)
    public void clickQuit(View v){
        showQuitDialog();
    }

    /**
     * Confirmation before quitting: the positive button goes to DialogOkListener and the negative
     * to DialogCancelListener, both built with this activity.
     */
    protected void showQuitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.quit_msg));
        builder.setTitle(getString(R.string.quit_title));
        builder.setPositiveButton(getString(R.string.ok), new DialogOkListener(this));
        builder.setNegativeButton(R.string.cancel, new DialogCancelListener(this));
        builder.create().show();
    }

    //友盟回调
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserSettingActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserSettingActivity");
        MobclickAgent.onResume(this);
    }

    /**
     * Created with the activity instance, before onCreate runs.
     */
    final UmengUpdateListener updateListener = new UpdateCheckListener(this);
}
