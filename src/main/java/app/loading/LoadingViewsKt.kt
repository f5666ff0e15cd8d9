package app.loading

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.AndroidExtensionsBase

fun Activity.getLoadingView(): ImageView {
    // The cast throws ClassCastException when this Activity is not an AndroidExtensionsBase; the Fragment overload
    // below has the same requirement.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.loadingview, ImageView::class.java)
}

fun Fragment.getLoadingView(): ImageView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.loadingview, ImageView::class.java)
}

private fun AndroidExtensionsBase.getLoadingView(): ImageView {
    return findViewByIdCached(this, R.id.loadingview, ImageView::class.java)
}
