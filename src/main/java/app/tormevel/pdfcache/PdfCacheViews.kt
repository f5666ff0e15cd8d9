/*
 * Lookups for a PDF cache screen that give a state frame and its RecyclerView, both resolved from
 * cyleria R ids under the receiver view.
 */
package app.tormevel.pdfcache

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.ViewFinder

/**
 * 按 id 查找并缓存 PDF 缓存列表视图的扩展。
 */
fun View.findPdfStateFrame(): ProgressFrameLayout =
    ViewFinder.findView(this, R.id.pfl_video_pdf_state, ProgressFrameLayout::class.java)

fun View.findPdfCacheList(): RecyclerView =
    ViewFinder.findView(this, R.id.rlv_video_pdf_cache, RecyclerView::class.java)
