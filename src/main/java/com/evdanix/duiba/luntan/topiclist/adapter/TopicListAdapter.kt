/*
 * Binds forum topic rows of several kinds into a multi-type RecyclerView list, picking each row's
 * layout from the entity's item type and filling in user info, counts, praise buttons, ads and
 * image grids. convert is the single entry point: it fills the parts shared by all rows, then
 * branches on the top-three entity, then on TopicSpecial versus TopicGeneral, and finally on the
 * view type. The isMine flag is set in init from the hosting view's list mode and the user ids.
 * When it is set, rows show a cancel-collect button whose dialog removes the row and then sends
 * the request. Praise taps go through ZanClickListener, whose callbacks update the entity, redraw
 * the count and bind a fresh listener, and whose disposables are handed to the hosting view. The
 * nested image grid of a row view is built on its first bind and only gets new data on later
 * binds.
 */
package com.evdanix.duiba.luntan.topiclist.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.evdanix.duiabang.webivew.promotion.PromotionWebviewActivity
import com.evdanix.duiba.base_core.click.OnItemClickListenerNoDouble
import com.evdanix.duiba.base_core.divider.SpacesGridLayoutManagerItemDecoration
import com.evdanix.duiba.base_core.divider.SpacesItemDecoration
import com.evdanix.duiba.base_core.global.config.ApiEnvHelper
import com.evdanix.duiba.base_core.global.config.AppTypeHelper
import com.evdanix.duiba.base_core.global.config.ApplicationHelper
import com.evdanix.duiba.base_core.global.config.SkuHelper
import com.evdanix.duiba.base_core.global.config.UserHelper
import com.evdanix.duiba.base_core.http.ApiObserver
import com.evdanix.duiba.base_core.http.BaseModle
import com.evdanix.duiba.base_core.http.HttpUrlUtils
import com.evdanix.duiba.base_core.http.OnHttpResponseListenner2
import com.evdanix.duiba.base_core.http.ResponseCode
import com.evdanix.duiba.duiabang_core.utils.TimeUtil
import com.evdanix.duiba.duiabang_core.ShowBigImage.ShowImageArrayActivity
import com.evdanix.duiba.duiabang_core.baseui.BaseActivityCallback
import com.evdanix.duiba.duiabang_core.bean.TextbookAreaInfo
import com.evdanix.duiba.duiabang_core.utils.SearchBarUtils
import com.evdanix.duiba.duiabang_core.view.ActionSheetBuilder
import com.evdanix.duiba.duiabang_core.view.IconFontTextView
import com.evdanix.duiba.luntan.R
import com.evdanix.duiba.luntan.LoginJumpHelper
import com.evdanix.duiba.luntan.formatDate
import com.evdanix.duiba.luntan.topicdetail.entity.PraiseTopicResInfo
import com.evdanix.duiba.luntan.topicdetail.module.TopicDetailActivityModuleImpl
import com.evdanix.duiba.luntan.topicdetail.module.TopicDetailApi
import com.evdanix.duiba.luntan.topicdetail.view.TopicDetailActivity
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneral
import com.evdanix.duiba.luntan.topiclist.entity.TopicGeneralTop3
import com.evdanix.duiba.luntan.topiclist.entity.TopicPublic
import com.evdanix.duiba.luntan.topiclist.entity.TopicSpecial
import com.evdanix.duiba.luntan.topiclist.module.TopicListModuleImpl
import com.evdanix.duiba.luntan.topiclist.ui.activity.OtherPersionPageActivity
import com.evdanix.duiba.luntan.topiclist.ui.activity.WebActivity
import com.evdanix.duiba.luntan.topiclist.view.TopicListView
import com.evdanix.duiba.luntan.util.CountFormatter
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.library.duia_utils.ToastUtil
import com.evdanix.library.duia_utils.DensityUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import duia.lorlevia.login.core.helper.LoginUserInfoHelper
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import pay.freelogin.WapJumpUtils

/**
 * 各种话题列表的适配器
 */
