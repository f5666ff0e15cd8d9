/*
 * Looks up the two subforuminfo text views by casting an Activity or Fragment to kace's
 * AndroidExtensions, then calling findViewByIdCached with that owner, the id and TextView. Each
 * lookup exists in an Activity form and a Fragment form, and the private OfOwner forms take an
 * AndroidExtensions receiver directly.
 */
package app.forum.views

import android.app.Activity
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R.id as CommunityIds
import com.kanyun.kace.AndroidExtensions

// Activities and fragments are expected to implement AndroidExtensions so lookups are cached.
fun Activity.getSytariaNameView(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, CommunityIds.tv_subforuminfo_name, TextView::class.java) }

/**
 * The cast throws ClassCastException if the Activity does not implement AndroidExtensions; inside
 * run, this is the cast owner handed to findViewByIdCached.
 */
fun Activity.getSytariaQuesnumView(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, CommunityIds.tv_subforuminfo_quesnum, TextView::class.java) }

/**
 * Fragment form with the same id and cast, so the Fragment must implement AndroidExtensions too.
 */
fun Fragment.getSytariaNameViewOfFragment(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, CommunityIds.tv_subforuminfo_name, TextView::class.java) }

fun Fragment.getSytariaQuesnumViewOfFragment(): TextView = (this as AndroidExtensions).run { findViewByIdCached(this, CommunityIds.tv_subforuminfo_quesnum, TextView::class.java) }

/**
 * Same lookup with no cast, because the receiver is already typed as AndroidExtensions.
 */
private fun AndroidExtensions.getSytariaNameViewOfOwner(): TextView = findViewByIdCached(this, CommunityIds.tv_subforuminfo_name, TextView::class.java)

private fun AndroidExtensions.getSytariaQuesnumViewOfOwner(): TextView = findViewByIdCached(this, CommunityIds.tv_subforuminfo_quesnum, TextView::class.java)
