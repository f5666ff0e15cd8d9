/*
 * Drives the profile tab for an MVP view: the open* methods check login where needed and then
 * start a screen, a scheme or an event, while the load* and check* methods ask MeModelImpl or a
 * shared helper for data and push the result to the view or to TextViews the caller passes in.
 * Login-gated actions send logged-out users to redirectToLogin and stop there; openFeedback,
 * openSettings, openScanQRCode and a few others have no such check. Most callbacks reach the view
 * through view?., so results that arrive after detach clears it are dropped. bbsCount is shared
 * state: loadBbsCount fills it, and loadLuntanNum and loadReplyNum add its fields to their own
 * server counts, so their totals include forum counts only after a loadBbsCount success.
 */
package com.evdanix.lorlevia.me.presenter

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.evdanix.lorlevia.R
import com.evdanix.lorlevia.entity.LuntanNumEntity
import com.evdanix.lorlevia.me.BusinessCooperationWebViewActivity
import com.evdanix.lorlevia.me.FeedBackActivity
import com.evdanix.lorlevia.me.ScanQRCodeActivity
import com.evdanix.lorlevia.me.UserSettingActivity
import com.evdanix.lorlevia.me.bean.BBSCount
import com.evdanix.lorlevia.me.bean.PayDiscount
import com.evdanix.lorlevia.me.bean.RedPointIsShow
import com.evdanix.lorlevia.me.model.MeModelImpl
import com.evdanix.lorlevia.utils.HomeParamsUtils
import com.evdanix.lorlevia.utils.IntentUtils
import com.evdanix.lorlevia.utils.NormalWebViewActivity
import com.evdanix.lorlevia.utils.UmengTJHelper
import com.evdanix.duiaviphomepage.bean.UserVipInfoBean
import com.evdanix.duiaviphomepage.helper.VipHomePageHelper
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.module_frame.cyleria.ReplyMeBean
import com.evdanix.module_frame.integral.IntegralAExportHelper
import com.evdanix.module_frame.integral.IntegralSignStateListener
import com.evdanix.module_frame.offline.OfflineFrameHelper
import com.evdanix.posters.ui.PosterNoticeListActivity
import com.evdanix.recruit.api.DataCallBack
import com.evdanix.recruit.api.ReuseRecruitApi
import com.evdanix.tool_core.helper.AppContext
import com.evdanix.tool_core.helper.EventBusHelper
import com.evdanix.tool_core.helper.PermissionHelper
import com.evdanix.tool_core.helper.SchemeHelper
import com.evdanix.tool_core.helper.SharedPrefsHelper
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.net.BaseModel
import com.evdanix.tool_core.net.MVPModelCallbacks
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.utils.ImageUrlUtils
import com.evdanix.zxing.zxing.ZxingHelper
import mainevent.MeTabEvent
import duia.lorlevia.login.core.helper.LoginUserInfoHelper
import duia.lorlevia.login.ui.userinfo.view.UserInfoActivity
import duia.lorlevia.login.ui.wechat.WeChatRemindActivity
import app.facade.AppInfoHelper
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import contract.MeContract.MvpPresenter
import contract.MeContract.MvpView

/**
 * Takes the view at construction. It stays attached until detach sets the field to null.
 */
class MePresenter(iView: MvpView) : MvpPresenter {

    companion object {
        /**
         * Zero serves as the fallback count when a request fails or returns nothing. It is also
         * the first argument passed to fetchReplyMeList.
         */
        const val DEFAULT_VALUE: Int = 0
    }

    private var view: MvpView? = iView
    private var model: MeModelImpl? = MeModelImpl()
    /**
     * Holds the forum counts from the last successful loadBbsCount. loadBbsCount overwrites its
     * fields in place and never replaces the object. For example, 4 collected from fetchCollectNum
     * plus collectNum 2 here shows 6 in loadLuntanNum.
     */
    private var bbsCount: BBSCount? = BBSCount()
    fun onOfflineCache() {
        openOfflineCache()
    }

