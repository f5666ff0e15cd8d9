/*
 * Gives Activity and Fragment typed access to four views: the iv_left ImageView and the tv_name,
 * tv_ranking and tv_score1 TextViews. Every id has three getters of the same shape, one each for
 * Activity, Fragment and AndroidExtensionsBase. All of them call findViewByIdCached with the id
 * and the class the caller gets back.
 */
package ui.ranking2

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.kanyun.kace.AndroidExtensionsBase

fun Activity.getIvLeft(): ImageView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_left, ImageView::class.java)
}

/**
 * A Fragment is cast the same way as an Activity, so a Fragment class that does not implement
 * AndroidExtensionsBase makes this call throw ClassCastException.
 */
fun Fragment.getIvLeft(): ImageView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_left, ImageView::class.java)
}

/**
 * The receiver already is AndroidExtensionsBase, so it passes itself as both receiver and owner
 * without a cast.
 */
private fun AndroidExtensionsBase.getIvLeft(): ImageView {
  return findViewByIdCached(this, R.id.iv_left, ImageView::class.java)
}

fun Activity.getTvName(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_name, TextView::class.java)
}

fun Fragment.getTvName(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_name, TextView::class.java)
}

private fun AndroidExtensionsBase.getTvName(): TextView {
  return findViewByIdCached(this, R.id.tv_name, TextView::class.java)
}

fun Activity.getTvRanking(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_ranking, TextView::class.java)
}

fun Fragment.getTvRanking(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_ranking, TextView::class.java)
}

private fun AndroidExtensionsBase.getTvRanking(): TextView {
  return findViewByIdCached(this, R.id.tv_ranking, TextView::class.java)
}

fun Activity.getTvScore1(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_score1, TextView::class.java)
}

fun Fragment.getTvScore1(): TextView {
  return (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_score1, TextView::class.java)
}

private fun AndroidExtensionsBase.getTvScore1(): TextView {
  return findViewByIdCached(this, R.id.tv_score1, TextView::class.java)
}
