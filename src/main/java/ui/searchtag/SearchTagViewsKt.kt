package ui.searchtag

import android.view.View
import android.widget.TextView
import com.kanyun.kace.g_2
import duia.lorlevia.solsatia.R

/**
 * 搜索标签
 */
val View.searchTagView: TextView
    get() = g_2.a(this, R.id.tv_search_tag, TextView::class.java)
