/*
 * Shows exam point details as a full-screen dialog whose content is a Flutter screen running on a
 * FlutterEngine that the dialog creates and owns. onCreate reads a feedback map and the exam point
 * list from the arguments, and onCreateDialog inflates the layout and binds the FlutterView and
 * close view. onCreateView then starts the engine, registers the channels and attaches the view,
 * so it depends on those view fields already being set. Flutter asks for data or navigation
 * through the method channel, and handleMethodCall routes each request by its numeric action.
 * Pause and resume are forwarded to the engine, and the engine is destroyed with the view.
 */
package com.evdanix.duiavideomodule.fragments.dialogfragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.activity.QbankContainerActivity
import com.evdanix.duiavideomiddle.activity.VideoReportWebActivity
import com.evdanix.duiavideomiddle.ext.ActivityExt
import com.evdanix.duiavideomiddle.utils.EnvConfig
import com.evdanix.duiavideomodule.R
import com.evdanix.duiavideomodule.utils.LoginJumper
import com.evdanix.modulevideo.utils.Debuger
import com.evdanix.video.model.ExamPoint
import com.evdanix.video.model.FlutterQbank
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import org.json.JSONObject

class ExamPointDetailDiaglogFragment : DialogFragment(), EventChannel.StreamHandler {

    /**
     * Created fresh in setupFlutter for every view creation and destroyed in onDestroyView, so
     * each dialog runs its own Dart isolate.
     */
    lateinit var flutterEngine: FlutterEngine
    lateinit var flutterView: FlutterView
    /**
     * Holds the sink only between Flutter's onListen and onCancel on the event channel; otherwise
     * it is null.
     */
    var eventSink: EventChannel.EventSink? = null
    lateinit var view_close: View
    var dialogView: View? = null
    /**
     * Both are cast straight from the arguments, so callers must put a HashMap under EXTRA_DATA
     * and an ArrayList of ExamPoint under EXTRA_LIST_DATA.
     */
    lateinit var feedbackResult: HashMap<String, Any>
    lateinit var mexampoints: ArrayList<ExamPoint>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feedbackResult = arguments?.getSerializable("EXTRA_DATA") as HashMap<String, Any>
        mexampoints = arguments?.getSerializable("EXTRA_LIST_DATA") as ArrayList<ExamPoint>
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity

