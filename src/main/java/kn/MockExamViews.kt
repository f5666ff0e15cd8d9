/*
 * Exposes views from layout resources as extension properties, each resolving one R.id through
 * findViewByIdCached together with the class it should be returned as. Every id here appears in
 * three getters: a public one on Activity, a public one on Fragment, and a file-private one on
 * AndroidExtensionsBase. The Activity and Fragment getters cast their receiver to
 * AndroidExtensionsBase and pass that one object both as the call's receiver and as its first
 * argument. The private getters call on their receiver directly. None of the getters has a backing
 * field, so every read repeats the lookup call, and any reuse of a found view depends on
 * findViewByIdCached.
 */
package kn

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.cyleria.R
import com.evdanix.tool_core.view.NoSpaceTextView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/** Cached view lookups by id; Activity and Fragment receivers must implement AndroidExtensionsBase. */
private val AndroidExtensionsBase.tvMockExamTime1: TextView
    get() = findViewByIdCached(this, R.id.tv_mock_exam_time_1, TextView::class.java)

/**
 * Activity does not itself implement AndroidExtensionsBase, so the compiler accepts the cast and
 * checks it only at run time. Reading this on an Activity without the interface throws
 * ClassCastException before any lookup is made.
 */
val Activity.vMockReplaceRight: View
    get() {
        val owner = this as AndroidExtensionsBase
        // The same object goes in twice, as receiver and as first argument. The lookup is
        // therefore made on behalf of, and against, the Activity that was read.
        return owner.findViewByIdCached(owner, R.id.v_mock_replace_right, View::class.java)
    }

/**
 * The same id is used by the Fragment getter and the private getter below. Renaming the resource
 * means editing all three, since none of them delegates to another.
 */
val Activity.tvMockExamTime2: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_exam_time_2, TextView::class.java)
    }

/**
 * Activity and Fragment share no supertype that declares these views, so this getter repeats the
 * cast and lookup instead of reusing the Activity one. A Fragment without the interface fails the
 * cast the same way.
 */
val Fragment.vMockReplaceRight: View
    get() {
        val owner = this as AndroidExtensionsBase
        // The class token is View, the root widget class, so any widget the id names satisfies the
        // requested type.
        return owner.findViewByIdCached(owner, R.id.v_mock_replace_right, View::class.java)
    }

val Fragment.tvMockExamTime2: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_exam_time_2, TextView::class.java)
    }

/**
 * File-private, so code outside this file cannot see it and reaches the view through the Activity
 * or Fragment getter. No cast is needed because the receiver already has the interface type.
 */
private val AndroidExtensionsBase.vMockReplaceRight: View
    get() = findViewByIdCached(this, R.id.v_mock_replace_right, View::class.java)

/**
 * The implicit receiver is passed as the first argument, giving the same argument pair the public
 * getters build by hand from owner.
 */
private val AndroidExtensionsBase.tvMockExamTime2: TextView
    get() = findViewByIdCached(this, R.id.tv_mock_exam_time_2, TextView::class.java)

/**
 * Being a get() without a field, this runs the lookup on each read rather than holding the view.
 */
private val AndroidExtensionsBase.vMockScoreLine: View
    get() = findViewByIdCached(this, R.id.v_mock_score_line, View::class.java)

/**
 * Resolves the same id as the private getter above, but from an Activity receiver through the
 * run-time cast.
 */
val Activity.vMockScoreLine: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_mock_score_line, View::class.java)
    }

/**
 * The class token and the declared type TextView must agree. Changing one without the other leaves
 * the returned value typed differently from what was requested.
 */
val Activity.tvMockExamTitle: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_exam_title, TextView::class.java)
    }

/**
 * Same id and class as the Activity form; only the receiver type and the cast source differ.
 */
val Fragment.vMockScoreLine: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_mock_score_line, View::class.java)
    }

val Fragment.tvMockExamTitle: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_exam_title, TextView::class.java)
    }

/**
 * Visible only in this file, so it never competes with the public tvMockExamTitle getters at call
 * sites elsewhere.
 */
private val AndroidExtensionsBase.tvMockExamTitle: TextView
    get() = findViewByIdCached(this, R.id.tv_mock_exam_title, TextView::class.java)

/**
 * Requesting View rather than a narrower class means callers get only View members and must cast
 * themselves for anything more specific.
 */
val Activity.vMockVideo1: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_mock_video_1, View::class.java)
    }

/**
 * Callers get a TextView directly, so text and style setters need no cast at the call site.
 */
val Activity.tvMockMore: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_more, TextView::class.java)
    }

val Fragment.vMockVideo1: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_mock_video_1, View::class.java)
    }

