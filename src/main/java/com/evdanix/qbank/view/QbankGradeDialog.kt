/*
 * Collects a score in a dialog and reports it as a string to a registered listener, rejecting
 * values above a maximum. onCreateView reads the maximum from the "max_num" argument, styles the
 * dialog window and inflates the layout. onActivityCreated then binds the views, so rootView must
 * exist before initView runs. While the user types, a text watcher keeps the input to one decimal
 * place, and the finish button validates the text and hands it back before dismissing.
 */
package com.evdanix.qbank.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.evdanix.qbank.R

/**
 * 输入得分的对话框
 */
class QbankGradeDialog : DialogFragment() {

    lateinit var rootView: View
    lateinit var tvFinish: TextView
    lateinit var tv_cancel: TextView
    lateinit var etGrade: EditText
    lateinit var tvMaxNum: TextView

    /**
     * Stays 0.0 when there are no arguments or "max_num" is absent, and then any positive grade is
     * rejected on finish.
     */
    var maxNum: Double = 0.0

    private fun initView() {
        tvFinish = rootView.findViewById(R.id.tv_finish)
        tv_cancel = rootView.findViewById(R.id.tv_cancel)
        etGrade = rootView.findViewById(R.id.et_grade)
        tvMaxNum = rootView.findViewById(R.id.tv_max_num)
        tvMaxNum.text = "(最大分为" + maxNum + "分)"

        tvFinish.setOnClickListener { v -> onFinishClick(v) }

        tv_cancel.setOnClickListener { v -> onCancelClick(v) }

        etGrade.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Edits made to the editable here fire this callback again, so pasting "3.256" is
            // trimmed in two passes: first to "3.26", then to "3.2".
            override fun afterTextChanged(editable: Editable?) {
                if (editable.toString() == ".") {
                    etGrade.setText("0.")
                    etGrade.setSelection(2)
                }
                val s = editable.toString()
                val dotIndex = s.indexOf(".")
                // When there is no dot (-1) or the dot leads (0), the text is left alone; only the
                // exact text "." is rewritten above.
                if (dotIndex <= 0) {
                    return
                }
                // 小数点后最多保留一位
                if (s.length - dotIndex - 1 > 1) {
                    editable!!.delete(dotIndex + 2, dotIndex + 3)
                }
            }

        })
    }

    private fun onCancelClick(v: View?) {
        dismiss()
    }

    /**
     * Empty input counts as "0", and a value equal to maxNum passes. With maxNum 10, "10.5" shows
     * a toast and leaves the dialog open. The listener is called only when one is set, but the
     * dialog is dismissed either way.
     */
    private fun onFinishClick(v: View?) {
        var grade =
            if (etGrade.text.toString().isEmpty()) "0" else etGrade.text.toString()
        if (grade.toDouble() > maxNum) {
            Toast.makeText(activity, "超过最大分值", Toast.LENGTH_LONG).show()
            return
        }
        if (backListener != null) {
            // A "0." left by the watcher is reported as "0"; other values such as "5." are passed
            // unchanged.
            grade = if (grade == "0.") "0" else grade
            backListener?.onGradeBack(grade)
        }
        dismiss()
    }

    private var backListener: OnGradeBackListener? = null

    fun getBackListener(): OnGradeBackListener? = backListener

    /**
     * Both setters assign the same field, so whichever is called last wins.
     */
    fun setOnGradeBackLis(listener: OnGradeBackListener?) {
        this.backListener = listener
    }


    fun setOnGradeBackListener(
        lis: OnGradeBackListener
    ) {
        this.backListener = lis
    }

    interface OnGradeBackListener {
        fun onGradeBack(grade: String)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        arguments?.let {
            this.maxNum = it.getDouble("max_num")
        }

        getDialog()!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        getDialog()!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        getDialog()!!.setCanceledOnTouchOutside(true)

        rootView = inflater.inflate(R.layout.nqbank_dialog_grade, container)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Writes to tvMaxNum, so it can only be called after initView has run; before that, accessing
     * the lateinit property throws.
     */
    fun updateMaxNum(num: Double) {
        maxNum = num
        tvMaxNum.text = "(最大分为" + maxNum + "分)"
    }
}
