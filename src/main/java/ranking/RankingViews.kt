/*
 * Gives Activities and Fragments typed, property-style access to ten views, among them Fresco
 * SimpleDraweeViews, a ConstraintLayout and a ListView. Each read casts the receiver to
 * AndroidExtensionsBase and calls findViewByIdCached with the receiver as both base and owner, the
 * R.id constant and the widget class. Each id has an Activity getter, a Fragment getter and a
 * private AndroidExtensionsBase helper that does the same lookup without a cast. The file keeps no
 * state; every property read repeats the call, and whatever reuse of views happens is up to
 * findViewByIdCached.
 */
package ranking

import android.app.Activity
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The receiver must implement AndroidExtensionsBase, or the cast throws ClassCastException. The receiver is passed
 * both as the AndroidExtensionsBase and as the owner argument.
 */
inline val Activity.ai_v_tv_rank: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_rank, TextView::class.java)

/**
 * The Fragment, not its Activity, is cast to AndroidExtensionsBase, so every Fragment using these getters must
 * implement AndroidExtensionsBase itself.
 */
inline val Fragment.ai_v_tv_rank: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_rank, TextView::class.java)

/**
 * This is private, so it is callable only from within this file. The public inline getters above
 * cannot use it, since their inlined bodies may reference only public declarations.
 */
private fun AndroidExtensionsBase.findAiVTvRankCached(): TextView {
    return findViewByIdCached(this, R.id.ai_v_tv_rank, TextView::class.java)
}

/**
 * The lookup is typed as Fresco's SimpleDraweeView, so callers get its image-loading API without a
 * cast of their own.
 */
inline val Activity.ai_sdv_level_biaoshi: SimpleDraweeView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_sdv_level_biaoshi, SimpleDraweeView::class.java)

inline val Fragment.ai_sdv_level_biaoshi: SimpleDraweeView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_sdv_level_biaoshi, SimpleDraweeView::class.java)

private fun AndroidExtensionsBase.findAiSdvLevelBiaoshiCached(): SimpleDraweeView {
    return findViewByIdCached(this, R.id.ai_sdv_level_biaoshi, SimpleDraweeView::class.java)
}

/**
 * Each read of this property runs the cast and findViewByIdCached afresh, because an extension
 * property cannot hold a backing field to keep the view in.
 */
inline val Activity.ai_rankshare_znum: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rankshare_znum, TextView::class.java)

inline val Fragment.ai_rankshare_znum: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rankshare_znum, TextView::class.java)

private fun AndroidExtensionsBase.findAiRankshareZnumCached(): TextView {
    return findViewByIdCached(this, R.id.ai_rankshare_znum, TextView::class.java)
}

inline val Activity.ai_rankshare_studytime: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rankshare_studytime, TextView::class.java)

inline val Fragment.ai_rankshare_studytime: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rankshare_studytime, TextView::class.java)

private fun AndroidExtensionsBase.findAiRankshareStudytimeCached(): TextView {
    return findViewByIdCached(this, R.id.ai_rankshare_studytime, TextView::class.java)
}

/**
 * This is a second SimpleDraweeView, looked up under its own id, so it is handled separately from
 * ai_sdv_level_biaoshi.
 */
inline val Activity.ai_v_sd_head: SimpleDraweeView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_sd_head, SimpleDraweeView::class.java)

inline val Fragment.ai_v_sd_head: SimpleDraweeView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_sd_head, SimpleDraweeView::class.java)

private fun AndroidExtensionsBase.findAiVSdHeadCached(): SimpleDraweeView {
    return findViewByIdCached(this, R.id.ai_v_sd_head, SimpleDraweeView::class.java)
}

inline val Activity.ai_v_tv_name: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_name, TextView::class.java)

inline val Fragment.ai_v_tv_name: TextView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_tv_name, TextView::class.java)

private fun AndroidExtensionsBase.findAiVTvNameCached(): TextView {
    return findViewByIdCached(this, R.id.ai_v_tv_name, TextView::class.java)
}

/**
 * Declared as ImageView, and ImageView::class.java is the class handed to findViewByIdCached to
 * match it.
 */
inline val Activity.ai_rankshare_zan: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rankshare_zan, ImageView::class.java)

inline val Fragment.ai_rankshare_zan: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_rankshare_zan, ImageView::class.java)

private fun AndroidExtensionsBase.findAiRankshareZanCached(): ImageView {
    return findViewByIdCached(this, R.id.ai_rankshare_zan, ImageView::class.java)
}

inline val Activity.ai_v_iv_bj: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_iv_bj, ImageView::class.java)

inline val Fragment.ai_v_iv_bj: ImageView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_iv_bj, ImageView::class.java)

private fun AndroidExtensionsBase.findAiVIvBjCached(): ImageView {
    return findViewByIdCached(this, R.id.ai_v_iv_bj, ImageView::class.java)
}

/**
 * The ConstraintLayout here is the androidx.constraintlayout class from the imports, and the class
 * literal names that same class.
 */
inline val Activity.ai_v_cl_info: ConstraintLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_cl_info, ConstraintLayout::class.java)

inline val Fragment.ai_v_cl_info: ConstraintLayout get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_cl_info, ConstraintLayout::class.java)

private fun AndroidExtensionsBase.findAiVClInfoCached(): ConstraintLayout {
    return findViewByIdCached(this, R.id.ai_v_cl_info, ConstraintLayout::class.java)
}

/**
 * The id ai_v_rv_list is looked up as a ListView. The declared type and the class literal must
 * change together if the layout's widget type changes.
 */
inline val Activity.ai_v_rv_list: ListView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_rv_list, ListView::class.java)

inline val Fragment.ai_v_rv_list: ListView get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ai_v_rv_list, ListView::class.java)

/**
 * This does the same ListView lookup as the two getters, with the extension receiver itself
 * serving as owner.
 */
private fun AndroidExtensionsBase.findAiVRvListCached(): ListView {
    return findViewByIdCached(this, R.id.ai_v_rv_list, ListView::class.java)
}