/**
 * The Fragment counterpart runs the same cast, so the Fragment must implement
 * AndroidExtensionsBase for this to return.
 */
val Fragment.tvMockMore: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_more, TextView::class.java)
    }

/**
 * Kotlin picks among same-named getters by the static receiver type. Here that receiver is the
 * interface, so only code in this file holding an AndroidExtensionsBase reference resolves to it.
 */
private val AndroidExtensionsBase.vMockVideo1: View
    get() = findViewByIdCached(this, R.id.v_mock_video_1, View::class.java)

private val AndroidExtensionsBase.tvMockMore: TextView
    get() = findViewByIdCached(this, R.id.tv_mock_more, TextView::class.java)

val Activity.vMockVideo2: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_mock_video_2, View::class.java)
    }

/**
 * Typed as NoSpaceTextView rather than TextView, so callers reach that class's own members without
 * casting. The view behind this id must be of that class or a subclass.
 */
val Activity.tvMockName: NoSpaceTextView
    get() {
        val owner = this as AndroidExtensionsBase
        // NoSpaceTextView::class.java matches the declared return type; keep both in step if the
        // widget in the layout changes.
        return owner.findViewByIdCached(owner, R.id.tv_mock_name, NoSpaceTextView::class.java)
    }

val Fragment.vMockVideo2: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_mock_video_2, View::class.java)
    }

/**
 * The Fragment form requests the same narrower class as the Activity form, so both receivers get
 * the same static type.
 */
val Fragment.tvMockName: NoSpaceTextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_name, NoSpaceTextView::class.java)
    }

private val AndroidExtensionsBase.vMockVideo2: View
    get() = findViewByIdCached(this, R.id.v_mock_video_2, View::class.java)

/**
 * The private form also requests NoSpaceTextView, so all three getters for this id agree on type.
 */
private val AndroidExtensionsBase.tvMockName: NoSpaceTextView
    get() = findViewByIdCached(this, R.id.tv_mock_name, NoSpaceTextView::class.java)

/**
 * Plain View lookup; the returned object is whatever widget carries this id.
 */
val Activity.vMockVideoReplace: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_mock_video_replace, View::class.java)
    }

/**
 * Each read calls findViewByIdCached again. Storing the result in a local avoids repeating the
 * call within one block.
 */
val Activity.tvMockScoreNum: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_score_num, TextView::class.java)
    }

val Fragment.vMockVideoReplace: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_mock_video_replace, View::class.java)
    }

/**
 * Cast and lookup as in the Activity form; the Fragment itself is what is passed as owner.
 */
val Fragment.tvMockScoreNum: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_score_num, TextView::class.java)
    }

private val AndroidExtensionsBase.vMockVideoReplace: View
    get() = findViewByIdCached(this, R.id.v_mock_video_replace, View::class.java)

private val AndroidExtensionsBase.tvMockScoreNum: TextView
    get() = findViewByIdCached(this, R.id.tv_mock_score_num, TextView::class.java)

/**
 * Uses id v_replace_top, distinct from v_top_replace further down. The two getters are not
 * interchangeable despite their similar names.
 */
val Activity.vReplaceTop: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_replace_top, View::class.java)
    }

/**
 * TextView lookup for tv_mock_score_tip; the class token fixes the static type callers see.
 */
val Activity.tvMockScoreTip: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_score_tip, TextView::class.java)
    }

val Fragment.vReplaceTop: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_replace_top, View::class.java)
    }

val Fragment.tvMockScoreTip: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_score_tip, TextView::class.java)
    }

private val AndroidExtensionsBase.vReplaceTop: View
    get() = findViewByIdCached(this, R.id.v_replace_top, View::class.java)

private val AndroidExtensionsBase.tvMockScoreTip: TextView
    get() = findViewByIdCached(this, R.id.tv_mock_score_tip, TextView::class.java)

/**
 * Uses v_top_replace, not v_replace_top; each getter is tied only to the id written in its body.
 */
val Activity.vTopReplace: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_top_replace, View::class.java)
    }

/**
 * tv_mock_title is a separate id from tv_mock_exam_title and tv_mock_video_title. Each getter
 * returns only the view for its own id.
 */
val Activity.tvMockTitle: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_title, TextView::class.java)
    }

val Fragment.vTopReplace: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_top_replace, View::class.java)
    }

val Fragment.tvMockTitle: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_title, TextView::class.java)
    }

private val AndroidExtensionsBase.vTopReplace: View
    get() = findViewByIdCached(this, R.id.v_top_replace, View::class.java)

private val AndroidExtensionsBase.tvMockTitle: TextView
    get() = findViewByIdCached(this, R.id.tv_mock_title, TextView::class.java)

/**
 * Plain View lookup for v_video_line_v; callers needing more than View members must cast.
 */
