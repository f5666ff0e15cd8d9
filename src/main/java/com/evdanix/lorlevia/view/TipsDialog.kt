/*
 * Shows a live-class tip as a card pinned to the top of the screen, built from a PubicClassBean
 * passed in the fragment arguments. showDialog creates and shows it, and show starts a main-looper
 * Handler that dismisses it after five seconds unless onDismiss cancels that timer first. Tapping
 * the card builds a SyteTroEntity from the bean and passes it to
 * TormeVelFrameHelper.playOciLiving, either at once or 150 ms after finishing a top activity whose
 * name contains RecordActivity. show posts StateEvent(1) and onDismiss posts StateEvent(2) on the
 * default EventBus.
 */
package com.evdanix.lorlevia.view

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.evdanix.lorlevia.R
import com.evdanix.lorlevia.entity.PubicClassBean
import com.evdanix.lorlevia.utils.ExtendedTouchListener
import com.evdanix.lorlevia.utils.SPLGUtils
import com.evdanix.library.duia_utils.DensityUtils
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.tool_core.entity.SyteTroEntity
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.TopActivityHolder
import app.facade.StudyDataHelper
import state.StateEvent

import java.util.Locale

import org.greenrobot.eventbus.EventBus

class TipsDialog : DialogFragment() {

    /**
     * Read from the arguments in onViewCreated and null before that, so the texts and startOciLive
     * rely on that step having run.
     */
    private var classBean: PubicClassBean? = null
    /**
     * Set to true just before dismiss() in the click handler, so the dismiss listener can read it
     * to tell a tap apart from a timeout or a top touch.
     */
    var isClicked: Boolean = false
        private set
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Message 1 dismisses the dialog, and message 2 starts the live. The handler is built lazily
     * in show and set back to null once message 2 is handled, so a later show builds a new one.
     */
    private var handler: Handler? = null

