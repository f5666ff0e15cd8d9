/*
 * Shows a goods detail page in a draggable bottom sheet whose collapsed height and expanded height
 * are both computed by setDialogHeight. That method must therefore run before the dialog is
 * created. onCreateDialog embeds a GoodsDetailFragment into the sheet's layout, and onCreateView
 * sets up the sheet behavior once. As the sheet slides, a callback changes the caller's header
 * alpha, the status bar colours, the content height and the embedded web page's pay bar. Lifecycle
 * events are pushed into a BehaviorSubject, so Rx streams can be bound to this fragment.
 */
package duia.living.sdk.core.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.CallSuper
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.utils.CommonUtils2
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gyf.immersionbar.ImmersionBar
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import duia.living.sdk.R
import duia.living.sdk.core.helper.init.LivingConstants
import duia.living.sdk.core.helper.jump.LVDataTransfer
import com.evdanix.duiba.duiabang_core.utils.StatusBarUtil
import com.evdanix.solsatia.helper.NotchScreenUtil
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import pay.fragment.GoodsDetailFragment

class LivingBottomSheetDialog : BottomSheetDialogFragment(), LifecycleProvider<FragmentEvent> {
    /**
     * Replays the latest lifecycle event to new subscribers, so a stream bound after CREATE still
     * sees where the fragment is.
     */
    private val lifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()
    /**
     * Header view owned by the caller and passed in through setDialogHeight. Its alpha follows the
     * slide offset, and it is hidden on dismiss.
     */
    private var ll_top: ViewGroup? = null
    /**
     * Collapsed (peek) height of the sheet: the requested height minus the navigation bar height.
     */
    private var height = 0
    /**
     * Fully expanded sheet height: the peek height plus a video-area height, minus the header
     * height.
     */
    var totalHeight = 0
    var hideBottom = false
    var comId: String? = null

    /**
     * The embedded fragment's web view, which receives the Hybrid.appPayHide calls while the sheet
     * slides.
     */
    var webView: WebView? = null
    override fun lifecycle(): Observable<FragmentEvent> = lifecycleSubject.hide()

