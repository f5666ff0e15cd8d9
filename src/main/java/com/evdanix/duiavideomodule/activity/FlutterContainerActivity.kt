/*
 * Hosts a Flutter screen inside an animated activity by creating its own engine at a fixed route,
 * attaching it to the layout's FlutterView and forwarding pause and resume to it. Dart talks back
 * through a method channel whose "weChat" calls carry a numeric action. Actions 500 and 504 reply
 * with data, such as environment, user and course info or the intent's extra data. The other
 * actions open native screens, start login or show a dialog, and send no reply. An event channel
 * stores the sink Dart subscribes with. The engine is lateinit, so onPause, onResume and onDestroy
 * depend on initView having already called initFlutter.
 */
package com.evdanix.duiavideomodule.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.evdanix.duiavideomiddle.activity.QbankContainerActivity
import com.evdanix.duiavideomiddle.activity.VideoReportWebActivity
import com.evdanix.duiavideomiddle.base.activity.VideoBaseAnimActivity
import com.evdanix.duiavideomiddle.ext.launchActivity
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.fragments.dialogfragment.SmallTipsDialog
import com.evdanix.duiavideomodule.utils.LoginJumper
import com.evdanix.modulevideo.utils.Debuger
import com.evdanix.video.model.ExamPoint
import com.evdanix.video.model.FlutterQbank
import com.evdanix.videotransfer.VideoTransferHelper
import com.evdanix.videotransfer.entity.VideoCustomController
import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import java.io.Serializable
import org.json.JSONObject

class FlutterContainerActivity: VideoBaseAnimActivity(), EventChannel.StreamHandler {

	/**
	 * Created in initFlutter; any lifecycle override that runs before that throws on access.
	 */
	lateinit var flutterEngine: FlutterEngine

	/**
	 * Holds the sink Dart subscribed with on the event channel; null before subscription and after
	 * cancellation.
	 */
	var eventSink: EventChannel.EventSink? = null

	/**
	 * Read from the intent on first access; the cast fails if the extra is missing or of another
	 * type.
	 */
	private val examPointsLazy = lazy { intent.getSerializableExtra("EXTRA_LIST_DATA") as ArrayList<ExamPoint> }

	/**
	 * Nullable, but action 500 dereferences it with !!, so that action needs the "videoData"
	 * extra.
	 */
	private val videoDataLazy = lazy { intent.getParcelableExtra<VideoCustomController>("videoData") }

	val examPoints: ArrayList<ExamPoint> by examPointsLazy

	val videoData: VideoCustomController? by videoDataLazy

	var extraData: Serializable? = null

	override fun getLayoutId(): Int {
		return R.layout.activity_flutter_container
	}

	override fun initView(savedInstanceState: Bundle?) {

		initFlutter()
	}

	/**
	 * Gives the dev_env label for action 500; any code other than the two listed yields "release",
	 * e.g. 193010 gives "rdtest".
	 */
	fun getEnvironmentName(): String {
		return when {
			AppInfoHelper.getEnvironment2() == 127474 -> "test"
			AppInfoHelper.getEnvironment2() == 193010 -> "rdtest"
			else -> "release"
		}
	}

	override fun onBackPressed() {
		super.onBackPressed()
	}

	/**
	 * 获取到数据的回调
	 */
	override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {

		eventSink = events

	}

	override fun onCancel(arguments: Any?) {
		eventSink = null
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		// Window features must be requested before content is added, so this comes before
		// super.onCreate.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
		super.onCreate(savedInstanceState)
		extraData = intent.getSerializableExtra("EXTRA_DATA")
	}

	override fun onDestroy() {
		// Detaches the view before the activity is torn down, then destroys the engine created in
		// initFlutter.
		findViewById<FlutterView>(R.id.flutterview).detachFromFlutterEngine()
		flutterEngine.destroy()

		super.onDestroy()
	}

	override fun onPause() {


		flutterEngine.lifecycleChannel.appIsPaused()
		super.onPause()
	}

	override fun onResume() {
		flutterEngine.lifecycleChannel.appIsResumed()
		super.onResume()
	}

	override fun onStart() {
		adjustWindowLayout()
		super.onStart()
	}

