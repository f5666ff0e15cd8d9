/*
 * Provides typed lookups for the red packet, detail, reply and danmaku views of a live screen,
 * callable from either a Fragment or an Activity. Each public extension casts its receiver to
 * AndroidExtensionsBase and calls the same-named private extension on that interface. That private
 * extension passes the receiver, a fixed R.id and the expected view class to findViewByIdCached.
 * The Fragment set and the Activity set both forward to that one private set, so changing an id or
 * view class there changes both. A receiver that does not implement AndroidExtensionsBase makes
 * the cast throw ClassCastException before any lookup runs.
 */
package redpacket

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.kanyun.kace.AndroidExtensionsBase
import duia.living.sdk.R
import master.flame.danmaku.ui.widget.DanmakuView

/**
 * desc : 直播-红包相关内容的 View 的 finder
 */
fun Fragment.findRedPacketDetailHint1() = (this as AndroidExtensionsBase).findRedPacketDetailHint1()
/**
 * The explicit cast gives the call a static receiver of type AndroidExtensionsBase, so Kotlin
 * resolves it to the private overload instead of this Fragment extension. Without the cast the
 * call would bind to itself and recurse until the stack overflows. Here the private overload looks
 * up the ConstraintLayout with id red_packet_unsent_cl.
 */
fun Fragment.findRedPacketUnsentCl() = (this as AndroidExtensionsBase).findRedPacketUnsentCl()
/**
 * Forwards to a lookup of the ConstraintLayout with id red_packet_detail_bg_cl.
 */
fun Fragment.findRedPacketDetailBgCl() = (this as AndroidExtensionsBase).findRedPacketDetailBgCl()
/**
 * Forwards to a lookup of the LottieAnimationView with id red_packet_detail_top_anim.
 */
fun Fragment.findRedPacketDetailTopAnim() = (this as AndroidExtensionsBase).findRedPacketDetailTopAnim()
/**
 * Forwards to a lookup of the ImageView with id red_packet_detail_guys_luck.
 */
fun Fragment.findRedPacketDetailGuysLuck() = (this as AndroidExtensionsBase).findRedPacketDetailGuysLuck()
/**
 * The private overload uses id red_packet_guys_back, which has no detail segment even though this
 * function name does, and expects an ImageView.
 */
fun Fragment.findRedPacketDetailGuysBack() = (this as AndroidExtensionsBase).findRedPacketDetailGuysBack()
/**
 * Forwards to a lookup of the ConstraintLayout with id red_packet_detail_cl_luck.
 */
fun Fragment.findRedPacketDetailClLuck() = (this as AndroidExtensionsBase).findRedPacketDetailClLuck()
/**
 * Forwards to a lookup of the TextView with id red_packet_detail_tv_unluck.
 */
fun Fragment.findRedPacketDetailTvUnluck() = (this as AndroidExtensionsBase).findRedPacketDetailTvUnluck()
/**
 * Forwards to a lookup of the ConstraintLayout with id red_packet_detail_money_cl. The next
 * function looks up the TextView red_packet_detail_money inside the same naming group.
 */
fun Fragment.findRedPacketDetailMoneyCl() = (this as AndroidExtensionsBase).findRedPacketDetailMoneyCl()
fun Fragment.findRedPacketDetailMoney() = (this as AndroidExtensionsBase).findRedPacketDetailMoney()
/**
 * Forwards to a lookup of the ConstraintLayout with id red_packet_detail_wallet_cl. The wallet
 * TextView below uses id red_packet_detail_wallet.
 */
fun Fragment.findRedPacketDetailWalletCl() = (this as AndroidExtensionsBase).findRedPacketDetailWalletCl()
fun Fragment.findRedPacketDetailWallet() = (this as AndroidExtensionsBase).findRedPacketDetailWallet()
/**
 * Forwards to a lookup of the ImageView with id red_packet_detail_close, which is a different id
 * from living_red_packet_close further down.
 */
