/*
 * Provides View extension accessors for the PDF screen: a back button, share and turn icons, a tip
 * layout, the PDFView from the barteksc viewer library, and a download panel with its title, URL,
 * copy text and shadow. Each one resolves its id through ViewFinder.findView, passing the receiver
 * view and the expected class.
 */
package app.ui.pdf

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.cyleria.R
import com.github.barteksc.pdfviewer.PDFView
import com.kanyun.kace.ViewFinder

fun View.findPdfBackButton(): ImageButton = ViewFinder.findView(this, R.id.ib_pdf_back, ImageButton::class.java)

fun View.findShareIcon(): ImageView = ViewFinder.findView(this, R.id.iv_share, ImageView::class.java)

/**
 * R.id.iv_tip is requested as a ConstraintLayout, not as an ImageView.
 */
fun View.findTipLayout(): ConstraintLayout = ViewFinder.findView(this, R.id.iv_tip, ConstraintLayout::class.java)

fun View.findTurnIcon(): ImageView = ViewFinder.findView(this, R.id.iv_turn, ImageView::class.java)

fun View.findPdfView(): PDFView = ViewFinder.findView(this, R.id.pdfView, PDFView::class.java)

fun View.findDownLayout(): RelativeLayout = ViewFinder.findView(this, R.id.rl_down_layout, RelativeLayout::class.java)

fun View.findCopyText(): TextView = ViewFinder.findView(this, R.id.tv_copy, TextView::class.java)

fun View.findDownTitle(): TextView = ViewFinder.findView(this, R.id.tv_downtitle, TextView::class.java)

fun View.findDownUrl(): TextView = ViewFinder.findView(this, R.id.tv_downurl, TextView::class.java)

fun View.findDownShadow(): View = ViewFinder.findView(this, R.id.v_down_shadow, View::class.java)
