/*
 * Typed getters for a home open-class item: its container, two Fresco images, a living container,
 * texts for content, status, time and subscribe count, and several plain views. Each resolves its
 * id under the receiver View through Kace's cached lookup; every id comes from the app R except
 * lineView's.
 */
package ui.openclass.bindings

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.findViewByIdCached

val View.openClassLayout: ConstraintLayout get() = findViewByIdCached(this, R.id.ctl_home_openclass, ConstraintLayout::class.java)

/**
 * SimpleDraweeView is Fresco's, so images load through setImageURI or a controller, not as a plain
 * ImageView bitmap.
 */
val View.openClassImage: SimpleDraweeView get() = findViewByIdCached(this, R.id.drawee_openclass, SimpleDraweeView::class.java)

val View.openClassLivingImage: SimpleDraweeView get() = findViewByIdCached(this, R.id.drawee_openclass_living, SimpleDraweeView::class.java)

val View.openClassLivingContainer: FrameLayout get() = findViewByIdCached(this, R.id.fl_openclass_living, FrameLayout::class.java)

val View.openClassContentText: TextView get() = findViewByIdCached(this, R.id.tv_openclass_content, TextView::class.java)

val View.openClassStatusText: TextView get() = findViewByIdCached(this, R.id.tv_openclass_statue, TextView::class.java)

val View.openClassTimeText: TextView get() = findViewByIdCached(this, R.id.tv_openclass_time, TextView::class.java)

val View.subscribeNumberText: TextView get() = findViewByIdCached(this, R.id.tv_subscribe_number, TextView::class.java)

/**
 * Typed only as View, so callers get visibility and layout calls but no widget API without a cast.
 */
val View.contentReplaceView: View get() = findViewByIdCached(this, R.id.v_content_replace, View::class.java)

/**
 * This id comes from com.evdanix_mock.R, not the app R, so the layout must include that module's
 * view.
 */
val View.lineView: View get() = findViewByIdCached(this, com.evdanix_mock.R.id.v_line, View::class.java)

val View.leftView: View get() = findViewByIdCached(this, R.id.view_left, View::class.java)

val View.rightView: View get() = findViewByIdCached(this, R.id.view_right, View::class.java)
