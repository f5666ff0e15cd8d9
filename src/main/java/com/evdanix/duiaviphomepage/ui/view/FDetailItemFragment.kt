/*
 * Shows one privilege card whose layout depends on the privilege type. initDataBeforeView reads
 * the fragment arguments, gets a PrivilegeViewModel and subscribes five observers. initView then
 * builds one DetailItemView subclass from privilegeInfo.privilegeType, binds it and adds its view
 * to ll_fdetail_item. The shared state is currentItemView: every LiveData observer and EventBus
 * handler type-checks or casts it to push results into the card. Because initView dereferences
 * privilegeInfo and viewModel with !!, it depends on initDataBeforeView having already filled
 * them; onDestroy undoes both the EventBus registration and the observers.
 */
package com.evdanix.duiaviphomepage.ui.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.FGetInfo
import com.evdanix.duiaviphomepage.bean.PrivilegeInfos
import com.evdanix.duiaviphomepage.ui.viewmodel.PrivilegeViewModel
import com.evdanix.duiaviphomepage.view.detailitem.DetailItemView
import com.evdanix.duiaviphomepage.view.detailitem.PrivilegeDetailItem
import com.evdanix.duiaviphomepage.view.detailitem.PrivilegeDetailItemView
import com.evdanix.duiaviphomepage.view.detailitem.PrivilegeItemView
import com.evdanix.duiaviphomepage.view.detailitem.VipFlagItemView
import com.evdanix.duiaviphomepage.view.detailitem.VipIntegralItem
import com.evdanix.duiaviphomepage.view.detailitem.VipPrivilegeItem
import com.evdanix.duiaviphomepage.view.detailitem.VipServiceItem
import com.evdanix.duiaviphomepage.view.detailitem.VipServiceItemView
import com.evdanix.tool_core.base.DFragment
import com.evdanix.tool_core.helper.EventBusHelper
import com.evdanix.tool_core.helper.ToastUtils2
import kotlinx.android.synthetic.main.vip_fragment_fdetailitem.*
import app.state.CodeEvent
import app.state.PagingState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 子项父布局
 */
class FDetailItemFragment: DFragment() {

    /**
     * Root view of the card chosen in initView; each branch assigns it, and the last step of
     * initView adds it to ll_fdetail_item.
     */
    var itemView: View? = null
    /**
     * 有无特权
     */
    private var havePriv = false
    /**
     *  特权列表序号位置
     */
    var index = 0
    /**
     * 特权构造实体类
     */
    var privilegeInfo: PrivilegeInfos? = null
    /**
     * Vip资格过期时间
     */
    var expireTime: Long = 0
    /**
     * 冻结状态
     */
    var freezeStatus = "0"
    /**
     * The card built in initView; observers and event handlers check or cast it to a concrete type
     * before calling into it.
     */
    var currentItemView: DetailItemView? = null
    /**
     * Read from the "level" argument and passed to the card as its source value, position,
     * sourceType, integral value or source code, depending on the type.
     */
    var level = 0
    var viewModel : PrivilegeViewModel ?= null

    /**
     * Handles activateInfo: on state 0 it refreshes a PrivilegeDetailItemView and opens its get
     * dialog, on -1 it toasts stateInfo, and any other state is ignored.
     */
    var hbAndswObserver = object : Observer<FGetInfo>{
        override fun onChanged(info: FGetInfo) {
            val state = info.state
            if (state == 0L) {
                val infos = info.p
                // p is indexed with this fragment's list position, so p must hold more than index
                // entries; other card types ignore this result.
                if (infos != null && currentItemView != null && currentItemView is PrivilegeDetailItemView) {
                    (currentItemView as PrivilegeDetailItemView).updateIfSameType(infos[index])
                    (currentItemView as PrivilegeDetailItemView).showGetDialog(info)
                }
            } else if (state == -1L) {
                ToastUtils2.showShortFormat(info.stateInfo)
            }
        }
    }

    /**
     * Handles upgradeInfo by treating the current card as a VipPrivilegeItem, which only type 4
     * creates.
     */
    var premitionObserver = object : Observer<FGetInfo>{
        override fun onChanged(info: FGetInfo) {
            val state = info.state
            if (state == 0L) {
                val infos = info.p
                infos?.let { Info ->
                    val itemView = currentItemView as VipPrivilegeItem
                    itemView.updateInfo(Info[index])
                    // resInfo is parsed with toLong, so it must be a numeric string; for example,
                    // "3" is passed on as 3L.
                    itemView.onPurchaseSuccess(info.resInfo.toLong())
                }
            } else if (state == -1L) {
                ToastUtils2.showShortFormat(info.stateInfo)
            }
        }
    }

    /**
     * viewModel observer积分
     */
    var integObserver = object : Observer<FGetInfo>{
        // Handles payInfo for the integral card (type 7); on state -1 it only shows the stateInfo
        // toast.
        override fun onChanged(info: FGetInfo) {
            val state = info.state
            if (state == 0L) {
                val infos = info.p
                infos?.let { Info ->
                    val itemView = currentItemView as VipIntegralItem
                    itemView.updateInfo(Info[index])
                    // Inside this branch state is 0, so claimPrivilege always receives 0 here.
                    itemView.claimPrivilege(info.state.toInt())
                }
            } else if (state == -1L) {
                ToastUtils2.showShortFormat(info.stateInfo)
            }
        }
    }


