/*
 * Tracks replay downloads as DownLivingInfo records, both tasks still downloading and finished
 * ones, kept in the database through DB and mirrored in memory as a list plus a map keyed by
 * vodId. A caller adds a task with addTask and then calls initGSOPComp. The VodSite replies
 * through handler, which fetches the replay details, saves the file size and calls startDownLoad.
 * One VodDownLoader is created lazily and reports through ManagerCallBack, which updates the task
 * state, saves it, tells the listeners and moves a finished task into the finished collections
 * before fetching its chat history into a cache file. Download start, error and finish events go
 * to mobclickHandler for analytics.
 */
package com.evdanix.down.down;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lanlevio.base.pojo.entity.business.classes.Classes;
import com.lanlevio.base.pojo.entity.business.classes.Lesson;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.down.DownResources;
import com.evdanix.down.utils.AppInfoUtils;
import com.evdanix.down.utils.DownFileUtils;
import com.evdanix.down.utils.DownVodRegistry;
import com.evdanix.living_sdk.living.ui.record.chat.castchatbiz.VODFragmentContract;
import com.evdanix.living_sdk.living.ui.vod.chatbiz.VODFragmentPresenter;
import com.evdanix.living_sdk.living.util.FileUtils;
import com.evdanix.living_sdk.living.util.RecordHistoryUtils;
import com.evdanix.living_sdk.living.util.StringUtils;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoadStatus;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;
import com.google.gson.Gson;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 直播回放下载管理类 */
@NBSInstrumented
public class DownLivingManager implements VODFragmentContract.view,
		VodSite.OnVodListener {
	/**
	 * Relays the loader's events. For each event it finds the task by vodId, updates its downState
	 * and database row, then passes the event to the listener given when the loader was built,
	 * which may be null.
	 */
	public class ManagerCallBack implements VodDownLoader.OnDownloadListener {
		private VodDownLoader.OnDownloadListener mCallBack;

		public VodDownLoader.OnDownloadListener getmCallBack() {
			return mCallBack;
		}

		public void setmCallBack(VodDownLoader.OnDownloadListener mCallBack) {
			this.mCallBack = mCallBack;
		}

		public ManagerCallBack(VodDownLoader.OnDownloadListener callBack) {
			this.mCallBack = callBack;
		}

		@Override
		public void onDLPrepare(String vodId) {
			LogUtils.e("down----prepare--->>" + vodId);
			DownLivingInfo downInfo = getInfobyId(vodId);
			if (mCallBack != null) {
				mCallBack.onDLPrepare(vodId);
			}
			if (DownLivingManager.this.mDownLivingFinishListener != null) {
				DownLivingManager.this.mDownLivingFinishListener
						.startNextInfo((getInfobyId(vodId)));
			}
			if (downInfo != null) {
				DownLivingManager.this.setDownLivingInfo(downInfo);
			}

		}

		/**
		 * Scans downLivingInfos from the end, so when two tasks share a vodId the one added last
		 * is returned. Returns null when nothing matches, for example after the task has moved to
		 * the finished collections.
		 */
		public DownLivingInfo getInfobyId(String downLoadId) {
			DownLivingInfo downInfo = null;
			for (int i = DownLivingManager.this.downLivingInfos.size() - 1; i >= 0; i--) {
				downInfo = DownLivingManager.this.downLivingInfos.get(i);
				if (downInfo.getVodId().equals(downLoadId)) {
					return downInfo;
				}
			}
			return null;
		}

		@Override
		public void onDLPosition(String vodId, int position) {
			// position is a percentage. The value 100 marks the task finished (3) and any other
			// value marks it started (0).
			DownLivingInfo dlInfo = getInfobyId(vodId);
			if (dlInfo != null) {
				dlInfo.setProgress(position);
				if (position == 100) {
					dlInfo.setDownState(3);
				} else {
					dlInfo.setDownState(0);
				}

				// The row is written only at multiples of ten to limit database writes. For
				// example, 47 updates only the in-memory object, while 50 is also saved.
				try {
					if (position % 10 == 0)
						DB.getDB().update(dlInfo);
				} catch (DbException e) {
					e.printStackTrace();
				}
				if (mCallBack != null) {
					mCallBack.onDLPosition(vodId, position);
				}
			}

		}

		@Override
		public void onDLStart(String vodId) {
			LogUtils.e("onDLStart----->>" + vodId);
			DownLivingInfo dlInfo = getInfobyId(vodId);
			if (dlInfo != null) {
				// A start always saves state 0 before the listener hears about it.
				dlInfo.setDownState(0);
				try {
					DB.getDB().update(dlInfo);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			if (mCallBack != null)
				mCallBack.onDLStart(vodId);

			// What 0 is DOWN_START, which makes mobclickHandler record the start time used later
			// to time this download.
			DownLivingManager.this.mobclickHandler.sendMessage(DownLivingManager.this.mobclickHandler
					.obtainMessage(0, vodId));

		}

		@Override
		public void onDLStop(String vodId) {
			LogUtils.e("onDLStop---->>" + vodId);
			DownLivingInfo dlInfo = getInfobyId(vodId);
			if (dlInfo != null) {
				dlInfo.setDownState(1);
				try {
					DB.getDB().update(dlInfo);
				} catch (DbException e) {
					e.printStackTrace();
				}

				if (mCallBack != null) {
					mCallBack.onDLStop(vodId);
				}
			}
		}

		@Override
		public void onDLError(String vodId, int errCode) {
			LogUtils.e("onDLError----" + vodId + "---i---" + errCode);
			// An error leaves the task's state and row unchanged. Only the listener and analytics
			// learn of it.
			if (mCallBack != null)
				mCallBack.onDLError(vodId, errCode);

			// The message carries DOWN_ERROR and the error code, and mobclickHandler reports it as
			// an error event.
			DownLivingManager.this.mobclickHandler.sendMessage(DownLivingManager.this.handler
					.obtainMessage(DownLivingManager.DOWN_ERROR, errCode));
		}

		@Override
		public void onDLFinish(String vodId, String localPath) {
			LogUtils.e("onDLFinish----->>" + vodId + "--localpath--->>"
					+ localPath);
			DownLivingInfo dlInfo = getInfobyId(vodId);
			// An unknown vodId ends here, so the listener is not told of the finish.
			if (dlInfo == null)
				return;
			dlInfo.setDownState(3);
			// The download directory is renamed with a _finish suffix. For example,
			// <root>0/abc/record.xml becomes <root>0/abc_finish/record.xml. If the rename fails,
			// playUrl keeps the old path.
			String saveFilePath = dlInfo.getPlayUrl();
			String finishFilePath = dlInfo.getPlayUrl().replace(
					"/record.xml", "_finish/record.xml");

			boolean isFinsh = DownFileUtils.renameDir(saveFilePath.replace(
					"/record.xml", ""), finishFilePath.replace(
					"/record.xml", ""));
			if (isFinsh) {
				dlInfo.setPlayUrl(finishFilePath);
			}

			try {
				DB.getDB().update(dlInfo);
				// The presenter reads these values back through getreLiveId and getwebcastId, so
				// they must be set before chat data is requested. The result arrives in
				// chatDataOK.
				DownLivingManager.this.reLiveId = dlInfo.getVodId();
				DownLivingManager.this.webcastId = dlInfo.getRoomId();
				if (DownLivingManager.this.vodFragmentPresenter != null) {
					DownLivingManager.this.vodFragmentPresenter.postHttpGetChatData(0);
				} else {
					DownLivingManager.this.vodFragmentPresenter = new VODFragmentPresenter(
							DownLivingManager.this, DownLivingManager.this.mContext);
					DownLivingManager.this.vodFragmentPresenter.postHttpGetChatData(0);
				}

			} catch (DbException e) {
				e.printStackTrace();
			}
			// The containsKey check stops a vodId from being added to the finished collections
			// twice. Only the first finish moves the task and notifies the listeners.
			if (dlInfo != null
					&& !DownLivingManager.this.downFinishMaps.containsKey(dlInfo.getVodId())) {
				DownLivingManager.this.downLivingInfos.remove(dlInfo);
				DownLivingManager.this.downLivingMaps.remove(dlInfo.getVodId());
				DownLivingManager.this.downFinishList.add(dlInfo);
				DownLivingManager.this.downFinishMaps.put(dlInfo.getVodId(), dlInfo);
				LogUtils.e("-----------downfinishlistsize---->>"
						+ DownLivingManager.this.downFinishList.size());
				if (mCallBack != null) {
					mCallBack.onDLFinish(vodId, localPath);
				}
				if (DownLivingManager.this.mDownLivingFinishListener != null) {
					DownLivingManager.this.mDownLivingFinishListener.finishInfo(dlInfo);
				}
			}
			// Once nothing is left downloading, the loader is released and nulled. The next
			// startDownLoad then builds a new loader and a new ManagerCallBack.
			if (DownLivingManager.this.downLivingInfos.size() == 0)
				DownLivingManager.this.relese();

			// What 3 is DOWN_FINISH, which reports the time elapsed since the matching start.
			DownLivingManager.this.mobclickHandler.sendMessage(DownLivingManager.this.mobclickHandler
					.obtainMessage(3, vodId));
		}
	}

	private static final String TAG = "DownLivingManager";

	/**
	 * Filled by getInstanceManager on its first call.
	 */
	public static DownLivingManager mManager;

	/**
	 * The task the loader last prepared, set from onDLPrepare.
	 */
	public DownLivingInfo downLivingInfo;

	public Context mContext;
	// 正在下载的文件信息
	private List<DownLivingInfo> downLivingInfos;

	/**
	 * Holds finished downloads whose files existed when the manager was built, plus those finished
	 * since then. It is kept in step with downFinishMaps.
	 */
	private List<DownLivingInfo> downFinishList;

	/**
	 * Holds downloading tasks keyed by vodId, mirroring downLivingInfos.
	 */
	private Map<String, Object> downLivingMaps;

	// 存放下载完成的文件信息集合
	private HashMap<String, Object> downFinishMaps;

	// 渐进式下载类
	public VodDownLoader load;

	/**
	 * Created together with load in startDownLoad, wrapping the listener passed to the call that
	 * created it.
	 */
	public ManagerCallBack managerCallBack;

	/**
	 * The vodId and room id used for the chat history request. They are set in startDownLoad and
	 * onDLFinish.
	 */
	String reLiveId;
	String webcastId;
	/**
	 * Created once in initGSOPComp and reused for later vod object requests.
	 */
	VodSite vodSite;

	// 下载状态
	public static final int DOWN_START = 0;
	/**
	 * These downState values are stored on DownLivingInfo. The same numbers also serve as message
	 * codes for mobclickHandler.
	 */
	public static final int DOWN_STOP = 1;
	public static final int DOWN_WAIT = 2;
	public static final int DOWN_FINISH = 3;
	public static final int DOWN_ERROR = 4;

	/**
	 * Message codes for handler, one for each VodSite callback this class forwards.
	 */
	interface VODSTATUE {
		int VOD_OBJECT = 1;
		int VOD_DETAIL = 2;
		int VOD_ERROR = 3;
	}

	//保存聊天信息
	private VODFragmentPresenter vodFragmentPresenter;

	/**
	 * Read by savePath for the saveInSDCard choice.
	 */
	private SharedPreferences sharedPreferences;

	@Override
	public void chatDataOK(Object chat) {
		Log.e(TAG, "DownLivingManager>>>>>>>>>" + chat);
		if (chat != null) {
			List chatBeans = (List) chat;
			if (chatBeans != null && chatBeans.size() != 0) {
				Gson gson = new Gson();
				String s = NBSGsonInstrumentation.toJson(gson, chatBeans);
				String savePath = savePath();
				String path = savePath + "0/chatcache/" + getreLiveId()
						+ ".txt";
				if (!FileUtils.isFileExists(path)) {
					FileUtils.writeFileFromString(path, s, false);
				}
			}
		}
	}

	@Override
	public void chatDataFaile(Object token, int illCode) {

	}

	@Override
	public String getwebcastId() {
		return webcastId;
	}

	@Override
	public String getreLiveId() {
		return reLiveId;
	}

	/**
	 * 处理点播站点的回调
	 * */
	private Handler handler = new Handler() {

		// The no-argument Handler constructor binds to the looper of the thread that builds the
		// manager. The manager must therefore be created on a thread with a looper, and these
		// cases run there.
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case VODSTATUE.VOD_OBJECT:
				String vodid = (String) msg.obj;
				// Each detail request gets a fresh VodSite with this manager as its listener, so
				// onVodDetail comes back as VOD_DETAIL.
				VodSite vodSite = new VodSite(mContext);
				vodSite.setVodListener(DownLivingManager.this);
				vodSite.getVodDetail(vodid);
				break;
			case VODSTATUE.VOD_DETAIL:
				VodObject vodObject = (VodObject) msg.obj;
				// A zero storage size starts nothing. Otherwise the size is saved and the download
				// starts, but only if addTask has already put the vodId into downLivingInfos.
				if (vodObject != null && vodObject.getStorage() != 0) {
					saveDownInfoDetail(vodObject);
					startDownLoad(vodObject.getVodId(), null);
				}
				break;
			case DownLivingManager.VODSTATUE.VOD_ERROR:
				// The error code is only logged, as its message text.
				int i = (Integer) msg.obj;
				LogUtils.e(getErrMsg(i));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * An optional observer, set through setDownLivingFinishInfoListener and called from
	 * ManagerCallBack.
	 */
	public static interface DownLivingFinishListener {
		/**
		 * 下载完成，把完成的类
		 * @param info  对象就完成咯
		 */
		void finishInfo(DownLivingInfo info);

		/**
		 * 开始一个新的下载
		 *
		 * @param info  新开始的对象
		 */
		void startNextInfo(DownLivingInfo info);
	}

	private DownLivingFinishListener mDownLivingFinishListener;

	/**
	 * 初始化类
	 *
	 * @param context  内容
	 */
	public DownLivingManager(Context context) {
		mContext = context;
		vodFragmentPresenter = new VODFragmentPresenter(this, mContext);
		downLivingMaps = new HashMap<String, Object>();
		downFinishMaps = new HashMap<String, Object>();
		try {
			// Queued, unfinished rows are restored as tasks.
			downLivingInfos = DB.getDB().findAll(
					Selector.from(DownLivingInfo.class)
					.where("tobedown", "=", true)
					.and("downState", "!=", 3));
			if (downLivingInfos != null) {
				for (DownLivingInfo info : downLivingInfos) {
					// Restored tasks are marked waiting (2) in memory only. Their rows keep the
					// stored state until the next update.
					info.setDownState(2);
					downLivingMaps.put(info.getVodId(), info);
				}
				LogUtils.e("downlivingmanager----getdownlivinginfos-----size-->>" + downLivingInfos.size());
			}

			downFinishList = DB.getDB().findAll(
					Selector.from(DownLivingInfo.class).where("downState", "=",
							3));

			if (downFinishList != null) {
				for (int i = 0; i < downFinishList.size(); i++) {
					DownLivingInfo downInfo = downFinishList.get(i);
					// A finished row whose files are gone is dropped from the list and left out of
					// the map. The index then steps back so the element shifted into its place is
					// not skipped.
					if (!DownFileUtils.isFileMissing(downInfo.getPlayUrl())) {
						downFinishMaps.put(downInfo.getVodId(), downInfo);
					}else {
						//本地文件丢失时统计一次
						SharedPreferences appPreferences = context.getSharedPreferences("APP_VERSION", 0);
						// The lost-file analytics event is sent at most once per install, guarded
						// by a flag in the APP_VERSION preferences. On SDK 19 and above it is sent
						// only for paths containing "files".
						boolean dismissed = appPreferences.getBoolean("downfiledismissed", false);
						if(!dismissed){
							String sdkString = Build.VERSION.SDK;
							if(sdkString != null){
								if(Integer.valueOf(sdkString)<19){
									appPreferences.edit().putBoolean("downfiledismissed", true).commit();
									MobclickAgent.onEvent(context, "living_downed_dismiss", "点播本地文件消失"+downInfo.getPlayUrl()+"--SDK--"+sdkString+"--appVersion--"+AppInfoUtils.getVersionName(context));
								}else {
									if(downInfo.getPlayUrl().contains("files")){
										appPreferences.edit().putBoolean("downfiledismissed", true).commit();
										MobclickAgent.onEvent(context, "living_downed_dismiss", "点播本地文件消失"+downInfo.getPlayUrl()+"--SDK--"+sdkString+"--appVersion--"+AppInfoUtils.getVersionName(context));
									}
	
								}
							}
						}
						downFinishList.remove(downInfo);
						i--;
					}
				}
				LogUtils.e("downlivingmanager----getdownlivinginfos-----size-->>" + downLivingInfos.size());
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		// A database error or a null query result leaves empty lists, so the list getters never
		// return null.
		if (downLivingInfos == null) {
			downLivingInfos = new ArrayList<DownLivingInfo>();
		}
		if (downFinishList == null) {
			downFinishList = new ArrayList<DownLivingInfo>();
		}
		sharedPreferences = mContext.getSharedPreferences("cet-setting",
				Context.MODE_MULTI_PROCESS);
	}

	/**
	 * 根据章id获取已下载完成的列表
	 *
	 * @param chapterId  章id
	 * @param classId  班级id
	 * @throws DbException
	 */
	public List<DownLivingInfo> getFinishListByChapterId(int chapterId, int classId)
			throws DbException {

		// Matches each lesson of the class and chapter by its video field against the vodIds in
		// downFinishMaps. Lessons without a finished download are skipped, and the result follows
		// the lesson order.
		List<DownLivingInfo> searchDownLivingInfos = new ArrayList<>();
		List<Lesson> findAll = DB.getDB().findAll(
				Selector.from(Lesson.class).where("classId", "=", classId)
						.and("chapterId", "=", chapterId));
		if (findAll != null) {
			for (Lesson lesson : findAll) {
				if (downFinishMaps.containsKey(lesson.getVideo())) {
					searchDownLivingInfos.add((DownLivingInfo) downFinishMaps
							.get(lesson.getVideo()));
				}
			}
		}
		LogUtils.e("livingdetail----search--info--by--chapterId---.size----->>"
				+ searchDownLivingInfos.size());
		return searchDownLivingInfos;
	}

	/**
	 * 获取单例
	 *
	 * @param ctx  内容
	 *
	 */
	public static DownLivingManager getInstanceManager(Context ctx) {
		// The first call creates the instance with its context. Later calls return that same
		// instance and ignore their context.
		if (mManager == null) {
			mManager = new DownLivingManager(ctx);
		}
		return mManager;
	}

	public void initVodSite(Context ctx) {
		// Registers a global VodSite listener that only logs error messages. Its other callbacks
		// do nothing.
		VodSite.init(ctx, new VodSite.OnVodListener() {

			@Override
			public void onVodErr(int errCode) {
				LogUtils.e(getErrMsg(errCode));
			}

			@Override
			public void onQaHistory(String vodId, List<QAMsg> qaMsgs, int page,
					boolean more) {
			}

			@Override
			public void onChatHistory(String vodId, List<ChatMsg> chatMsgs,
					int page, boolean more) {
			}

			@Override
			public void onVodDetail(VodObject vodObject) {

			}

			@Override
			public void onVodObject(String vodId) {

			}
		});
	}

	public void initGSOPComp(String vodId, int totalSize) {
		// Records the expected size for the vodId in DownVodRegistry, then requests the vod
		// object. The reply goes to onVodObject and then through handler, which fetches details
		// and starts the download.
		DownVodRegistry.vodSizeMap.put(vodId, totalSize);
		InitParam init = new InitParam();
		init.setDomain("vod.example");
		init.setLiveId(vodId);
		LogUtils.e("down_-----number--->>"+vodId);
		init.setLoginAccount("YOUR_LOGIN_ACCOUNT");
		init.setLoginPwd("YOUR_LOGIN_PASSWORD");
		init.setVodPwd("");
		init.setNickName("nick");
		init.setServiceType(ServiceType.ST_CASTLINE);
		// 创建点播对象
		if (vodSite == null) {
			vodSite = new VodSite(mContext);
			vodSite.setVodListener(this);
		}
		vodSite.getVodObject(init);
	}

	/**
	 * 获取正在下载的列表
	 *
	 * @return
	 *
	 */
	public List<DownLivingInfo> getDowningList() {
		return downLivingInfos;
	}

	/**
	 * 获取下载完成的列表
	 *
	 * @return
	 *
	 */
	public List<DownLivingInfo> getDownFinishList() {
		return downFinishList;
	}

	/**
	 * Reloads the class's finished rows from the database. They are added to downFinishMaps but
	 * not to downFinishList.
	 */
	public List<DownLivingInfo> getDownFinishListByClassId(int classId) {
		List<DownLivingInfo> finishList = new ArrayList<DownLivingInfo>();
		// tmpMap holds one entry per vodId, so duplicate rows appear once in the result.
		Map<String, Object> tmpMap = new HashMap<String, Object>();
		try {
			List<DownLivingInfo> dblist = DB.getDB().findAll(
					Selector.from(DownLivingInfo.class)
							.where("classId", "=", classId).and("downState", "=", 3));
			for (DownLivingInfo info : dblist) {
				downFinishMaps.put(info.getVodId(), info);
				if (info.getClassId() == classId) {
					tmpMap.put(info.getVodId(), info);
				}
			}
		} catch (Exception e) {
		}

		Set<Map.Entry<String, Object>> entrySet = tmpMap.entrySet();
		for (Map.Entry<String, Object> entry : entrySet) {
			Object downInfo = entry.getValue();
			if (!finishList.contains(downInfo)) {
				finishList.add((DownLivingInfo) downInfo);
			}
		}

		return finishList;
	}

	public int getDowningListSize() {
		return downLivingInfos.size();
	}

	// 获取下载类
	public VodDownLoader getVodDownLoad() {
		return load;
	}

	/**
	 * 获取下载数量
	 *
	 * @return int
	 *
	 */
	public int getDowningInfoListCount() {
		return downLivingInfos.size();
	}

	/**
	 * 添加下载任务
	 *
	 * return
	 *
	 */
	public boolean addTask(Lesson mLesson) {
		// Creates a waiting (2) task whose playUrl is <savePath>0/<video>/record.xml. It adds the
		// task to memory only after the row is saved, and returns false if saving throws. It does
		// not look for an existing entry with the same vodId.
		boolean added = false;
		DownLivingInfo info = new DownLivingInfo();
		info.setClassId(mLesson.getClassId());
		info.setChapterId(mLesson.getChapterId());
		info.setTitle(mLesson.getCourseName());
		info.setToBeDown(true);
		info.setRoomId(mLesson.getRoom());
		info.setVodId(mLesson.getVideo());
		info.setPlayUrl(savePath() + "0" + "/" + mLesson.getVideo()
				+ "/record.xml");
		LogUtils.e("playurl---" + savePath());
		info.setDownState(2);
		try {
			Classes classes = DB.getDB().findById(Classes.class,
					mLesson.getClassId());
			if (classes != null) {
				String lessonimgurl = classes.getClassTypeImg();
				if (lessonimgurl != null) {
					// An image path without "http" is treated as relative and prefixed with the
					// image host.
					if (lessonimgurl.contains("http")) {
						info.setPictureUrl(classes.getClassTypeImg());
					} else {
						info.setPictureUrl("http://img.example"
								+ lessonimgurl);
					}
				}
			}
		} catch (DbException e1) {
			e1.printStackTrace();
		}

		try {
			DB.getDB().saveOrUpdate(info);

			downLivingInfos.add(info);
			downLivingMaps.put(info.getVodId(), info);
			added = true;
		} catch (DbException e) {
			added = false;
			e.printStackTrace();
		}
		return added;
	}

	/**
	 *
	 * 开始下载
	 *
	 * @param recoardId
	 * @param callBack
	 */
	public void startDownLoad(String recoardId, VodDownLoader.OnDownloadListener callBack) {

		LogUtils.e("before---startdown----downlivinginfos------size---->>"
				+ downLivingInfos.size());
		DownLivingInfo info = getVodInfoByVodId(recoardId);

		// Nothing happens unless the vodId is already in downLivingInfos.
		if (info != null) {
			// The loader and its ManagerCallBack are built only when none exists. So callBack is
			// used only by the call that creates them, and later callers' listeners are ignored
			// until relese() clears the loader.
			if (load == null) {
				managerCallBack = new ManagerCallBack(callBack);
				load = VodDownLoader.instance(mContext, managerCallBack,
						savePath());
			}

			reLiveId = info.getVodId();
			webcastId = info.getRoomId();

			info.setmCallBack(managerCallBack);
			load.setAutoDownloadNext(true);
			if (recoardId != null) {
				load.download(recoardId);
			}

		}
		LogUtils.e("after---startdown---downlivinginfos---size---->>"
				+ downLivingInfos.size());

	}

	/**
	 * Returns the first task with the vodId, whereas getInfobyId returns the last.
	 */
	private DownLivingInfo getVodInfoByVodId(String vodId) {
		for (DownLivingInfo info : downLivingInfos) {
			if (info.getVodId().equals(vodId)) {
				return info;
			}
		}
		return null;
	}

	/**
	 *
	 * 保存下载详情
	 *
	 * @param vodObject
	 */
	final void saveDownInfoDetail(VodObject vodObject) {
		if (vodObject != null) {
			LogUtils.e("vodobject---detail---storage--->>"
					+ vodObject.getStorage());

			DownLivingInfo findInfoById = getVodInfoByVodId(vodObject
					.getVodId());
			if (findInfoById != null) {
				// The divisions run in floating point before ceil, so a partial megabyte rounds up,
				// e.g. 3,500,000 bytes gives 4 MB.
				int fileSizeM = (int) Math.ceil(vodObject.getStorage() / 1024.0
						/ 1024);
				findInfoById.setFileSize(fileSizeM);
				LogUtils.e("params---getStorage--->>" + fileSizeM);
				try {
					DB.getDB().saveOrUpdate(findInfoById);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 获取下载路径
	private String savePath() {
		// The SD card root is used only when the saveInSDCard setting is on and a card is present.
		// Every task path and chat cache path is built from this value, so changing the setting
		// moves new files but not existing ones.
		if (sharedPreferences.getBoolean("saveInSDCard", false)) {
			if (DownFileUtils.hasSdCard) {
				return DownFileUtils.sdCardRoot + "duialiving" + File.separator;
			} else {
				return DownFileUtils.defaultRoot + "duialiving" + File.separator;
			}
		} else {
			return DownFileUtils.defaultRoot + "duialiving" + File.separator;
		}
	}

	public DownLivingInfo getDowningInfo() {
		DownLivingInfo info = null;
		// Returns the task whose loader entry is in BEGIN or START status. If several are, the
		// last one in the loader list wins. Returns null when there is no loader or no active
		// entry.
		if (load != null) {
			for (VodDownLoadEntity downInfoEntity : load.getDownloadList()) {
				if (downInfoEntity != null
						&& (downInfoEntity.getnStatus() == VodDownLoadStatus.BEGIN
								.getStatus() || downInfoEntity.getnStatus() == VodDownLoadStatus.START
								.getStatus())) {
					info = (DownLivingInfo) downLivingMaps.get(downInfoEntity
							.getDownLoadId());
				}
			}
		}
		return info;
	}

	public void stopAllDown() {
		// Marks every downloading task stopped (1), stops it in the loader and saves it. Without a
		// loader nothing changes.
		if (load != null) {
			for (DownLivingInfo info : downLivingInfos) {
				if (info != null) {
					info.setDownState(1);
					load.stop(info.getVodId());
					LogUtils.e("stop---all--stop--id-->>" + info.getVodId());
					try {
						DB.getDB().update(info);
					} catch (DbException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	public void startAllDown() {
		// Stopped tasks become waiting (2), then every task goes through startDownLoad and has its
		// row updated. Without a loader nothing happens.
		if (load != null) {
			for (DownLivingInfo info : downLivingInfos) {
				if (info.getDownState() == 1) {
					info.setDownState(2);
				}
				startDownLoad(info.getVodId(), null);
				try {
					DB.getDB().update(info);
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
			LogUtils.e("start---all--->>");
		}
	}

	/**
	 * Removes the task from all four in-memory collections. Its database row and files stay in
	 * place.
	 */
	public void removeDataByFileNull(DownLivingInfo info) {
		if (info != null) {
			downFinishList.remove(info);
			downFinishMaps.remove(info.getVodId());
			downLivingMaps.remove(info.getVodId());
			downLivingInfos.remove(info);
		}
	}

	/**
	 * 删除下载任务
	 *
	 * @param info
	 *            DownLivingInfo对象， 删除的下载任务
	 *
	 */
	public void deleteDowningTask(DownLivingInfo info) {

		if (info != null) {
			// The order is: cancel in the loader, delete the row, then clear memory, the chat
			// cache file and the directory. If the row delete throws, memory and files are left as
			// they were.
			if (load != null) {
				load.delete(info.getVodId());
			}
			try {
				DB.getDB().delete(info);
				downLivingInfos.remove(info);
				downLivingMaps.remove(info.getVodId());
				LogUtils.e("task---delete--file--path--->>" + info.getPlayUrl());
				DownFileUtils.deleteFile(savePath() + "0/chatcache/"
						+ info.getVodId() + ".txt");
				// playUrl minus record.xml is the task directory, for example <root>0/abc/. When
				// subStrNull yields an empty string, no directory is deleted.
				if (!StringUtils.subStrNull(info.getPlayUrl()).equals("")) {
					DownFileUtils
							.deleteDir(info.getPlayUrl().replace("record.xml", ""));
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	public void deleteDowningTaskList(List<DownLivingInfo> infos) {
		// Walks backwards, so removals from downLivingInfos inside deleteDowningTask do not
		// shift unvisited indices when the same list is passed in.
		for (int i = infos.size() - 1; i >= 0; i--) {
			deleteDowningTask(infos.get(i));
		}
	}

	public List<Lesson> deleteAndUpdateDowningTaskList(
			List<DownLivingInfo> infos) {
		// Returns null and deletes nothing when no loader exists. Otherwise it deletes the tasks
		// from the end of the list, collects a Lesson for each whose row was removed, and finally
		// releases the loader.
		List<Lesson> deleteIds = null;
		if (load != null) {
			deleteIds = new ArrayList<Lesson>();
			for (int i = infos.size() - 1; i >= 0; i--) {
				Lesson task = deleteAndUpdateDowningTask(infos.get(i));
				if (task != null) {
					deleteIds.add(task);
				}
			}
			relese();
		}
		return deleteIds;
	}

	public Lesson deleteAndUpdateDowningTask(DownLivingInfo info) {
		Lesson lesson = null;
		if (info != null) {
			// The returned Lesson carries only the class id, chapter id, course name and video. It
			// is null when info is null or the row delete fails. Unlike deleteDowningTask, this
			// method leaves the chat cache file in place.
			Lesson tmpLesson = new Lesson();
			tmpLesson.setClassId(info.getClassId());
			tmpLesson.setChapterId(info.getChapterId());
			tmpLesson.setCourseName(info.getTitle());
			tmpLesson.setVideo(info.getVodId());

			if (load != null) {
				load.delete(info.getVodId());
			}
			try {
				DB.getDB().delete(info);
				downLivingInfos.remove(info);
				downLivingMaps.remove(info.getVodId());
				LogUtils.e("task---delete--file--path--->>" + info.getPlayUrl());
				if (!StringUtils.subStrNull(info.getPlayUrl()).equals("")) {
					DownFileUtils.deleteDir(info.getPlayUrl().replace("record.xml", ""));
				}
				lesson = tmpLesson;
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return lesson;
	}

	public void relese() {
		// After this call, the next startDownLoad creates a new loader.
		if (load != null) {
			load.release();
			load = null;
		}
	}

	public void stopDownding(DownLivingInfo info) {
		// The stopped state is set only when a loader exists. In every case, the passed object
		// replaces the list entry with its vodId and is saved.
		if (load != null) {
			info.setDownState(1);
			load.stop(info.getVodId());
		}
		for (int i = 0; i < downLivingInfos.size(); i++) {
			if (downLivingInfos.get(i).getVodId().equals(info.getVodId())) {
				downLivingInfos.set(i, info);
				break;
			}
		}
		try {
			DB.getDB().update(info);
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	public void startDownding(DownLivingInfo info) {
		// A stopped task becomes waiting and restarts only when a loader exists. startDownLoad
		// uses the entry already in downLivingInfos, and the loop below then points that slot at
		// this object.
		if (load != null) {
			if (info.getDownState() == 1) {
				info.setDownState(2);
			}
			LogUtils.e("downlivingmanager---info--start--vodid--->>"
					+ info.getVodId());
			startDownLoad(info.getVodId(), null);
		}
		for (int i = 0; i < downLivingInfos.size(); i++) {
			if (downLivingInfos.get(i).getVodId().equals(info.getVodId())) {
				downLivingInfos.set(i, info);
				break;
			}
		}
		try {
			DB.getDB().update(info);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void deleteFinishDownload(DownLivingInfo info) {
		// Deletes a finished download synchronously. The play history is removed only if the row
		// delete succeeds.
		if (info != null) {
			try {
				DB.getDB().delete(info);
				RecordHistoryUtils
						.deleteHistoryRecord(mContext, info.getPlayUrl());
			} catch (DbException e) {
				e.printStackTrace();
			}
			if (!StringUtils.subStrNull(info.getPlayUrl()).equals("")) {
				DownFileUtils.deleteDir(info.getPlayUrl().replace("record.xml", ""));
			}
			DownFileUtils.deleteFile(savePath() + "0/chatcache/"
					+ info.getVodId() + ".txt"); // 删除聊天记录文件
			// The in-memory entry is looked up by vodId, so the stored instance is removed even
			// when info is a different object.
			DownLivingInfo curDownLivingInfo = (DownLivingInfo) downFinishMaps
					.get(info.getVodId());
			if (curDownLivingInfo != null) {
				downFinishList.remove(curDownLivingInfo);
				downFinishMaps.remove(curDownLivingInfo.getVodId());
			}

		}
	}

	/**
	 * Takes a deleted finished download out of downFinishMaps and downFinishList on the manager's
	 * handler thread.
	 */
	private void removeFinishedOnHandler(final String vodId) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				DownLivingInfo curDownLivingInfo = (DownLivingInfo) downFinishMaps
						.get(vodId);

				if (curDownLivingInfo != null) {
					downFinishList.remove(curDownLivingInfo);
					downFinishMaps.remove(curDownLivingInfo
							.getVodId());
				}
			}
		});
	}

	public void deleteFinishDownListInfos(
			final List<List<DownLivingInfo>> childInfoList, final Handler handler) {
		// Runs on a background thread. downFinishMaps and downFinishList are updated on the
		// manager's handler thread, and the handler argument is not used by this body.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// Each inner list is walked from its end. For each item, the row and play history
				// are deleted first, then the files, and the in-memory removal is queued to
				// handler.
				for (int i = 0; i < childInfoList.size(); i++) {
					List<DownLivingInfo> childList = childInfoList.get(i);
					// 下载完成的删除,先遍历子节点
					for (int j = childList.size() - 1; j >= 0; j--) {
						DownLivingInfo info = childList.get(j);
						if (info != null) {
							try {
								DB.getDB().delete(info);
								RecordHistoryUtils.deleteHistoryRecord(
										mContext, info.getPlayUrl());
							} catch (DbException e) {
								e.printStackTrace();
							}
							if (!StringUtils.subStrNull(info.getPlayUrl())
									.equals("")) {
								DownFileUtils.deleteDir(info.getPlayUrl().replace(
										"record.xml", ""));
							}
							DownFileUtils.deleteFile(savePath() + "0/chatcache/"
									+ info.getVodId() + ".txt"); // 删除聊天记录文件
							removeFinishedOnHandler(info.getVodId());

						}
					}
				}
			}
		});
		thread.start();
	}

	public void deleteFinishDownList(final List<DownLivingInfo> childList,
			final Handler handler) {
		// Does the same per-item deletion as deleteFinishDownListInfos, for one list on a new
		// thread. A null list deletes nothing.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				if (childList != null) {
					// 下载完成的删除,先遍历子节点
					for (int j = childList.size() - 1; j >= 0; j--) {
						DownLivingInfo info = childList.get(j);
						if (info != null) {
							try {
								DB.getDB().delete(info);
								RecordHistoryUtils.deleteHistoryRecord(
										mContext, info.getPlayUrl());
							} catch (DbException e) {
								e.printStackTrace();
							}
							if (!StringUtils.subStrNull(info.getPlayUrl())
									.equals("")) {
								DownFileUtils.deleteDir(info.getPlayUrl().replace(
										"record.xml", ""));
							}

							DownFileUtils.deleteFile(savePath() + "0/chatcache/"
									+ info.getVodId() + ".txt"); // 删除聊天记录文件
							removeFinishedOnHandler(info.getVodId());

						}
					}
				}
			}
		});
		thread.start();
	}

	public DownLivingInfo getDownLivingInfo(String vodId) {
		DownLivingInfo downInfo = null;
		// Looks in the downloading map first, then the finished map. Returns null when neither
		// holds the vodId.
		if (downLivingMaps.containsKey(vodId)) {
			downInfo = (DownLivingInfo) downLivingMaps.get(vodId);
		} else if (downFinishMaps.containsKey(vodId)) {
			downInfo = (DownLivingInfo) downFinishMaps.get(vodId);
		}
		return downInfo;
	}

	@Override
	public void onChatHistory(String vodId, List<ChatMsg> chatMsgs, int page,
			boolean more) {

	}

	@Override
	public void onQaHistory(String vodId, List<QAMsg> qaMsgs, int page, boolean more) {

	}

	@Override
	public void onVodErr(int errorCode) {
		// Each VodSite callback here is forwarded as a message, so the work runs on handler's
		// thread rather than the caller's.
		Message msg = new Message();
		msg.what = VODSTATUE.VOD_ERROR;
		msg.obj = errorCode;
		handler.sendMessage(msg);
	}

	@Override
	public void onVodObject(String vodId) {
		Message msg = new Message();
		msg.what = VODSTATUE.VOD_OBJECT;
		msg.obj = vodId;
		handler.sendMessage(msg);

	}

	@Override
	public void onVodDetail(VodObject vodObject) {
		// A null vodObject is forwarded too, and handler then ignores it.
		LogUtils.e("onVodDetail----->>" + vodObject);
		Message msg = new Message();
		msg.what = VODSTATUE.VOD_DETAIL;
		msg.obj = vodObject;
		handler.sendMessage(msg);
	}

	/**
	 *
	 * vod错误信息
	 *
	 * @param errCode 错误码
	 */
	final String getErrMsg(int errCode) {
		// Maps VodSite error codes to messages, and an unknown code gives an empty string. Only
		// -104 reads a localised resource, so it needs mContext.
		String msg = "";
		switch (errCode) {
		case -100:
			msg = "domain 不正确";
			break;
		case -101:
			msg = "超时";
			break;
		case -103:
			msg = "站点不可用";
			break;
		case -104:
			msg = mContext.getResources().getString(
					DownResources.StringRes.net_connection_error);
			break;
		case -105:
			msg = "数据过期";
			break;
		case -106:
			msg = "请检查填写的serviceType";
			break;
		case -107:
			msg = "请检查参数";
			break;
		case -201:
			msg = "请先调用getVodObject";
			break;
		case 14:
			msg = "调用getVodObject失败";
			break;
		case 15:
			msg = "点播编号不存在或点播不存在";
			break;
		case 16:
			msg = "点播密码错误";
			break;
		case 17:
			msg = "登录帐号或登录密码错误";
			break;
		case 18:
			msg = "不支持移动设备";
			break;

		default:
			break;
		}
		return msg;
	}

	public void setDownLivingFinishInfoListener(
			DownLivingFinishListener listener) {
		mDownLivingFinishListener = listener;
	}

	public DownLivingInfo getDownLivingInfo() {
		return downLivingInfo;
	}

	public void setDownLivingInfo(DownLivingInfo downLivingInfo) {
		this.downLivingInfo = downLivingInfo;
	}

	public void clearDowningList() {
		LogUtils.e("downlivinginfo---delete---");
		try {
			// Removes from memory and the database every downloading task whose playUrl does not
			// contain the default root. The files of those tasks are not deleted.
			List<DownLivingInfo> list = new ArrayList<DownLivingInfo>();
			for (DownLivingInfo info : downLivingInfos) {
				if (!info.getPlayUrl().contains(DownFileUtils.defaultRoot)) {
					list.add(info);
					downLivingMaps.remove(info.getVodId());
				}
			}
			if (list != null) {
				downLivingInfos.removeAll(list);
				DB.getDB().deleteAll(list);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Start times in milliseconds per vodId, written on DOWN_START and read on DOWN_FINISH.
	 * Entries are never removed.
	 */
	Map<String, Long> mobclickMap = new HashMap<String, Long>();

	// 在UI线程里统计下载事件
	private Handler mobclickHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWN_START:
				mobclickMap.put((String) msg.obj, System.currentTimeMillis());
				MobclickAgent.onEvent(mContext, "live_start_download",
						(String) msg.obj);
				break;

			case DOWN_ERROR:
				// msg.obj is the error code from onDLError.
				MobclickAgent.onEvent(mContext, "live_error_download", "错误码: "
						+ msg.obj);
				break;

			case DOWN_FINISH:
				// The finish event is sent only if this instance recorded the start. Its value is
				// the elapsed milliseconds cast to int. For example, a start at 1,000,000 and a
				// finish at 1,090,000 reports 90000.
				if (mobclickMap.containsKey((String) msg.obj)) {
					long time = System.currentTimeMillis()
							- mobclickMap.get((String) msg.obj);
					MobclickAgent.onEventValue(mContext, "live_end_download",
							java.util.Collections.singletonMap("vodId", (String) msg.obj), (int) time);
				}
				break;

			default:
				break;
			}
		}
	};

}
