/*
 * Shows a busy dialog with a looping frame animation and a refresh text. Tapping refresh closes
 * the dialog and notifies the listener, which is read at tap time, so setListener may be called
 * before or after show. Views are looked up in initViews, which onCreate calls only after
 * setContentView.
 */
package com.evdanix.qbank.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.evdanix.qbank.R

/**
 * 服务器繁忙弹窗 (`ServerBusyDialog`).
 */
class ServerBusyDialog(private val mContext: Context) : AlertDialog(mContext) {

    /** 点击 "刷新" 后触发. */
    interface OnRetryListener {
        fun onRetry(dialog: DialogInterface)
    }

    private var loadingImage: ImageView? = null
    private var refreshText: TextView? = null
    private var listener: OnRetryListener? = null

    private fun initViews() {
        loadingImage = findViewById<View>(R.id.qbank_server_busy_loading) as ImageView
        refreshText = findViewById<View>(R.id.qbank_server_busy_refresh) as TextView

        // Start the frame animation declared in drawable background.
        (loadingImage!!.background as AnimationDrawable).start()

        refreshText?.setOnClickListener {
            // Closes first, then notifies. With no listener, the tap just closes the dialog.
            dismiss()
            listener?.onRetry(this@ServerBusyDialog)
        }

        // Decorate window so dialog occupies 75% screen width with transparent bg.
        val window = window!!
        window.setBackgroundDrawable(BitmapDrawable())
        val lp = window.attributes
        // Example: a 1080px-wide display gives 810px.
        lp.width = (mContext.resources.displayMetrics.widthPixels * 0.75).toInt()
        window.attributes = lp

        // Blocks back and outside taps, so refresh is the only way to close.
        setCancelable(false)
    }

    /** 设置重试回调. 返回 `this` 便于链式调用. */
    fun setListener(listener: OnRetryListener): ServerBusyDialog {
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.nqbank_dialog_server_busy)
        initViews()
    }
}