fun Fragment.findRedPacketDetailClose() = (this as AndroidExtensionsBase).findRedPacketDetailClose()
/**
 * Forwards to a lookup of the ConstraintLayout with id red_packet_detail_cl. This differs from
 * living_red_packet_detail_cl, which is looked up as a RelativeLayout.
 */
fun Fragment.findRedPacketDetailCl() = (this as AndroidExtensionsBase).findRedPacketDetailCl()
/**
 * Forwards to a lookup of the ConstraintLayout with id red_packet_unsent_bj.
 */
fun Fragment.findRedPacketUnsentBj() = (this as AndroidExtensionsBase).findRedPacketUnsentBj()
/**
 * Forwards to a lookup of the ImageView with id red_packet_unsent_close.
 */
fun Fragment.findRedPacketUnsentClose() = (this as AndroidExtensionsBase).findRedPacketUnsentClose()
/**
 * Forwards to a lookup of the ConstraintLayout with id red_packet_open_cl.
 */
fun Fragment.findRedPacketOpenCl() = (this as AndroidExtensionsBase).findRedPacketOpenCl()
/**
 * Forwards to a lookup of the ImageView with id red_packet_guys_close.
 */
fun Fragment.findRedPacketGuysClose() = (this as AndroidExtensionsBase).findRedPacketGuysClose()
/**
 * Forwards to a lookup of the RecyclerView with id red_packet_guys_rv. Nothing in this code
 * configures the RecyclerView; it is only looked up.
 */
fun Fragment.findRedPacketGuysRv() = (this as AndroidExtensionsBase).findRedPacketGuysRv()
/**
 * Forwards to a lookup of the TextView with id red_packet_detail_hint2, the partner of the hint1
 * lookup.
 */
fun Fragment.findRedPacketDetailHint2() = (this as AndroidExtensionsBase).findRedPacketDetailHint2()
/**
 * The private overload uses id living_red_packet_open, with the living_ prefix that this function
 * name lacks, and expects a LottieAnimationView.
 */
fun Fragment.findRedPacketOpen() = (this as AndroidExtensionsBase).findRedPacketOpen()
/**
 * Forwards to a lookup of the ImageView with id red_packet_detail_reply. The three functions after
 * it look up TextViews with ids red_packet_detail_reply1, reply2 and reply3.
 */
fun Fragment.findRedPacketDetailReply() = (this as AndroidExtensionsBase).findRedPacketDetailReply()
fun Fragment.findRedPacketDetailReply1() = (this as AndroidExtensionsBase).findRedPacketDetailReply1()
fun Fragment.findRedPacketDetailReply2() = (this as AndroidExtensionsBase).findRedPacketDetailReply2()
fun Fragment.findRedPacketDetailReply3() = (this as AndroidExtensionsBase).findRedPacketDetailReply3()
/**
 * Forwards to a lookup of the ImageView with id living_red_packet_close.
 */
fun Fragment.findLivingRedPacketClose() = (this as AndroidExtensionsBase).findLivingRedPacketClose()// 关闭
/**
 * Typed as RelativeLayout, whereas every other lookup in this file whose name ends in Cl is typed
 * as ConstraintLayout. Callers therefore receive a RelativeLayout here.
 */
fun Fragment.findLivingRedPacketDetailCl() = (this as AndroidExtensionsBase).findLivingRedPacketDetailCl()
/**
 * Forwards to a lookup of the ConstraintLayout with id living_red_packet_luck_bg_cl.
 */
fun Fragment.findLivingRedPacketLuckBgCl() = (this as AndroidExtensionsBase).findLivingRedPacketLuckBgCl()
/**
 * Forwards to a lookup of the ConstraintLayout with id living_red_packet_open_bg_cl.
 */
fun Fragment.findLivingRedPacketOpenBgCl() = (this as AndroidExtensionsBase).findLivingRedPacketOpenBgCl()
/**
 * Forwards to a lookup of the SimpleDraweeView with id living_red_packet_user_head. Its Fresco
 * type lets callers load an image URI into it directly.
 */
