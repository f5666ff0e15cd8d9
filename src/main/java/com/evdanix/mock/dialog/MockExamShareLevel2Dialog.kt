/*
 * Bottom dialog that renders a share image of the mock exams and hands its file path to a share
 * callback. When the view is created, it subscribes the three buttons and starts an IO coroutine.
 * That coroutine inflates a share layout, fills in the app name, study name, exam list and a QR
 * code, captures the layout and sends the resulting path into shareChannel. A share click then
 * suspends on that channel until the image is ready, passes the path to the matching callback and
 * records the share, while the dialog itself closes at once.
 */
package com.evdanix.mock.dialog

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.evdanix.mock.adapter.ClassMockExamAdapter2
import com.evdanix.mock.entity.ClassMockExam
import com.evdanix.mock.model.MockExamModelImpl
import com.evdanix.mock.utils.captureInflatedView
import com.evdanix.module_frame.mock.MockHelper
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.utils.QrCodeUtils
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix_mock.R
import kotlinx.android.synthetic.main.mock_exam_dialog_share_layout.view.*
import kotlinx.android.synthetic.main.mock_share_layout.view.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel

class MockExamShareLevel2Dialog(
        context: Activity,
        val skuId: Int,
        val openMockId: Int,
        classMockExams: List<ClassMockExam>) : BaseDialogHelper(), Callbacks.ClickListener {

    val hostActivity: Activity = context
    val mockExams: List<ClassMockExam> = classMockExams

    /**
     * A one-slot channel: the producer's send returns at once and the path waits there until a
     * share button's receive takes it. Exactly one path is sent per dialog.
     */
    private val shareChannel = Channel<String>(1)

    companion object {
        // Sets the non-cancelable flags, bottom gravity and the BottomDialogAnim style before the
        // dialog is shown.
        fun newInstance(context: Activity, skuId: Int, openMockId: Int, classMockExams: List<ClassMockExam>): MockExamShareLevel2Dialog {
            return MockExamShareLevel2Dialog(context, skuId, openMockId, classMockExams).apply {
                setCanceledBack(false)
                setCanceledOnTouchOutside(false)
                setGravity(Gravity.BOTTOM)
                setAnimations(R.style.BottomDialogAnim)
            }
        }
    }

    override fun createView(context: Context, inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.mock_exam_dialog_share_layout,null,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BindingClickHelper.subscribeClicks(view.tv_cancel,this)
        BindingClickHelper.subscribeClicks(view.ll_share_weixin,this)
        BindingClickHelper.subscribeClicks(view.ll_share_moments,this)
        // Rendering starts as soon as the view exists, so it runs while the user is still choosing
        // a target; this MainScope job is not tied to the dialog and is not cancelled on dismiss.
        MainScope().launch(Dispatchers.IO) {
            val sharePicPath = loadSharePicPath()
            Log.d("MockExamShareDialog", "create sharePicPath : $sharePicPath")
            shareChannel.send(sharePicPath)
        }
    }

    /**
     * 加载分享图片
     */
    private suspend fun loadSharePicPath(): String = captureInflatedView(hostActivity, R.layout.mock_share_layout, {
        // First block fills the inflated share layout: header texts come from the app and study
        // helpers, and the exam list is shown through ClassMockExamAdapter2.
        val tvAppName = it.tv_app_name
        val tvTitleRight = it.tv_title_right
        tvAppName.text = AppInfoHelper.getAppShareName2()
        tvTitleRight.text = StudyDataHelper.getStudyName2(AppContext.getApplication())

        val rvMockExams = it.rv_mock_exam
        rvMockExams.layoutManager = LinearLayoutManager(hostActivity)
        val adapter = ClassMockExamAdapter2(hostActivity)
        adapter.setData(mockExams)
        rvMockExams.adapter = adapter
    }, { view ->
        val ivQrCode = view.iv_qcode
        //二维码
        val url = when {
            // The base depends on QbankConfig.environment, and the query is appended to whichever
            // base is chosen; for skuId 12 the tail is skuId=12&mockType=0&source=app.
            QbankConfig.environment === "test" -> "https://mp.api.test.examhost.example/open/getMock?"
            else -> {
                QbankConfig.environment
                "https://mp.api.examhost.example/open/getMock?"
            }
        } + "skuId=$skuId&mockType=0&source=app"
        val time = System.currentTimeMillis()
        // Timestamped name: a time of 1234 gives qr_1234.jpg in the app external dir, so each
        // render writes a new file.
        val path = QrCodeUtils.getAppExternalDir() + "qr_$time.jpg"
        // The QR bitmap is sized to ivQrCode's current width and height and is drawn with the
        // logo_qcodecenter drawable decoded from the qbank resources.
        val createQrCode = QrCodeUtils.createQrCode(url, ivQrCode.width, ivQrCode.height,
                BitmapFactory.decodeResource(hostActivity.resources, com.evdanix.qbank.R.drawable.logo_qcodecenter)
                , path)
        // Glide's into must run on the main thread, and this block is reached from the IO
        // coroutine, so the load is sent to Dispatchers.Main with 4 dp rounded corners.
        MainScope().launch(Dispatchers.Main) {
            Glide.with(ivQrCode)
                    .load(createQrCode)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(SizeUtils.dp2px(4.0f))))
                    .into(ivQrCode)
        }
    })

    /**
     * Cancel only dismisses and never reads the channel.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                // 取消
                dismiss()
                return
            }
        }
        // Both share buttons need the client app; without it a toast shows and the dialog stays
        // open, so the user can still cancel.
        if (!MockHelper.getInstance().mockCallBack.isWXAppInstalled) {
            ToastUtils2.showMessage("安装微信客户端方可邀请，抱歉")
            return
        }
        when (v.id) {
            // Launches on the main dispatcher and suspends on receive until the render coroutine
            // has sent its path, then shares and records the event.
            R.id.ll_share_weixin -> MainScope().launch {
                Log.d("MockExamShareDialog", "prepare receive sharePicPath")
                val sharePicPath = shareChannel.receive()
                Log.d("MockExamShareDialog", "receive sharePicPath : $sharePicPath")
                //微信朋友
                MockHelper.getInstance().mockCallBack.shareWeChat(sharePicPath)
                reportShareEvent()
            }
            R.id.ll_share_moments -> MainScope().launch {
                val sharePicPath = shareChannel.receive()
                //朋友圈
                MockHelper.getInstance().mockCallBack.shareMoment(sharePicPath)
                reportShareEvent()
            }
        }
        // Runs right after the launch without waiting for the path; the launched coroutine has its
        // own MainScope, so it still completes. Because the dialog closes after one share, only
        // one receive is made for the single path sent.
        dismiss()
    }

    /**
     * 记录微信分享事件
     */
    private fun reportShareEvent() {
        // Records the share against openMockId through a new MockExamModelImpl.
        MockExamModelImpl().saveShareRecord2(openMockId)
    }
}
