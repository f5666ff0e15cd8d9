/*
 * Shows a bottom-sheet dialog for one-tap login. It inflates a fixed-height layout, fills the
 * phone number, provider line and agreement text from the JSON in LoginConstants.onekeySYResult,
 * and passes taps to a LoginContract.OneKeyLoginCallback set through setLoginListener or
 * setListener. onCreateView looks up the views first, and onActivityCreated then takes the
 * BottomSheetBehavior from the content's parent, so the view must already sit inside the dialog.
 * Each lifecycle callback pushes its FragmentEvent into a BehaviorSubject, which backs the
 * RxLifecycle binding methods.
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
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager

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

class SYLoginFragmentDialog : BottomSheetDialogFragment(), LifecycleProvider<FragmentEvent>,
    DialogInterface.OnDismissListener, Callbacks.ClickListener {

    /**
     * A BehaviorSubject replays the latest event to new subscribers, so a stream bound late still
     * learns the current lifecycle stage.
     */
    private val lifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()


    override fun lifecycle(): Observable<FragmentEvent> {
        // hide() exposes the events as a plain Observable, so callers cannot push events of their
        // own.
        return lifecycleSubject.hide()
    }

    override fun <T : Any?> bindUntilEvent(event: FragmentEvent): LifecycleTransformer<T> {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event)
    }

    override fun <T : Any?> bindToLifecycle(): LifecycleTransformer<T> {
        // RxLifecycleAndroid picks the ending event from the latest one; for example, a stream
        // bound after CREATE_VIEW ends at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject)
    }


    var behavior: BottomSheetBehavior<*>? = null
    var closeButton: TextView? = null
    private var privacyText: TextView? = null
    var channelText: TextView? = null
    var parentLayout: ConstraintLayout? = null
    var numberText: TextView? = null
    var oneKeyLoginButton: TextView? = null
    var otherLoginIcon: ImageView? = null
    var checkboxRootLayout: RelativeLayout? = null
    private var listener: LoginContract.OneKeyLoginCallback? = null
    var privacyCheckBox: CheckBox? = null
    var protocolUrl: String? = null
    var privacyHtml: String? = null


    private fun setViewsClickable(clickable:Boolean,vararg ivs:TextView){
        ivs.forEach {
            it.isClickable=clickable
        }
    }
    private fun setViewsSelected(select:Boolean,vararg ivs:TextView){
        ivs.forEach { it.isSelected=select }
    }

    /**
     * Gates the one-tap login. The network check runs first, so with no network only the toast
     * shows and onAgreeClick is not reached. privacyCheckBox must already be set by initView, or
     * the !! throws.
     */
    private fun checkLoginAllowed():Boolean{
        if (!CommonUtils2.isNetworkAvailable()){
            ToastUtils2.showMessage(AppContext.getApplication().getString(R.string.toast_d_login_nonetwork))
            return false
        }
        if (!privacyCheckBox!!.isChecked){
            // An unchecked box blocks the login and hands the case to the callback instead.
            listener?.onAgreeClick()
            return false
        }
        return true
    }

    /**
     * Any failure in the try block, such as a JSON parse error or a null view hit by !!, is only
     * printed. The click bindings after the catch still run, so the buttons keep working even when
     * the text was not filled.
     */
    private fun initDataAfterView() {
        try {
            Log.e("LoginActivity", ">>>>>>>>>>>>>>>>>>>>>>>>>>>" + LoginConstants.onekeySYResult)
            val data = LoginConstants.onekeySYResult
            val jsonObject=JSONObject(data)
            val number=jsonObject.optString("number")
            val protocolName=jsonObject.optString("protocolName")
            protocolUrl=jsonObject.optString("protocolUrl")
            val cl_onekey_basePrivacy=resources.getColor(R.color.cl_onekey_basePrivacy)
            val cl_onekey_logintextcolor = resources.getColor(R.color.cl_onekey_logintextcolor)
            privacyHtml = ("<font color=$cl_onekey_basePrivacy>登录即表同意<font color=$cl_onekey_logintextcolor>" +
                    "<a href= $protocolUrl>" + protocolName + "</a ></font>以及<font color=$cl_onekey_logintextcolor>" +
                    "<a href=\"https://list.service.example/userAgreement\">用户注册协议</a ></font>和<font color=$cl_onekey_logintextcolor>" +
                    "<a href=\"https://list.service.example/policy\">隐私条款</a ></font>                  </font>")
           // Chooses the provider line by substring match on protocolName, in the order shown. Two
           // different keywords map to the same text, and any other name is shown unchanged.
           val channelString=when{
               protocolName.contains("联通") ->{
                   "中国联通提供认证服务"
               }
               protocolName.contains("天翼") ->{
                   "天翼账号提供认证服务"
               }
               protocolName.contains("电信") ->{
                   "天翼账号提供认证服务"
               }
               protocolName.contains("移动") ->{
                   "中国移动提供认证服务"
               }
               else ->{
                   protocolName
               }
           }
            numberText?.text = number
            channelText?.text = channelString
            // Hands the built HTML to LoginCommonHelper together with the privacy TextView;
            // privacyText must be non-null here.
            LoginCommonHelper.interceptHyperLink(privacyText!!,privacyHtml!!)
        }catch (e:Exception){
            e.printStackTrace()
        }

        // The close button goes through bindClicks, and the other three views go through
        // subscribeClicksThrottled. Each passes this as the listener, so their taps arrive in
        // onClick.
        BindingClickHelper.bindClicks(closeButton, this)
        BindingClickHelper.subscribeClicksThrottled(oneKeyLoginButton, this)
        BindingClickHelper.subscribeClicksThrottled(checkboxRootLayout, this)
        BindingClickHelper.subscribeClicksThrottled(otherLoginIcon, this)
    }

    /**
     * Must run after inflation and before initDataAfterView, which reads these fields.
     */
    private fun initView(contentView: View) {
        closeButton = contentView.findViewById(R.id.sy_tv_close)
        numberText = contentView.findViewById(R.id.sy_tv_num)
        oneKeyLoginButton = contentView.findViewById(R.id.sy_tv_onekeyLogin)
        otherLoginIcon = contentView.findViewById(R.id.sy_iv_otherLogin)
        privacyCheckBox =contentView.findViewById(R.id.sy_privacy_checkbox)
        checkboxRootLayout=contentView.findViewById(R.id.sy_checkbox_rootlayout)
        privacyText =contentView.findViewById(R.id.sy_tv_privacy)
        channelText=contentView.findViewById(R.id.sy_tv_channel)
        initDataAfterView()
    }

    /**
     * Reacts to any back-key event, both press and release, by finishing the host activity. It
     * returns false, so the dialog still handles the key itself.
     */
    private fun handleBackKey(fragment: SYLoginFragmentDialog, dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            fragment.activity?.finish()
        }
        return false
    }

    /**
     * Assigns the same field as setListener.
     */
    fun setLoginListener(isyLoginView: LoginContract.OneKeyLoginCallback?) {
        listener = isyLoginView
    }

    /**
     * Does nothing until onActivityCreated has set behavior.
     */
    fun hideSheet(){
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleSubject.onNext(FragmentEvent.CREATE);

    }

    @CallSuper
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }



    /**
     * With a context, builds a BottomSheetDialog with the transparent style; without one, it falls
     * back to the default dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return if (context == null) {
            super.onCreateDialog(savedInstanceState)

        } else {
            BottomSheetDialog(requireContext(), R.style.TransparentBottomSheetStyle)

        }
    }

    /**
     * The dialog wraps the content view in its own bottom-sheet container, so the parent of view
     * is what BottomSheetBehavior.from needs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (view != null) {
            val parent = view!!.parent as View
            behavior = BottomSheetBehavior.from(parent)
            // The peek height is 400 dp, while onCreateView gives the content 370 dp. At a density
            // of 3 that is 1200 px against 1110 px, so the collapsed sheet already covers all of
            // the content.
            behavior?.peekHeight = (400 * context!!.resources.displayMetrics.density).toInt()
            dialog!!.setCanceledOnTouchOutside(false)
            dialog!!.setOnKeyListener { dialogInterface, i, keyEvent -> handleBackKey(this,dialogInterface, i, keyEvent) }
            behavior?.let {
                // Registers the sheet callback; the callback only logs
                // slides and reacts to drag starts.
                it.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        Log.d("BottomSheet", "onSlide=" + slideOffset)
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        Log.d("BottomSheet", "newState=" + newState)
                        // State 1 is BottomSheetBehavior.STATE_DRAGGING. Forcing it back to
                        // collapsed keeps the user from dragging the sheet away.
                        if (newState == 1) {
                            behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                })
            }

        }
        // Routes dismissal to this fragment's onDismiss, which also hides the sheet.
        dialog!!.setOnDismissListener(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        var contentView = LayoutInflater.from(context)
                .inflate(R.layout.fragment_sy_onekey_login, container, false)
        parentLayout = contentView.findViewById(R.id.sy_c_onekeyParent)
        // For example, at a density of 2.75 the layout height becomes 1017 px.
        val height = (370 * context!!.resources.displayMetrics.density).toInt()
        contentView.layoutParams = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height)
        // Stops the soft keyboard from resizing or panning both the activity and the dialog
        // window.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        if (dialog!!.window != null) {
            dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
        initView(contentView)
        return contentView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // behavior stays null if onActivityCreated found no view.
        if (behavior != null) {
            behavior!!.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds the fragment only when it is not yet added and no fragment already holds the same
        // tag, so repeated calls show one dialog.
        if (!isAdded) {
            if (manager.findFragmentByTag(tag) == null) {
                val ft = manager.beginTransaction()
                // Runs the pending transactions before the fragment is added to the transaction.
                manager.executePendingTransactions()
                ft.add(this, tag)
                // Commits the transaction, even after the state was saved.
                ft.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Shares its field with setLoginListener; the last call wins.
     */
    fun setListener(listener: LoginContract.OneKeyLoginCallback?) {
        this.listener = listener
    }

    fun getListener(): LoginContract.OneKeyLoginCallback? {
        return listener
    }


    @CallSuper
    override fun onStart() {
        super.onStart()
        lifecycleSubject.onNext(FragmentEvent.START);

    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        lifecycleSubject.onNext(FragmentEvent.RESUME);

    }

    @CallSuper
    override fun onPause() {
        // For the teardown events, the event is emitted before the super call, so bound streams
        // end while the fragment is still in its current state.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause()}

    @CallSuper
    override fun onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();}


    @CallSuper
    override fun onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView()
    }

    @CallSuper
    override fun onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }


    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @CallSuper
    override fun onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }


    /**
     * Dispatches taps by view id. Close dismisses the dialog and then tells the callback to
     * finish. One-tap login runs only after checkLoginAllowed passes. The row around the checkbox
     * toggles the box.
     */
    override fun onClick(v: View) {

        when(v.id){
            R.id.sy_tv_close ->{
                dismissAllowingStateLoss()
                listener?.finish()
            }
            R.id.sy_tv_onekeyLogin ->{
                if (checkLoginAllowed()){
                    listener?.onOneKeyLoginClick()
                }
            }
            R.id.sy_iv_otherLogin ->{
                listener?.onOtherLoginClick()
            }
            R.id.sy_checkbox_rootlayout ->{
                // A tap anywhere on the row flips the checkbox, so the row works as one larger
                // touch target.
                if (privacyCheckBox!!.isChecked){
                    privacyCheckBox?: return
                    privacyCheckBox!!.isChecked=false
                }else{
                    privacyCheckBox!!.isChecked=true
                }
            }
            else ->{
            }
        }

    }


}