val Activity.vVideoLineV: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_video_line_v, View::class.java)
    }

/**
 * tvMockVideo1 reads tv_mock_video_1, while vMockVideo1 and sdvMockVideo1 read v_mock_video_1 and
 * sdv_mock_video_1. The three are separate lookups.
 */
val Activity.tvMockVideo1: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_video_1, TextView::class.java)
    }

val Fragment.vVideoLineV: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_video_line_v, View::class.java)
    }

val Fragment.tvMockVideo1: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_video_1, TextView::class.java)
    }

private val AndroidExtensionsBase.vVideoLineV: View
    get() = findViewByIdCached(this, R.id.v_video_line_v, View::class.java)

private val AndroidExtensionsBase.tvMockVideo1: TextView
    get() = findViewByIdCached(this, R.id.tv_mock_video_1, TextView::class.java)

val Activity.tvMockVideo2: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_video_2, TextView::class.java)
    }

/**
 * Typed as ConstraintLayout, so callers can use its own methods without a further cast. The view
 * with this id must be that class or a subclass.
 */
val Activity.clItemMock: ConstraintLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.cl_item_mock, ConstraintLayout::class.java)
    }

val Fragment.tvMockVideo2: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_video_2, TextView::class.java)
    }

/**
 * Same ConstraintLayout request through the Fragment cast; the Fragment must implement the
 * interface.
 */
val Fragment.clItemMock: ConstraintLayout
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.cl_item_mock, ConstraintLayout::class.java)
    }

private val AndroidExtensionsBase.tvMockVideo2: TextView
    get() = findViewByIdCached(this, R.id.tv_mock_video_2, TextView::class.java)

/**
 * The private form requests ConstraintLayout as well, so every path to this id yields the same
 * static type.
 */
private val AndroidExtensionsBase.clItemMock: ConstraintLayout
    get() = findViewByIdCached(this, R.id.cl_item_mock, ConstraintLayout::class.java)

val Activity.tvMockVideoTime1: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_video_time_1, TextView::class.java)
    }

/**
 * Typed as ImageView, so image setters are available to callers directly.
 */
val Activity.ivMockExam: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_mock_exam, ImageView::class.java)
    }

val Fragment.tvMockVideoTime1: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_video_time_1, TextView::class.java)
    }

val Fragment.ivMockExam: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_mock_exam, ImageView::class.java)
    }

private val AndroidExtensionsBase.tvMockVideoTime1: TextView
    get() = findViewByIdCached(this, R.id.tv_mock_video_time_1, TextView::class.java)

private val AndroidExtensionsBase.ivMockExam: ImageView
    get() = findViewByIdCached(this, R.id.iv_mock_exam, ImageView::class.java)

val Activity.tvMockVideoTime2: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_video_time_2, TextView::class.java)
    }

/**
 * ImageView lookup for iv_mock_red_envelope, following the same cast-then-lookup order as every
 * Activity getter.
 */
val Activity.ivMockRedEnvelope: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_mock_red_envelope, ImageView::class.java)
    }

val Fragment.tvMockVideoTime2: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_video_time_2, TextView::class.java)
    }

val Fragment.ivMockRedEnvelope: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_mock_red_envelope, ImageView::class.java)
    }

/**
 * Private counterpart of tvMockVideoTime2, resolved without a cast since the receiver is already
 * the interface.
 */
private val AndroidExtensionsBase.tvMockVideoTime2: TextView
    get() = findViewByIdCached(this, R.id.tv_mock_video_time_2, TextView::class.java)

private val AndroidExtensionsBase.ivMockRedEnvelope: ImageView
    get() = findViewByIdCached(this, R.id.iv_mock_red_envelope, ImageView::class.java)

val Activity.tvMockVideoTitle: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_video_title, TextView::class.java)
    }

val Activity.ivMockTip: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_mock_tip, ImageView::class.java)
    }

val Fragment.tvMockVideoTitle: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_video_title, TextView::class.java)
    }

val Fragment.ivMockTip: ImageView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.iv_mock_tip, ImageView::class.java)
    }

private val AndroidExtensionsBase.tvMockVideoTitle: TextView
    get() = findViewByIdCached(this, R.id.tv_mock_video_title, TextView::class.java)

private val AndroidExtensionsBase.ivMockTip: ImageView
    get() = findViewByIdCached(this, R.id.iv_mock_tip, ImageView::class.java)

val Activity.vExamClick: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_exam_click, View::class.java)
    }

/**
 * SimpleDraweeView is the Fresco image view. Requesting it by class gives callers its
 * image-loading methods without casting.
 */
val Activity.sdvMockScore: SimpleDraweeView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.sdv_mock_score, SimpleDraweeView::class.java)
    }

