/*
 * Plays back a recorded lesson through one player proxy that DuiaRecordPresenter supplies. Player
 * events arrive as EventBus messages on the main thread, and the handlers use them to keep the
 * seek bar, the time label, the play/pause icon, the chapter outline and the chat list in step.
 * create() starts a 120-second statistics timer, reads the intent extras and builds the presenter
 * and control interface. It then starts playback with startPlay when actionConfig holds action 256
 * or 128, and with startSite otherwise. Progress handlers keep recordPosition and recordDuration
 * in milliseconds, and the seek, resume, statistics and onStop broadcast code all read those
 * fields. The RECORDPLAYING and RECORDPLAYED flags decide whether the play button pauses, resumes
 * or restarts playback from zero.
 */
package com.evdanix.living_sdk.living;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.core.helper.EventStatUtil;
import com.evdanix.living_sdk.core.helper.LearnTimeTongji;
import duia.lorlevia.core.helper.ToastUtil;
import com.evdanix.living_sdk.core.utils.NetworkInfoUtil;
import com.evdanix.tool_core.utils.SpUtils;
import com.evdanix.living_sdk.living.cache.VideoTongji;
import com.evdanix.living_sdk.living.duiachat.ChapterInfo;
import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKBufferView;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKControlView;
import com.evdanix.living_sdk.living.ui.control.DuiaSDKPlayLoadingView;
import com.evdanix.living_sdk.living.ui.control.click.DuiaChooseInterface;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.record.DuiaRecordContract;
import com.evdanix.living_sdk.living.ui.record.DuiaRecordPresenter;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCOfflineMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordDGMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordFinishMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventCCRecordMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventDuiaRecordMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventRecordDGPosMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventRecordDGXNMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventRecordMsg;
import com.evdanix.living_sdk.living.ui.record.EventBusMsg.EventVodSiteMsg;
import com.evdanix.living_sdk.living.ui.record.RecordParams;
import com.evdanix.living_sdk.living.ui.record.chat.castchatbiz.VODFragmentContract;
import com.evdanix.living_sdk.living.util.LivingUtil;
import duia.living.sdk.core.helper.common.LivingUtils;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.bokecc.ccsskt.example.util.TimeCount;
import com.bokecc.ccsskt.example.mnclass.helper.commonhelper.TimeUtils;
import com.evdanix.living_sdk.living.util.VideoTongjiUtil;
import com.evdanix.tongji.helper.TongjiHelper;
import com.gensee.entity.DocInfo;
import com.gensee.entity.PageInfo;
import com.gensee.media.PlaySpeed;
import com.lidroid.xutils.exception.DbException;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 回放播放页
 */
