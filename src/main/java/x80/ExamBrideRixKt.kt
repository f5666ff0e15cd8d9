/*
 * Exposes views of one layout as extension properties on Activity, Fragment and
 * AndroidExtensionsBase. Each getter passes a resource id and a class literal to
 * findViewByIdCached on its receiver. No view is stored here, so every read of a property makes a
 * fresh call, and any caching is left to findViewByIdCached. The Activity and Fragment forms cast
 * the receiver and then pass that same object as the first argument, so the object searched and
 * the object holding the method are always one. In every getter the class literal equals the
 * property's declared type.
 */
package x80

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evdanix_mock.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * Every public getter here force-casts its receiver to AndroidExtensionsBase, so it throws ClassCastException for
 * any Activity or Fragment that does not implement AndroidExtensionsBase; only use these properties on hosts that
 * do.
 */
val Activity.livingTimeText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_living_time, TextView::class.java)

/**
 * Only the id and the class literal differ from livingTimeText. To add a property, copy a getter
 * and change R.id and the class literal together, keeping the literal equal to the declared type.
 */
val Activity.tenImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_ten, ImageView::class.java)

/**
 * The Fragment form passes the fragment itself as the first argument, not its host Activity. So an
 * Activity and a Fragment that both read livingTimeText make separate calls with different owners,
 * even though the id is the same.
 */
val Fragment.livingTimeText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_living_time, TextView::class.java)

/**
 * Inside a Fragment subclass, a bare tenImage resolves to this Fragment overload. Reaching the
 * host's view needs an explicit Activity receiver such as requireActivity().tenImage, and that
 * host must then implement AndroidExtensionsBase as well.
 */
val Fragment.tenImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_ten, ImageView::class.java)

/**
 * The private AndroidExtensionsBase overloads skip the cast because the receiver already is AndroidExtensionsBase; they resolve the
 * same id and type as the public pair above and exist for callers inside this file only.
 */
private val AndroidExtensionsBase.livingTimeText: TextView
    get() = findViewByIdCached(this, R.id.tv_living_time, TextView::class.java)

/**
 * These properties are private, so they cannot be seen outside this file. Code elsewhere whose
 * static type is only AndroidExtensionsBase cannot read tenImage and must use an Activity or
 * Fragment receiver.
 */
private val AndroidExtensionsBase.tenImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_ten, ImageView::class.java)

/**
 * Every id is declared in three places (Activity, Fragment, AndroidExtensionsBase); renaming an id or changing its
 * view type means editing all three, or the overloads will disagree about what the same name
 * returns.
 */
val Activity.mockExamText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_mock_exam, TextView::class.java)

/**
 * ll_course_textbook and iv_course_textbook (read by courseTextbookImage further down) are
 * different ids that differ only in their prefix. The returned type comes from the class literal,
 * not from the prefix.
 */
val Activity.courseTextbookLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_course_textbook, LinearLayout::class.java)

val Fragment.mockExamText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_mock_exam, TextView::class.java)

/**
 * Reading this property in a Fragment makes a new findViewByIdCached call each time, with the
 * fragment as owner; nothing in this file keeps the LinearLayout between reads.
 */
val Fragment.courseTextbookLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_course_textbook, LinearLayout::class.java)

private val AndroidExtensionsBase.mockExamText: TextView
    get() = findViewByIdCached(this, R.id.tv_mock_exam, TextView::class.java)

private val AndroidExtensionsBase.courseTextbookLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_course_textbook, LinearLayout::class.java)

/**
 * view_driving is typed LinearLayout even though its id starts with view_, while
 * view_middle_driving and view_top_line are typed plain View. Callers get the declared type, so if
 * the layout element changes, this class literal must change in all three declarations.
 */
val Activity.drivingLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_driving, LinearLayout::class.java)

/**
 * examRankLayout, examRankImage and examRankText read three separate ids that share the exam_rank
 * stem. When editing one of them, check its id and its class literal together so they stay matched
 * to the same element.
 */
val Activity.examRankLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_exam_rank, LinearLayout::class.java)

val Fragment.drivingLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_driving, LinearLayout::class.java)

val Fragment.examRankLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_exam_rank, LinearLayout::class.java)

private val AndroidExtensionsBase.drivingLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.view_driving, LinearLayout::class.java)

private val AndroidExtensionsBase.examRankLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_exam_rank, LinearLayout::class.java)

/**
 * Typed as View rather than a subclass. Callers get only View members such as visibility, layout
 * params and listeners, and any view class in the layout satisfies the requested type.
 */
val Activity.middleDrivingView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_middle_driving, View::class.java)

