package app.ui.videoitem

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.lorlevia.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Each Activity accessor casts the receiver to AndroidExtensionsBase and throws ClassCastException if the Activity
 * does not implement it; lookups go through findViewByIdCached keyed by the view id.
 */
inline val Activity.videoItemRoot: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.clt_video_item_root, ConstraintLayout::class.java)

/**
 * The returned type must match the view declared under dv_video_pic in the inflated layout, or the
 * lookup cannot yield a SimpleDraweeView.
 */
inline val Activity.videoPicView: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dv_video_pic, SimpleDraweeView::class.java)

inline val Activity.videoStateIcon: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_video_state, ImageView::class.java)

inline val Activity.videoNameView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_video_name, TextView::class.java)

inline val Activity.videoPeopleView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_video_people, TextView::class.java)

inline val Activity.videoStateView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_video_state, TextView::class.java)

/**
 * v_video_replace is typed as a plain View, so callers get only View members unless they cast.
 */
inline val Activity.videoReplaceView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_video_replace, View::class.java)


/**
 * Fragment variants repeat the Activity set with the same ids and types; the Fragment itself must
 * implement AndroidExtensionsBase, so keep both lists in step when an id is added or renamed.
 */
inline val Fragment.videoItemRoot: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.clt_video_item_root, ConstraintLayout::class.java)

inline val Fragment.videoPicView: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.dv_video_pic, SimpleDraweeView::class.java)

inline val Fragment.videoStateIcon: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_video_state, ImageView::class.java)

inline val Fragment.videoNameView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_video_name, TextView::class.java)

inline val Fragment.videoPeopleView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_video_people, TextView::class.java)

inline val Fragment.videoStateView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_video_state, TextView::class.java)

inline val Fragment.videoReplaceView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_video_replace, View::class.java)


/**
 * Private AndroidExtensionsBase receivers need no cast and are visible only in this file; the public Activity and
 * Fragment accessors do not call them.
 */
private inline val AndroidExtensionsBase.videoItemRoot: ConstraintLayout
    get() = findViewByIdCached(this, R.id.clt_video_item_root, ConstraintLayout::class.java)

private inline val AndroidExtensionsBase.videoPicView: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.dv_video_pic, SimpleDraweeView::class.java)

private inline val AndroidExtensionsBase.videoStateIcon: ImageView
    get() = findViewByIdCached(this, R.id.iv_video_state, ImageView::class.java)

private inline val AndroidExtensionsBase.videoNameView: TextView
    get() = findViewByIdCached(this, R.id.tv_video_name, TextView::class.java)

private inline val AndroidExtensionsBase.videoPeopleView: TextView
    get() = findViewByIdCached(this, R.id.tv_video_people, TextView::class.java)

private inline val AndroidExtensionsBase.videoStateView: TextView
    get() = findViewByIdCached(this, R.id.tv_video_state, TextView::class.java)

private inline val AndroidExtensionsBase.videoReplaceView: View
    get() = findViewByIdCached(this, R.id.v_video_replace, View::class.java)
