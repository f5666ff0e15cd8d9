/*
 * Shows special-study sections in a RecyclerView, backed by a list view model. createViewModel
 * subscribes to three LiveData streams and requests the first load with id 0 and mode 1. Startup,
 * retry and each reset result repeat that request, while item clicks and onResume send mode 2 with
 * the remembered entity id. The click listener stores lastEntityId and position, and the result
 * observer reads position back from entities to get the clicked entity's lastAccuracy. The reset
 * icon asks for confirmation before calling resetSpecial.
 */
package com.evdanix.qbank.ui.special.fragment

import com.blankj.utilcode.util.SizeUtils as DensityUtils
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.special.SpecialListAdapter
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.special.SpecialListEntity
import com.evdanix.qbank.listener.OnPositionChangeListener
import com.evdanix.qbank.listener.QbankHomeNotDataListener
import com.evdanix.qbank.ui.special.viewmodel.SpecialListViewModel as QbankSpecialViewModel
import com.evdanix.qbank.utils.QbankActions
import com.evdanix.qbank.view.ConfirmDialog
import com.jakewharton.rxbinding2.view.RxView
import app.facade.UserInfoHelper
import java.util.concurrent.TimeUnit

/**
 *  专项学习列表
 */
class QbankSpecialListFragment : QbankBaseFragment() {


    lateinit var ll_special_layout: ConstraintLayout
    lateinit var qbank_gv_vip: ImageView
    //重置专项学习
    lateinit var qbank_list_special_reset: ImageView
    // 是否显示 VIP 图标
    var vipState = false

    /**
     * Read from the "flistener" argument in initView and told when the list comes back null or
     * empty, so a host can react to missing data.
     */
    var dataListener: QbankHomeNotDataListener? = null

    /**
     * Zero until an item is clicked, so onResume before any click asks for entity 0 in mode 2.
     */
    var lastEntityId: Long = 0
    var position: Int = 0

    lateinit var qbankTestChapterViewModel: QbankSpecialViewModel

    private lateinit var rv: RecyclerView
    private lateinit var specialLl: LinearLayout



    var showTitle = true
    var entities: ArrayList<SpecialListEntity> = arrayListOf()
    /**
     * Built with vipState still false; dataObserver replaces it with one that carries the
     * argument-read flag.
     */
    var adapter: SpecialListAdapter = SpecialListAdapter(arrayListOf(), null, vipState, fragmentManager)

    // 点击item 响应
    var itemClickListener = object : OnPositionChangeListener {
        @SuppressLint("CheckResult")
        override fun onPositionChange(id: Long, pos: Int) {
            // position is kept so resultObserver can look up entities[position] when the mode-2
            // result arrives.
            lastEntityId = id
            position = pos
            qbankTestChapterViewModel.loadSpecialList(QbankConfig.lastSyncTime, id, 2)
        }
    }

    /**
     * Null and empty lists both hide the list and call noData. The view model's empty or error
     * page is shown only when the title bar is hidden: showEmpty for null, showError for an empty
     * list.
     */
    private val dataObserver = Observer<ArrayList<SpecialListEntity>> {
        if (it != null) {
            entities = it
            if (it.size != 0) {
                    qbankTestChapterViewModel.showContent()
                    specialLl!!.visibility = View.VISIBLE
                    // A fresh adapter is made on every non-empty load, so any adapter state held
                    // before is dropped.
                    adapter = SpecialListAdapter(entities, itemClickListener, vipState, fragmentManager)
                    rv!!.adapter = adapter
            } else {
                if (!showTitle)
                    qbankTestChapterViewModel.showError()
                specialLl!!.visibility = View.GONE
                dataListener?.noData()
            }
        } else {
            if (!showTitle)
                qbankTestChapterViewModel.showEmpty()
            specialLl!!.visibility = View.GONE
            dataListener?.noData()
        }
    }

