/*
 * Shows a Flutter exam-point list over a translucent, full-screen window and answers the Flutter
 * page's requests. onCreate reads the exam list and video data from the intent. initFlutter then
 * builds a transparent FlutterView and starts an engine at a fixed route. It also registers an
 * event channel, with this activity as stream handler, and a method channel routed to
 * onWeChatCall. Action 500 replies with app and user info and action 505 with the exam list.
 * Action 103 opens QbankContainerLandActivity for the chosen exam and closes this screen. The
 * lifecycle overrides forward pause and resume to the engine and tear it down in onDestroy.
 */
package com.evdanix.duiavideomiddle.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.ext.letOrElse
import com.evdanix.duiavideomiddle.ext.launchActivity
import com.evdanix.duiavideomiddle.utils.EnvConfig
import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import com.evdanix.video.model.ExamPoint
import com.evdanix.video.model.FlutterQbank
import com.evdanix.videotransfer.entity.VideoCustomController
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import io.flutter.embedding.android.FlutterTextureView
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import kotlinx.android.synthetic.main.activity_practicelist.*
import org.json.JSONObject

class PracticeListActivity : AppCompatActivity(), EventChannel.StreamHandler {

    /**
     * Created in initFlutter; the lifecycle overrides and onDestroy use it, so initFlutter must
     * have run in onCreate before any of them.
     */
    lateinit var flutterEngine: FlutterEngine
    lateinit var flutterView: FlutterView

    val immersionBar by lazy {
        ImmersionBar.with(this)
    }
    /**
     * Raw exam-point maps from the intent, or null when the extra is absent; actions 103 and 505
     * read it.
     */
    var examList:ArrayList<HashMap<String,Any>>? = null
    /**
     * Action 500 dereferences this with !!, so the launching intent must carry "videoData" before
     * Flutter asks for action 500.
     */
    var videoData:VideoCustomController? = null

