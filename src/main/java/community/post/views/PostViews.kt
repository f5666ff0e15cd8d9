/*
 * Adds postList and bottomDriving accessors to Activity and Fragment. Each one casts the receiver
 * to AndroidExtensionsBase and forwards to a private inline getter that resolves the view through
 * findViewByIdCached.
 */
package community.post.views

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast makes AndroidExtensionsBase a precondition: an Activity without it fails with ClassCastException.
 */
public val Activity.postList
  get() = (this as AndroidExtensionsBase).postList

/**
 * As with the Activity getter, the fragment instance itself must implement AndroidExtensionsBase.
 */
public val Fragment.postList
  get() = (this as AndroidExtensionsBase).postList

private inline val AndroidExtensionsBase.postList
  get() = findViewByIdCached(this, R.id.rc_post_list, RecyclerView::class.java)

public val Activity.bottomDriving
  get() = (this as AndroidExtensionsBase).bottomDriving

public val Fragment.bottomDriving
  get() = (this as AndroidExtensionsBase).bottomDriving

/**
 * Requested as plain View, so bottomDriving gives callers no widget-specific type.
 */
private inline val AndroidExtensionsBase.bottomDriving
  get() = findViewByIdCached(this, R.id.view_bottom_driving, View::class.java)
