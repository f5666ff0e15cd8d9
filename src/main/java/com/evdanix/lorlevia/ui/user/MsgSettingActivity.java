/*
 * Settings screen for three on/off reminders and a daily reminder time. They are stored in the
 * "cet-setting" SharedPreferences under WARN_EVERYDAY, WARN_LIVING, WARN_FORUM and WARN_TIME,
 * opened with MODE_MULTI_PROCESS. Each toggle click reads the stored boolean, writes its negation,
 * commits, and then calls the matching update method, which repaints from prefs rather than from
 * any field. The time row opens a TimePicker only while WARN_EVERYDAY is true; otherwise it shows
 * a dialog whose buttons use OpenWarnListener and CancelWarnListener. prefs and editor are set in
 * onCreate before initViews, which reads them.
 */
package com.evdanix.lorlevia.ui.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.evdanix.lorlevia.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 学习消息设置-提醒设置
 */
@ContentView(R.layout.lorlevia_activity_user_msg_setting)
public class MsgSettingActivity extends Activity {

	@ViewInject(R.id.title_com_tv)
	private TextView titleTv;
	@ViewInject(R.id.act_user_msg_setting_study_warn_img)
	private ImageView studyWarnImg;// 学习开关图标
	@ViewInject(R.id.act_user_msg_setting_warn_time_text)
	private TextView warnTimeText;// 时间text
	@ViewInject(R.id.act_user_msg_setting_warn_time)
	private TextView warnTimeTv;// 时间
	@ViewInject(R.id.act_user_msg_setting_living_warn_img)
	private ImageView livingWarnImg;
	@ViewInject(R.id.act_user_msg_setting_forum_warn_img)
	private ImageView forumWarnImg;

	private Context context;

	private SharedPreferences prefs;
	/**
	 * Shared by all three toggle handlers; each commits right after its put.
	 */
	SharedPreferences.Editor editor;
	/**
	 * Uses the default time zone and only carries the hour and minute parsed from WARN_TIME into
	 * the picker.
	 */
	Calendar calendar = Calendar.getInstance(TimeZone.getDefault());

	private void initViews() {
		titleTv.setText(getString(R.string.act_user_setting_msg));
		updateStudyWarn();
		updateLivingWarn();
		updateForumWarn();
	}

	private void updateLivingWarn() {
		// A key that was never written reads as false, so every reminder starts off.
		boolean living = prefs.getBoolean("WARN_LIVING", false);
		if (living) {
			livingWarnImg.setImageResource(R.drawable.set_open);
		} else {
			livingWarnImg.setImageResource(R.drawable.set_close);
		}
	}

	private void updateForumWarn() {
		boolean forum = prefs.getBoolean("WARN_FORUM", false);
		if (forum) {
			forumWarnImg.setImageResource(R.drawable.set_open);
		} else {
			forumWarnImg.setImageResource(R.drawable.set_close);
		}
	}

	private void updateStudyWarn() {
		boolean warn = prefs.getBoolean("WARN_EVERYDAY", false);
		if (warn) {
			studyWarnImg.setImageResource(R.drawable.set_open);
			// Colouring both the label and the value green or grey shows whether the daily time
			// applies.
			warnTimeText.setTextColor(getResources().getColor(
					R.color.green_font));
			warnTimeTv
					.setTextColor(getResources().getColor(R.color.green_font));
		} else {
			studyWarnImg.setImageResource(R.drawable.set_close);
			warnTimeText.setTextColor(getResources().getColor(
					R.color.grey_none_press_font));
			warnTimeTv.setTextColor(getResources().getColor(
					R.color.grey_none_press_font));
		}
	}

	private void loadWarnTime() {
		showSavedTime();
	}

	private void initData() {

	}