/**
 * ll_exam_state, iv_exam_state and tv_exam_state each have their own property: examStateLayout,
 * examStateImage and examStateText. living_state is split the same way, except that
 * livingStateImage is typed SimpleDraweeView.
 */
val Activity.examStateLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_exam_state, LinearLayout::class.java)

val Fragment.middleDrivingView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_middle_driving, View::class.java)

val Fragment.examStateLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_exam_state, LinearLayout::class.java)

private val AndroidExtensionsBase.middleDrivingView: View
    get() = findViewByIdCached(this, R.id.view_middle_driving, View::class.java)

private val AndroidExtensionsBase.examStateLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_exam_state, LinearLayout::class.java)

/**
 * Like middleDrivingView, topLineView is declared as View, so it exposes nothing specific to a
 * subtype, and callers must cast if they need more.
 */
val Activity.topLineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_top_line, View::class.java)

val Activity.livingStateLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_living_state, LinearLayout::class.java)

val Fragment.topLineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.view_top_line, View::class.java)

val Fragment.livingStateLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_living_state, LinearLayout::class.java)

private val AndroidExtensionsBase.topLineView: View
    get() = findViewByIdCached(this, R.id.view_top_line, View::class.java)

private val AndroidExtensionsBase.livingStateLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_living_state, LinearLayout::class.java)

/**
 * scoreLayout, middleLineView and examLayout each appear on their own, with one Activity, one
 * Fragment and one private declaration. Most other ids come in pairs within a group, but this
 * grouping has no effect on lookup.
 */
val Activity.scoreLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_score, LinearLayout::class.java)

val Fragment.scoreLayout: LinearLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.ll_score, LinearLayout::class.java)

private val AndroidExtensionsBase.scoreLayout: LinearLayout
    get() = findViewByIdCached(this, R.id.ll_score, LinearLayout::class.java)

/**
 * middle_line is the only id here with no tv_, iv_, ll_, rl_ or view_ prefix. Callers use only the
 * property name middleLineView, so renaming the id touches just these three getters.
 */
val Activity.middleLineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.middle_line, View::class.java)

val Fragment.middleLineView: View
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.middle_line, View::class.java)

private val AndroidExtensionsBase.middleLineView: View
    get() = findViewByIdCached(this, R.id.middle_line, View::class.java)

/**
 * examLayout and livingLayout are the only properties typed RelativeLayout. Their class literals
 * must stay RelativeLayout for as long as the declared type does.
 */
val Activity.examLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_exam_layout, RelativeLayout::class.java)

val Fragment.examLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_exam_layout, RelativeLayout::class.java)

private val AndroidExtensionsBase.examLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_exam_layout, RelativeLayout::class.java)

val Activity.livingLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_living_layout, RelativeLayout::class.java)

/**
 * SimpleDraweeView is Fresco's image view. Typing courseTextbookImage with it lets callers use
 * methods such as setImageURI directly, while the ImageView properties here expose only plain
 * ImageView members.
 */
val Activity.courseTextbookImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_course_textbook, SimpleDraweeView::class.java)

val Fragment.livingLayout: RelativeLayout
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.rl_living_layout, RelativeLayout::class.java)

val Fragment.courseTextbookImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_course_textbook, SimpleDraweeView::class.java)

private val AndroidExtensionsBase.livingLayout: RelativeLayout
    get() = findViewByIdCached(this, R.id.rl_living_layout, RelativeLayout::class.java)

private val AndroidExtensionsBase.courseTextbookImage: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.iv_course_textbook, SimpleDraweeView::class.java)

/**
 * examText, examMoreText, examNameText, examRankText, examStateText and examTimeText all read ids
 * starting with tv_exam. Each one is a separate id returned as a TextView, and none of these
 * getters depends on another.
 */
val Activity.examText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_exam, TextView::class.java)

/**
 * decimalImage, like tenImage, hundredImage, oneImage and spotImage, only returns the ImageView
 * for its id. Nothing in this file sets what it shows or links it to the other image properties.
 */
val Activity.decimalImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_decimal, ImageView::class.java)

val Fragment.examText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_exam, TextView::class.java)

val Fragment.decimalImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_decimal, ImageView::class.java)

private val AndroidExtensionsBase.examText: TextView
    get() = findViewByIdCached(this, R.id.tv_exam, TextView::class.java)

private val AndroidExtensionsBase.decimalImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_decimal, ImageView::class.java)

val Activity.examMoreText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_exam_more, TextView::class.java)

/**
 * examRankImage reads iv_exam_rank, which is a different id from tv_exam_rank and ll_exam_rank, so
 * each element of the exam_rank group can be changed on its own.
 */
