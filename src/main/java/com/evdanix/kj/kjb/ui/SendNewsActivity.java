/*
 * Screen for composing a new post from a title, body text, an optional voice clip and photos.
 * Gallery (request 1) and camera (request 0) results go through addPhotoFromUri, which saves a
 * scaled copy, records its path and adds full-size and thumbnail bitmaps to lists that
 * refreshPhotoGrid lays out as a single scrolling row. Recording runs through startRecording and
 * stopRecording, which read the static recordState and recordSeconds. sendNews checks the title
 * and posts the text through ApiClient, with the result delivered to sendHandler. onCreate must
 * read category before initViews, because initViews may rewrite it.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.kj.kjb.R;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.util.BitmapLoader;
import com.evdanix.kj.kjb.util.DateUtils;
import com.evdanix.kj.kjb.util.FileUtils;
import com.evdanix.kj.kjb.util.VoiceRecorder;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发送新帖活动界面
 */
public class SendNewsActivity extends Activity {

	public static final String TAG = SendNewsActivity.class.getSimpleName();

	/**
	 * One listener instance handles every clickable control registered in initViews, including the
	 * topic views.
	 */
	private ButtonClickListener clickListener = new ButtonClickListener(SendNewsActivity.this);

	private Button recordButton;// 录音按钮

	// ///////////////////////////////////////////////////////////////////////////////

	/** 录音状态：空闲中 */
	private static int stateIdle = 0;
	/** 录音状态：录制中 */
	static int STATE_RECORDING = 1;
	/** 录音状态：录制结束 */
	private static int STATE_FINISHED = 2;
	/** 录音时间：最长2分钟 */
	static int MAX_RECORD_SECONDS = 120;
	/** 录音时间：最短1S */
	private static int MIN_RECORD_SECONDS = 1;
	/** 录音状态：当前录音状态 */
	static int recordState = stateIdle;
	/** 录音状态：当前录音时间 */
	static float recordSeconds = 0;

	/** 录音：音量大小 */
	static double volumeLevel = 0;

	/**录音dialog*/
	private Dialog recordDialog;

	// ///////////////////////////////////////////////////////////////////////////////

	// ////////////////////////////////////////////////////////////////////////////////

	/** 图片：见文件名 */
	private Uri photoUri;
	

	/** 图片：缩略图的集合 */
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/** 图片：图片路径集合 */
	public List<String> photoPaths = new ArrayList<String>();
	/*** 待上传计数*/
	private int pendingCount = 0;
	
	/***发送动画*/
	ProgressBar sendProgressBar;
	/**
	 * Counts sends that passed validation; only the first starts a request, so repeated taps are
	 * ignored, and sendNews never resets it.
	 */
	int sendAttempts = 0;
	
	/**发送结果处理*/
	Handler sendHandler = new SendResultHandler(SendNewsActivity.this);
	
	/**
	 * A new Thread is built from the same volumeRunnable on each startVolumeThread call; this
	 * field keeps only the latest one.
	 */
	private Thread volumeThread;
	
	private Runnable volumeRunnable = new VolumeRunnable(SendNewsActivity.this);
	
	/**
	 * Like volumeThread, replaced with a fresh Thread on every startTimerThread call.
	 */
	private Thread timerThread;
	
	private Runnable timerRunnable = new TimerRunnable(SendNewsActivity.this);
	

	// ////////////////////////////////////////////////////////////////////////////////

	// ////////////////////////////////////////////////////////////////////////////////