fun Fragment.findLivingRedPacketUserHead() = (this as AndroidExtensionsBase).findLivingRedPacketUserHead()
/**
 * Forwards to a lookup of the TextView with id living_red_packet_user_name.
 */
fun Fragment.findLivingRedPacketUserName() = (this as AndroidExtensionsBase).findLivingRedPacketUserName()
/**
 * Forwards to a lookup of the ImageView with id living_red_packet_top_iv.
 */
fun Fragment.findLivingRedPacketTopIv() = (this as AndroidExtensionsBase).findLivingRedPacketTopIv()
/**
 * Forwards to a lookup of the DanmakuView with id danmuku. The id and the function share that
 * spelling, so renaming one means renaming the other.
 */
fun Fragment.findDanmuku() = (this as AndroidExtensionsBase).findDanmuku()// 弹幕
/**
 * Forwards to a lookup of the ConstraintLayout with id dialog_red_packet_parent.
 */
fun Fragment.findDialogRedPacketParent() = (this as AndroidExtensionsBase).findDialogRedPacketParent()
/**
 * Forwards to a lookup of the ConstraintLayout with id dialog_red_packet_guys_luck_cl.
 */
fun Fragment.findDialogRedPacketGuysLuckCl() = (this as AndroidExtensionsBase).findDialogRedPacketGuysLuckCl()

/**
 * 获取 id 为 [R.id.living_red_packet_close] 的 [ImageView]
 */
private fun AndroidExtensionsBase.findLivingRedPacketClose() = findViewByIdCached(this, R.id.living_red_packet_close, ImageView::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_hint1] 的 [TextView]
 */
private fun AndroidExtensionsBase.findRedPacketDetailHint1() = findViewByIdCached(this, R.id.red_packet_detail_hint1, TextView::class.java)

/**
 * 获取 id 为 [R.id.red_packet_unsent_cl] 的 [ConstraintLayout]
 */
private fun AndroidExtensionsBase.findRedPacketUnsentCl() = findViewByIdCached(this, R.id.red_packet_unsent_cl, ConstraintLayout::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_bg_cl] 的 [ConstraintLayout]
 */
private fun AndroidExtensionsBase.findRedPacketDetailBgCl() = findViewByIdCached(this, R.id.red_packet_detail_bg_cl, ConstraintLayout::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_top_anim] 的 [LottieAnimationView]
 */
private fun AndroidExtensionsBase.findRedPacketDetailTopAnim() = findViewByIdCached(this, R.id.red_packet_detail_top_anim, LottieAnimationView::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_guys_luck] 的 [ImageView]
 */
private fun AndroidExtensionsBase.findRedPacketDetailGuysLuck() = findViewByIdCached(this, R.id.red_packet_detail_guys_luck, ImageView::class.java)

/**
 * 获取 id 为 [R.id.red_packet_guys_back] 的 [ImageView]
 */
private fun AndroidExtensionsBase.findRedPacketDetailGuysBack() = findViewByIdCached(this, R.id.red_packet_guys_back, ImageView::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_cl_luck] 的 [ConstraintLayout]
 */
private fun AndroidExtensionsBase.findRedPacketDetailClLuck() = findViewByIdCached(this, R.id.red_packet_detail_cl_luck, ConstraintLayout::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_tv_unluck] 的 [TextView]
 */
private fun AndroidExtensionsBase.findRedPacketDetailTvUnluck() = findViewByIdCached(this, R.id.red_packet_detail_tv_unluck, TextView::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_money_cl] 的 [ConstraintLayout]
 */
private fun AndroidExtensionsBase.findRedPacketDetailMoneyCl() = findViewByIdCached(this, R.id.red_packet_detail_money_cl, ConstraintLayout::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_money] 的 [TextView]
 */
private fun AndroidExtensionsBase.findRedPacketDetailMoney() = findViewByIdCached(this, R.id.red_packet_detail_money, TextView::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_wallet_cl] 的 [ConstraintLayout]
 */