val Activity.examRankImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_exam_rank, ImageView::class.java)

val Fragment.examMoreText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_exam_more, TextView::class.java)

val Fragment.examRankImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_exam_rank, ImageView::class.java)

private val AndroidExtensionsBase.examMoreText: TextView
    get() = findViewByIdCached(this, R.id.tv_exam_more, TextView::class.java)

private val AndroidExtensionsBase.examRankImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_exam_rank, ImageView::class.java)

val Activity.examNameText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_exam_name, TextView::class.java)

val Activity.examStateImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_exam_state, ImageView::class.java)

val Fragment.examNameText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_exam_name, TextView::class.java)

val Fragment.examStateImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_exam_state, ImageView::class.java)

private val AndroidExtensionsBase.examNameText: TextView
    get() = findViewByIdCached(this, R.id.tv_exam_name, TextView::class.java)

private val AndroidExtensionsBase.examStateImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_exam_state, ImageView::class.java)

val Activity.examRankText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_exam_rank, TextView::class.java)

val Activity.hundredImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_hundred, ImageView::class.java)

val Fragment.examRankText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_exam_rank, TextView::class.java)

val Fragment.hundredImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_hundred, ImageView::class.java)

private val AndroidExtensionsBase.examRankText: TextView
    get() = findViewByIdCached(this, R.id.tv_exam_rank, TextView::class.java)

private val AndroidExtensionsBase.hundredImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_hundred, ImageView::class.java)

val Activity.examStateText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_exam_state, TextView::class.java)

/**
 * Both ids start with iv_, but livingRedEnvelopeImage is typed ImageView while livingStateImage is
 * typed SimpleDraweeView. Only the latter offers Fresco's image-loading methods without a cast.
 */
val Activity.livingRedEnvelopeImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_red_envelope, ImageView::class.java)

val Fragment.examStateText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_exam_state, TextView::class.java)

val Fragment.livingRedEnvelopeImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_red_envelope, ImageView::class.java)

private val AndroidExtensionsBase.examStateText: TextView
    get() = findViewByIdCached(this, R.id.tv_exam_state, TextView::class.java)

private val AndroidExtensionsBase.livingRedEnvelopeImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_living_red_envelope, ImageView::class.java)

val Activity.examTimeText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_exam_time, TextView::class.java)

/**
 * The class literal is SimpleDraweeView, so the element behind iv_living_state must be a
 * SimpleDraweeView or a subclass of it. A plain ImageView there would not match the requested
 * type.
 */
val Activity.livingStateImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_state, SimpleDraweeView::class.java)

val Fragment.examTimeText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_exam_time, TextView::class.java)

val Fragment.livingStateImage: SimpleDraweeView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_living_state, SimpleDraweeView::class.java)

private val AndroidExtensionsBase.examTimeText: TextView
    get() = findViewByIdCached(this, R.id.tv_exam_time, TextView::class.java)

private val AndroidExtensionsBase.livingStateImage: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.iv_living_state, SimpleDraweeView::class.java)

val Activity.livingText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_living, TextView::class.java)

val Activity.oneImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_one, ImageView::class.java)

val Fragment.livingText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_living, TextView::class.java)

val Fragment.oneImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_one, ImageView::class.java)

private val AndroidExtensionsBase.livingText: TextView
    get() = findViewByIdCached(this, R.id.tv_living, TextView::class.java)

private val AndroidExtensionsBase.oneImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_one, ImageView::class.java)

/**
 * livingStateText completes the living_state set with livingStateLayout and livingStateImage.
 * Renaming one of those ids means updating its three declarations and leaving the other two
 * properties alone.
 */
val Activity.livingStateText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_living_state, TextView::class.java)

val Activity.spotImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_spot, ImageView::class.java)

val Fragment.livingStateText: TextView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.tv_living_state, TextView::class.java)

/**
 * Each read of a Fragment getter calls findViewByIdCached again. Keeping the returned view in a
 * field would bypass that call, so reading the property again is how callers get what
 * findViewByIdCached currently returns.
 */
val Fragment.spotImage: ImageView
    get() = (this as AndroidExtensionsBase).findViewByIdCached(this, R.id.iv_spot, ImageView::class.java)

private val AndroidExtensionsBase.livingStateText: TextView
    get() = findViewByIdCached(this, R.id.tv_living_state, TextView::class.java)

private val AndroidExtensionsBase.spotImage: ImageView
    get() = findViewByIdCached(this, R.id.iv_spot, ImageView::class.java)
