/*
 * Shows a one-key login offer as a bottom sheet and forwards the user's choice to a
 * LoginContract.OneKeyLoginCallback. onCreateView inflates the layout and calls initView, which
 * finds the child views and then calls initDataAfterView. That method parses the phone number and
 * operator agreement from LoginConstants.onekeySYResult, builds the agreement HTML and wires
 * throttled clicks into onClick. onActivityCreated runs after the view exists; it takes the
 * sheet's BottomSheetBehavior, pins the sheet open, makes Back finish the host activity and
 * registers the dismiss listener. Every lifecycle callback pushes a FragmentEvent into one
 * BehaviorSubject, which backs the RxLifecycle binding methods.
 */
package duia.lorlevia.login.ui.userlogin.login.view

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.evdanix.tool_core.base.Callbacks
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.utils.CommonUtils2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.rxlifecycle2.RxLifecycle
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.android.RxLifecycleAndroid
import duia.lorlevia.login.R
import duia.lorlevia.login.core.constant.LoginConstants
import duia.lorlevia.login.core.helper.LoginCommonHelper
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject

/**
 * Acts as its own click and dismiss listener and as the RxLifecycle provider, so all of these
 * paths run through the overrides below.
 */
class WauthLoginFragmentDialog : BottomSheetDialogFragment(), LifecycleProvider<FragmentEvent>, DialogInterface.OnDismissListener, Callbacks.ClickListener {

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    private var onekeyLoginView: TextView? = null
    private var otherLoginView: TextView? = null
    private var privacyCheckBox: CheckBox? = null
    private var privacyView: TextView? = null
    private var channelView: TextView? = null
    private var numberView: TextView? = null
    private var checkboxRootLayout: RelativeLayout? = null
    private var onekeyParentLayout: ConstraintLayout? = null
    private var protocolHtml: String? = null
    private var protocolUrl: String? = null
    private var loginListener: LoginContract.OneKeyLoginCallback? = null
    /**
     * A BehaviorSubject keeps the latest event for late subscribers, so bindToLifecycle can choose
     * the matching end event. It is created with the instance, so ATTACH is already recorded.
     */
    private val lifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()

    /**
     * Streams composed with this transformer complete when the subject emits the given event. For
     * example, binding to DESTROY_VIEW ends them in onDestroyView.
     */
    override fun <T> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> =
            RxLifecycle.bindUntilEvent(lifecycleSubject, event)

    /**
     * 设置View的选中
     *
     * @param selected 标记
     * @param ivs      view集合
     */
    private fun setViewsSelected(selected: Boolean, vararg ivs: TextView) {
        // Gives every view passed the same flag; with no views nothing happens.
        for (iv in ivs) {
            iv.isSelected = selected
        }
    }

    /**
     * 设置View集合的可用状态
     *
     * @param available 是否可用
     * @param ivs       view集合
     */
    private fun setViewsClickable(available: Boolean, vararg ivs: TextView) {
        for (iv in ivs) {
            iv.isClickable = available
        }
    }

