package ui.searchtag

import android.view.View
import android.widget.TextView
import com.kanyun.kace.ViewFinder
import duia.lorlevia.solsatia.R

/**
 * 搜索标签
 */
val View.searchTagView: TextView
    get() = ViewFinder.findView(this, R.id.tv_search_tag, TextView::class.java)
