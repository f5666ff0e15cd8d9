package app.loading

import android.app.Activity
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.kanyun.kace.b_2

fun Activity.getLoadingView(): ImageView {
    // The cast throws ClassCastException when this Activity is not a b_2; the Fragment overload
    // below has the same requirement.
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.loadingview, ImageView::class.java)
}

fun Fragment.getLoadingView(): ImageView {
    val owner = this as b_2
    return owner.findViewByIdCached(owner, R.id.loadingview, ImageView::class.java)
}

private fun b_2.getLoadingView(): ImageView {
    return findViewByIdCached(this, R.id.loadingview, ImageView::class.java)
}
