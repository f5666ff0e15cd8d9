package app.pdf

import android.app.Activity
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix_mock.R
import com.github.barteksc.pdfviewer.PDFView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast throws ClassCastException when the Activity is not an AndroidExtensionsBase, so this getter works only on
 * activities that implement it.
 */
val Activity.pdfBackButton: ImageButton
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ib_pdf_back, ImageButton::class.java) }

/**
 * Same cast rule for fragments: a Fragment that is not an AndroidExtensionsBase throws ClassCastException here.
 */
val Fragment.pdfBackButton: ImageButton
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.ib_pdf_back, ImageButton::class.java) }

/**
 * This private overload is picked first for AndroidExtensionsBase receivers inside this file, so the id and type
 * here must stay the same as in the public getters.
 */
private val AndroidExtensionsBase.pdfBackButton: ImageButton
get() = findViewByIdCached(this, R.id.ib_pdf_back, ImageButton::class.java)

/**
 * R.id.iv_tip comes from com.evdanix_mock.R here, and the view must be a ConstraintLayout or the
 * typed lookup fails.
 */
val Activity.tipLayout: ConstraintLayout
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_tip, ConstraintLayout::class.java) }

val Fragment.tipLayout: ConstraintLayout
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_tip, ConstraintLayout::class.java) }

private val AndroidExtensionsBase.tipLayout: ConstraintLayout
get() = findViewByIdCached(this, R.id.iv_tip, ConstraintLayout::class.java)

val Activity.turnImage: ImageView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_turn, ImageView::class.java) }

val Fragment.turnImage: ImageView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.iv_turn, ImageView::class.java) }

private val AndroidExtensionsBase.turnImage: ImageView
get() = findViewByIdCached(this, R.id.iv_turn, ImageView::class.java)

/**
 * The PDFView type must match the layout element with id pdfView in this module's R.
 */
val Activity.pdfView: PDFView
    get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.pdfView, PDFView::class.java) }

val Fragment.pdfView: PDFView
get() = (this as AndroidExtensionsBase).let { it.findViewByIdCached(it, R.id.pdfView, PDFView::class.java) }

private val AndroidExtensionsBase.pdfView: PDFView
get() = findViewByIdCached(this, R.id.pdfView, PDFView::class.java)
