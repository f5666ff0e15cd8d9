/*
 * Fills a grid with one numbered, status-colored cell per TitleEntity, for use inside a section
 * row of CardSectionAdapter. getView reuses cells through GridViewHolder and takes each number
 * from the shared CardSectionAdapter.numberCache, keyed by titleId. Only when no number is stored
 * does it compute position + 1 + numberOffset and store that. The caller must therefore set
 * numberOffset before the grid draws, because the first number written for a titleId stays until
 * the cache is cleared. paperStatus is fixed at construction and switches between report styling
 * (100) and normal styling, where marked titles show "?" instead of a number.
 */
package com.evdanix.qbank.view.answercard

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.evdanix.qbank.R
import com.evdanix.qbank.bean.answer.TitleEntity

/**
 * 表格二级列表
 */

class CardGridAdapter(context: Context, paperStatus: Int) : BaseAdapter() {

    private val mContext: Context
    private val paperStatus: Int
    private val inflater: LayoutInflater
    /**
     * Scratch value for the number being drawn; it only carries data within one getView call.
     */
    private var currentNumber: Int = 0
    private var titles: List<TitleEntity> = ArrayList()

    /**
     * Counts the cells in earlier sections; it only affects titles that have no number cached yet.
     */
    var numberOffset = 0 // 用于计算题号的偏移量

    init {
        mContext = context
        this.paperStatus = paperStatus
        inflater = LayoutInflater.from(mContext)
    }

    fun applyStatusStyle(status: Int, textView: TextView) {
        // Report mode gives each of -1, 1, 5 and 0 its own style; any other status sets nothing,
        // so the cell keeps whatever style it had.
        if (paperStatus == 100) {
            when (status) {
                -1 -> {
                    textView.setBackgroundResource(R.drawable.nqbank_answercard_large_unanswer)
                    textView.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group22))
                }
                1 -> {
                    textView.setBackgroundResource(R.drawable.nqbank_answer_card_02_daynight)
                    textView.setTextColor(mContext.resources.getColor(R.color.qbank_c_ffffff))
                }
                5 -> {
                    textView.setBackgroundResource(R.drawable.nqbank_answer_card_01_daynight)
                    textView.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group11))
                }
                0 -> {
                    textView.setBackgroundResource(R.drawable.nqbank_answer_card_03_daynight)
                    textView.setTextColor(mContext.resources.getColor(R.color.qbank_c_ffffff))
                }
            }
        } else {
            when (status) {
                // Outside report mode statuses 5, 1 and 0 share one style, and everything else,
                // including -1, gets the unanswered style.
                5, 1, 0 -> {
                    //查看是否变成灰了
                    textView.setBackgroundResource(R.drawable.nqbank_answer_card_01_daynight)
                    textView.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group11))
                }
                else -> {
                    textView.setBackgroundResource(R.drawable.nqbank_answercard_large_unanswer)
                    textView.setTextColor(mContext.resources.getColor(R.color.nqbank_daynight_group22))
                }
            }
        }
    }

    /**
     * 设置数字
     */
    fun setTitles(titles: List<TitleEntity>?) {
        // A null list is ignored and the previous titles stay shown.
        if (titles != null) {
            this.titles = titles
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int {
        Log.e("qbank-position", titles.size.toString())

        return titles.size
    }

    override fun getItem(position: Int): TitleEntity {
        return titles[position]
    }

    override fun getItemId(position: Int): Long {
        // The row id is the title's own id, not its position.
        return titles[position].titleId
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val viewHolder: GridViewHolder
        Log.e("qbank-position", position.toString() + "---" + titles.size)

        if (convertView == null) {
            view = inflater.inflate(R.layout.nqbank_item_answercard_content, parent, false)
            viewHolder = GridViewHolder()
            viewHolder.textView = view.findViewById(R.id.qbank_tv_card_gridview_icon)
            view.tag = viewHolder
        } else {
            view = convertView
            // Recycled cells carry the holder set at inflation, so the cast finds the cached
            // TextView without another lookup.
            viewHolder = convertView.tag as GridViewHolder
        }
        //缓存数字
        //key:titleId,value:number
        val cacheMap = CardSectionAdapter.numberCache
        val cacheNumber = cacheMap[titles[position].titleId]

        // A stored 0 counts as missing. Example: with numberOffset 5, position 2 and no entry, the
        // title gets 8 and 8 is stored; a later bind reuses 8 even if the offset has changed.
        if (cacheNumber != null && cacheNumber.toInt() != 0) {
            currentNumber = cacheNumber
        } else {
            //位置Id
            cacheMap[titles[position].titleId] = position + 1 + numberOffset
            currentNumber = (position + 1 + numberOffset) //reset title number
        }
        //已标记则用？代替
        val number = if (paperStatus != 100 && titles[position].hadMarked == 1) {
            "?"
        } else {
            currentNumber.toString()
        }
        viewHolder.textView.text = number

        //设置答题状态
        applyStatusStyle(titles[position].status, viewHolder.textView)
        return view
    }

    /**
     * Holds the cell's TextView; lateinit because it is set right after inflation in getView.
     */
    class GridViewHolder {
        lateinit var textView: TextView
    }

}
