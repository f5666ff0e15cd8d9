package app.community.topic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evdanix.community.R
import com.kanyun.kace.ViewFinder

/**
 * This is resolved on a View through ViewFinder.findView instead of an AndroidExtensionsBase cast, so it works on any view, such as
 * an item layout.
 */
fun View.findIvTxtHuo(): ImageView = ViewFinder.findView(this, R.id.iv_txt_huo, ImageView::class.java)

fun View.findTvTxtTitle(): TextView = ViewFinder.findView(this, R.id.tv_txt_title, TextView::class.java)

fun View.findTvTxtTopics(): TextView = ViewFinder.findView(this, R.id.tv_txt_topics, TextView::class.java)