    /**
     * 打开离线缓存
     */
    private fun openOfflineCache() {
        //打开离线缓存
        UmengTJHelper.tjMeOfflineUmg()
        OfflineFrameHelper.startOfflineCache()
    }

    /**
     * 打开课程列表
     */
    fun openClassList() {
        UmengTJHelper.tjMeClassUmg()
        // Starts no activity and only posts a sticky event carrying 1, so a subscriber that
        // registers later still receives it.
        EventBusHelper.postSticky(MeTabEvent(1))
    }

    /**
     * 兑换列表
     */
    fun openExchangeList() {
        // This is the login gate shared by the gated actions: a logged-out user goes to the login
        // scheme and the rest of the method does not run.
        if (!UserInfoHelper.isLogin2()) {
            redirectToLogin()
            return
        }
        IntegralAExportHelper.getInstance().jumpToMyExchangeList()
    }

    /**
     * 打开优惠券列表
     */
    fun openCouponList() {
        if (!UserInfoHelper.isLogin2()) {
            redirectToLogin()
            return
        }
        IntentUtils.jumpToCouponList(AppContext.getApplication())
    }

    /**
     * 打开积分中心
     */
    fun openIntegralCenterDefault() {
        if (!UserInfoHelper.isLogin2()) {
            redirectToLogin()
            return
        }
        IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(false)
    }

    /**
     * 打开我的消息
     */
    fun openMessageList() {
        if (!UserInfoHelper.isLogin2()) {
            redirectToLogin()
            return
        }
        //消息
        UmengTJHelper.tjMeMessageUmg()
        TormeVelFrameHelper.jumpMyNewsActivity()
    }

    /**
     * 打开积分中心
     * @param flag 标识打开的样式："0" 为样式一，其他为样式二
     */
    fun openIntegralCenter(flag:String){
        if (!UserInfoHelper.isLogin2()) {
            redirectToLogin()
            return
        }
        // Only the exact string "0" passes true. Any other value, including an empty string,
        // passes false, which is what openIntegralCenterDefault always does.
        if (flag.equals("0")){//样式一
            IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(true)
        }else{//样式二
            IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(false)
        }
    }

    fun openPartner() {
        IntentUtils.jumpDuiaPartner(AppContext.getApplication())
    }

