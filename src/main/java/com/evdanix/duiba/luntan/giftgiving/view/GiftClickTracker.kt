/*
 * Shows a bottom-sheet dialog where the user spends points on a gift for the item identified by
 * sourceId. On construction it starts two requests through GiftGivingModule: one loads the gift
 * list into a ViewPager, the other loads the user's point balance into a text view. Every
 * request's Disposable goes into one CompositeDisposable, which the dismiss listener disposes. The
 * confirm button checks the network, the balance and the shared selectedGoods before it sends the
 * reward request. On success it posts GiftGivingSuccessEvent and closes the dialog, and
 * selectedGoods is shared through the companion object with the gift item adapter.
 */
package com.evdanix.duiba.luntan.giftgiving.view

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.HttpServer
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.duiabang_core.baseui.BaseActivityCallback
import com.evdanix.duiba.duiabang_core.utils.SearchBarUtils
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.giftgiving.entity.GiftGivingSuccessEvent
import com.evdanix.duiba.luntan.giftgiving.entity.GoodsDetail
import com.evdanix.duiba.luntan.giftgiving.entity.UserIntegral
import com.evdanix.duiba.luntan.giftgiving.module.TopicDetailModuleImp
import com.evdanix.duiba.luntan.giftgiving.module.GiftGivingModule
import com.evdanix.library.duia_utils.ToastUtil
import com.evdanix.library.duia_utils.NetworkUtils2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tencent.mars.xlog.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class GiftClickTracker(mCoxtext: Context,val sourceId:Long,var cancelOnTouchOutside: Boolean = true,var onDismissCallback: (() -> Unit)? = null) : BottomSheetDialog(mCoxtext), DialogInterface.OnDismissListener  {
    companion object {
         /**
          * Sentinel for a balance that has not loaded or failed to load; the confirm button treats
          * any integral at or below it as an unknown balance.
          */
         const val  INVALID_VALUE = -1
        /**
         * Gift currently chosen, kept in the companion so GiftRecyclerViewAdapter can compare item
         * ids against it; because it is static it outlives a single dialog, which is why dismiss
         * resets it to null.
         */
        var selectedGoods:GoodsDetail? = null
    }
    /**
     * Holds the subscriptions of the list, balance and reward requests; after it is disposed on
     * dismiss, RxJava disposes anything added to it immediately.
     */
    var disposables = CompositeDisposable()
    val model: GiftGivingModule = TopicDetailModuleImp()

    /**
     * Stays INVALID_VALUE until getUserIntegral succeeds with a non-null body, so tapping confirm
     * before that only shows the retry toast.
     */
    var integral:Int = INVALID_VALUE//用户积分
    init {
        setCanceledOnTouchOutside(cancelOnTouchOutside)
        setContentView(R.layout.lt_dialog_gift_giving)
        // Registered as the dialog's dismiss listener: it clears the shared selection, cancels
        // pending requests so no request callback runs after the dialog closes, then notifies the
        // caller.
        setOnDismissListener(object:DialogInterface.OnDismissListener{
            override fun onDismiss(di: DialogInterface?) {
                selectedGoods = null
                disposables.dispose()
                onDismissCallback?.invoke()
            }
        })
        findViewById<IconFontTextView>(R.id.lt_dialog_gift_giving_close_itv)!!.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        bindConfirmButton()

        // Loads the whole gift list without paging; on failure the toast tells no network apart
        // from a failed request, and the dialog closes because nothing can be chosen.
        model.getGoodsList(UserHelper.USERID,1,0L, HttpServer.NO_PAGING_IS_REQUIRED_SIZE,object: OnHttpResponseListenner2<List<GoodsDetail>>{
            override fun onFailure(bean: List<GoodsDetail>?, e: Throwable) {
                context.apply {
                    ToastUtil.showToast(this,getString(if(NetworkUtils2.isNetworkAvailable(this)) R.string.lt_gift_giving_no_can_giving else R.string.net_error))
                }
                dismiss()
            }

            override fun onSuccsess(bean: List<GoodsDetail>?) {
                findViewById<ViewPager>(R.id.lt_dialog_gift_giving_vp)!!.adapter = GiftPagerAdapter(context,bean?.toMutableList())
            }

            override fun onSubscribe(disposable: Disposable) {
                disposables.add(disposable)
            }

        })
        model.getUserIntegral(UserHelper.USERID,object: OnHttpResponseListenner2<UserIntegral>{
            override fun onFailure(bean: UserIntegral?, e: Throwable) {
                // Shows -1 instead of a blank field, while integral itself stays INVALID_VALUE, so
                // confirm stays blocked.
                findViewById<TextView>(R.id.lt_dialog_gift_giving_integral_tv)!!.text = "${INVALID_VALUE}"
            }

            override fun onSuccsess(bean: UserIntegral?) {
                // A null body leaves integral at INVALID_VALUE, so the label keeps its layout
                // text.
                bean?.let {
                    integral = it.money
                    findViewById<TextView>(R.id.lt_dialog_gift_giving_integral_tv)!!.text = "$integral"
                }

            }

            override fun onSubscribe(disposable: Disposable) {
                disposables.add(disposable)
            }

        })

    }

    /**
     * 绑定确认按钮
     */
    private fun bindConfirmButton() {
        // The throttled click ignores rapid repeat taps; this method runs again after a failed
        // reward so the button can be used once more.
        SearchBarUtils.setThrottleClick(findViewById<TextView>(R.id.lt_dialog_gift_giving_bt_tv), object : BaseActivityCallback {
            override fun click(view: View) {
                if (NetworkUtils2.isNetworkAvailable(context)) {
                    // The checks run in order: unknown balance, zero balance, no selection, then
                    // whether the balance covers the price. Example: with integral 50, a gift
                    // costing 30 is submitted and a gift costing 80 falls through to the else
                    // branch.
                    when {
                        integral <= INVALID_VALUE -> {
                            Log.e("GiftGivingBottomSheetDialog"," click lt_dialog_gift_giving_bt_tv ,用户积分为：$integral")
                            ToastUtil.showToastResId(context, R.string.lt_gift_giving_get_integral_failure_please_wait_retry)
                        }

                        integral == 0 -> {
                            Log.e("GiftGivingBottomSheetDialog"," click lt_dialog_gift_giving_bt_tv ,用户积分为：0")
                            ToastUtil.showToastResId(context, R.string.lt_gift_giving_not_enough_integral)
                        }

                        selectedGoods == null -> {
                            Log.e("GiftGivingBottomSheetDialog"," click lt_dialog_gift_giving_bt_tv ,用户积分为：$integral , 当前未选中商品(礼物)")
                            ToastUtil.showToastResId(context, R.string.lt_gift_giving_please_select)
                        }

                        integral >= selectedGoods!!.money -> {//打赏（提交）
                            model.rewardsTopic(UserHelper.USERID,sourceId, selectedGoods?.id ?: 0L,object: OnHttpResponseListenner2<Int>{
                                override fun onFailure(bean: Int?, e: Throwable) {
                                    ToastUtil.showToastResId(context,R.string.lt_gift_giving_failure)
                                    // Binds the throttled listener again so the user can retry the
                                    // reward.
                                    bindConfirmButton()
                                }
                                override fun onSuccsess(bean: Int?) {
                                    EventBus.getDefault().post(GiftGivingSuccessEvent())
                                    ToastUtil.showToastResId(context,R.string.lt_gift_giving_success)
                                    // Removes the click listener so no second reward can be sent
                                    // while the dialog closes.
                                    findViewById<TextView>(R.id.lt_dialog_gift_giving_bt_tv)!!.setOnClickListener (null )
                                    Log.e("GiftGivingBottomSheetDialog"," 打赏成功 ")
                                    dismiss()
                                }

                                override fun onSubscribe(disposable: Disposable) {
                                    disposables.add(disposable)
                                }

                            })
                        }

                        else -> {
                            Log.e("GiftGivingBottomSheetDialog"," click lt_dialog_gift_giving_bt_tv ,用户积分为：$integral , 选中商品(礼物)所需${selectedGoods!!.money}积分，所以不能购买")
                            ToastUtil.showToastResId(context, R.string.lt_gift_giving_not_enough_integral)
                        }
                    }

                } else {
                    ToastUtil.showToastResId(context,R.string.net_error)
                }
            }
        })
    }

    override fun onDismiss(dialog: DialogInterface?) {
        onDismissCallback?.invoke()
    }

}
