package app.mark

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.b_2
import duia.living.sdk.R

fun Activity.findMarkLayout(): FrameLayout {
    // The cast throws ClassCastException for any Activity that is not also a b_2.
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.f_markLayout, FrameLayout::class.java)
}

fun Fragment.findMarkLayout(): FrameLayout {
    // The owner is passed both as receiver and as argument, so the lookup is keyed to this exact
    // fragment.
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.f_markLayout, FrameLayout::class.java)
}

private fun b_2.findMarkLayout(): FrameLayout {
    return findViewByIdCached(this, R.id.f_markLayout, FrameLayout::class.java)
}
