/*
 * Password-change screen: it shows the logged-in user's avatar, name, registration date and study
 * time over a chosen background, checks the new password locally and sends the change request
 * through CourseApi. onCreate injects the views and fills the background list. onResume redraws
 * the user header and background every time, so the page follows profile or background changes
 * made while it was hidden. The server's answer comes back through PasswordEditHandler, which is
 * built with this activity.
 */
package com.evdanix.lorlevia.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.url.ImageUrlHelper;
import com.evdanix.lorlevia.fm.utils.StorageUtils;
import com.evdanix.tool_core.view.CircleImageView;
import com.evdanix.living_sdk.living.util.DuiaLogoProgress;
import com.evdanix.lorlevia.ui.base.ToastUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心 账号信息 账号设置 修改密码
 */
@ContentView(R.layout.lorlevia_activity_user_info_password_edit)
public class UserInfoPasswordEditActivity extends Activity {

    Context context;
    @ViewInject(R.id.act_user_center_photo) private CircleImageView userPhoto;
    @ViewInject(R.id.act_user_center_username) private TextView usernameTv;
    @ViewInject(R.id.act_user_center_regist_date) private TextView registDateTv;
    @ViewInject(R.id.act_user_info_study_time) private TextView studyTimeTv;
    @ViewInject(R.id.title_com_tv) private TextView titleTv;

    @ViewInject(R.id.act_edit_user_last_password_et) private EditText lastPasswordEt;
    @ViewInject(R.id.act_userinfo_new_password_ed) private EditText newPasswordEt;
    @ViewInject(R.id.act_userinfo_repeat_password_et) private EditText repeatPasswordEt;
    //动态插入背景
    @ViewInject(R.id.user_bg)
    private FrameLayout bgLayout;

    /**
     * Background drawables, where position equals the value stored under "USER_BG".
     * loadBgResources fills it in onCreate, before applyBackground reads it in onResume.
     */
    private List<Integer> bgResIds = new ArrayList<>();
    private SharedPreferences prefs;
    @ViewInject(R.id.progressBar)
    DuiaLogoProgress progressBar;
    /**
     * Receives the result of changePassword; the progress bar is made visible just before that
     * request is sent.
     */
    private Handler serverHandler = new PasswordEditHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @ViewInject field, so it must run before initTitle or any other code touches
        // a view.
        ViewUtils.inject(this);
        context = this;
        // Same preference file that UserSettingActivity reads; the background choice is stored
        // here under "USER_BG".
        prefs = getSharedPreferences("cet-setting", MODE_MULTI_PROCESS);

        initState();
        initTitle();
        initExtras();
    }

    private void applyBackground() {
        // -1 selects a custom image file on storage; any other value is used as an index into
        // bgResIds, so it must be between 0 and 8 (for example 2 picks firstt3). With no stored
        // value the default 0 gives firstt1.
        int bgIndex = prefs.getInt("USER_BG", 0);
        if (bgIndex == -1) {
            File file = new File(StorageUtils.dirPath + "duia_app_bg.png");
            // If the custom image is missing, the background is left as it was.
            if (file.exists()) {
                bgLayout.setBackgroundDrawable(Drawable.createFromPath(file.getPath()));
            }
        } else {
            bgLayout.setBackgroundResource(bgResIds.get(bgIndex));
        }
    }

    /**
     * 初始化用户信息，从user对象中读取
     */
    private void showUserInfo() {
        // When nobody is logged in, the header keeps its layout defaults.
        if (LorleVia.getInstance().isLoggedIn()) {
            Users user = LorleVia.getInstance().queryCurrentUser();
            BitmapUtils bitmapUtils = new BitmapUtils(context);
            bitmapUtils.display(userPhoto, ImageUrlHelper.getImageUrl(user.getPicUrl()), new UserPhotoCallback(this));
            usernameTv.setText(user.getUsername());
            String registDate = String.format(this.getResources().getString(R.string.user_regist_date_tx), user.getRegistDate());
            registDateTv.setText(registDate);
            String studyTime = String.format(this.getResources().getString(R.string.still_study_time), user.getOnlineTime());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.green_font));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(studyTime);
            // Colours the part of the formatted text from index 7 up to two characters before the
            // end, which assumes the string resource has a fixed 7-character prefix and
            // 2-character suffix. For example, a 15-character result gets characters 7 to 12
            // coloured.
            spannableStringBuilder.setSpan(colorSpan,7,studyTime.length()-2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            studyTimeTv.setText(spannableStringBuilder);
        }
    }

    private void initExtras() {

    }

    private void initTitle() {
        titleTv.setText(this.getString(R.string.user_password_edit));
    }

    private void initState() {
        loadBgResources();
    }

    private void loadBgResources() {
        bgResIds.clear();
        bgResIds.add(R.drawable.firstt1);
        bgResIds.add(R.drawable.firstt2);
        bgResIds.add(R.drawable.firstt3);
        bgResIds.add(R.drawable.firstt4);
        bgResIds.add(R.drawable.firstt5);
        bgResIds.add(R.drawable.firstt6);
        bgResIds.add(R.drawable.firstt7);
        bgResIds.add(R.drawable.firstt8);
        bgResIds.add(R.drawable.firstt9);
    }

    @OnClick(R.id.back_com_iv)
    public void clickBackComIv(View v) {
        onBackPressed();
    }

    @OnClick(R.id.act_userinfo_password_submmit)
    public void clickPassSubmmit(View v){
        String newPassword=newPasswordEt.getText().toString();
        String repeatPassword = repeatPasswordEt.getText().toString();
        // Length is checked before the match, so a short password shows only the length message.
        // The old password is not checked here; it goes to the server unchecked.
        if(newPassword.length()<6){
            ToastUtils.show(context,"请输入至少6位的密码",Toast.LENGTH_SHORT);
        }else if(!newPassword.equals(repeatPassword)){
            ToastUtils.show(context,"两次输入密码不一致",Toast.LENGTH_SHORT);
        }else{
            Users user = LorleVia.getInstance().queryCurrentUser();
            progressBar.setVisibility(View.VISIBLE);
            // repeatPassword equals newPassword at this point, so it serves as the new password.
            new CourseApi().changePassword(user.getId(),lastPasswordEt.getText().toString(),repeatPassword,serverHandler);

        }
    }
    //友盟回调
    @Override
    public void onPause() {
        super.onPause();
        // The page-end call comes before the session pause, mirroring the start/resume order in
        // onResume.
        MobclickAgent.onPageEnd("UserInfoPasswordEditActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserInfoPasswordEditActivity");
        MobclickAgent.onResume(this);

        // Done in onResume rather than onCreate so returning to the screen shows current data.
        showUserInfo();
        applyBackground();
    }
}
