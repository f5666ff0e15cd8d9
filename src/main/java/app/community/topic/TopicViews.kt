package app.community.topic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.community.R
import com.kanyun.kace.g_2

/**
 * This is resolved on a View through g_2.a instead of a b_2 cast, so it works on any view, such as
 * an item layout.
 */
fun View.findIvTxtHuo(): ImageView = g_2.a(this, R.id.iv_txt_huo, ImageView::class.java)

fun View.findTvTxtTitle(): TextView = g_2.a(this, R.id.tv_txt_title, TextView::class.java)

fun View.findTvTxtTopics(): TextView = g_2.a(this, R.id.tv_txt_topics, TextView::class.java)
