/*
 * Shared base for screens: it wraps each subclass layout in a BaseOuterLayer, sets up the status
 * bar and EventBus in onCreate, and then calls initViews and initData. Loading, empty and retry
 * pages all go through that outer layer. A lazily built progress Dialog and a LoadingDialog
 * supplied from outside are dismissed by hideProgress and dismissProgressDialog. Lifecycle
 * callbacks log with the subclass name and report page start and end to MobclickAgent. Touches
 * outside the focused EditText hide the soft keyboard.
 */
package com.evdanix.duiba.duiabang_core.baseui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import com.evdanix.duiba.base_core.api.xlog.XlogApi
import com.evdanix.duiba.duiabang_core.R
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.view.BaseOuterLayer
import com.evdanix.duiba.duiabang_core.view.LoadingDialog
import com.evdanix.duiba.duiabang_core.view.PagerEnabledSlidingPaneLayout
import com.gyf.immersionbar.ImmersionBar
import com.tencent.mars.xlog.Log
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

abstract class BaseActivity : RxAppCompatActivity(), BaseActivityCallback, SlidingPaneLayout.PanelSlideListener {

    private var immersionBar: ImmersionBar? = null
    private var loadingView: LoadingDialog? = null
    private var progressDialog: Dialog? = null
    /**
     * Only stored and returned through setRequestCalls and getRequestCalls here.
     */
    private var requestCalls: List<Call<*>>? = null
    /**
     * Simple name of the runtime subclass, so log tags name the concrete screen.
     */
    private val  className = this.javaClass.simpleName