    /**
     * 校验网络与隐私协议勾选状态
     *
     * @return 是否允许登录
     */
    private fun checkLoginAllowed(): Boolean {
        // The network is checked first, so offline the toast shows even if the box is unchecked,
        // and onAgreeClick is reached only when online.
        if (!CommonUtils2.isNetworkAvailable()) {
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_login_nonetwork))
            return false
        }
        // The !! throws if initView has not found the checkbox yet.
        if (!privacyCheckBox!!.isChecked) {
            loginListener?.onAgreeClick()
            return false
        }
        return true
    }

    /**
     * Any failure in parsing or rendering, such as a null or non-JSON result, is caught and
     * printed. In that case the number and privacy text stay as inflated, but the click wiring
     * after the catch still runs.
     */
    private fun initDataAfterView() {
        try {
            Log.e("LoginActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>" + LoginConstants.onekeySYResult)
            val datajson = JSONObject(LoginConstants.onekeySYResult)
            // optString gives an empty string for a missing key, so a result without "number"
            // leaves numberView blank rather than throwing.
            val number = datajson.optString("number")
            val protocolName = datajson.optString("protocolName")
            //运营商协议
            protocolUrl = datajson.optString("protocolUrl")
            //应用内部协议
            //隐私协议替换
            val basePrivacy: String = resources.getColor(R.color.cl_onekey_basePrivacy).toString()
            // Replaces any value given through setProtocolHtml. The first link points at
            // protocolUrl and is labelled with protocolName, followed by two fixed agreement
            // links.
            protocolHtml = "<font color=$basePrivacy>登录即表同意<font color=" + resources.getColor(R.color.cl_onekey_logintextcolor) + ">" +
                    "<a href= " + protocolUrl + ">" + protocolName + "</a ></font>以及" +
                    "<font color=" + resources.getColor(R.color.cl_onekey_logintextcolor) + ">" +
                    "<a href=\"https://agreements.example/userAgreement\">用户注册协议</a ></font>和<font color=" + resources.getColor(R.color.cl_onekey_logintextcolor) + ">" +
                    "<a href=\"https://agreements.example/policy\">隐私条款</a ></font>                  </font>"
            if (protocolName.contains("联通")) {
            } else if (protocolName.contains("天翼")) {
            } else if (protocolName.contains("电信")) {
            } else if (protocolName.contains("移动")) {
            }
            numberView?.text = number
            // Hands the built HTML and the privacy view to the shared helper; the !! throws into
            // the catch below if either is null.
            LoginCommonHelper.interceptHyperLink(privacyView!!, protocolHtml!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Throttled subscriptions route taps on these three views to onClick, whose cases match
        // their ids.
        BindingClickHelper.subscribeClicksThrottled(onekeyLoginView, this)
        BindingClickHelper.subscribeClicksThrottled(checkboxRootLayout, this)
        BindingClickHelper.subscribeClicksThrottled(otherLoginView, this)
    }

    /**
     * 初始化View
     *
     * @param contentView 依附的布局
     */
    private fun initView(contentView: View) {
        // These lookups overwrite any views supplied through the setters before the view was
        // created.
        numberView = contentView.findViewById(R.id.wauth_tv_num)
        onekeyLoginView = contentView.findViewById(R.id.wauth_tv_onekeyLogin)
        otherLoginView = contentView.findViewById(R.id.wauth_iv_otherLogin)
        privacyCheckBox = contentView.findViewById(R.id.wauth_privacy_checkbox)
        checkboxRootLayout = contentView.findViewById(R.id.wauth_checkbox_rootlayout)
        privacyView = contentView.findViewById(R.id.wauth_tv_privacy)
        channelView = contentView.findViewById(R.id.wauth_tv_channel)
        initDataAfterView()
    }

    /**
     * Assigns the same field as setLoginListener, so whichever is called last wins.
     */
    fun setIsyLoginView(isyLoginView: LoginContract.OneKeyLoginCallback?) {
        loginListener = isyLoginView
    }

    fun setLoginListener(loginListener: LoginContract.OneKeyLoginCallback?) {
        this.loginListener = loginListener
    }

    /**
     * Setting this does not re-render privacyView, and a successful initDataAfterView overwrites
     * it.
     */
    fun setProtocolHtml(protocolHtml: String?) {
        this.protocolHtml = protocolHtml
    }

    fun setProtocolUrl(protocolUrl: String?) {
        this.protocolUrl = protocolUrl
    }

    fun setOnekeyParentLayout(onekeyParentLayout: ConstraintLayout?) {
        this.onekeyParentLayout = onekeyParentLayout
    }

    fun setCheckboxRootLayout(checkboxRootLayout: RelativeLayout?) {
        this.checkboxRootLayout = checkboxRootLayout
    }

    fun setOtherLoginView(otherLoginView: TextView?) {
        this.otherLoginView = otherLoginView
    }

    fun setPrivacyCheckBox(privacyCheckBox: CheckBox?) {
        this.privacyCheckBox = privacyCheckBox
    }

    fun setChannelView(channelView: TextView?) {
        this.channelView = channelView
    }

    fun setNumberView(numberView: TextView?) {
        this.numberView = numberView
    }

    fun setOnekeyLoginView(onekeyLoginView: TextView?) {
        this.onekeyLoginView = onekeyLoginView
    }

    /**
     * RxLifecycleAndroid maps the latest event to its counterpart. A stream bound after RESUME
     * ends at PAUSE; one bound after CREATE_VIEW ends at DESTROY_VIEW.
     */
    final override fun <T> bindToLifecycle(): LifecycleTransformer<T> {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject)
    }

    fun getBottomSheetBehavior(): BottomSheetBehavior<*>? {
        return bottomSheetBehavior
    }

    fun getLoginListener(): LoginContract.OneKeyLoginCallback? {
        return loginListener
    }

    fun getProtocolHtml(): String? {
        return protocolHtml
    }

    fun getProtocolUrl(): String? {
        return protocolUrl
    }

    /**
     * hide() stops callers from casting the stream back to the subject and emitting events
     * themselves.
     */
    final override fun lifecycle(): Observable<FragmentEvent> {
        return lifecycleSubject.hide()
    }

    fun getOnekeyParentLayout(): ConstraintLayout? {
        return onekeyParentLayout
    }

    fun getCheckboxRootLayout(): RelativeLayout? {
        return checkboxRootLayout
    }

    fun getOtherLoginView(): TextView? {
        return otherLoginView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (view != null) {
            // The inflated root's parent is the sheet container. BottomSheetBehavior.from throws
            // if that container's layout params carry no BottomSheetBehavior.
            val behavior: BottomSheetBehavior<*>? = BottomSheetBehavior.from(view!!.parent as View)
            setBottomSheetBehavior(behavior)
            bottomSheetBehavior?.let {
                // Using the full real height as the peek height makes the collapsed state show the
                // whole sheet.
                it.peekHeight = CommonUtils2.getRealHeight()
            }
            // dialog is non-null here because onCreateDialog always returns one.
            dialog!!.setCanceledOnTouchOutside(false)
            // Back closes the whole host activity. Returning false still lets the dialog handle
            // the key in its default way.
            dialog!!.setOnKeyListener { _: DialogInterface?, _: Int, event: KeyEvent? ->
                if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
                    val act = activity
                    act?.finish()
                }
                false
            }
            bottomSheetBehavior?.apply {
                setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        Log.d("BottomSheet", "newState=$newState")
                        // 拖动时收回到折叠状态
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            // Since collapsed already means full height, snapping back on every
                            // drag keeps the user from dragging the sheet away.
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        Log.d("BottomSheet", "onSlide=$slideOffset")
                    }
                })
            }
        }
        // Registered outside the view check, so onDismiss runs even when no view was created.
        dialog!!.setOnDismissListener(this)
    }

    @CallSuper
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        lifecycleSubject.onNext(FragmentEvent.ATTACH)
    }

    /**
     * Login goes ahead only when checkLoginAllowed passes. "Other login" is forwarded without any
     * checks, and the checkbox row toggles the box, so a tap anywhere on the row turns checked
     * into unchecked and back.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.wauth_tv_onekeyLogin -> if (checkLoginAllowed()) {
                loginListener?.onOneKeyLoginClick()
            }
            R.id.wauth_iv_otherLogin -> loginListener?.onOtherLoginClick()
            R.id.wauth_checkbox_rootlayout -> {
                val checkSign: Boolean = privacyCheckBox!!.isChecked
                if (checkSign) privacyCheckBox?.isChecked = false
                else privacyCheckBox?.isChecked = true
            }
            else -> {
            }
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (context == null) {
            return super.onCreateDialog(savedInstanceState)
        }
        // Without a context, the framework's default dialog is used instead of the transparent
        // bottom sheet.
        return BottomSheetDialog(context!!, R.style.TransparentBottomSheetStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.fragment_wauth_onekey_login, container, false)
        onekeyParentLayout = rootView.findViewById(R.id.wauth_c_onekeyParent)
        // The root is sized to the visible screen height so the sheet fills the screen once
        // peekHeight is applied.
        val lp = CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CommonUtils2.getVisibleScreenHeight(activity))
        rootView.layoutParams = lp
        // ADJUST_NOTHING on both the activity and dialog windows stops the keyboard from resizing
        // the layout. activity!! throws if the fragment is detached.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        if (dialog!!.window != null) {
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
        initView(rootView)
        return rootView
    }

    @CallSuper
    override fun onDestroy() {
        // Teardown events (PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH) are emitted before super,
        // so bound streams end before the framework tears down. Start events are emitted after
        // super.
        lifecycleSubject.onNext(FragmentEvent.DESTROY)
        super.onDestroy()
    }

    @CallSuper
    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW)
        super.onDestroyView()
    }

    @CallSuper
    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH)
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Hides the behavior so a dismissed sheet does not stay visible in its last state.
        bottomSheetBehavior?.apply { this.state = BottomSheetBehavior.STATE_HIDDEN }
    }

    @CallSuper
    override fun onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE)
        super.onPause()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START)
    }

    @CallSuper
    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP)
        super.onStop()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW)
    }

    fun getPrivacyCheckBox(): CheckBox? {
        return privacyCheckBox
    }

    fun getChannelView(): TextView? {
        return channelView
    }

    fun getNumberView(): TextView? {
        return numberView
    }

    fun getOnekeyLoginView(): TextView? {
        return onekeyLoginView
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Skips the add when this instance is already added or a fragment with the same tag
        // exists, which guards against showing it twice.
        if (!isAdded && manager.findFragmentByTag(tag) == null) {
            val ft: FragmentTransaction = manager.beginTransaction()
            // Executes transactions that are already queued before queuing this add. commit is
            // asynchronous and throws IllegalStateException once the manager's state is saved.
            manager.executePendingTransactions()
            ft.add(this, tag)
            ft.commit()
        }
    }

    /**
     * Does nothing until onActivityCreated has stored the behavior.
     */
    fun hideSheet() {
        bottomSheetBehavior?.apply { this.state = BottomSheetBehavior.STATE_HIDDEN }
    }

    /**
     * Called from onActivityCreated; a value set here earlier is replaced there.
     */
    fun setBottomSheetBehavior(bottomSheetBehavior: BottomSheetBehavior<*>?) {
        this.bottomSheetBehavior = bottomSheetBehavior
    }

}