    /**
     * Completes bound streams when the given event is emitted.
     */
    override fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }

    /**
     * Completes bound streams at the lifecycle event that matches the one current when binding,
     * for example PAUSE for a stream bound after RESUME.
     */
    override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject)
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density 2.75
     * gives 27.5 + 0.5 = 28.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5).toInt()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The child fragment was added synchronously in onCreateDialog, so it exists by this
        // point.
        webView = fragment?.getWebView2()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
        setStyle(STYLE_NORMAL, R.style.StyleBottomSheetDialogBg)
        Log.e("DialogMore", "onCreate。。。。。。")
    }

    var viewContent: View? = null
    /**
     * Created in onCreateDialog and filled with login and device data from LVDataTransfer.
     */
    var fragment: GoodsDetailFragment? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        viewContent =
            LayoutInflater.from(context).inflate(R.layout.layout_item_dialog_more, null)
        // The content starts at the collapsed height and is only stretched to totalHeight while
        // the sheet is dragged or expanded.
        dialog.setContentView(viewContent!!)
        val parent = viewContent?.layoutParams as FrameLayout.LayoutParams
        parent.height = height
        viewContent?.requestLayout()
        val transaction = childFragmentManager.beginTransaction()
        fragment = GoodsDetailFragment()

        val data = Bundle().apply {
            putInt("skuId", LVDataTransfer.getInstance().lvData.skuID)
            putInt("userId", LVDataTransfer.getInstance().lvData.userID)
            putString("psw", LVDataTransfer.getInstance().lvData.userPassWord)
            putString(
                "token",
                LVDataTransfer.getInstance().lvData.threeLoginToken
            )
            putString(
                "deviceId",
                CommonUtils2.getUniqueId(AppContext.getApplication())
            )
            putBoolean("isShowClose", true)
            putBoolean(
                "openNightMode",
                !LVDataTransfer.getInstance().dataBean.isSkinStatus
            )
            putString("comId", comId)
            putString("urlType", "2")
        }
        fragment?.arguments = data
        transaction.add(
            R.id.ll_container_gooddetail,
            fragment!!
        )
        // The commit runs immediately rather than being queued, so setRefreshEnabled and
        // onActivityCreated can reach the child fragment right away.
        transaction.commitNowAllowingStateLoss()
        fragment?.setRefreshEnabled(false)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setStatusBar(true)
        Log.e("DialogMore", "onCreateView。。。。。。")
        // The guard ensures the sheet behavior, slide callback and listeners are attached only
        // once, even if the view is recreated.
        if (bottomSheetDialog == null) {
            bottomSheetDialog = dialog as BottomSheetDialog
            dialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.background =
                ColorDrawable(Color.TRANSPARENT)
            val bottomSheetDialog2: BottomSheetDialog? =  bottomSheetDialog
            val view: View? = bottomSheetDialog2?.delegate?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(view!!)
            // The peek height is the collapsed state, and the sheet view itself is laid out at
            // totalHeight so that it can expand to it.
            behavior.peekHeight = height
            view.layoutParams.height = totalHeight
            Log.e("DialogMore", "heightmdmadfa:" + height)
            behavior.isHideable = true
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                }

                // slideOffset is 0 when collapsed at the peek height and 1 when fully expanded. It
                // is negative while moving below the peek toward hidden, since the sheet is
                // hideable.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    ll_top?.apply {
                        alpha = slideOffset
                    }
                    Log.e("ly", "hhhhhhhhhhhhhhhhhhhhhhhh:" + slideOffset)
                    // Dark status bar text is used only when the sheet rests collapsed. The status
                    // bar colour runs from black at offset 0 to white at offset 1.
                    var light = slideOffset == 0.0f

                    val color: Int = ArgbEvaluatorCompat.getInstance().evaluate(
                        slideOffset,
                        Color.BLACK, Color.WHITE
                    )
                    val colorBg: Int = ArgbEvaluatorCompat.getInstance().evaluate(
                        slideOffset,
                        Color.WHITE, Color.BLACK
                    )

                    activity?.let {
                        ImmersionBar.with(it).statusBarDarkFont(light)
                            .statusBarColorInt(color).init()
                    }
                    viewContent?.let {
                        // While dragging between the two states, the page's pay bar and the robot
                        // are hidden and the content grows to totalHeight. The early return leaves
                        // onSlide entirely, so the isCancelable line below is skipped once the
                        // height already matches.
                        if (slideOffset > 0.0f && slideOffset < 1.0f) {
                            webView?.evaluateJavascript("Hybrid.appPayHide('0')") {}
                            fragment?.setRobotVisible(false)

                            if (it.measuredHeight == totalHeight) return
                            val parent = it.layoutParams as FrameLayout.LayoutParams
                            parent.height = totalHeight
                            viewContent?.requestLayout()
                        } else if (slideOffset == 0.0f) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                dialog?.window?.statusBarColor = Color.BLACK
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                dialog?.window?.decorView!!.systemUiVisibility =
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            }

                            activity?.let {
                                ImmersionBar.with(it).reset().init()
                            }
                            val parent = it.layoutParams as FrameLayout.LayoutParams
                            if (parent.height == height) return
                            parent.height = height
                            viewContent?.requestLayout()
                            fragment?.setRobotVisible(false)
                            BindingClickHelper.subscribeDelay(
                                TimeUnit.MILLISECONDS, 100, {},
                                {
                                    webView?.evaluateJavascript("Hybrid.appPayHide('1')") {}
                                }
                            )

                        } else if (slideOffset == 1.0f) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                                dialog?.window?.statusBarColor = Color.WHITE
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                dialog?.window?.decorView!!.systemUiVisibility =
                                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                            }
                            val parent = it.layoutParams as FrameLayout.LayoutParams
                            parent.height = totalHeight
                            viewContent?.requestLayout()
                            BindingClickHelper.subscribeDelay(
                                TimeUnit.MILLISECONDS, 100, {},
                                {
                                    webView?.evaluateJavascript("Hybrid.appPayHide('1')") {}
                                    fragment?.setRobotVisible(true)
                                }
                            )

                        } else if (slideOffset < 0f) {
                            activity?.let {
                                ImmersionBar.with(it).reset().init()
                            }
                        }
                    }
                    // This goes through the overridden setCancelable. Only when collapsed can the
                    // sheet be cancelled by outside touches; otherwise outside touches are
                    // forwarded to the activity.
                    isCancelable = slideOffset == 0.0f
                }
            })
            // On dismiss, the header is hidden, the status bar is restored, and this fragment is
            // removed from its manager.
            bottomSheetDialog?.setOnDismissListener {
                Log.e("DialogMore", "dismiss")
                ll_top?.apply {
                    alpha = 0f
                    visibility = View.GONE
                }
                activity?.let {
                    ImmersionBar.with(it).reset().init()
                }
                fragmentManager?.beginTransaction()?.remove(this)?.commit()
            }
            // Back closes the dialog, and the right icon reloads the commodity information in the
            // embedded fragment.
            ll_top?.findViewById<AppCompatImageView>(R.id.iv_back_)?.setOnClickListener {
                bottomSheetDialog?.dismiss()
            }
            ll_top?.findViewById<AppCompatImageView>(R.id.iv_right)?.setOnClickListener {
                fragment?.requestCommodityInfo()
            }
            // The title reported by the embedded page is shown in the caller's header.
            fragment?.setTitleListener {
                ll_top?.findViewById<AppCompatTextView>(R.id.tv_goodsTitle)?.text = it
            }
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Set on the first onCreateView and used as the "already set up" flag there.
     */
    var bottomSheetDialog: BottomSheetDialog? = null

    @CallSuper
    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)

    }

    @CallSuper
    override fun onPause() {
        // Pause, stop and destroy events are emitted before super, so bound streams end before the
        // fragment tears down.
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    @CallSuper
    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    @CallSuper
    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    @CallSuper
    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }

    @CallSuper
    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    /**
     * When not cancelable, touches on the sheet's outside area are consumed and replayed to the
     * activity. The point is shifted down by the area's on-screen top plus mActionBarSize. When
     * cancelable, the listener returns false, so the dialog's own outside handling applies.
     */
    override fun setCancelable(cancelable: Boolean) {
        if (!cancelable) {
            dialog!!.window!!.decorView
                .findViewById<View>(R.id.touch_outside)
                .setOnTouchListener { v, event ->
                    Log.e("DialogMore", "setOnTouchListener？？？？？？？？？")

                    //按控件在屏幕上的位置平移触摸点，再交给Activity处理
                    val location = intArrayOf(0, 0)
                    v.getLocationOnScreen(location)
                    val outValue = TypedValue()
                    val mActionBarSize =
                        TypedValue.complexToDimensionPixelSize(
                            outValue.data,
                            resources.displayMetrics
                        )
                    val matrix = Matrix()
                    matrix.setTranslate(0f, (mActionBarSize + location[1]).toFloat())
                    event.transform(matrix)
                    activity!!.dispatchTouchEvent(event)
                    true
                }
        } else {
            dialog!!.window!!.decorView
                .findViewById<View>(R.id.touch_outside)
                .setOnTouchListener { _, _ -> false }
        }
    }

    /**
     * Clears earlier ImmersionBar settings before applying the light status bar flag, so the two
     * do not combine.
     */
    private fun setStatusBar(boolean: Boolean) {
        activity?.let {
            ImmersionBar.with(it).reset().init()
        }
        StatusBarUtil.setLightStatusBar(activity, boolean)
    }

    /**
     * The sizes are stored in fields and read later by onCreateDialog and onCreateView, so this
     * must be called before the dialog is shown. It returns this, so the call can be chained.
     */
    fun setDialogHeight(
        height: Int,
        ll_top: ViewGroup,
        comId: String
    ): LivingBottomSheetDialog {
        this.height = height - LivingConstants.navigationBarHeight

        this.ll_top = ll_top
        this.comId = comId

        val screenWidth: Int = CommonUtils2.getRealWidth()
        // The video area is 10/16 of the real screen width, or 9/16 when ifZMGX is set. For a
        // width of 1080 this gives 675, or 607 because integer division drops the fraction.
        var screenHeight = screenWidth * 10 / 16
        if (LVDataTransfer.getInstance().dataBean.ifZMGX) {
            screenHeight = screenWidth * 9 / 16
        }

        if (!NotchScreenUtil.hasNotch(activity)) {

            // Example: height 1200 with a navigation bar of 100 gives a peek of 1100. With
            // screenHeight 675 and dpToPx(54f) returning 162, totalHeight is 1100 + 675 - 162 =
            // 1613.
            totalHeight = this.height +screenHeight-
                    CommonUtils2.dpToPx(54f)
            val layoutParams = ll_top.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = CommonUtils2.dpToPx(54f)
            ll_top.setPadding(
                CommonUtils2.dpToPx(20f),
                CommonUtils2.dpToPx(16f),
                CommonUtils2.dpToPx(20f),
                0
            )
            Log.e("DialogMore", "hasNotchScreen。。不是刘海屏。。。。")
        } else {
            // On notched screens the header is 60dp tall with a larger top padding, and the same
            // 60dp is subtracted from totalHeight.
            totalHeight = this.height + screenHeight - CommonUtils2.dpToPx(60f)
            val layoutParams = ll_top.layoutParams as RelativeLayout.LayoutParams
            layoutParams.height = CommonUtils2.dpToPx(60f)
            ll_top.setPadding(
                CommonUtils2.dpToPx(20f),
                CommonUtils2.dpToPx(20f),
                CommonUtils2.dpToPx(20f),
                0
            )
            Log.e("DialogMore", "hasNotchScreen。。是刘海屏。。。。")

        }
        return this
    }
}
