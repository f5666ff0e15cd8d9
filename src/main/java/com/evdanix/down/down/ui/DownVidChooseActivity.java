/*
 * Lets the user pick lectures of one course to download. On each resume it reads the course's
 * chapters from the local database, plus each chapter's lectures that have a video URL, and the
 * download manager's records keyed by lecture id. It then rebuilds a list with sticky headers:
 * each chapter is a header and its lectures are flat rows below it. Tapping a row either reports
 * an existing download or runs a network check, which may ask about mobile data, before handing
 * the lecture to the download manager. A storage label shows free space and, when an SD card
 * exists, opens a dialog that switches the save location in the "cet-setting" preferences.
 */
package com.evdanix.down.down.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.lorlevia.entity.business.video.CourseChapter;
import com.evdanix.lorlevia.entity.business.video.Lecture;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.statistics.report.StatisticsReporter;
import com.evdanix.down.R;
import com.evdanix.down.base.DownGlobalManager;
import com.evdanix.down.down.DownLoadService;
import com.evdanix.down.down.DownVideoManager;
import com.evdanix.down.down.DownloadInfo;
import com.evdanix.down.down.dialog.Allow234GTipDialog;
import com.evdanix.down.down.dialog.Net234GTipDialog;
import com.evdanix.down.down.dialog.SavePathChooseDialog;
import com.evdanix.down.utils.AppInfoUtils;
import com.evdanix.down.utils.DownFileUtils;
import com.evdanix.down.utils.NetDownConfig;
import com.evdanix.down.utils.ToastHelper;
import com.evdanix.down.utils.ViewHolderHelper;
import com.evdanix.down.view.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@EActivity
public class DownVidChooseActivity extends FragmentActivity {

	@ViewById
	public TextView view_back_title;
	@ViewById
	public TextView subject_title;
	@ViewById
	public StickyListHeadersListView downchoose_lv;
	@ViewById
	public ViewGroup view_back_ll;
	@ViewById
	public ViewGroup rl_sort;
	@ViewById
	public ViewGroup rl_conversation;
	@ViewById
	public TextView downchoose_sdcard;
	
