/*
 * A FrameLayout that inflates the big home entrance card and styles it by entranceType, with 0
 * taking the chapter-practice look and any other value the question look. The init block reads the
 * entrance_type and entrance_icon attributes before initViews, which depends on both. bindDescribe
 * and bindProgress fill the description and progress views. updateStyle sets the single or double
 * layout. Because updateStyle stores singleMode, which bindDescribe reads, calling updateStyle
 * first decides whether "<br/>" tags are stripped from the description.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.blankj.utilcode.util.SizeUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.bean.home.ChapterProgressEntity
import com.evdanix.qbank.bean.home.HomeDescribeEntity

class QbankBigEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var qbank_container: ConstraintLayout
    lateinit var qbank_iv_vip_icon: ImageView
    lateinit var qbank_tv_title: TextView
    lateinit var qbank_tv_des: TextView
    lateinit var qbank_progress: ProgressBar
    lateinit var nqbank_tv_progress_title: TextView
    private var singleMode = false
    private var entranceType = 0  // 0 为章节练习样式，其他为做题样式
    private var entranceIcon: Drawable? = null

    init {
        // The attributes are read here, before initViews runs, because initViews uses entranceType
        // for colours and entranceIcon for the title drawable.
        context.obtainStyledAttributes(attrs, R.styleable.QbankBigEntranceView, defStyleAttr, 0).let { ta ->
            entranceType = ta.getInteger(R.styleable.QbankBigEntranceView_entrance_type, 0)
            val count = ta.indexCount
            for (i in 0 until count) {
                when (val attr = ta.getIndex(i)) {
                    R.styleable.QbankBigEntranceView_entrance_icon -> {
                        entranceIcon = ta.getDrawable(attr)
                        // setCompoundDrawables uses the drawable's own bounds, so without these
                        // bounds the icon would not be drawn. The bounds are taken from the
                        // minimum size.
                        entranceIcon?.setBounds(0, 0, entranceIcon!!.minimumWidth, entranceIcon!!.minimumHeight)
                    }
                }
            }
            // The TypedArray is recycled once both attributes are read, so it must not be touched
            // after this line.
            ta.recycle()
        }
        initViews(context)
    }

    private fun initViews(context: Context) {
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.nqbank_layout_home_big_entrance, this, true).let {
            qbank_container = findViewById(R.id.qbank_container)
            qbank_iv_vip_icon = findViewById(R.id.qbank_iv_vip_icon)
            qbank_tv_title = findViewById(R.id.qbank_tv_title)
            qbank_tv_des = findViewById(R.id.qbank_tv_des)
            qbank_progress = findViewById(R.id.qbank_progress)
            nqbank_tv_progress_title = findViewById(R.id.nqbank_tv_progress_title)
        }
        // The icon sits at the end of the title text with 5dp padding. If entrance_icon was not
        // set, entranceIcon is null and no icon is drawn.
        qbank_tv_title.setCompoundDrawables(null, null, entranceIcon, null)
        qbank_tv_title.setCompoundDrawablePadding(SizeUtils.dp2px(5f))
        if (entranceType == 0) {
            qbank_tv_title.setTextColor(Color.parseColor("#0D366E"))
            qbank_tv_des.setTextColor(Color.parseColor("#3366AB"))
            nqbank_tv_progress_title.setTextColor(Color.parseColor("#6192CA"))
            qbank_progress.progressDrawable = ContextCompat.getDrawable(context, R.drawable.nqbank_home_zjlx_progress)
        } else {
            qbank_tv_title.setTextColor(Color.parseColor("#85360D"))
            qbank_tv_des.setTextColor(Color.parseColor("#D47D4B"))
            nqbank_tv_progress_title.setTextColor(Color.parseColor("#E8AF8D"))
            qbank_progress.progressDrawable = ContextCompat.getDrawable(context, R.drawable.nqbank_home_kdst_progress)
        }
    }

    fun bindDescribe(entity: HomeDescribeEntity?) {
        // A null entity, a null describe or an empty string returns early and leaves any text
        // already shown unchanged.
        var describeStr = entity?.describe ?: return
        if (describeStr.isEmpty()) return
        // Only the exact "<br/>" form is removed, so single mode shows the description on one line
        // while "<br>" or "<br />" would still break it.
        if (singleMode) describeStr = describeStr.replace("<br/>", "")
        qbank_tv_des.text = HtmlCompat.fromHtml(describeStr, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    fun bindProgress(entity: ChapterProgressEntity) {
        val sb = StringBuilder()
        // With entranceType 0, chapterCount 20 and doChapterCount 5, the bar gets max 20 and
        // progress 5 and the label reads "章节进度 : 5/20". Other types use the title counts the same
        // way.
        if (entranceType == 0) {
            qbank_progress.max = entity.chapterCount
            qbank_progress.progress = entity.doChapterCount
            sb.append("章节进度 : ").append(entity.doChapterCount).append("/").append(entity.chapterCount)
        } else {
            qbank_progress.max = entity.titleCount
            qbank_progress.progress = entity.doTitleCount
            sb.append("做题进度 : ").append(entity.doTitleCount).append("/").append(entity.titleCount)
        }
        nqbank_tv_progress_title.text = sb.toString()
    }

    /**
     * Only isVip equal to 2 shows the VIP icon; every other value hides it. single widens the
     * progress bar's end margin, pushes the title down and picks the full-width background with
     * larger description text.
     */
    fun updateStyle(single: Boolean = false, isVip: Int = 1, moduleName: String) {
        this.singleMode = single
        qbank_tv_title.text = moduleName
        (qbank_progress.layoutParams as ConstraintLayout.LayoutParams).run {
            setMarginEnd(SizeUtils.dp2px(if (single) 85f else 68.5f))
            // The changed params are assigned back so that the view is laid out again with the new
            // margin.
            qbank_progress.layoutParams = this
        }
        (qbank_tv_title.layoutParams as ConstraintLayout.LayoutParams).run {
            topMargin = SizeUtils.dp2px(if (single) 22f else 10f)
            qbank_tv_title.layoutParams = this
        }
        val bgDrawable: Int
        val desTextSize: Float

        // The container's constraints are cloned and applied back unchanged. The background and
        // text size are chosen inside this block and used in also once it has finished.
        ConstraintSet().apply {
            clone(qbank_container)
            if (single) {
                bgDrawable = if (entranceType == 0) R.drawable.nqbank_home_zjlx_full_bg else R.drawable.nqbank_home_kdst_full_bg
                desTextSize = 13f
            } else {
                bgDrawable = if (entranceType == 0) R.drawable.nqbank_home_zjlx_bg else R.drawable.nqbank_home_kdst_bg
                desTextSize = 11f
            }
            applyTo(qbank_container)
        }.also {
            qbank_container.setBackgroundResource(bgDrawable)
            qbank_tv_des.textSize = desTextSize
            qbank_iv_vip_icon.visibility = if (2 == isVip) VISIBLE else GONE
        }
    }
}
