/*
 * Runs the question bank home screen: four pages in the shared pager, a subject picker in the
 * title bar, and a check for a newer question database for the current sku. show_menu loads the
 * sku's subjects into CourseConfig, rebuilds the pages and starts getDBVersion on a background
 * thread, which hands the server answer to upDataDB on the UI thread. upDataDB compares the stored
 * version and local db file with that answer and either opens a download dialog or reloads the
 * subjects. Choosing a subject in the title popup saves it and reruns show_menu.
 */
package com.evdanix.online_qbank.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.evdanix.online_qbank.R;
import com.evdanix.online_qbank.api.OnlineApiClient;
import com.evdanix.online_qbank.bean.OnlineGetDBVersionBean;
import com.evdanix.online_qbank.ui.fragment.Online_qbankChapterFragment;
import com.evdanix.online_qbank.ui.fragment.Online_qbankHomeworkList_;
import com.evdanix.online_qbank.ui.fragment.Online_qbankTestingFragment;
import com.evdanix.online_qbank.ui.fragment.Online_qbankTopicFragment;
import com.evdanix.online_qbank.view.DownloadDialog;
import com.evdanix.online_qbank.view.QbankMenuPopwindow;
import com.evdanix.online_qbank.view.TitlePopwindow;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.SkuSubject;
import com.example.duia.olqbank.utils.SharedPrefsUtil;
import com.example.duia.olqbank.db.SkuSubjectDao;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;

@EActivity
public class Online_qbankHomeActivity extends Online_qbankBaseActivity {

