/*
 * Inflates a fixed set of guide icons into this frame and shows the subset that matches a numeric
 * mode. Every constructor inflates the layout, binds each icon and hides them all. setViewModel
 * then hides everything again before making the chosen mode's icons visible, so icons from an
 * earlier mode never stay on screen. A value that matches no mode leaves every icon hidden.
 */
package com.evdanix.qbank.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.evdanix.qbank.R

class QbankAnswerGuideView : FrameLayout {
    // 各模式决定 setViewModel 显示哪些引导图标
    companion object {
        /**
         * Modes 1 and 2 each show three icons: exit, answer card and one more. Modes 3 through 8
         * each show a single icon.
         */
        val mode1 = 1
        val mode2 = 2
        val mode3 = 3
        val mode4 = 4
        val mode5 = 5
        val mode6 = 6
        val mode7 = 7
        val mode8 = 8

    }

    /**
     * Each icon is bound in initViews, which every constructor calls, so all of them are set once
     * construction finishes.
     */
    lateinit var iv_exit: ImageView
    lateinit var iv_answer_card: ImageView
    lateinit var iv_answer_collect: ImageView
    lateinit var iv_answer_danxuan: ImageView
    lateinit var iv_answer_final_card: ImageView
    lateinit var iv_ziping: ImageView
    lateinit var iv_panfne: ImageView
    lateinit var iv_answer_cailiao: ImageView
    /**
     * It is filled and emptied only by findCachedViewById and clearViewCache.
     */
    private val viewCache = mutableMapOf<Int, View>()

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews(context)
    }

    private fun setupListeners() {

    }

    private fun initViews(context: Context) {
        // With attachToRoot set to true, the layout's views become children of this FrameLayout,
        // which is why findViewById on this can bind them next.
        LayoutInflater.from(context).inflate(R.layout.nqbank_answer_guide_view, this, true)
        iv_exit = this.findViewById(R.id.iv_exit)
        iv_answer_card = this.findViewById(R.id.iv_answer_card)
        iv_answer_collect = this.findViewById(R.id.iv_answer_collect)
        iv_answer_danxuan = this.findViewById(R.id.iv_answer_danxuan)
        iv_answer_final_card = this.findViewById(R.id.iv_answer_final_card)
        iv_ziping = this.findViewById(R.id.iv_ziping)
        iv_panfne = this.findViewById(R.id.iv_panfne)
        iv_answer_cailiao = this.findViewById(R.id.iv_answer_cailiao)
        // The view starts with nothing visible until setViewModel picks a mode.
        hideAllIcons()
        setupListeners()
    }



    fun hideAllIcons() {
        iv_exit.visibility = View.GONE
        iv_answer_card.visibility = View.GONE
        iv_answer_collect.visibility = View.GONE
        iv_answer_danxuan.visibility = View.GONE
        iv_answer_final_card.visibility = View.GONE
        iv_ziping.visibility = View.GONE
        iv_panfne.visibility = View.GONE
        iv_answer_cailiao.visibility = View.GONE
    }

    fun setViewModel(modle: Int) {
        // Resetting first makes each call independent of the previous mode. For example, switching
        // from mode1 to mode3 leaves only iv_ziping showing.
        hideAllIcons()
        when (modle) {
            // Mode 1 shows exit, answer card and iv_answer_danxuan. Mode 7 shows only that last
            // icon.
            mode1 -> {
                iv_exit.visibility = View.VISIBLE
                iv_answer_card.visibility = View.VISIBLE
                iv_answer_danxuan.visibility = View.VISIBLE
            }

            // This mode differs from mode1 only in its third icon, iv_answer_cailiao, which mode8
            // shows on its own.
            mode2 -> {
                iv_exit.visibility = View.VISIBLE
                iv_answer_card.visibility = View.VISIBLE
                iv_answer_cailiao.visibility = View.VISIBLE
            }

            mode3 -> {
                iv_ziping.visibility = View.VISIBLE
            }

            mode4 -> {
                iv_panfne.visibility = View.VISIBLE
            }

            mode5 -> {
                iv_answer_final_card.visibility = View.VISIBLE
            }

            mode6 -> {
                iv_answer_collect.visibility = View.VISIBLE
            }

            mode7 -> {
                iv_answer_danxuan.visibility = View.VISIBLE
            }

            mode8 -> {
                iv_answer_cailiao.visibility = View.VISIBLE
            }


        }
    }
    // 查找并缓存视图
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Misses are not stored, so an id absent from the layout is searched again on every call.
     * Cached entries persist until clearViewCache.
     */
    fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: findViewById<View?>(id)?.also { view ->
            viewCache[id] = view
        }
    }

}
