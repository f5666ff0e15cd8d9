/*
 * Lets the user choose phone storage or the SD card as the save location, storing the choice in
 * the "cet-setting" preferences as two opposite booleans: chooseSavePath for the phone and
 * saveInSDCard for the SD card. When the view is built, the dialog reads both flags and shows each
 * location's display path, with a warning when its free space is under 500. The SD row is hidden
 * when no card exists. Tapping a row writes the new choice at once through editPhoneSave and
 * editSDSave, which also refresh the row images and cached flags. The confirm view notifies
 * OnPositionClickListener, runs updateSavePath and dismisses the dialog.
 */
package com.evdanix.down.down.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.down.R;
import com.evdanix.down.base.DialogAlarm;
import com.evdanix.down.utils.DownFileUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class SavePathChooseDialog extends DialogAlarm {
	private TextView mPhoneView;
	private TextView mSDCardView;
	private ViewGroup mPhoneGroup;
	private ViewGroup mSDCardGroup;
	private TextView mPhoneWarn;
	private TextView mSDCardWarn;
	private TextView mSDTitle;
	private TextView mPhoneTitle;
	private TextView mSureChange;
	private ImageView mSDCardImg;
	private ImageView mPhoneImg;
	private SharedPreferences pref;
	private SharedPreferences.Editor editor;
	/**
	 * Cached copies of the chooseSavePath and saveInSDCard preferences; editPhoneSave refreshes
	 * only allowPhonePath and editSDSave only allowSDPath.
	 */
	boolean allowPhonePath;
	boolean allowSDPath;
	OnPositionClickListener mPositionClick;
	/**
	 * Snapshot of allowPhonePath taken when the view is built. Row taps do not change it, so
	 * updateSavePath can compare the current choice with the one the dialog opened with.
	 */
	private boolean isSaveToPhone;
	private Context ctx;

	public SavePathChooseDialog(Context ctx, int theme) {
		super(ctx, R.style.UIKitt_Dialogg);
		this.ctx = ctx;
		// MODE_MULTI_PROCESS makes the preferences file reload when another process has changed
		// it.
		pref = ctx.getSharedPreferences("cet-setting",
				Context.MODE_MULTI_PROCESS);
		// One editor is kept for the dialog's whole life and reused by every edit.
		editor = pref.edit();
	}

	@Override
	public View getView(ViewGroup parent) {
		return LayoutInflater.from(ctx).inflate(
				R.layout.lorlevia_view_cacha_path_choose_dialog, parent, true);
	}

	@Override
	public void onViewCreated(View view) {
		initPathDialogView(view);
	}

	private void initPathDialogView(View dialog) {
		mSureChange = (TextView) dialog.findViewById(R.id.view_sure_change);
		mPhoneGroup = (ViewGroup) dialog
				.findViewById(R.id.view_save_path_phone_rl);
		mSDCardGroup = (ViewGroup) dialog
				.findViewById(R.id.view_save_path_sdcard_rl);
		mPhoneView = (TextView) dialog
				.findViewById(R.id.view_save_path_phone_room_view);
		mSDCardView = (TextView) dialog
				.findViewById(R.id.view_save_path_sdcard_room_view);
		mPhoneWarn = (TextView) dialog
				.findViewById(R.id.view_save_path_phone_warn);
		mPhoneWarn.setVisibility(View.GONE);
		mSDCardWarn = (TextView) dialog
				.findViewById(R.id.view_save_path_sdcard_warn);
		mSDCardWarn.setVisibility(View.GONE);
		mPhoneTitle = (TextView) dialog
				.findViewById(R.id.view_save_path_phone_title);
		mSDTitle = (TextView) dialog
				.findViewById(R.id.view_save_path_sdcard_title);
		mSDCardImg = (ImageView) dialog
				.findViewById(R.id.view_save_path_sdcard_img);
		mPhoneImg = (ImageView) dialog
				.findViewById(R.id.view_save_path_phone_img);
		// Both flags default to false, so on first use neither row image is enabled until a row is
		// tapped or the SD row is hidden.
		allowPhonePath = pref.getBoolean("chooseSavePath",
				false);
		allowSDPath = pref.getBoolean("saveInSDCard", false);
		if (allowPhonePath) {
			isSaveToPhone = true;
		} else {
			isSaveToPhone = false;
		}
		mPhoneImg.setEnabled(allowPhonePath);
		mSDCardImg.setEnabled(allowSDPath);
		mPhoneGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The phone row toggles: if the phone is chosen it switches to the SD card,
				// otherwise to the phone. With no SD card the tap does nothing.
				if (DownFileUtils.sdCardExists) {
					if (allowPhonePath) {
						// Both calls are needed because each one updates only its own row's views
						// and cached flag; the second call writes the same preference values as
						// the first.
						editPhoneSave(false);
						editSDSave(true);
					} else {
						editSDSave(false);
						editPhoneSave(true);
					}
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		mSDCardGroup.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The SD row toggles the same way; it has no card check because the row is hidden
				// when no card exists.
				if (allowSDPath) {
					editSDSave(false);
					editPhoneSave(true);
				} else {
					editPhoneSave(false);
					editSDSave(true);
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		// The warning was hidden above, so it shows only when getFreeSpace reports less than 500
		// for the location.
		if (DownFileUtils.getFreeSpace(DownFileUtils.phonePath) < 500) {
			mPhoneWarn.setVisibility(View.VISIBLE);
		}
		mPhoneView.setText(DownFileUtils
				.getDisplayPath(DownFileUtils.phonePath));
		if (DownFileUtils.sdCardExists) {
			if (DownFileUtils.getFreeSpace(DownFileUtils.sdCardPath) < 500) {
				mSDCardWarn.setVisibility(View.VISIBLE);
			}
			mSDCardView.setText(DownFileUtils
					.getDisplayPath(DownFileUtils.sdCardPath));
		} else {
			// Without a card the phone image is enabled whatever the stored flags say, since the
			// phone is the only location shown.
			mSDCardGroup.setVisibility(View.GONE);
			mPhoneImg.setEnabled(true);
		}
		mSureChange.setOnClickListener(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// The listener runs first; the preferences already hold the choice at this point,
				// because row taps commit it at once.
				if(mPositionClick!=null){
					mPositionClick.onClick();
				}
				updateSavePath();
				dismiss();
				NBSEventTraceEngine.onClickEventExit();
			}
		});
	}

	final void updateSavePath() {
		// True when the choice changed since the dialog opened: either the phone is chosen now but
		// was not at opening, or the SD card is chosen now while the phone was chosen at opening.
		// For example, if the dialog opens with the phone chosen and the SD row is tapped,
		// allowSDPath and isSaveToPhone are both true, so the condition holds.
		if ((allowPhonePath && !isSaveToPhone)
				|| (allowSDPath && isSaveToPhone)) {
			updateSaveInfos();
		}
	}

	private void updateSaveInfos() {
	}

	/**
	 * Writes both keys as opposites and commits synchronously, so these writes never leave the two
	 * keys equal, then re-reads chooseSavePath to refresh allowPhonePath.
	 */
	final void editPhoneSave(boolean phone) {
		editor.putBoolean("chooseSavePath", phone);
		editor.putBoolean("saveInSDCard", !phone);
		editor.commit();
		mPhoneImg.setEnabled(phone);
		mPhoneTitle.setEnabled(phone);
		mPhoneWarn.setEnabled(phone);

		allowPhonePath = pref.getBoolean("chooseSavePath",
				false);
		LogUtils.e("edit--phone-->>" + phone + "--change--sd--->>" + !phone
				+ "--allowPhone--->>" + allowPhonePath);
	}

	/**
	 * Mirrors editPhoneSave for the SD row: it writes saveInSDCard as sdcard and chooseSavePath as
	 * its opposite, then refreshes allowSDPath.
	 */
	final void editSDSave(boolean sdcard) {
		editor.putBoolean("chooseSavePath", !sdcard);
		editor.putBoolean("saveInSDCard", sdcard);
		editor.commit();
		mSDCardImg.setEnabled(sdcard);
		mSDTitle.setEnabled(sdcard);
		mSDCardWarn.setEnabled(sdcard);
		allowSDPath = pref.getBoolean("saveInSDCard", false);
		LogUtils.e("edit--sd-->>" + sdcard + "--change--phone--->>" + !sdcard
				+ "--allowSD--->>" + allowSDPath);
	}
	 public void setOnPositionClickListener(OnPositionClickListener mPositionClick) {
	        this.mPositionClick = mPositionClick;
	    }
	 public interface OnPositionClickListener {
	        void onClick();    
	    }
}
