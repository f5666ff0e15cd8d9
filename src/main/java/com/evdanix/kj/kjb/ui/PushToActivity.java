/*
 * Shows one pushed topic, picked by the "push_id" extra, as the header of a pull-to-refresh reply
 * list, and lets a logged-in user answer with text, a voice clip or up to six photos. onCreate
 * binds the views, sets up two image loaders, then requests replies and the topic through
 * ApiClient, whose answers go to the DetailHandler and PushReplyHandler fields. Photos travel from
 * camera or gallery through onActivityResult and addPhotoFromUri into a saved PNG, a full bitmap
 * in PhotoActivity.photos and a thumbnail in bitmaps, which refreshPhotoGrid lays out. Recording
 * is driven by the touch listener through startRecording and finishRecording, sharing the static
 * recordState, recordSeconds and volume with the recording task.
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
import com.evdanix.kj.kjb.adapter.ImageListAdapter;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.entity.Replay;
import com.evdanix.kj.kjb.entity.Topic;
import com.evdanix.kj.kjb.entity.VersionInfo;
import com.evdanix.kj.kjb.util.BitmapLoader;
import com.evdanix.kj.kjb.util.DateUtils;
import com.evdanix.kj.kjb.util.FileUtils;
import com.evdanix.kj.kjb.util.VoiceRecorder;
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

/**
 * Detail page of a pushed topic: shows the topic and its replies, and lets the
 * user reply with text, voice or photos.
 */
