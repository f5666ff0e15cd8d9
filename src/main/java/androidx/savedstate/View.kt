package androidx.savedstate

import android.view.View

/**
 * 查找与该视图关联的 [SavedStateRegistryOwner]。
 *
 * @return 相关的 [SavedStateRegistryOwner]；找不到时为 null。
 */
fun View.findViewTreeSavedStateRegistryOwner(): SavedStateRegistryOwner? {
    // The lookup is delegated to ViewTreeSavedStateRegistryOwner.get with this view as its only argument.
    return ViewTreeSavedStateRegistryOwner.get(this)
}
