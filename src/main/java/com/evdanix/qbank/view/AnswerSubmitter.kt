/*
 * Asks for a question's error report in a dialog titled with its number and, on submit, posts the
 * trimmed text with the question's ids to the feedback service, showing a toast for success or
 * failure.
 */
package com.evdanix.qbank.view

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import android.widget.Toast
import com.evdanix.qbank.net.QbankServiceProvider
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Error report (纠错) of one question from the answer page's more-popup: asks for the text and posts it to feed/back. */
class AnswerSubmitter(private val context: Context) {

    fun submit(context: Context, activity: RxAppCompatActivity, sourceId: Int, paperId: String, titleId: Int,
               appType: Int, position: Int, userPaperId: String) {
        val input = EditText(context)
        AlertDialog.Builder(context)
            .setTitle("第${position}题纠错")
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("提交") { _, _ ->
                val text = input.text.toString().trim()
                // Blank text stops with a toast; the positive button still closes the dialog, so
                // the user opens it again to retry.
                if (text.isEmpty()) {
                    Toast.makeText(context, "请输入纠错内容", Toast.LENGTH_SHORT).show()
                    return@setPositiveButton
                }
                val map = hashMapOf<String, Any>("sourceId" to sourceId, "paperId" to paperId, "titleId" to titleId,
                    "appType" to appType, "userPaperId" to userPaperId, "content" to text)
                // Runs the request on the io scheduler and delivers the result on the main thread;
                // bindToLifecycle ties the request to the activity's lifecycle so it is disposed
                // when the activity goes away.
                QbankServiceProvider.qbankService.feedback(map)
                    .compose(activity.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ Toast.makeText(this.context, "提交成功", Toast.LENGTH_SHORT).show() },
                        { Toast.makeText(this.context, "提交失败", Toast.LENGTH_SHORT).show() })
            }
            .show()
    }
}
