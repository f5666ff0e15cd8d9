/*
 * Exposes views identified by com.evdanix.recruit.R ids as typed extension properties on Activity
 * and Fragment. Each one resolves its view with a single findViewByIdCached call that receives the
 * receiver, the id and the expected view class. Every public getter first casts its receiver to
 * AndroidExtensionsBase, so the host Activity or Fragment must implement that interface, and the
 * file itself keeps no shared state. Each id except tv_save also has a private find helper on an
 * AndroidExtensionsBase receiver that uses the same id and class, while tv_save has a private
 * property of that kind. The declarations for one id sit near each other in no fixed order, and
 * none of them depends on another being called first.
 */
package recruit.train.views

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * @see com.evdanix.recruit.R.id.tv_save
 */
private val AndroidExtensionsBase.tvSave: TextView
    get() = findViewByIdCached(this, R.id.tv_save, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_train_institution
 */
val Activity.tvTrainInstitution: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_train_institution, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_train_institution
 */
val Fragment.tvTrainInstitution: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_train_institution, TextView::class.java)

/**
 * Passes the receiver twice, once as the extension target and once as the owner argument, together
 * with tv_train_institution and TextView::class.java. The return type here is inferred from that
 * call, while the public getters declare TextView explicitly.
 */
private fun AndroidExtensionsBase.findTvTrainInstitution() = findViewByIdCached(this, R.id.tv_train_institution, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_train_name
 */
val Activity.tvTrainName: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_train_name, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_train_name
 */
val Fragment.tvTrainName: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_train_name, TextView::class.java)

/**
 * Skips the AndroidExtensionsBase cast made by the tvTrainName getters. The receiver type already guarantees it.
 */
private fun AndroidExtensionsBase.findTvTrainName() = findViewByIdCached(this, R.id.tv_train_name, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_train_time
 */
val Activity.tvTrainTime: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_train_time, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_train_time
 */
val Fragment.tvTrainTime: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_train_time, TextView::class.java)

/**
 * tv_train_time is a separate id from the _left, _mid and _right ids below, so each of the four
 * helpers resolves its own TextView. Changing this id without also changing the getters would make
 * them return a different view.
 */
private fun AndroidExtensionsBase.findTvTrainTime() = findViewByIdCached(this, R.id.tv_train_time, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_train_time_left
 */
val Activity.tvTrainTimeLeft: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_train_time_left, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_train_time_left
 */
val Fragment.tvTrainTimeLeft: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_train_time_left, TextView::class.java)

/**
 * Keeps tv_train_time_left paired with TextView::class.java, the same pair the tvTrainTimeLeft
 * getters use. If the layout holds another view type at this id, the class must change here and in
 * both getters together.
 */
private fun AndroidExtensionsBase.findTvTrainTimeLeft() = findViewByIdCached(this, R.id.tv_train_time_left, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_train_time_mid
 */
val Activity.tvTrainTimeMid: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_train_time_mid, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_train_time_mid
 */
val Fragment.tvTrainTimeMid: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_train_time_mid, TextView::class.java)

/**
 * Being private at top level, this is visible only inside this file. Code elsewhere reaches
 * tv_train_time_mid through the Activity or Fragment getter, both of which add the
 * AndroidExtensionsBase cast.
 */
private fun AndroidExtensionsBase.findTvTrainTimeMid() = findViewByIdCached(this, R.id.tv_train_time_mid, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_train_time_right
 */
val Activity.tvTrainTimeRight: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_train_time_right, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_train_time_right
 */
val Fragment.tvTrainTimeRight: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_train_time_right, TextView::class.java)

/**
 * The id resolves against com.evdanix.recruit.R as imported above. So tv_train_time_right here
 * names that module's resource constant, not a same-named id from another package's R.
 */
private fun AndroidExtensionsBase.findTvTrainTimeRight() = findViewByIdCached(this, R.id.tv_train_time_right, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_line_first
 */
val Activity.vLineFirst: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_first, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_line_first
 */
val Fragment.vLineFirst: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_first, View::class.java)

/**
 * Asks for View::class.java, so the result is typed as a plain View with no widget-specific
 * members. Giving callers a narrower type would mean changing the class in all three declarations
 * for v_line_first.
 */
