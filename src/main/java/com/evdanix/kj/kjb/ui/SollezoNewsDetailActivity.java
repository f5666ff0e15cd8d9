/*
 * Shows one post with its replies in a pull-to-refresh list and lets the signed-in user answer it
 * with text, one recorded voice clip and up to six photos. onCreate reads the post id, user id, QQ
 * number and origin flag from the intent, builds the views and requests the replies and the post
 * through ApiClient; the results come back through replyHandler and topicHandler. Recording state,
 * elapsed seconds, volume and the playing flag are static fields shared with the recording,
 * playback and touch helper classes. Chosen photos pass through addImageFromUri into imagePaths,
 * the static PhotoActivity.photos list and the thumbnail list that refreshPhotoGrid shows, and
 * onDestroy recycles and clears them.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.kj.kjb.DimenRes;
import com.evdanix.kj.kjb.DrawableRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.StringRes;
import com.evdanix.kj.kjb.StyleRes;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.util.BitmapLoader;
import com.evdanix.kj.kjb.util.DateUtils;
import com.evdanix.kj.kjb.util.FileUtils;
import com.evdanix.kj.kjb.util.VoiceRecorder;
import com.evdanix.kj.kjb.entity.Replay;
import com.evdanix.kj.kjb.entity.Topic;
import com.evdanix.qbank.question_bank.view.XListView;
import com.evdanix.qbank.question_bank.view.XListViewListener;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.PauseOnScrollListener;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives pull-to-refresh and load-more callbacks from the XListView through onRefresh and
 * onLoadMore.
 */
public class SollezoNewsDetailActivity extends Activity implements XListViewListener {
	public static final String TAG = SollezoNewsDetailActivity.class.getSimpleName();
	EditText responseEdit;
	private XListView newsListView;
	MediaPlayer mediaPlayer;

	private ImageView playButton;
	private TextView voiceTimeText;
	ProgressBar voiceProgressBar;
	private Button recordButton;

	VoiceRecorder voiceRecorder;
	Dialog talkDialog;
	private ImageButton talkLogImage;
	TextView talkText;

	private LinearLayout photoLayout;
	private GridView photoGridView;
	private RelativeLayout photoGridLayout;
	HorizontalScrollView imageScrollView;
	private View headerView;
	ImageView photoTipImage;
	private TextView barTitle;
	private TextView rightBarText;
	private LinearLayout voiceLayout;
	private LinearLayout voicePlayLayout;
	ImageView voiceTipImage;
	AnimationDrawable voiceAnimation;
	ProgressBar loadingBar;
	private ImageView jumpQqImage;
	private Uri cameraImageUri;
	private float density;
	Context context;
	Topic topic;
	PhotoGridAdapter photoAdapter;
	/**
	 * One listener instance serves every plain button wired in initViews.
	 */
	private SollezoClickListener clickListener = new SollezoClickListener(this);
	/**
	 * Thumbnails shown in the photo grid, one per successfully added image, in the same order as
	 * imagePaths.
	 */
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	/**
	 * Saved file paths of attached photos; onActivityResult uses its size to cap attachments at
	 * six.
	 */
	public List<String> imagePaths = new ArrayList<String>();
	static int maxSize = 600;
	private static int minVoiceSeconds = 1;
	BitmapUtils contentBitmapUtils;
	BitmapDisplayConfig contentDisplayConfig;
	BitmapUtils avatarBitmapUtils;
	BitmapDisplayConfig avatarDisplayConfig;
	List<Replay> replies = new ArrayList<Replay>();
	List<Topic> topics = new ArrayList<Topic>();
	/**
	 * One-based page number for getReplies; reset to 1 by onRefresh and advanced by onLoadMore.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	List<Topic> nextTopics = new ArrayList<Topic>();
	/**
	 * Position of this post in nextTopics; bindHeader reads the entry after it for the "next"
	 * link.
	 */
	int currentIndex;
	int tempIndex = 0;
	int sollezoId = 0;
	private int userId = 0;
	String qqNumber;
	private boolean isFromQbank;

