/*
 * Provides Activity and Fragment accessors for the views of a share card: a background image, a
 * round face image, a king icon, a wish text and a middle Guideline. Each getter runs the kace
 * findViewByIdCached lookup on every access, passing the owner, a lorlevia-module id and the
 * expected view class. The public getters cast their receiver to AndroidExtensions, so only owners
 * that implement that interface can use them. The private variants take that interface directly
 * and stay within this file.
 */
package app.views.share

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import com.evdanix.tool_core.view.CircleImageView
import com.kanyun.kace.AndroidExtensions

/**
 * Unlike the other files, these ids come from the lorlevia module's R class, so the layout must
 * belong to that module's resources. dv_share_bg is requested as a plain ImageView.
 */
val Activity.dvShareBg: ImageView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.lorlevia.R.id.dv_share_bg, android.widget.ImageView::class.java)
val Fragment.dvShareBg: ImageView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.lorlevia.R.id.dv_share_bg, android.widget.ImageView::class.java)
private val com.kanyun.kace.AndroidExtensions.dvShareBg: ImageView get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.dv_share_bg, android.widget.ImageView::class.java)
/**
 * The face view is requested as CircleImageView from tool_core, so the layout element must be that
 * class for the typed, non-null result to hold.
 */
val Activity.dvShareFace: CircleImageView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.lorlevia.R.id.dv_share_face, com.evdanix.tool_core.view.CircleImageView::class.java)
val Fragment.dvShareFace: CircleImageView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.lorlevia.R.id.dv_share_face, com.evdanix.tool_core.view.CircleImageView::class.java)
private val com.kanyun.kace.AndroidExtensions.dvShareFace: CircleImageView get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.dv_share_face, com.evdanix.tool_core.view.CircleImageView::class.java)
/**
 * Guideline is a ConstraintLayout helper that is not drawn, so reading it gives access to its
 * position settings rather than to visible content.
 */
val Activity.glMid: Guideline get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.lorlevia.R.id.gl_mid, androidx.constraintlayout.widget.Guideline::class.java)
val Fragment.glMid: Guideline get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.lorlevia.R.id.gl_mid, androidx.constraintlayout.widget.Guideline::class.java)
private val com.kanyun.kace.AndroidExtensions.glMid: Guideline get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.gl_mid, androidx.constraintlayout.widget.Guideline::class.java)
val Activity.ivKing: ImageView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.lorlevia.R.id.iv_king, android.widget.ImageView::class.java)
val Fragment.ivKing: ImageView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.lorlevia.R.id.iv_king, android.widget.ImageView::class.java)
private val com.kanyun.kace.AndroidExtensions.ivKing: ImageView get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.iv_king, android.widget.ImageView::class.java)
/**
 * This is a non-null TextView, like every accessor in this file; none of them is declared
 * nullable.
 */
val Activity.tvShareWish: TextView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_share_wish, android.widget.TextView::class.java)
val Fragment.tvShareWish: TextView get() = (this as AndroidExtensions).findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_share_wish, android.widget.TextView::class.java)
private val com.kanyun.kace.AndroidExtensions.tvShareWish: TextView get() = findViewByIdCached(this, com.evdanix.lorlevia.R.id.tv_share_wish, android.widget.TextView::class.java)