private fun AndroidExtensionsBase.findRedPacketDetailWalletCl() = findViewByIdCached(this, R.id.red_packet_detail_wallet_cl, ConstraintLayout::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_wallet] 的 [TextView]
 */
private fun AndroidExtensionsBase.findRedPacketDetailWallet() = findViewByIdCached(this, R.id.red_packet_detail_wallet, TextView::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_close] 的 [ImageView]
 */
private fun AndroidExtensionsBase.findRedPacketDetailClose() = findViewByIdCached(this, R.id.red_packet_detail_close, ImageView::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_cl] 的 [ConstraintLayout]
 */
private fun AndroidExtensionsBase.findRedPacketDetailCl() = findViewByIdCached(this, R.id.red_packet_detail_cl, ConstraintLayout::class.java)

/**
 * 获取 id 为 [R.id.red_packet_unsent_bj] 的 [ConstraintLayout]
 */
private fun AndroidExtensionsBase.findRedPacketUnsentBj() = findViewByIdCached(this, R.id.red_packet_unsent_bj, ConstraintLayout::class.java)

/**
 * 获取 id 为 [R.id.red_packet_unsent_close] 的 [ImageView]
 */
private fun AndroidExtensionsBase.findRedPacketUnsentClose() = findViewByIdCached(this, R.id.red_packet_unsent_close, ImageView::class.java)

/**
 * 获取 id 为 [R.id.red_packet_open_cl] 的 [ConstraintLayout]
 */
private fun AndroidExtensionsBase.findRedPacketOpenCl() = findViewByIdCached(this, R.id.red_packet_open_cl, ConstraintLayout::class.java)

/**
 * 获取 id 为 [R.id.red_packet_guys_close] 的 [ImageView]
 */
private fun AndroidExtensionsBase.findRedPacketGuysClose() = findViewByIdCached(this, R.id.red_packet_guys_close, ImageView::class.java)

/**
 * 获取 id 为 [R.id.red_packet_guys_rv] 的 [RecyclerView]
 */
private fun AndroidExtensionsBase.findRedPacketGuysRv() = findViewByIdCached(this, R.id.red_packet_guys_rv, RecyclerView::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_hint2] 的 [TextView]
 */
private fun AndroidExtensionsBase.findRedPacketDetailHint2() = findViewByIdCached(this, R.id.red_packet_detail_hint2, TextView::class.java)

/**
 * 获取 id 为 [R.id.living_red_packet_open] 的 [LottieAnimationView]
 */
private fun AndroidExtensionsBase.findRedPacketOpen() = findViewByIdCached(this, R.id.living_red_packet_open, LottieAnimationView::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_reply] 的 [ImageView]
 */
private fun AndroidExtensionsBase.findRedPacketDetailReply() = findViewByIdCached(this, R.id.red_packet_detail_reply, ImageView::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_reply1] 的 [TextView]
 */
private fun AndroidExtensionsBase.findRedPacketDetailReply1() = findViewByIdCached(this, R.id.red_packet_detail_reply1, TextView::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_reply2] 的 [TextView]
 */
private fun AndroidExtensionsBase.findRedPacketDetailReply2() = findViewByIdCached(this, R.id.red_packet_detail_reply2, TextView::class.java)

/**
 * 获取 id 为 [R.id.red_packet_detail_reply3] 的 [TextView]
 */
private fun AndroidExtensionsBase.findRedPacketDetailReply3() = findViewByIdCached(this, R.id.red_packet_detail_reply3, TextView::class.java)

/**
 * 获取 id 为 [R.id.living_red_packet_detail_cl] 的 [RelativeLayout]
 */
private fun AndroidExtensionsBase.findLivingRedPacketDetailCl() = findViewByIdCached(this, R.id.living_red_packet_detail_cl, RelativeLayout::class.java)

/**
 * 获取 id 为 [R.id.living_red_packet_luck_bg_cl] 的 [ConstraintLayout]
 */
