/*
 * Shows a dialog without a title bar, with a transparent background, that invites the user to
 * share, using a message built from the app name. Views are inflated in onCreateView, then looked
 * up and wired in onActivityCreated. The share button closes the dialog, logs an analytics event
 * and starts a share through ShareManager. Only a successful share stores a true flag in
 * preferences, under a key derived from the SKU id and the user id.
 */
package com.evdanix.qbankbase.view

import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import cn.sharesdk.framework.Platform
import com.evdanix.library.duia_utils.SharedPrefUtils
import com.evdanix.library.share.ShareUtils
import com.evdanix.qbankbase.R
import com.evdanix.qbankbase.api.QbankApiManager
import com.evdanix.qbankbase.utils.ShareManager
import com.umeng.analytics.MobclickAgent
import com.trello.rxlifecycle2.LifecycleProvider

/**
 * 描述：分享真题对话框
 */
class QbankShareRealDialog : DialogFragment() {
    lateinit var mView: View
    lateinit var qbank_iv_close: ImageView
    lateinit var qbank_tv_share: TextView
    lateinit var qbank_tv_share_text: TextView

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(true)
        mView = inflater?.inflate(R.layout.qbank_dialog_share_real, container)!!
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        qbank_iv_close = mView.findViewById(R.id.qbank_iv_close) as ImageView
        qbank_tv_share = mView.findViewById(R.id.qbank_tv_share) as TextView
        qbank_tv_share_text = mView.findViewById(R.id.qbank_tv_share_text) as TextView
        val appName = resources.getString(R.string.app_name)
        // The share-text resource is a format string whose placeholder is filled with the app's
        // display name.
        qbank_tv_share_text.text = String.format(resources.getString(R.string.qbank_share_real_text), appName)
        qbank_iv_close.setOnClickListener { dismiss() }
        qbank_tv_share.setOnClickListener {
            // Taken before dismiss so the success callback writes preferences through the
            // application context rather than through the dialog.
            val appContext = activity.applicationContext
            dismiss()
            MobclickAgent.onEvent(activity, "qbank_force_share")
            // The hosting activity must implement LifecycleProvider, or this cast throws
            // ClassCastException.
            @Suppress("UNCHECKED_CAST")
            ShareManager.getInstance().share(activity as LifecycleProvider<Any>,"SHARE_SOURCE_QBANK_REAL_FORCE",activity, object : ShareUtils.ShareCallback{
                override fun onShareCancel() {
                }

                override fun onShareSuccess(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                    // The key appends the SKU id and user id to whether_share, so SKU 5 and user
                    // 42 give whether_share542, and the flag is kept per SKU and user.
                    SharedPrefUtils.put(appContext,"qbank-setting","whether_share"+QbankApiManager.getSkuId().toString()+QbankApiManager.getUserId().toString(),true)
                }

            })
        }
    }

    private var viewCache: HashMap<*,*>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
