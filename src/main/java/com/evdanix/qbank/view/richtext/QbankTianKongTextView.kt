/*
 * Finds the blanks in the stem by position, keeps one user answer per blank, and rebuilds the
 * whole displayed text from the original stem on every change. Each blank becomes a padded label
 * carrying a clickable span that knows the blank's index. A tap opens the option picker or a text
 * input; the answer is then stored, the text redrawn, and the listener given a copy of all
 * answers. setData must run first, since it sets the stem, the answers and the tap handling.
 */
package com.evdanix.qbank.view.richtext

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import com.evdanix.qbank.bean.answer.TitleEntity

/**
 * A question stem whose blanks ("_____") can be filled in: typeModel 8 picks each blank's answer
 * from the options (TianKongXuanZeDialog), typeModel 7 takes typed text, -100 (recitation) only
 * shows. A blank shows the user's answer; in the analysis (isJieXi) it is green when it equals the
 * right answer, red otherwise (the right answer shown when the user left it empty).
 */
open class QbankTianKongTextView : AppCompatTextView {

    interface OnUserAnswerChangeListener {
        fun onAnswersChanged(answers: MutableList<String>)
    }

    private var listener: OnUserAnswerChangeListener? = null
    private var body: CharSequence = ""
    private var options: List<TitleEntity.OptionEntity>? = null
    private var answers: List<String> = emptyList()
    private var userAnswers: MutableList<String> = ArrayList()
    private var typeModel = 1
    private var showResult = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setOnUserAnswerChangeListener(listener: OnUserAnswerChangeListener) {
        this.listener = listener
    }

    fun setData(body: CharSequence, options: List<TitleEntity.OptionEntity>?, answers: List<String>?, userAnswers: List<String>?,
                typeModel: Int, isJieXi: Boolean) {
        this.body = body
        this.options = options
        this.answers = answers ?: emptyList()
        this.typeModel = typeModel
        this.showResult = isJieXi
        val count = blankStarts(body).size
        // The user's list is fitted to the number of blanks. With 3 blanks and given answers
        // ["A"], the list becomes ["A", "", ""], and answers past the last blank are dropped.
        this.userAnswers = MutableList(count) { i -> userAnswers?.getOrNull(i) ?: "" }
        render()
        // LinkMovementMethod is what lets the ClickableSpans receive taps. The transparent
        // highlight keeps a tapped label from being tinted.
        highlightColor = Color.TRANSPARENT
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun blankStarts(text: CharSequence): List<Int> {
        val starts = ArrayList<Int>()
        // Matches do not overlap: 10 underscores count as two blanks, at 0 and 5. Seven
        // underscores count as one blank followed by two plain underscores.
        var i = text.indexOf(BLANK)
        while (i >= 0) {
            starts.add(i)
            i = text.indexOf(BLANK, i + BLANK.length)
        }
        return starts
    }

    private fun render() {
        val builder = SpannableStringBuilder(body)
        // From the last blank back, so the earlier blanks' offsets stay valid.
        val starts = blankStarts(body)
        for (index in starts.indices.reversed()) {
            val start = starts[index]
            val user = userAnswers[index]
            val right = answers.getOrNull(index) ?: ""
            val shown = if (showResult && user.isEmpty()) right else user
            // An empty blank shows four spaces, so there is still a label to tap. A filled blank
            // shows the answer with a space on each side.
            val label = " ${if (shown.isEmpty()) "    " else shown} "
            val color = when {
                !showResult -> if (user.isEmpty()) Color.GRAY else Color.rgb(0x1E, 0x88, 0xE5)
                // The comparison is exact string equality. Typed answers are trimmed before they
                // are stored, and picked options store their sortStr.
                user.isNotEmpty() && user == right -> Color.rgb(0x43, 0xA0, 0x47)
                else -> Color.rgb(0xF5, 0x44, 0x4B)
            }
            builder.replace(start, start + BLANK.length, label)
            builder.setSpan(BlankSpan(index, color), start, start + label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = builder
    }

    private fun onBlankClick(index: Int) {
        // In the analysis and in recitation a tap does nothing. Any typeModel other than 8, not
        // only 7, gets the text input.
        if (showResult || typeModel == -100) return
        if (typeModel == 8) {
            val dialog = TianKongXuanZeDialog(context, options ?: emptyList(), userAnswers)
            dialog.setOnItemClickListener { _, _, position ->
                options?.getOrNull(position)?.let { answer(index, it.sortStr ?: "") }
                dialog.dismiss()
            }
            dialog.show()
        } else {
            val input = EditText(context)
            input.setText(userAnswers[index])
            AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(android.R.string.ok) { _, _ -> answer(index, input.text.toString().trim()) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    private fun answer(index: Int, value: String) {
        userAnswers[index] = value
        render()
        // A copy is sent, so the listener can keep or change it without touching the view's own
        // list.
        listener?.onAnswersChanged(ArrayList(userAnswers))
    }

    private inner class BlankSpan(private val index: Int, private val color: Int) : ClickableSpan() {
        override fun onClick(widget: View) = onBlankClick(index)

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = true
        }
    }

    companion object {
        const val BLANK = "_____"
    }
}
