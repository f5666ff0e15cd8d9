/*
 * Runs app-wide SDK and module setup on a background thread each time the service is created or
 * handed an intent. Both onCreate and onHandleIntent start a new thread running MsgInitTask.
 * initSdks then works in a fixed order: environment from the build type, core module contexts,
 * legacy database copy, analytics, customer-service chat, feedback push, question bank,
 * downloader, course config, network listening, and the IM UI kit last. The IM provider fields are
 * created with the service instance, so they exist before initNimUi hands them to NimUIKit.
 */
package com.evdanix.lorlevia.ui.welcome;

import android.app.IntentService;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.analytics.config.DuiaConfig;
import com.evdanix.chat.common.util.system.ProcessNameUtils;
import com.evdanix.chat.config.prefs.ChatConfig;
import com.evdanix.chat.contact.ContactInitializer;
import com.evdanix.chat.session.SessionInitializer;
import com.evdanix.course_play.config.CoursePlayConfig;
import com.evdanix.down.core.DownGlobalManager;
import com.evdanix.down.utils.DownFileUtils;
import com.evdanix.lorlevia.BuildConfig;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.ui.authority.NetWorkUserAuthority;
import com.evdanix.kj.kjb.config.KjConfig;
import com.evdanix.online_qbank.config.OnlineQbankConfig;
import com.evdanix.onlineconfig.core.OnlineConfigEnv;
import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.evdanix.xn.XiaoNengHelper;
import com.example.duia.olqbank.config.CourseConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gensee.common.GenseeConfig;
import com.lidroid.xutils.util.LogUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.contact.ContactProvider;
import com.netease.nim.uikit.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.umeng.fb.push.FeedbackPush;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 消息后台服务
 */
public class MsgService extends IntentService {

	int startCount=0;
	public MsgService() {
		super("");
	}
	/**
	 * Creates an IntentService.  Invoked by your subclass's constructor.
	 *
	 * @param name Used to name the worker thread, important only for debugging.
	 */
	public MsgService(String name) {
		super(name);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		startInitThread();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return new LocalBinder();
	}

	public class LocalBinder extends Binder {
	}

	public void startInitThread(){
		// Each call starts a new thread of its own. A service that is created and then handed an
		// intent therefore runs MsgInitTask twice, in parallel.
		new Thread(new MsgInitTask(this)).start();
	}

	public interface OnStateListener{
		public void onStateChanged(int state);
	}
	OnStateListener stateListener;

	//*************IntentService*****************///
	@Override
	protected void onHandleIntent(Intent intent) {
		// This method returns as soon as the thread is started, and IntentService may stop itself
		// before that thread finishes.
		startInitThread();
	}
	//*************IntentService*****************///

	//*************初始化模块*****************///
	final void initSdks(){
		Log.e("", "=============");
		// rdtest, test and release each select their own environment code. Any other build type
		// leaves OnlineConfigEnv as it was.
		if (BuildConfig.BUILD_TYPE.equalsIgnoreCase("rdtest")) {
			OnlineConfigEnv.setEnvironment(2);
		} else if (BuildConfig.BUILD_TYPE.equalsIgnoreCase("test")) {
			OnlineConfigEnv.setEnvironment(1);
		} else if (BuildConfig.BUILD_TYPE.equalsIgnoreCase("release")) {
			OnlineConfigEnv.setEnvironment(3);
		}

		// OnlineConfigManager is set up after the environment is chosen, and the legacy copy
		// finishes before DB.getDB() is first called here.
		initCoreModules();
		copyLegacyDatabase();

		DB.getDB();

		GenseeConfig.setAppName(getResources().getString(R.string.app_name));
		initAnalytics();

		initXiaonengChat();
		initFeedbackPush();
		initOnlineQbank();
		initDownloader();
		CourseConfig.init(this);
		NetWorkUserAuthority.setNetworkListening(getApplicationContext(), true);
		initImIfMainProcess();
	}

	private void initCoreModules() {
		Fresco.initialize(this);
		CoursePlayConfig.context=getApplicationContext();
		DownGlobalManager.context=getApplicationContext();
		LivingUtil.context=getApplicationContext();
		KjConfig.init(getApplicationContext());
		OnlineConfigManager.getInstance().init(LorleVia.getInstance());
	}

