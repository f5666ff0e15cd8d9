/*
 * A web view screen with a fixed title that turns the right-hand icon into a share button. A tap
 * shows a loading dialog, requests share content for id 82 from ReuseCoreApi and, on success with
 * a usable link, shares to WeChat through ShareUtils. Every other outcome hides the loader and
 * shows the same toast. The loading dialog is created once and reused, and dismissing it disposes
 * whatever subscription was last handed to onShareSubscribe. dealWithJs ignores every message.
 */
package com.evdanix.lorlevia.me

import android.view.View
import com.alibaba.fastjson.JSONObject
import com.evdanix.lorlevia.R
import com.evdanix.lorlevia.api.ReuseCoreApi
import com.evdanix.library.share.ShareBuilder
import com.evdanix.library.share.ShareUtils
import com.evdanix.tool_core.entity.ShareContentEntity
import com.evdanix.tool_core.helper.BindingClickHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.BaseObserver
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.view.ProgressDialog
import com.evdanix.tool_core.waplogin.BaseWebViewActivity
import cn.sharesdk.wechat.friends.Wechat
import listener.HomeSectionListener
import io.reactivex.disposables.Disposable

class BusinessCooperationWebViewActivity : BaseWebViewActivity(), HomeSectionListener {

    /**
     * This is null until the first showShareLoading call and then kept for later clicks.
     */
    private var shareLoadingDialog: ProgressDialog? = null

    /**
     * This holds at most one subscription: a new one disposes the previous one, and dismissing the
     * loader disposes it and sets it to null.
     */
    private var shareDisposable: Disposable? = null

    override fun dealWithJs(type: Int, jsonObject: JSONObject?) {

    }

    override fun initDataAfterView() {
        super.initDataAfterView()
        // getRightIv may return null, so each call uses a safe call, and no click is bound without
        // the icon.
        getRightIv()?.visibility = View.VISIBLE
        getRightIv()?.setImageResource(R.drawable.v535_ic_home_share)
        getRightIv()?.let {
            BindingClickHelper.bindClicks(it) { view ->
                showShareLoading()
                ReuseCoreApi.getShareContent(82, object : BaseObserver<ShareContentEntity?>() {
                    override fun onSuccess(t: ShareContentEntity?) {
                        // Every callback hides the loader first, so it never stays up after a
                        // response or error.
                        hideShareLoading()
                        t?.let {
                            // Only userOriLink equal to 0 uses txLink. For example, userOriLink 1
                            // with a non-empty txLink still gives an empty link and the toast
                            // below.
                            var txLink = if (it.userOriLink == 0) {
                                it.txLink
                            } else {
                                ""
                            }
                            val txContent = it.txContent
                            val txTitle = it.txTitle
                            val txUrl = it.txUrl
                            // A null, empty or whitespace-only link skips sharing and shows the
                            // toast.
                            if (CommonUtils2.isNotBlank(txLink)) {
                                ShareUtils.shareWithBuilder(
                                    this@BusinessCooperationWebViewActivity,
                                    ShareBuilder()
                                        .setContentText(txContent)
                                        .setTitle(txTitle)
                                        .setShareUrl(txLink)
                                        .setImgUrl(txUrl)
                                        .setPlatName(Wechat.NAME)
                                        .setLauncherResId(R.drawable.v3_0_ic_share_launcher)
                                )
                            } else {
                                ToastUtils2.showMessage("暂不支持分享")
                            }
                        } ?: let {
                            ToastUtils2.showMessage("暂不支持分享")
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideShareLoading()
                        ToastUtils2.showMessage("暂不支持分享")
                    }

                    override fun onException(baseModel: BaseModel<*>?) {
                        hideShareLoading()
                        ToastUtils2.showMessage("暂不支持分享")
                    }

                })
            }
        }
    }

    override fun back(current_url: String?): Boolean {
        return true
    }

    override fun webViewClient(url: String?): Boolean {
        return true
    }

    /**
     * Both the page title and the intent title are ignored, and the title is always the same fixed
     * string.
     */
    override fun setTitle(h5Title: String?, intentTitle: String?): String {
        return "商务合作"
    }

    override fun onShareSubscribe(d: Disposable?) {
        // The previous request is disposed before the new one is stored, so only the latest share
        // request stays live.
        shareDisposable?.dispose()
        shareDisposable = d
    }

    override fun showShareLoading() {
        if (shareLoadingDialog == null) {
            shareLoadingDialog = ProgressDialog().apply {
                // The dialog is dismissible, so a user closing it cancels the pending share
                // request through this listener.
                setDismissListener {
                    shareDisposable?.dispose()
                    shareDisposable = null
                }
                setDismissible(true)
                setLoadingText("加载中...")
            }
        }
        shareLoadingDialog?.show(supportFragmentManager, null)
    }

    override fun hideShareLoading() {
        shareLoadingDialog?.dismiss()
    }
}