class TopicListAdapter(
        val iForumListRVView: TopicListView, datas: List<MultiItemEntity>, val mChildrenViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool())
    : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(datas) {
    // 屏幕宽度，用于计算广告图尺寸
    private var screenWidth: Int = 0

    /** 话题详情接口  */
    val topicModule: TopicDetailApi = TopicDetailActivityModuleImpl()

    /**
     * True when the list shows the current user's own items; in that case rows show a
     * cancel-collect button instead of the digest text.
     */
    private var isMine = false

    // 电台时长格式化
    val timeUtil = TimeUtil()

    /**
     * Used only by the textbook-area lookup behind type 5 ads.
     */
    var topicListModule: TopicListModuleImpl? = TopicListModuleImpl()

    /**
     * Each layout is registered against the negative type constants, so an entity's item type must
     * be one of these values for its row to inflate.
     */
    init {
        addItemType(TYPE_ACTIVITY, R.layout.lt_item_topic_list_huodong)
        addItemType(TYPE_CONSULT, R.layout.lt_item_topic_list_zixun)
        addItemType(TYPE_DIANTAI, R.layout.lt_item_topic_list_diantai)
        addItemType(TYPE_OTHER, R.layout.lt_item_topic_list_other)
        addItemType(TYPE_TOP3, R.layout.lt_topic_list_she_qu_home_page_top3)
        // 在个人页面的列表中，判断是否是当前用户自己的列表
        if (iForumListRVView.useWhere == TopicListView.USE_WHERE_MY_COLLECT
                || iForumListRVView.useWhere == TopicListView.USE_WHERE_MY_QIU_ZHU
                || iForumListRVView.useWhere == TopicListView.USE_WHERE_MY_TOPIC
                || iForumListRVView.useWhere == TopicListView.USE_WHERE_MY_REPLY) {
            // The list counts as the user's own when the viewed person's uid is 0 or equals the
            // logged-in USERID. For example, if both ids are 1234, isMine becomes true.
            isMine = UserHelper.POST_PERSON_UID.toInt() == 0 || UserHelper.POST_PERSON_UID.toInt() == UserHelper.USERID.toInt()
        }
    }

    // 点赞点击监听
    inner class ZanClickListener(private val topicPublic: TopicPublic, private val context: Context, private val layout: LinearLayout?, private val numTv: TextView?, private val icon: IconFontTextView?) : BaseActivityCallback {

        /**
         * Re-praising is refused locally from the entity's praise state, without any network
         * request.
         */
        override fun click(view: View) {
            if (topicPublic.isPraise_2()) {
                ToastUtil.showToastResId(context, R.string.lt_list_click_zan_already_zan)
            } else {
                if (!NetworkUtils2.isNetworkAvailable(context)) {
                    ToastUtil.showToastResId(context, R.string.net_error)
                    return
                }
                // Detaching the listener blocks repeat taps while the request is in flight. Each
                // callback below calls bindZanClick again, on success and on failure, so the
                // button becomes live again.
                layout?.setOnClickListener(null)
                // Special topics are praised through the topic endpoint and all other entities
                // through the reply endpoint, each with its own callback class.
                if (topicPublic is TopicSpecial) {
                    topicModule.praiseTopic(UserHelper.USERID.toLong(), topicPublic.id, null, ZanPraiseTopicCallback())
                } else {
                    topicModule.praiseReply(UserHelper.USERID.toLong(), topicPublic.id, null, ZanPraiseGeneralCallback())
                }
            }
        }

        /**
         * 特殊话题点赞回调
         */
        private inner class ZanPraiseTopicCallback : OnHttpResponseListenner2<PraiseTopicResInfo> {

            /**
             * Marks the entity as praised and takes the server's upNum when a body is returned, so
             * a recycled row rebinds to the same state. It then shows the new count and the
             * praised colour on the views captured at click time.
             */
            override fun onSuccsess(info: PraiseTopicResInfo?) {
                topicPublic.isPraise = TopicPublic.ALREADY_PRAISE
                if (info != null) {
                    topicPublic.upNum = info.upNum
                }

                ToastUtil.showToastResId(context, R.string.lt_list_click_zan_success)
                bindZanClick(context, layout, numTv, icon, topicPublic)
                // 增加点赞数量的显示
                numTv?.text = CountFormatter().formatCount(topicPublic.upNum)
                numTv?.setTextColor(mContext.resources?.getColor(R.color.bang_color5) ?: R.color.bang_color8)
                icon?.setTextColor(mContext.resources?.getColor(R.color.bang_color5) ?: R.color.bang_color8)
            }

            /**
             * The entity is left unchanged on failure; only the click listener is restored.
             */
            override fun onFailure(info: PraiseTopicResInfo?, throwable: Throwable) {
                ToastUtil.showToastResId(context, R.string.lt_list_click_zan_fail)
                bindZanClick(context, layout, numTv, icon, topicPublic)
            }

            /**
             * Handing the disposable to the hosting view lets the view own the request's lifetime.
             */
            override fun onSubscribe(disposable: Disposable) {
                iForumListRVView.disposables.add(disposable)
            }
        }

        /**
         * 普通话题点赞回调
         */
        private inner class ZanPraiseGeneralCallback : OnHttpResponseListenner2<PraiseTopicResInfo> {

            /**
             * Same steps as the special-topic success callback, applied to a reply praise.
             */
            override fun onSuccsess(info: PraiseTopicResInfo?) {
                topicPublic.isPraise = TopicPublic.ALREADY_PRAISE
                if (info != null) {
                    topicPublic.upNum = info.upNum
                }
                ToastUtil.showToastResId(context, R.string.lt_list_click_zan_success)
                bindZanClick(context, layout, numTv, icon, topicPublic)
                // 增加点赞数量的显示
                numTv?.text = CountFormatter().formatCount(topicPublic.upNum)
                numTv?.setTextColor(mContext.resources?.getColor(R.color.bang_color5) ?: R.color.bang_color8)
                icon?.setTextColor(mContext.resources?.getColor(R.color.bang_color5) ?: R.color.bang_color8)
            }

            /**
             * The entity is left unchanged on failure; only the click listener is restored.
             */
            override fun onFailure(info: PraiseTopicResInfo?, throwable: Throwable) {
                ToastUtil.showToastResId(context, R.string.lt_list_click_zan_fail)
                bindZanClick(context, layout, numTv, icon, topicPublic)
            }

            /**
             * Handing the disposable to the hosting view lets the view own the request's lifetime.
             */
            override fun onSubscribe(disposable: Disposable) {
                iForumListRVView.disposables.add(disposable)
            }
        }
    }

    /**
     * "点赞" 按钮点击的设置
     * @param context
     * @param layout
     * @param numTv
     * @param icon
     * @param topicPublic
     */
    private fun bindZanClick(context: Context, layout: LinearLayout?, numTv: TextView?, icon: IconFontTextView?, topicPublic: TopicPublic) {
        // Each call wraps a new ZanClickListener that captures the current entity and views. This
        // is why convert rebinds it on every bind, and why the callbacks rebind it after a
        // request.
        SearchBarUtils.setThrottleClick(layout, ZanClickListener(topicPublic, context, layout, numTv, icon))
    }

    /**
     * Builds a request that opens a page of the configured mini program at miniPath. If WeChat is
     * not installed, a toast is shown and nothing is sent.
     */
    private fun launchMiniProgram(context: Context, miniPath: String) {   //跳转到小程序需要调用的方法
        val msgApi: IWXAPI = WXAPIFactory.createWXAPI(context, context.getString(R.string.diff_ali_wechat_appid))
        if (!msgApi.isWXAppInstalled) {
            Toast.makeText(context, "下载微信后可跳转", Toast.LENGTH_SHORT).show()
            return
        }
        val req = WXLaunchMiniProgram.Req()
        req.userName = context.getString(R.string.mini_program_appid) // 小程序原始id
        req.path = miniPath // 小程序页面路径
        // Only the release API environment opens the released mini program; any other value opens
        // the preview build.
        if ("release" == ApiEnvHelper.API_ENV)
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 正式版，默认
        else
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW //预发布版
        msgApi.sendReq(req)
    }

    /**
     * 是否是当前用户自己的列表
     */
    fun setIsMine(isMine: Boolean) {
        // Overrides the value computed in init; it takes effect from the next bind of each row.
        this.isMine = isMine
    }

    fun isMine(): Boolean {
        return isMine
    }



    /**
     * flag chooses the request: true sends followTopic for a special topic, false sends
     * deleteReply for a general one. The row is removed locally before the request, which is sent
     * without callbacks, so a failed request does not restore the row.
     */
    private fun showCancelCollectDialog(view: TopicListView,
                                        position: Int,
                                        id: Long,
                                        flag: Boolean) {
        // The sheet has a single item, so the index passed to onClick is not checked.
        ActionSheetBuilder(view.context2)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("取消收藏", ActionSheetBuilder.ActionSheetColor.Blue,
                        object : ActionSheetBuilder.ActionSheetClickListener {
                            override fun onClick(i: Int) {
                                // With no network, nothing is removed and only a toast is shown.
                                if (!NetworkUtils2.isNetworkAvailable(mContext)) {
                                    ToastUtil.showToast(mContext, mContext.getString(R.string.net_error))
                                    return
                                }
                                remove(position)
                                val data = this@TopicListAdapter.data
                                // An empty list after removal is reported to the view through
                                // onUnknownError, most likely so it can show its empty state.
                                if (data == null || data.size == 0) {
                                    view.onUnknownError(Throwable("data is null after removeing."))
                                }
                                val detailModule = TopicDetailActivityModuleImpl()
                                if (flag) {
                                    detailModule.followTopic(UserHelper.USERID.toLong(), id, null, null)
                                } else {
                                    detailModule.deleteReply(UserHelper.USERID.toLong(), id, null, null)
                                }
                            }
                        })
                .show()
    }

    /**
     * Runs for every row bind, including rebinds of recycled views. Every branch must therefore
     * set or reset each view it touches, or the state of a previous item stays visible.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        // Attaches the base adapter's row click handlers to this holder.
        bindViewClickListener(helper)
        Log.d("TopicListAdapter", "convert  = " + helper.adapterPosition)

        // The screen width is read once, on the first bind, and cached for sizing the ad image.
        if (screenWidth == 0) {
            screenWidth = DensityUtils.getScreenWidth(mContext)
        }

        // Every entity in the list must be a TopicPublic, or this cast throws.
        val topicPublic = item as TopicPublic
        val topicListModel = topicPublic.user
        // The VIP icon is shown only when the user has a level icon, and hidden otherwise. With a
        // null user the view keeps whatever state it had.
        if (topicListModel != null) {
            val sd_list_vipicon = helper.getView<SimpleDraweeView>(R.id.lt_item_topic_list_user_vip_sdv)
            if (!TextUtils.isEmpty(topicListModel.levelIcon)) {
                sd_list_vipicon?.visibility = View.VISIBLE
                sd_list_vipicon?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(topicListModel.levelIcon))
            } else {
                sd_list_vipicon?.visibility = View.GONE
            }
        }

        // Top-three rows use their own compact layout: title, first image, highlight badge, time
        // and reply count. They skip the user, praise and type-specific sections below.
        if (item is TopicGeneralTop3) {
            val topicTitleTV = helper.getView<TextView>(R.id.lt_item_topic_list_topic_title_tv)
            val topPicIV = helper.getView<SimpleDraweeView>(R.id.lt_item_topic_list_home_page_top3_sdv)
            val jiaJingTV = helper.getView<TextView>(R.id.lt_item_topic_list_home_page_top3_jia_jing_tv)
            val topicTime = helper.getView<TextView>(R.id.lt_item_topic_list_send_topic_data_tv)
            val replyNumTV = helper.getView<TextView>(R.id.lt_item_topic_list_home_page_top3_reply_num_tv)
            topicTitleTV?.text = topicPublic.title
            var imgUrl = ""
            // Only the first image is shown; without images a local placeholder drawable is used.
            if (topicPublic.imgs != null && topicPublic.imgs!!.size > 0) {
                imgUrl = topicPublic.imgs!![0]
            }
            if (TextUtils.isEmpty(imgUrl)) {
                topPicIV?.setActualImageResource(R.drawable.lt_topic_list_top3_no_img)
            } else {
                topPicIV?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(imgUrl))
            }
            // The highlight badge is shown only for highlighted entities.
            val isJinJing = item.isHightLight
            if (isJinJing) {
                jiaJingTV?.visibility = View.VISIBLE
            } else {
                jiaJingTV?.visibility = View.GONE
            }

            topicTime?.text = topicPublic.getDuiaTopicTime()

            replyNumTV?.text = CountFormatter().formatCount(topicPublic.replyNum)

        } else {
            // 话题列表用户部分的数据
            val iv_userHeaderImg = helper.getView<SimpleDraweeView>(R.id.lt_item_topic_list_header_img_sdv)
            // Views shared by the special and general layouts; any of them may be missing in a
            // layout, so they are used null-safely.
            val tv_userName = helper.getView<TextView>(R.id.lt_item_topic_list_user_name_tv)
            val iv_userEmblem = helper.getView<SimpleDraweeView>(R.id.lt_item_topic_list_user_emblem_sdv)
            val tv_digest = helper.getView<TextView>(R.id.lt_item_topic_list_user_right_tv)
            val topicTime = helper.getView<TextView>(R.id.lt_item_topic_list_send_topic_data_tv)
            // 话题列表中帖部分的数据
            val tv_topicTitle = helper.getView<TextView>(R.id.lt_item_topic_list_topic_title_tv)
            val tv_topicContent = helper.getView<TextView>(R.id.lt_item_topic_list_topic_content_tv)
            // 话题列表底部数据
            val ll_common = helper.getView<LinearLayout>(R.id.lt_item_topic_list_common_layout)

            // The avatar URL is passed through the completion helper even when the user or URL is
            // null.
            val imgUrl = topicPublic.user?.picUrl
            iv_userHeaderImg?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(imgUrl))
            // Tapping the body opens the topic detail screen. Logged-out users (USERID at or below
            // 0) are sent to login with a source tag instead.
            SearchBarUtils.setThrottleClick(ll_common, object : BaseActivityCallback {
                override fun click(view: View) {
                    if (UserHelper.USERID <= 0) {
                        val loginJumpHelper = LoginJumpHelper()
                        loginJumpHelper.toLogin(mContext, "r_plzc_bbsregister")
                        return
                    }
                    TopicDetailActivity.start(mContext, topicPublic.id, topicPublic.getTypeName(), TopicDetailActivity.FROM_TOPIC_LIST, topicPublic.getTopicCoverUrl())
                }
            })

            // Avatar taps open the poster's page only when user data is present.
            SearchBarUtils.setThrottleClick(iv_userHeaderImg, object : BaseActivityCallback {
                //跳转到他人主页面
                override fun click(view: View) {
                    val topicUserModel = topicPublic.user
                    if (topicUserModel != null) {
                        OtherPersionPageActivity.start(mContext, topicUserModel.id)
                    }
                }
            })

            // Falls back to the user id when the username is empty, and to "-1" when there is no
            // user at all.
            val name = if (TextUtils.isEmpty(topicPublic.user?.username)) (topicPublic.user?.id ?: -1L).toString() else (topicPublic.user?.username ?: "")
            tv_userName?.text = name
            iv_userEmblem?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(topicPublic.user?.medal))
            topicTime?.text = topicPublic.getDuiaTopicTime()

            tv_topicTitle?.text = topicPublic.title
            // Empty content hides the view and clears its text, so a recycled row does not keep
            // stale content.
            if (TextUtils.isEmpty(topicPublic.content)) {
                tv_topicContent?.visibility = View.GONE
                tv_topicContent?.text = ""
            } else {
                // 处理开始结束时间字段
                val startDateStr = topicPublic.beginDate?.let { it.formatDate("yyyy/MM/dd") }
                // Both dates use the yyyy/MM/dd pattern. A start date gives "start-end" followed
                // by three spaces and the content; a missing end date leaves "start-". Without a
                // start date, only the content is shown.
                val endDateStr = topicPublic.endDate?.let { it.formatDate("yyyy/MM/dd") }
                tv_topicContent?.visibility = View.VISIBLE
                if (startDateStr != null) {
                    tv_topicContent?.text = "$startDateStr-${endDateStr ?: ""}" + "   " + topicPublic.content
                } else {
                    tv_topicContent?.text = topicPublic.content

                }
            }

            // 阅读数量
            val topicReadNum = helper.getView<TextView>(R.id.lt_item_topic_list_read_num_tv)
            // Counts of 0 or less show a label string instead of a number; the comment count below
            // follows the same rule.
            if (topicPublic.viewNum > 0) {
                topicReadNum?.text = CountFormatter().formatCount(topicPublic.viewNum)
            } else {
                topicReadNum?.text = mContext.getString(R.string.lt_list_read_text)
            }
            // 评论数量
            val topicCommonNum = helper.getView<TextView>(R.id.lt_item_topic_list_common_num_tv)
            if (topicPublic.replyNum > 0) {
                topicCommonNum?.text = CountFormatter().formatCount(topicPublic.replyNum)
            } else {
                topicCommonNum?.text = mContext.getString(R.string.lt_list_comment_text)
            }


            // 分别处理
            if (item is TopicSpecial) {
                // The category label comes from a type-to-name map; a type missing from the map
                // gives a null text.
                val topicCategoryName = helper.getView<TextView>(R.id.lt_item_topic_list_public2_category_tv)
                topicCategoryName?.text = TopicSpecial.typeToNameMap[item.type]

                val topicBigPicture = helper.getView<SimpleDraweeView>(R.id.lt_item_topic_list_big_pic_sdv)
                topicBigPicture?.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(topicPublic.getTopicCoverUrl()))
                // In the user's own lists the digest view becomes a cancel-collect button at 18sp
                // that passes true, so the dialog sends followTopic. Otherwise the text and
                // listener are cleared at 12sp, so recycled rows drop the button.
                if (isMine) {
                    tv_digest?.text = mContext.getString(R.string.lt_cancel_collect_bt)
                    tv_digest?.textSize = 18f
                    tv_digest?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            // The adapter position is read at tap time, not bind time, so it still
                            // matches the row after earlier rows have been removed.
                            showCancelCollectDialog(iForumListRVView, helper.adapterPosition, topicPublic.id, true)
                        }
                    })
                } else {
                    tv_digest?.text = ""
                    tv_digest?.textSize = 12f
                    tv_digest?.setOnClickListener(null)
                }
            } else {
                // Outside the user's own lists, only the help type shows a label: solved when an
                // accepted reply id is above 0, unsolved otherwise. All other general types show
                // empty text.
                if (!isMine) {
                    val topic = item as TopicGeneral
                    tv_digest?.textSize = 12f
                    if (topic.type == TopicGeneral.TOPIC_TYPE_QIU_ZHU) {
                        tv_digest?.text = mContext.getString(if (topic.acceptReplyId > 0) R.string.lt_list_already_fix else R.string.lt_list_un_fix)
                    } else {
                        tv_digest?.text = ""
                    }
                } else {
                    // Same cancel-collect button as for special topics, but passing false, so the
                    // dialog sends deleteReply.
                    tv_digest?.textSize = 18f
                    tv_digest?.text = mContext.getString(R.string.lt_cancel_collect_bt)
                    tv_digest?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            showCancelCollectDialog(iForumListRVView, helper.adapterPosition, topicPublic.id, false)
                        }
                    })
                }
            }
            // 点赞
            if (helper.itemViewType == TYPE_OTHER || helper.itemViewType == TYPE_DIANTAI || helper.itemViewType == TYPE_CONSULT) {
                // 点赞按钮图标
                val zanLayout = helper.getView<LinearLayout>(R.id.lt_item_topic_list_zan_layout)
                // Praise controls exist only in the other, radio and consult layouts; activity
                // rows have none.
                val zanNum = helper.getView<TextView>(R.id.lt_item_topic_list_zan_num_tv)
                val ll_zan_ictv = helper.getView<IconFontTextView>(R.id.lt_item_topic_list_zan_ictv)

                val top = topicPublic
                // Rebinding on every bind replaces the listener a recycled view holds with one for
                // the current entity.
                bindZanClick(mContext, zanLayout, zanNum, ll_zan_ictv, topicPublic)
                // An upNum of 0 or less shows a label instead of a count.
                val upNum = if ((top.upNum > 0)) CountFormatter().formatCount(top.upNum) else mContext.getString(R.string.lt_list_click_zan_text)
                zanNum?.text = upNum

                // Praised rows use the highlight colour; unpraised rows get the normal colour
                // reset, which clears the colour of a recycled praised row.
                if (top.isPraise_2()) {
                    zanNum?.setTextColor(mContext.resources?.getColor(R.color.bang_color5) ?: R.color.bang_color8)
                    ll_zan_ictv?.setTextColor(mContext.resources?.getColor(R.color.bang_color5) ?: R.color.bang_color8)
                } else {
                    zanNum?.setTextColor(mContext.resources?.getColor(R.color.bang_color8) ?: R.color.bang_color8)
                    ll_zan_ictv?.setTextColor(mContext.resources?.getColor(R.color.bang_color8) ?: R.color.bang_color8)
                }
            }
            // Type-specific parts are chosen by the holder's view type. The view type must agree
            // with the entity class, since the activity and radio branches cast to TopicSpecial
            // and the other branch to TopicGeneral.
            when (helper.itemViewType) {
                TYPE_ACTIVITY // 活动话题列表
                -> {
                    // An activityStatus of 0 hides the visit area; any other status shows it.
                    val ll_showData = helper.getView<RelativeLayout>(R.id.ll_visit)
                    if ((item as TopicSpecial).activityStatus == 0) {
                        ll_showData.visibility = View.GONE
                    } else {
                        ll_showData.visibility = View.VISIBLE
                    }
                    val huodongNum = helper.getView<TextView>(R.id.lt_item_topic_list_huodong_join_num_tv)
                    val joinUserHeaderImgList = helper.getView<RecyclerView>(R.id.lt_item_topic_list_huodong_common_himg_rv)

                    // The join count is formatted like the other counters.
                    huodongNum?.text = CountFormatter().formatCount(item.actNum).toString()

                    // A horizontal list of participant avatars. A new layout manager and adapter
                    // are set on every bind.
                    joinUserHeaderImgList?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    // Decorations stay on a recycled RecyclerView, so the 5dp spacing is added
                    // only when none is present.
                    if (joinUserHeaderImgList!!.itemDecorationCount == 0) {
                        joinUserHeaderImgList.addItemDecoration(SpacesItemDecoration(DensityUtils.dip2px(mContext, 5f), 0))
                    }
                    // With no participant list the adapter is set to null, which clears old
                    // avatars, and the bind ends here.
                    val joinImgAdapter = item.usersList?.let { TopicHuoDongJoinHImgAdapter(it) }
                    joinUserHeaderImgList.adapter = joinImgAdapter
                    if (joinImgAdapter == null) {
                        return
                    }
                    joinImgAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                        override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                            // Each avatar item is a UsersListBean, and a tap opens that user's
                            // page.
                            val userInfo = joinImgAdapter.data[i] as TopicSpecial.UsersListBean
                            OtherPersionPageActivity.start(mContext, userInfo.id)
                        }
                    })
                }
                TYPE_DIANTAI // 电台话题列表
                -> {
                    // Radio rows show the audio duration, formatted through timeUtil, and the
                    // listen count.
                    val dianTopic = item as TopicSpecial
                    val time = helper.getView<TextView>(R.id.lt_item_topic_list_dianta_topic_time_tv)
                    val diantaiNum = helper.getView<TextView>(R.id.lt_item_topic_list_dianta_topic_lesson_num_tv)

                    // 时间
                    time?.text = dianTopic.getDianTaiFileSize(timeUtil)
                    // 收听量
                    diantaiNum?.text = CountFormatter().formatCount(dianTopic.listenNum)

                    // Taps on the picture area are sent to the adapter's child click listener, so
                    // the hosting view handles playback or navigation.
                    helper.addOnClickListener(R.id.lt_item_topic_list_dianta_pic_layout)
                }
                // Consult rows need nothing beyond the shared fields set above.
                TYPE_CONSULT // 咨询话题列表
                -> {
                }
                // Other rows may show an ad banner and an image grid of up to nine cells.
                TYPE_OTHER // 其它类型话题列表
                -> {
                    val topicImgList = helper.getView<RecyclerView>(R.id.lt_item_topic_list_topic_imgs_rv)
                    val topicGeneral = item as TopicGeneral

                    // The ad is sized to the full screen width at a 760:170 ratio with integer
                    // division. For example, a width of 1080 gives a height of 1080 * 170 / 760 =
                    // 241.
                    val domainUrlImg = helper.getView<SimpleDraweeView>(R.id.image)

                    //重新设置广告的大小
                    val lp = domainUrlImg.layoutParams
                    lp.width = screenWidth
                    lp.height = lp.width * 170 / 760
                    domainUrlImg.layoutParams = lp
                    // 在每一个item中显示广告
                    if (!TextUtils.isEmpty(topicGeneral.adImgUrl)
                            && !TextUtils.isEmpty(topicGeneral.adLink)) {
                        domainUrlImg.visibility = View.VISIBLE
                        // GIF URLs need a controller with auto-play for the animation to run;
                        // other images load through setImageURI.
                        if (topicGeneral.adImgUrl!!.endsWith(".gif")) {
                            var url = topicGeneral.adImgUrl
                            url = HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(url!!)
                            val controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(url)).setAutoPlayAnimations(true).build()
                            domainUrlImg.controller = controller
                        } else {
                            domainUrlImg.setImageURI(HttpUrlUtils.checkTuUrlIsCompleteAlsoCompletion(topicGeneral.adImgUrl))
                        }
                        // The analytics event name is the group id, then "guanggao", then the
                        // 1-based row index without headers. For example, layoutPosition 3 with
                        // one header gives suffix 3.
                        domainUrlImg.setOnClickListener(View.OnClickListener {
                            // 执行页面跳转的设置
                            MobclickAgent.onEvent(mContext, SkuHelper.GROUP_ID.toString() + "guanggao" + (helper.layoutPosition - headerLayoutCount + 1))
                            // adType selects the destination: 0 opens the link in WebActivity, 5
                            // looks up the textbook area, 6 opens a mini program, and 7 and 8 open
                            // the promotion page, with 8 requiring login first. Any other value
                            // treats adLink as a topic id.
                            if (topicGeneral.adType == 0) {
                                WebActivity.launch(mContext, topicGeneral.adLink!!)
                            } else if (topicGeneral.adType == 5) {
                                // The lookup uses the logged-in user id, the current SKU and the
                                // app type. Its disposable and failure are ignored, so a failed
                                // lookup does nothing visible.
                                topicListModule?.getTextbookAreaInfo(LoginUserInfoHelper.getInstance().userId.toLong(), SkuHelper.SKU_ID_CURRENT, AppTypeHelper.APP_TYPE, object : ApiObserver<BaseModle<TextbookAreaInfo>>(false) {
                                    override fun onComplete() {

                                    }

                                    override fun onSubscribe(p0: Disposable) {
                                    }

                                    override fun onSuccess(baseModule: BaseModle<TextbookAreaInfo>) {
                                        if (baseModule.state == ResponseCode.STATE_SUCCESS) {
                                            // A bookId of 0 with hasUserArea "0" means there is
                                            // nothing to open, so only a toast is shown.
                                            if (baseModule.resInfo != null && baseModule.resInfo?.bookId == 0 && baseModule.resInfo?.hasUserArea == "0") {
                                                Toast.makeText(mContext, "图书商品正在整理，敬请期待", Toast.LENGTH_SHORT).show()
                                            } else {
                                                // Logged-out users, or users without an area, go to
                                                // the book detail page. Otherwise the area screen is
                                                // started through an implicit action limited to this
                                                // app's package.
                                                if (!LoginUserInfoHelper.getInstance().isLogin || baseModule.resInfo?.hasUserArea == "0") {
                                                    WapJumpUtils.jumpToBookDetail(mContext, baseModule.resInfo?.bookId.toString(), "")
                                                } else {
                                                    MobclickAgent.onEvent(mContext, SkuHelper.GROUP_ID.toString() + "jiaocai")
                                                    val intent = Intent()
                                                    intent.action = "com.evdanix.area.ui.AreaActivity"
                                                    intent.setPackage(mContext.packageName)
                                                    mContext.startActivity(intent)
                                                }
                                            }
                                        }

                                    }

                                    override fun onFailure(modle: BaseModle<TextbookAreaInfo>?, e: Throwable) {

                                    }
                                })
                            }
                            //跳转到小程序
                            else if (topicGeneral.adType == 6) {
                                if (!LoginUserInfoHelper.getInstance().isLogin) {
                                    UserHelper.startDuiaLoginActivity(mContext, "ad", "ad")
                                } else {
                                    // The current USERID is appended to the ad link as a query
                                    // parameter. The link must therefore already contain a query,
                                    // since "&" is used as the joiner.
                                    val path = topicGeneral.adLink + "&userId=" + UserHelper.USERID
                                    launchMiniProgram(mContext, path)
                                }
                            } else if (topicGeneral.adType == 7) {
                                topicGeneral.adLink?.let { PromotionWebviewActivity.start(mContext, it) }
                            } else if (topicGeneral.adType == 8) {
                                if (!LoginUserInfoHelper.getInstance().isLogin) {
                                    UserHelper.startDuiaLoginActivity(mContext, "", "")
                                } else {
                                    topicGeneral.adLink?.let { PromotionWebviewActivity.start(mContext, it) }
                                }
                            } else {
                                // adLink must parse as a long topic id. A parse failure or a null
                                // link is caught and printed, and nothing opens.
                                try {
                                    TopicDetailActivity.startFromAd(mContext, java.lang.Long.parseLong(topicGeneral.adLink!!), topicGeneral.advertTypeName, topicGeneral.adImgUrl, topicGeneral.activityStatus)
                                } catch (e: Throwable) {
                                    e.printStackTrace()

                                }

                            }
                        })//end onclick
                    } else {
                        domainUrlImg.visibility = View.GONE
                    }

                    // 实际需要显示到界面中的多图的地址保存到imgPathList中
                    var imgPathList: MutableList<String>? = null
                    // With no images the grid is cleared and hidden, and the bind ends here.
                    // Because the adapter is set to null, the next bind with images builds the
                    // grid again.
                    if (topicGeneral.imgs == null || topicGeneral.imgs!!.size == 0) {
                        topicImgList?.adapter = null
                        topicImgList?.visibility = View.GONE
                        return
                    } else if (topicGeneral.imgs!!.size > 9) {
                        imgPathList = ArrayList(topicGeneral.imgs!!.subList(0, 8))
                    } else {
                        imgPathList = topicGeneral.imgs!!.toMutableList()
                    }

                    topicImgList?.visibility = View.VISIBLE
                    //如果没有设置adapter
                    if (topicImgList?.adapter == null) {
                        // Three columns. Detached children go back to the pool shared by all rows,
                        // so cell views are reused across rows.
                        val layoutManager = GridLayoutManager(ApplicationHelper.mAppContext, 3)
                        layoutManager.setRecycleChildrenOnDetach(true)
                        topicImgList?.layoutManager = layoutManager
                        topicImgList?.itemAnimator = DefaultItemAnimator()
                        topicImgList?.setNestedScrollingEnabled(false)
                        topicImgList?.setRecycledViewPool(mChildrenViewPool)
                        // Decorations persist across rebinds, so spacing is added only once.
                        if (topicImgList?.itemDecorationCount == 0) {
                            topicImgList?.addItemDecoration(SpacesGridLayoutManagerItemDecoration(TopicOtherImgListAdapter.spacing / 2, TopicOtherImgListAdapter.spacing))
                        }
                        val allImgAdapter = TopicOtherImgListAdapter(imgPathList)
                        topicImgList?.adapter = allImgAdapter

                        // Down and move events are not consumed, so the list can still scroll. On
                        // up, the event is consumed and forwarded as a click on the enclosing row
                        // at its current adapter position.
                        topicImgList?.setOnTouchListener(object : View.OnTouchListener {
                            var touchX: Float = 0.toFloat()

                            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                                when (event?.action) {
                                    MotionEvent.ACTION_DOWN -> {
                                        return false
                                    }
                                    MotionEvent.ACTION_MOVE -> {
                                        return false
                                    }
                                    MotionEvent.ACTION_UP -> {
                                        onItemClickListener.onItemClick(this@TopicListAdapter, helper.itemView, helper.adapterPosition)
                                        return true
                                    }
                                }
                                return false
                            }
                        })


                        // The wrapping listener class filters out double taps.
                        var listener: BaseQuickAdapter.OnItemClickListener = object : OnItemClickListenerNoDouble() {
                            override fun itemClickListenerNoDoubleClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                                val itemData = allImgAdapter.data[position]
                                // Tapping the placeholder cell acts like tapping the row. Any
                                // other cell opens the image viewer with the real images only.
                                if (itemData == TopicOtherImgListAdapter.placeholderImg) {
                                    onItemClickListener.onItemClick(this@TopicListAdapter, helper.itemView, helper.adapterPosition) //触发子条目的点击从而跳转页面
                                } else {
                                    val tipStringList = ArrayList<String>()
                                    tipStringList.addAll(allImgAdapter.data as ArrayList<String>)
                                    // The index shifts down by one only when a placeholder was
                                    // removed and the tap was past index 1. For example, with data
                                    // [a, placeholder, b], tapping b at 2 opens index 1 of [a, b].
                                    val isStartSkip = tipStringList.remove(TopicOtherImgListAdapter.placeholderImg)
                                    ShowImageArrayActivity.start(iForumListRVView.context2, tipStringList, if (isStartSkip && position > 1) position - 1 else position)
                                }
                            }
                        }

                        allImgAdapter.setOnItemClickListener(listener)
                    } else {
                        // Reuses the existing grid adapter; the cast assumes the adapter set
                        // above.
                        val adapter = topicImgList?.adapter as TopicOtherImgListAdapter
                        adapter.setNewData(imgPathList)
                    }
                }
            }
        }
    }

    /**
     * Item-type ids are negative, which keeps them apart from any non-negative type ids.
     */
    companion object {
        /**
         * Not registered in init; no layout is bound for it here.
         */
        val TYPE_HEADER = -100
        // 活动
        val TYPE_ACTIVITY = -1
        // 咨询
        val TYPE_CONSULT = -2
        // 电台
        val TYPE_DIANTAI = -3
        // 其它
        val TYPE_OTHER = -4

        /**
         * Row type for the compact top-three layout.
         */
        val TYPE_TOP3 = -5

        /**时间常量*/
        val ONE_MINUTE_MILLIS = (60 * 1000).toLong()
        /**
         * 60 * 60000 = 3,600,000 ms.
         */
        val ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS
        /**
         * 24 * 3,600,000 = 86,400,000 ms.
         */
        val ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS

        /**
         * 日期时间格式
         */
        val DATE_FORMAT = SimpleDateFormat("yyyy/MM/dd")
        /**
         * Pattern for hours, minutes and seconds.
         */
        var TIME_FORMAT = SimpleDateFormat("HH:mm:ss")
        /**
         * Pattern for minutes and seconds only.
         */
        var DURATION_FORMAT = SimpleDateFormat("mm:ss")
    }

}