    /**
     * 打开公司详情页
     */
    fun openFirmDetail() {
        // Every start in this class goes through the application context, not an activity, so each
        // Intent built here sets FLAG_ACTIVITY_NEW_TASK, as Android requires for starts from a
        // non-activity context.
        val intent = Intent(AppContext.getApplication(), NormalWebViewActivity::class.java)
        intent.putExtra("url", IntentUtils.jumpToFirmDetail("396"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The URL comes from IntentUtils with a fixed id, and urlType travels alongside it as a
        // second string extra.
        intent.putExtra("urlType", "34")
        AppContext.getApplication().startActivity(intent)
    }

    /**
     * 跳转到推送公告
     */
    fun openPosterNotice() {
        UmengTJHelper.tjMeJpushUmg()
        val intent = Intent(AppContext.getApplication(), PosterNoticeListActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContext.getApplication().startActivity(intent)
    }

    /**
     * 打开意见反馈
     */
    fun openFeedback() {
        val intent = Intent(AppContext.getApplication(), FeedBackActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContext.getApplication().startActivity(intent)
    }

    /**
     * 订单列表
     */
    fun openOrderList() {
        if (!UserInfoHelper.isLogin2()) {
            redirectToLogin()
            return
        }

        //打开订单列表
        UmengTJHelper.tjMeOrderUmg()
        IntentUtils.jumpToOrderList(AppContext.getApplication())
    }

    fun openCollectList() {
        //跳转收藏
        if (!UserInfoHelper.isLogin2()) {
            redirectToLogin()
            return
        }
        //收藏
        UmengTJHelper.tjMeCollectUmg()
        // openCollectList, openTopicList and openReplyMe all build this same scheme intent, and
        // only the type extra differs: 3 here, 2 for topics, 1 for replies. The user id and ut 0
        // are sent identically in all three.
        val intent = SchemeHelper.createSchemeIntent(61557, null)
        intent.putExtra("type", 3)
        intent.putExtra("uid", UserInfoHelper.getUserId2())
        intent.putExtra("ut", 0)
        AppContext.getApplication().startActivity(intent)
    }

    /**
     * 跳转话题
     */
    fun openTopicList() {
        if (!UserInfoHelper.isLogin2()) {
            redirectToLogin()
            return
        }
        val intent = SchemeHelper.createSchemeIntent(61557, null)
        intent.putExtra("type", 2)
        intent.putExtra("uid", UserInfoHelper.getUserId2())
        intent.putExtra("ut", 0)
        AppContext.getApplication().startActivity(intent)
    }

    /**
     * 跳转设置
     */
    fun openSettings() {
        //跳转设置
        UmengTJHelper.tjMeSettingUmg()
        val context = AppContext.getApplication()
        val applicationContext = context.applicationContext
        val intent = Intent(applicationContext, UserSettingActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContext.getApplication().startActivity(intent)
    }

    /**
     * 获取用户信息
     */
    override fun getUserInfo() {
        // Passes whatever LoginUserInfoHelper currently holds straight to the view, with no
        // callback involved.
        view?.showUserInfo(LoginUserInfoHelper.getInstance().userInfo)

    }

    /**
     * 跳转到用户信息页面
     */
    fun openUserInfo() {
        // 跳转到个人信息页面
        if (!UserInfoHelper.isLogin2()) {
            redirectToLogin()
            return
        }
        //编辑资料
        UmengTJHelper.tjMeInfoUmg()
        val intent = Intent(AppContext.getApplication(), UserInfoActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContext.getApplication().startActivity(intent)
    }

    /**
     * 跳转到扫码页面
     */
    fun openScanQRCode() {
        val permission = Manifest.permission.CAMERA
        val granted = PackageManager.PERMISSION_GRANTED
        // With camera permission already granted, the scanner starts at once. Otherwise the same
        // prepare-then-start steps run from the permission callback after a grant, and a denial
        // only shows a toast. ZxingHelper.prepare always runs before ScanQRCodeActivity starts.
        if (ContextCompat.checkSelfPermission(AppContext.getApplication(), permission) == granted) {
            ZxingHelper.prepare(AppContext.getApplication())
            val intent = Intent(AppContext.getApplication(), ScanQRCodeActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppContext.getApplication().startActivity(intent)
        } else {
            PermissionHelper.requestPermissions(AppContext.getApplication(), object : PermissionHelper.PermissionCallback {
                override fun success() {
                    ZxingHelper.prepare(AppContext.getApplication())
                    val intent = Intent(AppContext.getApplication(), ScanQRCodeActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    AppContext.getApplication().startActivity(intent)
                }

                override fun fail(permissions: List<String>) {
                    ToastUtils2.showMessage("权限获取失败")
                }
            }, permission)
        }
    }

    /**
     * 打开会员中心
     */
    fun openVipCenter() {
        //会员中心
        if (!UserInfoHelper.isLogin2()) {
            redirectToLogin()
            return
        }

        // A rank above 0 opens the VIP page directly. Otherwise member info is fetched first, and
        // the view is refreshed once the request completes.
        if (StudyDataHelper.getRank(AppContext.getApplication()) > 0) {
            VipHomePageHelper.startVipHomePage(AppContext.getApplication())
        } else {
            // The loading state shown here is hidden by every callback path in loadMemberInfo.
            view?.showLoading()
            loadMemberInfo()
        }
    }

    /**
     * 打开余额页面
     */
    fun openUserBalance() {
        if (!UserInfoHelper.isLogin2()) {
            redirectToLogin()
            return
        }
        IntegralAExportHelper.getInstance().jumpToUserBalanceActivity()
    }

    /**
     * 跳转到微信提醒
     */
    fun openWeChatRemind() {
        if (!UserInfoHelper.isLogin2()) {
            redirectToLogin()
            return
        }

        val intent = Intent(AppContext.getApplication(), WeChatRemindActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContext.getApplication().startActivity(intent)
    }

    fun openMembership() {
        if (!UserInfoHelper.isLogin2()) {
            redirectToLogin()
            return
        }
        //打开简历
        var flag: String? = SharedPrefsHelper.getResumeProgress(AppContext.getApplication(), null)
        val isPreResume: Boolean
        val userId = UserInfoHelper.getUserId2().toInt()
        if (CommonUtils2.isNotBlank(flag)) {
            if (flag == "0") {
                isPreResume = SharedPrefsHelper.isFirstToCreateResume(AppContext.getApplication(), userId)
            } else {
                isPreResume = false
            }
        } else {
            isPreResume = SharedPrefsHelper.isFirstToCreateResume(AppContext.getApplication(), userId)
        }

        if (isPreResume) {
            SchemeHelper.startScheme(61588, null)
        } else {
            SchemeHelper.startScheme(61589, null)
        }
    }

    /**
     * 跳转到评论我
     */
    fun openReplyMe() {
        if (!UserInfoHelper.isLogin2()) {
            redirectToLogin()
            return
        }
        //评论我
        val intent = SchemeHelper.createSchemeIntent(61557, null)
        intent.putExtra("type", 1)
        intent.putExtra("uid", UserInfoHelper.getUserId2())
        intent.putExtra("ut", 0)
        AppContext.getApplication().startActivity(intent)
        UmengTJHelper.tjMeReplyUmg()
    }

    /**
     * 检查红点
     */
    fun checkRedPoint() {
        // Only a non-null result updates the view. The red point shows when either qaNum or saNum
        // is positive; for example, qaNum 0 and saNum 3 shows it, and 0 and 0 hides it. Errors and
        // exceptions leave the view untouched.
        model?.fetchPostsRedPoint(UserInfoHelper.getUserId2().toInt(), object : MVPModelCallbacks<RedPointIsShow.PostsBean> {

            override fun onError(e: Throwable) {

            }

            override fun onSuccess(bean: RedPointIsShow.PostsBean?) {
                if (bean != null) {
                    view?.showPostsRedPoint(bean.qaNum > 0 || bean.saNum > 0)
                }
            }

            override fun onException(baseModel: BaseModel<*>?) {

            }
        })
    }

    /**
     * The size of the returned reply list becomes the offset for loadReplyNum. An empty or null
     * list, an error or an exception passes 0 instead, so the second request runs on every
     * outcome. For example, 5 items with a server count of "7" and bbsCount.replyNum 2 shows 14.
     */
    fun loadReplyCount(textView: TextView?, collect: Long, topic: Int) {
        model?.fetchReplyMeList(DEFAULT_VALUE.toLong(), collect, 1000, topic, object : MVPModelCallbacks<MutableList<ReplyMeBean>> {
            override fun onSuccess(replyMeBeans: MutableList<ReplyMeBean>?) {
                if (replyMeBeans != null && replyMeBeans.size > 0) {
                    loadReplyNum(textView, replyMeBeans.size)
                } else {
                    loadReplyNum(textView, DEFAULT_VALUE)
                }
            }

            override fun onError(e: Throwable) {
                loadReplyNum(textView, DEFAULT_VALUE)
            }

            override fun onException(baseModel: BaseModel<*>?) {
                loadReplyNum(textView, DEFAULT_VALUE)
            }

        })
    }

    /**
     * Each displayed number is the server value plus the matching bbsCount field. A null result,
     * an error or an exception shows only the bbsCount value. For example, topicNum 5 from the
     * server plus bbsCount.topicNum 1 shows 6. Every path returns early once detach has cleared
     * the view.
     */
    fun loadLuntanNum(tv_me_collectnum: TextView, tv_me_topnum: TextView) {
        model?.fetchCollectNum(UserInfoHelper.getUserId2().toInt(), object : MVPModelCallbacks<LuntanNumEntity?> {
            override fun onSuccess(luntanNumEntity: LuntanNumEntity?) {
                if (view == null) return
                try {
                    if (luntanNumEntity != null) {
                        tv_me_collectnum.text = "" + (luntanNumEntity.collectNum + bbsCount!!.collectNum)
                        tv_me_topnum.text = "" + (luntanNumEntity.topicNum + bbsCount!!.topicNum)
                    } else {
                        tv_me_collectnum.text = "" + (DEFAULT_VALUE + bbsCount!!.collectNum)
                        tv_me_topnum.text = "" + (DEFAULT_VALUE + bbsCount!!.topicNum)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(e: Throwable) {
                if (view == null) return
                tv_me_collectnum.text = "" + (DEFAULT_VALUE + bbsCount!!.collectNum)
                tv_me_topnum.text = "" + (DEFAULT_VALUE + bbsCount!!.topicNum)
            }

            override fun onException(baseModel: BaseModel<*>?) {
                if (view == null) return
                tv_me_collectnum.text = "" + (DEFAULT_VALUE + bbsCount!!.collectNum)
                tv_me_topnum.text = "" + (DEFAULT_VALUE + bbsCount!!.topicNum)
            }
        })

    }

    /**
     * 加载「是否显示红点」状态
     */
    fun loadRedPoint() {
        // Sends the logged-in user id with 1 and hands the result, which may be null, straight to
        // the view. Errors and exceptions do nothing.
        model?.fetchRedPointShow(LoginUserInfoHelper.getInstance().userId, 1, object : MVPModelCallbacks<RedPointIsShow?> {
            override fun onError(e: Throwable) {

            }

            override fun onSuccess(redPointIsShow: RedPointIsShow?) {
                view?.showOrderRedPoint(redPointIsShow)
            }

            override fun onException(baseModel: BaseModel<*>?) {

            }

        })
    }

    /**
     * 加载会员等级
     */
    fun loadMemberInfo() {
        // Failures refresh the view the same way as success, and every outcome hides the loading
        // state shown by openVipCenter, so it does not remain.
        HomeParamsUtils.getMemberInfo(object : MVPModelCallbacks<UserVipInfoBean?> {
            override fun onError(e: Throwable?) {
                view?.hideLoading()
                view?.showVipLevel()
                view?.refreshVipInfo()
            }

            override fun onSuccess(userVipInfoBean: UserVipInfoBean?) {
                view?.hideLoading()
                view?.showVipLevel()
                view?.refreshVipInfo()
            }

            override fun onException(baseModel: BaseModel<*>?) {
                view?.hideLoading()
                view?.showVipLevel()
                view?.refreshVipInfo()
            }
        })
    }

    override fun loadHasRecruit() {
        // A successful flag is forwarded as is, while an error or exception shows false.
        model?.fetchFlag(UserInfoHelper.getUserId2().toInt(), object : MVPModelCallbacks<Boolean> {
            override fun onSuccess(b1: Boolean?) {
                if (view != null) view?.showHasRecruit(b1!!)
            }

            override fun onError(e: Throwable) {
                view?.showHasRecruit(false)
            }

            override fun onException(baseModel: BaseModel<*>?) {
                view?.showHasRecruit(false)
            }

        })
    }

    /**
     * The text is the parsed server count plus bbsCount.replyNum plus offset. For example, "7"
     * with replyNum 2 and offset 3 shows 12. A null or empty string, an error or an exception
     * drops the server part. A non-numeric string is caught and leaves the text as it was.
     */
    fun loadReplyNum(textView: TextView?, offset: Int) {
        model?.fetchMyReplyCount(UserInfoHelper.getUserId2().toInt(), object : MVPModelCallbacks<String?> {

            override fun onError(e: Throwable) {
                if (textView != null) {
                    textView.text = "" + (bbsCount!!.replyNum + offset)
                }
            }

            override fun onException(baseModel: BaseModel<*>?) {
                if (textView != null) {
                    textView.text = "" + (bbsCount!!.replyNum + offset)
                }
            }

            override fun onSuccess(s: String?) {
                try {
                    if (s != null && !TextUtils.isEmpty(s)) {
                        var replyNum = Integer.parseInt(s)
                        textView!!.text = "" + (replyNum + bbsCount!!.replyNum + offset)
                    } else {
                        textView!!.text = "" + (bbsCount!!.replyNum + offset)
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun loadSignInfo(layoutInflater: LayoutInflater) {
        // Only the signInfo callback reaches the view, and it passes signDayNum and distince. Sign
        // errors and exceptions are ignored, so the view keeps its previous sign state.
        IntegralAExportHelper.getInstance().signInfo(object : IntegralSignStateListener {
            override fun signErroOrException(type: IntegralSignStateListener.StateInfo, info: String) {

            }

            override fun signInfo(index: Int, signDayNum: Int, distince: Int, todayLevel: Int) {
                view?.showSignState(signDayNum, distince)
            }

        }, layoutInflater)
    }

    fun loadResumeProgress() {
        // Any success tells the view to show resume progress without reading the response object
        // here. The no-network and no-data callbacks do nothing.
        ReuseRecruitApi.getResumeProgress(object : DataCallBack<Any> {
            override fun successCallBack(o: Any?, requestStatus: Int, flag: Boolean) {
                view?.showResumeProgress()
            }

            override fun noNetCallBack(requestStatus: Int, flag: Boolean) {

            }

            override fun noDataCallBack(requestStatus: Int, flag: Boolean) {

            }
        })
    }

    fun loadBbsCount(userId: Long, fromUserId: Int) {
        // Copies the three counts into the shared bbsCount one field at a time, then asks the view
        // to refresh. An error or exception still triggers the refresh but keeps the previous
        // counts, so readers of bbsCount see the last successful values.
        model?.fetchBBSCount(userId, fromUserId, object : MVPModelCallbacks<BBSCount> {

            override fun onError(e: Throwable) {
                view?.refreshPostCounts()
            }

            override fun onException(baseModel: BaseModel<*>?) {
                view?.refreshPostCounts()
            }

            override fun onSuccess(bbsCount1: BBSCount?) {
                if (bbsCount1 != null && bbsCount != null) {
                    bbsCount!!.collectNum = bbsCount1.collectNum
                    bbsCount!!.replyNum = bbsCount1.replyNum
                    bbsCount!!.topicNum = bbsCount1.topicNum
                }
                view?.refreshPostCounts()
            }

        })
    }

    fun loadPayDiscount() {
        model?.fetchPayDiscount(object : MVPModelCallbacks<PayDiscount?> {


            override fun onError(e: Throwable?) {

            }

            override fun onException(baseModel: BaseModel<*>?) {


            }

            // notUsedAmount is converted with toInt before display. A null result or a failed call
            // leaves the coupon count as it was.
            override fun onSuccess(discount: PayDiscount?) {
                if (discount != null) {
                    view?.showCouponNum(discount.notUsedAmount.toInt())
                }
            }

        })
    }

    fun loadUnreadCount() {
        // The view receives true only for a non-zero count. An error or exception reports false,
        // the same as a count of zero.
        model?.fetchCount(UserInfoHelper.getUserId2().toInt(), object : MVPModelCallbacks<Int> {
            private fun handleUnreadCount(count: Int) {
                view?.showUnreadCount(count != 0)
            }

            override fun onError(e: Throwable) {
                view?.showUnreadCount(false)
            }

            override fun onException(baseModel: BaseModel<*>?) {
                view?.showUnreadCount(false)
            }

            override fun onSuccess(o1: Int?) {
                handleUnreadCount((o1 as Number).toInt())
            }

        })
    }

    fun loadCollectNum(textView: TextView?) {
        // Requests a string for this user id and 3, then shows it parsed as an integer, so "012"
        // shows 12. A null result shows 0, and a non-numeric string is caught and leaves the text
        // unchanged.
        model?.fetchStringById(UserInfoHelper.getUserId2().toInt(), 3, object : MVPModelCallbacks<String> {
            override fun onError(e: Throwable) {
                textView?.text = DEFAULT_VALUE.toString()
            }

            override fun onSuccess(s: String?) {
                try {
                    if (s != null) {
                        textView!!.setText("" + s.toInt())
                    } else {
                        textView!!.setText("" + DEFAULT_VALUE)
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
            }

            override fun onException(baseModel: BaseModel<*>?) {
                textView?.setText("" + DEFAULT_VALUE)
            }

        })
    }

    fun redirectToLogin() {
        // Every gated action on this screen sends this same fixed bundle with login scheme 61591,
        // whatever action triggered it.
        val bundle = Bundle()
        bundle.putString("type", "lorlevia")
        bundle.putString("task", "finish")
        bundle.putString("scene", "my_index")
        bundle.putString("position", "r_wdzcwz_myregister")
        SchemeHelper.startScheme(61591, bundle)
    }

    fun detach() {
        // Releases the model and clears the view, so callbacks that go through view?. or check
        // view for null stop updating the screen afterwards.
        model?.release()
        view = null
    }

    fun loadVipLevelIcon(level: Int, view: ImageView) {
        // Levels 1 to 6 choose a bundled drawable as the Glide placeholder shown while the study
        // title image loads. Any other level, including 0 or 7, leaves the placeholder argument at
        // 0.
        var studyPhase = 0
        when (level) {
            1 -> studyPhase = R.drawable.app_me_vip_one_level
            2 -> studyPhase = R.drawable.app_me_vip_two_level
            3 -> studyPhase = R.drawable.app_me_vip_three_level
            4 -> studyPhase = R.drawable.app_me_vip_four_level
            5 -> studyPhase = R.drawable.app_me_vip_five_level
            6 -> studyPhase = R.drawable.app_me_vip_six_level
        }
        Glide.with(AppContext.getApplication())
                .load(ImageUrlUtils.encodeUrl(StudyDataHelper.getStudyTitle(AppContext.getApplication())))
                .placeholder(studyPhase)
                .into(view)

    }

    // 关注数每次随机增加 30~59
    fun increaseFollowNum() {
        // The random increment comes from Math.random() * 30, which truncates to 0..29, plus 30.
        // With no stored value the base is 291051, so the first call stores a value from 291081 to
        // 291110, and each later call adds to the stored total.
        var guanzhuDefaultNumber = 291051
        var everyday = (Math.random() * 30).toInt()
        val count = everyday + 30
        val followNum = AppContext.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).getInt("guanzhunum", guanzhuDefaultNumber) + count
        // commit writes synchronously, so the new total is saved before the method returns.
        AppContext.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("guanzhunum", followNum).commit()

    }

    fun openBusinessCooperation() {
        // 按运行环境选择合作页地址
        var url: String
        // Two specific environment codes each pick their own page address. Every other value,
        // including unknown ones, falls through to the last branch.
        val environment = AppInfoHelper.getEnvironment2()
        if (environment == 193010) {
            url = "https://list.rd.company.example/cooperate"
        } else if (environment == 127474) {
            url = "https://list.test.company.example/cooperate"
        } else {
            url = "https://list.company.example/cooperate"
        }
        // Besides the chosen URL, the screen receives a fixed title string. Like the other starts
        // here, it uses the new-task flag because it starts from the application context.
        var intent = Intent(AppContext.getApplication(), BusinessCooperationWebViewActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("title", "商务合作")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppContext.getApplication().startActivity(intent)
    }
}
