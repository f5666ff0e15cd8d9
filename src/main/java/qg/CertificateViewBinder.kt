package qg

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

// Activities and fragments are kace cache owners; views are looked up through that cache.
val Activity.certificateRecycler: RecyclerView
    get() = (this as AndroidExtensionsBase).findCertificateRecycler()


/**
 * The cast fails with ClassCastException when this Fragment does not implement AndroidExtensionsBase, so only
 * cache-owning fragments may use these getters.
 */
val Fragment.certificateRecycler: RecyclerView
    get() = (this as AndroidExtensionsBase).findCertificateRecycler()


val Activity.titleView: TitleView
    get() = (this as AndroidExtensionsBase).findTitleView()


val Fragment.titleView: TitleView
    get() = (this as AndroidExtensionsBase).findTitleView()


val Activity.stateLayout: ProgressFrameLayout
    get() = (this as AndroidExtensionsBase).findStateLayout()


val Fragment.stateLayout: ProgressFrameLayout
    get() = (this as AndroidExtensionsBase).findStateLayout()

/**
 * Kept private and shared by the Activity and Fragment getters, so the id and type for each view
 * are written once.
 */
private fun AndroidExtensionsBase.findCertificateRecycler(): RecyclerView {
    return findViewByIdCached(
        this,
        R.id.rv_myclass_certificate,
        RecyclerView::class.java
    )
}

private fun AndroidExtensionsBase.findTitleView(): TitleView {
    return findViewByIdCached(
        this,
        R.id.title_view,
        TitleView::class.java
    )
}

private fun AndroidExtensionsBase.findStateLayout(): ProgressFrameLayout {
    return findViewByIdCached(
        this,
        R.id.state_layout,
        ProgressFrameLayout::class.java
    )
}