@NBSInstrumented
public class RecordPlayActivity extends LivingSDKBaseActivity implements
		DuiaRecordContract.DuiaRecordView,
		VODFragmentContract.loadMoreClickListener,
		TimeCount.onTimeListener, TraceFieldInterface {

	/**
	 * Set from the "record_playurl" extra in initRecordBiz and passed to startPlay or startSite.
	 * It is static, so every instance reads and overwrites the same value. It is also stored as
	 * the class id of the VideoTongji row.
	 */
	public static String vodMsg;
	/**
	 * Static; filled from the "recordRoomId" intent extra in parametersInit.
	 */
	public static String webcastId;
	/**
	 * RECORDPLAYING is true while the player is running. RECORDPLAYED becomes true once playback
	 * reaches the end, and it makes playerControl and dg2ResetSeekPostion restart from zero
	 * instead of resuming.
	 */
	public boolean RECORDPLAYED, RECORDPLAYING;
	private String allTime;
	/**
	 * Both values are in milliseconds. A recordPosition of -1 means no position is known yet, and
	 * resumeRecord skips resuming and seeking while it stays -1.
	 */
	public int recordDuration = 0, recordPosition = -1;
	/**
	 * Chapter entries shown by outLineFragment. docSet and receiveCCDGMsg rebuild the list, and
	 * the progress handlers set each entry's play state from its page timestamp.
	 */
	public List<ChapterInfo> chapterList = new ArrayList<ChapterInfo>();
	/**
	 * Raw page list from EventCCRecordDGMsg. Its times are multiplied by 1000 when they are copied
	 * into chapterList, so they match recordPosition.
	 */
	public List<ReplayPageInfo> ccchapterList = new ArrayList<ReplayPageInfo>();
	/**
	 * One-shot timer created by countHiden. itsTimeToDo clears it after removing the overlay view.
	 */
	TimeCount timeCount;
	/**
	 * 2 when funcString contains "zmgx", otherwise 1. It is passed through countHiden to
	 * itsTimeToDo, where only type 1 also shows the small window again.
	 */
	public int TimeCountType;
	/**
	 * Index of the chapter whose timestamp exactly matches the page timestamp in receiveMsg type
	 * 10. When no chapter matches, it keeps its previous value.
	 */
	public int currentIndex;
	/**
	 * Control interface produced by chooseInterface. Its runtime type decides in vodPlayBiz
	 * whether the draggable small window is kept or hidden.
	 */
	DuiaSDKControlView.DuiaSDKControlInterface flag;
	private String TAG = "RecordPlayActivity";
	private boolean isChangeVod;
	private int record_type;

	/**
	 * True when actionConfig contains action 8.
	 */
	boolean otherClass = false;
	/**
	 * Read from the "CurrentLiveId" extra and copied into RecordParams.
	 */
	private String ccliveid;


	/**
	 * Built in vodPlayBiz during create(). Every handler that calls getPlayControlProxy()
	 * therefore depends on create() having run first.
	 */
	private DuiaRecordPresenter presenter;
	/**
	 * When there is no network and neither action 256 nor 128 is set, only a toast is shown.
	 * Otherwise the chat is reloaded up to recordPosition in LOADMORE mode, which resets the
	 * counters in linkRecordChat so the list is always redrawn.
	 */
	@Override
	public void onLoadMoreClick() {
		if (!LivingUtils.hasNetWorkConection(ctx) && !LivingVodHelper.containAction(actionConfig, 256) && !LivingVodHelper.containAction(actionConfig, 128)) {
			ToastUtil.show(getResources().getString(R.string.net_error_tip));
		}else {
			if (outLineFragment!=null&&outLineFragment.chatMsgList != null && outLineFragment.arrayList_Chat != null) {
				linkRecordChat(recordPosition, outLineFragment.chatMsgList, outLineFragment.arrayList_Chat, VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_LOADMORE);
			}
		}
	}

	/**
	 * Type 7 carries a play URL and type 9 carries an error code. Both are handled on the main
	 * thread because they change views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void VodSiteMsg(EventVodSiteMsg msg) {
		switch (msg.getType()) {
			case 7:
				// The loading view is appended after the player view, so it becomes child index 1.
				// receiveMsg types 1 and 4 check that index, and itsTimeToDo removes it later.
				player_container.addView(new DuiaSDKPlayLoadingView(ctx));
				view_can_drag_group.setVisibility(View.GONE);
				if (presenter.getPlayControlProxy()!=null){
					presenter.getPlayControlProxy().startPlay((String)msg.getObj());
				}
				// Marks when startPlay was issued for this URL.
				playTime = System.currentTimeMillis();
				break;
			case 9:
				if (presenter.getPlayControlProxy()!=null){
					// The error code is turned into a message by the proxy before the activity
					// finishes.
					ToastUtil.show(presenter.getPlayControlProxy().getErrMsg((Integer) msg.getObj(),ctx));
				}
				finish();
				break;

			default:
				break;
		}
	}

	/**
	 * CC回放章节列表消息
	 * 
	 * @param msg
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveCCDGMsg(EventCCRecordDGMsg msg) {
		// Rebuilds both chapter lists from the received page list. For example, a page time of 75
		// becomes a timestamp of 75000 ms. Every new entry starts in state 1, and dgxnUIReset then
		// refreshes the outline.
		if (msg != null&&msg.getArrayList()!=null) {
			Log.e("RecordPlayActivity", "receiveCCDGMsg:"+msg.getArrayList().size());
			ccchapterList.clear();
			chapterList.clear();
			ccchapterList.addAll(msg.getArrayList());
			for (int i = 0; i < ccchapterList.size(); i++) {
				ChapterInfo ch = new ChapterInfo();
				ch.setPageTimeStamp(ccchapterList.get(i).getTime()*1000);
				ch.setPageTitle(ccchapterList.get(i).getPageTitle());
				ch.setPlayState(1);
				chapterList.add(ch);
			}
			dgxnUIReset();
		}
	}

	/**
	 * 在线CC视频回调接收信息
	 * 
	 * @param msg
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveCCMsg(EventCCRecordMsg msg) {
		// Types 701 to 703 toggle the buffering view. Type 0 means the player is prepared, and
		// type 1 is a progress tick that also moves chapter states and syncs chat.
		switch (msg.getType()) {
		case 701:     //显示缓冲画面
			updateCachingProBar(true);
			break;
		case 702:       //隐藏缓冲画面
			updateCachingProBar(false);
			break;
		case 703:   //隐藏缓冲画面
			updateCachingProBar(false);
			break;
		case 0:        //准备完成
			// The player value is converted to int by going through a String. A duration beyond
			// int range would make parseInt throw NumberFormatException.
			recordDuration = Integer.parseInt(String.valueOf(msg.getPlayer().getDuration()));
			new_control_view.setTotalVodTime(recordDuration / 1000);
			// The seek bar works in milliseconds, while the total-time label and setTotalVodTime
			// take seconds.
			new_control_view.getPlaySeekBarView().setMax(recordDuration);
			allTime = TimeUtils.getTime(recordDuration / 1000);
			initPrepare();
			playInitSuccess();
			break;
		case 1:  //播放进度更改
			recordPosition = Integer.parseInt(String.valueOf(msg.getPlayer().getCurrentPosition()));
			new_control_view.getPlaySeekBarView().setProgress(recordPosition);
			String nowPlayTime = TimeUtils.getTime(recordPosition/1000);
			new_control_view.getPlayNowTime().setText(nowPlayTime + "/" + allTime);
			// The stop icon is shown only while more than 2000 ms remain. For example, position
			// 58500 in a 60000 ms video leaves 1500 ms, so the play icon is shown.
			if (recordPosition > 0 && (recordDuration - recordPosition) > 2000) {
				new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbstop));
			}else {
				new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbplay));
			}

			changeDGPosition();

			//同步聊天
			sliderVodChat();
			break;
		default:
			break;
		}
	}

	/**
	 * Chapters whose timestamp is at or before recordPosition get state 3, the last of them gets
	 * state 2, and later chapters get state 1. For example, timestamps 0, 60000 and 120000 at
	 * position 90000 give states 3, 2, 1. If no chapter qualifies, chapter 0 still ends as state
	 * 2.
	 */
	private void changeDGPosition(){
		if (chapterList.size()>0) {
			// This local variable hides the field currentIndex, so the index used by receiveMsg
			// type 10 is not changed here.
			int currentIndex = 0;
			int length = chapterList.size();
			for (int i=0; i<length; i++) {
				if (chapterList.get(i).getPageTimeStamp()<=recordPosition) {
					chapterList.get(i).setPlayState(3);
					currentIndex = i;
				}else {
					chapterList.get(i).setPlayState(1);
				}
			}
			chapterList.get(currentIndex).setPlayState(2);
			if (outLineFragment!=null) {
				outLineFragment.notifyData(chapterList);
			}
		}
	}

	/**
	 * 离线CC视频回调接收信息
	 *
	 * @param msg
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveCCOfflineMsg(EventCCOfflineMsg msg) {
		// Same handling as receiveCCMsg, but with type 2 for prepared and type 3 for progress, and
		// no buffering types.
		switch (msg.getType()) {
			case 2:  //准备完成
				recordDuration = Integer.parseInt(String.valueOf(msg.getPlayer().getDuration()));
				new_control_view.setTotalVodTime(recordDuration / 1000);
				new_control_view.getPlaySeekBarView().setMax(recordDuration);
				allTime = TimeUtils.getTime(recordDuration / 1000);
				initPrepare();
				playInitSuccess();
				break;
			case 3:  //播放过程进度更改
				recordPosition = Integer.parseInt(String.valueOf(msg.getPlayer().getCurrentPosition()));
				new_control_view.getPlaySeekBarView().setProgress(recordPosition);
				String nowPlayTime = TimeUtils.getTime(recordPosition/1000);
				new_control_view.getPlayNowTime().setText(nowPlayTime+"/"+allTime);
				if (recordPosition > 0 && (recordDuration - recordPosition) > 2000) {
					new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbstop));
				}else {
					new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbplay));
				}

				changeDGPosition();
				//同步聊天
				sliderVodChat();
				break;
			default:
				break;
		}
	}

	/**
	 * 准备完成后跳转到记录的播放进度
	 */
	private void initPrepare() {
		// Seeks back to the saved position only if it is positive and more than 3000 ms before the
		// end. For example, position 598000 in a 600000 ms video leaves 2000 ms, so playback
		// starts at 0. The saved position normally comes from resumeRecord.
		RECORDPLAYING = true;
		if (recordPosition > 0 && (recordDuration - recordPosition) > 3000) {
			if (presenter.getPlayControlProxy()!=null){
				presenter.getPlayControlProxy().seekTo(recordPosition);
			}
			new_control_view.getPlaySeekBarView().setProgress(recordPosition);
		} else {
			if (presenter.getPlayControlProxy()!=null){
				presenter.getPlayControlProxy().seekTo(0);
			}
			new_control_view.getPlaySeekBarView().setProgress(0);
		}
		Log.e("RecordPlayActivity", "ccrecord>>RecordPlayActivity>initPrepare>111");
	}

	/**
	 * CC播放完成回调
	 * 
	 * @param msg
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void ccVodFinish(EventCCRecordFinishMsg msg) {
		// The message type is forwarded to playerEnd.
		playerEnd(msg.getType());
	}

	/**
	 * 播放完成
	 * 
	 * @param what
	 */
	private void playerEnd(int what) {
		// Pins the position to the duration, so onStop reports isFinish 1 and the next press of
		// the play button restarts from zero.
		RECORDPLAYING = false;
		RECORDPLAYED = true;
		recordPosition = recordDuration;
	}
	/**
	 * 初始化视频
	 * @param msg
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void receiveMsg(final EventDuiaRecordMsg msg) {
		// Declared before the switch because type 10 uses it as the start of its loop.
		int i = 0;
		switch (msg.getType()) {
			case 1:    //准备完成
				// For type 1, obj1 carries the duration in milliseconds and obj carries an
				// optional document list.
				recordDuration = (Integer) msg.getObj1();
				new_control_view.setTotalVodTime(recordDuration/1000);
				new_control_view.getPlaySeekBarView().setMax(recordDuration);
				allTime = TimeUtils.getTime(recordDuration / 1000);
				if (msg.getObj()!=null) {
					docSet(msg.getObj());
				}
				dgxnUIReset();
				initPrepare();
				playInitSuccess();
				// The one-second removal timer starts only if the loading view added for type 7 is
				// still child 1.
				if (player_container.getChildAt(1) instanceof DuiaSDKPlayLoadingView){
					countHiden(TimeCountType );
				}
				resetVodUI(0 , smallWindeoWidth, smallWindeoHeight);
				break;
			case 2:  //播放过程进度更改
				recordPosition = (Integer) msg.getObj();
				new_control_view.getPlaySeekBarView().setProgress(recordPosition);
				String nowPlayTime = TimeUtils.getTime(recordPosition/1000);
				new_control_view.getPlayNowTime().setText(nowPlayTime+"/"+allTime);
				new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbstop));
				// The check compares whole seconds. For example, 598500/1000 = 598 against
				// 600000/1000 = 600 differs by 2, so playback counts as finished, the position is
				// pinned to the end and the player is paused.
				if (Math.abs(recordPosition/1000 - recordDuration/1000)<3) {
					recordPosition = recordDuration;
					new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbplay));
					RECORDPLAYING = false;
					RECORDPLAYED = true;
					if (chapterList.size()>0) {
						// The last chapter goes back to state 1 when playback ends.
						chapterList.get(chapterList.size() - 1).setPlayState(1);
					}
					presenter.getPlayControlProxy().pause();
				}
				sliderVodChat();
				break;
			case 3:     //视频缓冲
				// obj is a boolean that says whether buffering is shown.
				updateCachingProBar((boolean)msg.getObj());
				break;
			case 4:
				if (player_container.getChildAt(1) instanceof DuiaSDKPlayLoadingView){
					countHiden(TimeCountType );
				}
				resetVodUI(0 , smallWindeoWidth, smallWindeoHeight);
				break;
			case 5:
				// Type 5 removes the buffer view, not the loading view, when it sits at child 1.
				if (player_container.getChildAt(1) instanceof DuiaSDKBufferView){
					countHiden(TimeCountType);
				}
				break;
			case 10:    //根据当前页时间戳更新章节播放状态
				// Only an exact timestamp match marks a chapter as current (state 2). When nothing
				// matches, no chapter gets state 2 and currentIndex keeps its old value.
				int pageTimeStamp = (Integer) msg.getObj();
				int chapterCount = chapterList.size();
				for (; i<chapterCount; i++) {
					ChapterInfo ch = chapterList.get(i);
					if (ch.getPageTimeStamp() < pageTimeStamp) {
						chapterList.get(i).setPlayState(3);
					}else if (ch.getPageTimeStamp() == pageTimeStamp) {
						chapterList.get(i).setPlayState(2);
						currentIndex = i;
					}else {
						chapterList.get(i).setPlayState(1);
					}
				}
				if (outLineFragment!=null) {
					outLineFragment.setSelectedPosition(currentIndex, chapterList);
				}
				break;
			case 101:   //视频尺寸改变, 小窗高度固定为90dp并按比例计算宽度
				// The raw values are stored before the zero check, so a zero dimension stays in
				// the fields and the layout is left unchanged.
				smallWindeoWidth = (Integer) msg.getObj();
				smallWindeoHeight = (Integer) msg.getObj1();
				if (smallWindeoWidth == 0 || smallWindeoHeight == 0) {
					break;
				}else {
					int smallWindeoHeightTemC = (int) Math.ceil(LivingUtils.dip2px(ctx, 90));
					// Keeps the aspect ratio at a fixed height. For example, 1280x720 with 90dp
					// equal to 270 px gives a width of 1280*270/720 = 480.
					int smallWindeoWidthTemC = (smallWindeoWidth*smallWindeoHeightTemC)/smallWindeoHeight;
					smallWindeoHeight = smallWindeoHeightTemC;
					smallWindeoWidth = smallWindeoWidthTemC;
				}
				view_can_drag_group.resetLayoutParam(smallWindeoWidth, smallWindeoHeight);
				resetVodUI(0 , smallWindeoWidth, smallWindeoHeight);
				break;
			case 102:
				// Marks playback as ended without pinning recordPosition, unlike playerEnd.
				RECORDPLAYING = false;
				RECORDPLAYED = true;
				new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbplay));
				break;
			case 103:   //文档变化
				// The subscriber already runs on the main thread, so runOnUiThread executes the
				// block immediately.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						docSet(msg.getObj());
						dgxnUIReset();
					}
				});
				break;
			default:
				break;
		}
	}

	/**
	 * Skipped while the fragment's controlOneByOne flag is set. Otherwise the chat advances with
	 * recordPosition in ONEBYONE mode.
	 */
	private void sliderVodChat(){
		if (outLineFragment!=null&&!outLineFragment.controlOneByOne) {
			if (outLineFragment.chatMsgList != null && outLineFragment.arrayList_Chat != null) {
				linkRecordChat(recordPosition, outLineFragment.chatMsgList, outLineFragment.arrayList_Chat, VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_ONEBYONE);
			}
		}
	}

	/**
	 * Flattens every DocInfo into one chapter entry per page and copies the document fields onto
	 * each entry. Play states are left unset here. When outLineFragment is null, the list is only
	 * cleared. docs is cast to List<DocInfo>, so any other type throws ClassCastException.
	 */
	public void docSet(Object docs){
		if (chapterList!=null&&chapterList.size()>0) {
			chapterList.clear();
		}
		if (outLineFragment!=null) {
			if (docs!=null) {
				List<DocInfo> docInfoList =  (List<DocInfo>) docs;
				for (DocInfo info : docInfoList) {
					List<PageInfo>pageList = info.getPages();
					if (pageList!=null&&pageList.size()>0) {
						for (int i=0; i<pageList.size(); i++) {
							PageInfo p = pageList.get(i);

							ChapterInfo ch = new ChapterInfo();
							ch.setDocId(info.getDocId());
							ch.setDocName(info.getDocName());
							ch.setDocPageNum(info.getPageNum());
							ch.setDocType(info.getType());
							ch.setPageTimeStamp(p.getTimeStamp());
							ch.setPageTitle(p.getTitle());
							chapterList.add(ch);
						}
					}
				}
			}
		}
	}

	/**
	 * Pushes chapterList to the outline. If chapters exist, it posts EventRecordDGXNMsg(1) when
	 * action 512 is set without action 4, or when action 512 is absent and action 16384 is set.
	 */
	public void dgxnUIReset(){
		outLineFragment.notifyData(chapterList);
		if (chapterList!=null&&chapterList.size()>0) {
			if (LivingVodHelper.containAction(actionConfig,512) ) {
				if (!LivingVodHelper.containAction(actionConfig,4)) {
					EventBus.getDefault().post(new EventRecordDGXNMsg(1));
				}
			}else if (LivingVodHelper.containAction(actionConfig,16384) ){
				EventBus.getDefault().post(new EventRecordDGXNMsg(1));
			}
		}
	}

	/**
	 * 启动1秒计时, 结束后移除播放器上的加载视图
	 */
	public void countHiden(int statue) {
		// A single 1000 ms tick, after which itsTimeToDo receives statue as its type.
		timeCount = new TimeCount(1000, 1000);
		timeCount.setOnTimeFinish(this,statue);
		timeCount.start();
	}

	/**
	 * 重置视频布局
	 */
	public void resetVodUI(int windowStyle , int vodWindeoWidth,int vodWindeoHeight) {
		// Only portrait orientation is handled. In landscape, nothing changes.
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			//视频区高度为屏宽的10/16
			int height = (int) Math.ceil((getWindow().getWindowManager().getDefaultDisplay().getWidth() * 10) / 16);
			view_can_drag_group.setLimitHeight(height);
			chooseInterface.configureImpl(this, 1, living_video, view_can_drag_group, funcString, 0, allViewGroup);
			Log.e(TAG, "RecordPlayActivitysetLimitHeight" + height + ",,,," + living_video.getHeight());
			topHeight = height;
			// Places the small window flush right: the screen width minus the measured width of
			// the small view.
			lastX = (int) Math.ceil(getWindowManager().getDefaultDisplay().getWidth() - view_can_drag_group.getGsviewgroup_small().getWidth());
			Log.e(TAG,"RecordPlayActivityview_can_drag_group.getWidth()" + view_can_drag_group.getGsviewgroup_small().getWidth());
			lastY = (int) Math.ceil(topHeight);
			// Style 0 puts the window just below the video area, and style 2 moves it 50dp lower.
			// Any other style leaves its position as it was.
			if (windowStyle == 0) {
				view_can_drag_group.smallWindowXYUtils(lastX, lastY, null);
			}else if (2 == windowStyle){
				view_can_drag_group.smallWindowXYUtils(lastX, lastY + LivingUtils.dip2px(ctx, 50), null);
			}
		}
	}


	/**
	 * 按播放进度同步聊天消息
	 *
	 * @param player         播放进度
	 * @param list           完整集合
	 * @param list_Seconds   秒数集合
	 * @param vodChatLoadTay 操作的数值
	 */
	int lastCount;
	/**
	 * list_Seconds runs parallel to list. The binary search result is used as the exclusive end of
	 * the messages to show, and the adapter then receives at most the last ten of them.
	 */
	public void linkRecordChat(int player, List<DuiaChatMessage> list, List<String> list_Seconds, VODFragmentContract.view.VodChatLoadTay vodChatLoadTay) {
		// LOADMORE and SEEKTO reset lastCount, so the next check always redraws even if the
		// message count is unchanged.
		if (vodChatLoadTay == VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_LOADMORE ||
				vodChatLoadTay == VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_SEEKTO) {
			lastCount = 0;
			currentIndexP = -1;
		}
		ArrayList<String> arrayList = new ArrayList<String>();
		arrayList.addAll(list_Seconds);
		if (arrayList == null || arrayList.size() == 0) {
			return;
		} else {
			int position_p = LivingUtils.binarySearch(arrayList, player);
			// A result past the end of list skips the update, since subList would throw.
			if (position_p <= list.size()) {
				List<DuiaChatMessage> duiaChatMessagesAndControl = list.subList(0, position_p);
				// A redraw happens only when the visible count differs from the last drawn count.
				if (duiaChatMessagesAndControl.size() == 0 && lastCount == 0) {
					// 没有消息, 不刷新
				} else if (lastCount == duiaChatMessagesAndControl.size()) {
					// 消息数量未变, 不刷新
				} else {
					lastCount = duiaChatMessagesAndControl.size();
					if (duiaChatMessagesAndControl.size() > 10) {
						// For example, with 25 visible messages, entries 15 to 24 are shown and
						// currentIndexP becomes the index of the first equal element found for
						// entry 15.
						duiaChatMessagesAndControl = duiaChatMessagesAndControl.subList(duiaChatMessagesAndControl.size() - 10, duiaChatMessagesAndControl.size());
						currentIndexP = list.indexOf(duiaChatMessagesAndControl.get(0));
					}else {
						currentIndexP = -1;
					}
					outLineFragment.vodInitAdapter(duiaChatMessagesAndControl, VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_ONEBYONE,currentIndexP);
					// Scrolls to the bottom so the newest shown message is visible.
					outLineFragment.pulllist_vodchat.setSelection(duiaChatMessagesAndControl.size());
					arrayList.clear();
				}
			}
		}
	}

	/**
	 * Index in the full chat list of the first message handed to the adapter. It is -1 when ten or
	 * fewer messages are shown or after a reset.
	 */
	int currentIndexP = -1;

	/**
	 * The two UUIDs tag the public-course and class-course reports separately. The timer has no
	 * practical end and ticks every 120000 ms until leave() or tongji() cancels it.
	 */
	@Override
    public void create() {
		uuidTJ = UUID.randomUUID().toString();
		uuidTJAdd = UUID.randomUUID().toString();
		tongjiCount = new TimeCount(Long.MAX_VALUE, 120 * 1000);
		tongjiCount.setintervalCall(new TimeCount.intervalCall() {
			@Override
			public void intervalTime() {
				updateTime = System.currentTimeMillis();
				// Seconds since recommendStartTime, which resume() sets. For example, 125000 ms
				// gives 125.
				lookProgress = (int) (updateTime - recommendStartTime) / 1000;
				tongji();
				updateVideoTongji();
			}
		});
		// parametersInit runs before viewAndBizControl, because the presenter and play start need
		// the fields it reads from the intent.
		tongjiCount.start();
		parametersInit();
		viewAndBizControl();
    }


	/**
	 * Timestamp of the most recent statistics report, sent as its end time.
	 */
	private long updateTime;
	private long playTime;
	/**
	 * Viewing time in seconds, reported by tongji().
	 */
	private int lookProgress;
	/** 信息统计 */
	private TimeCount tongjiCount;
	private String uuidTJ;
	private String uuidTJAdd;
	private VideoTongji videoTongji;
	/**
	 * Stays -1 until initVideoTongji stores a row, and updates are skipped until then.
	 */
	private int videoTongjiId = -1;
	/**
	 * 更新课程视频的播放时间记录
	 */
	private void updateVideoTongji() {
		// Runs only for action 4 or 16. It writes the current time and the position in whole
		// seconds, with negative positions stored as 0. Database errors are swallowed.
		if (LivingVodHelper.containAction(actionConfig, 4) || LivingVodHelper.containAction(actionConfig, 16)) {
			try {
				if (videoTongjiId != -1) {
					videoTongji.setLastUpdateTime(System.currentTimeMillis());
					videoTongji.setPlayTime(recordPosition < 0 ? 0 : recordPosition/1000);
					VideoTongjiUtil.updateVideo(this, videoTongjiId, videoTongji);
				}
			} catch (DbException e) {}
		}
	}

	private void initVideoTongji(int recordPosition) {
		// Creates at most one row per instance, guarded by videoTongjiId. The type constant
		// depends on whether action 4 is set.
		if (LivingVodHelper.containAction(actionConfig, 4) || LivingVodHelper.containAction(actionConfig, 16)) {
			if(videoTongjiId == -1){
				videoTongji = new VideoTongji();
				videoTongji.setSkuId("" + skuId);
				videoTongji.setUserId("" + userId);
				videoTongji.setClassId("" + vodMsg);
				videoTongji.setLastUpdateTime(System.currentTimeMillis());
				videoTongji.setCreateTime(System.currentTimeMillis());
				videoTongji.setPlayTime(recordPosition < 0 ? 0 : recordPosition/1000);
				if(LivingVodHelper.containAction(actionConfig, 4)){
					videoTongji.setType(16711794);
				}else{
					videoTongji.setType(16711795);
				}
				try {
					videoTongjiId = VideoTongjiUtil.addVideo(this, videoTongji);
				} catch (DbException e) {}
			}
		}
	}
    
	private String title;
	private void parametersInit() {
		// Title from the shared transfer data.
		title = LVDataTransfer.getInstance().getLvData().title;
		webcastId = getIntent().getStringExtra("recordRoomId");
		ccliveid = getIntent().getStringExtra("CurrentLiveId");
		otherClass = LivingVodHelper.containAction(actionConfig, 8);
		PAGERSTATUE = 2;
	}
	/**
	 * 视图传递与控制
	 */
	private void viewAndBizControl() {
		// Order matters: vodPlayBiz creates the presenter, which initRecordBiz and fastPlayBiz
		// both use.
		vodPlayBiz();
		initRecordBiz();
		fastPlayBiz();
	}
	/**
	 * 播放视频控制
	 */
	private void fastPlayBiz() {
		// Wires the control bar's callbacks. The current orientation is passed so the bar can lay
		// itself out.
		new_control_view.setSeekBarControlInterface(new DuiaSDKControlView.DuiaSDKSeekBarControlInterface() {
			@Override
			public void btnControl(View v) {
				playerControl();
			}

			@Override
			public void speedControl(PlaySpeed playSpeed, float width) {
				if (presenter.getPlayControlProxy()!=null)
					presenter.getPlayControlProxy().setSpeed(playSpeed,null,width);
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The progress is in milliseconds, since the seek bar maximum is recordDuration.
				int currentPosition = seekBar.getProgress();
				// With action 256 or 128, the drag always seeks and marks playback as running. If
				// playback had already finished, an EventRecordDGPosMsg asks dg2ResetSeekPostion
				// to reload the video.
				if (LivingVodHelper.containAction(actionConfig,256) || LivingVodHelper.containAction(actionConfig,128)) {
					if (presenter.getPlayControlProxy()!=null){
						presenter.getPlayControlProxy().seekTo(currentPosition);
					}
					RECORDPLAYING = true;
					if (RECORDPLAYED) {
						EventBus.getDefault().post(new EventRecordDGPosMsg(currentPosition));
					}
				}else {
					if (presenter.getPlayControlProxy()!=null){
						presenter.getPlayControlProxy().seekTo(currentPosition);
					}
					// Dragging exactly to the end counts as finished and pauses. Otherwise, a
					// finished video is reloaded through EventRecordDGPosMsg and an unfinished one
					// resumes.
					if (currentPosition == recordDuration) {
						RECORDPLAYED = true;
						RECORDPLAYING = false;
						if (presenter.getPlayControlProxy()!=null){
							presenter.getPlayControlProxy().pause();
						}
						new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbplay));
					}else {
						if (RECORDPLAYED) {
							EventBus.getDefault().post(new EventRecordDGPosMsg(currentPosition));
							RECORDPLAYING = true;
						}else {
							RECORDPLAYING = true;
							RECORDPLAYED = false;
							if (presenter.getPlayControlProxy()!=null){
								presenter.getPlayControlProxy().resume();
							}
							new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbstop));
						}
					}
					// The chat is resynced with SEEKTO from recordPosition, which the next
					// progress event updates to the new place.
					if (outLineFragment!=null&&outLineFragment.chatMsgList != null && outLineFragment.arrayList_Chat != null) {
						linkRecordChat(recordPosition, outLineFragment.chatMsgList, outLineFragment.arrayList_Chat, VODFragmentContract.view.VodChatLoadTay.VOD_CHATLISTADAPTER_SEEKTO);
					}
					if(outLineFragment!=null) {
						// Re-enables automatic chat syncing in sliderVodChat.
						outLineFragment.controlOneByOne = false;
					}
				}
			}

			@Override
			public void onFastTrackingUp(SeekBar seekBar, int currentPosition) {
				// This callback gives its position in seconds, so it is scaled to milliseconds for
				// seekTo.
				if (presenter.getPlayControlProxy()!=null){
					presenter.getPlayControlProxy().seekTo(currentPosition*1000);
				}
				RECORDPLAYING = true;
			}

			@Override
			public void getPlayerCurrentPosition(DuiaSDKControlView.PlayerPositionCallBack playerPositionCallBack) {
				// Reports the position in whole seconds.
				playerPositionCallBack.currentPositionCallBack(recordPosition/1000);
			}
		}, getResources().getConfiguration().orientation);
	}

	/**
	 * 初始化回放
	 */
	private void vodPlayBiz() {
		Log.e("RecordPlayActivity", "ccrecord>>RecordPlayActivity>vodPlayBiz>111");
		String functionName = this.funcString;
		// "zmgx" in funcString selects timer type 2 and a control mode that also removes the
		// slides.
		TimeCountType = 1;
		if(StringUtils.subStrNull(functionName).contains("zmgx")){
			TimeCountType = 2;
		}
		// Runs before the presenter is built from this view, whose getRecordParams() returns these
		// parameters.
		initRecordParams();
		presenter = new DuiaRecordPresenter(this,this,actionConfig);
		Log.e("RecordPlayActivity", "ccrecord>>RecordPlayActivity>vodPlayBiz>222");
		if (StringUtils.subStrNull(functionName).contains("zmgx")) {
			chooseInterface = new DuiaChooseInterface("removeMack&removePPT");
		}else {
			chooseInterface = new DuiaChooseInterface("removeMack");
		}
		flag = chooseInterface.produceImpl(this,presenter.getPlayControlProxy(),view_can_drag_group, liveId);
		Log.e("RecordPlayActivity", "ccrecord>>RecordPlayActivity>vodPlayBiz>333");
		new_control_view.setControlInterface(flag);
		new_control_view.setMainViewInterface(presenter.getPlayControlProxy());
		// Only the All or Mack control interfaces keep the draggable small window. Any other
		// interface hides it.
		if (flag instanceof DuiaSDKControlView.DuiaSDKAllInterface||flag instanceof DuiaSDKControlView.DuiaSDKMackInterface){
			view_can_drag_group.setResOtherInterface(new_control_view);
			Log.e("RecordPlayActivity", "ccrecord>>RecordPlayActivity>vodPlayBiz>444");
		}else {
			view_can_drag_group.setVisibility(View.GONE);
			Log.e("RecordPlayActivity", "ccrecord>>RecordPlayActivity>vodPlayBiz>555");
		}
		Log.e("RecordPlayActivity", "ccrecord>>RecordPlayActivity>vodPlayBiz>666");
	}

	private RecordParams recordParams;
	private void initRecordParams() {
		// Collects the views, ids and user data from the activity and the shared transfer data
		// into one object for the presenter.
		recordParams = new RecordParams();
		recordParams.setTimeCountType(TimeCountType);
		recordParams.setPlayer_container(player_container);
		recordParams.setView_can_drag_group(view_can_drag_group.getGsviewgroup_small());
		recordParams.setVodId(vodMsg);
		recordParams.setCcliveid(ccliveid);
		recordParams.setCcRecordId(LVDataTransfer.getInstance().getLvData().vodccRecordId);
		recordParams.setUserName(nickName);
		recordParams.setCcPlayPass(LVDataTransfer.getInstance().getLvData().play_pass);
		recordParams.setUserId(userId);
		recordParams.setNew_control_view(new_control_view);
	}

	private void initRecordBiz() {
		Intent recordIntent = getIntent();
		// Both branches read the same extra. Actions 256 and 128 start the URL directly with
		// startPlay, and every other case goes through startSite.
		if (LivingVodHelper.containAction(actionConfig, 256) || LivingVodHelper.containAction(actionConfig, 128)) {
			vodMsg = getIntent().getStringExtra("record_playurl");
			if (presenter.getPlayControlProxy()!=null){
				presenter.getPlayControlProxy().startPlay(vodMsg);
			}
			Log.e("RecordPlayActivity", "ccrecord>>RecordPlayActivity>initRecordBiz>222");
		} else {
			vodMsg = recordIntent.getStringExtra("record_playurl");
			Log.e("RecordPlayActivity", "ccrecord>>RecordPlayActivity>initRecordBiz>000");
			if (presenter.getPlayControlProxy() != null) {
				presenter.getPlayControlProxy().startSite(vodMsg);
			}
			Log.e("RecordPlayActivity", "ccrecord>>RecordPlayActivity>initRecordBiz>111");
		}
	}

	/**
	 * Restarts the current URL for any request or result code and stamps playTime again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (presenter.getPlayControlProxy()!=null){
			presenter.getPlayControlProxy().startPlay(vodMsg);
		}
		playTime = System.currentTimeMillis();
	}

	/**
	 * Style 0 resolves to layout style 2 when dg_portrait is 0 and to style 0 otherwise. Style 2
	 * maps to 2, and any other style does nothing.
	 */
	@Override
	protected void setPlayerHightUI(int windowStyle) {

		if (0 == windowStyle){

			if (dg_portrait == 0){
				resetVodUI(2 , smallWindeoWidth, smallWindeoHeight);
			}else {
				resetVodUI(0 , smallWindeoWidth, smallWindeoHeight);
			}

		}else if (2 == windowStyle){
			resetVodUI(2 , smallWindeoWidth, smallWindeoHeight);
		}
	}

	@Override
	public void resume() {
		// A failure while hiding the keyboard is ignored.
		try {
			LivingUtil.hiddenInput(RecordPlayActivity.this);
		}catch (Exception e){

		}
		// Starts a new viewing interval for the statistics.
		recommendStartTime = System.currentTimeMillis();

		// The listener removes itself on the first layout pass. By then the small view has a
		// measured width, which resetVodUI needs to compute lastX.
		view_can_drag_group.getGsviewgroup_small().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				view_can_drag_group.getGsviewgroup_small().getViewTreeObserver().removeGlobalOnLayoutListener(this);
				setPlayerHightUI(0);
			}
		});
		initPager();
		resumeRecord();
	}

	/**
	 * Pauses the player and broadcasts the learning record for this lesson, with all progress
	 * values in seconds.
	 */
	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
		super.onStop();
		if (presenter.getPlayControlProxy()!=null){
			presenter.getPlayControlProxy().pause();
		}
		Log.e("RecordPlayActivity", "RecordPlayActivity>>onStop1111111");
		RECORDPLAYING = false;
		Intent intent = new Intent();
		intent.setAction("com.evdanix.living.intent.courserecord");
		// Packages whose name contains "lorlevia" report studentId; all others report userId.
		intent.putExtra("studentId", this.getPackageName().contains("lorlevia") ? studentId : userId);
		intent.putExtra("classId", classId);
		intent.putExtra("courseId", courseId);
		intent.putExtra("lastVideoLength", recordDuration/1000);
		//最大观看进度
		int lastMaxProgress = LVDataTransfer.getInstance().getLvData().lastMaxProgress;
		// Keeps the larger of the stored maximum and the current position. For example, a stored
		// 100 and a position of 250000 ms give 250. The result is then capped at the video length.
		if (lastMaxProgress > 0) {
			if (lastMaxProgress < recordPosition/1000) {
				lastMaxProgress = recordPosition/1000;
			}
		}else {
			lastMaxProgress = recordPosition/1000;
		}
		if (lastMaxProgress > recordDuration/1000) {
			lastMaxProgress = recordDuration/1000;
		}
		// Stopping at the end, or within 300 seconds of the end of a video longer than 300
		// seconds, reports the lesson as finished and sets the maximum progress to the full
		// length. For example, 3500 s of a 3700 s video counts as finished.
		if(recordDuration > 0 && (recordPosition >= recordDuration
				|| (recordDuration/1000 > 300 && Math.abs(recordPosition / 1000 - recordDuration/1000) < 300))){
			intent.putExtra("isFinish", 1);
			lastMaxProgress = recordDuration/1000;
		}else{
			intent.putExtra("isFinish", 0);
		}

		intent.putExtra("watchProgress", recordPosition/1000);
		intent.putExtra("lastMaxProgress", lastMaxProgress);
		// 1 when action 8 is set.
		int isSitIn = 0;
		if (LivingVodHelper.containAction(actionConfig, 8)) {
			isSitIn = 1;
		}

		intent.putExtra("userId", userId);
		intent.putExtra("courseName",courseName);
		intent.putExtra("chapterName",chapterName);
		intent.putExtra("isSitInOnLesson", isSitIn);
		intent.putExtra("notShowInLearnRecord", LivingVodHelper.containAction(actionConfig, 32768));
		sendBroadcast(intent);
		Log.e("RecordPlayActivity", "RecordPlayActivity>>onStop222222");
	}

	/**
	 * Posts EventVodSiteMsg type 4 before leave() releases the player and sends the final
	 * statistics.
	 */
	@Override
	public void destroy() {
		Log.e("RecordPlayActivity", "RecordPlayActivity>>destroy11111");
		EventBus.getDefault().post(new EventVodSiteMsg(4,null));
		leave();
	}

	/**
	 * Acts only while the control view is visible. Style 1 shows the small window and calls
	 * windowL2P, and any other style calls windowP2L.
	 */
	@Override
	protected void onWindowChange(int windowStyle) {

		if(new_control_view.getVisibility() == View.VISIBLE){
			if (windowStyle == 1) {
				view_can_drag_group.setVisibility(View.VISIBLE);
				if (presenter.getPlayControlProxy()!=null){
					Log.e("RecordPlayActivity", "onWindowChange>>>>windowL2P");
					presenter.getPlayControlProxy().windowL2P(RecordPlayActivity.this,0,0);
				}
			}else{
				if (presenter.getPlayControlProxy()!=null){
					Log.e("RecordPlayActivity", "onWindowChange>>>>windowP2L");
					presenter.getPlayControlProxy().windowP2L(RecordPlayActivity.this,0,0);
				}
			}
		}
	}

	/**
	 * In landscape, Back first returns to portrait. Only a press in portrait stops the player and
	 * finishes.
	 */
	@Override
	public void onBackPressed() {
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}else {
			if (presenter.getPlayControlProxy()!=null){
				presenter.getPlayControlProxy().stop();
			}
			finish();
		}
	}

	/**
	 * 恢复视频进度
	 */
	private void resumeRecord() {
		// When the player is stopped and a position is known, playback resumes and seeks back,
		// except at the very end, where a toast is shown instead.
		if(!RECORDPLAYING && recordPosition != -1){
			if (presenter.getPlayControlProxy()!=null){
				presenter.getPlayControlProxy().resume();
			}
			if (recordPosition != recordDuration) {
				if (presenter.getPlayControlProxy()!=null){
					presenter.getPlayControlProxy().seekTo(recordPosition);
				}
			}else {
				ToastUtil.show(getString(R.string.record_end_tip));
			}
		}
		int lastProgress = LVDataTransfer.getInstance().getLvData().lastProgress;
		int lastVideoLength = LVDataTransfer.getInstance().getLvData().lastVideoLength;
		// Stored progress and length are in seconds and are scaled to milliseconds. For example,
		// lastProgress 120 becomes 120000. They replace the current values and create the
		// statistics row.
		if(lastProgress != 0 && lastVideoLength != 0){
			recordPosition = Math.abs(lastProgress * 1000);
			recordDuration = Math.abs(lastVideoLength * 1000);
			initVideoTongji(recordPosition);
		}
	}
	/**
	 * 视频载入成功后的播放
	 */
	public void playInitSuccess() {
		// Skipped while finishing. The loading view is nulled after the first success, so the
		// guide overlays can appear only once per instance.
		if (!isFinishing()){
			isFirstComeIn = true;
			RECORDPLAYING = true;

			if (duia_loading_view != null) {
				duia_loading_view.setVisibility(View.GONE);
				duia_loading_view = null;
				final SpUtils spUtils = new SpUtils(this.getApplicationContext() , "vod_sp");
				final ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
				final View coverView_switch = View.inflate(this,R.layout.duia_living_layout_coverswitch,null);
				final View coverView_fast = View.inflate(this,R.layout.duia_living_layout_coverfast,null);
				View coverView_fast_iv = coverView_fast.findViewById(R.id.iv_fast);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverView_fast_iv.getLayoutParams();
				// The fast-play guide image matches the video area height of width*10/16.
				lp.height = (int) Math.ceil((getWindow().getWindowManager().getDefaultDisplay().getWidth() * 10) / 16);
				coverView_switch.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						rootView.removeView(coverView_switch);
						rootView.addView(coverView_fast);
						spUtils.put("firstVIPVodPlay",false);
						NBSEventTraceEngine.onClickEventExit();
					}
				});
				coverView_fast.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NBSEventTraceEngine.onClickEventEnter(v, this);
						rootView.removeView(coverView_fast);
						spUtils.put("firstFastPlay",false);
						NBSEventTraceEngine.onClickEventExit();
					}
				});
				// The switch guide shows while the "firstVIPVodPlay" flag is true. Tapping it
				// stores false and replaces it with the fast guide, which shows on its own only
				// while "firstFastPlay" is true.
				if(spUtils.getBoolean("firstVIPVodPlay" , true)){
					rootView.addView(coverView_switch);
				}else if(spUtils.getBoolean("firstFastPlay" , true)){
					rootView.addView(coverView_fast);
				}
			}
			// In "zmgx" mode, EventRecordDGXNMsg(2) is posted for action 512, or
			// EventRecordDGXNMsg(0) for action 2048 when 512 is absent.
			if (StringUtils.subStrNull(funcString).contains("zmgx")) {
				if (LivingVodHelper.containAction(actionConfig,512)) {
					EventBus.getDefault().post(new EventRecordDGXNMsg(2));
				}else if (LivingVodHelper.containAction(actionConfig,2048) ){
					EventBus.getDefault().post(new EventRecordDGXNMsg(0));
				}
			}
		}
	}


	/**
	 * With no network outside actions 256 and 128, only a toast is shown. The loading bar appears
	 * only while the video view is visible.
	 */
	public void updateCachingProBar(boolean is) {
		if (!LivingUtils.hasNetWorkConection(ctx) && !LivingVodHelper.containAction(actionConfig,256) && !LivingVodHelper.containAction(actionConfig,128)) {
			ToastUtil.show(getString(R.string.net_error_tip));
		} else {
			if (is) {
				if (living_video.getVisibility() == View.VISIBLE) {
					if (lin_v_loading.getVisibility()!=View.VISIBLE) {
						lin_v_loading.setVisibility(View.VISIBLE);
					}
				}
			} else {
				lin_v_loading.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 事件监听
	 * @param v
	 */
	@Override
	public void click(View v) {
		// Handles the close, notification and back views by id.
		if (v.getId() == R.id.close_loading) {
			finish();
		}else if (v.getId() == R.id.xiaoneng_tongzhi) {
			xiaoneng_tongzhi.setVisibility(View.GONE);
			total = 0;
			// Logs a statistics event for the notification tap.
			EventStatUtil.onEvent(ctx,skuId,"回放咨询", "回放通知");
		}else if (v.getId() == R.id.living_back) {
			onBackPressed();
		}
	}

	/**
	 * 播放与暂停
	 */
	private void playerControl() {
		// Playing pauses. A finished video is restarted from zero, and a stopped one resumes. Both
		// latter paths end with the stop icon and RECORDPLAYING set.
		if (RECORDPLAYING) {
			if (presenter.getPlayControlProxy()!=null){
				presenter.getPlayControlProxy().pause();
			}
			RECORDPLAYING = false;
			new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbplay));
		} else {
			if (RECORDPLAYED) {
				// Announces the restart on the bus before the player reloads the URL.
				EventBus.getDefault().post(new EventRecordMsg(9,vodMsg));
				if (presenter.getPlayControlProxy()!=null){
					presenter.getPlayControlProxy().startPlay(vodMsg);
					presenter.getPlayControlProxy().seekTo(0);
				}
				RECORDPLAYED = false;
			} else {
				if (presenter.getPlayControlProxy()!=null){
					presenter.getPlayControlProxy().resume();
				}
			}
			RECORDPLAYING = true;
			new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbstop));
		}
	}
	/**
	 * 离开时上传回放数据
	 */
	@Override
	public void leave() {
		// Releases the player and then sends a final report. The timer is cancelled after
		// tongji(), so a report is still sent even if tongji() had already stopped the timer.
		if (presenter.getPlayControlProxy() != null) {
			presenter.getPlayControlProxy().release();
		}
		updateTime = System.currentTimeMillis();
		lookProgress = (int) (updateTime - recommendStartTime) / 1000;
		tongji();
		if(tongjiCount != null){
			tongjiCount.cancel();
			tongjiCount = null;
		}
		updateVideoTongji();
	}
	/**
	 * 播放数据统计
	 */
	private void tongji() {
		// lookProgress is raised to at least playRateMax. When that happens the periodic timer
		// stops, so ticks no longer report.
		int playRateMax = TimeUtils.getBetweenTime(startTime, endTime);
		Log.e("LG", "录播统计时间==" + updateTime + "===" + lookProgress + "===" + recommendStartTime);
		if(lookProgress < playRateMax){
			lookProgress = playRateMax;
			if(tongjiCount != null){
				tongjiCount.cancel();
				tongjiCount = null;
			}
		}
		// With action 4, a public-course record is sent. When the shared userID is not positive,
		// userId is reset to 0 before reporting.
		if(LivingVodHelper.containAction(actionConfig, 4)){
			LearnTimeTongji.record(skuName, ""+lookProgress, "公开课");
			if (LVDataTransfer.getInstance().getLvData().userID > 0) {
				Log.e("LG", "RecordPlayActivity 公开课用户登录");
				TongjiHelper.publicCourseRecord(userId < 0 ? 0 : userId,
							  LVDataTransfer.getInstance().getLvData().id, "", skuId, 0 ,
							  "", startTime, lookProgress, NetworkInfoUtil.getNetworkType(this),
							  recordDuration/1000, uuidTJ, String.valueOf(recommendStartTime), String.valueOf(updateTime), lookProgress);
			}else {
				userId = 0;
				Log.e("LG", "RecordPlayActivity 公开课用户未登录");
				TongjiHelper.publicCourseRecord(userId,
							  LVDataTransfer.getInstance().getLvData().id, "", skuId, 0,
							  "", startTime, lookProgress, NetworkInfoUtil.getNetworkType(this),
							  recordDuration / 1000, uuidTJ, String.valueOf(recommendStartTime), String.valueOf(updateTime), lookProgress);
			}
		}else {
			LearnTimeTongji.record(skuName, ""+lookProgress, "正课");
			// Other records are sent only for action 16, with a negative userId reported as 0 and
			// action 8 flagged as 1.
			if(LivingVodHelper.containAction(actionConfig, 16)){
				Log.e("LG", "RecordPlayActivity 在线回放");
				TongjiHelper.classCourseRecord(userId < 0 ? 0 : userId, studentId, classId, courseId, lookProgress, recordDuration/1000, uuidTJAdd, String.valueOf(recommendStartTime), String.valueOf(updateTime), lookProgress, LivingVodHelper.containAction(actionConfig, 8) ? 1 : 0);
			}
		}
	}

	/**
	 * 按章节位置重置视频进度
	 * 
	 * @param msg
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void dg2ResetSeekPostion(EventRecordDGPosMsg msg) {
		// A finished video is released, started again and played from zero, whatever position was
		// requested. An unfinished one seeks to the requested position and resumes.
		if(RECORDPLAYED){
			if (presenter.getPlayControlProxy()!=null){
				presenter.getPlayControlProxy().release();
			}
			if (LivingVodHelper.containAction(actionConfig, 256) || LivingVodHelper.containAction(actionConfig, 128)) {
				if (presenter.getPlayControlProxy()!=null){
					presenter.getPlayControlProxy().startPlay(vodMsg);
				}
			}else {
				if (presenter.getPlayControlProxy()!=null){
					presenter.getPlayControlProxy().startSite(vodMsg);
				}
			}

			if (presenter.getPlayControlProxy()!=null){
				presenter.getPlayControlProxy().resume();
				presenter.getPlayControlProxy().seekTo(0);
			}
		}else{
			if (presenter.getPlayControlProxy()!=null){
				presenter.getPlayControlProxy().seekTo(msg.getCucurrentpos());
				presenter.getPlayControlProxy().resume();
			}
		}
		
		new_control_view.getPlayActionView().setImageDrawable(getResources().getDrawable(R.drawable.duia_zbstop));
		// Either path leaves playback marked as running and not finished.
		RECORDPLAYED = false;
		RECORDPLAYING = true;
	}

	/**
	 * 计时结束回调, 移除加载视图
	 */
	@Override
	public void itsTimeToDo(int type) {
		// Removes the view at child index 1, which is the loading or buffer view added over the
		// player.
		if (player_container.getChildCount() > 1) {
			player_container.removeViewAt(1);
		}
		if (type==1) {
			// Type 1 shows the parent container again and the small window only in portrait.
			ViewGroup vgParent = (ViewGroup) view_can_drag_group.getParent();
			vgParent.setVisibility(View.VISIBLE);
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				view_can_drag_group.setVisibility(View.GONE);
			}else {
				view_can_drag_group.setVisibility(View.VISIBLE);
			}
		}
		timeCount = null;
	}

	/**
	 * Null until vodPlayBiz has run initRecordParams.
	 */
	@Override
	public RecordParams getRecordParams() {
		return recordParams;
	}


	/**
	 * Each of these lifecycle overrides reports the event to the tracing agent around the super
	 * call.
	 */
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
		super.onStart();
	}
}