	/**
	 * 添加一个图片
	 */
	private void addPhotoFromUri(Uri uri) {
		try {
			// The name comes from the current time in milliseconds, so each added photo gets its
			// own file instead of overwriting the previous one.
			String fileName = "photo" + System.currentTimeMillis();
			if (!FileUtils.isFileExist(""))
				FileUtils.createDir("");
			// Each call uses its own file name, so earlier saved photos are kept; the path is
			// appended only after the photo is saved.
			Uri u = Uri.parse("file:///sdcard/duiakj/formats/" + fileName + ".png");
			LogUtils.e("uri------------" + uri);
			// Turns the picker or camera URI into a file system path; see getPathFromUri for the
			// two cases.
			String sourceStr = getPathFromUri(uri);
			LogUtils.e("sourceStr------------" + sourceStr);
			Bitmap b = BitmapLoader.loadBitmap(sourceStr);
			// An image that cannot be read is dropped.
			if (b == null) {
				return;
			}
			// Passes the bitmap's own width and height as the target size.
			Bitmap newb = DateUtils.scaleBitmap(b, b.getWidth(), b.getHeight());
			FileUtils.saveBitmap(newb, fileName);
			// The stored path is FileUtils.BASE_PATH plus the name plus ".png"; onActivityResult
			// case 2 reloads the last entry of this list.
			photoPaths.add(FileUtils.BASE_PATH + fileName + ".png");
			// The full-size bitmap also goes into the static PhotoActivity.photos list, which
			// onDestroy recycles and clears.
			PhotoActivity.photos.add(newb);
			// Thumbnail bounded by 480 by 480; the last argument scales with density, e.g. a
			// density of 2.0 gives (int) 3.2 = 3.
			Bitmap thumb = BitmapLoader.createThumbnail(480, 480, newb, (int) (density * 1.6f));
			bitmaps.add(thumb);
			refreshPhotoGrid();
		} catch (IOException e) {
			// An IOException is only logged; every step after the call that threw is skipped, so
			// no path or bitmap is recorded.
			e.printStackTrace();
		}
	}

	/**
	 * 初始化界面内容
	 */
	private void initViews() {
		// Expects category to be set already; onCreate assigns it just before calling this.
		setContentView(R.layout.kjb_activity_send_news);

		voiceLayout = (LinearLayout) findViewById(R.id.voice_ll);
		photoLayout = (LinearLayout) findViewById(R.id.photo_ll);
		photoGrid = (GridView) findViewById(R.id.noScrollgridview);
		photoGridLayout = (RelativeLayout) findViewById(R.id.photo_gv_ll);
		voicePlayLayout = (LinearLayout) findViewById(R.id.voice_play_ll);
		voiceTipView = (ImageView) findViewById(R.id.voice_bt_tip);
		photoTipView = (ImageView) findViewById(R.id.photo_bt_tip);

		titleView = (TextView) findViewById(R.id.notename);
		contentView = (TextView) findViewById(R.id.noteprescription);
		voiceTimeView = (TextView) findViewById(R.id.voice_time_tx);
		
		sendProgressBar = (ProgressBar) findViewById(R.id.progressBar2);

		((TextView) findViewById(R.id.send_bt_cancel)).setOnClickListener(clickListener);
		((TextView) findViewById(R.id.send_bt_send)).setOnClickListener(clickListener);
		((ImageView) findViewById(R.id.voice_bt)).setOnClickListener(clickListener);
		((ImageView) findViewById(R.id.photo_bt)).setOnClickListener(clickListener);

		((Button) findViewById(R.id.bt_repeat)).setOnClickListener(clickListener);
		((Button) findViewById(R.id.bt_pics)).setOnClickListener(clickListener);
		((Button) findViewById(R.id.bt_camera)).setOnClickListener(clickListener);

		// 公共部分
		LinearLayout qiuzhu_tiele_view = (LinearLayout) findViewById(R.id.qiuzhu_tiele_layout);
		// Only categories 75 and 95 show the topic bar. App type 2 remaps the category to 134 and
		// type 1 to 131; e.g. category 75 with app type 2 becomes 134 and shows the two relabelled
		// topics. Type 5 hides the bar, and any other app type leaves the layout's own visibility.
		if (category == 75 || category == 95) {
			if ((AppSession.getVersionInfo().getApp_type() == 2)
					|| (AppSession.getVersionInfo().getApp_type() == 1)) {
				if (AppSession.getVersionInfo().getApp_type() == 2)
					category = 134;
				else
					category = 131;
				
				qiuzhu_tiele_view.setVisibility(View.VISIBLE);
				resources = getResources();
				basicTopicView = (TextView) findViewById(R.id.kuaijijichu_tv);
				lawTopicView = (TextView) findViewById(R.id.caijingfagui_tv);
				calcTopicView = (TextView) findViewById(R.id.kuaijidiansuanhua_tv);
				if (AppSession.getVersionInfo().getApp_type() == 2) {
					basicTopicView.setText("会计实务");
					lawTopicView.setText("经济法基础");
					// App type 2 shows just two topics, so the third view is hidden but still
					// receives the listener below.
					calcTopicView.setVisibility(View.GONE);
				}
		        basicTopicView.setOnClickListener(clickListener);
		        lawTopicView.setOnClickListener(clickListener);
		        calcTopicView.setOnClickListener(clickListener);
			} else if (AppSession.getVersionInfo().getApp_type() == 5) {
				qiuzhu_tiele_view.setVisibility(View.GONE);
			}
		} else {
			qiuzhu_tiele_view.setVisibility(View.GONE);
		}

	}
	