    /**
     * viewModel observer：按当前子项类型刷新
     */
    var advancedServiceObserver = object : Observer<FGetInfo>{
        // Handles renewInfo. A PrivilegeItemView treats resInfo "1" as failure and shows a toast;
        // otherwise it refreshes and opens the get dialog. Any other card is treated as a
        // VipServiceItemView.
        override fun onChanged(info: FGetInfo) {
            if (currentItemView is PrivilegeItemView) {
                if (info.resInfo == "1") {
                   ToastUtils2.showShortFormat("操作失败，请稍后再试")
                } else {
                    info.p?.let {
                        (currentItemView as PrivilegeItemView).updateInfo(it[index])
                        (currentItemView as PrivilegeItemView).showGetPrivilegeDialog()
                    }
                }
            } else {
                // The refresh is skipped when p is null, but showDialogForType still runs and
                // parses resInfo as an Int, for example "2" gives 2.
                info.p?.let {
                    (currentItemView as VipServiceItemView).updateInfo(it[index])
                }
                (currentItemView as VipServiceItemView).showDialogForType(info.resInfo.toInt())
            }
        }

    }

    /**
     * viewModel observer：sku名称
     */
    var stringObserver = object : Observer<String>{
        // Passes the SKU name on only when the card is a VipPrivilegeItem; for other cards the
        // value is dropped.
        override fun onChanged(skuName: String?) {
            if (currentItemView is VipPrivilegeItem) {
                (currentItemView as VipPrivilegeItem).showSkuName(skuName!!)
            }
        }
    }

    override fun initDataBeforeView() {
        EventBusHelper.registerIfNotRegistered(this)
        arguments?.let {
            index = it.getInt("index")
            havePriv = it.getBoolean("havePriv")
            // The "privilegeInfo" argument is cast directly to PrivilegeInfos, so the caller must
            // supply it as that Serializable.
            val serializable = it.getSerializable("privilegeInfo") as PrivilegeInfos
            privilegeInfo = serializable
            expireTime = it.getLong("expireTime")
            // Falls back to "0" when the "freezeStatus" key is absent.
            freezeStatus = it.getString("freezeStatus","0")
            level = it.getInt("level")
        }

        // ViewModelProviders.of(this) scopes the view model to this fragment, so each card page
        // gets its own instance.
        viewModel  = ViewModelProviders.of(this).get(PrivilegeViewModel::class.java)
        // Observing with the fragment as LifecycleOwner means callbacks arrive only while it is at
        // least started.
        viewModel?.activateInfo?.observe(this,hbAndswObserver)
        viewModel?.upgradeInfo?.observe(this, premitionObserver)
        viewModel?.payInfo?.observe(this,integObserver)
        viewModel?.renewInfo?.observe(this,advancedServiceObserver)
        viewModel?.skuName?.observe(this,stringObserver)

    }