    /**
     * Ignores null and empty results. If position no longer fits entities (for example after a
     * shorter reload), the IndexOutOfBoundsException is caught and printed, and the adapter is
     * left unchanged.
     */
    private val resultObserver = Observer<ArrayList<SpecialListEntity>> {
        if (it != null) {
            try{
                if (it.size > 0) {
                    val entity = entities[position]
                    // The accuracy is truncated toward zero by toInt, so 87.9 becomes 87.
                    adapter.reloadAdapter(it, entity.lastAccuracy.toInt())
                    adapter.notifyDataSetChanged()
                }
            }catch (e:Exception){
                e.printStackTrace()

            }

        }
    }

//创建ViewModel
    override fun createViewModel(): QbankBaseViewModel {
        qbankTestChapterViewModel = ViewModelProviders.of(this).get(QbankSpecialViewModel::class.java)
        // Observers are bound to the fragment's lifecycle, so they stop receiving values once it
        // is destroyed.
        qbankTestChapterViewModel.specialListLiveData.observe(this, dataObserver)
        qbankTestChapterViewModel.otherListLiveData.observe(this, resultObserver)
        // The reset result's value is ignored. Any emission triggers a full reload with id 0, mode
        // 1.
        qbankTestChapterViewModel.resetResultLiveData.observe(this, Observer { qbankTestChapterViewModel.loadSpecialList(QbankConfig.lastSyncTime, 0, 1) })
        qbankTestChapterViewModel.loadSpecialList(QbankConfig.lastSyncTime, 0, 1)
        return qbankTestChapterViewModel
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_list_special
    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        // throttleFirst drops any further taps within one second of an accepted tap, so one burst
        // of taps opens at most one dialog.
        RxView.clicks(qbank_list_special_reset).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            if (UserInfoHelper.isLogin2()){
                ConfirmDialog(context!!)
                        .setContentText("本操作不可恢复，您确定删除\n本模块做题记录？")
                        .setStyle(2).setLeftText("取消").setCancelableFlag(true).setRightText("确定")
                        .setDualListener(object : ConfirmDialog.ConfirmDialogListener{
                            override fun onSecondClick() {

                            }
                            override fun onFirstClick() {
                                // Only the first button of the dialog resets. The second just
                                // closes it.
                                qbankTestChapterViewModel.resetSpecial(QbankConfig.lastSyncTime, 8)
                            }
                        }).show()
            }else{
                // Users who are not logged in get no dialog. Only a login position is sent.
                QbankActions.sendLoginPosition("r_ztmkzczx_tikuregister")
            }
        }
    }

    override fun initData2(savedInstanceState: Bundle?) {

    }

    override fun initView(view: View) {
        ll_special_layout = view.findViewById(R.id.ll_special_layout) as ConstraintLayout
        qbank_gv_vip = view.findViewById(R.id.qbank_gv_vip) as ImageView
        qbank_list_special_reset = view.findViewById(R.id.qbank_list_special_reset) as ImageView
        try {
            if (arguments != null) {
                // Missing or wrong-typed arguments are caught and printed, leaving dataListener
                // null and vipState false.
                dataListener = arguments?.getParcelable("flistener")
                vipState = arguments?.getBoolean("model_vip_state",false)!!
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Defaults to true when there are no arguments, which also keeps error and empty pages
        // from showing in dataObserver.
        showTitle = if (arguments != null) arguments!!.getBoolean("showTitle", true) else true

        if (showTitle) {
            ll_special_layout.visibility = View.VISIBLE
        } else {
            ll_special_layout.visibility = View.GONE
        }
        if (vipState) {
            qbank_gv_vip.visibility = View.VISIBLE
        } else {
            qbank_gv_vip.visibility = View.GONE
        }
        rv = view.findViewById(R.id.qbank_fragment_list_special_rv)
        specialLl = view.findViewById(R.id.qbank_fragment_special_ll)
        val mlinearLayoutManager = LinearLayoutManager(activity)
        rv.layoutManager = mlinearLayoutManager
        val mBottom = DensityUtils.dp2px(100f + 50f)
    }

    override fun onRetry() {
        super.onRetry()
        qbankTestChapterViewModel.loadSpecialList(QbankConfig.lastSyncTime, 0, 1)
    }

    override fun loadData() {

    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so a mode-2 request follows the initial
        // mode-1 load.
        qbankTestChapterViewModel.loadSpecialList(QbankConfig.lastSyncTime, lastEntityId, 2)
    }


    /**
     * Works on a new fragment, not on the receiver, so any existing instance can be used to call
     * it.
     */
    fun newInstance(bundle: Bundle):QbankSpecialListFragment{
        var fragment = QbankSpecialListFragment()
        fragment.arguments = bundle
        return fragment
    }
}