	ArrayList<OlqbankBaseFragment> fragmentList = new ArrayList<OlqbankBaseFragment>();
	List<SkuSubject> skuSubjects;
	int viewindex = 0;
	TitlePopwindow online_qbank_titlePopwindow;
	Context mContext = this;

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int arg0) {
			online_home_taps.updateCurrentIndex(arg0);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	@Override
	public void show_menu() {
		// show_menu runs again after each subject pick, so the old pages are dropped first;
		// without this the list would grow past four.
		fragmentList.clear();
		// Settles the subject in CourseConfig and the title before the pages are created and
		// bound.
		get_skuSubject_list();
		fragmentList.add(new Online_qbankTestingFragment());
		fragmentList.add(new Online_qbankChapterFragment());
		fragmentList.add(new Online_qbankTopicFragment());
		fragmentList.add(new Online_qbankHomeworkList_());
		online_home_taps.setOnPageChangeListener(pageChangeListener);
		my_sj.setImageResource(R.drawable.online_dowm);
		online_home_viewPager.setAdapter(fragmentPagerAdapter);
		// false marks a manual check, so upDataDB offers the dialog for any newer version, not
		// only a first download.
		getDBVersion(false);
	}

	/**
	 * Set while a download dialog is up and cleared when it is dismissed, so repeated version
	 * checks never stack a second dialog.
	 */
	boolean isDownLoadDialogOpen = false;

	public void init_subject_info() {

		SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(Online_qbankHomeActivity.this);
		// The chosen subject is stored per sku under "<skuCode>_subjectcode"; -1 means nothing has
		// been saved yet.
		int subjectcode = sharedPreference.getInt(CourseConfig.getSkuInfo().getSkuCode() + "_subjectcode", -1);
		// If no listed subject matches the saved code, the code is still applied but the subject
		// name keeps whatever CourseConfig held before.
		if (subjectcode != -1) {
			CourseConfig.getSkuInfo().setSubjectCode(subjectcode);
			for (SkuSubject skuSubject : skuSubjects) {// 遍历科目列表，找到匹配的科目
				if (skuSubject.getSubject_code() == subjectcode) {
					CourseConfig.getSkuInfo().setSubjectName(skuSubject.getSubject_name());
					break;
				}
			}
		} else {
			// First visit for this sku: default to the first subject and save it. skuSubjects must
			// be non-empty here, which get_skuSubject_list ensures before calling.
			CourseConfig.getSkuInfo().setSubjectCode(skuSubjects.get(0).getSubject_code());
			CourseConfig.getSkuInfo().setSubjectName(skuSubjects.get(0).getSubject_name());
			SharedPreferences.Editor editor = sharedPreference.edit();
			editor.putInt(CourseConfig.getSkuInfo().getSkuCode() + "_subjectcode", skuSubjects.get(0).getSubject_code());
			editor.commit();
		}

	}

	/** Keeps the chosen subject as this sku's, where init_subject_info reads it. */
	public void modifysubjectCode(int subjectCode) {
		PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(CourseConfig.getSkuInfo().getSkuCode() + "_subjectcode", subjectCode).commit();
	}

	@Override
	public OlqbankBaseFragment getItemFragment(int position) {
		// Also kept in the inherited fragment field, which ends up holding the page requested most
		// recently.
		fragment = fragmentList.get(position);
		return fragment;
	}

	@Override
	@Click
	public void online_bar_back() {
		finish();
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Click
	public void bar_title() {
		// The list is reread on every tap, but the popup is built only once, the first time more
		// than one subject exists, and keeps that first list.
		SkuSubjectDao skuSubjectDao = new SkuSubjectDao(mContext);
		List<SkuSubject> skuSubjectlist = skuSubjectDao.getSkuSubjectlist();
		Rect frame = new Rect();
		getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		if (skuSubjectlist != null && skuSubjectlist.size() > 1) {

			if (online_qbank_titlePopwindow == null) {
				online_qbank_titlePopwindow = new TitlePopwindow(this, skuSubjectlist, frame.top, new onItemSelectLisntener() {

					@Override
					public void onItemSelect(SkuSubject skuSubject) {
						// 重新绘制对应的fragment
						CourseConfig.getSkuInfo().setSubjectCode(skuSubject.getSubject_code());
						CourseConfig.getSkuInfo().setSubjectName(skuSubject.getSubject_name());
						bar_title.setText(skuSubject.getSubject_name());// 设置标题
						modifysubjectCode(skuSubject.getSubject_code());// 修改SharePreference中当前科目
						// Rebuilds the pages for the new subject and runs the db version check
						// again.
						show_menu();
					}
				});
			}
		}

		// Toggles the popup, so a second tap on the title closes it. With one subject or none no
		// popup is made and the tap does nothing.
		if (online_qbank_titlePopwindow != null) {
			if (online_qbank_titlePopwindow.isShowing()) {
				online_qbank_titlePopwindow.dismiss();
			} else {
				online_qbank_titlePopwindow.showAsDropDown(new View(this));
				online_qbank_titlePopwindow.update();
			}
		}
	}

	@Override
	public void init_qbank_menuPopwindowp() {
		qbank_menuPopwindow = new QbankMenuPopwindow(this, statusBarHeight, false);
	}

	/**
	 * 获取db版本号
	 */
	@Background
	public void getDBVersion(boolean isAuto) {
		try {
			// execute() runs on the thread @Background supplies, keeping the network wait off the
			// UI thread.
			OnlineGetDBVersionBean onlineGetDBVersionBean = OnlineApiClient.getApi().getDbVersion(CourseConfig.getSkuInfo().getSkuCode()).execute().body();
			// State 0 with a non-empty data_path passes the server info on; any other answer
			// passes null, which upDataDB treats as nothing to download.
			if (onlineGetDBVersionBean != null && onlineGetDBVersionBean.getState() == 0) {
				if (!TextUtils.isEmpty(onlineGetDBVersionBean.getResInfo().getData_path())) {
					upDataDB(onlineGetDBVersionBean.getResInfo(), isAuto);
				} else {
					upDataDB(null, isAuto);
				}
			} else {
				upDataDB(null, isAuto);
			}
		} catch (Exception e) {
			e.printStackTrace();
			NetWorkAnomaly();
		}
	}

	@UiThread
	public void NetWorkAnomaly() {
		Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 更新本地db
	 */
	@UiThread
	public void upDataDB(OnlineGetDBVersionBean.ResInfoEntity resInfoEntity, boolean isAuto) {
		// 如果有数据，并且二者的版本号不同才需要更新
		boolean isNeedUpData = false;
		boolean isFist = false;// 是否第一次下载数据
		String mVersion = SharedPrefsUtil.getString(Online_qbankHomeActivity.this, "DBVersion" + CourseConfig.getSkuInfo().getSkuCode(), "");
		// The local db is named by the stored version: stored version "3" for sku 12 gives
		// tiku_12_3.db in the app's files folder.
		String destPath = getFilesDir().getAbsolutePath() + File.separator + "tiku_" + CourseConfig.getSkuInfo().getSkuCode() + "_" + (mVersion) + ".db";
		File file = new File(destPath);
		// No local file: a download is needed only if the server sent info, and it counts as the
		// first one. File present: download only when versions differ, e.g. stored "3" against
		// server "4".
		if (!file.exists()) {// 判断有没有数据
			if (resInfoEntity != null) {
				isNeedUpData = true;
				isFist = true;
			}
		} else {
			if ((resInfoEntity != null) && !mVersion.equals(resInfoEntity.getVersion())) {
				isNeedUpData = true;
			}
		}

		// 是否需要提示下载题库
		if (isAuto && !isFist) {
			// On automatic checks only a first download is prompted; show_menu passes false, so
			// its check is never skipped here.
			return;// 如果是自动刷新跳过
		}
		if (isDownLoadDialogOpen) {
			return;
		}
		// The answer arrives from a background task and may come after finish(), when a dialog can
		// no longer be shown.
		if (isFinishing()) {
			return;
		}
		if (isNeedUpData) {
			isDownLoadDialogOpen = true;
			final DownloadDialog downloadDialog = new DownloadDialog(Online_qbankHomeActivity.this, isFist, resInfoEntity);
			downloadDialog.show();
			downloadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					isDownLoadDialogOpen = false;
				}
			});
		} else {
			// Nothing to download: reload the subjects so the title and selection match the
			// current db.
			get_skuSubject_list();
		}
	}

	/**
	 * 获取当前sku下面的所有科目
	 * */
	public void get_skuSubject_list() {
		skuSubjects = new SkuSubjectDao(mContext).getSkuSubjectlist();
		// No subjects: CourseConfig gets code -1, and the title and picker icon stay as they were.
		if (skuSubjects == null || skuSubjects.size() == 0) {
			CourseConfig.getSkuInfo().setSubjectCode(-1);
			return;
		}
		// 所有科目
		if (skuSubjects != null && skuSubjects.size() > 1) {
			// The picker arrow appears only with two or more subjects, the same rule bar_title
			// uses before building the popup.
			my_sj.setVisibility(View.VISIBLE);
		}
		// 获取当前页面的科目
		init_subject_info();// 获取科目信息
		// 标题设置
		bar_title.setText(CourseConfig.getSkuInfo().getSubjectName());

	}

}