    /**
     * The exit animation is set after super.finish; a caller that wants no animation must override
     * the transition again after calling finish, as action 103 does.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0,R.anim.qbank_activity_anim_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The semi-transparent background and hidden bars are set before super.onCreate and
        // setContentView.
        window.setBackgroundDrawable(ColorDrawable(0x55000000))
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR).fullScreen(true).init()
        // Unchecked cast: it gives null if the extra is missing and throws ClassCastException if
        // the extra holds another type.
        examList = intent.getSerializableExtra("EXTRA_LIST_DATA") as ArrayList<HashMap<String, Any>>?
        videoData = intent.getParcelableExtra("videoData");
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practicelist)
        initFlutter()
        view_dis.setOnClickListener {
            finish()
        }
        iv_close.setOnClickListener {
            finish()
        }
        overridePendingTransition(R.anim.qbank_activity_anim_in,0)
    }
    override fun onCancel(arguments: Any?) {
        this.eventSink = null
    }

    fun initFlutter() {
        val textureView = FlutterTextureView(this)
        // A non-opaque texture view lets the window's translucent background show through
        // transparent parts of the Flutter page.
        textureView.isOpaque = false
        this.flutterView = FlutterView(this, textureView)
        flutterView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )

        fl_flutter_view.addView(flutterView, flutterView.layoutParams)

        flutterEngine = FlutterEngine(this)
        // The initial route has to be set before executeDartEntrypoint below, because Dart reads
        // it when it starts.
        flutterEngine.navigationChannel.setInitialRoute( "/new/video/exam_points/list")

        flutterEngine.dartExecutor.executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault())
        GeneratedPluginRegistrant.registerWith(flutterEngine)

        // The Dart side listens on this channel; onListen and onCancel store and clear the sink.
        EventChannel(
                flutterEngine.dartExecutor,
                "com.evdanix.flutter.flutter_module_video/event"
        ).setStreamHandler(this)

        // Every call on this channel goes to onWeChatCall; the channel names must match the ones
        // the Flutter module uses.
        MethodChannel(
                flutterEngine.dartExecutor,
                "com.evdanix.flutter.flutter_module_video/method"
        ).setMethodCallHandler { call: MethodCall?, result: MethodChannel.Result ->
            onWeChatCall(
                    call,
                    result
            )
        }

        // Attached last, so the view shows an engine whose route and channels are already set.
        flutterView.attachToFlutterEngine(flutterEngine)
    }

    /**
     * Non-null only between onListen and onCancel.
     */
    var eventSink: EventChannel.EventSink? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        this.eventSink = events
    }

    /**
     * Only the method "weChat" is handled. "action" must be a non-null Number, so 103 and 103.0
     * both become 103; otherwise !! or the cast throws. content and describe are read as sent.
     */
    private fun onWeChatCall(call: MethodCall?, result: MethodChannel.Result?) {
        when (call!!.method) {
            "weChat" -> {
                val action = (call.argument<Any>("action")!! as Number).toInt()
                val content = call.argument<Any>("content")
                val describe = call.argument<String>("describe")
                when (action) {
                    // open the chosen exam, together with the ids of all listed exam points
                    103 -> {
                        (content as HashMap<Any?, Any?>).run {
                            // Turns the platform map into JSON and lets Gson map it onto
                            // FlutterQbank.
                            val flutterQbank = GsonUtils.fromJson(JSONObject(this).toString(), FlutterQbank::class.java)
                            val examId:String
                            // A lastDoStatus of -1 picks the exam's own id, and any other status
                            // picks its last user paper id. For example, id 42 and paper 7 give
                            // "42" when the status is -1 and "7" when the status is 1.
                            if (flutterQbank.lastDoStatus == -1)
                                examId = flutterQbank.id.toString()
                            else
                                examId = flutterQbank.lastDoUserPaperId.toString()
                            val examlistIds = arrayListOf<String>()
                            examList?.run {
                                // Each listed map goes through Gson into an ExamPoint, and the
                                // same -1 rule picks its id. Entries whose chosen id is null are
                                // dropped, so examlistIds keeps the list order but may be shorter.
                                this.map {
                                    GsonUtils.fromJson(GsonUtils.toJson(it), ExamPoint::class.java)
                                }.forEach {
                                    val id: String?
                                    if (it.getlastDoStatus() == -1) {
                                        id = it.id
                                    } else {
                                        id = it.lastDoUserPaperId
                                    }
                                    id?.run {
                                        examlistIds.add(this)
                                    }
                                }
                            }
                            launchActivity(QbankContainerLandActivity::class, "examId" to "${examId}", "examstate" to flutterQbank.lastDoStatus,"examlistIds" to examlistIds)
                            // This first override suppresses the launch animation. finish() then
                            // installs its exit animation, and the second override replaces that,
                            // so the switch shows no transition.
                            overridePendingTransition(0,0)
                            finish()
                            overridePendingTransition(0,0)
                        }
                    }
                    // app, user and theme info for the Flutter page
                    500 -> {
                        val data = mutableMapOf<String, Any>()
                        data["action"] = action
                        data["describe"] = "100"

                        val muStr = mutableMapOf<String, Any>()
                        muStr["dev_env"] = EnvConfig.getInstence().devEvn
                        // The string templates make each of these values a String, whatever the
                        // helper returns.
                        muStr["app_type"] = "${AppInfoHelper.getAppType2()}"
                        muStr["app_name"] = AppUtils.getAppName()
                        muStr["sku"] = "${StudyDataHelper.getSkuId2(this)}"
                        muStr["virtual_sku"] = "1"
                        // Throws NullPointerException if the intent carried no videoData.
                        muStr["course_id"] = "${videoData!!.courseId}"
                        muStr["user_id"] = "${UserInfoHelper.getUserId2()}"
                        muStr["user_name"] = "${UserInfoHelper.getUserName2()}"
                        muStr["version"] = "${AppInfoHelper.getVersionName2()}"
                        muStr["mainColor"] = getString(R.string.video_flutter_part_main_color)
                        muStr["mainColor_2"] = getString(R.string.video_flutter_part_main_color_2)
                        data["content"] = muStr
                        result!!.success(data)
                    }

                    // the exam point list, or a notice when there is none
                    505 ->{
                        val data = mutableMapOf<String, Any>()
                        data["action"] = action
                        data["describe"] = "100"
                        val map = mutableMapOf<String, Any>()
                        // examList is sent as is, as a list of maps for the channel codec to
                        // encode.
                        examList.letOrElse({
                            data["content"] = examList!!
                        },{
                            data["content"] = "考点为空"
                        })
                        result!!.success(data)
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // Detached before super.onDestroy while the view still exists, then the engine is
        // destroyed.
        flutterView.detachFromFlutterEngine()
        flutterEngine.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Pause and resume are forwarded to Flutter's lifecycle channel so the Dart side follows
        // the activity's state.
        flutterEngine.lifecycleChannel.appIsPaused()
        super.onPause()
    }

    override fun onResume() {
        flutterEngine.lifecycleChannel.appIsResumed()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        flutterEngine.lifecycleChannel.appIsResumed()
        onPageStart()
    }


    /**
     * Empty hook, called from onStart.
     */
    fun onPageStart(){

    }

}
