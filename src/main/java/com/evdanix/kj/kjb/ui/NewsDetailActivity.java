/*
 * Shows one topic's post and its paged replies in a pull-to-refresh list, and lets the user answer
 * with text, a recorded voice clip and up to six photos. onCreate builds the views, then the image
 * loaders, then the list and its header. It then reads the topic list and position from the intent
 * and asks ApiClient for the post content and the first reply page, with commentCallback and
 * sendHandler as the receivers. startVoiceRecord and stopVoiceRecord move the static voiceState
 * between idle, recording and stopped. Attached photos live in photoBitmaps, photoPaths and the
 * static PhotoActivity.photos; refreshPhotoGrid renders them and onDestroy recycles them.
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
import android.text.util.Linkify;
import android.util.Log;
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
import com.evdanix.kj.kjb.callback.ResultCallback;
import com.evdanix.kj.kjb.util.BitmapLoader;
import com.evdanix.kj.kjb.util.DateUtils;
import com.evdanix.kj.kjb.util.FileUtils;
import com.evdanix.kj.kjb.util.VoiceRecorder;
import com.evdanix.kj.kjb.entity.PostsContent;
import com.evdanix.kj.kjb.entity.Replay;
import com.evdanix.kj.kjb.entity.Topic;
import com.evdanix.kj.kjb.view.ListViewForScrollView;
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
import java.util.regex.Pattern;

public class NewsDetailActivity extends Activity implements XListViewListener {
	public static final String logTag = NewsDetailActivity.class.getSimpleName();
	private XListView listView;
	// voice
	static int maxImageSize = 600;
	/**
	 * Recordings whose voiceSeconds is below this are thrown away by stopVoiceRecord, which shows
	 * the too-short toast instead.
	 */
	private static int minVoiceSeconds = 1;
	private NewsDetailClickListener clickListener = new NewsDetailClickListener(this);
	/**
	 * Recording states. voiceState is static, so its value outlives a single instance of the
	 * activity.
	 */
	static int STATE_IDLE = 0, STATE_RECORDING = 1, STATE_STOPPED = 2;
	static int voiceState = STATE_IDLE;
	/**
	 * voiceSeconds is the elapsed recording time and voiceLevel the current input level;
	 * stopVoiceRecord resets voiceLevel to 0, and updateVoiceLevelIcon reads it.
	 */
	static float voiceSeconds = 0.0f;
	static double voiceLevel = 0.0;
	Context context;
	private Thread loadThread;
	Dialog talkDialog;
	private ImageButton talkLogIcon;
	TextView talkText;
	/**
	 * onPause sets this to false whether or not playback was running.
	 */
	static boolean wasPlaying = false;
	VoiceRecorder voiceRecorder;
	private GridView photoGrid;
	MediaPlayer mediaPlayer;
	private Thread recordThread;
	BitmapUtils bitmapUtils;
	BitmapUtils headBitmapUtils;
	BitmapDisplayConfig displayConfig;
	BitmapDisplayConfig headDisplayConfig;
	Topic topic;
	List<Topic> topics;
	int position;
	Replay replyTo;
	EditText responseEdit;
	SelectedImageAdapter gridAdapter;
	/**
	 * addPhotoFromUri appends a thumbnail here and the saved file path to photoPaths.
	 * onActivityResult refuses new photos once photoPaths holds six.
	 */
	public List<Bitmap> photoBitmaps = new ArrayList<Bitmap>();
	public List<String> photoPaths = new ArrayList<String>();
	private View headView;
	/**
	 * refreshList turns off pull-to-load while this is empty, and onLoadMore derives the next page
	 * number from its size.
	 */
	List<Replay> replies = new ArrayList<Replay>();
	List<Topic> relatedTopics = new ArrayList<Topic>();
	/**
	 * One-shot flag: refreshList scrolls to the last row, hides the send spinner and clears it.
	 */
	boolean needScrollToBottom;
	/**
	 * Reply paging is 1-based with 20 replies per page; onRefresh resets pageIndex to 1.
	 */
	int pageIndex = 1;
	int pageSize = 20;
	int unusedCount = 0;
	int voiceSecond;
	private LinearLayout voiceLayout;
	private LinearLayout photoLayout;
	private LinearLayout voicePlayLayout;
	ProgressBar voiceProgress;
	AnimationDrawable micAnimation;
	private RelativeLayout photoGridLayout;
	HorizontalScrollView selectImgScroll;
	private float density;
	/**
	 * Read from the "isCellect" extra in onCreate. The value 2 forces the filled star in
	 * bindPostsContent and stops the collect click listener from being attached.
	 */
	private int isCollect = 0;
	private Button recorderButton;
	private ImageView playButton;
	private ImageView jumpQqIcon;
	private int gangsType;
	private int postType;
	private TextView voiceTimeText;
	ProgressBar sendProgress;
	ImageView voiceTipIcon;
	ImageView photoTipIcon;
	private TextView rightBarText;
	
	private TextView barTitleText;
	private PostImageAdapter photoAdapter;

	/**
	 * sendHandler receives the results of both getReplies and sendReply. The two runnables run on
	 * the fresh threads made by startLoadThread and startRecordThread.
	 */
	Handler sendHandler = new ReplyHandler(this);
	private ResultCallback commentCallback = new PostsContentCallback(this);
	private Runnable loadRunnable = new LoadRepliesRunnable(this);
	private Runnable recordRunnable = new RecordVoiceRunnable(this);

	private void showTalkDialog() {
		// Each call builds a new full-screen dialog. updateVoiceLevelIcon writes to the
		// talkLogIcon found here, so this must run before level updates start.
		talkDialog = new Dialog(this, StyleRes.DialogStyle);
		// The no-title feature must be requested before setContentView.
		talkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		talkDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		talkDialog.setContentView(LayoutRes.kjb_talk_layout);
		talkLogIcon = (ImageButton) talkDialog.findViewById(IdRes.talk_log);
		talkText = (TextView) talkDialog.findViewById(IdRes.talk_tv);
		talkDialog.show();

	}

	final void startLoadThread() {
		// A new thread is created on every call; earlier load threads are not joined or stopped.
		loadThread = new Thread(loadRunnable);
		loadThread.start();
	}

	private void startRecordThread() {
		recordThread = new Thread(recordRunnable);
		recordThread.start();
	}

	private void linkifyText(TextView text) {
		final String url = "com.youku.paike://message_private_url";
		final String param = "uid";
		Pattern p = Pattern.compile("http://[\\w\\.\\-/:]+");//规则
		Linkify.addLinks(text, p,url + "/?" + param + "=");
	}

	void bindPostsContent(PostsContent postsContent) {

		if (null != postsContent) {
			TextView textView = (TextView) headView.findViewById(IdRes.callect_count2);
			textView.setText(DateUtils.formatCount(postsContent.getCollectCount()));
			ImageView collectImg = (ImageView) headView.findViewById(IdRes.callect_img2);
			// The star is filled when the server marks the post collected (1) or the intent passed
			// isCollect 2.
			if (postsContent.getIsCollect() == 1 || isCollect == 2) {
				collectImg.setImageResource(DrawableRes.star_v_1);
			} else {
				collectImg.setImageResource(DrawableRes.star_v_a);
			}
			LinearLayout zanLayout = (LinearLayout) headView.findViewById(IdRes.callect_layout2);
			if (isCollect != 2) {
				
				zanLayout.setOnClickListener(new CollectClickListener(this, collectImg, textView, postsContent));
			}
			if (postsContent.getAudio() != null && postsContent.getAudio().length() > 0) {
				TextView voice_tx = (TextView) headView.findViewById(IdRes.voice_tx);
				voice_tx.setText(postsContent.getAudioSecond());
			}

			TextView content = (TextView) headView.findViewById(IdRes.content);
			ImageView photoIcon = (ImageView) headView.findViewById(IdRes.head_detail_img);
			ListViewForScrollView photoGridView = (ListViewForScrollView) headView.findViewById(IdRes.head_detail_lv);

			String c = postsContent.getContent();
			c = DateUtils.formatContent(c);
			content.setText(c);
			linkifyText(content);
			// Content that is null or empty after formatting hides the text view.
			if (null != c && !"".equals(c)) {
				content.setVisibility(View.VISIBLE);
			} else {
				content.setVisibility(View.GONE);
			}
			List<String> images = postsContent.getImages();
			// Every image gets its own display config: RGB_565, capped to screen size, with a
			// placeholder drawable while loading.
			if (null != images && images.size() > 0) {
				photoGridView.setVisibility(View.VISIBLE);
				BitmapDisplayConfig displayConfigG = null;

				displayConfigG = new BitmapDisplayConfig();
				displayConfigG.setBitmapConfig(Bitmap.Config.RGB_565);
				displayConfigG.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
				displayConfigG.setLoadingDrawable(context.getResources().getDrawable(DrawableRes.az_pic));
				photoAdapter = new PostImageAdapter(this, images, context, displayConfigG);
				photoGridView.setAdapter(photoAdapter);
				photoGridView.setOnItemClickListener(new PostImageItemClickListener(this, images));

			} else {
				photoGridView.setVisibility(View.GONE);
				photoIcon.setVisibility(View.GONE);
			}

			ImageView playIcon = (ImageView) headView.findViewById(IdRes.new_img_ani);
			RelativeLayout voiceRl = (RelativeLayout) headView.findViewById(IdRes.voice_rl);
			// 初始播背景
			playIcon.setImageResource(DrawableRes.play3);
			// / 播放录音
			voiceRl.setOnClickListener(new VoicePlayClickListener(this, playIcon, postsContent));

			if (null != postsContent.getAudio() && !"".equals(postsContent.getAudio())) {
				voiceRl.setVisibility(View.VISIBLE);
				String second = postsContent.getAudioSecond();
				// wPx is the share of 180 dp given to the voice bar. For example, "45″" gives
				// 45/60 = 0.75, so the bar is 135 dp; "12″" gets the floor 0.41666…, so about 75
				// dp. A length that has neither mark leaves wPx at 0, which gives a zero-width
				// bar.
				double wPx = 0;
				if (!FileUtils.isEmpty(second)) {
					// A length marked with "′" is a minute or longer, so the bar takes the full
					// 180 dp.
					if (second.contains("′")) {
						wPx = 1;
					} else if (second.contains("″")) {
						int secondInt = 0;
						// Drops the trailing mark. The rest must be a plain integer, or
						// Integer.valueOf throws NumberFormatException.
						second = second.substring(0, second.length() - 1);
						secondInt = Integer.valueOf(second);
						// clips shorter than 30 seconds keep a minimum width
						if (secondInt < 30) {
							wPx = 0.4166666666666667;
						} else {
							wPx = secondInt / 60.0;
						}
					}
					int width = (int) (wPx * DateUtils.dipToPx(context, 180.0f));
					int height = DateUtils.dipToPx(context, 45.0f);
					voiceRl.setLayoutParams(new LinearLayout.LayoutParams(width, height));
				}
			} else {
				voiceRl.setVisibility(View.GONE);
			}

			LinearLayout ziyuan = (LinearLayout) headView.findViewById(IdRes.res);
			ziyuan.setOnClickListener(new ResourceClickListener(this));
		} else {
			listView.setAdapter(null);
		}
		listView.addHeaderView(headView);
	}

	private void addPhotoFromUri(Uri uri) {
		// Loads the picked image and saves a resized copy under a timestamp name. It then adds the
		// full bitmap to PhotoActivity.photos, a thumbnail to photoBitmaps and the ".png" path
		// under PHOTO_DIR to photoPaths, and redraws the grid. An IOException only prints a trace,
		// leaving the lists as they were at the point of failure.
		try {
			String fname = "photo" + System.currentTimeMillis();
			if (!FileUtils.isDirExist("")) {
				FileUtils.createDir("");
			}
			Uri.parse("file:///sdcard/duiakj/formats/" + "photo" + ".png");
			String sourcePath = getPathFromUri(uri);
			LogUtils.e("sourceStr------------" + sourcePath);
			Bitmap sourceBmp = BitmapLoader.loadBitmap(sourcePath);
			// An image that cannot be read is dropped.
			if (sourceBmp == null) {
				return;
			}
			// Resizing is done at the source's own width and height before the bitmap is saved
			// under its own name, so earlier saved photos are kept.
			Bitmap bigBmp = DateUtils.resizeBitmap(sourceBmp, sourceBmp.getWidth(), sourceBmp.getHeight());
			FileUtils.saveBitmap(bigBmp, fname);
			PhotoActivity.photos.add(bigBmp);
			Bitmap smallBmp = BitmapLoader.createThumbnail(480, 480, bigBmp, (int) (density * 1.6f));
			photoBitmaps.add(smallBmp);
			photoPaths.add(FileUtils.PHOTO_DIR + fname + ".png");
			refreshPhotoGrid();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	final void bindUserInfo() {
		// Needs headView (set in initListAndHeader) and topic (set in initData). It fills avatar,
		// name, date, title and the like and reply counts, and attaches the like handler.
		ImageView userHead = (ImageView) headView.findViewById(IdRes.user_photo);
		userHead.setOnClickListener(clickListener);

		if (!FileUtils.isEmpty(topic.getUserImage())) {
			// Non-empty avatar paths are resolved by FileUtils.getImageUrl and loaded with the
			// avatar config, which shows the default user drawable while loading and on failure.
			headBitmapUtils.display(userHead, FileUtils.getImageUrl(topic.getUserImage(), "assets/user.png"), headDisplayConfig);
		} else {
			userHead.setImageResource(DrawableRes.user);
		}
		TextView userName = (TextView) headView.findViewById(IdRes.user_name);
		userName.setText(topic.getUsername());
		userName.setOnClickListener(new UserNameClickListener(this));

		TextView publishTime = (TextView) headView.findViewById(IdRes.time);
		publishTime.setText(topic.getDate());
		TextView text3 = (TextView) headView.findViewById(IdRes.topic);
		text3.setText(topic.getTitle());
		TextView upNum = (TextView) headView.findViewById(IdRes.detail_zan_count);
		upNum.setText(DateUtils.formatCount(topic.getUpNum()));

		TextView replyNum = (TextView) headView.findViewById(IdRes.detail_res_count);
		replyNum.setText(DateUtils.formatCount(topic.getReplyNum()));
		LinearLayout zanLayout = (LinearLayout) headView.findViewById(IdRes.zan);
		ImageView zanImg = (ImageView) headView.findViewById(IdRes.zan_img);
		// upYet 1 means the user has already liked the topic, which selects the filled thumb icon.
		if (topic.getUpYet() == 1) {
			zanImg.setImageResource(DrawableRes.goodd_v_1);
		} else {
			zanImg.setImageResource(DrawableRes.good_v_a);
		}

		zanLayout.setOnClickListener(new PraiseClickListener(this, zanImg, upNum));
	}

	final void bindNextTopic() {
		// The next-topic row is hidden when the list holds just one topic. Its label shows the
		// next title with an arrow, or a fixed message when position is the last index or the next
		// entry is null.
		LinearLayout nextTopic = (LinearLayout) headView.findViewById(IdRes.next_ll);
		if (topics.size() == 1) {
			nextTopic.setVisibility(View.GONE);

		} else {
			nextTopic.setVisibility(View.VISIBLE);
		}
		nextTopic.setOnClickListener(new NextTopicClickListener(this));

		TextView text5 = (TextView) headView.findViewById(IdRes.next_title);
		
		if(position+1<topics.size() && null !=topics.get(position +1)){
			text5.setText(topics.get(position +1).getTitle()+"    →");
		}else{
			text5.setText("请返回再刷新几条吧～");
		}
	}

	private void initViews() {
		// Must run first in onCreate: every later findViewById call depends on this content view.
		// The jump icon starts hidden, and initData may show it again.
		setContentView(LayoutRes.kjb_activity_news_detail);
		listView = (XListView) findViewById(IdRes.news_detail_lv);
		/***********voice*********/
		voiceLayout = (LinearLayout) findViewById(IdRes.voice_ll);
		photoLayout = (LinearLayout) findViewById(IdRes.photo_ll);
		photoGrid = (GridView) findViewById(IdRes.noScrollgridview);
		photoGridLayout = (RelativeLayout) findViewById(IdRes.photo_gv_ll);
		voicePlayLayout = (LinearLayout) findViewById(IdRes.voice_play_ll);
		voiceTipIcon = (ImageView) findViewById(IdRes.voice_bt_tip);
		photoTipIcon = (ImageView) findViewById(IdRes.photo_bt_tip);
		rightBarText= (TextView) findViewById(IdRes.bar_right);
		rightBarText.setOnClickListener(clickListener);
		responseEdit = (EditText) findViewById(IdRes.response_et);
		
		voiceTimeText = (TextView) findViewById(IdRes.voice_time_tx);
		
		barTitleText = (TextView) findViewById(IdRes.bar_title);
		
		sendProgress = (ProgressBar) findViewById(IdRes.progressBar2);
		ImageView back = (ImageView) findViewById(IdRes.bar_back);
		back.setOnClickListener(clickListener);
		TextView send = (TextView) findViewById(IdRes.bt_send);
		send.setOnClickListener(clickListener);
		ImageView vp = (ImageView) findViewById(IdRes.voice_bt);
		vp.setOnClickListener(clickListener);
		ImageView pp = (ImageView) findViewById(IdRes.photo_bt);
		pp.setOnClickListener(clickListener);
		Button br = (Button) findViewById(IdRes.bt_repeat);
		br.setOnClickListener(clickListener);
		Button bpic = (Button) findViewById(IdRes.bt_pics);
		bpic.setOnClickListener(clickListener);
		Button btc = (Button) findViewById(IdRes.bt_camera);
		btc.setOnClickListener(clickListener);
		jumpQqIcon = (ImageView) findViewById(IdRes.jump_qq_iv);
		jumpQqIcon.setVisibility(View.GONE);
		/*******voice*********************/

	}

	private void initData() {
		// Extras default to gangs_type 1, post_type 0 and position 0. The first element of the
		// "topics" extra is itself cast to the topic list.
		gangsType = getIntent().getIntExtra("gangs_type", 1);
		postType = getIntent().getIntExtra("post_type", 0);
		topics = (List<Topic>) getIntent().getParcelableArrayListExtra("topics").get(0);

		position = getIntent().getIntExtra("position", 0);

		topic = topics.get(position);
		if (null != topic) {
			Log.i(logTag, "--------topic.getId()---------------- " + topic.getId() + "isTop" + topic.getTop());

			int topicId = topic.getId();

			// Pinned topics and four fixed topic ids show the jump icon and route its clicks to
			// clickListener.
			if (1 == topic.getTop() || topicId == 1891 || topicId == 6645 || topicId == 6649 || topicId == 6641) {
				ImageView jumpqqIcon = (ImageView) findViewById(IdRes.jump_qq_iv);
				jumpqqIcon.setVisibility(View.VISIBLE);
				jumpqqIcon.setOnClickListener(clickListener);
			}

			ApiClient client = new ApiClient();
			// The post content goes to commentCallback and the first reply page to sendHandler.
			// Both are requested only when the topic at position is non-null.
			client.getPostsContent(AppSession.getUserId(), topic.getId(), gangsType, postType, commentCallback);

			loadReplies();
		}

		displayConfig = new BitmapDisplayConfig();
		displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(this));

	}

	private void initListAndHeader() {
		// Order matters here. density must be read before refreshPhotoGrid sizes the grid, and
		// refreshPhotoGrid creates gridAdapter, which refreshList then uses. headView is inflated
		// with the context set in onCreate, but it is only added to the list by bindPostsContent.
		recorderButton = (Button) findViewById(IdRes.bt_recorder);
		playButton = (ImageView) findViewById(IdRes.bt_play);
		voiceProgress = (ProgressBar) findViewById(IdRes.progressBar1);
		barTitleText.setText("帖子正文");
		recorderButton.setOnTouchListener(new RecordTouchListener(this));
		
		playButton.setOnClickListener(new PlayRecordClickListener(this));
		density = getResources().getDimension(DimenRes.dp);
		
		selectImgScroll = (HorizontalScrollView) findViewById(IdRes.selectimg_horizontalScrollView);
		refreshPhotoGrid();
		headView = LayoutInflater.from(context).inflate(LayoutRes.kjb_news_detail_head, null);
		listView.setPullLoadEnable(true);
		listView.setAdapter(new ReplyListAdapter(this));
		listView.setXListViewListener(this);
		refreshList();

	}

	/********voice**************/
	final void refreshList() {
		// Called after reply data changes: sets pull-to-load from whether any replies exist, ends
		// the pull animations, stamps the refresh time and pauses image loading while the list
		// flings.
		if (replies.size() == 0) {
			listView.setPullLoadEnable(false);

		} else {
			listView.setPullLoadEnable(true);
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(FileUtils.getRefreshTime());
		listView.setOnScrollListener(new PauseOnScrollListener(bitmapUtils, false, true));
		if (needScrollToBottom) {
			// The last position is count − 1, which includes header and footer rows, so this lands
			// on the bottom of the list.
			listView.setSelection(listView.getCount() - 1);
			needScrollToBottom = false;
			sendProgress.setVisibility(View.GONE);

		}
		gridAdapter.notifyDataSetChanged();
	}

	final void startVoiceRecord() {
		// The state guard keeps a second press from starting a second recorder while one is
		// running. The dialog is shown before recording starts, and the record thread is started
		// last.
		if (voiceState != STATE_RECORDING) {
			voiceRecorder = new VoiceRecorder("voice");
			voiceState = STATE_RECORDING;
			showTalkDialog();
			voiceRecorder.start();
			voiceProgress.setVisibility(View.GONE);
			startRecordThread();
		}
	}

	final void stopVoiceRecord() {
		// Acts only while recording, and relies on talkDialog having been created by
		// startVoiceRecord.
		if (voiceState == NewsDetailActivity.STATE_RECORDING) {
			voiceState = NewsDetailActivity.STATE_STOPPED;
			if (talkDialog.isShowing()) {
				talkDialog.dismiss();
			}

			voiceRecorder.stop();
			voiceLevel = 0.0;

			if (voiceSeconds < minVoiceSeconds) {
				showVoiceTooShortToast();
				voiceState = STATE_IDLE;
			} else {
				// The player only has the recorded file set as its source and is released straight
				// away; it plays nothing here.
				MediaPlayer player = new MediaPlayer();
				File path = new File(Environment.getExternalStorageDirectory(), "duiakj/myvoice/voice.aac");
				try {
					player.setDataSource(path.getAbsolutePath());
				} catch (IllegalArgumentException e1) {
					e1.printStackTrace();
				} catch (SecurityException e1) {
					e1.printStackTrace();
				} catch (IllegalStateException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				
				player.release();
				voicePlayLayout.setVisibility(View.VISIBLE);
				voiceLayout.setVisibility(View.GONE);

				voiceTipIcon.setVisibility(View.VISIBLE);
				
				// The shown length is truncated, so 3.7 s reads "3″". This is the same mark that
				// bindPostsContent parses for post audio.
				voiceSecond = (int) voiceSeconds;
				
				voiceTimeText.setText(String.valueOf(voiceSecond) + "″");
			}
			
		}
	}

	/********voice**************/

	public String getPathFromUri(Uri uri) {
		String path = null;
		String uriPath = uri.toString();
		if (uriPath.contains("file://")) {
			path = uriPath.substring(7);
		} else {
			String[] strArray = { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(uri, strArray, null, null, null);
			int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(columnIndex);
		}
		return path;
	}

	public void sendComment() {
		// A user id of 0 means no session, so only the login tip is shown. replyUserId stays -1
		// unless a reply target is set.
		int userId = AppSession.getUserId();
		if(userId ==0){
			DateUtils.showLoginTip();
			return;
		}
		int replyUserId = -1;
		if (null != replyTo) {
			replyUserId = replyTo.getReplyUserId();
		}
		String content = responseEdit.getText().toString();
		// A visible voice or photo tip counts as content, so a reply with an empty text box is
		// still sent when a clip or photo is attached.
		if (!FileUtils.isEmpty(content) || voiceTipIcon.getVisibility() != View.GONE || photoTipIcon.getVisibility() != View.GONE) {
			sendProgress.setVisibility(View.VISIBLE);

			ApiClient client = new ApiClient();
			client.sendReply(AppSession.getUserId(), topic.getId(), content, replyUserId, sendHandler);
			DateUtils.hideSoftInput(this);
		} else {
			Toast.makeText(context, getString(StringRes.response_warn), Toast.LENGTH_SHORT).show();
		}
		
	}

	public boolean isPackageInstalled(Context context, String packegename) {

		PackageManager pm = context.getPackageManager();
		List<PackageInfo> packinfos = pm.getInstalledPackages(0);
		List<String> pName = new ArrayList<String>();
		if (packinfos != null) {
			for (int i = 0; i < packinfos.size(); i++) {
				pName.add(packinfos.get(i).packageName);
			}

		}
		return pName.contains(packegename);
	}

	public void toggleVoicePanel() {
		// Needs a session, like sendComment. Opening this panel closes both photo panels. A
		// visible voice tip means a clip is already recorded, so the playback row is toggled
		// instead of the recorder row.
		int userId = AppSession.getUserId();
		if(userId ==0){
			DateUtils.showLoginTip();
			return;
		}
		photoLayout.setVisibility(View.GONE);
		photoGridLayout.setVisibility(View.GONE);
		if (voiceTipIcon.getVisibility() == View.VISIBLE) {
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

	public void togglePhotoPanel() {
		// Mirror of toggleVoicePanel: it closes the voice panels. When photos are attached (tip
		// visible) it toggles the thumbnail grid; otherwise it toggles the picker row.
		int userId = AppSession.getUserId();
		if(userId ==0){
			DateUtils.showLoginTip();
			return;
		}
		voiceLayout.setVisibility(View.GONE);
		voicePlayLayout.setVisibility(View.GONE);
		if (photoTipIcon.getVisibility() == View.VISIBLE) {
			if (photoGridLayout.getVisibility() == View.VISIBLE) {
				photoGridLayout.setVisibility(View.GONE);

			} else {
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

	public void hideVoicePanel() {
		// Returns the voice area to the recorder view and hides the tip, so sendComment no longer
		// counts a voice clip.
		voicePlayLayout.setVisibility(View.GONE);
		voiceLayout.setVisibility(View.VISIBLE);
		voiceTipIcon.setVisibility(View.GONE);
	}

	public void pickPhoto() {
		// Request code 1 is handled in onActivityResult by reading the returned Uri.
		Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, 1);
	}

	/**
	 * Set by takePhoto. onActivityResult case 0 reads it, because the capture result is matched to
	 * this file rather than to the returned intent.
	 */
	private Uri photoUri;

	public void takePhoto() {
		// Without mounted external storage cameraFile stays null and no camera is started.
		// Otherwise the shot is written to a timestamped ".JPEG" file, and request code 0 is used.
		try {
			Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			String status = Environment.getExternalStorageState();
			File cameraFile = null;
			String sdCardDir = Environment.getExternalStorageDirectory().getPath() + "/duiakj/tempImage/";
			if (status.equals(Environment.MEDIA_MOUNTED)) { // 判断是否有SD卡
				File fileDir = new File(sdCardDir);
				if (!fileDir.exists()) {
					fileDir.mkdirs();
				}
				cameraFile = new File(sdCardDir + System.currentTimeMillis() + ".JPEG");

			}

			if (cameraFile != null) {
				photoUri = Uri.fromFile(cameraFile);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
				startActivityForResult(intent, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void openQqChat() {
		// App types 2, 7–9, and 1 or 5 each pick a different chat address; any other type returns
		// without doing anything. Without the package installed, a toast is shown instead.
		if (isPackageInstalled(context, "com.tencent.mobileqq")) {
			Uri uri=null;
			if (AppSession.getAppInfo().getApp_type() == 2) {
				 uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000001&version=2");
			} else if(AppSession.getAppInfo().getApp_type() == 7
					||AppSession.getAppInfo().getApp_type() == 8||AppSession.getAppInfo().getApp_type() == 9){
				uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000003&version=2");
			} else if(AppSession.getAppInfo().getApp_type() == 1||AppSession.getAppInfo().getApp_type() == 5){
				uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000002&version=2");

			} else {
				return;
			}
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(uri);
			startActivity(intent);
		} else {
			Toast.makeText(context, "安装腾讯QQ客户端方可开始咨询，抱歉", Toast.LENGTH_SHORT).show();
		}
	}

	public void refreshPhotoGrid() {

		gridAdapter = new SelectedImageAdapter(this, this);
		gridAdapter.setSelectedPosition(0);
		int photoNum = photoBitmaps.size();

		ViewGroup.LayoutParams params = photoGrid.getLayoutParams();
		int w = (int) (9.4f * density);
		w = w * photoNum;
		params.width = w;
		photoGrid.setLayoutParams(params);
		photoGrid.setColumnWidth((int) (9.4f * density));
		photoGrid.setStretchMode(GridView.NO_STRETCH);
		photoGrid.setNumColumns(photoNum);
		photoGrid.setAdapter(gridAdapter);
		ViewTreeObserver vto = selectImgScroll.getViewTreeObserver();
		final int finalW = w;
		// A new pre-draw listener is added to the scroll view on every call, and it receives the
		// full grid width.
		vto.addOnPreDrawListener(new PhotoGridPreDrawListener(this, finalW));
		// Any photo shows the grid and tip and hides the picker row. With none, the grid and tip
		// are hidden.
		if (photoNum > 0) {
			photoGridLayout.setVisibility(View.VISIBLE);
			photoLayout.setVisibility(View.GONE);
			photoTipIcon.setVisibility(View.VISIBLE);
		} else {
			photoGridLayout.setVisibility(View.GONE);
			photoTipIcon.setVisibility(View.GONE);
		}
	}

	public void loadReplies() {
		// Requests page pageIndex of size pageSize, with results going to sendHandler.
		ApiClient client = new ApiClient();

		client.getReplies(AppSession.getUserId(), topic.getId(), pageSize, pageIndex, sendHandler);
	}

	/**
	 * call this method within UI thread!!
	 */
	void showVoiceTooShortToast() {
		// Builds a centred toast with an icon and white text on a rounded background. It is shown
		// when a recording is shorter than minVoiceSeconds.
		Toast toast = new Toast(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(20, 20, 20, 20);
		ImageView image = new ImageView(this);
		
		image.setImageResource(DrawableRes.icon_chat_talk_no);
		TextView tv = new TextView(this);
		tv.setText("时间太短   录音失败");
		tv.setTextSize(14);
		tv.setTextColor(Color.WHITE);

		layout.addView(image);
		layout.addView(tv);
		layout.setGravity(Gravity.CENTER);

		layout.setBackgroundResource(DrawableRes.trans_round_bg);
		toast.setView(layout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	// picks the microphone level icon for the current recording volume
	void updateVoiceLevelIcon() {
		// Below 200 the icon is hidden. The ranges are open, so a level exactly on a bound such as
		// 1600, or at 28000 and above, keeps the previous image. For example, 5000 selects the
		// third image.
		if (voiceLevel < 200.0) {
			talkLogIcon.setVisibility(View.INVISIBLE);
		} else {
			talkLogIcon.setVisibility(View.VISIBLE);
		}
		if (voiceLevel > 200.0 && voiceLevel < 1600.0) {
			talkLogIcon.setImageResource(DrawableRes.voipic1_v_1);
		} else if (voiceLevel > 1600.0 && voiceLevel < 3200.0) {
			talkLogIcon.setImageResource(DrawableRes.voipic2_v_1);
		} else if (voiceLevel > 3200.0 && voiceLevel < 7000.0) {
			talkLogIcon.setImageResource(DrawableRes.voipic3_v_1);
		} else if (voiceLevel > 7000.0 && voiceLevel < 10000.0) {
			talkLogIcon.setImageResource(DrawableRes.voipic4_v_1);
		} else if (voiceLevel > 10000.0 && voiceLevel < 14000.0) {
			talkLogIcon.setImageResource(DrawableRes.voipic5_v_1);
		} else if (voiceLevel > 14000.0 && voiceLevel < 20000.0) {
			talkLogIcon.setImageResource(DrawableRes.voipic6_v_1);
		} else if (voiceLevel > 20000.0 && voiceLevel < 28000.0) {
			talkLogIcon.setImageResource(DrawableRes.voipic7_v_1);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 0 is the camera shot and code 1 a gallery pick, both refused once six paths are
		// held. Code 2 reloads the most recently saved path into a full bitmap and a thumbnail
		// without adding a path.
		switch (requestCode) {
		case 0:
			if (photoPaths.size() < 6) {
				if (resultCode == RESULT_OK) {
					addPhotoFromUri(photoUri);
				}
			}

			break;
		case 1:
			if (photoPaths.size() < 6) {
				if (resultCode == RESULT_OK) {
					if (null == data) {
						return;
					}
					Uri uri = data.getData();
					if (uri != null) {
						addPhotoFromUri(uri);
					}
				}
			}

			break;
		case 2:
			if (resultCode == RESULT_OK) {
				if (null == data) {
					return;
				}
				Bitmap bigBmp = BitmapLoader.loadBitmap(photoPaths.get(photoPaths.size() - 1));

				PhotoActivity.photos.add(bigBmp);
				Bitmap smallBmp = BitmapLoader.createThumbnail(480, 480, bigBmp, (int) (density * 1.6f));
				photoBitmaps.add(smallBmp);
				refreshPhotoGrid();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// isCollect is read before any views are bound so that bindPostsContent sees it. context
		// is assigned before initListAndHeader, which inflates the header with it.
		isCollect = getIntent().getIntExtra("isCellect", 0);
		/********voice**************/
		initViews();
		context = this;

		bitmapUtils = new BitmapUtils(context);
		displayConfig = new BitmapDisplayConfig();
		displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));

		headBitmapUtils = new BitmapUtils(context);
		headDisplayConfig = new BitmapDisplayConfig();
		headDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		headDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
		headDisplayConfig.setLoadingDrawable(getResources().getDrawable(DrawableRes.user));
		headDisplayConfig.setLoadFailedDrawable(getResources().getDrawable(DrawableRes.user));
		/********voice**************/
		initListAndHeader();
		initData();
		
		
		// Runs after initData, so for app types 3 and 4 it also hides a jump icon that initData
		// may have just shown.
		if(AppSession.getAppInfo().getApp_type() ==3||AppSession.getAppInfo().getApp_type() ==4){
			jumpQqIcon.setVisibility(View.GONE);
			rightBarText.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onDestroy() {
		// Stops playback, deletes the photo and cache directories, and recycles every thumbnail
		// and every bitmap in the static PhotoActivity.photos list before clearing all lists.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		FileUtils.deleteDir(FileUtils.PHOTO_DIR);
		FileUtils.deleteDir(FileUtils.CACHE_DIR);
		for (int i = 0; i < photoBitmaps.size(); i++) {
			photoBitmaps.get(i).recycle();
		}
		for (int i = 0; i < PhotoActivity.photos.size(); i++) {
			PhotoActivity.photos.get(i).recycle();
		}
		PhotoActivity.photos.clear();
		photoBitmaps.clear();
		photoPaths.clear();
		replies.clear();
		relatedTopics.clear();
		topics.clear();
		super.onDestroy();
	}

	@Override
	public void onLoadMore() {
		// The next page is replies.size()/pageSize + 1, bumped by one if that equals the current
		// page and never moved backwards. For example, 35 replies on page 2 gives 2, bumped to 3;
		// 40 replies gives 3; 0 replies with pageIndex 3 stays at 3.
		int lastPageIndex = pageIndex;
		pageIndex = replies.size() / pageSize + 1;
		if (lastPageIndex == pageIndex) {
			pageIndex++;
		}
		if (lastPageIndex > pageIndex) {
			pageIndex = lastPageIndex;
		}
		LogUtils.e("index--------------" + pageIndex);
		loadReplies();
	}

	@Override
	public void onPause() {
		// Ends the analytics page session begun in onResume and stops any playback.
		super.onPause();
		MobclickAgent.onPageEnd("详情NewsDetailActivity");
		MobclickAgent.onPause(this);
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				wasPlaying = false;
			} else {
				wasPlaying = false;
			}
		}
	}

	@Override
	public void onRefresh() {
		// Discards the draft: photos, voice panel state and text. It then recreates both image
		// loaders and their configs and reloads replies from page 1.
		photoBitmaps.clear();
		photoPaths.clear();
		PhotoActivity.photos.clear();
		refreshPhotoGrid();
		hideVoicePanel();
		bitmapUtils = new BitmapUtils(context);
		displayConfig = new BitmapDisplayConfig();
		displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
		headBitmapUtils = new BitmapUtils(context);
		headDisplayConfig = new BitmapDisplayConfig();
		headDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		headDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
		headDisplayConfig.setLoadingDrawable(getResources().getDrawable(DrawableRes.user));
		headDisplayConfig.setLoadFailedDrawable(getResources().getDrawable(DrawableRes.user));
		voiceLayout.setVisibility(View.GONE);
		responseEdit.setText("");
		pageIndex = 1;
		loadReplies();
	}

	@Override
	protected void onResume() {
		// Starts the analytics page session that onPause ends.
		super.onResume();
		MobclickAgent.onPageStart("详情NewsDetailActivity");
		MobclickAgent.onResume(this);
	}

}
