/*
 * Shows a two-level list of knowledge points for question bank module 21. It lets the user open a
 * point to practise, and offers to reset the module's records. createViewModel wires two LiveData
 * streams: top-level points reach listObserver, which builds or refills TestingPointsAdapter,
 * while child points reach childObserver, which either builds a row's child adapter or refreshes
 * child data depending on the shared level field. The adapter's onItemAttached callback sets
 * parentId, pointsListener and level, and onResume and both observers read them, so the order of
 * these callbacks decides which path a result takes. A describe popup is fetched after a non-empty
 * list and shown at most once per fragment.
 */
package com.evdanix.qbank.ui.points

import com.blankj.utilcode.util.SizeUtils as DensityUtils
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.facade.UserInfoHelper
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.points.TestingPointsAdapter
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.QbankLauncher
import com.evdanix.qbank.api.UserInfoHelper as QbankUserHelper
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.home.HomeDescribeEntity
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.listener.QbankHomeNotDataListener
import com.evdanix.qbank.listener.TestingPointsListener
import com.evdanix.qbank.ui.list.viewmodel.DescribeViewModel as QbankDescribeCommonViewModel
import com.evdanix.qbank.ui.points.viewmodel.TestingPointsViewModel as QbankTestingPointsViewModel
import com.evdanix.qbank.utils.DescribePopup
import com.evdanix.qbank.utils.QbankActions
import com.evdanix.qbank.utils.VipRedeemDialogHelper
import com.evdanix.qbank.view.ConfirmDialog
import com.jakewharton.rxbinding2.view.RxView
import java.util.ArrayList
import java.util.concurrent.TimeUnit

//知识点模式
class QbankTestingPointsFragmentNew : QbankBaseFragment() {

    /**
     * Reset icon; its clicks are throttled in initListener and open the reset confirmation.
     */
    lateinit var qbank_list_testing_points_reset: ImageView

    lateinit var qbankTestingPointsViewModel: QbankTestingPointsViewModel

    lateinit var qbankDescribeCommonViewModel: QbankDescribeCommonViewModel
    /**
     * Taken from the "flistener" argument; told noData whenever a top-level list comes back null
     * or empty.
     */
    var listener: QbankHomeNotDataListener? = null
    /**
     * Id of the row last reported by onItemAttached. 0 makes listObserver build a fresh adapter
     * instead of refilling the existing one, and onRetry and a reset result set it back to 0.
     */
    var parentId = 0L
    lateinit var twoRecyclerView: RecyclerView
    /**
     * The adapter's own listener, captured in onItemAttached so childObserver can hand it to
     * createChildAdapter; while it is null, level-1 child results are dropped.
     */
    var pointsListener: TestingPointsListener? = null
    /**
     * When false the title bar is hidden and failed or empty loads switch the view model to its
     * empty or error state; when true only the listener is told.
     */
    var showTitle = true
    lateinit var qbank_gv_vip: ImageView
    /**
     * Becomes true once the popup has been anchored, after which list loads stop fetching the
     * describe text.
     */
    private var describeShown = false
    private val describePopup by lazy {
        DescribePopup(requireContext())
    }

