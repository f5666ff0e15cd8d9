package ui.rank

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.b_2

/**
 * The cast to b_2 only succeeds when this Activity implements b_2; any other Activity fails here
 * with a ClassCastException on first access, not at compile time.
 */
val Activity.rankItemBeat: TextView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_rank_item_beat, TextView::class.java)
/**
 * Same cast rule as the Activity form: the Fragment itself must implement b_2, and the lookup goes
 * through its own cache.
 */
val Fragment.rankItemBeat: TextView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_rank_item_beat, TextView::class.java)
/**
 * Private, so it is reachable only in this file, where the receiver is already a b_2 and no cast
 * is needed.
 */
private val b_2.rankItemBeat: TextView
    get() = this.findViewByIdCached(this, R.id.ai_rank_item_beat, TextView::class.java)
val Activity.rankItemHead: SimpleDraweeView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_rank_item_head, SimpleDraweeView::class.java)
val Fragment.rankItemHead: SimpleDraweeView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_rank_item_head, SimpleDraweeView::class.java)
private val b_2.rankItemHead: SimpleDraweeView
    get() = this.findViewByIdCached(this, R.id.ai_rank_item_head, SimpleDraweeView::class.java)
val Activity.rankItemName: TextView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_rank_item_name, TextView::class.java)
val Fragment.rankItemName: TextView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_rank_item_name, TextView::class.java)
private val b_2.rankItemName: TextView
    get() = this.findViewByIdCached(this, R.id.ai_rank_item_name, TextView::class.java)
val Activity.rankItemNum: TextView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_rank_item_num, TextView::class.java)
val Fragment.rankItemNum: TextView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_rank_item_num, TextView::class.java)
private val b_2.rankItemNum: TextView
    get() = this.findViewByIdCached(this, R.id.ai_rank_item_num, TextView::class.java)
/**
 * The resource id here is ai_rank_item_numimg, not ai_rank_item_num; the two entries point at
 * different views of different types.
 */
val Activity.rankItemNumImg: ImageView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_rank_item_numimg, ImageView::class.java)
val Fragment.rankItemNumImg: ImageView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_rank_item_numimg, ImageView::class.java)
private val b_2.rankItemNumImg: ImageView
    get() = this.findViewByIdCached(this, R.id.ai_rank_item_numimg, ImageView::class.java)
val Activity.rankItemStudyTime: TextView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_rank_item_studytime, TextView::class.java)
val Fragment.rankItemStudyTime: TextView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_rank_item_studytime, TextView::class.java)
private val b_2.rankItemStudyTime: TextView
    get() = this.findViewByIdCached(this, R.id.ai_rank_item_studytime, TextView::class.java)
val Activity.rankItemZan: ImageView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_rank_item_zan, ImageView::class.java)
val Fragment.rankItemZan: ImageView
    get() = (this as b_2).findViewByIdCached(this, R.id.ai_rank_item_zan, ImageView::class.java)
private val b_2.rankItemZan: ImageView
    get() = this.findViewByIdCached(this, R.id.ai_rank_item_zan, ImageView::class.java)

/**
 * This id lies outside the ai_rank_item_ set, so any layout that implements b_2 and contains
 * sdv_level_biaoshi resolves this property as well.
 */
val Activity.levelBiaoshi: SimpleDraweeView
    get() = (this as b_2).findViewByIdCached(this, R.id.sdv_level_biaoshi, SimpleDraweeView::class.java)
val Fragment.levelBiaoshi: SimpleDraweeView
    get() = (this as b_2).findViewByIdCached(this, R.id.sdv_level_biaoshi, SimpleDraweeView::class.java)
private val b_2.levelBiaoshi: SimpleDraweeView
    get() = this.findViewByIdCached(this, R.id.sdv_level_biaoshi, SimpleDraweeView::class.java)
