/*
 * Two lookups on a list screen's root view, each passing its cyleria R id and widget class to
 * ViewFinder.findView.
 */
package app.tormevel.listview

import android.view.View
import android.widget.ImageView
import android.widget.ListView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * 按 id 查找并缓存列表视图的扩展。
 */
fun View.findTopImage(): ImageView = ViewFinder.findView(this, R.id.iv_top, ImageView::class.java)

fun View.findListView(): ListView = ViewFinder.findView(this, R.id.listView, ListView::class.java)