val Fragment.vExamClick: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_exam_click, View::class.java)
    }

/**
 * Same SimpleDraweeView request from a Fragment receiver; the cast runs first and the lookup only
 * after it succeeds.
 */
val Fragment.sdvMockScore: SimpleDraweeView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.sdv_mock_score, SimpleDraweeView::class.java)
    }

private val AndroidExtensionsBase.vExamClick: View
    get() = findViewByIdCached(this, R.id.v_exam_click, View::class.java)

/**
 * All three getters for sdv_mock_score request SimpleDraweeView, keeping the static type the same
 * on every path.
 */
private val AndroidExtensionsBase.sdvMockScore: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.sdv_mock_score, SimpleDraweeView::class.java)

val Activity.vExamLineV: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_exam_line_v, View::class.java)
    }

/**
 * Fresco view for sdv_mock_video_1; the class token must stay SimpleDraweeView for callers to keep
 * its methods without a cast.
 */
val Activity.sdvMockVideo1: SimpleDraweeView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.sdv_mock_video_1, SimpleDraweeView::class.java)
    }

val Fragment.vExamLineV: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_exam_line_v, View::class.java)
    }

val Fragment.sdvMockVideo1: SimpleDraweeView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.sdv_mock_video_1, SimpleDraweeView::class.java)
    }

private val AndroidExtensionsBase.vExamLineV: View
    get() = findViewByIdCached(this, R.id.v_exam_line_v, View::class.java)

private val AndroidExtensionsBase.sdvMockVideo1: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.sdv_mock_video_1, SimpleDraweeView::class.java)

/**
 * Plain View lookup for v_mock_assist_cursor; only View members are available without a cast.
 */
val Activity.vMockAssistCursor: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_mock_assist_cursor, View::class.java)
    }

val Activity.sdvMockVideo2: SimpleDraweeView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.sdv_mock_video_2, SimpleDraweeView::class.java)
    }

val Fragment.vMockAssistCursor: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_mock_assist_cursor, View::class.java)
    }

val Fragment.sdvMockVideo2: SimpleDraweeView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.sdv_mock_video_2, SimpleDraweeView::class.java)
    }

private val AndroidExtensionsBase.vMockAssistCursor: View
    get() = findViewByIdCached(this, R.id.v_mock_assist_cursor, View::class.java)

private val AndroidExtensionsBase.sdvMockVideo2: SimpleDraweeView
    get() = findViewByIdCached(this, R.id.sdv_mock_video_2, SimpleDraweeView::class.java)

/**
 * View lookup for v_mock_exam_replace, separate from the v_mock_replace_left, v_mock_replace_right
 * and v_mock_video_replace getters.
 */
val Activity.vMockExamReplace: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_mock_exam_replace, View::class.java)
    }

/**
 * TextView lookup for tv_mock_exam_bt; like every Activity getter, it fails with
 * ClassCastException before lookup if the interface is missing.
 */
val Activity.tvMockExamBt: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_exam_bt, TextView::class.java)
    }

val Fragment.vMockExamReplace: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_mock_exam_replace, View::class.java)
    }

val Fragment.tvMockExamBt: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_exam_bt, TextView::class.java)
    }

private val AndroidExtensionsBase.vMockExamReplace: View
    get() = findViewByIdCached(this, R.id.v_mock_exam_replace, View::class.java)

private val AndroidExtensionsBase.tvMockExamBt: TextView
    get() = findViewByIdCached(this, R.id.tv_mock_exam_bt, TextView::class.java)

/**
 * Left-hand counterpart of vMockReplaceRight near the top of the file, following the same
 * three-getter pattern.
 */
val Activity.vMockReplaceLeft: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_mock_replace_left, View::class.java)
    }

/**
 * Public Activity form of tvMockExamTime1. Its private form is the first declaration in the file,
 * and the Fragment form follows below.
 */
val Activity.tvMockExamTime1: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_exam_time_1, TextView::class.java)
    }

val Fragment.vMockReplaceLeft: View
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.v_mock_replace_left, View::class.java)
    }

/**
 * The Fragment form casts and looks up in the same order as the Activity one, returning a TextView
 * for tv_mock_exam_time_1.
 */
val Fragment.tvMockExamTime1: TextView
    get() {
        val owner = this as AndroidExtensionsBase
        return owner.findViewByIdCached(owner, R.id.tv_mock_exam_time_1, TextView::class.java)
    }

/**
 * Last private getter. Like the others, it is reachable only from within this file.
 */
private val AndroidExtensionsBase.vMockReplaceLeft: View
    get() = findViewByIdCached(this, R.id.v_mock_replace_left, View::class.java)
