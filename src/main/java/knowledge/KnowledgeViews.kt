package knowledge

import android.app.Activity
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.evdanix.integral.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.b_2

/**
 * The cast to b_2 throws ClassCastException for an activity that does not implement it.
 */
public fun Activity.findKnowledgeImageInActivity(): SimpleDraweeView =
    (this as b_2).findCachedKnowledgeImage()

public fun Fragment.findKnowledgeImageInFragment(): SimpleDraweeView =
    (this as b_2).findCachedKnowledgeImage()

/**
 * Typed as SimpleDraweeView, so the layout must declare iv_intg_knowledge_bg with that class.
 */
private inline fun b_2.findCachedKnowledgeImage(): SimpleDraweeView =
    findViewByIdCached(this, R.id.iv_intg_knowledge_bg, SimpleDraweeView::class.java)

public fun Activity.findKnowledgeNameInActivity(): TextView =
    (this as b_2).findCachedKnowledgeName()

public fun Fragment.findKnowledgeNameInFragment(): TextView =
    (this as b_2).findCachedKnowledgeName()

private inline fun b_2.findCachedKnowledgeName(): TextView =
    findViewByIdCached(this, R.id.tv_intg_knowledge_name, TextView::class.java)

/**
 * Each getter here resolves an id from com.evdanix.integral.R, the same R as the no-network views.
 */
public fun Activity.findKnowledgeNumInActivity(): TextView =
    (this as b_2).findCachedKnowledgeNum()

public fun Fragment.findKnowledgeNumInFragment(): TextView =
    (this as b_2).findCachedKnowledgeNum()

private inline fun b_2.findCachedKnowledgeNum(): TextView =
    findViewByIdCached(this, R.id.tv_intg_knowledge_num, TextView::class.java)
