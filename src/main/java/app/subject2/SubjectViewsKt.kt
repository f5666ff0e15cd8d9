package app.subject2

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

// Lookups go through kace's cached view finder.
fun View.findTkCloseImage(): ImageView = ViewFinder.findView(this, R.id.iv_tk_close, ImageView::class.java)

/**
 * This resolves against com.evdanix.lorlevia.R, not the recruit or mock R, so the id must exist in
 * that module's resources.
 */
fun View.findSubjectList(): RecyclerView = ViewFinder.findView(this, R.id.rlv_tk_subject_all, RecyclerView::class.java)
