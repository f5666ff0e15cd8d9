/*
 * Shows the collected testing points held by an activity-scoped WrongSetViewModel2 and lets the
 * user drill into them or open a question. initView binds the views and calls loadData2, which
 * requests the point list when the network is connected; observerPoints then builds a
 * TestingPointsAdapter whose click callbacks ask the view model for content at three levels. The
 * four scContent observers react to delete results by emptying the list or reloading it. loadData2
 * needs the view model and views to be assigned already, so it must not run before createViewModel
 * and initView.
 */
package com.evdanix.qbank.ui.wrongset.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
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
import com.evdanix.qbank.bean.livedata.ListLiveDataManager
import com.evdanix.qbank.bean.points.TestingPointsEntity
import com.evdanix.qbank.listener.WrongSetActionListener
import com.evdanix.qbank.ui.wrongset.QbankCollectSetActivity
import com.evdanix.qbank.ui.wrongset.viewmodel.WrongSetViewModel2

class QbankCollectSetFragment : QbankBaseFragment() {
    /**
     * Read from the "type" extra (default 0) and passed unchanged to every loadScContent call.
     */
    var type = 0
    lateinit var notData: View
    lateinit var netError: View
    lateinit var retry: TextView
    /**
     * Becomes true only after a non-empty list has been shown, which is the first time the
     * lateinit adapter is assigned.
     */
    var hasData = false
    lateinit var adapter: TestingPointsAdapter
    lateinit var rv: RecyclerView
    lateinit var twoReyclerView: RecyclerView
    /**
     * Defaults to QbankConfig.instance.lastSyncTime until initData2 reads the "mId" extra; used as
     * the id for every load and as the paper id in openQuestion.
     */
    var memberId = QbankConfig.instance.lastSyncTime
    var info = HashMap<String, Any>()
    var allPoints = ArrayList<TestingPointsEntity>()
    var selectedPoints = ArrayList<TestingPointsEntity>()
    var displayedPoints = ArrayList<TestingPointsEntity>()
    lateinit var listener: WrongSetActionListener
    /**
     * These three positions stay -1 until the matching click callback records an index.
     */
    var childPosition = -1
    var topPosition = -1
    var groupPosition = -1

    lateinit var qbankWrongTopicSetViewModel: WrongSetViewModel2
    override fun createViewModel(): QbankBaseViewModel? {
        // Scoping to activity!! shares one view model with everything else using the same
        // activity, and throws if the fragment is detached.
        qbankWrongTopicSetViewModel = ViewModelProviders.of(activity!!).get(WrongSetViewModel2::class.java)
        qbankWrongTopicSetViewModel.scPoints.observe(this, observerPoints)
        qbankWrongTopicSetViewModel.scContent.observe(this, observerDelete)
        qbankWrongTopicSetViewModel.scContent1.observe(this, observerDelete1)
        qbankWrongTopicSetViewModel.scContent2.observe(this, observerDelete2)
        qbankWrongTopicSetViewModel.scContent3.observe(this, observerDelete3)
        return qbankWrongTopicSetViewModel
    }

    override fun getEmptyLayoutId(): Int {
        return R.layout.nqbank_fragment_not_title
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_wrong_topic_set
    }

