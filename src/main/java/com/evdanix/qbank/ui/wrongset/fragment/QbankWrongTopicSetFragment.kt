/*
 * Shows a user's wrong-question set as a list of testing points and lets them pick points to
 * export as a PDF. Intent extras are read first, then views are bound and the list is requested
 * from a ViewModel scoped to the activity. Each list the ViewModel publishes rebuilds the adapter.
 * The ViewModel's delete and export-mode results are answered by reloading the list or showing the
 * empty state. selectMode is switched only by the export-mode observer and then chooses the
 * adapter mode on the next reload.
 */
package com.evdanix.qbank.ui.wrongset.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.wrongset.TestingPointsAdapter
import com.evdanix.qbank.adpater.wrongset.WrongTopicSetAdapter
import com.evdanix.qbank.adpater.wrongset.WrongTopicSetAdapter2
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.QbankLauncher
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.ExportPdfVo
import com.evdanix.qbank.bean.livedata.ListLiveDataManager
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.listener.WrongSetActionListener
import com.evdanix.qbank.ui.wrongset.QbankWrongTopicSetActivity
import com.evdanix.qbank.ui.wrongset.viewmodel.WrongSetViewModel2
import com.evdanix.qbank.utils.PdfExportHelper
import com.evdanix.qbank.utils.TestingPointsUtils
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class QbankWrongTopicSetFragment : QbankBaseFragment() {

    /**
     * Obtained from the activity's ViewModelProviders, so the same instance is shared with the
     * host activity and any sibling fragment of that activity.
     */
    lateinit var qbankWrongTopicSetViewModel: WrongSetViewModel2

    /**
     * 0 is the normal list and 1 is export-selection mode; any non-zero value builds the adapter
     * in mode 2.
     */
    var selectMode = 0

    var wrongType = 0
    /**
     * Replaced in initData2 by the "mId" extra when one is present; it is passed to every list and
     * content load.
     */
    var userId: Long = QbankConfig.lastSyncTime
    /**
     * Forwarded unchanged to each loadCtContent call; it stays an empty map unless the intent
     * carries "info".
     */
    var info = HashMap<String, Any>()

    lateinit var notData: View
    lateinit var netError: View
    lateinit var retry: TextView

    lateinit var v_shadow: View
    lateinit var ll_export_btn_layout: ConstraintLayout
    lateinit var qbank_wrong_ll_choice_all: LinearLayout
    lateinit var tv_choice_all: TextView
    lateinit var qbank_wrong_iv_choice_all_icon: ImageView
    var allSelected = false
    lateinit var tv_submit_export: TextView
    lateinit var tv_cancel_export: TextView

    lateinit var adapter: TestingPointsAdapter
    lateinit var rv: RecyclerView
    lateinit var twoReyclerView: RecyclerView

    /**
     * Set on the first non-empty list and never reset, so it also marks that adapter has been
     * initialised.
     */
    var hasData = false

    lateinit var listener: WrongSetActionListener

    /**
     * Holds the same list object handed to the current adapter.
     */
    var points = ArrayList<TestingPointsEntity>()
    var groupPoints = ArrayList<TestingPointsEntity>()
    var childPoints = ArrayList<TestingPointsEntity>()

    /**
     * Positions of the last clicked item at each level; the click callbacks set them and nothing
     * in this class reads them back.
     */
    var groupIndex = -1
    var pointIndex = -1
    var childIndex = -1

    /**
     * Any failure, including a failed cast of "info", is only printed, so the defaults above stay
     * in effect.
     */
    override fun initData2(savedInstanceState: Bundle?) {
        try {
            val bundle = activity!!.intent.extras
            bundle?.let {
                wrongType = bundle.getInt("type", 0)
                userId = bundle.getLong("mId", QbankConfig.lastSyncTime)
                if (bundle.getSerializable("info") != null) {
                    info = bundle.getSerializable("info") as HashMap<String, Any>
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createViewModel(): QbankBaseViewModel? {
        qbankWrongTopicSetViewModel = ViewModelProviders.of(activity!!).get(WrongSetViewModel2::class.java)
        qbankWrongTopicSetViewModel.ctPoints.observe(this, listObserver)
        qbankWrongTopicSetViewModel.ctContent.observe(this, clearObserver)
        qbankWrongTopicSetViewModel.ctContent1.observe(this, deleteOneObserver)
        qbankWrongTopicSetViewModel.ctContent2.observe(this, deleteSetObserver)
        qbankWrongTopicSetViewModel.ctContent3.observe(this, batchDeleteObserver)
        qbankWrongTopicSetViewModel.refreshFlag.observe(this, exportStateObserver)
        qbankWrongTopicSetViewModel.exportPdf.observe(this, exportPdfObserver)
        return qbankWrongTopicSetViewModel
    }

    /**
     * Offline, the error view is shown and the current list is left as it is; online, the points
     * are requested with the current selectMode.
     */
    fun reloadData() {
        if (NetworkUtils.isConnected()) {
            netError.visibility = View.GONE
            qbankWrongTopicSetViewModel.loadCtPoints(userId, 0, 0, selectMode)
        } else {
            netError.visibility = View.VISIBLE
        }
    }

    override fun loadData() {
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_wrong_topic_set
    }

    override fun initListener() {
        retry.setOnClickListener {
            reloadData()
        }
        // Does nothing until a non-empty list has arrived. Each tap flips allSelected: from false
        // it sets every item's export flag and clears the label, and from true it clears the flags
        // and restores the select-all label.
        qbank_wrong_ll_choice_all.setOnClickListener {
            if (adapter.data != null && adapter.data.size > 0) {
                if (allSelected) {
                    tv_choice_all.text = "全选"
                    qbank_wrong_iv_choice_all_icon.setImageResource(R.drawable.qbank_exported_error_unselect_all)
                    allSelected = false
                    TestingPointsUtils.deselectAllForExport(adapter.data)
                } else {
                    tv_choice_all.text = ""
                    qbank_wrong_iv_choice_all_icon.setImageResource(R.drawable.qbank_exported_error_select_all)
                    allSelected = true
                    TestingPointsUtils.selectAllForExport(adapter.data)
                }
                adapter.notifyDataSetChanged()
            }
        }
        // throttleFirst drops further taps within one second, so a double tap sends at most one
        // export request.
        RxView.clicks(tv_submit_export)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                // getExportIds returns the ids as one string; an empty result means nothing is
                // selected, and the user is asked to select items first.
                val points = TestingPointsUtils.getExportIds(adapter.data)
                if (TextUtils.isEmpty(points)) {
                    showToast("请先选中要导出的题目！")
                } else {
                    qbankWrongTopicSetViewModel.exportPdf(QbankConfig.lastSyncTime, points)
                }
            }
        // Assumes the host is QbankWrongTopicSetActivity; the activity decides how export mode
        // ends.
        RxView.clicks(tv_cancel_export)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe {
                (activity as QbankWrongTopicSetActivity).exitExportMode()
            }
    }

    override fun initView(view: View) {
        rv = view.findViewById(R.id.qbank_list_wrong_rv)
        rv.layoutManager = LinearLayoutManager(activity)
        notData = view.findViewById(R.id.qbank_not_data_wrong_set)
        netError = view.findViewById(R.id.qbank_net_error_wrong_set)
        retry = view.findViewById(R.id.qbank_status_retry)

        v_shadow = view.findViewById(R.id.v_shadow)
        ll_export_btn_layout = view.findViewById(R.id.ll_export_btn_layout)
        qbank_wrong_ll_choice_all = view.findViewById(R.id.qbank_wrong_ll_choice_all)
        tv_choice_all = view.findViewById(R.id.tv_choice_all)
        qbank_wrong_iv_choice_all_icon = view.findViewById(R.id.qbank_wrong_iv_choice_all_icon)
        tv_submit_export = view.findViewById(R.id.tv_submit_export)
        tv_cancel_export = view.findViewById(R.id.tv_cancel_export)

        // Runs after every view above is bound, because reloadData touches netError.
        reloadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the shared manager reports a change, so a plain resume keeps the
        // current list.
        if (ListLiveDataManager.getInstance().isChange) {
            reloadData()
        }
    }

    /**
     * A null or empty list takes the else branch and shows the empty state.
     */
    private val listObserver = Observer<ArrayList<TestingPointsEntity>?> { it ->
        if (it != null && it.isNotEmpty()) {
            (activity as QbankWrongTopicSetActivity).refreshMoreState()
            hasData = true
            notData.visibility = View.GONE
            rv.visibility = View.VISIBLE
            points = it
            // A new adapter is created on every emission, so the selection state of the previous
            // adapter does not carry over.
            adapter = TestingPointsAdapter(it, object : WrongSetActionListener {
                override fun onTopClick(position: Int, data: ArrayList<TestingPointsEntity>, mAdapter: TestingPointsAdapter) {
                    pointIndex = position
                    // The third argument marks the level clicked: 1 for a top point, 2 for a group
                    // child and 3 for a nested child.
                    qbankWrongTopicSetViewModel.loadCtContent(userId, data[position].id, 1, 0, wrongType, info)
                }

                override fun onChildClick(position: Int, data: ArrayList<TestingPointsEntity>, mAdapter: WrongTopicSetAdapter2) {
                    groupIndex = position
                    groupPoints = data
                    qbankWrongTopicSetViewModel.loadCtContent(userId, data[position].id, 2, 0, wrongType, info)
                }

                override fun onChildClick(position: Int, data: ArrayList<TestingPointsEntity>, mAdapter: WrongTopicSetAdapter) {
                    childPoints = data
                    childIndex = position
                    qbankWrongTopicSetViewModel.loadCtContent(userId, data[position].id, 3, 0, wrongType, info)
                }

                override fun onUndo(id: Long) {
                    exportPdf(id)
                }

                // Keeps the nested RecyclerView and this callback object from the most recent
                // bind.
                override fun onBind(id: Long, rv: RecyclerView) {
                    twoReyclerView = rv
                    listener = this
                }

                override fun onDismiss(id: Long) {
                    exportPdf(id)
                }

                override fun onDelete(id: Long) {
                    exportPdf(id)
                }
            },
            if (selectMode != 0) 2 else 1,
            { _, _ ->
                if (TestingPointsUtils.isAllExportSelected(adapter.data)) {
                    tv_choice_all.text = ""
                    qbank_wrong_iv_choice_all_icon.setImageResource(R.drawable.qbank_exported_error_select_all)
                    allSelected = true
                } else {
                    tv_choice_all.text = "全选"
                    qbank_wrong_iv_choice_all_icon.setImageResource(R.drawable.qbank_exported_error_unselect_all)
                    allSelected = false
                }
            })
            rv.adapter = adapter
        } else {
            // Clearing points also empties the list the adapter was built with. hasData guards the
            // notify because adapter is lateinit and unset until data has arrived once.
            points.clear()
            if (hasData) {
                adapter.notifyDataSetChanged()
            }
            netError.visibility = View.GONE
            notData.visibility = View.VISIBLE
            // In export mode an empty result hides the export bar, since there is nothing to
            // select.
            if (selectMode == 1) {
                ll_export_btn_layout.visibility = View.GONE
            }
        }
    }

    /**
     * Success is detected by exact equality with the success text; any other string shows a
     * failure toast.
     */
    private val clearObserver = Observer<String> {
        if (it == "删除成功") {
            points.clear()
            try {
                // Wrapped in try/catch because adapter may still be uninitialised when no list has
                // loaded, and accessing it would throw.
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            rv.visibility = View.GONE
            netError.visibility = View.GONE
            notData.visibility = View.VISIBLE
        } else {
            showToast("删除失败")
        }
    }

    private val deleteOneObserver = Observer<String> {
        if (it == "删除成功") {
            // After a single delete, the list is fetched again instead of being edited locally.
            reloadData()
        } else {
            showToast("删除失败")
        }
    }

    private val deleteSetObserver = Observer<String> {
        if (it == "删除成功") {
            reloadData()
        } else {
            showToast("删除失败")
        }
    }

    private val batchDeleteObserver = Observer<String> {
        if (it == "删除成功") {
            reloadData()
        } else {
            showToast("删除失败")
        }
    }

    /**
     * Offline, selectMode and the export bar stay unchanged and only the error view appears.
     */
    private val exportStateObserver = Observer<Boolean> {
        if (NetworkUtils.isConnected()) {
            netError.visibility = View.GONE
            if (it) { // 开启导出模式
                // Entering export mode also resets the select-all control, so it never shows a
                // stale selected state.
                selectMode = 1
                ll_export_btn_layout.visibility = View.VISIBLE
                v_shadow.visibility = View.VISIBLE
                tv_choice_all.text = "全选"
                qbank_wrong_iv_choice_all_icon.setImageResource(R.drawable.qbank_exported_error_unselect_all)
                allSelected = false
            } else { // 关闭导出模式
                selectMode = 0
                ll_export_btn_layout.visibility = View.GONE
                v_shadow.visibility = View.GONE
            }
            // The reload rebuilds the adapter for the new selectMode.
            reloadData()
        } else {
            netError.visibility = View.VISIBLE
        }
    }

    /**
     * Handling of the export result, including a null value, is left to PdfExportHelper.
     */
    private val exportPdfObserver = Observer<ExportPdfVo> { it ->
        PdfExportHelper.handleExportResult(activity, it, null)
    }

    /**
     * Opens another page through QbankLauncher, with userId as the paper id and parentId as the
     * point id; the undo, dismiss and delete callbacks all route here.
     */
    fun exportPdf(parentId: Long) {
        QbankLauncher(activity as Context, -447, -1)
            .setPaperId(userId.toString())
            .setPointId(parentId)
            .setListPoint(0)
            .launchPage()
    }

}
