/*
 * Base fragment that inflates a shared outer layout, places the subclass layout inside it through
 * baseOutLayer, then calls initView and initData in that order. It keeps the host activity for a
 * lazily fixed non-null context and records Retrofit calls so onDestroy can cancel them. It stays
 * registered with the default EventBus from attach to detach. Substitute pages and the loading
 * dialog are shown or hidden through the outer layer.
 */
package com.evdanix.duiba.duiabang_core.baseui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evdanix.duiba.duiabang_core.R
import com.evdanix.duiba.duiabang_core.bean.BaseSubstituteEnum
import com.evdanix.duiba.duiabang_core.view.BaseOuterLayer
import com.evdanix.duiba.duiabang_core.view.LoadingDialog
import com.tencent.mars.xlog.Log
import com.trello.rxlifecycle2.components.support.RxFragment
import kotlinx.android.synthetic.main.duiabang_activity_base.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call

abstract class BaseFragment : RxFragment(), BaseActivityCallback {

    /**
     * attach时的activity
     */
    var attachedActivity: Activity? = null

    /**
     * 非空的activity，首次使用时取自attach的activity
     */
    val mContext: Activity by lazy {
        // Read once on first access and then kept, even if attachedActivity changes later; reading
        // it before an activity is attached throws a NullPointerException.
        attachedActivity!!
    }

    /**
     * fragment的根布局
     */
    var rootView: View? = null

    /** The root layout, under the name the forum's fragments read it. */
    val mRootView: View?
        get() = rootView

    /** The attached activity, under the names the forum's fragments read it (mContext). */
    val nonNullActivity: Activity
        get() = mContext

    fun requireNonNullActivity(): Activity = mContext

    /**
     * 网络请求列表
     */
    var requests: MutableList<Call<*>>? = null

    /**
     * 加载dialog
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * 注册eventbus
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The check stops EventBus from throwing when an already registered subscriber registers
        // again on a later attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Posts a plain String event to every registered String subscriber, including this
        // fragment's own onEvent, on the posting thread.
        EventBus.getDefault().post("0")
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The support library's onAttach(Context) calls this when the host is an activity, so
        // attachedActivity is set before EventBus registration runs.
        attachedActivity = activity
    }

    /**
     * 保存这次网络请求
     *
     * @param call
     */
    fun addRequest(call: Call<*>?) {
        // Null calls are ignored, and the list is created on the first real call.
        if (call == null) return
        if (requests == null) {
            requests = ArrayList()
        }
        requests?.add(call)
    }

    /**
     * init Data methd
     */
    abstract fun initData()

    /**
     * 取消所有请求
     */
    protected fun cancelRequests() {
        // Cancels each stored call that is not already canceled; the list is not cleared, so the
        // calls stay in it after cancelling.
        requests?.let {
            if (it.size > 0) {
                for (call in it) {
                    if (call != null) {
                        if (!call.isCanceled) {
                            call.cancel()
                        }
                    }
                }
            }
        }

    }

    /**
     * 隐藏[BaseOuterLayer]
     */
    fun hideSubstitute() {
        // Clears the outer layer's substitute pages and closes the loading dialog; dismissLoading
        // hides the layer again, which does no extra work.
        baseOutLayer?.hideAll()
        dismissLoading()
    }

    /**
     * inim view
     */
    abstract fun initView()

    /**
     * dimiss progress view
     */
    fun dismissLoading() {
        if (loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                // Any exception from dismiss is caught and printed, so a failed dismiss cannot
                // crash the caller.
                try {
                    loadingDialog?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        baseOutLayer?.hideAll()
    }

    abstract fun getLayoutId(): Int

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Refreshes attachedActivity, but mContext keeps whatever activity it read first.
        attachedActivity = activity
    }

    /**
     * create fragment
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("BaseFragment", "onCreate " + javaClass.getSimpleName() + " " + this.getTag())
    }

    /**
     * create view
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Always inflates the shared base layout; the subclass's own layout from getLayoutId is
        // placed inside it later in onViewCreated.
        rootView = inflater.inflate(R.layout.duiabang_activity_base, container, false)
        return rootView
    }

    /**
     * on destroy actino
     */
    override fun onDestroy() {
        Log.d("BaseFragment", "onDestroy " + javaClass.getSimpleName() + " " + this.getTag())
        super.onDestroy()
        // In-flight requests are cancelled only when the fragment itself is destroyed, not when
        // its view is destroyed.
        cancelRequests()
    }

    /**
     * destroy view
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * destroy and detach.
     */
    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * receive event data
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 0, sticky = true)
    fun onEvent(a: String) {

    }

    /**
     * on pause
     */
    override fun onPause() {
        Log.d("BaseFragment", "onPause " + javaClass.getSimpleName() + " " + this.getTag())
        super.onPause()
    }

    /**
     * on resume
     */
    override fun onResume() {
        Log.d("BaseFragment", "onResume " + javaClass.getSimpleName() + " " + this.getTag())
        super.onResume()
    }

    /**
     * on start
     */
    override fun onStart() {
        super.onStart()
    }

    /**
     * on stop
     */
    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content layout is set before initView so that the subclass views exist when initView
        // looks them up.
        baseOutLayer?.apply {
            this.setContentLayout(this@BaseFragment.mContext, getLayoutId())
        }
        initView()
        initData()
    }

    /**
     * 外布局显示替代页。loading类型时显示预加载页。
     *
     * @param symbol 替代页类型
     * @param onClickAnswer 点击回调
     */
    fun showSubstitute(symbol: BaseSubstituteEnum, onClickAnswer: ((symbol: BaseSubstituteEnum) -> Unit)? = null) {
        // Both loading kinds show the loadingwithpage page, and the click callback is dropped; any
        // other symbol is passed to the outer layer with its callback.
        if (symbol === BaseSubstituteEnum.loading || symbol === BaseSubstituteEnum.loadingwithpage) {
            showLoadingPage()
        } else {
            baseOutLayer?.apply {
                showSubstitute(symbol, onClickAnswer)
            }
        }
    }

    /** Shows a substitute page with no click answer, as the collect lists call it. */
    fun setSubstitute(symbol: BaseSubstituteEnum) = showSubstitute(symbol)

    /**
     * 显示预加载页
     */
    fun showLoadingPage() {
        baseOutLayer?.showSubstitute(BaseSubstituteEnum.loadingwithpage, null)
    }

    /**
     * 得到安全的context
     *
     * @return
     */
    fun getSafeContext(): Context? {
        // Never returns null; it gives the same activity as mContext.
        return mContext
    }
}