	/**
	 * 显示上次存储的时间
	 */
	final void showSavedTime() {
		// 存储时间（根据设置时间显示设置的时间）
		if (prefs.contains("WARN_TIME")) {
			// Because contains is checked first, the "17:00" default is never used here; with no
			// saved time, the view keeps its layout text.
			String lastTime = prefs.getString("WARN_TIME", "17:00");
			warnTimeTv.setText(lastTime);
		}
	}

	public void showTimePicker() {
		// The stored value is "HH:mm" text, and "17:00" is used when nothing is saved. For
		// example, "08:30" splits into "08" and "30", and the picker opens at 8:30.
		String wromTime = prefs.getString("WARN_TIME", "17:00");
		String array[] = wromTime.split(":");
		if (array.length > 0) {
			calendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(array[0]));
			calendar.set(Calendar.MINUTE, Integer.valueOf(array[1]));
			View timepicker = LayoutInflater.from(this).inflate(
					R.layout.lorlevia_timepickerdialog, null);
			// The confirm button and picker are looked up in the inflated view rather than in the
			// activity layout.
			final Dialog timedialog = new AlertDialog.Builder(this)
					.setView(timepicker).create();

			timedialog.show();
			TextView confirm = (TextView) timepicker
					.findViewById(R.id.time_picker_btn);
			final TimePicker timePicker = (TimePicker) timepicker
					.findViewById(R.id.time_picker);
			// The picker is set to 24-hour mode, matching the "HH:mm" stored form.
			timePicker.setIs24HourView(true);
			timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
			timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
			// The listener receives the activity, the picker and the dialog.
			confirm.setOnClickListener(new TimePickerConfirmListener(this,
					timePicker, timedialog));
		}
	}

	protected void showOpenWarnDialog() {
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(getString(R.string.un_setting_msg));
		builder.setTitle(getString(R.string.un_setting_title));
		builder.setPositiveButton(getString(R.string.open_warn_soon),
				new OpenWarnListener(this));
		builder.setNegativeButton(R.string.un_open_warn, new CancelWarnListener(
				this));
		builder.create().show();
	}

	@OnClick(R.id.title_com_back_iv)
	public void clickBackComIv(View v) {
		onBackPressed();
	}

	@OnClick(R.id.act_user_msg_setting_study_warn_rl)
	public void clickStudyWarnRl(View r) {
		boolean warn = prefs.getBoolean("WARN_EVERYDAY", false);
		// commit writes synchronously, so updateStudyWarn reads the new value straight back.
		editor.putBoolean("WARN_EVERYDAY", !warn);
		editor.commit();
		updateStudyWarn();
	}

	@OnClick(R.id.act_user_msg_setting_warn_time_rl)
	public void clickWarnTimeRl(View r) {
		boolean warn = prefs.getBoolean("WARN_EVERYDAY", false);
		// The same flag read by clickStudyWarnRl decides between the picker and the prompt.
		if (warn) {
			showTimePicker();
		} else {
			showOpenWarnDialog();
		}
	}

	@OnClick(R.id.act_user_msg_setting_living_warn_rl)
	public void clickLivingWarnRl(View r) {
		boolean warn = prefs.getBoolean("WARN_LIVING", false);
		editor.putBoolean("WARN_LIVING", !warn);
		editor.commit();
		updateLivingWarn();
	}

	@OnClick(R.id.act_user_msg_setting_forum_warn_rl)
	public void clickForumWarnRl(View r) {
		boolean warn = prefs.getBoolean("WARN_FORUM", false);
		editor.putBoolean("WARN_FORUM", !warn);
		editor.commit();
		updateForumWarn();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewUtils.inject(this);
		context = MsgSettingActivity.this;
		// Must be assigned before initViews and loadWarnTime, which read from it.
		prefs = context.getSharedPreferences("cet-setting",
				Context.MODE_MULTI_PROCESS);
		editor = prefs.edit();
		initData();
		initViews();
		// Runs after initViews, so the time text is set once the toggle colours are in place.
		loadWarnTime();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MsgSettingActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MsgSettingActivity");
		MobclickAgent.onResume(this);
	}

}