    override fun initData2(savedInstanceState: Bundle?) {
        try {
            // With no extras the field defaults are kept.
            activity!!.intent.extras?.let {
                type = it.getInt("type", 0)
                memberId = it.getLong("mId", QbankConfig.instance.lastSyncTime)
                if (it.getSerializable("info") != null) {
                    // The unchecked cast can fail; the catch below prints it, and type and
                    // memberId keep the values already read.
                    info = it.getSerializable("info") as HashMap<String, Any>
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initListener() {
        retry.setOnClickListener {
            loadData2()
        }
    }

    /**
     * A non-empty list replaces the adapter each time; a null or empty list clears the shown
     * points and swaps in the no-data view.
     */
    private val observerPoints = Observer<ArrayList<TestingPointsEntity>> { entities ->
        if (null != entities && entities.size > 0) {
            (activity as QbankCollectSetActivity).enableCloseButton()
            hasData = true
            notData.visibility = View.GONE
            rv.visibility = View.VISIBLE
            // The same list instance is handed to the adapter below.
            displayedPoints = entities
            adapter = TestingPointsAdapter(
                    entities,
                    object : WrongSetActionListener {
                        override fun onBind(id: Long, rv: RecyclerView) {
                            twoReyclerView = rv
                            // Keeps this listener for later access alongside the inner list
                            // captured above.
                            listener = this
                        }

                        override fun onTopClick(i: Int, ids: ArrayList<TestingPointsEntity>, adapter: TestingPointsAdapter) {
                            topPosition = i
                            // Level 1 for a top item; group clicks pass 3 and child clicks pass 2,
                            // each with 0L, and results arrive through the scContent observers.
                            qbankWrongTopicSetViewModel.loadScContent(memberId, ids.get(i).id, 1, 0L, type, info)
                        }

                        override fun onGroupClick(i: Int, ids: ArrayList<TestingPointsEntity>, adapter: WrongTopicSetAdapter) {
                            allPoints = ids
                            groupPosition = i
                            qbankWrongTopicSetViewModel.loadScContent(memberId, ids.get(i).id, 3, 0L, type, info)
                        }

                        override fun onChildClick(i: Int, ids: ArrayList<TestingPointsEntity>, adapter: WrongTopicSetAdapter2) {
                            childPosition = i
                            selectedPoints = ids
                            qbankWrongTopicSetViewModel.loadScContent(memberId, ids.get(i).id, 2, 0L, type, info)
                        }

                        override fun onDelete(id: Long) {
                            openQuestion(id)
                        }

                        override fun onUndo(id: Long) {
                            openQuestion(id)
                        }

                        override fun onDismiss(id: Long) {
                            openQuestion(id)
                        }
                    },
                    pdfListener = { _, _ ->

                }

            )
            rv.adapter = adapter
        } else {
            displayedPoints.clear()
            if (hasData) {
                // Guarded by hasData, and also wrapped in try because the adapter may be
                // uninitialized.
                try {
                    adapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            netError.visibility = View.GONE
            notData.visibility = View.VISIBLE
        }
    }

    fun openQuestion(id: Long) {
        // The launcher receives memberId as a string paper id, the clicked point id, and list
        // point 0.
        QbankLauncher(activity!!, -445, -1)
                .setPaperId(memberId.toString())
                .setPointId(id)
                .setListPoint(0)
                .launchPage()
    }

    /**
     * 全部删除
     */
    private val observerDelete = Observer<String> { s ->
        if (s == "删除成功") {
            // Clears in place, then notifies; the try covers an adapter never assigned because no
            // list was shown yet.
            displayedPoints.clear()
            try {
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

    private val observerDelete1 = Observer<String> { s ->
        if (s == "删除成功") {
            // Unlike the delete-all observer, the partial deletes refetch the whole point list
            // rather than editing it locally.
            loadData2()
        } else {
            showToast("删除失败")
        }
    }

    private val observerDelete3 = Observer<String> { s ->
        if (s == "删除成功") {
            loadData2()
        } else {
            showToast("删除失败")
        }
    }

    private val observerDelete2 = Observer<String> { s ->
        if (s == "删除成功") {
            loadData2()
        } else {
            showToast("删除失败")
        }
    }

    override fun initView(view: View) {
        rv = view.findViewById(R.id.qbank_list_wrong_rv)
        rv.layoutManager = LinearLayoutManager(activity)
        notData = view.findViewById(R.id.qbank_not_data_wrong_set)
        netError = view.findViewById(R.id.qbank_net_error_wrong_set)
        retry = view.findViewById(R.id.qbank_status_retry)
        // Loading last ensures every view that loadData2 and observerPoints toggle has been found.
        loadData2()
    }

    override fun loadData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads only when the shared manager reports a change; this fragment does not reset that
        // flag.
        if (ListLiveDataManager.getInstance().isChange) {
            loadData2()
        }
    }

    /**
     * 加载数据
     */
    fun loadData2() {
        // Offline, no request is made and only the error view shows; the retry button calls this
        // again.
        if (NetworkUtils.isConnected())
            run {
                netError.visibility = View.GONE
                // The fetched list is delivered to observerPoints through scPoints.
                qbankWrongTopicSetViewModel.loadScPoints(memberId, 0, 0)
            }
        else
            netError.visibility = View.VISIBLE
    }

}