private fun AndroidExtensionsBase.findLivingRedPacketLuckBgCl() = findViewByIdCached(this, R.id.living_red_packet_luck_bg_cl, ConstraintLayout::class.java)

/**
 * 获取 id 为 [R.id.living_red_packet_open_bg_cl] 的 [ConstraintLayout]
 */
private fun AndroidExtensionsBase.findLivingRedPacketOpenBgCl() = findViewByIdCached(this, R.id.living_red_packet_open_bg_cl, ConstraintLayout::class.java)

/**
 * 获取 id 为 [R.id.living_red_packet_user_head] 的 [SimpleDraweeView]
 */
private fun AndroidExtensionsBase.findLivingRedPacketUserHead() = findViewByIdCached(this, R.id.living_red_packet_user_head, SimpleDraweeView::class.java)

/**
 * 获取 id 为 [R.id.living_red_packet_user_name] 的 [TextView]
 */
private fun AndroidExtensionsBase.findLivingRedPacketUserName() = findViewByIdCached(this, R.id.living_red_packet_user_name, TextView::class.java)

/**
 * 获取 id 为 [R.id.living_red_packet_top_iv] 的 [ImageView]
 */
private fun AndroidExtensionsBase.findLivingRedPacketTopIv() = findViewByIdCached(this, R.id.living_red_packet_top_iv, ImageView::class.java)

/**
 * 获取 id 为 [R.id.danmuku] 的 [DanmakuView]
 */
private fun AndroidExtensionsBase.findDanmuku() = findViewByIdCached(this, R.id.danmuku, DanmakuView::class.java)

/**
 * 获取 id 为 [R.id.dialog_red_packet_parent] 的 [ConstraintLayout]
 */
private fun AndroidExtensionsBase.findDialogRedPacketParent() = findViewByIdCached(this, R.id.dialog_red_packet_parent, ConstraintLayout::class.java)

/**
 * 获取 id 为 [R.id.dialog_red_packet_guys_luck_cl] 的 [ConstraintLayout]
 */
private fun AndroidExtensionsBase.findDialogRedPacketGuysLuckCl() = findViewByIdCached(this, R.id.dialog_red_packet_guys_luck_cl, ConstraintLayout::class.java)


/**
 * desc : 直播-红包相关内容的 View 的 finder
 */
fun Activity.findRedPacketDetailHint1() = (this as AndroidExtensionsBase).findRedPacketDetailHint1()
/**
 * The Activity set reaches the same private overloads as the Fragment set, so a Fragment call and
 * an Activity call of the same name use the same id and view class. The Activity must implement
 * AndroidExtensionsBase, or the cast throws ClassCastException. Here the lookup targets the
 * ConstraintLayout red_packet_unsent_cl.
 */
fun Activity.findRedPacketUnsentCl() = (this as AndroidExtensionsBase).findRedPacketUnsentCl()
fun Activity.findRedPacketDetailBgCl() = (this as AndroidExtensionsBase).findRedPacketDetailBgCl()
fun Activity.findRedPacketDetailTopAnim() = (this as AndroidExtensionsBase).findRedPacketDetailTopAnim()
fun Activity.findRedPacketDetailGuysLuck() = (this as AndroidExtensionsBase).findRedPacketDetailGuysLuck()
/**
 * As with the Fragment version, the id used is red_packet_guys_back, not one containing detail.
 */
fun Activity.findRedPacketDetailGuysBack() = (this as AndroidExtensionsBase).findRedPacketDetailGuysBack()
fun Activity.findRedPacketDetailClLuck() = (this as AndroidExtensionsBase).findRedPacketDetailClLuck()
fun Activity.findRedPacketDetailTvUnluck() = (this as AndroidExtensionsBase).findRedPacketDetailTvUnluck()
fun Activity.findRedPacketDetailMoneyCl() = (this as AndroidExtensionsBase).findRedPacketDetailMoneyCl()
fun Activity.findRedPacketDetailMoney() = (this as AndroidExtensionsBase).findRedPacketDetailMoney()
fun Activity.findRedPacketDetailWalletCl() = (this as AndroidExtensionsBase).findRedPacketDetailWalletCl()
/**
 * Forwards to a lookup of the TextView with id red_packet_detail_wallet.
 */
