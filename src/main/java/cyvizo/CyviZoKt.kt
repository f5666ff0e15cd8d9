/*
 * Gives the speech item layout's views typed accessors. Each is an extension on View that forwards
 * its receiver, one R.id constant and the expected class to ViewFinder.findView. Call them on a
 * view that contains the item layout, since the receiver is the root of each lookup. The functions
 * share no state, depend on no call order, and their JvmName values give Java callers getter-style
 * names.
 */
package cyvizo

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evdanix.recruit.R
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

// View lookups for the speech item layout, resolved through the kace view cache.

@JvmName(name = "getIv_speech_good_img")
fun View.findIvSpeechGoodImg(): ImageView =
    ViewFinder.findView(this, R.id.iv_speech_good_img, ImageView::class.java)

@JvmName(name = "getSpeech_item_content")
fun View.findSpeechItemContent(): TextView =
    ViewFinder.findView(this, R.id.speech_item_content, TextView::class.java)

@JvmName(name = "getSpeech_item_name")
fun View.findSpeechItemName(): TextView =
    ViewFinder.findView(this, R.id.speech_item_name, TextView::class.java)

@JvmName(name = "getTv_speech_time")
fun View.findTvSpeechTime(): TextView = ViewFinder.findView(this, R.id.tv_speech_time, TextView::class.java)

@JvmName(name = "getTv_speech_more")
fun View.findTvSpeechMore(): TextView = ViewFinder.findView(this, R.id.tv_speech_more, TextView::class.java)

@JvmName(name = "getTv_speech_num")
fun View.findTvSpeechNum(): TextView = ViewFinder.findView(this, R.id.tv_speech_num, TextView::class.java)

/**
 * SimpleDraweeView is Fresco's image view. The class literal here must stay in step with the
 * return type, because the lookup result is returned as that type.
 */
@JvmName(name = "getSpeech_item_head")
fun View.findSpeechItemHead(): SimpleDraweeView =
    ViewFinder.findView(this, R.id.speech_item_head, SimpleDraweeView::class.java)

@JvmName(name = "getSpeech_item_title")
fun View.findSpeechItemTitle(): TextView =
    ViewFinder.findView(this, R.id.speech_item_title, TextView::class.java)

@JvmName(name = "getLl_speech_good")
fun View.findLlSpeechGood(): LinearLayout =
    ViewFinder.findView(this, R.id.ll_speech_good, LinearLayout::class.java)

@JvmName(name = "getSpeech_item_img")
fun View.findSpeechItemImg(): ImageView = ViewFinder.findView(this, R.id.speech_item_img, ImageView::class.java)

@JvmName(name = "getCl_speech")
fun View.findClSpeech(): ConstraintLayout =
    ViewFinder.findView(this, R.id.cl_speech, ConstraintLayout::class.java)

@JvmName(name = "getCl_speech_item")
fun View.findClSpeechItem(): ConstraintLayout =
    ViewFinder.findView(this, R.id.cl_speech_item, ConstraintLayout::class.java)

/**
 * tv_speech_title is a different id from speech_item_title, and cl_speech differs from
 * cl_speech_item, so choosing the wrong accessor of such a pair targets a different view of the
 * same type.
 */
@JvmName(name = "getTv_speech_title")
fun View.findTvSpeechTitle(): TextView =
    ViewFinder.findView(this, R.id.tv_speech_title, TextView::class.java)