    /**
     * Works only for an EditText; a null or any other focused view gives false, so the keyboard
     * stays up. The edges are strict. For a box at left 100, top 200, 300 wide and 50 high, right
     * is 400 and bottom is 250. A touch at (150,220) is inside and gives false. A touch at
     * (100,220) lies on the edge and counts as outside.
     */
    private fun isTouchOutside(view: View?, event: MotionEvent): Boolean {
        if (view != null && view is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + view.height
            val right = left + view.width
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    abstract fun initData()

    private object DialogKeyListener : DialogInterface.OnKeyListener {
        // Consumes only the search key, so it never reaches the dialog. Back still falls through,
        // and because the dialog is cancelable, back dismisses it.
        override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            return keyCode == KeyEvent.KEYCODE_SEARCH
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.e(className,"onCreate")
        super.onCreate(savedInstanceState)
        // The base layout must be set before BaseOuterLayer can be found. Every later
        // findViewById(...)!! on it relies on this, or it throws NullPointerException.
        setContentView(R.layout.duiabang_activity_base)
        findViewById<BaseOuterLayer>(R.id.baseOutLayer)?.setContentLayout(this,getLayoutId())

        //兼容处理  vivo和oppo  低于android 6.0 不生效
        val sdkInt = Build.VERSION.SDK_INT
        val xinhao = Build.MODEL
        android.util.Log.e("xinhao", "$xinhao")
        // The match is case-sensitive. On these models below API 23, immersionBar stays null, so
        // getImmersionBar returns null.
        if (xinhao.contains("vivo") || xinhao.contains("OPPO")) {
            //6.0以上支持
            if (sdkInt >= Build.VERSION_CODES.M) {
                initImmersionBar()
            }
        } else {
            initImmersionBar()
        }
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // This is a plain post, not a sticky one. Every current String subscriber gets it,
        // including this screen's empty basegetEvent, and it is not kept for later registrations.
        EventBus.getDefault().post("0")
        // Views are set up before data loads, so initData can use them.
        initViews()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e(className,"onDestroy")
        immersionBar = null
        // This unregisters unconditionally, pairing with the registration done in onCreate.
        EventBus.getDefault().unregister(this)
    }

    override fun onPanelClosed(panel: View) {

    }

    /**
     * Opening the pane with a swipe closes the screen with no exit animation.
     */
    override fun onPanelOpened(panel: View) {
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onPause() {
        super.onPause()

        Log.e(className,"onPause")
        // Page end and page start both use localClassName, so the two MobclickAgent calls pair up
        // per screen.
        MobclickAgent.onPageEnd("$localClassName")
        MobclickAgent.onPause(applicationContext)
        XlogApi.e("PagePathPause",localClassName)
    }

    override fun onRestart() {
        super.onRestart()
        Log.e(className,"onRestart")
    }

    override fun onResume() {
        super.onResume()
        Log.e(className,"onResume")
        MobclickAgent.onPageStart("$localClassName")
        MobclickAgent.onResume(applicationContext)
        XlogApi.e("PagePathResume",localClassName)
    }

    override fun onStart() {
        super.onStart()
        Log.e(className,"onStart")
    }

    fun hideLoading() {
        // hideProgress also dismisses the LoadingDialog, if one was set and is showing.
        findViewById<BaseOuterLayer>(R.id.baseOutLayer)!!.hideAll()
        hideProgress()
    }

    val appContext: Context get() = applicationContext

    protected fun getImmersionBar() = immersionBar

    fun getLoadingView(): LoadingDialog? = loadingView

    fun showProgress() {
        // Even a request for plain loading ends up on this in-page loading substitute.
        findViewById<BaseOuterLayer>(R.id.baseOutLayer)!!.showSubstitute(BaseSubstituteEnum.loadingwithpage,null)
    }

    fun getProgressDialog() = progressDialog

    fun getRequestCalls(): List<Call<*>>? = requestCalls

    fun getClassName() = className

    protected open fun isSlidingEnabled(): Boolean = true

    /**
     * Runs the block on a new transaction and then commits it. The commit is a normal one, so
     * calling this after state is saved throws IllegalStateException.
     */
    fun FragmentManager.runFragmentTransaction(func: FragmentTransaction.() -> Unit) {
        beginTransaction().apply {
            func()
        }.commit()
    }

    protected fun setImmersionBar(immersionBar: ImmersionBar?) {
        this.immersionBar = immersionBar
    }

    fun setLoadingView(loadingView: LoadingDialog?) {
        this.loadingView = loadingView
    }

    fun setProgressDialog(progressDialog: Dialog?) {
        this.progressDialog = progressDialog
    }

    fun setRequestCalls(requestCalls: List<Call<*>>?) {
        this.requestCalls = requestCalls
    }

    /** The forum screens' name for showEmpty. */
    fun showSubstitute(symbol: BaseSubstituteEnum, onClickAnswer: ((data: BaseSubstituteEnum) -> Unit)? = null) = showEmpty(symbol, onClickAnswer)

    /** A substitute page whose click runs retry. */
    fun showSubstituteWithRetry(symbol: BaseSubstituteEnum, retry: () -> Unit) = showEmpty(symbol) { retry() }

    /**
     * Plain loading is sent to showProgress. Every other symbol is passed with its click callback
     * to the outer layer.
     */
    fun showEmpty(symbol: BaseSubstituteEnum,onClickAnswer :((data:BaseSubstituteEnum)->Unit)? = null){
        when(symbol){
            BaseSubstituteEnum.loading->showProgress()
            else->findViewById<BaseOuterLayer>(R.id.baseOutLayer)!!.showSubstitute(symbol,onClickAnswer)
        }
    }

    fun showProgressDialog(content: String? = null) {
        // The dialog is built once and reused. It cannot be cancelled by a touch outside, but back
        // can cancel it.
        if (progressDialog == null) {
            progressDialog = Dialog(this, R.style.KjbLibActionSheetDialogStyle)
            progressDialog?.setCanceledOnTouchOutside(false)
            progressDialog?.setOnKeyListener(DialogKeyListener)
            progressDialog?.setCancelable(true)
            progressDialog?.setContentView(R.layout.duiabang_dialog_loading_process)
        }
        // Failures from show, such as when the window is no longer valid, are printed and not
        // rethrown.
        try {
            if (progressDialog?.isShowing == false) {
                progressDialog?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @Subscribe(threadMode = ThreadMode.POSTING, priority = 0, sticky = true)
    fun basegetEvent(event: String) {}

    fun dismissProgressDialog() {
        if (progressDialog != null && progressDialog?.isShowing!!) {
            try {
                progressDialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // The outer layer's substitutes are hidden even when no dialog exists.
        findViewById<BaseOuterLayer>(R.id.baseOutLayer)!!.hideAll()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (shouldHideKeyboardOnTouch()) {
            // Only ACTION_DOWN is checked. The event is still passed to super in every case, so
            // the touch reaches its target.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                val v = currentFocus
                if (isTouchOutside(v, ev)) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    open fun shouldHideKeyboardOnTouch(): Boolean = true

    fun hideProgress() {
        if (loadingView != null && loadingView!!.isShowing) {
            try {
                loadingView!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        findViewById<BaseOuterLayer>(R.id.baseOutLayer)!!.hideAll()
    }

    /**
     * Any value of -1 or below picks bang_color4, so initImmersionBar() with no argument uses that
     * color.
     */
    open fun initImmersionBar(@ColorRes statusBarColor: Int = -1) {
        immersionBar = ImmersionBar.with(this)
        immersionBar?.fitsSystemWindows(true)
            ?.statusBarDarkFont(true, 0.2f)
            ?.statusBarColor(
                if (statusBarColor <= -1)
                    R.color.bang_color4
                else
                    statusBarColor
            )
            ?.navigationBarEnable(false)
            ?.fullScreen(false)
            ?.init()
    }


    /**
     * Adds to the container frameId of the receiver's supportFragmentManager and commits at once.
     */
    fun AppCompatActivity.addFragment(fragment: Fragment, frameId: Int) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(frameId, fragment)
        fragmentTransaction.commit()
    }

    private fun enableSlidingPane() {
        if (isSlidingEnabled()) {
            // The screen's content view is moved into this pane. A transparent view sits at index
            // 0 and the content at index 1, so sliding the content shows the transparent view
            // behind it.
            val mSlidingPaneLayout = PagerEnabledSlidingPaneLayout(this)

            try { // 通过反射将 overhang 设为 0
                val f_overHang = SlidingPaneLayout::class.java.getDeclaredField("e")
                f_overHang.isAccessible = true
                f_overHang.set(mSlidingPaneLayout, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mSlidingPaneLayout.setSliderFadeColor(resources.getColor(android.R.color.transparent))

            val leftView = View(this)
            leftView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            mSlidingPaneLayout.addView(leftView, 0)

            val decor = window.decorView
            // The decor view's first child holds the screen's content. It is detached before being
            // added to the pane, because a view cannot have two parents.
            val decorChild = (decor as ViewGroup).getChildAt(0) as ViewGroup
            decorChild.setBackgroundColor(resources.getColor(android.R.color.transparent))
            decor.removeView(decorChild)
            decor.addView(mSlidingPaneLayout)
            mSlidingPaneLayout.addView(decorChild, 1)
        }
    }

    override fun onPanelSlide(panel: View, slideOffset: Float) {

    }
}
