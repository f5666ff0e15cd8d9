/*
 * Exposes views of birthday layouts as extension properties on View. Each property looks up one id
 * from com.evdanix.lorlevia.R by calling ViewFinder.findView on the receiver with the class that
 * callers get back. Most views come in pairs: a plain id and one ending in _full, so the same
 * names serve two layout variants. Extension properties have no backing field, so every read
 * repeats the lookup, and the receiver must be a view whose subtree holds the id.
 */
package ext.birthday

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.evdanix.lorlevia.R
import com.kanyun.kace.ViewFinder

val View.btBirthdayJump get() = ViewFinder.findView(this, R.id.bt_birthday_jump, Button::class.java)

val View.btBirthdayJumpFull get() = ViewFinder.findView(this, R.id.bt_birthday_jump_full, Button::class.java)

val View.clBirthday get() = ViewFinder.findView(this, R.id.cl_birthday, ConstraintLayout::class.java)

val View.clBirthdayFull get() = ViewFinder.findView(this, R.id.cl_birthday_full, ConstraintLayout::class.java)

val View.dvBirthdayBg get() = ViewFinder.findView(this, R.id.dv_birthday_bg, ImageView::class.java)

val View.dvBirthdayBgFull get() = ViewFinder.findView(this, R.id.dv_birthday_bg_full, ImageView::class.java)

val View.dvBirthdayFace get() = ViewFinder.findView(this, R.id.dv_birthday_face, ImageView::class.java)

val View.dvBirthdayFaceFull get() = ViewFinder.findView(this, R.id.dv_birthday_face_full, ImageView::class.java)

/**
 * The lookup is typed as a ConstraintLayout Guideline, so gl_mid must name a Guideline in the
 * layout.
 */
val View.glMid get() = ViewFinder.findView(this, R.id.gl_mid, Guideline::class.java)

val View.glMidFull get() = ViewFinder.findView(this, R.id.gl_mid_full, Guideline::class.java)

val View.ivKing get() = ViewFinder.findView(this, R.id.iv_king, ImageView::class.java)

val View.ivKingFull get() = ViewFinder.findView(this, R.id.iv_king_full, ImageView::class.java)

val View.tvBirthdayWish get() = ViewFinder.findView(this, R.id.tv_birthday_wish, TextView::class.java)

val View.tvBirthdayWishFull get() = ViewFinder.findView(this, R.id.tv_birthday_wish_full, TextView::class.java)

val View.vBirthdayShare get() = ViewFinder.findView(this, R.id.v_birthday_share, View::class.java)

val View.vBirthdayShareFull get() = ViewFinder.findView(this, R.id.v_birthday_share_full, View::class.java)

/**
 * Only webTemp and wel_bg_rl have no _full counterpart.
 */
val View.webTemp get() = ViewFinder.findView(this, R.id.web_temp, WebView::class.java)

/**
 * This name keeps the id's snake_case spelling, unlike the camelCase names above.
 */
val View.wel_bg_rl get() = ViewFinder.findView(this, R.id.wel_bg_rl, RelativeLayout::class.java)