private fun AndroidExtensionsBase.findVLineFirst() = findViewByIdCached(this, R.id.v_line_first, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_line_five
 */
val Activity.vLineFive: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_five, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_line_five
 */
val Fragment.vLineFive: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_five, View::class.java)

/**
 * Renaming v_line_five in the layout requires updating the Activity getter, the Fragment getter
 * and this helper, because each of them names R.id.v_line_five on its own.
 */
private fun AndroidExtensionsBase.findVLineFive() = findViewByIdCached(this, R.id.v_line_five, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_line_four
 */
val Activity.vLineFour: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_four, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.et_train_content
 */
val Activity.etTrainContent: EditText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_train_content, EditText::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_line_four
 */
val Fragment.vLineFour: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_four, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.et_train_content
 */
val Fragment.etTrainContent: EditText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_train_content, EditText::class.java)

/**
 * Same lookup as the vLineFour getters. Only the cast to AndroidExtensionsBase is left out.
 */
private fun AndroidExtensionsBase.findVLineFour() = findViewByIdCached(this, R.id.v_line_four, View::class.java)

/**
 * Requests EditText rather than TextView, matching the et_train_content getters, so the inferred
 * result keeps EditText's members. Passing TextView::class.java instead would leave only this
 * helper typed as TextView.
 */
private fun AndroidExtensionsBase.findEtTrainContent() = findViewByIdCached(this, R.id.et_train_content, EditText::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_line_second
 */
val Activity.vLineSecond: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_second, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.et_train_institution
 */
val Activity.etTrainInstitution: EditText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_train_institution, EditText::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_line_second
 */
val Fragment.vLineSecond: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_second, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.et_train_institution
 */
val Fragment.etTrainInstitution: EditText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_train_institution, EditText::class.java)

/**
 * This sits apart from the two vLineSecond getters, with the etTrainInstitution getters declared
 * between them. Declarations are paired by id alone, so their order in the file does not affect
 * any lookup.
 */
private fun AndroidExtensionsBase.findVLineSecond() = findViewByIdCached(this, R.id.v_line_second, View::class.java)

/**
 * Same EditText lookup as the etTrainInstitution getters, on a receiver that is already AndroidExtensionsBase.
 */
private fun AndroidExtensionsBase.findEtTrainInstitution() = findViewByIdCached(this, R.id.et_train_institution, EditText::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_line_six
 */
val Activity.vLineSix: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_six, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.et_train_name
 */
val Activity.etTrainName: EditText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_train_name, EditText::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_line_six
 */
val Fragment.vLineSix: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_six, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.et_train_name
 */
val Fragment.etTrainName: EditText
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.et_train_name, EditText::class.java)

/**
 * Each divider helper is keyed by its own exact id name, and nothing derives v_line_six from a
 * number or a position. Adding another divider therefore needs a new id and its own three
 * declarations.
 */
private fun AndroidExtensionsBase.findVLineSix() = findViewByIdCached(this, R.id.v_line_six, View::class.java)

/**
 * Mirrors the etTrainName getters without the cast, which would throw for a receiver not
 * implementing AndroidExtensionsBase.
 */
private fun AndroidExtensionsBase.findEtTrainName() = findViewByIdCached(this, R.id.et_train_name, EditText::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_line_title
 */
val Activity.vLineTitle: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_title, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.rlt_train_root
 */
val Activity.rltTrainRoot: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rlt_train_root, RelativeLayout::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_line_title
 */
val Fragment.vLineTitle: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_line_title, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.rlt_train_root
 */
val Fragment.rltTrainRoot: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rlt_train_root, RelativeLayout::class.java)

/**
 * v_line_title is an id distinct from the numbered dividers, but it still maps to a plain View, so
 * the inferred return type here is View.
 */
private fun AndroidExtensionsBase.findVLineTitle() = findViewByIdCached(this, R.id.v_line_title, View::class.java)

/**
 * rlt_train_root is paired with RelativeLayout::class.java, so the result is typed as
 * RelativeLayout. Both getters for this id declare RelativeLayout as well, which keeps all three
 * declarations returning the same type.
 */
