/*
 * Custom FrameLayout that inflates the answer card layout, shows one of three header blocks chosen
 * by type, and lists sections through a CardSectionAdapter in a vertical RecyclerView. Every
 * constructor sets the context and inflater, then calls initView, which creates cardAdapter, so
 * the adapter exists before any setter runs. Callers feed either title groups, which are turned
 * into sections by flattening composite titles, or ready-made report sections. Paper status,
 * end-line visibility and the click listener are passed straight through to the adapter. Cell
 * numbering depends on the adapter's shared cache, which clearCardCache empties.
 */
package com.evdanix.qbank.view.answercard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.qbank.R
import com.evdanix.qbank.bean.AnswerCardEntity
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.bean.answer.TitleTypeEntity

class QbankAnswerCardView : FrameLayout {

    var mContext: Context
    var layoutInflater: LayoutInflater

    lateinit var view: View
    var qbank_cl_card_1: ConstraintLayout? = null
    var qbank_cl_card_2: ConstraintLayout? = null
    var qbank_cl_card_3: ConstraintLayout? = null
    var qbank_rv_card_list: RecyclerView? = null
    var type = 0

    companion object {
        /**
         * Values that type and setAnswerCardTitleType accept; each one shows exactly one of the
         * three header blocks.
         */
        const val TYPE_CARD_1 = 0
        const val TYPE_CARD_2 = 1
        const val TYPE_CARD_3 = 2
    }

    constructor(context: Context) : super(context) {
        mContext = context
        layoutInflater = LayoutInflater.from(context)
        initView()
    }

    /**
     * 清除缓存
     */
    fun clearCardCache() {
        // Clearing the shared cache makes titles get fresh numbers on their next bind; cells
        // already drawn are not redrawn here.
        if (cardAdapter != null) {
            CardSectionAdapter.numberCache.clear()
        }
    }

    public fun setAnswerCardTitleType(type: Int) {
        // Any other value, such as the -1 attribute default, matches no branch and leaves the
        // three blocks as the layout file sets them.
        when (type) {
            TYPE_CARD_1 -> {
                qbank_cl_card_1?.visibility = View.VISIBLE
                qbank_cl_card_2?.visibility = View.GONE
                qbank_cl_card_3?.visibility = View.GONE
            }
            TYPE_CARD_2 -> {
                qbank_cl_card_1?.visibility = View.GONE
                qbank_cl_card_2?.visibility = View.VISIBLE
                qbank_cl_card_3?.visibility = View.GONE
            }
            TYPE_CARD_3 -> {
                qbank_cl_card_1?.visibility = View.GONE
                qbank_cl_card_2?.visibility = View.GONE
                qbank_cl_card_3?.visibility = View.VISIBLE
            }
        }
    }

    fun initView() {
        cardAdapter = CardSectionAdapter(mContext)
        // With a null root the inflated view's XML layout params are dropped, and addView then
        // gives it FrameLayout's default params.
        view = layoutInflater.inflate(R.layout.nqbank_answer_card_view, null)
        qbank_cl_card_1 = view.findViewById(R.id.qbank_cl_card_1)
        qbank_cl_card_2 = view.findViewById(R.id.qbank_cl_card_2)
        qbank_cl_card_3 = view.findViewById(R.id.qbank_cl_card_3)
        qbank_rv_card_list = view.findViewById(R.id.qbank_rv_card_list)
        val linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        qbank_rv_card_list?.layoutManager = linearLayoutManager
        qbank_rv_card_list?.adapter = cardAdapter
        // The single-argument constructor leaves type at 0, so the first header block shows.
        setAnswerCardTitleType(type)
        addView(view)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        mContext = context
        layoutInflater = LayoutInflater.from(context)
        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.QbankAnswerCardView)
        // A missing attribute gives -1, which selects no header block.
        type = attributes.getInt(R.styleable.QbankAnswerCardView_qbank_card_title_visiable, -1)

        attributes.recycle()

        initView()

    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
            super(context, attributeSet, defStyleAttr) {
        mContext = context
        layoutInflater = LayoutInflater.from(context)

        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.QbankAnswerCardView)
        type = attributes.getInt(R.styleable.QbankAnswerCardView_qbank_card_title_visiable, -1)
        attributes.recycle()

        initView()

    }


    lateinit var cardAdapter: CardSectionAdapter


    //解析titleEntity
    fun flattenTitles(titles: List<TitleEntity>): ArrayList<TitleEntity> {
        val result = ArrayList<TitleEntity>()
        for (title in titles) {
            // Titles with an id of 0 or less are dropped along with any children. Example: [A id
            // 3, B id 0, C id 7 typeModel 4 with children X, Y] gives [A, X, Y]; C itself is not
            // kept, and X and Y are not checked for id.
            if (title.titleId <= 0) {
                continue
            }

            if (title.typeModel == 4) {
                for (child in title.childTitles) {
                    result.add(child)
                }
            } else {
                result.add(title)
            }
        }

        return result
    }

    /**
     * 设置卡片数据
     */
    fun setCardDataTitle(workList: List<TitleTypeEntity>?) {
        val cardSections = arrayListOf<AnswerCardEntity>()
        // A null list still calls setNewData with no sections, which empties the card, unlike
        // setCardDataReport.
        if (workList != null) {
            for (group in workList) {
                val section = AnswerCardEntity()
                section.typeName = group.typeName
                section.sheets = flattenTitles(group.getTitles());
                cardSections.add(section)
            }
        }
        cardAdapter.setNewData(cardSections)
    }

    /**
     * 设置卡片数据
     */
    fun setCardDataReport(reportList: List<AnswerCardEntity>?) {
        // Null leaves the current sections shown.
        reportList?.let {
            cardAdapter.setNewData(it)
        }

    }

    /**
     * 卡片点击
     */

    fun setOnItemClickListener(clickListener: ItemClickListener) {
        cardAdapter.setOnItemClickListener(object : CardSectionAdapter.CardItemClickListener {
            override fun onItemClick(view: View, position: Int, title: TitleEntity?) {
                clickListener.onItemClick(view, position, title)
            }
        })
    }

    /**
     * 汇报选择答题卡题目之间的分割线显示与隐藏
     * @param topLineVisibility View的visibility类型
     */
    fun setTopLineVisible (topLineVisibility: Int) {
        cardAdapter.topLineIsVisible(topLineVisibility)
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int, title: TitleEntity?)
    }

    /**
     * 设置卡片状态  100卡片汇报
     */
    fun setPaperStatus(paperStauts: Int) {
        // Only grids built on a later bind use the new status, since each bind creates its grid
        // adapter from this value.
        cardAdapter.paperStatus = paperStauts
    }

}
