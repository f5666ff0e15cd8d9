/*
 * Gives each page fragment a shared setup order: onAttach keeps the host as an AppCompatActivity,
 * onCreateView inflates the layout returned by getLayoutId, and onViewCreated resets isFirstLoad,
 * then calls initViews, then tries a lazy load, then calls initData. The lazy load runs only once
 * the fragment is at least STARTED, so the attempt from onViewCreated normally does nothing and
 * the one from onResume posts it. lazyLoad then runs 120 ms later on the view's message queue and
 * clears isFirstLoad, so it happens once per created view.
 */
package com.evdanix.duiavideomodule.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.trello.rxlifecycle2.components.support.RxFragment

abstract class BaseFragment : RxFragment() {

    //是否是第一次加载
    var isFirstLoad = true
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View
    lateinit var mActivity: AppCompatActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AppCompatActivity, otherwise this cast throws ClassCastException
        // during attach.
        mActivity = context as AppCompatActivity
    }

    /**
     * @return 布局的id
     */
    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * 初始化你需要用到的View控件，或者控件的监听，适配器等
     */
    abstract fun initViews(savedInstanceState: Bundle?)

    /**
     * 加载你需要用到的数据
     */
    open fun initData(){}

    /**
     * 懒加载数据
     */
    open fun lazyLoad() {}

    /***
     * 页面处于STARTED状态且首次加载时，延时执行懒加载
     */
    private fun postLoadData() {
        // When called from onViewCreated the state is normally below STARTED, so onResume
        // posts the load once the page is shown.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && isFirstLoad) {
            //延时加载
            view?.postDelayed({
                // isFirstLoad is cleared only when this delayed action runs, not when it is
                // posted.
                lazyLoad()
                isFirstLoad = false
            }, 120)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(getLayoutId(), container, false)
        return rootView
    }

    override fun onResume() {
        super.onResume()
        postLoadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset here so that a view created again for the same fragment instance lazy-loads again.
        isFirstLoad = true
        initViews(savedInstanceState)
        postLoadData()
        initData()
    }

}