        val dialog = if (activity != null) Dialog(activity, R.style.DialogFullScreen) else null
        // Inflated without a parent because the dialog, not a container, becomes its host through
        // setContentView.
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_exam_points_detail,null);
        val params = dialog?.window?.attributes
        // This changes the window's own attribute object, which gives the dialog its enter and
        // exit animation.
        params?.windowAnimations = R.style.dialogAnim
        // These fields must be assigned here, because setupFlutter in onCreateView uses them.
        flutterView = view!!.findViewById<FlutterView>(R.id.flutterview01)
        view_close = view.findViewById(R.id.view_close)
        dialog?.setContentView(view)


        return dialog!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setupFlutter()
        // The content the user sees is the view set on the dialog in onCreateDialog, not the value
        // returned here.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // The view is detached before the engine is destroyed so that it never renders from a dead
        // engine.
        flutterView.detachFromFlutterEngine()
        flutterEngine.destroy()
        super.onDestroyView()
    }
    override fun onCancel(arguments: Any?) {
        eventSink = null
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        eventSink = events
    }



    override fun onPause() {
        flutterEngine.lifecycleChannel.appIsPaused()
        super.onPause()
    }

    override fun onResume() {
        flutterEngine.lifecycleChannel.appIsResumed()
        super.onResume()
    }

    fun setupFlutter() {
        flutterEngine = FlutterEngine(requireContext())
        // The route has to be set before the Dart entrypoint runs, or Flutter starts on its
        // default route instead of the exam point detail page.
        flutterEngine.navigationChannel.setInitialRoute("/new/video/exam_points/detail")
        flutterEngine.dartExecutor.executeDartEntrypoint(
            DartExecutor.DartEntrypoint.createDefault()
        )
        // Plugins are registered by hand because this engine is not created by a FlutterActivity
        // or FlutterFragment.
        GeneratedPluginRegistrant.registerWith(flutterEngine)
        view_close.setOnClickListener {
            this@ExamPointDetailDiaglogFragment.dismissOnClick(it)
        }
        // Both channel names must match the Dart side exactly, or calls and events go nowhere.
        EventChannel(flutterEngine.dartExecutor, "com.evdanix.flutter.flutter_module_video/event").setStreamHandler(this)
        MethodChannel(flutterEngine.dartExecutor, "com.evdanix.flutter.flutter_module_video/method").setMethodCallHandler { call, result ->
            this.handleMethodCall(call, result)
        }

        // Attach flutterEngine to the FlutterView
        flutterView.attachToFlutterEngine(flutterEngine)
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Only "weChat" calls are handled, and any other method name gets no reply.
        if (call.method == "weChat") {
            // The action argument must be present as an Int, because the non-null assertion throws
            // otherwise.
            val action = call.argument<Int>("action")!!
            val content = call.argument<Any>("content")
            val describe = call.argument<Any>("describe") as String?
            //不同的action处理不同的事件
            when (action) {
                103 -> { // open the question bank for the chosen exam point
                    // Flutter sends content as a Map, which is turned into JSON text so Gson can
                    // bind it to FlutterQbank.
                    val json = JSONObject(content as Map<*, *>).toString()
                    val item = GsonUtils.fromJson(
                        json,
                        FlutterQbank::class.java
                    )
                    val lst: MutableList<String> = ArrayList<String>()
                    // For example, lastDoStatus -1 with id 42 opens exam "42", and any other
                    // status opens lastDoUserPaperId instead.
                    val result = if(item.lastDoStatus == -1) item.id else item.lastDoUserPaperId;

                    // Points whose status is -1 add their paper id to the list; the others add
                    // their last user paper id.
                    for(item in mexampoints) {
                        // A null status falls through to the else branch, so that point adds its
                        // lastDoUserPaperId if it has one.
                        if(item.lastDoStatus != null && item.lastDoStatus!! == -1) {
                            item.id?.let {
                                lst.add("$it")
                            }
                        }  else {
                            item.lastDoUserPaperId?.let {
                                lst.add(it)
                            }
                        }
                    }

                    ActivityExt.start(
                        this,
                        QbankContainerActivity::class,
                        Pair("examId", "$result"),
                        Pair("examstate", item.lastDoStatus), //上次做题的状态
                        Pair("examlistIds", lst)
                    )
                    Debuger.printfLog("去做题")
                }
                500 -> { // app and user info for the Flutter side
                    val map: MutableMap<String, Any> = LinkedHashMap()
                    map["action"] = action
                    // Only actions 500 and 504 answer through result.success, and the other
                    // actions reply nothing to Dart.
                    map["describe"] = "100"
                    val appInfo: MutableMap<String, Any?> = LinkedHashMap()
                    appInfo["dev_env"] = EnvConfig.getInstence().devEvn
                    // String templates turn every value into text, so Flutter always gets strings
                    // for these keys.
                    appInfo["app_type"] = """${AppInfoHelper.getAppType2()}"""
                    appInfo["app_name"] = AppUtils.getAppName()
                    appInfo["sku"] = """${StudyDataHelper.getSkuId2(context)}"""
                    appInfo["virtual_sku"] = "1"
                    appInfo["course_id"] = """${SPUtils.getInstance().getString("courseid")}"""
                    appInfo["user_id"] = """${UserInfoHelper.getUserId2()}"""
                    appInfo["user_name"] = """${UserInfoHelper.getUserName2()}"""
                    appInfo["version"] = """${AppInfoHelper.getVersionName2()}"""
                    map["content"] = appInfo
                    result.success((map))
                }
                104 -> { // report page, login required
                    if (UserInfoHelper.isLogin2()) {
                        // A missing subId is sent as an empty string rather than null.
                        val subIdJson = feedbackResult["subId"] ?: ""
                        ActivityExt.start(
                            this@ExamPointDetailDiaglogFragment,
                            VideoReportWebActivity::class, Pair("EXTRA_STRING", subIdJson)
                        )
                    } else {
                        LoginJumper.gotoLogin()
                    }

                }
                504 -> { // exam point info for the Flutter side
                    val map: MutableMap<String, Any> = LinkedHashMap()
                    map["action"] = action
                    map["describe"] = "返回考点信息"
                    // The map goes through the standard codec, so its values must be types that
                    // codec can encode.
                    map["content"] = feedbackResult
                    result.success(map)
                }
                106 -> {
                    ToastUtils.showShort("小贴士")
                }
                else -> {}
            }
        }
    }

}