    /**
     * Needs a response with state 200 and non-empty text, anchored to addImage of the row at
     * adapter position 0. If that row has no view holder yet, describeShown stays false and the
     * next non-empty list fetches again. The popup's callback calls requestDescribe with the same
     * module 21 and key.
     */
    private fun showDescribe(entity: HomeDescribeEntity?) {
        if (entity != null && entity.state == 200) {
            val describe = entity.describe
            if (describe?.isNotEmpty() == true) {
                if (!describeShown) {
                    rv.findViewHolderForAdapterPosition(0)?.let {
                        if (it is TestingPointsAdapter.PointsViewHolder) {
                            describePopup.show(it.addImage, describe) {
                                qbankDescribeCommonViewModel.requestDescribe(
                                    21,
                                    "tikumodelevel"
                                )
                            }
                            describeShown = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Guests are sent to login with a position tag instead of seeing the dialog. Confirming calls
     * resetPoints for module 21; its result comes back through resetResultLiveData, which clears
     * parentId and reloads the top level.
     */
    private fun showResetDialog() {
        if (!UserInfoHelper.isLogin2()) {
            QbankActions.sendLoginPosition("r_ztmkzckd_tikuregister")
            return
        }
        ConfirmDialog(context!!)
            .setContentText("本操作不可恢复，您确定删除\n本模块做题记录？")
            .setStyle(2)
            .setLeftText("取消")
            .setCancelableFlag(true)
            .setRightText("确定")
            .setDualListener(object : ConfirmDialog.DualClickListener {
                override fun onFirstClick() {
                }

                override fun onSecondClick() {
                    qbankTestingPointsViewModel.resetPoints(QbankConfig.instance.lastSyncTime, 21)
                }
            })
            .show()
    }

    /**
     * Handles top-level lists. With parentId > 0 only the existing adapter's data is replaced, and
     * nothing changes if adapter is null. With parentId 0 a new TestingPointsAdapter is set on rv,
     * replacing any child adapters built before. Both null and empty lists call noData; without a
     * title, null shows the empty state and empty shows the error state.
     */
    private val listObserver = Observer<ArrayList<TestingPointsEntity>?> { list ->
        if (parentId > 0) {
            if (list == null) {
                listener?.noData()
                listTestingCl.visibility = View.GONE
                if (!showTitle) {
                    qbankTestingPointsViewModel.showEmpty()
                }
                return@Observer
            }

            if (list.size == 0) {
                listener?.noData()
                if (!showTitle) {
                    qbankTestingPointsViewModel.showError()
                }
            } else {
                qbankTestingPointsViewModel.showContent()
                listTestingCl.visibility = View.VISIBLE
                adapter?.let {
                    it.replaceData(list)
                    it.notifyDataSetChanged()
                }
                if (!describeShown) {
                    qbankDescribeCommonViewModel.fetchDescribe(21, "tikumodelevel")
                }
                return@Observer
            }
            listTestingCl.visibility = View.GONE
        } else {
            if (list == null) {
                listener?.noData()
                if (!showTitle) {
                    qbankTestingPointsViewModel.showEmpty()
                }
            } else {
                if (list.size == 0) {
                    listener?.noData()
                    if (!showTitle) {
                        qbankTestingPointsViewModel.showError()
                    }
                } else {
                    qbankTestingPointsViewModel.showContent()
                    listTestingCl.visibility = View.VISIBLE
                    // Expand and share pass level 1, the other clicks level 2; openPoints stores
                    // that value only after launching the page.
                    adapter = TestingPointsAdapter(list, object : TestingPointsListener {
                        override fun onExpandClick(data: TestingPointsEntity) {
                            openPoints(data, 1)
                        }

                        override fun onCollectClick(data: TestingPointsEntity) {
                            openPoints(data, 2)
                        }

                        override fun onRememberClick(data: TestingPointsEntity) {
                            openPoints(data, 2)
                        }

                        // Each call overwrites parentId, twoRecyclerView and pointsListener, so
                        // they hold the most recently reported row. When expanded, children are
                        // requested and level is set to 1 so childObserver builds the child
                        // adapter instead of refreshing.
                        override fun onItemAttached(id: Long, recyclerView: RecyclerView, expanded: Boolean) {
                            twoRecyclerView = recyclerView
                            parentId = id
                            pointsListener = this
                            if (expanded) {
                                qbankTestingPointsViewModel.loadPoints(QbankConfig.instance.lastSyncTime, id, 2)
                                level = 1
                            }
                        }

                        override fun onPracticeClick(data: TestingPointsEntity) {
                            openPoints(data, 2)
                        }

                        override fun onDetailClick(data: TestingPointsEntity) {
                            openPoints(data, 2)
                        }

                        override fun onShareClick(data: TestingPointsEntity) {
                            openPoints(data, 1)
                        }
                    })
                    rv.adapter = adapter
                    if (!describeShown) {
                        qbankDescribeCommonViewModel.fetchDescribe(21, "tikumodelevel")
                    }
                    return@Observer
                }
            }
            listTestingCl.visibility = View.GONE
        }
    }

    /**
     * Null until the first non-empty top-level list arrives while parentId is 0.
     */
    var adapter: TestingPointsAdapter? = null
    var vipState = false

    /**
     * Picks childObserver's path: 2 refreshes existing child data, 1 builds a child adapter.
     * Example: returning from a practice page, onResume sets 2, so the reload of the row's
     * children goes through refreshChildData.
     */
    var level = 1

    /**
     * With level 2, a null or empty result hides the list and, without a title, shows the error
     * state. With level 1, a null result is ignored.
     */
    private val childObserver = Observer<ArrayList<TestingPointsEntity>?> {

        if (level == 2) {
            if (it != null && it.size > 0) {
                qbankTestingPointsViewModel.showContent()
                listTestingCl.visibility = View.VISIBLE
                adapter?.refreshChildData(it)
            } else {
                if (!showTitle) {
                    qbankTestingPointsViewModel.showError()
                }
                listTestingCl.visibility = View.GONE
            }
        } else {
            if (it != null) {
                pointsListener?.let { listener ->
                    adapter?.createChildAdapter(it, listener)
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun getEmptyLayoutId() = R.layout.nqbank_fragment_not_title

    override fun getLayoutId() = R.layout.nqbank_fragment_list_testing_points

    override fun initListener() {
        // throttleFirst keeps only the first click in each 1000 ms window, so a double tap opens
        // one dialog.
        RxView.clicks(qbank_list_testing_points_reset)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                showResetDialog()
            }
    }

    /**
     * State 100 is passed to the launcher as -1 and any other state unchanged; for example
     * lastDoStatus 100 gives QbankLauncher(activity, 21, -1).
     */
    fun launchPoints(state: Int, id: Long, userPagerId: String) {
        var lastState = state
        if (lastState == 100) {
            lastState = -1
        }
        QbankLauncher(activity as Context, 21, lastState).setPaperId(id.toString())
            .setUserPaperNumber(userPagerId).launchPage()
    }

    override fun initView(view: View) {
        ll_layout = view.findViewById(R.id.ll_layout)
        qbank_gv_vip = view.findViewById(R.id.qbank_gv_vip)
        qbank_list_testing_points_reset = view.findViewById(R.id.qbank_list_testing_points_reset)
        try {
            val bundle = arguments
            if (bundle != null) {
                // Reading the Parcelable can throw; the catch leaves listener null and vipState
                // false so the view still sets up.
                listener = bundle.getParcelable<QbankHomeNotDataListener>("flistener") as? QbankHomeNotDataListener
                vipState = bundle.getBoolean("model_vip_state", false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Read outside the try, defaulting to true when arguments are missing.
        showTitle = arguments?.getBoolean("showTitle", true) ?: true
        if (showTitle) {
            ll_layout.visibility = View.VISIBLE
        } else {
            ll_layout.visibility = View.GONE
        }
        if (vipState) {
            qbank_gv_vip.visibility = View.VISIBLE
        } else {
            qbank_gv_vip.visibility = View.GONE
        }
        rv = view.findViewById(R.id.qbank_fragment_list_testing_points_rv)
        listTestingCl = view.findViewById(R.id.qbank_fragment_list_testing_cl)
        rv.layoutManager = LinearLayoutManager(activity)
        val height = DensityUtils.dp2px(150f)
    }

    /**
     * Clearing parentId first makes the reloaded top-level list rebuild the adapter.
     */
    override fun onRetry() {
        super.onRetry()
        parentId = 0L
        requestPoints()
    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    lateinit var rv: RecyclerView
    lateinit var listTestingCl: ConstraintLayout

    lateinit var ll_layout: ConstraintLayout
    override fun initData2(savedInstanceState: Bundle?) {

    }

    /**
     * Runs on every resume, the first included. It reloads the children of parentId on the refresh
     * path and then the top level. After a row has attached, parentId is above 0, so the top-level
     * result only replaces adapter data; on the first resume parentId is 0, so the level-2 request
     * uses parent 0.
     */
    override fun onResume() {
        super.onResume()
        val lastSyncTime = QbankConfig.instance.lastSyncTime

        level = 2
        qbankTestingPointsViewModel.loadPoints(lastSyncTime, parentId, level)
        qbankTestingPointsViewModel.loadPoints(lastSyncTime, 0, 1)
    }

    /**
     * Both view models are lateinit and assigned here, so the observers and requestPoints must
     * come after these lines. The observers use this fragment as lifecycle owner, so results
     * arrive only while it is started.
     */
    override fun createViewModel(): QbankBaseViewModel {
        qbankTestingPointsViewModel = ViewModelProviders.of(this).get(QbankTestingPointsViewModel::class.java)
        qbankDescribeCommonViewModel = ViewModelProviders.of(this).get(QbankDescribeCommonViewModel::class.java)
        qbankTestingPointsViewModel.collectPointsLiveData.observe(this, listObserver)
        qbankTestingPointsViewModel.rememberPointsLiveData.observe(this, childObserver)
        qbankTestingPointsViewModel.resetResultLiveData.observe(this, Observer {
            parentId = 0
            requestPoints()
        })
        qbankDescribeCommonViewModel.describeLiveData.observe(this, Observer {
            showDescribe(it)
        })
        requestPoints()
        return qbankTestingPointsViewModel
    }

    /**
     * Instance method that builds a separate fragment; the bundle supplies flistener,
     * model_vip_state and showTitle.
     */
    fun newInstance(bundle: Bundle): QbankTestingPointsFragmentNew {
        val fragment = QbankTestingPointsFragmentNew()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Gates run in order: login, then VIP when the module is VIP-only and the user is not. Such
     * users get the points redeem dialog if the qbank-setting flag sp_qbank_have_integral_shop is
     * set, otherwise the consult dialog. A null or empty lastDoUserPaperId is passed as "".
     */
    fun openPoints(data: TestingPointsEntity, l: Int) {
        if (!UserInfoHelper.isLogin2()) {
            QbankActions.sendLoginPosition("r_ztmkzckd_tikuregister")
            return
        }
        if (vipState && !QbankUserHelper.instance.isUserVip) {
            if (SPUtils.getInstance("qbank-setting").getBoolean("sp_qbank_have_integral_shop", false)) {
                VipRedeemDialogHelper.showPointsRedeemDialog(context, fragmentManager)
            } else {
                showVipDialog()
            }
            return
        }
        val userPaperId = if (data.lastDoUserPaperId.isNullOrEmpty()) {
            ""
        } else {
            data.lastDoUserPaperId
        }
        launchPoints(data.lastDoStatus, data.id, userPaperId!!)
        level = l
    }

    /**
     * Cannot be dismissed by tapping outside; its one button opens consulting when
     * QbankConfig.isOpen is set, otherwise it shows a toast.
     */
    fun showVipDialog() {
        ConfirmDialog(activity!!)
            .setContentText("本项目只有VIP成员可以学习哈!")
            .setStyle(1)
            .setButtonText("点击咨询")
            .setIcon(R.drawable.nqbank_dialog_common_consult)
            .setCloseVisible(true)
            .setCancelableFlag(false)
            .setSingleListener(object : ConfirmDialog.SingleClickListener {
                override fun onClick() {
                    if (QbankConfig.instance.isOpen) {
                        QbankActions.sendConsult("c_guide_vip")
                    } else {
                        showToast("暂未开通咨询功能")
                    }
                }

            }).show()
    }

    /**
     * Offline, nothing is requested; without a title the empty state shows, with a title the
     * screen is left as it is.
     */
    fun requestPoints() {
        if (NetworkUtils.isConnected()) {
            qbankTestingPointsViewModel.showContent()
            qbankTestingPointsViewModel.loadPoints(QbankConfig.instance.lastSyncTime, 0, 1)
        } else {
            if (!showTitle) {
                qbankTestingPointsViewModel.showEmpty()
            }
        }
    }

}
