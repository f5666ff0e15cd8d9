/*
 * First step of the mock-exam share flow: a centered dialog that neither the back key nor an
 * outside touch can cancel, offering only close or share. Its sku, open-mock id and exam list are
 * held so that the share button can pass them unchanged to MockExamShareLevel2Dialog, which it
 * shows after dismissing itself.
 */
package com.evdanix.mock.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evdanix.mock.entity.ClassMockExam
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix_mock.R
import kotlinx.android.synthetic.main.mock_dialog_mock_share.view.*

class MockExamShareLevel1Dialog(
        context: Activity,
        val skuId: Int,
        val openMockId: Int,
        classMockExams: List<ClassMockExam>) : BaseDialogHelper() {

    val hostActivity: Activity = context
    val mockExams: List<ClassMockExam> = classMockExams

    companion object {
        /**
         * Callers use this factory rather than the constructor so that the dialog is already
         * non-cancelable and centered before it is shown.
         */
        fun newInstance(context: Activity, skuId: Int, openMockId: Int, classMockExams: List<ClassMockExam>): MockExamShareLevel1Dialog {
            return MockExamShareLevel1Dialog(context, skuId, openMockId, classMockExams).apply {
                setCanceledBack(false)
                setCanceledOnTouchOutside(false)
                setGravity(Gravity.CENTER)
            }
        }
    }

    override fun createView(context: Context, inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.mock_dialog_mock_share, null,false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val contentView = view!!
        BindingClickHelper.subscribeClicks(contentView.iv_close) {
            dismiss()
        }
        // Dismisses first, then builds the second-step dialog at full width and shows it under the
        // tag "share" with this dialog's fragment manager; the !! throws if that manager is null.
        BindingClickHelper.subscribeClicks(contentView.tv_share) {
            dismiss()
            MockExamShareLevel2Dialog.newInstance(hostActivity, skuId, openMockId, mockExams).apply {
                setWidth(1f)
                show(this@MockExamShareLevel1Dialog.fragmentManager!!, "share")
            }
        }
    }
}