    /**
     * This layout must contain ll_fdetail_item, the container that every branch of initView styles
     * and fills.
     */
    override fun getCreateViewLayoutId() = R.layout.vip_fragment_fdetailitem

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // initView needs the privilegeInfo argument; without it this line throws.
        val info = privilegeInfo!!
        // 根据特权类型创建对应的子项视图
        when (info.privilegeType) {
            // Types 1 and 5 both use PrivilegeItemView and differ only in background; type 1 binds
            // before setSourceValue, while type 5 does the reverse.
            1 -> {
                ll_fdetail_item.setBackgroundResource(R.drawable.vip_tq_card_jldz)
                val itemView = PrivilegeItemView()
                currentItemView = itemView
                itemView.bind(info, havePriv, viewModel!!,fragmentManager!!)
                itemView.setSourceValue(level)
                this.itemView = itemView.getView()
            }
            2 , 3 -> {
                // Types 2 and 3 currently map to the same background drawable.
                when (info.privilegeType) {
                    2 -> ll_fdetail_item.setBackgroundResource(R.drawable.vip_tq_card_hb)
                    3 -> ll_fdetail_item.setBackgroundResource(R.drawable.vip_tq_card_hb)
                }
                val itemView = PrivilegeDetailItemView()
                currentItemView = itemView
                itemView.bind(info, havePriv, viewModel!!,fragmentManager!!)
                itemView.setPosition(level)
                this.itemView = itemView.getView()
                // initViews runs after bind and getView, so it sees the bound info.
                itemView.initViews()
            }
            4 -> {
                ll_fdetail_item.setBackgroundResource(R.drawable.vip_tq_card_vip)
                val itemView = VipPrivilegeItem()
                currentItemView = itemView
                itemView.bind(info, havePriv, viewModel!!, fragmentManager!!)
                itemView.expireTime = expireTime
                // The expiry time and level are set after bind; the freeze status is passed as the
                // raw string argument.
                itemView.sourceType = level
                itemView.setFreezeStatus(freezeStatus)
                this.itemView = itemView.getView()
            }
            5 -> {
                ll_fdetail_item.setBackgroundResource(R.drawable.vip_tq_card_jytj)
                val itemView = PrivilegeItemView()
                currentItemView = itemView
                itemView.setSourceValue(level)
                itemView.bind(info, havePriv, viewModel!!,fragmentManager!!)
                this.itemView = itemView.getView()
            }
            6 -> {
                // customerServiceType 0 selects the VipServiceItem card; any other value selects
                // the VipServiceItemView card.
                if (info.customerServiceType == 0) {
                    ll_fdetail_item.setBackgroundResource(R.drawable.vip_tq_card_vipkf)
                    val itemView = VipServiceItem()
                    currentItemView =itemView
                    itemView.bind(info, havePriv, viewModel!!, fragmentManager!!)
                    itemView.expireTime = expireTime
                    itemView.setFreezeStatusText(freezeStatus)
                    this.itemView = itemView.getView()
                } else {
                    ll_fdetail_item.setBackgroundResource(R.drawable.vip_tq_card_gjkf)
                    val itemView = VipServiceItemView()
                    currentItemView =itemView
                    itemView.bind(info, havePriv, viewModel!!, fragmentManager!!)
                    itemView.setSourceCode(level)
                    itemView.expireTime = expireTime
                    itemView.parseFreezeStatus(freezeStatus)
                    this.itemView = itemView.getView()
                }
            }
            //积分
            7 -> {
                ll_fdetail_item.setBackgroundResource(R.drawable.vip_tq_card_jf)
                val itemView = VipIntegralItem()
                currentItemView = itemView
                // From type 7 onward, getView is taken before bind, unlike types 1 to 6.
                this.itemView = itemView.getView()
                itemView.setIntegralValue(level)
                itemView.bind(info, havePriv, viewModel!!,fragmentManager!!)
                itemView.bindViews()
            }
            8 -> {
                ll_fdetail_item.setBackgroundResource(R.drawable.vip_tq_card_bs)
                val itemView = VipFlagItemView()
                currentItemView = itemView
                this.itemView = itemView.getView()
                itemView.bind(info, havePriv, viewModel!!,fragmentManager!!)
                // render runs after bind, so it draws the bound info.
                itemView.render()
            }
            9, 10, 11, 12, 13 -> {
                ll_fdetail_item.setBackgroundResource(R.drawable.vip_tq_card_xtb)
                // Type 10 overrides the background set on the line above; types 9, 11, 12 and 13
                // keep it.
                if (info.privilegeType == 10)
                    ll_fdetail_item.setBackgroundResource(R.drawable.vip_tq_card_gkk)
                val itemView = PrivilegeDetailItem()
                currentItemView = itemView
                this.itemView = itemView.getView()
                itemView.bind(info, havePriv, viewModel!!,fragmentManager!!)
                itemView.initViews()

            }
        }
        // Adds whichever view the matched branch stored in itemView.
        ll_fdetail_item.addView(itemView)
    }

    /**
     * The remaining lifecycle hooks from DFragment have no work to do for this card.
     */
    override fun initDataAfterView() {
    }

    override fun findView(view: View?, savedInstanceState: Bundle?) {
    }

    override fun initListener() {
    }

    override fun onClick(v: View?) {
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Unregisters from EventBus and removes each observer added in initDataBeforeView, using the
     * same observer instances.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        viewModel?.activateInfo?.removeObserver(hbAndswObserver)
        viewModel?.upgradeInfo?.removeObserver(premitionObserver)
        viewModel?.payInfo?.removeObserver(integObserver)
        viewModel?.renewInfo?.removeObserver(advancedServiceObserver)
        viewModel?.skuName?.removeObserver(stringObserver)
    }

    /**
     * Runs on the main thread. Code 100001 marks a PrivilegeItemView as called, 100002 marks a
     * VipServiceItemView's butler as called, and 100003 shows the planner state. Each acts only
     * when the card has that type, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCall(event : CodeEvent) {
        when(event.code) {
             100001-> {
                if (currentItemView is PrivilegeItemView) {
                    (currentItemView as PrivilegeItemView).markCalled(event.data)
                }
            }
            100002 -> {
                if (currentItemView is VipServiceItemView) {
                    (currentItemView as VipServiceItemView).markButlerCalled()
                }
            }

             100003->{
                if (currentItemView is PrivilegeItemView)
                    (currentItemView as PrivilegeItemView).showPlannerState(event.data)
            }
        }
    }
    /**
     * Without a threadMode, greenrobot EventBus uses POSTING, so this runs on the thread that
     * posted the event.
     */
    @Subscribe
    fun onEventSku(event : PagingState) {
        // Forwards the query, total and current page to the SKU selection, but only for a
        // VipPrivilegeItem card.
        if (currentItemView is VipPrivilegeItem)
            (currentItemView as VipPrivilegeItem).setSelectedSku(event.query,event.total,event.currentPage)
    }
}
