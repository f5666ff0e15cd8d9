/*
 * A bottom-anchored dialog that collects course feedback and sends it to the video API. Two tab
 * rows set feedbackType, and the submit button reads the contact and content fields, validates
 * them, and starts an RxJava request. The request runs on the io scheduler, and its result comes
 * back on the main thread to show a toast and close the dialog. Views and click listeners are
 * bound in onActivityCreated, courseId is saved to and restored from the instance-state bundle,
 * and onDestroyView disposes any request still in flight.
 */
package com.evdanix.duiavideomiddle.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.evdanix.duiavideomiddle.R
import com.evdanix.duiavideomiddle.base.viewModel.BaseModle
import com.evdanix.duiavideomiddle.danmu.KeyboardUtils2
import com.evdanix.duiavideomiddle.net.ApiProvider
import com.evdanix.duiavideomiddle.utils.FileSizeUtils
import com.evdanix.tool_core.helper.BaseDialogHelper
import com.evdanix.tool_core.helper.ToastUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CourseFeedBackDialog : BaseDialogHelper() {

    var suggestionTab: TextView? = null
    var suggestionLine: View? = null
    var feedbackTab: TextView? = null
    var feedbackLine: View? = null
    var submitButton: TextView? = null
    var phoneInput: EditText? = null
    var contentInput: EditText? = null

    /**
     * The selected tab, sent as the feedback type argument; updateTabs stores 1 for the suggestion
     * row and 2 for the feedback row. It is not saved in the bundle, so a recreated dialog starts
     * on 1 again.
     */
    var feedbackType: Int = 1
    /**
     * Stays 0 until showDialog assigns it; the submitted value is whatever this holds when submit
     * is clicked.
     */
    var courseId: Int = 0

    /**
     * Kept so onDestroyView can dispose a request that has not yet answered.
     */
    private var submitDisposable: Disposable? = null

    companion object Factory {
        /**
         * Configures a new dialog so it closes on back or on a touch outside, sits at the bottom,
         * and uses the given width factor and animation style.
         */
        fun create(): CourseFeedBackDialog {
            return CourseFeedBackDialog().apply {
                setCanceledBack(true)
                setCanceledOnTouchOutside(true)
                setGravity(Gravity.BOTTOM)
                setWidth(1f)
                setAnimations(R.style.al_work_report_progressDialogAnim)
            }
        }
    }

    private fun handleSubmitClick(view: View) {
        // Both fields are read as strings before any checks; all validation happens in
        // submitFeedback.
        val phone = phoneInput?.text.toString()
        val content = contentInput?.text.toString()
        submitFeedback(view, phone, content)
    }

    private fun submitFeedback(view: View, phone: String, content: String) {
        // Both fields must be non-empty, and only then is the contact format checked; the keyboard
        // is hidden once both are filled, even if the format check then fails.
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(content)) {
            KeyboardUtils2.hideKeyboard(view)
            // The contact field accepts either an e-mail address or a phone number
            if (RegexUtils.isEmail(phone) || RegexUtils.isMobileSimple(phone)) {
                // App, sku, user, version and storage values are gathered at click time. A second
                // click while a request is pending replaces this reference with the new
                // subscription.
                submitDisposable = ApiProvider.getVideoApi().collectFeedback(
                    AppInfoHelper.getAppType2(),
                    StudyDataHelper.getSkuId2(context).toInt(),
                    courseId,
                    UserInfoHelper.getUserId2().toInt(),
                    1,
                    feedbackType,
                    content,
                    1,
                    AppInfoHelper.getVersionName2(),
                    FileSizeUtils.getStorageInfo(),
                    FileSizeUtils.getStorageSize().toString(),
                    phone
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { modle -> handleSubmitResponse(modle) },
                        { throwable -> handleSubmitError(throwable) }
                    )
            } else {
                ToastUtils.showLong("请输入正确的邮箱或手机号")
            }
        } else {
            ToastUtils2.showLongFormat("您需要填写联系方式和反馈内容后才可以提交")
        }
    }

    /**
     * State 0 and state -2 each show their own toast, and any other state shows nothing; the
     * dialog is dismissed in every case.
     */
    private fun handleSubmitResponse(modle: BaseModle<String>) {
        if (modle.state == 0) {
            ToastUtils.showLong("提交成功")
        } else if (-2 == modle.state) {
            ToastUtils.showLong("您的反馈已经收到啦，我们会尽快处理~")
        }
        dismiss()
    }

    /**
     * On a failure the dialog stays open, so the user can retry without retyping.
     */
    private fun handleSubmitError(throwable: Throwable) {
        Log.d("feedback", "it.message = ${throwable.message}")
        ToastUtils.showLong("提交失败,请检查您的网络!")
    }

    private fun onSuggestionTabClick(view: View) {
        updateTabs(1)
    }

    private fun onFeedbackTabClick(view: View) {
        updateTabs(2)
    }

    fun showDialog(fragmentManager: FragmentManager, courseId: Int) {
        // The course id is assigned on the instance right after show is called.
        show(fragmentManager, "coursefeedbackdialog")
        this.courseId = courseId
    }

    override fun createView(context: Context?, inflater: LayoutInflater?, viewGroup: ViewGroup?): View? {
        return inflater?.inflate(R.layout.dialog_course_feedback, viewGroup, false)
    }

    /**
     * Any value other than 1 gets the feedback-tab styling, but the raw value is still stored in
     * feedbackType. One tab is dark with its underline shown, and the other is light with its
     * underline gone.
     */
    fun updateTabs(tabType: Int) {
        feedbackType = tabType
        if (1 == tabType) {
            suggestionTab?.setTextColor(resources.getColor(R.color.video_273041))
            suggestionLine?.visibility = View.VISIBLE
            feedbackTab?.setTextColor(resources.getColor(R.color.video_5e687a))
            feedbackLine?.visibility = View.GONE
        } else {
            suggestionTab?.setTextColor(resources.getColor(R.color.video_5e687a))
            suggestionLine?.visibility = View.GONE
            feedbackTab?.setTextColor(resources.getColor(R.color.video_273041))
            feedbackLine?.visibility = View.VISIBLE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("courseId", courseId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When the key is missing, courseId keeps its current value.
        savedInstanceState?.let { courseId = it.getInt("courseId", courseId) }
        suggestionTab = view?.findViewById(R.id.tv_jianyi)
        suggestionLine = view?.findViewById(R.id.v_jianyi_line)
        feedbackTab = view?.findViewById(R.id.tv_fankui)
        feedbackLine = view?.findViewById(R.id.v_fankui_line)
        submitButton = view?.findViewById(R.id.tv_submit)
        phoneInput = view?.findViewById(R.id.et_phone)
        contentInput = view?.findViewById(R.id.et_content)
        // Applies the styling for the current feedbackType once the views exist, so the tabs and
        // the stored type agree.
        updateTabs(feedbackType)
        val suggestionRoot = view?.findViewById<RelativeLayout>(R.id.rl_kcjy)
        // The whole container row is the click target, not only the tab text.
        suggestionRoot?.setOnClickListener { view -> onSuggestionTabClick(view) }
        val feedbackRoot = view?.findViewById<RelativeLayout>(R.id.rl_gnfk)
        feedbackRoot?.setOnClickListener { view -> onFeedbackTabClick(view) }
        submitButton?.setOnClickListener { view -> handleSubmitClick(view) }
    }

    override fun onDestroyView() {
        // Disposed before super so the response handlers cannot show toasts or dismiss after the
        // view is gone.
        submitDisposable?.dispose()
        submitDisposable = null
        super.onDestroyView()
    }
}