fun Activity.findRedPacketDetailWallet() = (this as AndroidExtensionsBase).findRedPacketDetailWallet()
fun Activity.findRedPacketDetailClose() = (this as AndroidExtensionsBase).findRedPacketDetailClose()
fun Activity.findRedPacketDetailCl() = (this as AndroidExtensionsBase).findRedPacketDetailCl()
fun Activity.findRedPacketUnsentBj() = (this as AndroidExtensionsBase).findRedPacketUnsentBj()
fun Activity.findRedPacketUnsentClose() = (this as AndroidExtensionsBase).findRedPacketUnsentClose()
fun Activity.findRedPacketOpenCl() = (this as AndroidExtensionsBase).findRedPacketOpenCl()
fun Activity.findRedPacketGuysClose() = (this as AndroidExtensionsBase).findRedPacketGuysClose()
/**
 * Forwards to a lookup of the RecyclerView with id red_packet_guys_rv from the Activity's views.
 */
fun Activity.findRedPacketGuysRv() = (this as AndroidExtensionsBase).findRedPacketGuysRv()
fun Activity.findRedPacketDetailHint2() = (this as AndroidExtensionsBase).findRedPacketDetailHint2()
/**
 * As with the Fragment version, the LottieAnimationView is looked up under id
 * living_red_packet_open.
 */
fun Activity.findRedPacketOpen() = (this as AndroidExtensionsBase).findRedPacketOpen()
fun Activity.findRedPacketDetailReply() = (this as AndroidExtensionsBase).findRedPacketDetailReply()
fun Activity.findRedPacketDetailReply1() = (this as AndroidExtensionsBase).findRedPacketDetailReply1()
fun Activity.findRedPacketDetailReply2() = (this as AndroidExtensionsBase).findRedPacketDetailReply2()
fun Activity.findRedPacketDetailReply3() = (this as AndroidExtensionsBase).findRedPacketDetailReply3()
fun Activity.findLivingRedPacketClose() = (this as AndroidExtensionsBase).findLivingRedPacketClose()// 关闭
/**
 * Returns a RelativeLayout, not a ConstraintLayout, matching the shared private overload.
 */
fun Activity.findLivingRedPacketDetailCl() = (this as AndroidExtensionsBase).findLivingRedPacketDetailCl()
fun Activity.findLivingRedPacketLuckBgCl() = (this as AndroidExtensionsBase).findLivingRedPacketLuckBgCl()
fun Activity.findLivingRedPacketOpenBgCl() = (this as AndroidExtensionsBase).findLivingRedPacketOpenBgCl()
/**
 * Forwards to a lookup of the SimpleDraweeView with id living_red_packet_user_head.
 */
fun Activity.findLivingRedPacketUserHead() = (this as AndroidExtensionsBase).findLivingRedPacketUserHead()
fun Activity.findLivingRedPacketUserName() = (this as AndroidExtensionsBase).findLivingRedPacketUserName()
fun Activity.findLivingRedPacketTopIv() = (this as AndroidExtensionsBase).findLivingRedPacketTopIv()
/**
 * Forwards to a lookup of the DanmakuView with id danmuku, using the same private overload as the
 * Fragment version.
 */
fun Activity.findDanmuku() = (this as AndroidExtensionsBase).findDanmuku()// 弹幕
fun Activity.findDialogRedPacketParent() = (this as AndroidExtensionsBase).findDialogRedPacketParent()
/**
 * Forwards to a lookup of the ConstraintLayout with id dialog_red_packet_guys_luck_cl. Like every
 * function here, it resolves to the private AndroidExtensionsBase overload only because of the
 * cast.
 */
fun Activity.findDialogRedPacketGuysLuckCl() = (this as AndroidExtensionsBase).findDialogRedPacketGuysLuckCl()
