/*
 * Inflates a fixed layout into this frame and fills it from one TitleEntity: the reference answer,
 * the user's answer and the first analysis entry. Every constructor runs initView, which inflates
 * the layout and resolves each child view into its lateinit field, so bindTitle can run on any
 * constructed instance. bindTitle stores its arguments, picks which answer row is visible from the
 * paper state, then writes the joined answer strings, colours the user's answer by correctness and
 * shows or hides the analysis view.
 */
package com.evdanix.qbank.videoanswer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.view.richtext.QbankRichTextView
import skin.support.widget.SkinCompatFrameLayout

class QbankVideoAnalyzeView : SkinCompatFrameLayout {

    lateinit var mContext: Context

    lateinit var mTitleEntity: TitleEntity

    var mPaperState: Int = -1

    lateinit var qbank_vanswer_analyze_linearlayout: LinearLayout

    lateinit var qbank_vanswer_analyze_ll_reference: LinearLayout

    lateinit var qbank_vanswer_analyze_tv_reference: TextView//参考答案

    lateinit var qbank_vanswer_analyze_ll_answer: LinearLayout

    lateinit var qbank_vanswer_analyze_tv_reference2: TextView//参考答案

    lateinit var qbank_vanswer_analyze_tv_my_answer: TextView//我的答案

    lateinit var qbank_vanswer_analyze_rtv_analyze: QbankRichTextView//解析内容

    /**
     * Ids map to views already found, so repeated lookups skip the view tree search.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns the cached view or searches this view's tree and caches a hit. A miss is not cached,
     * so a later call for the same id searches again.
     */
    fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        mContext = context

        // Attaching to this frame makes the inflated children descendants of this view, so the
        // findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.nqbank_video_analyze_view, this, true)
        qbank_vanswer_analyze_linearlayout = findViewById(R.id.qbank_vanswer_analyze_linearlayout)
        qbank_vanswer_analyze_ll_reference = findViewById(R.id.qbank_vanswer_analyze_ll_reference)
        qbank_vanswer_analyze_tv_reference = findViewById(R.id.qbank_vanswer_analyze_tv_reference)
        qbank_vanswer_analyze_ll_answer = findViewById(R.id.qbank_vanswer_analyze_ll_answer)
        qbank_vanswer_analyze_tv_reference2 =
            findViewById(R.id.qbank_vanswer_analyze_tv_reference2)
        qbank_vanswer_analyze_tv_my_answer = findViewById(R.id.qbank_vanswer_analyze_tv_my_answer)
        qbank_vanswer_analyze_rtv_analyze = findViewById(R.id.qbank_vanswer_analyze_rtv_analyze)

    }


    fun bindTitle(titleEntity: TitleEntity, paperState: Int) {
        mTitleEntity = titleEntity
        mPaperState = paperState
        // The value 100 shows the combined row (reference2 plus my answer) and hides the
        // standalone reference row. Any other value, including the default -1, shows the reverse.
        if (paperState == 100) {
            qbank_vanswer_analyze_ll_reference.visibility = View.GONE
            qbank_vanswer_analyze_ll_answer.visibility = View.VISIBLE
        } else {
            qbank_vanswer_analyze_ll_reference.visibility = View.VISIBLE
            qbank_vanswer_analyze_ll_answer.visibility = View.GONE
        }
        // Entries are joined with no separator, so ["A", "C"] becomes "AC". Both reference views
        // get the same text, so the row left visible is filled either way. If answers is null,
        // both views keep whatever text they had before.
        val answers = mTitleEntity.answers
        if (answers != null) {
            val sbStr: StringBuilder = StringBuilder()
            for (answer: String in answers) {
                sbStr.append(answer)
            }
            qbank_vanswer_analyze_tv_reference.text = sbStr.toString()
            qbank_vanswer_analyze_tv_reference2.text = sbStr.toString()
        }

        val userAnswers = titleEntity.userAnswers
        // A null or empty list shows "未作答" in the wrong colour, whatever the value of status is.
        if (userAnswers.isNullOrEmpty()) {
            qbank_vanswer_analyze_tv_my_answer.setTextColor(context.resources.getColor(R.color.qbank_vanswer_c_wrong))
            qbank_vanswer_analyze_tv_my_answer.text = "未作答"
        } else {
            // Only status 1 gets the right colour. Every other status value gets the wrong colour.
            qbank_vanswer_analyze_tv_my_answer.setTextColor(
                context.resources.getColor(
                    if (titleEntity.status == 1) R.color.qbank_vanswer_c_right else R.color.qbank_vanswer_c_wrong
                )
            )
            val sbStr: StringBuilder = StringBuilder()
            for (userAnswer: String in userAnswers) {
                sbStr.append(userAnswer)
            }
            qbank_vanswer_analyze_tv_my_answer.text = sbStr
        }
        // Only the first analysis entry is rendered; an empty list hides the analysis view.
        val analyzeText = titleEntity.analyzeTexts.firstOrNull()
        if (analyzeText != null) {
            qbank_vanswer_analyze_rtv_analyze.visibility = View.VISIBLE
            qbank_vanswer_analyze_rtv_analyze.render(analyzeText)
        } else {
            qbank_vanswer_analyze_rtv_analyze.visibility = View.GONE
        }


    }

}
