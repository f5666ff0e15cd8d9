package app.sylera

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.kanyun.kace.AndroidExtensionsBase
import duia.lorlevia.solsatia.R

fun Activity.getProgressLayout(): ProgressFrameLayout {
    // Throws ClassCastException unless the Activity is an AndroidExtensionsBase; the same owner is passed both as
    // receiver and as argument.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.wv_ssc_progressFrameLayout, ProgressFrameLayout::class.java)
}

fun Fragment.getProgressLayout(): ProgressFrameLayout {
    // The Fragment, not its Activity, must be an AndroidExtensionsBase and acts as the owner for the lookup.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.wv_ssc_progressFrameLayout, ProgressFrameLayout::class.java)
}

private fun AndroidExtensionsBase.getProgressLayout(): ProgressFrameLayout {
    return findViewByIdCached(this, R.id.wv_ssc_progressFrameLayout, ProgressFrameLayout::class.java)
}

fun Activity.getReplyList(): RecyclerView {
    // RecyclerView here is the androidx class; the view at wv_ssc_rv_myreply must be that type.
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.wv_ssc_rv_myreply, RecyclerView::class.java)
}

fun Fragment.getReplyList(): RecyclerView {
    val owner = this as AndroidExtensionsBase
    return owner.findViewByIdCached(owner, R.id.wv_ssc_rv_myreply, RecyclerView::class.java)
}

private fun AndroidExtensionsBase.getReplyList(): RecyclerView {
    return findViewByIdCached(this, R.id.wv_ssc_rv_myreply, RecyclerView::class.java)
}
