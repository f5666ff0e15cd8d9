package ui.rank

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The cast to AndroidExtensionsBase only succeeds when this Activity implements AndroidExtensionsBase; any other Activity fails here
 * with a ClassCastException on first access, not at compile time.
 */
val Activity.rankItemBeat: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rank_item_beat, TextView::class.java)
/**
 * Same cast rule as the Activity form: the Fragment itself must implement AndroidExtensionsBase, and the lookup goes
 * through its own cache.
 */
val Fragment.rankItemBeat: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rank_item_beat, TextView::class.java)
/**
 * Private, so it is reachable only in this file, where the receiver is already an AndroidExtensionsBase and no cast
 * is needed.
 */
private val AndroidExtensionsBase.rankItemBeat: TextView
    get() = this.findViewByIdCached(this, R.id.ai_rank_item_beat, TextView::class.java)
val Activity.rankItemHead: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rank_item_head, SimpleDraweeView::class.java)
val Fragment.rankItemHead: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rank_item_head, SimpleDraweeView::class.java)
private val AndroidExtensionsBase.rankItemHead: SimpleDraweeView
    get() = this.findViewByIdCached(this, R.id.ai_rank_item_head, SimpleDraweeView::class.java)
val Activity.rankItemName: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rank_item_name, TextView::class.java)
val Fragment.rankItemName: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rank_item_name, TextView::class.java)
private val AndroidExtensionsBase.rankItemName: TextView
    get() = this.findViewByIdCached(this, R.id.ai_rank_item_name, TextView::class.java)
val Activity.rankItemNum: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rank_item_num, TextView::class.java)
val Fragment.rankItemNum: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rank_item_num, TextView::class.java)
private val AndroidExtensionsBase.rankItemNum: TextView
    get() = this.findViewByIdCached(this, R.id.ai_rank_item_num, TextView::class.java)
/**
 * The resource id here is ai_rank_item_numimg, not ai_rank_item_num; the two entries point at
 * different views of different types.
 */
val Activity.rankItemNumImg: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rank_item_numimg, ImageView::class.java)
val Fragment.rankItemNumImg: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rank_item_numimg, ImageView::class.java)
private val AndroidExtensionsBase.rankItemNumImg: ImageView
    get() = this.findViewByIdCached(this, R.id.ai_rank_item_numimg, ImageView::class.java)
val Activity.rankItemStudyTime: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rank_item_studytime, TextView::class.java)
val Fragment.rankItemStudyTime: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rank_item_studytime, TextView::class.java)
private val AndroidExtensionsBase.rankItemStudyTime: TextView
    get() = this.findViewByIdCached(this, R.id.ai_rank_item_studytime, TextView::class.java)
val Activity.rankItemZan: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rank_item_zan, ImageView::class.java)
val Fragment.rankItemZan: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rank_item_zan, ImageView::class.java)
private val AndroidExtensionsBase.rankItemZan: ImageView
    get() = this.findViewByIdCached(this, R.id.ai_rank_item_zan, ImageView::class.java)

/**
 * This id lies outside the ai_rank_item_ set, so any layout that implements AndroidExtensionsBase and contains
 * sdv_level_biaoshi resolves this property as well.
 */
val Activity.levelBiaoshi: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sdv_level_biaoshi, SimpleDraweeView::class.java)
val Fragment.levelBiaoshi: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sdv_level_biaoshi, SimpleDraweeView::class.java)
private val AndroidExtensionsBase.levelBiaoshi: SimpleDraweeView
    get() = this.findViewByIdCached(this, R.id.sdv_level_biaoshi, SimpleDraweeView::class.java)
