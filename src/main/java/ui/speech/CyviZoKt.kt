/*
 * Typed accessors for the speech screen and its items, grouped in threes per id: an Activity
 * getter, a Fragment getter and a private variant whose receiver is already AndroidExtensionsBase.
 * The public getters cast the receiver and pass that same object, the id and a class literal to
 * findViewByIdCached. So each id must exist in the inflated layout with a widget of the matching
 * class.
 */
package ui.speech

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.evdanix.recruit.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase

/**
 * The receiver must also implement AndroidExtensionsBase, or the cast throws ClassCastException before any lookup
 * happens. The receiver is passed both as the extension target and as the first argument, so
 * lookup runs against this same Activity.
 */
fun Activity.getTvSpeechMore(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_speech_more, TextView::class.java) }

/**
 * Same cast rule as the Activity form: a Fragment that does not implement AndroidExtensionsBase fails with
 * ClassCastException. Calling this before the Fragment has a view gives whatever
 * findViewByIdCached returns then, so call it only after the view exists.
 */
fun Fragment.getTvSpeechMore(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_speech_more, TextView::class.java) }

/**
 * Takes an AndroidExtensionsBase directly, so no cast can fail here. It uses the same id and class as the public
 * getters, which keeps all three lookups pointed at one view.
 */
private fun AndroidExtensionsBase.findTvSpeechMore(): TextView = findViewByIdCached<TextView>(this, R.id.tv_speech_more, TextView::class.java)

/**
 * Looks up tv_speech_num as a TextView; if the layout's widget for that id changes type, the class
 * literal and the return type must change together.
 */
fun Activity.getTvSpeechNum(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_speech_num, TextView::class.java) }

/**
 * Fragment form for tv_speech_num; a Fragment that does not implement AndroidExtensionsBase throws
 * ClassCastException at the cast.
 */
fun Fragment.getTvSpeechNum(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_speech_num, TextView::class.java) }

/**
 * Needs no cast, so it suits code that already holds an AndroidExtensionsBase reference.
 */
private fun AndroidExtensionsBase.findTvSpeechNum(): TextView = findViewByIdCached<TextView>(this, R.id.tv_speech_num, TextView::class.java)

/**
 * Resolves tv_speech_time against the Activity itself, because the cast object is both the
 * receiver and the first argument of findViewByIdCached.
 */
fun Activity.getTvSpeechTime(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_speech_time, TextView::class.java) }

/**
 * Passes the Fragment object, not its host Activity, as the lookup owner for tv_speech_time.
 */
fun Fragment.getTvSpeechTime(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_speech_time, TextView::class.java) }

private fun AndroidExtensionsBase.findTvSpeechTime(): TextView = findViewByIdCached<TextView>(this, R.id.tv_speech_time, TextView::class.java)

/**
 * Returns the TextView for tv_speech_title; renaming that id in the layout means changing all
 * three tv_speech_title lookups in this file.
 */
fun Activity.getTvSpeechTitle(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_speech_title, TextView::class.java) }

fun Fragment.getTvSpeechTitle(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.tv_speech_title, TextView::class.java) }

private fun AndroidExtensionsBase.findTvSpeechTitle(): TextView = findViewByIdCached<TextView>(this, R.id.tv_speech_title, TextView::class.java)

/**
 * ConstraintLayout is the androidx class imported above, so the widget for cl_speech must be that
 * class for the class literal to match.
 */
fun Activity.getClSpeech(): ConstraintLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached<ConstraintLayout>(it, R.id.cl_speech, ConstraintLayout::class.java) }

/**
 * Fragment variant of the cl_speech lookup, with the same cast requirement.
 */
fun Fragment.getClSpeech(): ConstraintLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached<ConstraintLayout>(it, R.id.cl_speech, ConstraintLayout::class.java) }

private fun AndroidExtensionsBase.findClSpeech(): ConstraintLayout = findViewByIdCached<ConstraintLayout>(this, R.id.cl_speech, ConstraintLayout::class.java)

/**
 * Reads cl_speech_item, a separate id from cl_speech, with the same ConstraintLayout class.
 */
fun Activity.getClSpeechItem(): ConstraintLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached<ConstraintLayout>(it, R.id.cl_speech_item, ConstraintLayout::class.java) }