	/**
	 * Steps run in order: create the engine and start Dart, register plugins, wire the close
	 * button and both channels, then attach the view to the running engine.
	 */
	fun initFlutter() {

		//注册Flutter引擎
		flutterEngine = FlutterEngine(this).also {

			// The initial route only takes effect if set before the Dart entrypoint runs.
			it.navigationChannel.setInitialRoute("/new/video/exam_points/detail")

			it.dartExecutor.executeDartEntrypoint(
				DartExecutor.DartEntrypoint.createDefault()
			)
		}

		GeneratedPluginRegistrant.registerWith(flutterEngine)

		//关闭按钮点击事件
		findViewById<View>(R.id.view_close).setOnClickListener {
			finish()
		}


		//返回数据流
		EventChannel(flutterEngine.dartExecutor, "com.evdanix.flutter.flutter_module_video/event").setStreamHandler(this)

		//方法调用流
		MethodChannel(flutterEngine.dartExecutor, "com.evdanix.flutter.flutter_module_video/method").setMethodCallHandler { call, result ->

			if (call.method == "weChat") {
				// Every "weChat" call must carry a numeric action; a missing one throws here.
				val action = call.argument<Number>("action")!!.toInt()
				val content = call.argument<Any>("content")
				val describe = call.argument<String>("describe")

				// Assigned only by actions 500 and 504, the only branches that reach
				// result.success; all others return first without replying.
				val data: LinkedHashMap<String, Any>

				when (action) {
					// 初始化数据
					500 -> {
						data = linkedMapOf()
						data["action"] = 500
						data["describe"] = "100"

						var appInfo = linkedMapOf<String, String>()
						appInfo["dev_env"] = getEnvironmentName()
						appInfo["app_type"] = AppInfoHelper.getAppType2().toString()
						appInfo["app_name"] = AppUtils.getAppName()
						appInfo["sku"] = StudyDataHelper.getSkuId2(this).toString()
						appInfo["virtual_sku"] = "1"
						// Throws when the intent had no "videoData" extra.
						appInfo["course_id"] = videoData!!.courseId.toString()
						appInfo["user_id"] = UserInfoHelper.getUserId2().toString()
						appInfo["user_name"] = UserInfoHelper.getUserName2().toString()
						appInfo["version"] = AppInfoHelper.getVersionName2().toString() //app版本
						appInfo["user_phone"] = UserInfoHelper.getMobile2().toString() //手机号码
						appInfo["mainColor"] = getString(R.string.video_flutter_part_main_color) //主色值
						appInfo["mainColor_2"] = getString(R.string.video_flutter_part_main_color_2) //第二个主色值
						data["content"] = appInfo

					}

					// 返回考点信息
					504 -> {
						data = linkedMapOf()
						data["action"] = action
						data["describe"] = "返回考点信息"
						// With no extra data the reply holds only action and describe.
						extraData?.let {
							data["content"] = extraData!!
						}
					}

					// 跳去做题
					103 -> {
						val str = JSONObject(content as Map<*, *>).toString()
						val flutterQbank = GsonUtils.fromJson(str, FlutterQbank::class.java)
						var valueList = arrayListOf<String>()
						// Uses the paper id when the user has done it before, otherwise the exam
						// id; e.g. lastDoStatus -1 with id "12" sends examId "12".
						var id = if (flutterQbank.lastDoStatus == -1) flutterQbank.id else flutterQbank.lastDoUserPaperId
						// Applies the same choice to every exam point and skips null results, so
						// the list can be shorter than examPoints.
						examPoints?.forEach {
							val s = if (it.getlastDoStatus() == -1) it.id else it.lastDoUserPaperId
							s?.let {
								valueList?.add(s)
							}
						}
						launchActivity(
							from = this, clazz = QbankContainerActivity::class,
							"examId" to id.toString(),
							"examstate" to flutterQbank.lastDoStatus,
							"examlistIds" to valueList
						)
						// Closes this screen once the question screen is launched.
						finish()
						Debuger.printfLog("去做题")
						return@setMethodCallHandler
					}
					// 已登录时打开报告页，否则去登录
					104 -> {
						if (UserInfoHelper.isLogin2()) {
							// Takes subId from the extra data map, or "" when extraData is null or
							// lacks the key; a non-HashMap extra fails the cast.
							var subId = (extraData as HashMap<String, Any>?)?.get("subId") ?: ""
							launchActivity(
								from = this@FlutterContainerActivity, clazz = VideoReportWebActivity::class,
								"EXTRA_STRING" to subId
							)
						} else {
							LoginJumper.gotoLogin()
						}
						return@setMethodCallHandler
					}
					// 观看视频
					105 -> {
						val jsonObject = JSONObject(content as Map<*, *>)
						// Both ids are read as text and parsed, so a missing key or non-numeric
						// value throws.
						val lectureId = jsonObject.get("lectureId").toString().toLong()
						val courseId = jsonObject.get("courseId").toString().toLong()
						Debuger.printfLog("观看视频")
						VideoTransferHelper.getInstance()
							.gotoVideoPlay(VideoCustomController(courseId, lectureId, 0, 0))
						return@setMethodCallHandler
					}
					// 提示弹窗
					106 -> {

						SmallTipsDialog.create().showDialog(supportFragmentManager)
						return@setMethodCallHandler
					}
					else -> {
						return@setMethodCallHandler
					}
				}

				result.success(data)
			}
		}

		//注册UI
		findViewById<FlutterView>(R.id.flutterview).attachToFlutterEngine(flutterEngine)
	}


	fun adjustWindowLayout() {
		// Clears the decor padding and sizes the window to the app's width and the full screen
		// height, anchored to the top.
		window.decorView.setPadding(0, 0, 0, 0)
		val layoutParams: WindowManager.LayoutParams = window.attributes
		layoutParams.width = ScreenUtils.getAppScreenWidth()
		layoutParams.height = ScreenUtils.getScreenHeight()
		layoutParams.gravity = Gravity.TOP
		window.attributes = layoutParams
	}
}
