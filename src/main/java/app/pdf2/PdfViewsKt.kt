/*
 * Gives a View receiver typed access to four widgets, each through one ViewFinder.findView call
 * with an id from com.evdanix_mock.R.
 */
package app.pdf2

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix_mock.R
import com.github.barteksc.pdfviewer.PDFView
import com.kanyun.kace.ViewFinder

// Lookups go through kace's cached view finder.
fun View.findPdfBack(): ImageButton = ViewFinder.findView(this, R.id.ib_pdf_back, ImageButton::class.java)

/**
 * Here iv_tip is read as a ConstraintLayout. The contact accessors read an iv_tip from a different
 * R as an ImageView.
 */
fun View.findTipLayout(): ConstraintLayout = ViewFinder.findView(this, R.id.iv_tip, ConstraintLayout::class.java)

fun View.findTurnImage(): ImageView = ViewFinder.findView(this, R.id.iv_turn, ImageView::class.java)

fun View.findPdfView(): PDFView = ViewFinder.findView(this, R.id.pdfView, PDFView::class.java)