	Resources resources;
	TextView basicTopicView;
	TextView lawTopicView;
	TextView calcTopicView;
	
	
	
	/**
	 * 初始化录音、图片对应的初始数据
	 */
	private void initRecordViews() {

		// Must run after initViews, because refreshPhotoGrid at the end uses photoGrid,
		// photoGridLayout and the tip views found there.
		recordButton = (Button) findViewById(R.id.bt_recorder);
		playButton = (ImageView) findViewById(R.id.bt_play);
		recordProgressBar = (ProgressBar) findViewById(R.id.progressBar1);

		// 控键监听
		recordButton.setOnTouchListener(new RecordTouchListener2(this));
		playButton.setOnClickListener(new PlayClickListener2(this));
		// Pixel size of the dp dimension resource; it must be set before refreshPhotoGrid and
		// addPhotoFromUri, which size the grid and thumbnails from it.
		density = getResources().getDimension(R.dimen.dp);
		photoScrollView = (HorizontalScrollView) findViewById(R.id.selectimg_horizontalScrollView);
		refreshPhotoGrid();
	}

	
	/**
	 * Only stopped in onDestroy within this class, and only if it is playing.
	 */
	MediaPlayer mediaPlayer;

	/**
	 * 获取类型
	 */
	int category;

	/**
	 * 开始录音
	 */
	final void startRecording() {
		// The guard stops a second recorder from starting while one is running. The dialog is
		// shown before the recorder starts, and the timer thread starts last.
		if (recordState != STATE_RECORDING) {
			voiceRecorder = new VoiceRecorder("voice");
			recordState = STATE_RECORDING;
			showRecordDialog();
			voiceRecorder.start();
			recordProgressBar.setVisibility(View.GONE);
			startTimerThread();
		}
	}
	
