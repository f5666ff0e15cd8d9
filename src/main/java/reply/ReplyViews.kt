/*
 * Provides reply views for Activity and Fragment hosts in three layers per id: a private inline
 * property on AndroidExtensions calls findViewByIdCached with the host, the id and the expected
 * class, and two public properties cast the Activity or Fragment to AndroidExtensions and read
 * that private property. Because the private properties are inline, their bodies are copied into
 * each public getter.
 */
package reply

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensions

/**
 * 回复元素列表
 * Activity/Fragment 宿主被视为 AndroidExtensions，通过其缓存查找控件
 */
private inline val AndroidExtensions.bottomdivider: View
    get() = findViewByIdCached(this, R.id.bottomdivider, View::class.java)
/**
 * The cast is not checked at compile time, so an Activity that does not implement
 * AndroidExtensions throws ClassCastException here.
 */
val Activity.bottomdivider: View
    get() = (this as AndroidExtensions).bottomdivider
/**
 * The Fragment variant does the same cast and delegation, with the same ClassCastException for a
 * host lacking AndroidExtensions.
 */
val Fragment.bottomdivider: View
    get() = (this as AndroidExtensions).bottomdivider

/**
 * Passing SimpleDraweeView::class.java gives findViewByIdCached the class the result is expected
 * to have.
 */
private inline val AndroidExtensions.svDelete: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.sv_delete, SimpleDraweeView::class.java)
val Activity.svDelete: SimpleDraweeView
    get() = (this as AndroidExtensions).svDelete
val Fragment.svDelete: SimpleDraweeView
    get() = (this as AndroidExtensions).svDelete

private inline val AndroidExtensions.tvContent: TextView
    get() = findViewByIdCached(this, R.id.tv_content, TextView::class.java)
val Activity.tvContent: TextView
    get() = (this as AndroidExtensions).tvContent
val Fragment.tvContent: TextView
    get() = (this as AndroidExtensions).tvContent

private inline val AndroidExtensions.tvIdent: TextView
    get() = findViewByIdCached(this, R.id.tv_ident, TextView::class.java)
val Activity.tvIdent: TextView
    get() = (this as AndroidExtensions).tvIdent
val Fragment.tvIdent: TextView
    get() = (this as AndroidExtensions).tvIdent

private inline val AndroidExtensions.tvReplay: TextView
    get() = findViewByIdCached(this, R.id.tv_replay, TextView::class.java)
val Activity.tvReplay: TextView
    get() = (this as AndroidExtensions).tvReplay
val Fragment.tvReplay: TextView
    get() = (this as AndroidExtensions).tvReplay

private inline val AndroidExtensions.tvReplytitle: TextView
    get() = findViewByIdCached(this, R.id.tv_replytitle, TextView::class.java)
val Activity.tvReplytitle: TextView
    get() = (this as AndroidExtensions).tvReplytitle
val Fragment.tvReplytitle: TextView
    get() = (this as AndroidExtensions).tvReplytitle

private inline val AndroidExtensions.tvTime: TextView
    get() = findViewByIdCached(this, R.id.tv_time, TextView::class.java)
val Activity.tvTime: TextView
    get() = (this as AndroidExtensions).tvTime
/**
 * The tv_time trio ends the same pattern, so adding an id means adding all three properties.
 */
val Fragment.tvTime: TextView
    get() = (this as AndroidExtensions).tvTime
