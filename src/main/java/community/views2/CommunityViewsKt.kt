/*
 * Gives Activity and Fragment receivers typed, read-only properties for the views of a topic item
 * layout, each tied to one fixed id from com.evdanix.community.R. Each view has three getters: a
 * private one on AndroidExtensionsBase, and public ones on Activity and Fragment. The public
 * getters cast their receiver to AndroidExtensionsBase and call findViewByIdCached on it directly,
 * passing the owner as both receiver and first argument, then the id and the class the result is
 * typed as. No property has a backing field, and the file keeps no state of its own.
 */
package community.views2

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.community.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The private AndroidExtensionsBase getters and the public Activity and Fragment getters for one view must all pass
 * the same id and class. Otherwise the same property name would return different views depending
 * on the receiver type.
 */
private val AndroidExtensionsBase.vipLevelView: SimpleDraweeView
    get() {
        // The result is typed by the class argument, so SimpleDraweeView::class.java here and the
        // property's declared type must name the same class; change both together if the layout's
        // widget type changes.
        return findViewByIdCached(this, R.id.sdv_viplevel, SimpleDraweeView::class.java)
    }

/**
 * Extensions resolve by static receiver type, so inside a Fragment subclass an unqualified
 * vipLevelView picks the Fragment getter below. Reaching the host's view through this one needs an
 * explicit Activity receiver, as in requireActivity().vipLevelView.
 */
val Activity.vipLevelView: SimpleDraweeView
    get() {
        // The cast is unchecked at compile time. Any Activity that is not also an AndroidExtensionsBase throws
        // ClassCastException here the first time the property is read.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.sdv_viplevel, SimpleDraweeView::class.java)
    }

/**
 * With a Fragment receiver the Fragment itself becomes the owner, so the lookup is made against
 * that Fragment and not against its host Activity.
 */
val Fragment.vipLevelView: SimpleDraweeView
    get() {
        // A Fragment must itself be an AndroidExtensionsBase. Its host Activity being one is not enough, so a plain
        // Fragment fails this cast with ClassCastException.
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.sdv_viplevel, SimpleDraweeView::class.java)
    }

private val AndroidExtensionsBase.bottomAnimText: TextView
    get() {
        // All three bottomAnimText getters repeat R.id.tv_botton_anim. A renamed id in the layout
        // must be renamed in each of them, not just one.
        return findViewByIdCached(this, R.id.tv_botton_anim, TextView::class.java)
    }

val Activity.bottomAnimText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_botton_anim, TextView::class.java)
    }

val Fragment.bottomAnimText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_botton_anim, TextView::class.java)
    }

private val AndroidExtensionsBase.createTimeText: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_topics_creattime, TextView::class.java)
    }

/**
 * Because the property has no backing field, every read calls findViewByIdCached again. Holding on
 * to the returned TextView between reads is left to the caller.
 */
val Activity.createTimeText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_topics_creattime, TextView::class.java)
    }

val Fragment.createTimeText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_topics_creattime, TextView::class.java)
    }

private val AndroidExtensionsBase.userNameText: TextView
    get() {
        return findViewByIdCached(this, R.id.tv_topics_username, TextView::class.java)
    }

val Activity.userNameText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_topics_username, TextView::class.java)
    }

val Fragment.userNameText: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_topics_username, TextView::class.java)
    }

/**
 * Typing this as FrameLayout lets callers use FrameLayout members and child layout params for
 * fl_layout without a cast.
 */
private val AndroidExtensionsBase.layoutFrame: FrameLayout
    get() {
        return findViewByIdCached(this, R.id.fl_layout, FrameLayout::class.java)
    }

val Activity.layoutFrame: FrameLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.fl_layout, FrameLayout::class.java)
    }

val Fragment.layoutFrame: FrameLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.fl_layout, FrameLayout::class.java)
    }

/**
 * Declared as plain View, so callers get only View members here. The same holds for the
 * in_topics_img, in_topics_solution and in_topics_tx getters that follow.
 */
private val AndroidExtensionsBase.itemBottomView: View
    get() {
        return findViewByIdCached(this, R.id.in_item_bottom, View::class.java)
    }

val Activity.itemBottomView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.in_item_bottom, View::class.java)
    }

val Fragment.itemBottomView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.in_item_bottom, View::class.java)
    }

private val AndroidExtensionsBase.topicsImageView: View
    get() {
        return findViewByIdCached(this, R.id.in_topics_img, View::class.java)
    }

val Activity.topicsImageView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.in_topics_img, View::class.java)
    }

val Fragment.topicsImageView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.in_topics_img, View::class.java)
    }

private val AndroidExtensionsBase.topicsSolutionView: View
    get() {
        return findViewByIdCached(this, R.id.in_topics_solution, View::class.java)
    }

val Activity.topicsSolutionView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.in_topics_solution, View::class.java)
    }

val Fragment.topicsSolutionView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.in_topics_solution, View::class.java)
    }

private val AndroidExtensionsBase.topicsTextView: View
    get() {
        return findViewByIdCached(this, R.id.in_topics_tx, View::class.java)
    }

val Activity.topicsTextView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.in_topics_tx, View::class.java)
    }

val Fragment.topicsTextView: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.in_topics_tx, View::class.java)
    }

/**
 * Typed LinearLayout in all three getters. Reading it as another layout type means changing the
 * class argument and the declared type together in each of them.
 */
private val AndroidExtensionsBase.teacherFlagLayout: LinearLayout
    get() {
        return findViewByIdCached(this, R.id.ll_topics_teacherflag, LinearLayout::class.java)
    }

val Activity.teacherFlagLayout: LinearLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.ll_topics_teacherflag, LinearLayout::class.java)
    }

val Fragment.teacherFlagLayout: LinearLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.ll_topics_teacherflag, LinearLayout::class.java)
    }

private val AndroidExtensionsBase.userInfoLayout: LinearLayout
    get() {
        return findViewByIdCached(this, R.id.ll_userInfo, LinearLayout::class.java)
    }

val Activity.userInfoLayout: LinearLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.ll_userInfo, LinearLayout::class.java)
    }

val Fragment.userInfoLayout: LinearLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.ll_userInfo, LinearLayout::class.java)
    }

private val AndroidExtensionsBase.userHeadView: SimpleDraweeView
    get() {
        return findViewByIdCached(this, R.id.sd_topics_userhead, SimpleDraweeView::class.java)
    }

/**
 * Both user images, vipLevelView and this userHeadView, are Fresco SimpleDraweeView widgets, so
 * callers set images through that widget's API rather than through ImageView's.
 */
val Activity.userHeadView: SimpleDraweeView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.sd_topics_userhead, SimpleDraweeView::class.java)
    }

val Fragment.userHeadView: SimpleDraweeView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.sd_topics_userhead, SimpleDraweeView::class.java)
    }