	/**
	 * 结束录音
	 */
	final void stopRecording() {
		// Does nothing unless a recording is in progress; the state moves to finished before the
		// recorder is stopped.
		if (recordState == STATE_RECORDING) {
			recordState = STATE_FINISHED;
			if (recordDialog.isShowing())
				recordDialog.dismiss();
			
			voiceRecorder.stop();
			// Resets the level read by updateVolumeIcon so a new dialog starts from silence.
			volumeLevel = 0;

			// A clip under one second, e.g. 0.6, is rejected with a toast and the panels stay as
			// they are.
			if (recordSeconds < MIN_RECORD_SECONDS) {
				showToast("时间太短   录音失败");
			} else {

				// A clip over 120 seconds gets a toast but is still accepted by the branch below.
				if (recordSeconds > MAX_RECORD_SECONDS) {
					showToast("时间最多为2分钟");
				}

				MediaPlayer player = new MediaPlayer();

				File file = new File(Environment.getExternalStorageDirectory(), "duiakj/myvoice/voice.aac");

				try {
					if (file != null && file.exists()) {
					}

					player.setDataSource(file.getAbsolutePath());
				} catch (IllegalArgumentException e1) {
					e1.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				player.release();

				// Replaces the recorder panel with the playback panel; the visible voiceTipView
				// then makes toggleVoicePanel act on playback.
				voicePlayLayout.setVisibility(View.VISIBLE);
				voiceLayout.setVisibility(View.GONE);
				voiceTipView.setVisibility(View.VISIBLE);
				// The fraction is dropped, e.g. 7.8 seconds is shown as 7″.
				voiceSeconds = (int) recordSeconds;
				voiceTimeView.setText(String.valueOf(voiceSeconds) + "″");

			}
		}
	}
	
	/**
	 * Builds a new full-screen, untitled dialog for each recording and captures the icon and text
	 * views that updateVolumeIcon changes.
	 */
	private void showRecordDialog() {
		recordDialog = new Dialog(this, R.style.DialogStyle);
		recordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		recordDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		recordDialog.setContentView(R.layout.kjb_talk_layout);
		talkLogView = (ImageButton) recordDialog.findViewById(R.id.talk_log);
		talkTextView = (TextView) recordDialog.findViewById(R.id.talk_tv);
		recordDialog.show();
		
	}
	
	/**
	 * 启动音量计算线程
	 */
	final void startVolumeThread() {
		volumeThread = new Thread(volumeRunnable);
		volumeThread.start();
	}
	
	/***
	 * 启动计时线程
	 */
	private void startTimerThread() {
		timerThread = new Thread(timerRunnable);
		timerThread.start();
	}
	

	/**
	 * 根据URI地址获取路径
	 */
	public String getPathFromUri(Uri uri) {
		String sourceStr;

		String uriStr = uri.toString();

		if (uriStr.contains("file://")) {
			sourceStr = uriStr.substring(7);
		} else {
			String[] projection = { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(uri, projection, null, null, null);
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			sourceStr = cursor.getString(column_index);
		}

		return sourceStr;
	}

	/**
	 * 发送新帖：文本
	 */
	public void sendNews() {
		String report_title = titleView.getText().toString();

		// Titles shorter than four characters are rejected with a toast.
		if (report_title.length() < 4) {
			Toast.makeText(context, "标题字数不能小于5", Toast.LENGTH_SHORT).show();
		} else if (DateUtils.containsSpecialChars(report_title)) {
			Toast.makeText(context, "您发送的内容包含特殊符号", Toast.LENGTH_SHORT).show();
		} else if (!FileUtils.isForbidden(report_title)) {
			sendAttempts ++;
			if (sendAttempts == 1) { 
				// Sends user id, app type, title, body and category; the outcome is handled by
				// sendHandler on this activity.
				new ApiClient().postNews(AppSession.getUserId(), AppSession.getVersionInfo().getApp_type(), report_title,
						contentView.getText().toString(), category, sendHandler);
				Log.i(TAG, "Cache.getUserId() == " + AppSession.getUserId());
				Log.i(TAG, "Cache.getVersion().getApp_type() == " + AppSession.getVersionInfo().getApp_type());
				Log.i(TAG, "noteprescription.getText().toString() == " + contentView.getText().toString());
				Log.i(TAG, "categoryId == " + category);
				// The progress bar appears only when a request was actually issued.
				sendProgressBar.setVisibility(View.VISIBLE);
			}
		} else {
			Toast.makeText(context, getString(R.string.send_message_warn), Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * Custom toast: an icon above white 14-size text on a rounded background, centred on screen.
	 */
	void showToast(String msg) {
		Toast toast = new Toast(this);
		LinearLayout toastLayout = new LinearLayout(this);
		toastLayout.setOrientation(LinearLayout.VERTICAL);
		toastLayout.setPadding(20, 20, 20, 20);
		ImageView image = new ImageView(this);
		image.setImageResource(R.drawable.icon_chat_talk_no);
		TextView title = new TextView(this);
		title.setText(msg);
		title.setTextSize(14);
		title.setTextColor(Color.WHITE);
		toastLayout.addView(image);
		toastLayout.addView(title);
		toastLayout.setGravity(Gravity.CENTER);
		toastLayout.setBackgroundResource(R.drawable.trans_round_bg);
		toast.setView(toastLayout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Hides the keyboard and both photo panels. While voiceTipView is visible (a clip exists) it
	 * toggles the playback panel, otherwise the recorder panel.
	 */
	public void toggleVoicePanel() {
		DateUtils.hideSoftInput(this);
		photoLayout.setVisibility(View.GONE);
		photoGridLayout.setVisibility(View.GONE);
		if (voiceTipView.getVisibility() == View.VISIBLE) {
			if (voicePlayLayout.getVisibility() == View.VISIBLE)
				voicePlayLayout.setVisibility(View.GONE);
			else
				voicePlayLayout.setVisibility(View.VISIBLE);
		} else {
			if (voiceLayout.getVisibility() == View.VISIBLE) {
				voiceLayout.setVisibility(View.GONE);
			} else {
				voiceLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Mirror of toggleVoicePanel: photoTipView, set by refreshPhotoGrid when photos exist, chooses
	 * between the thumbnail grid and the picker panel.
	 */
	public void togglePhotoPanel() {
		DateUtils.hideSoftInput(this);
		voiceLayout.setVisibility(View.GONE);
		voicePlayLayout.setVisibility(View.GONE);
		if (photoTipView.getVisibility() == View.VISIBLE) {
			if (photoGridLayout.getVisibility() == View.VISIBLE)				
				photoGridLayout.setVisibility(View.GONE);
			else
				photoGridLayout.setVisibility(View.VISIBLE);
		} else {
			if (photoLayout.getVisibility() == View.VISIBLE) {				
				photoLayout.setVisibility(View.GONE);
			} else {			
				photoLayout.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Returns to the recorder and hides the tip, so the next toggle acts on the recorder panel
	 * again.
	 */
	public void showVoicePanel() {
		voicePlayLayout.setVisibility(View.GONE);
		voiceLayout.setVisibility(View.VISIBLE);
		voiceTipView.setVisibility(View.GONE);
	}
	
	public void pickPhotoFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 1 is handled by the gallery case of onActivityResult.
		startActivityForResult(intent, 1);	
	}
	
	/**
	 * Camera capture with request code 0. The output always goes to the same tempImage/photo.png,
	 * and each capture overwrites it. If external storage is not mounted, file stays null and no
	 * camera is launched.
	 */
	public void takePhoto() {
		try {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// 判断存储卡是否可用，存储照片文件
			String storageState = Environment.getExternalStorageState();
			String dir = Environment.getExternalStorageDirectory().getPath() + "/duiakj/tempImage/";
			File file = null;
			if (Environment.MEDIA_MOUNTED.equals(storageState)) {
				File savedir = new File(dir);
				if (!savedir.exists()) {
					savedir.mkdirs();
				}
				file = new File(dir + "photo" + ".png");

			}

			if (file != null) {
				// Kept in a field and saved in onSaveInstanceState, because the camera result
				// carries no URI and case 0 reads this field instead.
				photoUri = Uri.fromFile(file);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(intent, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Assigned in onCreate after initViews; sendNews uses it for its toasts.
	 */
	Context context;
	private TextView titleView;
	private TextView contentView;

	private ImageView playButton;
	private GridView photoGrid;
	private RelativeLayout photoGridLayout;
	private LinearLayout voiceLayout;
	private LinearLayout photoLayout;
	private LinearLayout voicePlayLayout;
	ImageView photoTipView;
	ImageView voiceTipView;

	private TextView voiceTimeView;
	int voiceSeconds;
	VoiceRecorder voiceRecorder;
	ProgressBar recordProgressBar;

	static boolean voiceFlag = false;

	private ImageButton talkLogView;
	TextView talkTextView;

	private PhotoAdapter photoAdapter;
	private float density;

	HorizontalScrollView photoScrollView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the camera output URI so a result that arrives after the activity is recreated
		// still finds its file.
		if (savedInstanceState != null) {
			photoUri = savedInstanceState.getParcelable("photoUri");
		}
		// Falls back to 79 when the caller passes no category.
		category = getIntent().getIntExtra("category", 79);
		initViews();
		context = this;
		initRecordViews();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("photoUri", photoUri);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1: // 相册
			// Gallery results are taken only while fewer than six paths are stored and the picker
			// returned a URI.
			if (photoPaths.size() < 6 && resultCode == RESULT_OK && data != null) {
				Uri uri = data.getData();
				if (uri != null) {
					addPhotoFromUri(uri);
				}				
			}
			break;
		case 0: // 拍照
			if (photoPaths.size() < 6 && resultCode == RESULT_OK) {
				addPhotoFromUri(photoUri);
			}
			break;
		// Reloads the last path in photoPaths, so it expects at least one stored photo.
		case 2:
			if (resultCode == RESULT_OK && data != null) {
				Bitmap b = BitmapLoader.loadBitmap(photoPaths.get(photoPaths.size() - 1));
				PhotoActivity.photos.add(b);
				Bitmap thumb = BitmapLoader.createThumbnail(480, 480, b, (int) (density * 1.6f));
				bitmaps.add(thumb);
				refreshPhotoGrid();
			}
			break;
		}
	}

	/**
	 * Rebuilds the adapter and sizes the grid as one row: column width is (int)(density * 9.4),
	 * e.g. density 2.0 gives 18 px, so three photos make a 54 px wide grid. The pre-draw listener
	 * receives that width.
	 */
	public void refreshPhotoGrid() {
		photoAdapter = new PhotoAdapter(SendNewsActivity.this, SendNewsActivity.this);
		photoAdapter.setSelectedPosition(0);

		int cnt = bitmaps.size();
		ViewGroup.LayoutParams gridParams = photoGrid.getLayoutParams();
		int width = (int) (density * 9.4f) * cnt;
		gridParams.width = width;
		photoGrid.setLayoutParams(gridParams);
		photoGrid.setColumnWidth((int) (density * 9.4f));
		photoGrid.setStretchMode(GridView.NO_STRETCH);
		photoGrid.setNumColumns(cnt);
		photoGrid.setAdapter(photoAdapter);
		photoScrollView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener2(this, width));
		
		// With photos, the grid panel replaces the picker and the tip appears; with none, both the
		// grid and the tip are hidden.
		if (cnt > 0) {
			photoGridLayout.setVisibility(View.VISIBLE);
			photoLayout.setVisibility(View.GONE);
			photoTipView.setVisibility(View.VISIBLE);
		} else {
			photoGridLayout.setVisibility(View.GONE);
			photoTipView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops playback, then recycles every thumbnail and every bitmap in the static
		// PhotoActivity.photos list. That static list is cleared so the next instance starts empty
		// and never reaches these recycled bitmaps.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		//回收之前选择的图片内存
		for (int i = 0; i < bitmaps.size(); i++) {
			bitmaps.get(i).recycle();
		}

		for (int i = 0; i < PhotoActivity.photos.size(); i++) {
			PhotoActivity.photos.get(i).recycle();
		}
		PhotoActivity.photos.clear();
		bitmaps.clear();
		photoPaths.clear();
		super.onDestroy();
	}

	/**
	 * 更新录音音量图标
	 */
	void updateVolumeIcon() {
		// Below 200 the icon is hidden. Each band picks one of seven images, e.g. 5000 selects
		// voipic3. Exact boundary values and levels of 28000 or more match no band and leave the
		// previous image.
		if (volumeLevel < 200.0) {
			talkLogView.setVisibility(View.INVISIBLE);
		} else
			talkLogView.setVisibility(View.VISIBLE);
		if (volumeLevel > 200.0 && volumeLevel < 1600.0) {
			talkLogView.setImageResource(R.drawable.voipic1_v_1);
		} else if (volumeLevel > 1600.0 && volumeLevel < 3200.0) {
			talkLogView.setImageResource(R.drawable.voipic2_v_1);
		} else if (volumeLevel > 3200.0 && volumeLevel < 7000.0) {
			talkLogView.setImageResource(R.drawable.voipic3_v_1);
		} else if (volumeLevel > 7000.0 && volumeLevel < 10000.0) {
			talkLogView.setImageResource(R.drawable.voipic4_v_1);
		} else if (volumeLevel > 10000.0 && volumeLevel < 14000.0) {
			talkLogView.setImageResource(R.drawable.voipic5_v_1);
		} else if (volumeLevel > 14000.0 && volumeLevel < 20000.0) {
			talkLogView.setImageResource(R.drawable.voipic6_v_1);
		} else if (volumeLevel > 20000.0 && volumeLevel < 28000.0) {
			talkLogView.setImageResource(R.drawable.voipic7_v_1);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Page end and pause are reported to Umeng analytics, paired with the start calls in
		// onResume.
		MobclickAgent.onPageEnd("发帖SendNewsActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("发帖SendNewsActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

}
