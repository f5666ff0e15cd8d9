package views.certificate

import android.app.Activity
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.View
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

// Views looked up by id and cached by the kace runtime owner.
val Activity.rlCertificate
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_certificate, RelativeLayout::class.java)
/**
 * The cast throws ClassCastException when the fragment does not implement AndroidExtensionsBase, so only fragments
 * of that type may use these getters.
 */
val Fragment.rlCertificate
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_certificate, RelativeLayout::class.java)
/**
 * Receiver-typed variant for code that already holds an AndroidExtensionsBase; it needs no cast.
 */
private val AndroidExtensionsBase.rlCertificate
    get() = findViewByIdCached(this, R.id.rl_certificate, RelativeLayout::class.java)
/**
 * The view under tv_certificate must be a TextView, because the lookup passes TextView as the
 * expected class.
 */
val Activity.tvCertificate
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_certificate, TextView::class.java)
val Fragment.tvCertificate
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_certificate, TextView::class.java)
private val AndroidExtensionsBase.tvCertificate
    get() = findViewByIdCached(this, R.id.tv_certificate, TextView::class.java)
/**
 * Typed as plain View, so callers get only View members without casting.
 */
val Activity.viewBottomLine
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bottom_line, View::class.java)
val Fragment.viewBottomLine
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_bottom_line, View::class.java)
private val AndroidExtensionsBase.viewBottomLine
    get() = findViewByIdCached(this, R.id.view_bottom_line, View::class.java)
