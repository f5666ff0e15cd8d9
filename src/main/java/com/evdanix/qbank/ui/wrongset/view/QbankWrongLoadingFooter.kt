/*
 * Shows one of four states (Normal, Loading, NetWorkError, TheEnd) at the foot of a list. Setting
 * state, or calling applyStatus, first hides the other states' views and then shows the chosen
 * one. Each state's view comes from a ViewStub that is inflated once and then kept in a field.
 * Later switches only toggle visibility on the kept view. Normal hides everything and inflates
 * nothing.
 */
package com.evdanix.qbank.ui.wrongset.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.evdanix.qbank.R

class QbankWrongLoadingFooter : RelativeLayout {
    private var loadingView: View? = null
    private var networkErrorView: View? = null
    private var endView: View? = null
    private var progressBar: ProgressBar? = null
    private var loadingText: TextView? = null
    /**
     * Starts as Normal, so the state = Normal assignment in initView hits the early return in
     * applyStatus and changes nothing; no stub is inflated until another state is requested.
     */
    protected var mState = FooterStatus.Normal

    constructor(context: Context):super(context){
        initView(context)
    }

    constructor(context: Context,attrs: AttributeSet):super(context,attrs){
        initView(context)
    }

    constructor(context: Context,attrs: AttributeSet,defStyleAttr:Int):super(context,attrs,defStyleAttr){
        initView(context)
    }

    fun initView(context:Context){
        inflate(context,R.layout.nqbank_wrong_common_list_footer,this)
        // Clears any click listener. The Normal, Loading and TheEnd branches do the same, while
        // NetWorkError leaves in place whatever listener a caller has attached.
        setOnClickListener(null)
        state = FooterStatus.Normal
    }

    /**
     * Assigning always passes showView = true; call applyStatus directly to switch state while
     * keeping that state's view hidden.
     */
    var state:FooterStatus
            get() = mState
            set(status) = applyStatus(status, true)

    fun applyStatus(status: FooterStatus, showView: Boolean){
        // Identity check on the enum: repeating the current status returns here even if showView
        // differs, so visibility is not re-applied.
        if(mState===status){
            return
        }
        mState = status
        var view: View? = null
        when (mState) {
            FooterStatus.Loading -> {
                setOnClickListener(null)
                endView?.visibility = GONE
                networkErrorView?.visibility = GONE
                // The view stubs are inflated lazily the first time their state is shown
                if (loadingView == null) {
                    loadingView = findViewById<ViewStub>(R.id.qbank_wrong_footer_loading_viewstub).inflate().apply {
                        // Looked up inside the freshly inflated layout; these casts throw if the
                        // ids are absent or belong to other view types.
                        progressBar = findViewById<View>(R.id.qbank_wrong_footer_loading_progress) as ProgressBar
                        loadingText = findViewById<View>(R.id.qbank_wrong_footer_loading_text) as TextView
                    }
                } else {
                    loadingView!!.visibility = View.VISIBLE
                }
                // For Loading, showView is applied here because view stays null in this branch, so
                // the shared step at the end skips it.
                loadingView!!.visibility = if(showView)View.VISIBLE else GONE
                progressBar!!.visibility = View.VISIBLE
            }
            FooterStatus.NetWorkError -> {
                loadingView?.visibility= GONE
                endView?.visibility= GONE
                networkErrorView?.also {
                    it.visibility = View.VISIBLE
                }?: findViewById<ViewStub>(R.id.qbank_wrong_footer_network_error_viewstub)
                        .inflate().also {
                            networkErrorView = it
                        }
                // Read back from the field, which the also block above has just set when the stub
                // was inflated.
                view = networkErrorView
            }
            FooterStatus.TheEnd -> {
                setOnClickListener(null)
                loadingView?.visibility = View.GONE
                networkErrorView?.visibility = View.GONE
                view = endView?.apply { visibility = VISIBLE }
                        ?: findViewById<ViewStub>(R.id.qbank_wrong_footer_end_viewstub)
                        .inflate().also {
                            endView = it
                        }
            }
            FooterStatus.Normal -> {
                setOnClickListener(null)
                loadingView?.visibility = GONE
                endView?.visibility = GONE
                networkErrorView?.visibility = GONE
            }
        }
        // Shared final step for NetWorkError and TheEnd: for example, applyStatus(TheEnd, false)
        // inflates the end stub on first use but leaves it GONE.
        view?.visibility = if(showView)View.VISIBLE else GONE
    }

    enum class FooterStatus{
        Normal,
        TheEnd,
        Loading,
        NetWorkError
    }

}