	/**
	 * Copies a database from the files directory into the standard databases directory. It copies
	 * only when the target is missing and the source exists, so later runs skip it, and the old
	 * file stays in place.
	 */
	private void copyLegacyDatabase() {
		String name = "lorleVia.db";
		String path1 = LorleVia.getInstance().getFilesDir().getAbsolutePath() + File.separator + name;
		File oldDbFile = new File(path1);
		File newDbFile = LorleVia.getInstance().getDatabasePath(name);
		if (!newDbFile.exists() && oldDbFile.exists()) {
			try {
				newDbFile.createNewFile();
				FileInputStream fi = new FileInputStream(oldDbFile);
				FileOutputStream fo = new FileOutputStream(newDbFile);
				// Reads in 1024-byte chunks and writes only the len bytes read, so a 2500-byte
				// file goes over as 1024, 1024 and 452 bytes. The loop stops when read returns -1.
				byte[] bys = new byte[1024];
				int len;
				while ((len = fi.read(bys)) != -1) {
					fo.write(bys, 0, len);
				}
				fi.close();
				fo.close();
			} catch (IOException e) {
			}
		}
	}

	private void initAnalytics(){
		DuiaConfig.init(getApplicationContext(), 3, "");
	}

	private void initXiaonengChat() {
		// With a signed-in user, the chat SDK gets that user's numeric id as a string; otherwise
		// it is initialised without a user id.
		if(LorleVia.getInstance().hasCurrentUser()){
			XiaoNengHelper.init(getApplicationContext(), LorleVia.getInstance().queryCurrentUser().getId() + "");
		}else{
			XiaoNengHelper.init(getApplicationContext(), "");
		}
		//初始化XiaoNengChatSDK接口
		cn.xiaoneng.m.b_2.a().a(com.mitenia.a_2.a(getApplicationContext()));
		Bundle bundle = new Bundle();
		bundle.putInt("barlayoutcolor"/*左上方头部区域背景颜色*/, 0xFF35d48f);
		bundle.putInt("bartitlecolor"/*文字颜色*/, 0xffffffff);
		bundle.putBoolean("bbtvisible"/*隐藏按钮*/, false);
		bundle.putBoolean("baroverimgvisible"/*在线客服*/, true);
		//Bundle传递设置头部颜色
		XiaoNengHelper.setTitleBarStyle(bundle);
	}

	private void initOnlineQbank() {
		// The final else means every build type sets a question-bank environment, with unknown
		// types falling back to the release code.
		if (BuildConfig.BUILD_TYPE.equalsIgnoreCase("rdtest")) {
			OnlineQbankConfig.setEnvironment(2);
		} else if (BuildConfig.BUILD_TYPE.equalsIgnoreCase("test")) {
			OnlineQbankConfig.setEnvironment(1);
		} else if (BuildConfig.BUILD_TYPE.equalsIgnoreCase("release")) {
			OnlineQbankConfig.setEnvironment(3);
		}else{
			OnlineQbankConfig.setEnvironment(3);
		}
	}

	private void initDownloader() {
		DownFileUtils downFileUtils = new DownFileUtils();
		downFileUtils.init(getApplicationContext());
		LogUtils.e("设置下载的路径" + DownFileUtils.downloadPath);
		LogUtils.e("issdcardexsit--->>" + DownFileUtils.sdcardExists);
	}

	private void initImIfMainProcess() {
		// Only the process whose name equals the package name sets up pinyin, the NIM UI kit and
		// notification toggling. Other processes of the app skip all IM setup.
		if(isMainProcess()){
			PinYin.init(this);
			PinYin.validate();
			initNimUi();
			NIMClient.toggleNotification(ChatConfig.isNotificationEnabled());
		}
	}

	private void initNimUi() {
		// SessionInitializer and ContactInitializer run after NimUIKit.init has its context and
		// providers.
		NimUIKit.init(getApplicationContext(), userInfoProvider, contactProvider);
		SessionInitializer.init();
		ContactInitializer.init();
	}

	private UserInfoProvider userInfoProvider = new MsgUserInfoProvider(this);
	private ContactProvider contactProvider = new MsgContactProvider(this);
	private MessageNotifierCustomization messageNotifier = new MsgMessageNotifier(this);

	/**
	 * Android names an app's default process after its package, so a match means the main process.
	 * A separately named process returns false.
	 */
	public boolean isMainProcess() {
		String packageName = getPackageName();
		String processName = ProcessNameUtils.getProcessName(this);
		return packageName.equals(processName);
	}

	private void initFeedbackPush(){
		FeedbackPush.getInstance(this).init(true);
	}
}
