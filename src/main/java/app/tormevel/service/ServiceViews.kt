/*
 * Two lookups for a service item, its ConstraintLayout root and a nested subject RecyclerView,
 * both fetched from the receiver via ViewFinder.findView.
 */
package app.tormevel.service

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.kanyun.kace.ViewFinder

/**
 * 按 id 查找并缓存服务条目视图的扩展。
 */
fun View.findServiceItemLayout(): ConstraintLayout =
    ViewFinder.findView(this, R.id.cl_item_service, ConstraintLayout::class.java)

fun View.findServiceSubjectList(): RecyclerView =
    ViewFinder.findView(this, R.id.rlv_service_subject, RecyclerView::class.java)
