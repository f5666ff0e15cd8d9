package living.view

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R
import duia.living.sdk.core.widget.LivingFunctionLayout

// Activities and fragments handed in here implement the Kace view cache owner.
val Activity.functionLayout: LivingFunctionLayout
    get() = (this as AndroidExtensionsBase).findFunctionLayout()

/**
 * Fragment receivers are cast the same way; one whose class is not an AndroidExtensionsBase throws ClassCastException
 * on first access instead of returning null.
 */
val Fragment.functionLayout: LivingFunctionLayout
    get() = (this as AndroidExtensionsBase).findFunctionLayout()

/**
 * Activity and Fragment getters share this lookup, so both always resolve the same id to the same
 * view type through findViewByIdCached.
 */
private fun AndroidExtensionsBase.findFunctionLayout(): LivingFunctionLayout {
    return findViewByIdCached(this, R.id.fl_living_p_function_layout, LivingFunctionLayout::class.java)
}

val Activity.livingActivityLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findLivingActivityLayout()

val Fragment.livingActivityLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findLivingActivityLayout()

private fun AndroidExtensionsBase.findLivingActivityLayout(): RelativeLayout {
    return findViewByIdCached(this, R.id.living_activity_layout, RelativeLayout::class.java)
}

/**
 * Typed only as View, so callers needing a subclass must cast the result themselves.
 */
val Activity.panelView: View
    get() = (this as AndroidExtensionsBase).findPanelView()

val Fragment.panelView: View
    get() = (this as AndroidExtensionsBase).findPanelView()

private fun AndroidExtensionsBase.findPanelView(): View {
    return findViewByIdCached(this, R.id.panel_view, View::class.java)
}
