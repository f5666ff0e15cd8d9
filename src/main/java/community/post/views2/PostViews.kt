/*
 * Exposes views of one layout as typed extension properties, so callers read a view by property
 * name instead of looking it up by id. Each of the thirteen layout ids has three getters: a public
 * one on Activity, a public one on Fragment, and a private one on AndroidExtensionsBase. Every
 * getter passes its receiver, an id from com.evdanix.community.R and the expected view class to
 * findViewByIdCached, and returns the result under that class. The file keeps no state of its own,
 * so each property read runs findViewByIdCached again.
 */
package community.post.views2

import android.app.Activity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout
import com.evdanix.community.R
import com.evdanix.community.view.PostEditText
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * This private AndroidExtensionsBase overload is declared apart from the public jianpanView pair further down. All
 * three resolve the same R.id.sdv_jianpan, so an id or type change must be made in all three.
 */
private val AndroidExtensionsBase.jianpanView: SimpleDraweeView
    get() = this.findViewByIdCached(this, R.id.sdv_jianpan, SimpleDraweeView::class.java)

/**
 * The cast throws ClassCastException when the Activity does not implement AndroidExtensionsBase. Every Activity
 * property in this file has the same precondition.
 */
val Activity.mfkView: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sdv_mfk, SimpleDraweeView::class.java)
/**
 * The cast needs the Fragment itself to implement AndroidExtensionsBase. An AndroidExtensionsBase host Activity is not enough.
 */
val Fragment.mfkView: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sdv_mfk, SimpleDraweeView::class.java)
/**
 * Same lookup as the two public mfkView getters but with no cast, because the receiver is already
 * typed as AndroidExtensionsBase. Only code inside this file can call it.
 */
private val AndroidExtensionsBase.mfkView: SimpleDraweeView
    get() = this.findViewByIdCached(this, R.id.sdv_mfk, SimpleDraweeView::class.java)

/**
 * The class argument must match the declared property type. Retyping the view to something other
 * than TitleView means editing the class in this getter and in the two sibling getters below.
 */
val Activity.titleView: TitleView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)
val Fragment.titleView: TitleView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)
/**
 * The private titleView lookup uses the same title_view id, so any id change has to be made here
 * as well.
 */
private val AndroidExtensionsBase.titleView: TitleView
    get() = this.findViewByIdCached(this, R.id.title_view, TitleView::class.java)

/**
 * This getter and titleNumView differ only in their id, tv_contentnum against tv_titlenum. Both
 * return TextView, so swapping the ids still compiles but reads the other view.
 */
val Activity.contentNumView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_contentnum, TextView::class.java)
val Fragment.contentNumView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_contentnum, TextView::class.java)
/**
 * The private variant must keep the tv_contentnum id of the public pair above.
 */
private val AndroidExtensionsBase.contentNumView: TextView
    get() = this.findViewByIdCached(this, R.id.tv_contentnum, TextView::class.java)

val Activity.titleNumView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_titlenum, TextView::class.java)
val Fragment.titleNumView: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_titlenum, TextView::class.java)
private val AndroidExtensionsBase.titleNumView: TextView
    get() = this.findViewByIdCached(this, R.id.tv_titlenum, TextView::class.java)

/**
 * Returns cons_all as a ConstraintLayout. If the layout's view with this id is a different class,
 * the class passed here no longer agrees with it.
 */
val Activity.consAllLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cons_all, ConstraintLayout::class.java)
val Fragment.consAllLayout: ConstraintLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.cons_all, ConstraintLayout::class.java)
private val AndroidExtensionsBase.consAllLayout: ConstraintLayout
    get() = this.findViewByIdCached(this, R.id.cons_all, ConstraintLayout::class.java)

/**
 * The content and title editors are both PostEditText and differ only by et_content against
 * et_title. A mixed-up id is therefore not caught by the compiler.
 */
