package com.ui.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import app.state.status.StatusManager
import status.OnRetryListener

/**
 * The page's root: holds the content view of its StatusManager and shows one of content,
 * loading, empty or error at a time. The empty, error and loading views are inflated from the
 * manager's stubs (or loading layout id) the first time they are shown; a tap on the view with the
 * manager's retry id calls the retry listener.
 */
class RootStatusLayout(context: Context) : FrameLayout(context) {

    private var statusManager: StatusManager? = null
    private var onRetryListener: OnRetryListener? = null
    private var errorView: View? = null
    private var transY = 0f

    fun setStatusManager(statusManager: StatusManager) {
        this.statusManager = statusManager
        var content = statusManager.getContentView()
        if (content == null && statusManager.getCustomLayoutId() != 0) {
            content = LayoutInflater.from(context).inflate(statusManager.getCustomLayoutId(), this, false)
            statusManager.setContentView(content)
        }
        if (content != null) {
            (content.parent as? ViewGroup)?.removeView(content)
            addView(content, 0)
        }
    }

    fun setOnRetryListener(onRetryListener: OnRetryListener?) {
        this.onRetryListener = onRetryListener
    }

    fun setTransY(transY: Float) {
        this.transY = transY
        listOf(statusManager?.getLoadingView(), statusManager?.getEmptyView(), errorView).forEach { it?.translationY = transY }
    }

    fun showContent() = show(statusManager?.getContentView())

    fun showLoading() {
        val manager = statusManager ?: return
        if (manager.getLoadingView() == null) {
            manager.setLoadingView(when {
                manager.getLoadingStub() != null -> inflateStub(manager.getLoadingStub()!!, manager.getLoadingTopOffset())
                manager.getLoadingLayoutId() != 0 -> LayoutInflater.from(context).inflate(manager.getLoadingLayoutId(), this, false)
                    .also { addView(it) }
                else -> null
            })
        }
        show(manager.getLoadingView())
    }

    fun showEmpty() {
        val manager = statusManager ?: return
        if (manager.getEmptyView() == null && manager.getEmptyStub() != null) {
            manager.setEmptyView(inflateStub(manager.getEmptyStub()!!, manager.getEmptyTopOffset()))
        }
        show(manager.getEmptyView())
    }

    fun showError() {
        val manager = statusManager ?: return
        if (errorView == null && manager.getErrorStub() != null) {
            errorView = inflateStub(manager.getErrorStub()!!, manager.getErrorTopOffset())
        }
        show(errorView)
    }

    /** No network shows the error view, whose retry button loads again. */
    fun showNoNetwork() = showError()

    private fun inflateStub(stub: ViewStub, topOffset: Int): View {
        if (stub.parent == null) addView(stub, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val view = stub.inflate()
        (view.layoutParams as? MarginLayoutParams)?.topMargin = topOffset
        view.translationY = transY
        val retryId = statusManager?.getRetryViewId() ?: 0
        if (retryId != 0) view.findViewById<View>(retryId)?.setOnClickListener { onRetryListener?.onRetry() }
        return view
    }

    private fun show(target: View?) {
        if (target == null) return
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !is ViewStub) child.visibility = if (child === target) View.VISIBLE else View.GONE
        }
    }
}
