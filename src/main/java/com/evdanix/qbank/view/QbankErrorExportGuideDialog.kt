/*
 * A dialog that leads the user to the wrong-question set. A tap on the link builds an intent for
 * QbankWrongTopicSetActivity with currentPage 1. If the user is logged in, the activity starts and
 * the dialog closes. If not, a login request is sent and the intent waits in pendingIntent, and
 * onResume starts it after login.
 */
package com.evdanix.qbank.view

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.evdanix.qbank.R
import com.evdanix.qbank.ui.wrongset.QbankWrongTopicSetActivity
import com.evdanix.qbank.utils.QbankActions

import app.facade.UserInfoHelper

/**
 * 错题导出引导弹框
 */
class QbankErrorExportGuideDialog() : DialogFragment() {
    lateinit var mView: View
    lateinit var tv_to_error_list: TextView
    lateinit var v_close: View

    var pendingIntent: Intent? = null

    /**
     * initView runs here because mView is set in onCreateView, which comes before this callback.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The untitled, transparent window lets the inflated layout supply its own shape, and a
        // tap outside cancels the dialog.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.setCanceledOnTouchOutside(true)
        mView = inflater.inflate(R.layout.nqbank_error_export_guide_diglog, container)
        return mView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // 登录回来后继续跳转
        if (pendingIntent != null && UserInfoHelper.isLogin2()) {
            context?.startActivity(pendingIntent)
            // pendingIntent is cleared before dismiss so that a later resume cannot start the
            // activity again.
            pendingIntent = null
            dismiss()
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        tv_to_error_list = mView.findViewById(R.id.tv_to_error_list)
        v_close = mView.findViewById(R.id.v_close)

        tv_to_error_list.setOnClickListener {
            //跳转错题本
            pendingIntent = Intent(context, QbankWrongTopicSetActivity::class.java).apply {
                putExtra("currentPage", 1)
            }

            if (UserInfoHelper.isLogin2()) {
                context?.startActivity(pendingIntent)
                pendingIntent = null
                dismiss()
            } else {
                QbankActions.sendLoginPosition("r_tiku")
            }
        }

        v_close.setOnClickListener {
            //退出弹框
            dismiss()
        }
    }

}
