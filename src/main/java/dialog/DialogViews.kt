package dialog

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.evdanix.lorlevia.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The receiver is cast to AndroidExtensionsBase, so this getter works only on an Activity that also implements AndroidExtensionsBase.
 * Otherwise it throws ClassCastException at the first access, not at compile time.
 */
public val Activity.flDialog: FrameLayout get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.fl_dialog, FrameLayout::class.java)

/**
 * A Fragment is cast to AndroidExtensionsBase the same way, so the Fragment itself must implement AndroidExtensionsBase. Its host
 * Activity doing so is not enough.
 */
public val Fragment.flDialog: FrameLayout get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.fl_dialog, FrameLayout::class.java)

/**
 * This is the AndroidExtensionsBase receiver form. Being private, it is usable only inside this file.
 */
private val AndroidExtensionsBase.flDialog: FrameLayout get() = this.findViewByIdCached(this, R.id.fl_dialog, FrameLayout::class.java)

/**
 * The declared type is LottieAnimationView, despite the "tv" prefix. The layout view with this id
 * must be that class, or the typed lookup cannot return it.
 */
public val Activity.tvCareBtn: LottieAnimationView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_care_btn, LottieAnimationView::class.java)

public val Fragment.tvCareBtn: LottieAnimationView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_care_btn, LottieAnimationView::class.java)

private val AndroidExtensionsBase.tvCareBtn: LottieAnimationView get() = this.findViewByIdCached(this, R.id.tv_care_btn, LottieAnimationView::class.java)

public val Activity.tvSkip: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_skip, TextView::class.java)

public val Fragment.tvSkip: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached((this as AndroidExtensionsBase), R.id.tv_skip, TextView::class.java)

private val AndroidExtensionsBase.tvSkip: TextView get() = this.findViewByIdCached(this, R.id.tv_skip, TextView::class.java)
