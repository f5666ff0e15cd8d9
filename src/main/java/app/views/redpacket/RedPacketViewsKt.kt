/*
 * Gives a View typed accessors for the red packet layouts. Each function passes its receiver, a
 * duia.living.sdk.R id and a class object to ViewFinder.findView, and returns the result as that
 * class. No function keeps or shares state, so they can be called in any order, but the receiver
 * must hold a layout containing the requested id. The returned types include platform widgets,
 * ConstraintLayout, RecyclerView, Lottie and Fresco views and a danmaku view, so callers must use
 * the type each accessor declares.
 */
package app.views.redpacket

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.ViewFinder

import duia.living.sdk.R

import master.flame.danmaku.ui.widget.DanmakuView

fun View.getRedPacketDetailWallet() : TextView {
    return ViewFinder.findView(this, R.id.red_packet_detail_wallet, TextView::class.java)
}

fun View.getRedPacketDetailWalletCl() : ConstraintLayout {
    return ViewFinder.findView(this, R.id.red_packet_detail_wallet_cl, ConstraintLayout::class.java)
}

fun View.getRedPacketGuysBack() : ImageView {
    return ViewFinder.findView(this, R.id.red_packet_guys_back, ImageView::class.java)
}

fun View.getRedPacketGuysClose() : ImageView {
    return ViewFinder.findView(this, R.id.red_packet_guys_close, ImageView::class.java)
}

/**
 * Returns only the list view. No adapter or layout manager is set here, so callers must attach
 * both before any rows appear.
 */
fun View.getRedPacketGuysRv() : RecyclerView {
    return ViewFinder.findView(this, R.id.red_packet_guys_rv, RecyclerView::class.java)
}

fun View.getRedPacketOpenCl() : ConstraintLayout {
    return ViewFinder.findView(this, R.id.red_packet_open_cl, ConstraintLayout::class.java)
}

fun View.getRedPacketUnsentBj() : ConstraintLayout {
    return ViewFinder.findView(this, R.id.red_packet_unsent_bj, ConstraintLayout::class.java)
}

fun View.getRedPacketUnsentCl() : ConstraintLayout {
    return ViewFinder.findView(this, R.id.red_packet_unsent_cl, ConstraintLayout::class.java)
}

fun View.getRedPacketUnsentClose() : ImageView {
    return ViewFinder.findView(this, R.id.red_packet_unsent_close, ImageView::class.java)
}

/**
 * The function and id keep the spelling danmuku, while the returned type comes from
 * master.flame.danmaku, so a rename has to search for both spellings.
 */
fun View.getDanmuku() : DanmakuView {
    return ViewFinder.findView(this, R.id.danmuku, DanmakuView::class.java)
}

/**
 * This accessor returns a ConstraintLayout, while getRedPacketDetailGuysLuck further down returns
 * an ImageView. The two ids differ, so they are separate views.
 */
fun View.getDialogRedPacketGuysLuckCl() : ConstraintLayout {
    return ViewFinder.findView(this, R.id.dialog_red_packet_guys_luck_cl, ConstraintLayout::class.java)
}

fun View.getDialogRedPacketParent() : ConstraintLayout {
    return ViewFinder.findView(this, R.id.dialog_red_packet_parent, ConstraintLayout::class.java)
}

fun View.getLivingRedPacketClose() : ImageView {
    return ViewFinder.findView(this, R.id.living_red_packet_close, ImageView::class.java)
}

/**
 * This accessor requests and returns a RelativeLayout, unlike the neighbouring accessors that
 * return ConstraintLayout. Code written against those cannot use ConstraintLayout members on this
 * result. Changing its type means changing both the class argument and the return type.
 */
fun View.getLivingRedPacketDetailCl() : RelativeLayout {
    return ViewFinder.findView(this, R.id.living_red_packet_detail_cl, RelativeLayout::class.java)
}

fun View.getLivingRedPacketLuckBgCl() : ConstraintLayout {
    return ViewFinder.findView(this, R.id.living_red_packet_luck_bg_cl, ConstraintLayout::class.java)
}