public class PushToActivity extends Activity implements
		XListViewListener{
	public static final String TAG = PushToActivity.class.getSimpleName();

	/**
	 * 录音部分
	 */
	
	VoiceRecorder recorder;
	static int MAX_SIZE = 600;
	private static int MIN_SECONDS = 1;  // shortest recording seconds
	
	/**
	 * recordState moves from idle or stopped to recording in startRecording, then to stopped in
	 * finishRecording, or back to idle when the clip is shorter than MIN_SECONDS; these fields are
	 * static, so every instance of this page shares them.
	 */
	static int STATE_IDLE = 0, STATE_RECORDING = 1, STATE_STOPPED = 2;
	static int recordState = 0;  // recording state	  0:Idle, 1: In recording, 2: Stopped
	/**
	 * Read by finishRecording: 2.7 passes the 1-second minimum and is shown as "2″", while 0.6 is
	 * rejected as too short.
	 */
	static float recordSeconds = 0;
	/**
	 * Mapped to a level icon by updateVoiceIcon and reset to 0 once a recording stops.
	 */
	static double volume = 0;	//音量设定
	
	/**
	 * Its visibility doubles as the marker that a voice clip is ready: sendResponse,
	 * toggleVoicePanel and resetVoicePanel read or set it.
	 */
	ImageView voiceTipView;
	/**
	 * Visible exactly while refreshPhotoGrid has at least one thumbnail, so it also marks that
	 * photos are picked.
	 */
	ImageView photoTipView;
	private TextView voiceTimeView;
	
	HorizontalScrollView imageScroll;
	PhotoAdapter imageAdapter;
	int voiceSeconds;
	EditText responseEdit;
	private TextView barTitleView, barRightView;
	
	/**
	 * Shown by sendResponse and by loadTopic before the topic arrives; updateListView hides it
	 * when it scrolls to the bottom.
	 */
	ProgressBar sendProgress;		//转圈
	/**
	 * One ClickHandler shared by the bar, send, voice, photo, camera, gallery and chat buttons
	 * bound in initViews.
	 */
	private ClickHandler clickListener = new ClickHandler(this);
	
	/**
	 * Thumbnails shown in the photo grid; onDestroy recycles them, onRefresh only clears the list.
	 */
	public List<Bitmap> bitmaps = new ArrayList<Bitmap>();		//选中要发送到服务器的 照片数据
	/**
	 * Path of the saved PNG copy of each picked photo; its size is the six-photo limit checked in
	 * onActivityResult, and its last entry is re-decoded for request code 2.
	 */
	public List<String> imagePaths = new ArrayList<String>();	//选中要发送到服务器的 用户新建 照片数据
	List<Replay> replies = new ArrayList<Replay>();	
	List<Topic> topics = new ArrayList<Topic>();	
	/**
	 * pageIndex is 1-based; onLoadMore derives it from the number of loaded replies and onRefresh
	 * resets it to 1.
	 */
	int pageIndex = 1, pageSize = 20;
	/**
	 * With currentIndex, gives the title shown on the header's "next" link: the entry after
	 * currentIndex, if any.
	 */
	List<Topic> nextTopics = new ArrayList<Topic>();
	Topic topic;
	int currentIndex;
	int clickPosition = 0;
	/**
	 * Topic id read from the "push_id" extra in onCreate, 0 when the extra is absent; every topic,
	 * reply and send request uses it.
	 */
	int pushId = 0;
	private XListView listView;
	private View headView;
	BitmapUtils imageLoader;
	BitmapDisplayConfig imageConfig;
	/**
	 * Used only for the topic author's photo; its config shows the user drawable while loading and
	 * on failure.
	 */
	BitmapUtils avatarLoader;
	BitmapDisplayConfig avatarConfig;
	/**
	 * When set, sendResponse sends its getReplyUserId as the reply id; otherwise -1 is sent.
	 */
	Replay replyTarget;					//回复id
	/**
	 * Pixel value of the DimenRes.dp dimension, read in initRecorderAndList before the first
	 * refreshPhotoGrid; it scales the grid columns and thumbnails.
	 */
	private float density;
	/**
	 * Set by takePhoto to the file the camera writes into, and read when request code 0 returns.
	 */
	private Uri cameraUri;
	
	/**
	 * Consumed once by updateListView, which then jumps to the bottom, hides sendProgress and
	 * clears it.
	 */
	boolean scrollToBottom;
	/** When set, back only closes this page instead of opening the main page. */
	boolean isRun = false;
	/** When set, the bar's right button is hidden. */
	private boolean fromApp;
	/**
	 * Assigned in onCreate after initViews but before initRecorderAndList, which inflates the
	 * header with it.
	 */
	Context context;
	private ImageView qqJumpView;
	AnimationDrawable voiceAnimation;
	
 /**
  * A user id of 0 means nobody is logged in, so only the login tip is shown. The voice and photo
  * markers only decide whether a reply with empty text may go out; the call passes the text and
  * the reply id, and the answer goes to replyHandler.
  */
 public void sendResponse() {
		if (AppSession.getUserId() == 0) {
			// 请先登录！
			DateUtils.showLoginTip();
		} else {
			// -1 addresses the reply to the topic itself rather than to another reply.
			int replyId = -1;
			if (replyTarget != null) {
				replyId = replyTarget.getReplyUserId();
			}
			String content = responseEdit.getText().toString();
			if (FileUtils.isEmpty(content) && voiceTipView.getVisibility() == View.GONE && photoTipView.getVisibility() == View.GONE) {
				Toast.makeText(context, getString(StringRes.response_warn), Toast.LENGTH_SHORT).show();
			} else {
				sendProgress.setVisibility(View.VISIBLE);
				new ApiClient().sendReply(AppSession.getUserId(), pushId, content, replyId, replyHandler);
				DateUtils.hideSoftInput(this);
			}
		}
	}
 
 /**
  * 检查是否安装了指定的应用
  */
 public boolean isPackageInstalled(Context context,String packageName){
     // Copies every installed package name into a list and searches it, so the cost grows with the
     // number of installed apps; a null list from the package manager gives false.
     PackageManager pm = context.getPackageManager();
     List<PackageInfo> l = pm.getInstalledPackages(0);  
     List<String> res = new ArrayList<String>();  
     if (l!=null){
	     for (int i = 0; i < l.size(); i++) {
	         res.add(l.get(i).packageName);
	     }
     }
     return res.contains(packageName);
 }

	/**
	 * Closes the photo panels first so that only one composer panel is open; with a finished clip
	 * (tip visible) it toggles the playback panel, otherwise the recorder panel.
	 */
	public void toggleVoicePanel() {
		if (AppSession.getUserId() == 0) {
			//请先登录！
			DateUtils.showLoginTip();
		} else {
			photoLayout.setVisibility(View.GONE);
			photoGridLayout.setVisibility(View.GONE);
			
			if (voiceTipView.getVisibility() == View.VISIBLE) {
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
	 * Mirror of toggleVoicePanel: closes the voice panels, then toggles the grid of picked photos
	 * when any exist, or else the camera/gallery chooser.
	 */
	public void togglePhotoPanel() {
		if (AppSession.getUserId() == 0) {
			//请先登录！
			DateUtils.showLoginTip();
		} else {
			voiceLayout.setVisibility(View.GONE);
			voicePlayLayout.setVisibility(View.GONE);
			
			if (photoTipView.getVisibility() == View.VISIBLE) {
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
	}

	/**
	 * Drops the finished clip from the composer by hiding its tip and showing the recorder again;
	 * recordState is left as it is.
	 */
	public void resetVoicePanel() {
		voicePlayLayout.setVisibility(View.GONE);
		voiceLayout.setVisibility(View.VISIBLE);
		voiceTipView.setVisibility(View.GONE);
	}

	public void pickImageFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 1 is handled as a gallery pick in onActivityResult.
		startActivityForResult(intent, 1);
	}
	
	/**
	 * The camera is started only when external storage is mounted; the output file sits in
	 * duiakj/tempImage and is named by the current time in milliseconds. With no storage nothing
	 * is launched and no message is shown; request code 0 marks the result as a camera shot.
	 */
	public void takePhoto() {
		 try {   
			 Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   

			 Uri  imageUri;
			 File file = null;
	        String sdStatus = Environment.getExternalStorageState();   
	        if(sdStatus.equals(Environment.MEDIA_MOUNTED)) { //检测sd是否可用   
	            String path = Environment.getExternalStorageDirectory().getPath() + "/duiakj/tempImage/"; //拍照路径 
	            
	            File f = new File(path);
	            if (!f.exists()) {
	            	f.mkdirs();
	            }
	            file = new File(path + System.currentTimeMillis()+".JPEG");   
	        }   
	        if(file!=null) {   
	            //将文件转换成Uri   
	            imageUri = Uri.fromFile(file);  
	            cameraUri = imageUri;
	            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);   
	            startActivityForResult(intent, 0); // 拍照
	        }   
	    } catch (Exception e) {   
	        e.printStackTrace();   
	    } 
	}
	
	/**
	 * Opens a chat through the QQ client's mqqwpa link; app type 2 chooses the first link and
	 * every other type the second. Without that package only a toast is shown.
	 */
	public void openQqChat() {
		if (isPackageInstalled(context, "com.tencent.mobileqq")) {		// 检查是否安装相应的qq
	    	 Uri uri;
	    	 if (AppSession.getVersionInfo().getApp_type() == 2) {
	    		 uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=1000000001&version=2"); 	//职称帮
	    	 } else {
	    		 uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=1000000002&version=2"); 	//默认会计证帮
	    	 }
	    	 Intent it = new Intent();
	    	 it.setAction(Intent.ACTION_VIEW);
	    	 it.setData(uri);
	    	 startActivity(it);
		} else {
			Toast.makeText(context, "安装腾讯QQ客户端方可开始咨询，抱歉", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Refresh the grid with bitmap adapter.
	 */
	public void refreshPhotoGrid() {
		// A new adapter is built on each call, so the grid always reflects the current bitmaps
		// list.
		imageAdapter = new PhotoAdapter(bitmaps, this);
		imageAdapter.setSelectedPosition(0);
		
		int count = bitmaps.size();
		ViewGroup.LayoutParams params = photoGrid.getLayoutParams();
		// Column width is cast to int before being multiplied, so the row is exactly count columns
		// wide: with density 3, 9.4 × 3 = 28.2 becomes 28 px, and four photos give a 112 px grid
		// inside the horizontal scroll.
		params.width = (int) (9.4f * density) * count;
		photoGrid.setLayoutParams(params);
		photoGrid.setColumnWidth((int)(9.4f * density)); // 设置列表项宽
		photoGrid.setStretchMode(GridView.NO_STRETCH);
		photoGrid.setNumColumns(count);
		photoGrid.setAdapter(imageAdapter);
		
		final int realWidth = params.width;
		
		imageScroll.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener2(imageScroll, realWidth));
		
		// With no photos the grid and its tip are hidden, but the chooser panel is left in
		// whatever state it was.
		if (count > 0) {
			// 图片排列动作  photo_gv_ll
			photoGridLayout.setVisibility(View.VISIBLE);
			photoLayout.setVisibility(View.GONE);
			photoTipView.setVisibility(View.VISIBLE);
		} else {
			photoGridLayout.setVisibility(View.GONE);
			photoTipView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes: 0 comes back from takePhoto, 1 from pickImageFromGallery, 2 from another
		// screen that hands photos back.
		switch (requestCode) {
		case 0: // 拍照
			// The cap counts saved paths, so a seventh photo is ignored once six are held.
			if (imagePaths.size() < 6 && resultCode == RESULT_OK) {
				addPhotoFromUri(cameraUri);
			}
			break;
		case 1: // 图库
			if (imagePaths.size() < 6 && resultCode == RESULT_OK && data != null) {
				Uri photoUri = data.getData();
				if (photoUri != null) {
					addPhotoFromUri(photoUri);
				}
			}
			break;
		case 2: // 返回
			if (resultCode == RESULT_OK && data != null){
				// Relies on imagePaths holding at least one path; the last saved photo is decoded
				// again and added to both the shared photo list and the thumbnails.
				Bitmap bitmapzb = BitmapLoader.decodeFile(imagePaths.get(imagePaths.size() -1));
				PhotoActivity.photos.add(bitmapzb);
				Bitmap thumbnail = BitmapLoader.createThumbnail(480, 480, bitmapzb, (int) (density * 1.6f));
				bitmaps.add(thumbnail);
				refreshPhotoGrid();
			}
			break;
		}
	}
	
	/**
	 * The saved copy is named "photo" plus the current time in milliseconds. The full scaled
	 * bitmap goes to PhotoActivity.photos and a thumbnail to bitmaps, with density × 1.6 as the
	 * last createThumbnail argument (4 when density is 2.5).
	 */
	private void addPhotoFromUri(Uri fileUri) {
		try {
			String fname = "photo" + System.currentTimeMillis();
			if(!FileUtils.isDirExist("")){
				FileUtils.createDir("");
			}
            // Each added photo records its own path, named by the time it was added, so earlier
            // saves are kept.
            imagePaths.add(FileUtils.PHOTO_DIR + fname + ".png");
			
			Uri.parse("file:///sdcard/duiakj/formats/" +fname + ".png");
			String sourceStr = getPathFromUri(fileUri); //路径转码
			
			LogUtils.e("sourceStr------------" + sourceStr);
			
			Bitmap sourceBm = sourceStr == null ? null : BitmapLoader.decodeFile(sourceStr);
			// An image that cannot be read is dropped together with the path recorded for it.
			if (sourceBm == null) {
				imagePaths.remove(imagePaths.size() - 1);
				return;
			}
			Bitmap showBM = DateUtils.scaleBitmap(sourceBm, sourceBm.getWidth(), sourceBm.getHeight());
			    FileUtils.saveBitmap(showBM, fname);
			    PhotoActivity.photos.add(showBM);
			    
			Bitmap bitmap = BitmapLoader.createThumbnail(480, 480, showBM, (int) (density * 1.6f));
			bitmaps.add(bitmap);
			refreshPhotoGrid();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes this page; isRun only chooses whether the main page
		// is opened as well.
		super.onBackPressed();
		if (isRun) {
			closePage();
		} else {
			goToNavMain();
		}
	}

	/**
	 * Closes this page.
	 */
	final void closePage() {
		finish();
	}

	/**
	 * Opens the main page and closes this one.
	 */
	final void goToNavMain() {
		// Starts the main page explicitly with context, so context must already be set.
		Intent intent = new Intent(context, NavMainActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
	 * Handle post/topic detail response asynchronously.
	 */
	private Handler detailHandler = new DetailHandler(this);

	/**
	 * Handles the reply responses.
	 */
	Handler replyHandler = new PushReplyHandler(this);
	
	/**
	 * Binds the views and their click handlers.
	 */
	private void initViews() {
		setContentView(LayoutRes.kjb_activity_news_detail);
		
		listView = (XListView) findViewById(IdRes.news_detail_lv);								//回复列表  正文的下面
		voiceLayout = (LinearLayout) findViewById(IdRes.voice_ll);				//录音  llayout
		photoLayout = (LinearLayout) findViewById(IdRes.photo_ll);				//photo
		photoGrid = (GridView) findViewById(IdRes.noScrollgridview);						//photo
		photoGridLayout = (RelativeLayout) findViewById(IdRes.photo_gv_ll);		//选中之后图片排列
		voicePlayLayout = (LinearLayout) findViewById(IdRes.voice_play_ll);		//录音  发送内容
		voiceTipView = (ImageView) findViewById(IdRes.voice_bt_tip);
		photoTipView = (ImageView) findViewById(IdRes.photo_bt_tip);
		
		
		
		barRightView = (TextView) findViewById(IdRes.bar_right);
		barRightView.setOnClickListener(clickListener);
		responseEdit = (EditText) findViewById(IdRes.response_et);	//回复框
		voiceTimeView = (TextView) findViewById(IdRes.voice_time_tx);				//录音  时间
		barTitleView = (TextView) findViewById(IdRes.bar_title);
		sendProgress = (ProgressBar) findViewById(IdRes.progressBar2);			//转圈
		ImageView barBackView = (ImageView) findViewById(IdRes.bar_back);
		barBackView.setOnClickListener(clickListener);
		TextView sendView = (TextView) findViewById(IdRes.bt_send);
		sendView.setOnClickListener(clickListener);
		ImageView voiceView = (ImageView) findViewById(IdRes.voice_bt);
		voiceView.setOnClickListener(clickListener);
		ImageView photoView = (ImageView) findViewById(IdRes.photo_bt);
		photoView.setOnClickListener(clickListener);
		Button recordView = (Button) findViewById(IdRes.bt_repeat);
		recordView.setOnClickListener(clickListener);
		Button picView = (Button) findViewById(IdRes.bt_pics);
		picView.setOnClickListener(clickListener);
		Button cameraView = (Button) findViewById(IdRes.bt_camera);
		cameraView.setOnClickListener(clickListener);
		
		qqJumpView = (ImageView) findViewById(IdRes.jump_qq_iv);
		qqJumpView.setOnClickListener(clickListener);
	}

	private LinearLayout voiceLayout, photoLayout, voicePlayLayout;
	private GridView photoGrid;
	private RelativeLayout photoGridLayout;

	/**
	 * activity init  加载详情
	 */
	private void requestDetail() {
		ApiClient api = new ApiClient();
		api.getReplies(AppSession.getUserId(), pushId, pageSize, pageIndex, replyHandler);
		loadTopic();

		// BitmapUtils settings
		imageConfig = new BitmapDisplayConfig();
		imageConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		imageConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(this));
	}
	
	/**
	 * 放音线程
	 */
	private Thread playThread;
	
	/**
	 * 录音按钮
	 */
	private Button recordButton;

	/**
	 * Static playback flag; onPause clears it whether or not playback was running.
	 */
	static boolean playing = false; 
	/**
	 * 放音按钮
	 */
	private ImageView playButton;

	/**
	 * 录制旁边的进度条
	 */
	ProgressBar recordProgress;
	
	private ImageButton talkLog;
	TextView talkTextView;
	Dialog talkDialog;
	
	/**
	 * Order matters: density and imageScroll are set before refreshPhotoGrid, which needs both,
	 * and refreshPhotoGrid creates imageAdapter before updateListView notifies it.
	 */
	private void initRecorderAndList() {
		recordButton = (Button) findViewById(IdRes.bt_recorder);
		playButton = (ImageView) findViewById(IdRes.bt_play);
		recordProgress = (ProgressBar) findViewById(IdRes.progressBar1);
		
		barTitleView.setText("帖子正文"); // 帖子正文
		
		recordButton.setOnTouchListener(new PushRecordTouchListener(this));
		playButton.setOnClickListener(new PushPlayClickListener(this));
		// getDimension returns pixels, so density is the pixel size of the DimenRes.dp unit on
		// this screen.
		density = getResources().getDimension(DimenRes.dp);
		imageScroll = (HorizontalScrollView) findViewById(IdRes.selectimg_horizontalScrollView);
		refreshPhotoGrid();
		
		// topic view to add as header in XListView
		headView = LayoutInflater.from(context).inflate(LayoutRes.kjb_news_detail_head, null);
		
		// 配置listview
		listView.setPullLoadEnable(true); 				//第一次加载页面时  显示底部“正在加载 ”
		listView.setAdapter(new ReplyListAdapter(this));
		listView.setXListViewListener(this);
		updateListView();
	}
	
	/**
	 * 执行播放线程
	 */
	final void startPlayThread() {
		playThread = new Thread(playRunnable);
		playThread.start();
	}
	
	/**
	 * 开始录音
	 */
	final void startRecording() {
		if (recordState != STATE_RECORDING) {
			recorder = new VoiceRecorder("voice");
			recordState = STATE_RECORDING;
			
			showTalkDialog();
			recorder.start();
			recordProgress.setVisibility(View.GONE);
			
			startRecordThread();
		}
	}

	/**
	 * 执行录音线程
	 */
	private void startRecordThread() {
		recordThread = new Thread(recordRunnable);
		recordThread.start();
	}
	
	private Thread recordThread;
	
	/**
	 * Runnable that tracks the recording state.
	 */
	private Runnable recordRunnable = new RecordTask(this);

	/**
	 * 完成录制
	 */
	final void finishRecording() {
		// 在录制状态
		if (recordState == STATE_RECORDING) {
			recordState = STATE_STOPPED;
			
			if(talkDialog.isShowing()){
				talkDialog.dismiss();
			}
			recorder.stop();
			
			volume = 0.0;  // 在录制后，volume的值变为0
			
			if (recordSeconds >= MIN_SECONDS) {
				MediaPlayer mPlayer =new MediaPlayer();
				File f=new File(Environment.getExternalStorageDirectory(), "duiakj"+"/"+"myvoice"+"/"+"voice"+".aac");
				  try {
					mPlayer.setDataSource(f.getAbsolutePath());
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mPlayer.release();
			
				voicePlayLayout.setVisibility(View.VISIBLE);
				voiceLayout.setVisibility(View.GONE);
				
				voiceTipView.setVisibility(View.VISIBLE);
				voiceSeconds = (int) recordSeconds;
				voiceTimeView.setText(String.valueOf(voiceSeconds) + "″");
			} else {
				showTooShortToast();
				recordState = STATE_IDLE;
			}
		}
	}

	/**
	 * Show a warning toast message for short voice recording.
	 */
	void showTooShortToast() {
		Toast toast = new Toast(this);
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setPadding(20, 20, 20, 20);

		// 提示图标
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(DrawableRes.icon_chat_talk_no);

		// 提示文字
		TextView textView = new TextView(this);
		textView.setText("时间太短   录音失败");
		textView.setTextSize(14);
		textView.setTextColor(Color.WHITE);

		linearLayout.addView(imageView);
		linearLayout.addView(textView);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setBackgroundResource(DrawableRes.trans_round_bg);

		toast.setView(linearLayout);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	 MediaPlayer mediaPlayer;  

	/**
	 * Show post/topic detail information, such as audio, images and content,
	 * in the list header.
	 */
	final void bindTopicHead() {
		if (topic != null) {
			ImageView userPhotoView = (ImageView) headView.findViewById(IdRes.user_photo);
			if (FileUtils.isEmpty(topic.getUserImage())) {
				userPhotoView.setImageResource(DrawableRes.user);
			} else {
				avatarLoader.display(userPhotoView, 
						FileUtils.getImageUrl(topic.getUserImage(), "assets/user.png"), avatarConfig);
			}
			
			TextView userNameView = (TextView) headView.findViewById(IdRes.user_name);
			userNameView.setText(topic.getUsername());
			TextView timeView = (TextView) headView
					.findViewById(IdRes.time);
			timeView.setText(topic.getDate());
			TextView topicView = (TextView) headView
					.findViewById(IdRes.topic);
			topicView.setText(topic.getTitle());
			if (topic.getAudio() != null && topic.getAudio().length() > 0) {
				TextView voiceTxView = (TextView) headView
						.findViewById(IdRes.voice_tx);
				voiceTxView.setText(topic.getAudioSecond());
			}
			
			TextView contentView = (TextView) headView
					.findViewById(IdRes.content);
			ImageView headDetailImgView = (ImageView) headView.findViewById(IdRes.head_detail_img);
			ListViewForScrollView headDetailListView = (ListViewForScrollView) headView.findViewById(IdRes.head_detail_lv);
			
			String content = DateUtils.formatContent(topic.getContent());
			contentView.setText(content);
			if (content == null || "".equals(content)) {
				contentView.setVisibility(View.GONE);
			} else {
				contentView.setVisibility(View.VISIBLE);
			}
			
			// This local list of the topic's image URLs hides the field of the same name; the
			// user's picked photos are not touched here.
			List<String> imagePaths = topic.getImages();
			if (imagePaths != null && imagePaths.size() > 0) {
				//图片的适配器
				headDetailListView.setVisibility(View.VISIBLE);
				BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
		    	displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		    	displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
		    	displayConfig.setLoadingDrawable(context.getResources().getDrawable(DrawableRes.az_pic));
		  
		    	ImageListAdapter adapter = new ImageListAdapter(imagePaths, context, displayConfig);
		    	headDetailListView.setAdapter(adapter);
		    	headDetailListView.setOnItemClickListener(new PostImageItemClickListener(this, imagePaths));
			} else {
				headDetailImgView.setVisibility(View.GONE);
				headDetailListView.setVisibility(View.GONE);
			}
			
			ImageView voiceImageView = (ImageView) headView.findViewById(IdRes.new_img_ani);
			RelativeLayout voiceRLayout = (RelativeLayout) headView.findViewById(IdRes.voice_rl);
			voiceImageView.setImageResource(DrawableRes.play3);
			
			voiceRLayout.setOnClickListener(new PushVoiceClickListener(this, voiceImageView));
			
			// Bar width follows the clip length: "12″" is raised to 25, so 25/60 of 180dp, about
			// 150 px at 2 px per dp; "45″" gives 45/60, or 270 px. Text without ′ or ″ leaves the
			// rate at 0 and the width at 0.
			if (topic.getAudio() == null || "".equals(topic.getAudio())) {
				voiceRLayout.setVisibility(View.GONE);
			} else {
				voiceRLayout.setVisibility(View.VISIBLE);
				String audioSecond = topic.getAudioSecond();
				int minTime = 0;
				double widthRate = 0;
				if (!FileUtils.isEmpty(audioSecond)) {
					if (!audioSecond.contains("′") && audioSecond.contains("″")) {
						minTime = Integer.valueOf(audioSecond.substring(0, audioSecond.length() - 1));
						if (minTime < 30) {
							minTime = 25;
						}
						widthRate = minTime * 1.0 / 60;			//play 的长度差异表现
					} else if (audioSecond.contains("′")) {
						widthRate = 1;
					}
					// When the text contains ′, the clip is a minute or longer and the bar takes the
					// full 180dp.
					int width = (int) (widthRate * DateUtils.dip2px(context,180));
					int height = DateUtils.dip2px(context,45);
					voiceRLayout.setLayoutParams(new LinearLayout.LayoutParams(width,height));
				}
			}
			
			TextView zanImageView = (TextView) headView.findViewById(IdRes.detail_zan_count);
			zanImageView.setText(DateUtils.formatCount(topic.getUpNum()));
			
			TextView resImageView = (TextView) headView.findViewById(IdRes.detail_res_count);
			resImageView.setText(DateUtils.formatCount(topic.getReplyNum()));
			
			LinearLayout zanLayout = (LinearLayout) headView.findViewById(IdRes.zan);
			
			ImageView zanImageView2 = (ImageView) headView.findViewById(IdRes.zan_img);
			if (topic.getUpYet() == 1) {
				zanImageView2.setImageResource(DrawableRes.goodd_v_1);
			} else {
				zanImageView2.setImageResource(DrawableRes.good_v_a);
			}
			
			zanLayout.setOnClickListener(new ZanClickListener(this, zanImageView2, zanImageView));
			
			LinearLayout resLayout = (LinearLayout) headView.findViewById(IdRes.res);
			resLayout.setOnClickListener(new ResClickListener(this));
			
			LinearLayout next = (LinearLayout) headView.findViewById(IdRes.next_ll);
			// With exactly one entry in nextTopics there is nothing to move to, so the "next" link
			// is hidden.
			if (nextTopics.size() == 1) {
				next.setVisibility(View.GONE);
			} else {
				next.setVisibility(View.VISIBLE);
			}
				next.setOnClickListener(new NextClickListener(this));
				
			TextView nextTitleTextView = (TextView) headView.findViewById(IdRes.next_title);
			// The title comes from the entry after currentIndex; past the end of the list a fixed
			// prompt is shown instead.
			if (currentIndex + 1 < nextTopics.size() && nextTopics.get(currentIndex + 1) != null) {
				nextTitleTextView.setText(nextTopics.get(currentIndex + 1).getTitle() +  "    →");	
			} else {
				nextTitleTextView.setText("请返回再刷新几条吧～");
			}
			
			listView.addHeaderView(headView);
		}
	}

	/**
	 * Reads the push extras, sets up image loading and requests the topic.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The session's version info is replaced here with type 1 before the type checks below and
		// openQqChat read it.
		recordAppType(1);
		initViews();
		
		Intent intent = getIntent();
		pushId = intent.getIntExtra("push_id", 0);
		isRun = intent.getBooleanExtra("isRun", false);
		fromApp = intent.getBooleanExtra("isApp", false);
		
		context = this;
		
		imageLoader = new BitmapUtils(context);
    	imageConfig = new BitmapDisplayConfig();
    	imageConfig.setBitmapConfig(Bitmap.Config.RGB_565);
    	imageConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
    	
    	avatarLoader = new BitmapUtils(context);
    	avatarConfig = new BitmapDisplayConfig();
    	avatarConfig.setBitmapConfig(Bitmap.Config.RGB_565);
    	avatarConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
    	avatarConfig.setLoadingDrawable(getResources().getDrawable(DrawableRes.user));
    	avatarConfig.setLoadFailedDrawable(getResources().getDrawable(DrawableRes.user));

    	requestDetail();
		
		initRecorderAndList();
		
		if (fromApp) {
			barRightView.setVisibility(View.GONE);
		}
		
		// 不是会计证或者职称版，不显示回复和跳转
		if(AppSession.getVersionInfo().getApp_type() == 3 || 
				AppSession.getVersionInfo().getApp_type() == 4) {
			qqJumpView.setVisibility(View.GONE);
			barRightView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Stops playback, deletes the temporary folders and recycles the bitmaps.
	 */
	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
			}
		}
		FileUtils.deleteDir(FileUtils.PHOTO_DIR);
		FileUtils.deleteDir(FileUtils.CACHE_DIR);
	    
		for (int i = 0; i < bitmaps.size(); i++) {
			bitmaps.get(i).recycle();
		}
		for (int i = 0; i < PhotoActivity.photos.size(); i++) {
			PhotoActivity.photos.get(i).recycle();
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
		int index = pageIndex;
		
		pageIndex = replies.size() / pageSize + 1;
		
		if (index == pageIndex) {
			pageIndex ++;
		}
		if (index > pageIndex) {
			pageIndex = index;
		}
		LogUtils.e("index--------------" + pageIndex);
		loadTopic();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("详情NewsDetailActivity");
		MobclickAgent.onPause(this);
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				playing = false;
			} else {
				playing = false;
			}
		}
		
	}

	@Override
	public void onRefresh() {
		// Clears the picked thumbnails without recycling them, along with their paths and photos.
		bitmaps.clear();
		imagePaths.clear();
		PhotoActivity.photos.clear();
		refreshPhotoGrid();
		resetVoicePanel();
		
		imageLoader = new BitmapUtils(context);
		imageConfig = new BitmapDisplayConfig();
		imageConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		imageConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
		
		avatarLoader = new BitmapUtils(context);
	    avatarConfig = new BitmapDisplayConfig();
	    avatarConfig.setBitmapConfig(Bitmap.Config.RGB_565);
	    avatarConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
	    avatarConfig.setLoadingDrawable(getResources().getDrawable(DrawableRes.user));
	    avatarConfig.setLoadFailedDrawable(getResources().getDrawable(DrawableRes.user));
		
		voiceLayout.setVisibility(View.GONE);
		responseEdit.setText("");
		pageIndex = 1;
		loadTopic();
	}
	
	/**
	 * Fetch topic information from server.
	 */
	public void loadTopic() {
		// The topic is requested until it is set, with the progress bar that its reply hides;
		// after that, refresh and load-more request the replies of the current page, whose reply
		// stops the list's own refresh and load-more indicators.
		if (topic == null) {
			sendProgress.setVisibility(View.VISIBLE);
			ApiClient api = new ApiClient();
			api.getTopic(AppSession.getUserId(), pushId, detailHandler);
		} else {
			new ApiClient().getReplies(AppSession.getUserId(), pushId, pageSize, pageIndex, replyHandler);
		}
	}
	/**
	 * 通过type 记录下来当前的app,记录下来，
	 */
	private void saveAppInfo(String app_name, int app_type, boolean alone) {
		
		VersionInfo versionInfo = new VersionInfo();
		versionInfo.setApp_name(app_name);
		versionInfo.setApp_type(app_type);
		versionInfo.setAlone(alone);
		AppSession.setVersionInfo(versionInfo);
	}
	
	/**
	 * 通过type 记录下来当前的app
	 */
	private void recordAppType(int app_type) {
		if (app_type == 1) {
			saveAppInfo("会计证帮", app_type, true);
		} else if (app_type == 2) {
			saveAppInfo("会计职称帮", app_type, true);
		} else if (app_type == 5) {
			saveAppInfo("在职会计帮", app_type, true);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("详情NewsDetailActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * Update XListView (pull-down and loading-more views, etc.).
	 */
	final void updateListView() {
		if (replies.size() == 0) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime(FileUtils.getCurrentTime()); //刷新时间
		listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, false, true)); // 快速滑动时暂停图片加载
		
		if (scrollToBottom) {
			listView.setSelection(listView.getBottom());
			scrollToBottom = false;
			sendProgress.setVisibility(View.GONE);
		}
		imageAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 显示录音对话框
	 */
	private void showTalkDialog() {
		talkDialog = new Dialog(this, StyleRes.DialogStyle);
		talkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		talkDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		talkDialog.setContentView(LayoutRes.kjb_talk_layout);
		talkLog = (ImageButton) talkDialog.findViewById(IdRes.talk_log);
		talkTextView = (TextView) talkDialog.findViewById(IdRes.talk_tv);
		talkDialog.show();
		
	}
	/**
	 * 根据音量改变图标
	 */
	void updateVoiceIcon(){
		if(volume <200)
			talkLog.setVisibility(View.INVISIBLE);
		else
			talkLog.setVisibility(View.VISIBLE);
		if(volume>200&&volume<1600)
			 talkLog.setImageResource(DrawableRes.voipic1_v_1);
		else if(volume>1600&&volume<3200)
			 talkLog.setImageResource(DrawableRes.voipic2_v_1);
		else if(volume>3200&&volume<7000)
			talkLog.setImageResource(DrawableRes.voipic3_v_1); 
		else if(volume>7000&&volume<10000)
			talkLog.setImageResource(DrawableRes.voipic4_v_1); 
		else if(volume>10000&&volume<14000)
			talkLog.setImageResource(DrawableRes.voipic5_v_1); 
		else if(volume>14000&&volume<20000)
			talkLog.setImageResource(DrawableRes.voipic6_v_1); 
		else if(volume>20000&&volume<28000)
			talkLog.setImageResource(DrawableRes.voipic7_v_1); 
	}
	
	/**
	 * Play thread runnable.
	 */
	private Runnable playRunnable = new PlayTask(this);

	/**
	 * Get file uri, and reformat it to get file path.
	 */
	public String getPathFromUri(Uri contentUri) {
		String path = null;
		String uriText = contentUri.toString();
		if (uriText.contains("file://")) {
			path = uriText.substring(7);
		} else {
			String[] proj = { MediaStore.Images.Media.DATA };
			Cursor cursor = managedQuery(contentUri, proj, null, null, null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			path = cursor.getString(column_index);
		}
		return path;

	}
}
