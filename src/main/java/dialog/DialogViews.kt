package dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R
import com.kanyun.kace.b_2

/**
 * The receiver is cast to b_2, so this getter works only on an Activity that also implements b_2.
 * Otherwise it throws ClassCastException at the first access, not at compile time.
 */
public val Activity.flDialog: FrameLayout get() = (this as b_2).findViewByIdCached((this as b_2), R.id.fl_dialog, FrameLayout::class.java)

/**
 * A Fragment is cast to b_2 the same way, so the Fragment itself must implement b_2. Its host
 * Activity doing so is not enough.
 */
public val Fragment.flDialog: FrameLayout get() = (this as b_2).findViewByIdCached((this as b_2), R.id.fl_dialog, FrameLayout::class.java)

/**
 * This is the b_2 receiver form. Being private, it is usable only inside this file.
 */
private val b_2.flDialog: FrameLayout get() = this.findViewByIdCached(this, R.id.fl_dialog, FrameLayout::class.java)

/**
 * The declared type is LottieAnimationView, despite the "tv" prefix. The layout view with this id
 * must be that class, or the typed lookup cannot return it.
 */
public val Activity.tvCareBtn: LottieAnimationView get() = (this as b_2).findViewByIdCached((this as b_2), R.id.tv_care_btn, LottieAnimationView::class.java)

public val Fragment.tvCareBtn: LottieAnimationView get() = (this as b_2).findViewByIdCached((this as b_2), R.id.tv_care_btn, LottieAnimationView::class.java)

private val b_2.tvCareBtn: LottieAnimationView get() = this.findViewByIdCached(this, R.id.tv_care_btn, LottieAnimationView::class.java)

public val Activity.tvSkip: TextView get() = (this as b_2).findViewByIdCached((this as b_2), R.id.tv_skip, TextView::class.java)

public val Fragment.tvSkip: TextView get() = (this as b_2).findViewByIdCached((this as b_2), R.id.tv_skip, TextView::class.java)

private val b_2.tvSkip: TextView get() = this.findViewByIdCached(this, R.id.tv_skip, TextView::class.java)