/**
 * Returns the Lottie view only. Nothing is loaded or played here, so callers start, stop or
 * replace the animation on the result.
 */
fun View.getLivingRedPacketOpen() : LottieAnimationView {
    return ViewFinder.findView(this, R.id.living_red_packet_open, LottieAnimationView::class.java)
}

fun View.getLivingRedPacketOpenBgCl() : ConstraintLayout {
    return ViewFinder.findView(this, R.id.living_red_packet_open_bg_cl, ConstraintLayout::class.java)
}

fun View.getLivingRedPacketTopIv() : ImageView {
    return ViewFinder.findView(this, R.id.living_red_packet_top_iv, ImageView::class.java)
}

/**
 * Returns Fresco's SimpleDraweeView. The picture is set by callers, for example with setImageURI,
 * not by this lookup.
 */
fun View.getLivingRedPacketUserHead() : SimpleDraweeView {
    return ViewFinder.findView(this, R.id.living_red_packet_user_head, SimpleDraweeView::class.java)
}

fun View.getLivingRedPacketUserName() : TextView {
    return ViewFinder.findView(this, R.id.living_red_packet_user_name, TextView::class.java)
}

fun View.getRedPacketDetailBgCl() : ConstraintLayout {
    return ViewFinder.findView(this, R.id.red_packet_detail_bg_cl, ConstraintLayout::class.java)
}

fun View.getRedPacketDetailCl() : ConstraintLayout {
    return ViewFinder.findView(this, R.id.red_packet_detail_cl, ConstraintLayout::class.java)
}

fun View.getRedPacketDetailClLuck() : ConstraintLayout {
    return ViewFinder.findView(this, R.id.red_packet_detail_cl_luck, ConstraintLayout::class.java)
}

fun View.getRedPacketDetailClose() : ImageView {
    return ViewFinder.findView(this, R.id.red_packet_detail_close, ImageView::class.java)
}

fun View.getRedPacketDetailGuysLuck() : ImageView {
    return ViewFinder.findView(this, R.id.red_packet_detail_guys_luck, ImageView::class.java)
}

fun View.getRedPacketDetailHint1() : TextView {
    return ViewFinder.findView(this, R.id.red_packet_detail_hint1, TextView::class.java)
}

fun View.getRedPacketDetailHint2() : TextView {
    return ViewFinder.findView(this, R.id.red_packet_detail_hint2, TextView::class.java)
}

fun View.getRedPacketDetailMoney() : TextView {
    return ViewFinder.findView(this, R.id.red_packet_detail_money, TextView::class.java)
}

fun View.getRedPacketDetailMoneyCl() : ConstraintLayout {
    return ViewFinder.findView(this, R.id.red_packet_detail_money_cl, ConstraintLayout::class.java)
}

/**
 * This returns an ImageView, while Reply1, Reply2 and Reply3 below return TextView. Callers cannot
 * treat the four reply accessors alike.
 */
fun View.getRedPacketDetailReply() : ImageView {
    return ViewFinder.findView(this, R.id.red_packet_detail_reply, ImageView::class.java)
}

fun View.getRedPacketDetailReply1() : TextView {
    return ViewFinder.findView(this, R.id.red_packet_detail_reply1, TextView::class.java)
}

fun View.getRedPacketDetailReply2() : TextView {
    return ViewFinder.findView(this, R.id.red_packet_detail_reply2, TextView::class.java)
}

fun View.getRedPacketDetailReply3() : TextView {
    return ViewFinder.findView(this, R.id.red_packet_detail_reply3, TextView::class.java)
}

/**
 * This is the second Lottie view in this file. Like getLivingRedPacketOpen, it only looks the view
 * up and leaves any playback to the caller.
 */
fun View.getRedPacketDetailTopAnim() : LottieAnimationView {
    return ViewFinder.findView(this, R.id.red_packet_detail_top_anim, LottieAnimationView::class.java)
}

fun View.getRedPacketDetailTvUnluck() : TextView {
    return ViewFinder.findView(this, R.id.red_packet_detail_tv_unluck, TextView::class.java)
}