fun Fragment.getClSpeechItem(): ConstraintLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached<ConstraintLayout>(it, R.id.cl_speech_item, ConstraintLayout::class.java) }

private fun AndroidExtensionsBase.findClSpeechItem(): ConstraintLayout = findViewByIdCached<ConstraintLayout>(this, R.id.cl_speech_item, ConstraintLayout::class.java)

/**
 * Typed as the platform ImageView, which must also be the widget class for iv_speech_good_img.
 */
fun Activity.getIvSpeechGoodImg(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<ImageView>(it, R.id.iv_speech_good_img, ImageView::class.java) }

fun Fragment.getIvSpeechGoodImg(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<ImageView>(it, R.id.iv_speech_good_img, ImageView::class.java) }

private fun AndroidExtensionsBase.findIvSpeechGoodImg(): ImageView = findViewByIdCached<ImageView>(this, R.id.iv_speech_good_img, ImageView::class.java)

/**
 * Returns ll_speech_good as a LinearLayout, the container type the layout must declare for that
 * id.
 */
fun Activity.getLlSpeechGood(): LinearLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached<LinearLayout>(it, R.id.ll_speech_good, LinearLayout::class.java) }

fun Fragment.getLlSpeechGood(): LinearLayout = (this as AndroidExtensionsBase).let { it.findViewByIdCached<LinearLayout>(it, R.id.ll_speech_good, LinearLayout::class.java) }

private fun AndroidExtensionsBase.findLlSpeechGood(): LinearLayout = findViewByIdCached<LinearLayout>(this, R.id.ll_speech_good, LinearLayout::class.java)

/**
 * From here on the speech_item getters take ids without a tv, iv or cl prefix, so each id is the
 * name after get written in snake case.
 */
fun Activity.getSpeechItemContent(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.speech_item_content, TextView::class.java) }

fun Fragment.getSpeechItemContent(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.speech_item_content, TextView::class.java) }

private fun AndroidExtensionsBase.findSpeechItemContent(): TextView = findViewByIdCached<TextView>(this, R.id.speech_item_content, TextView::class.java)

/**
 * Typed as Fresco's SimpleDraweeView, so speech_item_head must be declared as that widget and not
 * as a plain ImageView.
 */
fun Activity.getSpeechItemHead(): SimpleDraweeView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<SimpleDraweeView>(it, R.id.speech_item_head, SimpleDraweeView::class.java) }

/**
 * Fragment variant; the cast happens before the lookup, so a wrong receiver fails first.
 */
fun Fragment.getSpeechItemHead(): SimpleDraweeView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<SimpleDraweeView>(it, R.id.speech_item_head, SimpleDraweeView::class.java) }

private fun AndroidExtensionsBase.findSpeechItemHead(): SimpleDraweeView = findViewByIdCached<SimpleDraweeView>(this, R.id.speech_item_head, SimpleDraweeView::class.java)

/**
 * Looks up speech_item_img as a plain ImageView, unlike speech_item_head.
 */
fun Activity.getSpeechItemImg(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<ImageView>(it, R.id.speech_item_img, ImageView::class.java) }

fun Fragment.getSpeechItemImg(): ImageView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<ImageView>(it, R.id.speech_item_img, ImageView::class.java) }

private fun AndroidExtensionsBase.findSpeechItemImg(): ImageView = findViewByIdCached<ImageView>(this, R.id.speech_item_img, ImageView::class.java)

fun Activity.getSpeechItemName(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.speech_item_name, TextView::class.java) }

fun Fragment.getSpeechItemName(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.speech_item_name, TextView::class.java) }

private fun AndroidExtensionsBase.findSpeechItemName(): TextView = findViewByIdCached<TextView>(this, R.id.speech_item_name, TextView::class.java)

/**
 * Looks up speech_item_title, which is a different id from tv_speech_title above despite the
 * similar name.
 */
fun Activity.getSpeechItemTitle(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.speech_item_title, TextView::class.java) }

fun Fragment.getSpeechItemTitle(): TextView = (this as AndroidExtensionsBase).let { it.findViewByIdCached<TextView>(it, R.id.speech_item_title, TextView::class.java) }

/**
 * The receiver is already AndroidExtensionsBase, so this variant performs only the lookup.
 */
private fun AndroidExtensionsBase.findSpeechItemTitle(): TextView = findViewByIdCached<TextView>(this, R.id.speech_item_title, TextView::class.java)
