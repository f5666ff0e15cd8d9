/*
 * Shows three counters, time used, error count and answer count, in a layout inflated into this
 * frame. Each constructor inflates the layout and binds the three text views, after which
 * updateCounts rewrites their text with capped values.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.evdanix.qbank.R

class QbankAnswerInfoView : FrameLayout {

    /**
     * Bound in initViews, which every constructor runs before returning.
     */
    lateinit var tv_titlt_use_time: TextView
    lateinit var tv_error_count: TextView
    lateinit var tv_answer_count: TextView
    private val viewCache = mutableMapOf<Int, View>()
    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.nqbank_answer_info_view, this, true)
        tv_titlt_use_time = this.findViewById(R.id.tv_titlt_use_time)
        tv_error_count = this.findViewById(R.id.tv_error_count)
        tv_answer_count = this.findViewById(R.id.tv_answer_count)
    }

    // 查找并缓存视图
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * A miss falls through to findViewById, and only a non-null result is stored. Entries remain
     * until clearViewCache.
     */
    fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View?>(id)?.also { view ->
            viewCache[id] = view
        }
    }

    // 更新时间、错题数、答题数
    fun updateCounts(useTime: Long, errCount: Long, answerCount: Long) {
        // Time is capped at three digits and the counts at two. For example, 1000 shows "999+"
        // while 999 shows "999", and 100 errors shows "99+". Values at or below the cap, negatives
        // included, are written as they are.
        if (useTime > 999L) {
            tv_titlt_use_time.text = "999+"
        } else {
            tv_titlt_use_time.text = useTime.toString()
        }
        if (errCount > 99L) {
            tv_error_count.text = "99+"
        } else {
            tv_error_count.text = errCount.toString()
        }
        if (answerCount > 99L) {
            tv_answer_count.text = "99+"
        } else {
            tv_answer_count.text = answerCount.toString()
        }
    }


}
