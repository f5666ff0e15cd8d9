package community.post.views

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.community.R
import com.kanyun.kace.b_2

/**
 * The cast makes b_2 a precondition: an Activity without it fails with ClassCastException.
 */
public val Activity.postList
  get() = (this as b_2).postList

public val Fragment.postList
  get() = (this as b_2).postList

private inline val b_2.postList
  get() = findViewByIdCached(this, R.id.rc_post_list, RecyclerView::class.java)

public val Activity.bottomDriving
  get() = (this as b_2).bottomDriving

public val Fragment.bottomDriving
  get() = (this as b_2).bottomDriving

/**
 * Typed as plain View, so callers get only View members.
 */
private inline val b_2.bottomDriving
  get() = findViewByIdCached(this, R.id.view_bottom_driving, View::class.java)