private fun AndroidExtensionsBase.findRltTrainRoot() = findViewByIdCached(this, R.id.rlt_train_root, RelativeLayout::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_replace_train_content
 */
val Activity.vReplaceTrainContent: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_train_content, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.scr_train
 */
val Activity.scrTrain: ScrollView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.scr_train, ScrollView::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_replace_train_content
 */
val Fragment.vReplaceTrainContent: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_train_content, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.scr_train
 */
val Fragment.scrTrain: ScrollView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.scr_train, ScrollView::class.java)

/**
 * v_replace_train_content is requested as a plain View, whereas et_train_content is requested as
 * an EditText. They are separate id constants, and their helpers do not interact.
 */
private fun AndroidExtensionsBase.findVReplaceTrainContent() = findViewByIdCached(this, R.id.v_replace_train_content, View::class.java)

/**
 * Passes ScrollView::class.java for scr_train, so the result is typed as ScrollView, matching the
 * type the scrTrain getters declare.
 */
private fun AndroidExtensionsBase.findScrTrain() = findViewByIdCached(this, R.id.scr_train, ScrollView::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_replace_train_institution
 */
val Activity.vReplaceTrainInstitution: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_train_institution, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.title_view
 */
val Activity.titleView: TitleView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_replace_train_institution
 */
val Fragment.vReplaceTrainInstitution: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_train_institution, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.title_view
 */
val Fragment.titleView: TitleView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.title_view, TitleView::class.java)

/**
 * Like the other v_replace_ helpers, this returns a plain View for v_replace_train_institution. It
 * names a different id from findEtTrainInstitution and shares nothing with it beyond the lookup
 * call.
 */
private fun AndroidExtensionsBase.findVReplaceTrainInstitution() = findViewByIdCached(this, R.id.v_replace_train_institution, View::class.java)

/**
 * title_view is paired with TitleView from com.evdanix.tool_core.view, the only class requested in
 * this file that comes from outside android.widget and android.view. The helper's result takes
 * that type.
 */
private fun AndroidExtensionsBase.findTitleView() = findViewByIdCached(this, R.id.title_view, TitleView::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_replace_train_name
 */
val Activity.vReplaceTrainName: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_train_name, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_content_num
 */
val Activity.tvContentNum: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content_num, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_replace_train_name
 */
val Fragment.vReplaceTrainName: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_train_name, View::class.java)

/**
 * v_replace_train_name uses View::class.java. The Activity getter for tv_content_num is declared
 * between this id's getters, which has no effect on which view either one resolves.
 */
private fun AndroidExtensionsBase.findVReplaceTrainName() = findViewByIdCached(this, R.id.v_replace_train_name, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_replace_train_time
 */
val Activity.vReplaceTrainTime: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_train_time, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_content_title
 */
val Activity.tvContentTitle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content_title, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.v_replace_train_time
 */
val Fragment.vReplaceTrainTime: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.v_replace_train_time, View::class.java)

/**
 * Same View lookup as the vReplaceTrainTime getters, on an AndroidExtensionsBase receiver.
 */
private fun AndroidExtensionsBase.findVReplaceTrainTime() = findViewByIdCached(this, R.id.v_replace_train_time, View::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_content_title
 */
val Fragment.tvContentTitle: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content_title, TextView::class.java)

/**
 * Any change to tv_content_title's view type must be made here and in both getters, because each
 * passes its own TextView::class.java rather than sharing one constant.
 */
private fun AndroidExtensionsBase.findTvContentTitle() = findViewByIdCached(this, R.id.tv_content_title, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_content_num
 */
val Fragment.tvContentNum: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_content_num, TextView::class.java)

/**
 * Same lookup as the tvContentNum getters. The receiver is already AndroidExtensionsBase, so no cast can fail here.
 */
private fun AndroidExtensionsBase.findTvContentNum() = findViewByIdCached(this, R.id.tv_content_num, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_save
 */
val Activity.tvSave: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_save, TextView::class.java)

/**
 * @see com.evdanix.recruit.R.id.tv_save
 */
val Fragment.tvSave: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_save, TextView::class.java)