    /**
     * 调整布局参数
     */
    private fun updateLayoutParams() {
        // Both orientations give the card a 96dp height. Landscape uses 156dp side margins and a
        // 22dp top margin, while portrait uses 16dp and 0. Any other orientation value keeps the
        // inflated layout params.
        val configuration = resources.configuration
        when (configuration.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {//横屏
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(AppContext.getApplication(), 96f)
                )
                layoutParams.marginStart = DensityUtils.dip2px(AppContext.getApplication(), 156f)
                layoutParams.marginEnd = DensityUtils.dip2px(AppContext.getApplication(), 156f)
                layoutParams.topMargin = DensityUtils.dip2px(AppContext.getApplication(), 22f)
                requireView().findViewById<ConstraintLayout>(R.id.cl_home_live_tips).layoutParams = layoutParams
            }
            Configuration.ORIENTATION_PORTRAIT -> {//竖屏
                val layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(AppContext.getApplication(), 96f)
                )
                layoutParams.marginStart = DensityUtils.dip2px(AppContext.getApplication(), 16f)
                layoutParams.marginEnd = DensityUtils.dip2px(AppContext.getApplication(), 16f)
                layoutParams.topMargin = DensityUtils.dip2px(AppContext.getApplication(), 0f)
                requireView().findViewById<ConstraintLayout>(R.id.cl_home_live_tips).layoutParams = layoutParams
            }
            else -> {
            }
        }
    }

    fun getOnDismissListener(): DialogInterface.OnDismissListener? = onDismissListener

    /**
     * The listener runs after super.onDismiss on every dismissal, whether from the timeout, a tap
     * or a top touch.
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        onDismissListener = listener
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Reset on each show so that a tap from an earlier showing does not carry over.
        isClicked = false
        if (handler == null) {
            handler = object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    when (msg.what) {
                        1 -> {
                            dismissAllowingStateLoss()
                        }
                        2 -> {
                            startOciLive()
                            // Dropping both messages and the handler ends this handler's life. A
                            // later show then starts cleanly with a new instance.
                            removeMessages(1)
                            removeMessages(2)
                            handler = null
                        }
                    }
                }
            }
        }
        // Removing the message first means a repeated show restarts the 5000 ms countdown instead
        // of queuing a second dismissal.
        handler?.removeMessages(1)
        handler?.sendEmptyMessageDelayed(1, 5000)
        EventBus.getDefault().post(StateEvent(1))
    }

    private fun startOciLive() {
        try {
            SyteTroEntity().apply {
                // A missing id, operatorCompany or redpackNotice throws here. The catch then
                // logs it, so nothing is launched and nothing is stored.
                this.id = classBean?.id!!
                this.operatorCompany = classBean?.operatorCompany!!
                // An operatorCompany of 1 selects ccliveId, and any other value selects liveId.
                // The chosen id is also written under the key live_class_tips before the launch.
                if (classBean?.operatorCompany == 1) {
                    this.ccliveId = classBean?.ccliveId
                    classBean?.ccliveId?.let { SPLGUtils.getInstance().put("live_class_tips", it) }
                } else {
                    this.liveId = classBean?.liveId
                    classBean?.liveId?.let { SPLGUtils.getInstance().put("live_class_tips", it) }
                }
                this.title = classBean?.title
                this.teacherName = classBean?.teacherName
                this.authorityUserId = classBean?.authorityUserId
                this.paperId = classBean?.paperId
                this.redpackNotice = classBean?.redpackNotice!!
                skuId = StudyDataHelper.getSkuId2(AppContext.getApplication())
            }.run {
                TormeVelFrameHelper.playOciLiving(this)
            }
        } catch (e: Exception) {
            Log.e("liveTips", "startOciLive failed", e)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature has to run before the dialog's content is set, which is why it is called
        // here before inflation.
        dialog!!.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        dialog!!.setCanceledOnTouchOutside(false)
        // Returning false consumes no key event, so keys such as back keep their default handling.
        dialog!!.setOnKeyListener { _, _, _ -> return@setOnKeyListener false }
        val view = inflater.inflate(R.layout.dialog_home_live_tips, container)
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Only the timeout message is cancelled. A pending message 2 from a RecordActivity tap
        // therefore still fires after the dismiss() in the click handler has closed the dialog.
        handler?.removeMessages(1)
        EventBus.getDefault().post(StateEvent(2))
        onDismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // Full width, wrap-content height and top gravity place the card along the top edge.
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it.
        dialog!!.window!!.apply {
            attributes = attributes.apply {
                windowAnimations = R.style.TipsDialogAnimation
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.TOP
                // Plain assignment replaces every flag the window already had, rather than adding
                // to them.
                flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the bean is read, since it only depends on the inflated view and the current
        // orientation.
        updateLayoutParams()
        // The cast requires the data argument that create puts in the Bundle, and it throws if
        // that argument is absent.
        classBean = arguments?.getSerializable("data") as PubicClassBean
        val radius = DensityUtils.dip2px(AppContext.getApplication(), 8f)
        val tips = requireView().findViewById<ConstraintLayout>(R.id.cl_home_live_tips)
        // Draws a white card with 8dp corners and a shadow with radius 12 and offsets of 0
        // horizontally and 4 vertically.
        applyShadowBackground(
            tips,
            Color.parseColor("#ffffff"),
            radius,
            Color.parseColor("#294C605F"),
            12,
            0,
            4
        )
        requireView().findViewById<ImageView>(R.id.iv_live_tag)?.let {
            Glide.with(it).asGif().load(R.drawable.gif_live_white).into(it)
        }
        requireView().findViewById<LottieAnimationView>(R.id.iv_red_package)?.let {
            // Only a redpackNotice of exactly 1 shows the Lottie animation, which then plays
            // forward and backward without end. Null or any other value hides the view.
            val hasRedPackage = classBean?.redpackNotice == 1
            if (hasRedPackage) {
                requireView().findViewById<LottieAnimationView>(R.id.iv_red_package)?.run {
                    visibility = View.VISIBLE
                    setImageAssetsFolder("img/images")
                    setAnimation("img/tips_live_red_package.json")
                    repeatMode = LottieDrawable.REVERSE
                    repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            } else {
                requireView().findViewById<LottieAnimationView>(R.id.iv_red_package)?.run {
                    visibility = View.GONE
                }
            }
        }
        // A subscribeNum of 120 formats as "120人在看". text2 joins the start and end values with a
        // hyphen, so values A and B give "A-B".
        val text1 = String.format(Locale.CHINA, "%1\$d人在看", classBean?.subscribeNum)
        val text2 =
            String.format(Locale.CHINA, "%1\$s-%2\$s", classBean?.startTime, classBean?.endTime)
        requireView().findViewById<TextView>(R.id.tv_people_num)?.let { it.text = text1 }
        requireView().findViewById<TextView>(R.id.tv_content)?.let { it.text = classBean?.title }
        requireView().findViewById<TextView>(R.id.tv_time)?.let { it.text = text2 }
        requireView().findViewById<ConstraintLayout>(R.id.cl_home_live_tips)?.let {
            // The launch path depends on the top activity, which must be non-null here. The dialog
            // is then dismissed either way.
            it.setOnClickListener {
                var isRecordActivity = false
                (TopActivityHolder.getInstance().topActivity!!.run {
                    // When RecordActivity is on top, it is finished first and the launch is
                    // deferred by 150 ms through message 2. This message is not removed by
                    // onDismiss, so it survives the dismiss() below.
                    if (localClassName.contains("RecordActivity")) {
                        finish()
                        handler?.sendEmptyMessageDelayed(2, 150)
                        isRecordActivity = true
                    }
                })
                if (!isRecordActivity) startOciLive()
                Log.e("liveTips", "isRecordActivity：$isRecordActivity")
                isClicked = true
                dismiss()
            }
        }
        requireView().findViewById<ConstraintLayout>(R.id.cl_home_live_tips)?.let {
            // Of the four callbacks, only onTopTouch acts, and it dismisses the dialog while
            // allowing state loss.
            it.setOnTouchListener(object : ExtendedTouchListener() {
                override fun onLeftTouch(event: MotionEvent?) {

                }

                override fun onRightTouch(event: MotionEvent?) {

                }

                override fun onTopTouch(event: MotionEvent?) {
                    dismissAllowingStateLoss()
                }

                override fun onBottomTouch(event: MotionEvent?) {

                }
            })
        }
    }

    fun applyShadowBackground(
        view: View,
        bgColor: Int,
        shapeRadius: Int,
        shadowColor: Int,
        shadowRadius: Int,
        offsetX: Int,
        offsetY: Int
    ) {
        val drawable = ShadowDrawable.Builder()
            .setColor(bgColor)
            .setRadius(shapeRadius)
            .setShadowColor(shadowColor)
            .setShadowRadius(shadowRadius)
            .setOffsetX(offsetX)
            .setOffsetY(offsetY)
            .builder()
        // A software layer makes the view and its background draw without hardware acceleration.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        ViewCompat.setBackground(view, drawable)
    }

    companion object Factory {

        /**
         * The bean travels in the fragment arguments, which the fragment framework restores when
         * it recreates the dialog.
         */
        private fun create(data: PubicClassBean): TipsDialog = TipsDialog().apply {
            arguments = Bundle().apply {
                putSerializable("data", data)
            }
        }

        /**
         * 显示对话框
         */
        fun showDialog(manager: FragmentManager, data: PubicClassBean): TipsDialog {
            val dialog = create(data)
            // The tag is the class's simple name, TipsDialog.
            dialog.show(manager, dialog.javaClass.simpleName)
            return dialog
        }

    }
}
