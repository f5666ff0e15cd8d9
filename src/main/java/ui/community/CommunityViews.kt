/*
 * Gives typed access to the views behind a fixed set of layout ids. Each id gets three extension
 * properties: one for Activity, one for Fragment, and a private one for AndroidExtensionsBase. All
 * three resolve that same id by calling findViewByIdCached on the receiver. The public forms cast
 * their receiver to AndroidExtensionsBase first, while the private forms already have that type.
 * No state is held in this file, so every read makes a new call with the receiver, an id from
 * com.evdanix.community.R and the expected view class.
 */
package ui.community

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout
import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout
import com.evdanix.community.R
import com.evdanix.tool_core.view.TitleView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The Activity instance is passed both as the cast target and as the first argument, so the lookup
 * runs against this Activity and the result comes back typed as TitleView.
 */
val Activity.titleView : TitleView
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.title_view, TitleView::class.java)


/**
 * The Fragment form passes the Fragment itself as the first argument, not its Activity, so its
 * lookup is made against the Fragment.
 */
val Fragment.titleView : TitleView
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.title_view, TitleView::class.java)


/**
 * The private AndroidExtensionsBase form lets code in this file read the view without casting, since the receiver is
 * already typed as AndroidExtensionsBase.
 */
private val AndroidExtensionsBase.titleView : TitleView
	get()= this.findViewByIdCached(this,R.id.title_view, TitleView::class.java)

/**
 * The class argument always matches the property's declared type. If the element behind
 * tv_answernum changes type, both must change together.
 */
val Activity.answerNumText : TextView
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.tv_answernum, TextView::class.java)


val Fragment.answerNumText : TextView
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.tv_answernum, TextView::class.java)


/**
 * Private like every AndroidExtensionsBase form here, so code outside this file reaches
 * tv_answernum only through the Activity or Fragment property.
 */
private val AndroidExtensionsBase.answerNumText : TextView
	get()= this.findViewByIdCached(this,R.id.tv_answernum, TextView::class.java)

val Activity.forDetailText : TextView
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.tv_fordetail, TextView::class.java)


val Fragment.forDetailText : TextView
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.tv_fordetail, TextView::class.java)


private val AndroidExtensionsBase.forDetailText : TextView
	get()= this.findViewByIdCached(this,R.id.tv_fordetail, TextView::class.java)

val Activity.questionText : TextView
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.tv_question, TextView::class.java)


val Fragment.questionText : TextView
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.tv_question, TextView::class.java)


private val AndroidExtensionsBase.questionText : TextView
	get()= this.findViewByIdCached(this,R.id.tv_question, TextView::class.java)

/**
 * Nothing in this getter checks that cons_all really is a ConstraintLayout. That check, if any, is
 * left to findViewByIdCached.
 */
val Activity.allLayout : ConstraintLayout
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.cons_all, ConstraintLayout::class.java)


val Fragment.allLayout : ConstraintLayout
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.cons_all, ConstraintLayout::class.java)


private val AndroidExtensionsBase.allLayout : ConstraintLayout
	get()= this.findViewByIdCached(this,R.id.cons_all, ConstraintLayout::class.java)

/**
 * Each read repeats the call, so code that touches et_answer many times gets whatever
 * findViewByIdCached returns on each call.
 */
val Activity.answerInput : EditText
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.et_answer, EditText::class.java)


val Fragment.answerInput : EditText
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.et_answer, EditText::class.java)


private val AndroidExtensionsBase.answerInput : EditText
	get()= this.findViewByIdCached(this,R.id.et_answer, EditText::class.java)

/**
 * Both the property name and the id are frameLayout. Renaming one does not rename the other.
 */
val Activity.frameLayout : FrameLayout
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.frameLayout, FrameLayout::class.java)


val Fragment.frameLayout : FrameLayout
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.frameLayout, FrameLayout::class.java)


private val AndroidExtensionsBase.frameLayout : FrameLayout
	get()= this.findViewByIdCached(this,R.id.frameLayout, FrameLayout::class.java)

/**
 * This id and rootView below are requested as KPSwitch layout classes from the kpswitch widget
 * package rather than as plain Android layouts.
 */
val Activity.panelRoot : KPSwitchPanelLinearLayout
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.panel_root, KPSwitchPanelLinearLayout::class.java)


val Fragment.panelRoot : KPSwitchPanelLinearLayout
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.panel_root, KPSwitchPanelLinearLayout::class.java)


private val AndroidExtensionsBase.panelRoot : KPSwitchPanelLinearLayout
	get()= this.findViewByIdCached(this,R.id.panel_root, KPSwitchPanelLinearLayout::class.java)

val Activity.inputLayout : RelativeLayout
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.rl_input, RelativeLayout::class.java)


val Fragment.inputLayout : RelativeLayout
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.rl_input, RelativeLayout::class.java)


private val AndroidExtensionsBase.inputLayout : RelativeLayout
	get()= this.findViewByIdCached(this,R.id.rl_input, RelativeLayout::class.java)

/**
 * Unlike most properties here, this one is named exactly after its id, rootView.
 */
val Activity.rootView : KPSwitchRootLinearLayout
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.rootView, KPSwitchRootLinearLayout::class.java)


val Fragment.rootView : KPSwitchRootLinearLayout
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.rootView, KPSwitchRootLinearLayout::class.java)


private val AndroidExtensionsBase.rootView : KPSwitchRootLinearLayout
	get()= this.findViewByIdCached(this,R.id.rootView, KPSwitchRootLinearLayout::class.java)

/**
 * The view is returned as RecyclerView with no adapter or layout manager attached here. Setting
 * those up is left to the caller.
 */
val Activity.imageList : RecyclerView
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.rv_image, RecyclerView::class.java)


val Fragment.imageList : RecyclerView
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.rv_image, RecyclerView::class.java)


private val AndroidExtensionsBase.imageList : RecyclerView
	get()= this.findViewByIdCached(this,R.id.rv_image, RecyclerView::class.java)

/**
 * The id sdv_jianpan is used as it stands. The view is requested as SimpleDraweeView, the same
 * class as mfkImage below.
 */
val Activity.keyboardImage : SimpleDraweeView
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.sdv_jianpan, SimpleDraweeView::class.java)


val Fragment.keyboardImage : SimpleDraweeView
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.sdv_jianpan, SimpleDraweeView::class.java)


private val AndroidExtensionsBase.keyboardImage : SimpleDraweeView
	get()= this.findViewByIdCached(this,R.id.sdv_jianpan, SimpleDraweeView::class.java)

/**
 * The cast to AndroidExtensionsBase fails unless the host implements it, exactly as for every other Activity and
 * Fragment property in this file.
 */
val Activity.mfkImage : SimpleDraweeView
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.sdv_mfk, SimpleDraweeView::class.java)


/**
 * This is the Fragment counterpart of mfkImage. It uses the same id, sdv_mfk, and the same
 * SimpleDraweeView class as the Activity form, so both hosts read the view the same way.
 */
val Fragment.mfkImage : SimpleDraweeView
	get()= (this as AndroidExtensionsBase).findViewByIdCached(this,R.id.sdv_mfk, SimpleDraweeView::class.java)


/**
 * This is the last id in the file. It follows the same three-form pattern, so adding an id here
 * means adding all three forms with one shared id and class.
 */
private val AndroidExtensionsBase.mfkImage : SimpleDraweeView
	get()= this.findViewByIdCached(this,R.id.sdv_mfk, SimpleDraweeView::class.java)
