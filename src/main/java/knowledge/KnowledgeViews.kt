/*
 * Exposes typed getters for the knowledge card's background image, name and number views, each
 * callable from an Activity or a Fragment. Both entry points cast the receiver to
 * AndroidExtensionsBase and go through one private inline helper per view, which passes the id and
 * the expected view class to findViewByIdCached.
 */
package knowledge

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.integral.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast to AndroidExtensionsBase throws ClassCastException for an activity that does not implement it.
 */
public fun Activity.findKnowledgeImageInActivity(): SimpleDraweeView =
    (this as AndroidExtensionsBase).findCachedKnowledgeImage()

/**
 * Fragment twin of the activity getter above; it shares the same helper, so the id and view type
 * are declared in one place.
 */
public fun Fragment.findKnowledgeImageInFragment(): SimpleDraweeView =
    (this as AndroidExtensionsBase).findCachedKnowledgeImage()

/**
 * Being inline, this body is copied into both callers, so changing the id or class here updates
 * both getters.
 */
private inline fun AndroidExtensionsBase.findCachedKnowledgeImage(): SimpleDraweeView =
    findViewByIdCached(this, R.id.iv_intg_knowledge_bg, SimpleDraweeView::class.java)

public fun Activity.findKnowledgeNameInActivity(): TextView =
    (this as AndroidExtensionsBase).findCachedKnowledgeName()

public fun Fragment.findKnowledgeNameInFragment(): TextView =
    (this as AndroidExtensionsBase).findCachedKnowledgeName()

private inline fun AndroidExtensionsBase.findCachedKnowledgeName(): TextView =
    findViewByIdCached(this, R.id.tv_intg_knowledge_name, TextView::class.java)

/**
 * Each getter here resolves an id from com.evdanix.integral.R, the same R as the no-network views.
 */
public fun Activity.findKnowledgeNumInActivity(): TextView =
    (this as AndroidExtensionsBase).findCachedKnowledgeNum()

public fun Fragment.findKnowledgeNumInFragment(): TextView =
    (this as AndroidExtensionsBase).findCachedKnowledgeNum()

private inline fun AndroidExtensionsBase.findCachedKnowledgeNum(): TextView =
    findViewByIdCached(this, R.id.tv_intg_knowledge_num, TextView::class.java)