val Activity.contentEditText: PostEditText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_content, PostEditText::class.java)
val Fragment.contentEditText: PostEditText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_content, PostEditText::class.java)
private val AndroidExtensionsBase.contentEditText: PostEditText
    get() = this.findViewByIdCached(this, R.id.et_content, PostEditText::class.java)

/**
 * Mirrors contentEditText with the et_title id. Keep the three title getters in step with the
 * three content getters.
 */
val Activity.titleEditText: PostEditText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_title, PostEditText::class.java)
val Fragment.titleEditText: PostEditText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_title, PostEditText::class.java)
private val AndroidExtensionsBase.titleEditText: PostEditText
    get() = this.findViewByIdCached(this, R.id.et_title, PostEditText::class.java)

/**
 * fl_divider is typed as FrameLayout in all three of its getters.
 */
val Activity.dividerLayout: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_divider, FrameLayout::class.java)
val Fragment.dividerLayout: FrameLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.fl_divider, FrameLayout::class.java)
private val AndroidExtensionsBase.dividerLayout: FrameLayout
    get() = this.findViewByIdCached(this, R.id.fl_divider, FrameLayout::class.java)

/**
 * panelRoot and rootView both use view classes from the kpswitch widget package. Changing either
 * view class in the layout means updating the class argument in all three of its getters.
 */
val Activity.panelRoot: KPSwitchPanelLinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.panel_root, KPSwitchPanelLinearLayout::class.java)
val Fragment.panelRoot: KPSwitchPanelLinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.panel_root, KPSwitchPanelLinearLayout::class.java)
private val AndroidExtensionsBase.panelRoot: KPSwitchPanelLinearLayout
    get() = this.findViewByIdCached(this, R.id.panel_root, KPSwitchPanelLinearLayout::class.java)

/**
 * rl_input is returned as a RelativeLayout, and this type is repeated in the Fragment and private
 * getters below.
 */
val Activity.inputLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_input, RelativeLayout::class.java)
val Fragment.inputLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_input, RelativeLayout::class.java)
private val AndroidExtensionsBase.inputLayout: RelativeLayout
    get() = this.findViewByIdCached(this, R.id.rl_input, RelativeLayout::class.java)

/**
 * This property is resolved by extension receiver type. The AndroidExtensionsBase overload is private, so code
 * outside this file always goes through the cast.
 */
val Activity.rootView: KPSwitchRootLinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rootView, KPSwitchRootLinearLayout::class.java)
/**
 * Unlike the other ids in this file, R.id.rootView is camel case. A rename in the layout must keep
 * this exact spelling in all three getters.
 */
val Fragment.rootView: KPSwitchRootLinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rootView, KPSwitchRootLinearLayout::class.java)
private val AndroidExtensionsBase.rootView: KPSwitchRootLinearLayout
    get() = this.findViewByIdCached(this, R.id.rootView, KPSwitchRootLinearLayout::class.java)

/**
 * rv_image is exposed as a RecyclerView under the name imageList. The property name and the id
 * differ, so a search by either one alone misses the other.
 */
val Activity.imageList: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_image, RecyclerView::class.java)
val Fragment.imageList: RecyclerView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rv_image, RecyclerView::class.java)
/**
 * This private imageList getter is the last one in the file. Only jianpanView's public pair
 * follows it.
 */
private val AndroidExtensionsBase.imageList: RecyclerView
    get() = this.findViewByIdCached(this, R.id.rv_image, RecyclerView::class.java)

/**
 * The public Activity and Fragment variants of jianpanView. Their private AndroidExtensionsBase counterpart is
 * declared near the top of the file.
 */
val Activity.jianpanView: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sdv_jianpan, SimpleDraweeView::class.java)
/**
 * This is the Fragment half of the jianpanView pair and the final getter in the file. Like the
 * other Fragment getters, it casts the Fragment itself before the lookup.
 */
val Fragment.jianpanView: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.sdv_jianpan, SimpleDraweeView::class.java)