	Context ctx;
	private MyChapterAdapter mAdapter;
	private DownVideoManager mDownManager;
	private List<CourseChapter> chapters;
	/**
	 * Holds one list per chapter, in chapter order; the adapter's flat positions are computed by
	 * walking these lists.
	 */
	private List<List<Lecture>> lecturesList = new ArrayList<List<Lecture>>();
	private int courseId;
	private LoadingDialog progressDialog;
	/**
	 * Download records keyed by lecture id, taken from the download manager. A row is treated as
	 * already queued or downloaded when its lecture id is present here.
	 */
	Map<Integer, DownloadInfo> downInfoMap = new HashMap<Integer, DownloadInfo>();
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	/**
	 * Mirrors the "saveInSDCard" preference; reloaded from preferences each time the storage label
	 * is refreshed.
	 */
	private boolean saveInSDCard = false;
	private int skuId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lorlevia_activity_downchoose);
		ctx = this;
		progressDialog=new LoadingDialog(ctx, R.style.ActionSheetDialogStylee);
		// A missing courseId becomes 0, which simply yields no chapters. A missing skuId becomes 1
		// and is only passed to the statistics report.
		courseId = getIntent().getIntExtra("courseId", 0);		
		skuId =  getIntent().getIntExtra("skuId", 1);
		mDownManager = DownLoadService.getDownloadManager(ctx);
		sharedPreferences = getSharedPreferences("cet-setting", Context.MODE_MULTI_PROCESS);
		editor = sharedPreferences.edit();
		// Shown here and dismissed in initData once loading has finished, whether or not any
		// chapter yields lectures.
		progressDialog.show();
	}

	@Override
	protected void onResume() {		
		super.onResume();
		// Data is loaded before the adapter is created, because the adapter reads chapters,
		// lecturesList and downInfoMap directly. Doing both on every resume picks up downloads
		// started elsewhere.
		initData();
		initView();
	}

	private void initTileView() {
		rl_sort.setVisibility(View.GONE);
		view_back_ll.setVisibility(View.VISIBLE);		
		subject_title
				.setText(getString(R.string.downchoose_title));
		view_back_title.setText(getString(R.string.app_back));
		rl_conversation.setVisibility(View.GONE);
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		initTileView();
		mAdapter = new MyChapterAdapter();
		downchoose_lv.setAdapter(mAdapter);
		initRoomView();
	}

	private void initData() {
		// Both collections are reset first, so repeated resumes never append chapters or lectures
		// twice.
		chapters = new ArrayList<CourseChapter>();
		if (lecturesList != null) {
			lecturesList.clear();
		}
		try {
			chapters = DB
					.getDB()
					.findAll(Selector.from(CourseChapter.class)
							.where("courseId", "=", courseId)
							.orderBy("chapterOrder"));
			if (chapters == null) {
				chapters = new ArrayList<CourseChapter>();
			}

			if (chapters != null) {
				for (int i = 0; i < chapters.size(); i++) {
					List<Lecture> lectures = DB
							.getDB()
							.findAll(Selector
									.from(Lecture.class)
									.where("chapterId", "=",
											chapters.get(i).getId())
									.and("videoUrl", "!=", null)
									.and("videoUrl", "!=", ""));
					// A chapter whose query returns null gets no entry. Header lookup indexes
					// chapters with the lecturesList index, so the two lists only line up while
					// every chapter yields a list.
					if (lectures != null) {
						lecturesList.add(lectures);
					}
				}
			}
			downInfoMap = mDownManager.getDownTotalMap();
		} catch (DbException e) {
			e.printStackTrace();
		}
		progressDialog.dismiss();
		LogUtils.e("chapters---size---->>" + chapters.size());
		LogUtils.e("lectures---size----->>" + lecturesList.size());
	}
	/**
	 * 取得课程存储路径
	 */
	final void initRoomView() {
		// SD card space is shown only when the preference is true and a card exists; every other
		// case shows phone space. The suffix reads my_change_path whenever a card is present and
		// my_downed otherwise.
		saveInSDCard = sharedPreferences.getBoolean("saveInSDCard", false);
		if(saveInSDCard){
			if(DownFileUtils.sdCardExists){
				downchoose_sdcard.setText("SD卡存储：" + DownFileUtils.getFormattedSpace(DownFileUtils.sdCardPath)+ ","+getResources().getString(R.string.my_change_path));
			}else{
				downchoose_sdcard.setText("手机存储：" + DownFileUtils.getFormattedSpace(DownFileUtils.phonePath)+ ","+getResources().getString(R.string.my_downed));
			}
		} else{
			if(DownFileUtils.sdCardExists){
				downchoose_sdcard.setText("手机存储：" + DownFileUtils.getFormattedSpace(DownFileUtils.phonePath) +","+getResources().getString(R.string.my_change_path));
			}else{
				downchoose_sdcard.setText("手机存储：" + DownFileUtils.getFormattedSpace(DownFileUtils.phonePath)+ ","+getResources().getString(R.string.my_downed));
			}
		}
	}
	/*
	 * 点击事件
	 */
	@Click
	public void view_back_ll(View v) {
		finish();
	}
	@Click
	public void downchoose_sdcard_rl(View v) {
		// Without an SD card there is nothing to switch to, so the tap opens the download page
		// through an intent action instead, with show_page set to 2.
		if(DownFileUtils.sdCardExists){
			dialogSavePath();
		}else{
			Intent intent=new Intent("com.evdanix.DownVideoFragment");
			intent.putExtra("show_page", 2);
			startActivity(intent);
		}
	}
	
	/**
	 * 存储位置选择对话框
	 */
	private void dialogSavePath() {
		SavePathChooseDialog dialog = new SavePathChooseDialog(ctx,0);
		dialog.setOnPositionClickListener(new AbsPositonClickListener() {
			@Override
			protected void OnPositionOneClick() {
				// The first option stores to the phone and the second to the SD card. Each commits
				// the choice before refreshing the label, and the label re-reads the preference.
				editor.putBoolean("saveInSDCard", false);
				editor.commit();
				saveInSDCard = false;
				initRoomView();
			}
			@Override
			protected void OnPositionTwoClick() {
				editor.putBoolean("saveInSDCard", true);
				editor.commit();
				saveInSDCard = true;
				initRoomView();
			}
		});
		dialog.show();
	}
	class MyChapterAdapter extends BaseAdapter implements StickyListHeadersAdapter {

		@Override
		public View getHeaderView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(ctx).inflate(
						R.layout.lorlevia_item_chapter_down,
						parent, false);
			}
			TextView downchoose_sub_titile = (TextView) ViewHolderHelper.get(
					convertView, R.id.frag_chapter_title);
			TextView frag_chapter_order = (TextView) ViewHolderHelper.get(convertView,
					R.id.frag_chapter_order);
			// The header id doubles as the chapter index; the chapter number shown is that index
			// plus one.
			final int section = (int) getHeaderId(position);
			CourseChapter chapter = chapters.get(section);
			if (chapter != null) {
				downchoose_sub_titile.setText(chapter.getChapterName());
				frag_chapter_order.setText(String.valueOf(section + 1));
			}
			return convertView;
		}

		// Maps a flat list position to the index of its chapter
		@Override
		public long getHeaderId(int position) {
			// Subtracts each chapter's size until the position falls inside one. For example, with
			// sizes [3, 2], position 4 fails 4 < 3, becomes 1, then 1 < 2 gives chapter 1. Empty
			// chapters never match and are skipped. A position past the end returns itself
			// unchanged.
			long value = position;
			for (int i = 0; i < lecturesList.size(); i++) {
				if (position < lecturesList.get(i).size() + 0) {
					value = i;
					break;
				} else {
					position -= lecturesList.get(i).size();
				}
			}
			return value;
		}

		@Override
		public int getCount() {
			int count = 0;
			if (lecturesList != null) {
				for (int i = 0; i < lecturesList.size(); i++) {
					count += lecturesList.get(i).size();
				}
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			// The index within the chapter is the position minus the sizes of all earlier
			// chapters. For example, with sizes [3, 2], position 4 gives section 1 and offset 3,
			// so lecture 1 of chapter 1. If the section list is null, the position itself is
			// returned instead of a Lecture.
			int sectionIndex = (int) getHeaderId(position);
			List<Lecture> listFirst = lecturesList.get(sectionIndex);
			if (listFirst != null) {
				int lectureIndex = 0;
				for (int i = 0; i < sectionIndex; i++) {
					lectureIndex += lecturesList.get(i).size();
				}
				return listFirst.get(position - lectureIndex);
			}
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(ctx).inflate(
						R.layout.lorlevia_item_lecture_content,
						parent, false);
			}
			TextView jView = (TextView) ViewHolderHelper.get(convertView, R.id.frag_lecture_j);
			TextView tvLectureTitle = (TextView) ViewHolderHelper.get(convertView, R.id.frag_lecture_title);
			final ImageView imgLectureControl = (ImageView) ViewHolderHelper.get(convertView, R.id.frag_lecture_play_img);
			
			ImageView imgLectureDelele = (ImageView) ViewHolderHelper.get(convertView, R.id.frag_lecture_delelte);
			// Recycled rows may still carry the green state of another lecture, so every bind
			// first resets the row to grey and disabled.
			initView(jView, tvLectureTitle, imgLectureControl, imgLectureDelele);
			
			final Lecture item = (Lecture) getItem(position);
			// The number shown counts across the whole list, not within the chapter.
			jView.setText(String.valueOf(position + 1));
			tvLectureTitle.setText(item.getLectureName());
			DownloadInfo info = null;
			if (downInfoMap.containsKey(item.getId())) {
				info = downInfoMap.get(item.getId());
				// The row turns green only when the stored record's URL equals the lecture's
				// current URL. finalInfo, however, is set whenever the id is present, so a tap
				// still reports downed or downing even when the URLs differ.
				if (info!=null && item.getVideoUrl() != null && item.getVideoUrl().equals(info.getDownloadUrl())) {
					updateColorView(jView, tvLectureTitle, imgLectureControl);
				}
			}
			final DownloadInfo finalInfo = info;
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					NBSEventTraceEngine.onClickEventEnter(v, this);
					// Order of checks: empty URL first, then an existing record (state 3 reports
					// finished, any other state reports in progress), and only otherwise a new
					// download.
					if (item.getVideoUrl() == null || item.getVideoUrl().equals("")) {
						ToastHelper.showToast(ctx, "老师未上传该课程", 0);
					} else if (finalInfo != null) {
						if (finalInfo.getState() == 3) {
							ToastHelper.showToast(DownVidChooseActivity.this, getString(R.string.signal_downed),0);
						} else {
							ToastHelper.showToast(DownVidChooseActivity.this, getString(R.string.signal_downing),0);
						}
					} else {
						netShowToDown(item, jView,tvLectureTitle, imgLectureControl);
						// The map is re-read right after the request so the next bind sees the new
						// record. A download that waits on a dialog is not yet in it at this
						// point.
						downInfoMap = DownLoadService.getDownloadManager(
								DownVidChooseActivity.this).getDownTotalMap();
						notifyDataSetChanged();
					}
					NBSEventTraceEngine.onClickEventExit();
				}
			});

			return convertView;
		}

		/**
		 * 下载开始
		 */
		final void downStart(Lecture item, TextView jView, TextView tvTitle, ImageView control) {
			// addDownload's boolean decides the outcome: the row turns green only when the lecture
			// was accepted; otherwise a cannot-download toast is shown.
			if(mDownManager.addDownload(item)){
				updateColorView(jView, tvTitle, control);
				ToastHelper.showToast(
						DownVidChooseActivity.this,
						getString(R.string.signal_downstart),0);
			}else{
				ToastHelper.showToast(ctx,getString(R.string.tip_cannot_down),0);
			}

		}

		private void initView(TextView jView, TextView tvTitle,
				ImageView control, ImageView delete) {
			control.setEnabled(false);
			jView.setTextColor(Color.GRAY);
			tvTitle.setTextColor(Color.GRAY);
			delete.setVisibility(View.GONE);
		}

		private void updateColorView(TextView tvLectureOrder, TextView tvTitle,
				ImageView control) {
			control.setEnabled(true);
			tvLectureOrder.setTextColor(0xff3fb47b);
			tvTitle.setTextColor(0xff3fb47b);
		}

		/**
		 * 流量弹窗选择
		 */
		 final void netShowToDown(final Lecture item, final TextView jView, final TextView tvTitle, final ImageView control){
			// The statistics report is sent before the connectivity check, so a tap is reported
			// even when no download follows.
			if (DownGlobalManager.getInstance().getUserInfo() != null) {
				StatisticsReporter.report(DownGlobalManager.getInstance().getUserInfo().getUserId(), item.getId()+"", item.getLectureName(), skuId, 0);
			}
			if (!AppInfoUtils.isNetworkConnected()) {
				ToastHelper.showToast(
						DownVidChooseActivity.this,
						getResources().getString(R.string.net_connection_error),0);
			} else {
				/* 不是wifi开始下载 */
				if (AppInfoUtils.getNetworkType() == 0) {
					LogUtils.e("downchooseactivity---net---data-----");
					SharedPreferences preferences = getSharedPreferences(
							"cet-setting", Context.MODE_MULTI_PROCESS);
					boolean NET_ALLOW = preferences.getBoolean("NET_ALLOW",
							false);
					if (!NET_ALLOW) {// 是否设置过允许下载 2/3/4G网络
						if (!NetDownConfig.netPolicyDecided) {// 是否选中提醒
							init234NetDialog(item,preferences, jView, tvTitle, control);
						} else {
							if (NetDownConfig.netPolicyAllowed) {
								downStart(item,jView, tvTitle, control);
							}
						}
					} else {
						if (!NetDownConfig.netPolicyDecided) {
							initNetWIFIDialog(item,jView, tvTitle, control);
						} else {
							if (NetDownConfig.netPolicyAllowed) {
								downStart(item,jView, tvTitle, control);
							}
						}
					}
				}

				if (AppInfoUtils.getNetworkType() == 1) {
					LogUtils.e("wifi---down-----");
					downStart(item,jView, tvTitle, control);
					return;
				}
			}
			
		}
		/**
		 * 2/3/4G 流量提示
		 */
		private void init234NetDialog(final Lecture item, final SharedPreferences preferences, final TextView jView, final TextView tvTitle, final ImageView control) {
			Allow234GTipDialog dialog = new Allow234GTipDialog(ctx);
			dialog.setOnOperatorListener(new AbsDownOperatorListener() {
				
				@Override
				public void remaindMeCheckedChanged(boolean checkedd) {
					// Ticking the checkbox sets the tip policy to the inverse of the box's state.
					NetDownConfig.setTipPolicy(!checkedd);					
				}
				
				@Override
				public void login(boolean checkedd) {
					// Confirming stores NET_ALLOW as true before starting, so later mobile-data
					// taps take the other dialog path; cancelling stores false.
					preferences.edit().putBoolean("NET_ALLOW", true).commit();
						downStart(item,jView, tvTitle, control);
				}
				
				@Override
				public void cancel(boolean checkedd) {
					preferences.edit().putBoolean("NET_ALLOW", false).commit();					
				}
			});
			dialog.show();
		}

		/**
		 * 切换网络流量提示
		 */
		private void initNetWIFIDialog(final Lecture item, final TextView jView, final TextView tvTitle, final ImageView control) {
			Net234GTipDialog dialog = new Net234GTipDialog(ctx);
			dialog.setOnOperatorListener(new AbsDownOperatorListener() {
				
				@Override
				public void remaindMeCheckedChanged(boolean checkedd) {
					NetDownConfig.setTipPolicy(!checkedd);						
				}
				
				@Override
				public void login(boolean checkedd) {
					// Unlike the first-time dialog, this one never changes NET_ALLOW, and
					// cancelling leaves everything as it was.
					downStart(item,jView, tvTitle, control);					
				}
				
				@Override
				public void cancel(boolean checkedd) {
							
				}
			});
			dialog.show();
		}

	}

}