	static int STATE_IDLE = 0;
	static int STATE_RECORDING = 1;
	static int STATE_RECORDED = 2;
	/**
	 * Static, so the recording state is shared by every instance and by the helper classes, and it
	 * outlives a single activity.
	 */
	static int recordState = STATE_IDLE;
	boolean scrollToBottom;
	static float voiceSeconds = 0;
	int voiceTimeSeconds;
	/**
	 * When set, submitResponse sends this reply's user id as the reply target; otherwise it sends
	 * -1.
	 */
	Replay replyTarget;
	static double volume = 0;
	static boolean isVoicePlaying = false;

	Handler replyHandler = new SollezoReplyHandler(this);

	private Handler topicHandler = new TopicHandler(this);

	private Runnable recordRunnable = new RecordRunnable(this);

	private Thread recordThread;

	private Runnable playRunnable = new PlayRunnable(this);

	private Thread playThread;

	private void startPlayback() {
		playThread = new Thread(playRunnable);
		playThread.start();
	}

	/**
	 * The path is added to imagePaths before decoding and removed again if the source cannot be
	 * read, so imagePaths and bitmaps stay the same length; nothing is shown to the user on that
	 * failure.
	 */
	private void addImageFromUri(Uri imageUri) {
		try {
			Bitmap bitmap;
			Bitmap imBitmap;
			if (!FileUtils.isDirExist("")) {
				FileUtils.createDir("");
			}
			// Each added image is recorded and saved under its own name, made from the time it was
			// added, so earlier saved images are kept.
			String fname = "photo" + System.currentTimeMillis();
			imagePaths.add(FileUtils.PHOTO_DIR + fname + ".png");
			Uri.parse("file:///sdcard/duiakj/formats/" + "photo" + ".png");
			String sourceStr = getPathFromUri(imageUri);
			LogUtils.e("sourceStr------------" + sourceStr);

			bitmap = sourceStr == null ? null : BitmapLoader.decodeFile(sourceStr);
			if (bitmap == null) {
				imagePaths.remove(imagePaths.size() - 1);
				return;
			}
			imBitmap = DateUtils.resizeBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight());
			FileUtils.saveBitmap(imBitmap, fname);
			PhotoActivity.photos.add(imBitmap);
			// The thumbnail is 480 by 480 with a corner or border size scaled from density; it is
			// what the photo grid displays, while the full image goes to PhotoActivity.photos.
			Bitmap bitmapDM = BitmapLoader.createThumbnail(480, 480, imBitmap, (int) (density * 1.6F));

			bitmaps.add(bitmapDM);
			refreshPhotoGrid();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run first, since the rest of onCreate and initContent use the views it
		// looks up.
		initViews();
		Intent intent = getIntent();
		sollezoId = intent.getIntExtra("sollezo", 0);
		userId = intent.getIntExtra("uid", 0);
		qqNumber = intent.getStringExtra("qq");
		isFromQbank = intent.getBooleanExtra("isFromQbank", false);
		// A non-zero uid from the intent replaces the session user; with no extra the session user
		// is kept.
		if (userId != 0) {
			AppSession.setUserId(userId);
		}
		// context must be set before initContent, which inflates the header with it.
		context = this;

		contentBitmapUtils = new BitmapUtils(context);
		contentDisplayConfig = new BitmapDisplayConfig();
		contentDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		contentDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));

		avatarBitmapUtils = new BitmapUtils(context);
		avatarDisplayConfig = new BitmapDisplayConfig();
		avatarDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		avatarDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
		avatarDisplayConfig.setLoadingDrawable(getResources().getDrawable(DrawableRes.user));
		avatarDisplayConfig.setLoadFailedDrawable(getResources().getDrawable(DrawableRes.user));

		initData();
		initContent();
		// For app types 3 and 4, unless opened from the question bank, the QQ entry and the
		// right-hand bar text are hidden.
		if (!isFromQbank && (AppSession.getAppInfo().getApp_type() == 3 || AppSession.getAppInfo().getApp_type() == 4)) {
			jumpQqImage.setVisibility(View.GONE);
			rightBarText.setVisibility(View.GONE);
		}
	}

	private void initViews() {
		setContentView(LayoutRes.kjb_activity_news_detail);
		newsListView = (XListView) findViewById(IdRes.news_detail_lv);

		voiceLayout = (LinearLayout) findViewById(IdRes.voice_ll);
		photoLayout = (LinearLayout) findViewById(IdRes.photo_ll);
		photoGridView = (GridView) findViewById(IdRes.noScrollgridview);
		photoGridLayout = (RelativeLayout) findViewById(IdRes.photo_gv_ll);
		voicePlayLayout = (LinearLayout) findViewById(IdRes.voice_play_ll);
		voiceTipImage = (ImageView) findViewById(IdRes.voice_bt_tip);
		photoTipImage = (ImageView) findViewById(IdRes.photo_bt_tip);
		rightBarText = ((TextView) findViewById(IdRes.bar_right));
		rightBarText.setVisibility(View.GONE);
		responseEdit = ((EditText) findViewById(IdRes.response_et));
		voiceTimeText = (TextView) findViewById(IdRes.voice_time_tx);
		barTitle = ((TextView) findViewById(IdRes.bar_title));
		loadingBar = ((ProgressBar) findViewById(IdRes.progressBar2));
		((ImageView) findViewById(IdRes.bar_back)).setOnClickListener(clickListener);
		((TextView) findViewById(IdRes.bt_send)).setOnClickListener(clickListener);
		((ImageView) findViewById(IdRes.voice_bt)).setOnClickListener(clickListener);
		((ImageView) findViewById(IdRes.photo_bt)).setOnClickListener(clickListener);
		((Button) findViewById(IdRes.bt_repeat)).setOnClickListener(clickListener);

		((Button) findViewById(IdRes.bt_pics)).setOnClickListener(clickListener);
		((Button) findViewById(IdRes.bt_camera)).setOnClickListener(clickListener);

		jumpQqImage = ((ImageView) findViewById(IdRes.jump_qq_iv));
		jumpQqImage.setOnClickListener(clickListener);
	}

	/**
	 * Starts page pageIndex of the replies and, if the post is not loaded yet, the post itself;
	 * both answers arrive later on the UI handlers.
	 */
	private void initData() {
		new ApiClient().getReplies(AppSession.getUserId(), sollezoId, pageSize, pageIndex, replyHandler);
		fetchTopicIfEmpty();

		contentDisplayConfig = new BitmapDisplayConfig();
		contentDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		contentDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(SollezoNewsDetailActivity.this));
	}

	private void initContent() {
		recordButton = (Button) findViewById(IdRes.bt_recorder);
		playButton = (ImageView) findViewById(IdRes.bt_play);
		voiceProgressBar = ((ProgressBar) findViewById(IdRes.progressBar1));
		barTitle.setText("帖子正文");

		recordButton.setOnTouchListener(new SollezoRecordTouchListener(this));

		playButton.setOnClickListener(new PlayClickListener(this));

		density = getResources().getDimension(DimenRes.dp);

		imageScrollView = (HorizontalScrollView) findViewById(IdRes.selectimg_horizontalScrollView);

		// Must run before refreshList, which calls notifyDataSetChanged on the adapter this
		// creates.
		refreshPhotoGrid();
		// The header is only inflated here; bindHeader fills it once the post is known and adds it
		// to the list.
		headerView = LayoutInflater.from(context).inflate(LayoutRes.kjb_news_detail_head, null);

		newsListView.setPullLoadEnable(true);
		newsListView.setAdapter(new ReplyListAdapter(this));
		newsListView.setXListViewListener(this);

		refreshList();
	}

	/**
	 * Fills the inflated header from topic and attaches it to the list; it does nothing while
	 * topic is null, and it needs initContent to have inflated headerView.
	 */
	final void bindHeader() {
		if (topic != null) {
			ImageView userImage = (ImageView) headerView.findViewById(IdRes.user_photo);
			if (!FileUtils.isEmpty(topic.getUserImage())) {
				avatarBitmapUtils.display(userImage, FileUtils.getImageUrl(topic.getUserImage(), "assets/user.png"), avatarDisplayConfig);
			} else {
				userImage.setImageResource(DrawableRes.user);
			}
			TextView userName = (TextView) headerView.findViewById(IdRes.user_name);
			userName.setText(topic.getUsername());

			TextView time = (TextView) headerView.findViewById(IdRes.time);
			time.setText(topic.getDate());

			TextView tc = (TextView) headerView.findViewById(IdRes.topic);
			tc.setText(topic.getTitle());

			if (topic.getAudio() != null && topic.getAudio().length() > 0) {
				TextView voiceSecond = (TextView) headerView.findViewById(IdRes.voice_tx);
				voiceSecond.setText(topic.getAudioSecond());
			}
			TextView content = (TextView) headerView.findViewById(IdRes.content);
			ImageView ivimg = (ImageView) headerView.findViewById(IdRes.head_detail_img);
			String topicContent = topic.getContent();
			topicContent = DateUtils.formatContent(topicContent);
			content.setText(topicContent);
			if (topicContent == null || "".equals(topicContent)) {
				content.setVisibility(View.GONE);
			} else {
				content.setVisibility(View.VISIBLE);
			}
			if (topic.getImages() != null && topic.getImages().size() > 0) {
				// Every image URL is loaded into the same ImageView, so the last URL in the list
				// is the one left displayed and bound to the click listener.
				for (int k = 0; k < topic.getImages().size(); k++) {
					final String imgUrl = topic.getImages().get(k);
					ivimg.setVisibility(View.VISIBLE);
					contentBitmapUtils.display(ivimg, FileUtils.getImageUrl(imgUrl, ""), contentDisplayConfig);
					ivimg.setOnClickListener(new HeadImageClickListener(this, imgUrl));
				}
			} else {
				ivimg.setVisibility(View.GONE);
			}

			final ImageView imageView = (ImageView) headerView.findViewById(IdRes.new_img_ani);
			final RelativeLayout voiceLayout = (RelativeLayout) headerView.findViewById(IdRes.voice_rl);
			imageView.setImageResource(DrawableRes.play3);

			voiceLayout.setOnClickListener(new HeadVoiceClickListener(this, imageView));

			if (topic.getAudio() != null && !"".equals(topic.getAudio())) {
				voiceLayout.setVisibility(View.VISIBLE);
				String strSecond = topic.getAudioSecond();
				int widthint;
				double tempDouble = 0.0D;
				LinearLayout.LayoutParams params;
				if (!FileUtils.isEmpty(strSecond)) {
					// bar width follows the audio length, with a minimum for clips under 30 seconds
					if ((!strSecond.contains("′")) && (strSecond.contains("″"))) {
						String secondsText = strSecond.substring(0, strSecond.length() - 1);
						Integer second = Integer.valueOf(secondsText);
						if (second < 30) {
							tempDouble = 25 / (double) 60;
						} else {
							tempDouble = (second / (double) 60);
						}
					} else if (strSecond.contains("′")) {
						String[] parts = strSecond.replace("″", "").split("′");
						int seconds = Integer.parseInt(parts[0].trim()) * 60 + (parts.length > 1 && parts[1].trim().length() > 0 ? Integer.parseInt(parts[1].trim()) : 0);
						tempDouble = (seconds / (double) 60);
					}
					widthint = (int) (tempDouble * DateUtils.dip2px(context, 180));
					int heightInt = DateUtils.dip2px(context, 45);
					params = new LinearLayout.LayoutParams(widthint, heightInt);
					voiceLayout.setLayoutParams(params);
				}

			} else {
				voiceLayout.setVisibility(View.GONE);
			}

			TextView zanCount = (TextView) headerView.findViewById(IdRes.detail_zan_count);
			zanCount.setText(DateUtils.formatCount(topic.getUpNum()));

			TextView resCount = (TextView) headerView.findViewById(IdRes.detail_res_count);
			resCount.setText(DateUtils.formatCount(topic.getReplyNum()));

			LinearLayout zanButton = (LinearLayout) headerView.findViewById(IdRes.zan);
			final ImageView zanImg = (ImageView) headerView.findViewById(IdRes.zan_img);
			if (topic.getUpYet() == 1) {
				zanImg.setImageResource(DrawableRes.goodd_v_1);
			} else {
				zanImg.setImageResource(DrawableRes.good_v_a);
			}

			zanButton.setOnClickListener(new ZanClickListener(this, zanImg, zanCount));

			LinearLayout resButton = (LinearLayout) headerView.findViewById(IdRes.res);
			resButton.setOnClickListener(new ReplyClickListener(this));

			LinearLayout nextLayout = (LinearLayout) headerView.findViewById(IdRes.next_ll);
			// With only one post in the list there is no next post to open, so the link is hidden.
			if (nextTopics.size() == 1) {
				nextLayout.setVisibility(View.GONE);
			} else {
				nextLayout.setVisibility(View.VISIBLE);
			}
			nextLayout.setOnClickListener(new SollezoNextClickListener(this));
			TextView nextTitle = (TextView) headerView.findViewById(IdRes.next_title);
			// Past the end of nextTopics the link shows a prompt to go back and refresh instead of
			// a title.
			if ((currentIndex + 1) < nextTopics.size() && nextTopics.get(currentIndex + 1) != null) {
				nextTitle.setText(nextTopics.get(currentIndex + 1).getTitle() + "    →");
			} else {
				nextTitle.setText("请返回再刷新几条吧～");
			}

			newsListView.addHeaderView(headerView);
		}
	}

	/**
	 * Ends any running refresh or load-more animation and turns load-more off while there are no
	 * replies.
	 */
	final void refreshList() {
		if (replies.size() == 0) {
			newsListView.setPullLoadEnable(false);
		} else {
			newsListView.setPullLoadEnable(true);
		}
		newsListView.stopRefresh();
		newsListView.stopLoadMore();
		// 设置刷新时间
		newsListView.setRefreshTime(FileUtils.getRefreshTime());
		newsListView.setOnScrollListener(new PauseOnScrollListener(contentBitmapUtils, false, true));
		// A one-shot flag: after jumping to the end it is cleared and the send progress bar is
		// hidden.
		if (scrollToBottom) {
			newsListView.setSelection(newsListView.getBottom());
			scrollToBottom = false;
			loadingBar.setVisibility(View.GONE);
		}
		photoAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int paramInt1, int resultCode, Intent data) {
		switch (paramInt1) {
		// Request code 0 is the camera capture started by takePhoto, which writes to
		// cameraImageUri.
		case 0:
			if (imagePaths.size() < 6 && resultCode == RESULT_OK) {
				addImageFromUri(cameraImageUri);
			}
			break;
		case 1:
			// Request code 1 is the gallery pick started by pickImage.
			if (imagePaths.size() < 6 && resultCode == RESULT_OK && data != null) {
				Uri selectedImage = data.getData();
				if (selectedImage != null) {
					addImageFromUri(selectedImage);
				}
			}
			break;
		// Decodes the most recent entry of imagePaths rather than reading the returned intent.
		case 2:
			if (resultCode == RESULT_OK && data != null) {
				Bitmap bitmap = BitmapLoader.decodeFile(imagePaths.get(imagePaths.size() - 1));
				PhotoActivity.photos.add(bitmap);
				Bitmap bitmapDM = BitmapLoader.createThumbnail(480, 480, bitmap, (int) (density * 1.6F));

				bitmaps.add(bitmapDM);
				refreshPhotoGrid();
			}
			break;
		}
	}

	/**
	 * Ignored while a recording is in progress. The dialog is shown before the recorder starts so
	 * the volume icon in it exists, and the thread running playRunnable is started last.
	 */
	final void startVoiceRecording() {
		if (recordState != STATE_RECORDING) {
			voiceRecorder = new VoiceRecorder("voice");
			recordState = STATE_RECORDING;
			showTalkDialog();
			voiceRecorder.start();
			voiceProgressBar.setVisibility(View.GONE);
			startPlayback();
		}
	}

	final void stopVoiceRecording() {
		if (recordState == STATE_RECORDING) {
			recordState = STATE_RECORDED;
			if (talkDialog.isShowing()) {
				talkDialog.dismiss();
			}
			voiceRecorder.stop();
			volume = 0;
			// Clips shorter than minVoiceSeconds (1 second) are dropped and the state returns to
			// idle so a new recording can start.
			if (voiceSeconds < minVoiceSeconds) {
				showRecordFailedToast();
				recordState = STATE_IDLE;
			} else {
				MediaPlayer player = new MediaPlayer();
				File path = new File(Environment.getExternalStorageDirectory(), "duiakj/myvoice/voice.aac");
				try {
					player.setDataSource(path.getAbsolutePath());
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				player.release();
				voicePlayLayout.setVisibility(View.VISIBLE);
				voiceLayout.setVisibility(View.GONE);
				voiceTipImage.setVisibility(View.VISIBLE);
				// The fraction is cut off: 3.7 seconds is shown as "3″".
				voiceTimeSeconds = (int) voiceSeconds;
				voiceTimeText.setText(String.valueOf(voiceTimeSeconds) + "″");
			}
		}
	}

	/**
	 * Creates a new full-screen, untitled dialog on each recording and keeps its icon and text
	 * views for updateVolumeIcon and the helper classes.
	 */
	private void showTalkDialog() {
		talkDialog = new Dialog(SollezoNewsDetailActivity.this, StyleRes.DialogStyle);
		talkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = talkDialog.getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		talkDialog.setContentView(LayoutRes.kjb_talk_layout);
		talkLogImage = ((ImageButton) talkDialog.findViewById(IdRes.talk_log));
		talkText = ((TextView) talkDialog.findViewById(IdRes.talk_tv));
		talkDialog.show();
	}

	final void startRecordThread() {
		recordThread = new Thread(recordRunnable);
		recordThread.start();
	}

	@SuppressWarnings("deprecation")
	public String getPathFromUri(Uri contentUri) {
		String path;
		String uriText = contentUri.toString();
		if (uriText.contains("file://")) {
			path = uriText.substring(7);
		} else {
			Cursor cursor = managedQuery(contentUri, new String[] { "_data" }, null, null, null);
			int dataColumn = cursor.getColumnIndexOrThrow("_data");
			cursor.moveToFirst();
			path = cursor.getString(dataColumn);
		}
		return path;
	}

	/**
	 * Needs a signed-in user. A reply goes out when there is text, or when the voice or photo tip
	 * icon is showing, since those icons mark an attached clip or photos.
	 */
	public void submitResponse() {
		if (AppSession.getUserId() == 0) {
			DateUtils.showLoginTip();
			return;
		}
		int replyTargetId = -1;
		if (replyTarget != null) {
			replyTargetId = replyTarget.getReplyUserId();
		}
		String content = responseEdit.getText().toString();
		if (!FileUtils.isEmpty(content) || voiceTipImage.getVisibility() != View.GONE || photoTipImage.getVisibility() != View.GONE) {
			loadingBar.setVisibility(View.VISIBLE);
			new ApiClient().sendReply(AppSession.getUserId(), sollezoId, content, replyTargetId, replyHandler);
			DateUtils.hideSoftInput(this);
		} else {
			Toast.makeText(context, getString(StringRes.response_warn), Toast.LENGTH_SHORT).show();
			return;
		}
	}

	/**
	 * Opens a chat with the given QQ number through the QQ client's URI scheme when its package is
	 * installed; otherwise it only shows a toast.
	 */
	public void openQq(String qq) {
		if (isAppInstalled(context, "com.tencent.mobileqq")) {
			String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=2";
			Uri uri = Uri.parse(url);
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setData(uri);
			startActivity(intent);
		} else {
			Toast.makeText(context, "安装腾讯QQ客户端方可开始咨询，抱歉", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Collects the names of all installed packages and checks whether the given name is among
	 * them.
	 */
	public boolean isAppInstalled(Context context, String packageName) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
		// 从pinfo中将包名字逐一取出，压入pName list中
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				pName.add(pinfo.get(i).packageName);
			}
		}
		return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
	}

	/**
	 * The two voice panels and the photo panels are exclusive: opening voice hides the photo
	 * panels. Once a clip exists (tip visible) the button toggles the playback panel, otherwise
	 * the recording panel.
	 */
	public void toggleVoicePanel() {
		if (AppSession.getUserId() == 0) {
			DateUtils.showLoginTip();
		} else {
			photoLayout.setVisibility(View.GONE);
			photoGridLayout.setVisibility(View.GONE);
			if (voiceTipImage.getVisibility() == View.VISIBLE) {
				if (voicePlayLayout.getVisibility() == View.VISIBLE) {
					voicePlayLayout.setVisibility(View.GONE);
				} else {
					voicePlayLayout.setVisibility(View.VISIBLE);
				}
			} else {
				if (voiceLayout.getVisibility() == View.VISIBLE) {
					voiceLayout.setVisibility(View.GONE);
				} else {
					voiceLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Mirror of toggleVoicePanel: hides both voice panels, then toggles the grid when photos are
	 * attached or the camera/gallery picker when none are.
	 */
	public void togglePhotoPanel() {
		if (AppSession.getUserId() == 0) {
			DateUtils.showLoginTip();
		} else {
			voiceLayout.setVisibility(View.GONE);
			voicePlayLayout.setVisibility(View.GONE);

			if (photoTipImage.getVisibility() == View.VISIBLE) {
				if (photoGridLayout.getVisibility() == View.VISIBLE)
					photoGridLayout.setVisibility(View.GONE);
				else {
					photoGridLayout.setVisibility(View.VISIBLE);
				}
			} else {
				if (photoLayout.getVisibility() == View.VISIBLE) {
					photoLayout.setVisibility(View.GONE);
				} else {
					photoLayout.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Returns to the recording panel and hides the tip, so submitResponse no longer counts a voice
	 * clip as attached.
	 */
	public void hideVoicePanel() {
		voicePlayLayout.setVisibility(View.GONE);
		voiceLayout.setVisibility(View.VISIBLE);
		voiceTipImage.setVisibility(View.GONE);
	}

	public void pickImage() {
		startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);

	}

	/**
	 * Nothing is started when external storage is not mounted. Each capture gets a new time-named
	 * file, and its URI is kept in cameraImageUri for onActivityResult.
	 */
	public void takePhoto() {
		try {
			Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			String status = Environment.getExternalStorageState();
			String capturePath = Environment.getExternalStorageDirectory().getPath() + "/duiakj/tempImage/";
			File outputImage = null;

			// 判断存储卡是否可以用，可用进行存储
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				File dcim = new File(capturePath);

				if (!dcim.exists()) {
					dcim.mkdirs();
				}
				outputImage = new File(capturePath + System.currentTimeMillis() + ".JPEG");
			}

			if (outputImage != null) {
				cameraImageUri = Uri.fromFile(outputImage);
				imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
				startActivityForResult(imageCaptureIntent, 0);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			Toast.makeText(context, "未找到可用的相机应用", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds a new adapter each time and sizes the grid to one fixed-width column per thumbnail:
	 * with density 10, each column is 94 pixels and three photos make the grid 282 wide. The
	 * pre-draw listener receives that width.
	 */
	public void refreshPhotoGrid() {
		photoAdapter = new PhotoGridAdapter(this, this);
		photoAdapter.setSelectedPosition(0);
		int size = bitmaps.size();
		ViewGroup.LayoutParams params = photoGridView.getLayoutParams();
		params.width = (int) (density * 9.4F) * size;
		photoGridView.setLayoutParams(params);
		photoGridView.setColumnWidth((int) (density * 9.4F));
		photoGridView.setStretchMode(GridView.NO_STRETCH);
		photoGridView.setNumColumns(size);
		photoGridView.setAdapter(photoAdapter);
		final int imageScrollWidth = params.width;
		ViewTreeObserver vto = imageScrollView.getViewTreeObserver();
		vto.addOnPreDrawListener(new PhotoPreDrawListener(this, imageScrollWidth));

		// With no photos, the picker panel keeps whatever visibility it had; only the grid and tip
		// are hidden.
		if (size > 0) {
			photoGridLayout.setVisibility(View.VISIBLE);
			photoLayout.setVisibility(View.GONE);
			photoTipImage.setVisibility(View.VISIBLE);
		} else {
			photoGridLayout.setVisibility(View.GONE);
			photoTipImage.setVisibility(View.GONE);
		}
	}

	public void fetchTopicIfEmpty() {
		if (topic == null) {
			new ApiClient().getTopic(AppSession.getUserId(), sollezoId, topicHandler);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops playback, deletes the photo and cache directories, then recycles every thumbnail
		// and full image before clearing the lists; PhotoActivity.photos is static, so it is
		// emptied here as well.
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.stop();
		FileUtils.deleteDir(FileUtils.PHOTO_DIR);
		FileUtils.deleteDir(FileUtils.CACHE_DIR);
		int i = 0;
		while (i < bitmaps.size()) {
			bitmaps.get(i).recycle();
			i++;
		}

		for (int j = 0; j < PhotoActivity.photos.size(); j++) {
			PhotoActivity.photos.get(j).recycle();
		}
		PhotoActivity.photos.clear();
		bitmaps.clear();
		imagePaths.clear();
		replies.clear();
		topics.clear();
		super.onDestroy();
	}

	@Override
	public void onLoadMore() {
		int rs = pageIndex;
		pageIndex = replies.size() / pageSize + 1;
		if (rs == pageIndex) {
			pageIndex++;
		}
		if (rs > pageIndex) {
			pageIndex = rs;
		}
		LogUtils.e("index--------------" + pageIndex);
		new ApiClient().getReplies(AppSession.getUserId(), sollezoId, pageSize, pageIndex, replyHandler);
		fetchTopicIfEmpty();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("详情NewsDetailActivity");
		MobclickAgent.onPause(this);
		// Clears the playing flag whenever a player exists, whether or not it was playing.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				isVoicePlaying = false;
			} else {
				isVoicePlaying = false;
			}
		}
	}

	@Override
	public void onRefresh() {
		bitmaps.clear();
		imagePaths.clear();
		PhotoActivity.photos.clear();
		refreshPhotoGrid();
		hideVoicePanel();

		contentBitmapUtils = new BitmapUtils(context);
		contentDisplayConfig = new BitmapDisplayConfig();
		contentDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		contentDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));

		avatarBitmapUtils = new BitmapUtils(context);
		avatarDisplayConfig = new BitmapDisplayConfig();
		avatarDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		avatarDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
		avatarDisplayConfig.setLoadingDrawable(getResources().getDrawable(DrawableRes.user));
		avatarDisplayConfig.setLoadFailedDrawable(getResources().getDrawable(DrawableRes.user));
		// hideVoicePanel has just shown the recording panel, so it is hidden again here to leave
		// every input panel closed after a refresh.
		voiceLayout.setVisibility(View.GONE);
		responseEdit.setText("");
		pageIndex = 1;
		new ApiClient().getReplies(AppSession.getUserId(), sollezoId, pageSize, pageIndex, replyHandler);
		fetchTopicIfEmpty();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("详情NewsDetailActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

	/**
	 * Built in code rather than from a layout: an icon above white 14sp text on a rounded
	 * translucent background, centred on screen.
	 */
	void showRecordFailedToast() {
		Toast toast = new Toast(this);
		LinearLayout toastLayout = new LinearLayout(this);
		toastLayout.setOrientation(LinearLayout.VERTICAL);
		toastLayout.setPadding(20, 20, 20, 20);
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(DrawableRes.icon_chat_talk_no);
		TextView textView = new TextView(this);
		textView.setText("时间太短   录音失败");
		textView.setTextSize(14);
		textView.setTextColor(Color.WHITE);
		toastLayout.addView(imageView);
		toastLayout.addView(textView);
		toastLayout.setGravity(Gravity.CENTER);
		toastLayout.setBackgroundResource(DrawableRes.trans_round_bg);
		toast.setView(toastLayout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Below 200 the icon is hidden. Above that each range picks one of seven images; a value
	 * exactly on a boundary such as 1600, or above 28000, matches no range and leaves the previous
	 * image showing.
	 */
	void updateVolumeIcon() {
		if (volume < 200) {
			talkLogImage.setVisibility(View.INVISIBLE);
		} else {
			talkLogImage.setVisibility(View.VISIBLE);
		}
		if (volume > 200 && volume < 1600) {
			talkLogImage.setImageResource(DrawableRes.voipic1_v_1);
		} else if (volume > 1600 && volume < 3200) {
			talkLogImage.setImageResource(DrawableRes.voipic2_v_1);
		} else if (volume > 3200 && volume < 7000) {
			talkLogImage.setImageResource(DrawableRes.voipic3_v_1);
		} else if (volume > 7000 && volume < 10000) {
			talkLogImage.setImageResource(DrawableRes.voipic4_v_1);
		} else if (volume > 10000 && volume < 14000) {
			talkLogImage.setImageResource(DrawableRes.voipic5_v_1);
		} else if (volume > 14000 && volume < 20000) {
			talkLogImage.setImageResource(DrawableRes.voipic6_v_1);
		} else if (volume > 20000 && volume < 28000) {
			talkLogImage.setImageResource(DrawableRes.voipic7_v_1);
		}
	}
}
