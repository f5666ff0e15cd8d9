/*
 * Runs a read-only profile screen. onCreate injects the views, opens the "cet-setting"
 * preferences, fills the list of nine background drawables and asks CourseApi for fresh user info,
 * with the reply going to an InfoHandler. Each onResume redraws all fields from the cached current
 * user and applies the background stored under USER_BG. A value of -1 there selects a custom image
 * file; any other value indexes bgResIds. Buttons open the edit, password-edit and
 * background-change screens.
 */
package com.evdanix.lorlevia.ui.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.CourseApi;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.url.ImageUrlHelper;
import com.evdanix.lorlevia.fm.utils.StorageUtils;
import com.evdanix.tool_core.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.lorlevia_activity_user_info)
public class UserInfoActivity extends Activity {
	
	
	@ViewInject(R.id.title_com_tv)
	private TextView titleTv;
	@ViewInject(R.id.act_user_center_photo)
	private CircleImageView photo;
	@ViewInject(R.id.act_user_center_username)
	private TextView username;
	@ViewInject(R.id.act_user_center_regist_date)
	private TextView registDate;
	@ViewInject(R.id.act_user_info_study_time)
	private TextView studyTime;

	@ViewInject(R.id.act_user_info_username)
	private TextView infoUsername;
	@ViewInject(R.id.act_user_info_progessional)
	private TextView profession;
	@ViewInject(R.id.act_user_info_phone)
	private TextView phone;
	@ViewInject(R.id.act_user_info_qq)
	private TextView qq;	
	@ViewInject(R.id.act_user_info_email)
	private TextView email;	
	@ViewInject(R.id.user_bg)
	private FrameLayout bgLayout;
	
	private Context context;
	
	private SharedPreferences prefs;
	
    /**
     * Position in this list is the value stored under USER_BG: 0 is firstt1, and so on up to 8 for
     * firstt9. Reordering the adds changes which image a saved index shows.
     */
    private List<Integer> bgResIds = new ArrayList<Integer>();
	
	/**
	 * 为背景设置 图片
	 */
	private void applyBackground() {
		// A missing key gives 0, so the default background is firstt1.
		int bgIndex = prefs.getInt("USER_BG", 0);
		// -1 表示使用自定义背景图片
		if (bgIndex == -1) {
			File bgFile = new File(StorageUtils.rootPath + "duia_app_bg.png");
			// If the custom file is missing, the background is left as it was (firstt1 from
			// initViews on first show).
			if (bgFile.exists()) {
				Drawable bgDrawable = Drawable
						.createFromPath(bgFile.getPath());
				bgLayout.setBackgroundDrawable(bgDrawable);
			}
		} else {
			// USER_BG must be -1 or 0 to 8 here; with nine entries, any other value makes get
			// throw IndexOutOfBoundsException.
			bgLayout.setBackgroundResource(bgResIds.get(bgIndex));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		ViewUtils.inject(this);
		context=this;
		// These are the same preferences file and mode that UserInfoEditActivity reads.
		// MODE_MULTI_PROCESS makes getSharedPreferences recheck the file on disk.
		prefs= getSharedPreferences("cet-setting",
                Context.MODE_MULTI_PROCESS);
		// initData fills bgResIds, which applyBackground indexes in onResume, and onCreate always
		// finishes before the first onResume.
		initData();
		initViews();
		initLayout();			
	}

	private void initLayout() {
		
	}

	private void initViews() {
		titleTv.setText(getString(R.string.user_info));
		// This is only the initial background; applyBackground in onResume replaces it with the
		// saved choice.
		bgLayout.setBackgroundResource(R.drawable.firstt1);
	}

	private void initData() {
		initBgList();
		fetchUserInfo();
	}
    /**
     * 加载用户信息
     */
    private void fetchUserInfo(){
        if(LorleVia.getInstance().isLogin()){
            // The request is sent only when logged in; the reply is handled by dataHandler, an
            // InfoHandler holding this activity.
            new CourseApi().getUserInfo(LorleVia.getInstance().queryCurrentUser().getId(), dataHandler);
        }
    }
    /**
     * 查询用户信息回调Handler
     */
    private Handler dataHandler = new InfoHandler(this);
	/**
	 * 刷新用户信息
	 */
	final void refreshUserInfo()
	{
		if(LorleVia.getInstance().isLogin()){
			Users users=LorleVia.getInstance().queryCurrentUser();
			BitmapUtils bitmapUtils = new BitmapUtils(context);
			bitmapUtils.display(photo,ImageUrlHelper.getImageUrl(users.getPicUrl()),new InfoPhotoCallback(this));
			username.setText(users.getUsername());			
			String registDateStr=String.format(getResources().getString(R.string.user_regist_date_tx), users.getRegistDate());
			registDate.setText(registDateStr);
			// The online time is substituted into the localized sentence before the coloured span
			// is applied.
			String signStr=String.format(getResources().getString(R.string.still_study_time),users.getOnlineTime());
			ForegroundColorSpan colorSpan=new ForegroundColorSpan(context.getResources().getColor(R.color.green_font));
			SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(signStr);
			// Colours characters from index 7 up to two before the end. For a 20-character string,
			// that is indices 7 to 17. The formatted string must be at least 9 characters long, or
			// setSpan throws because the end falls before the start.
			spannableStringBuilder.setSpan(colorSpan, 7, signStr.length()-2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			studyTime.setText(spannableStringBuilder);	
			// The cached user's fields are copied into the profile rows as they are, with no
			// formatting.
			infoUsername.setText(users.getUsername());
			profession.setText(users.getProfession());
			phone.setText(users.getMobile());
			qq.setText(users.getQqNum());
			email.setText(users.getEmail());
		}
	}
	@OnClick(2131296498)
	public void clickInfoEdit(View v){
		startActivity(new Intent(context,UserInfoEditActivity.class));
	}
	
	@OnClick(R.id.act_user_info_password_edit)
	public void clickInfoPasswordEdit(View v){
		startActivity(new Intent(context,UserInfoPasswordEditActivity.class));
	}
	
	@OnClick(R.id.act_user_info_change_bg)
	public void clickChangeBg(View v){
		startActivity(new Intent(context,ChangeBgActivity.class));
	}
	
	@OnClick(R.id.title_com_iv_back)
	public void clickBackComIv(View v){
		onBackPressed();
	}
	
	@Override
    public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd("UserInfoActivity");
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("UserInfoActivity");
		MobclickAgent.onResume(this);
		// Both calls run on each resume, so edits and a new background chosen on the screens
		// started from here appear on return.
		refreshUserInfo();
		applyBackground();
	}
	
	private void initBgList() {
		// Clearing first keeps the list at exactly nine entries, so the indices stay 0 to 8 even
		// if this is called again.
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
}
