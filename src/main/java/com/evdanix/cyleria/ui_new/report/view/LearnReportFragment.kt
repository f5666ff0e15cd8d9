/*
 * Shows one learning-report list for a class, picked by reportType and the class passed in the
 * arguments. Each onResume asks ReportPresenter2 to load data, and the presenter answers through
 * the ReportView callbacks (showList, showTitles, emptyView, hideLoading). Those callbacks store
 * the data in fields and post message codes to handler, which applies them to the adapter, the
 * recycler view or progressFrame. adapter and presenter are lateinit and are built in
 * initDataBeforeView, so that step must run before initListener, findView-driven loading or
 * onResume touch them.
 */
package com.evdanix.cyleria.ui_new.report.view

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.evdanix.cyleria.R
import com.evdanix.cyleria.entity.ClassLearnHWorkBean
import com.evdanix.cyleria.entity.ClassLearnTkuBean
import com.evdanix.cyleria.entity.VideoRecordingBean
import com.evdanix.cyleria.ui_new.report.presenter.ReportPresenter2
import com.evdanix.cyleria.view.StickyHeaderDecoration
import com.evdanix.library.duia_utils.NetworkUtils2
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.module_frame.cyleria.ClassListBean
import com.evdanix.qbank_transfer.QbankConstants
import com.evdanix.tool_core.base.DFragment
import com.evdanix.tool_core.helper.ToastUtils2
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.videotransfer.entity.UploadBean
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import tormevel.ui.LearnListAdapter
import app.facade.StudyDataHelper
import app.facade.UserInfoHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Item clicks cast adapter.items by reportType, so the adapter must hold the item class matching
 * the current type.
 */
class LearnReportFragment : DFragment(), ReportView, AndroidExtensions {


    /**
     * 0：课程回放
     * 1：作业
     * 2：视频
     * 3：题库
     */
    var reportType = 0
    private var classBean: ClassListBean? = null
    lateinit var adapter: LearnListAdapter
    lateinit var presenter: ReportPresenter2
    lateinit var recyclerView: androidx.recyclerview.widget.RecyclerView
    lateinit var refreshLayout: com.scwang.smartrefresh.layout.SmartRefreshLayout
    lateinit var footerView: ClassicsFooter
    lateinit var progressFrame: ProgressFrameLayout
    /**
     * Holds the latest page from showList; handler passes a toMutableList copy to the adapter, not
     * this list itself.
     */
    var dataList: List<Any> = ArrayList()
    /**
     * Maps item positions to header titles for StickyHeaderDecoration; showTitles replaces it and
     * onDestroyView clears it.
     */
    var itemTexts = HashMap<Int, String>()

    /**
     * Message codes: 1 replaces the list, 5 appends a page, 3 shows the error page with retry, 4
     * attaches the header decoration, 2 shows the empty page.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                //刷新列表
                1 -> {
                    adapter.updateItems(dataList.toMutableList(), reportType)
                }
                //可以加载更多
                5 -> {
                    adapter.appendItems(dataList.toMutableList(), reportType)
                }
                //网络异常
                3 -> {
                    progressFrame.showError(
                        R.drawable.ai_v510_ic_def_nonet,
                        "网络连接失败，点击重新加载",
                        ""
                    ) {
                        // Retry reloads the first page (isLoadMore false) for the same type and
                        // class.
                        presenter.loadData(reportType, classBean!!, false)
                    }
                }
                4 -> {
                    // Each code 4 message adds a new decoration built from the map current at that
                    // moment.
                    recyclerView.addItemDecoration(StickyHeaderDecoration(itemTexts))
                }
                2 -> {
                    val desc = when (reportType) {
                        0 -> "暂无课程学习记录"
                        1 -> "暂无作业学习记录"
                        2 -> "暂无视频学习记录"
                        3 -> "暂无题库学习记录"
                        else -> ""
                    }
                    progressFrame.showEmpty(
                        R.drawable.ai_v510_ic_def_empty, desc, "", null
                    )
                }
            }
        }
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.ai_fragment_banji_report
    }


    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        inflateView!!.run {
            progressFrame = findViewById(R.id.progressLoading)
            recyclerView = findViewById(R.id.ai_report_rc_list)
            refreshLayout = findViewById(R.id.srl_refesh_classrecord)
            footerView = findViewById(R.id.footer_classes)
            refreshLayout.setEnableRefresh(false)
            // Only reportType 3 pages its data, so load-more is switched on only for it;
            // refreshData checks the type again.
            refreshLayout.setEnableLoadMore(reportType == 3)
        }
    }

    override fun initListener() {
        refreshLayout.setOnLoadmoreListener {
            refreshData(it)
        }
        adapter.setOnItemClickListener(object : LearnListAdapter.OnItemClickListener2 {
            override fun onItemClick(position: Int) {
                when (reportType) {
                    //课程回放
                    0 -> {
                        // Checks run in order and the first match shows a toast and stops: class
                        // not found locally, suspended, type 6 or isShow 1, then type 4; only a
                        // class passing all of them opens the recording.
                        val video = adapter.items[position] as VideoRecordingBean
                        val bean = TormeVelFrameHelper.findClassById(video.classId)
                        if (bean == null) {
                            ToastUtils2.showMessage("旁听班级暂不支持")
                            return
                        }
                        if (bean.suspend == 1) {
                            ToastUtils2.showMessage("本班级暂时无法进入，请联系教务")
                            return
                        }
                        if (bean.type == 6 || bean.isShow == 1) {
                            ToastUtils2.showMessage("班级已过期")
                            return
                        }
                        if (bean.type == 4) {
                            ToastUtils2.showMessage("该班级分期已过期，不能继续学习")
                            return
                        }
                        presenter.openCourseRecord(video, bean.classStudentId, bean.classTypeId)
                    }
                    //作业
                    1 -> {
                        // The class is looked up by the fragment's own classBean rather than from
                        // the item; a null result stops with a toast.
                        val info = TormeVelFrameHelper.findClassById(classBean!!.classId)
                        if (info == null) {
                            ToastUtils2.showMessage("班级已过期")
                            return
                        }
                        val item = adapter.items[position] as ClassLearnHWorkBean
                        // AI-type homework opens the extra-info page; other homework looks the
                        // class up again, checks it and resets the sku info before opening the
                        // answer page.
                        if (item.isAItype) {
                            presenter.openHomeworkExtraInfo(
                                item,
                                info!!.classStudentId,
                                info.classTypeId,
                                info
                            )
                        } else {
                            val classBean = TormeVelFrameHelper.findClassById(info!!.classId)
                            if (classBean == null || classBean.type == 6 || classBean.isShow == 1) {
                                ToastUtils2.showMessage("班级已过期")
                                return
                            }
                            TormeVelFrameHelper.getInstance().resetTkSkuInfo(classBean.skuId)
                            presenter.openHomeworkAnswerPage(item, classBean.classId, classBean.skuId)
                        }

                    }
                    //视频
                    2 -> {
                        val uploadBean = adapter.items[position] as UploadBean
                        presenter.playVideoHistory(uploadBean, classBean!!.skuId)
                    }
                    //题库
                    3 -> {
                        val paper = adapter.items[position] as ClassLearnTkuBean
                        // Papers of type nine need the class still present and not expired; types
                        // three and five need VIP status for the class sku when skuId is above 0;
                        // other paper types skip both checks.
                        if (paper.paperType == QbankConstants.ResultCodes.nine) {
                            val bean = TormeVelFrameHelper.findClassById(classBean!!.classId)
                            if (bean == null || bean.type == 6 || bean.isShow == 1) {
                                ToastUtils2.showMessage("班级已过期")
                                return
                            }
                        } else if (paper.paperType == QbankConstants.ResultCodes.three || paper.paperType == QbankConstants.ResultCodes.five) {
                            //判断是否是VIP
                            if (classBean!!.skuId > 0 && !UserInfoHelper.isSkuVip2(classBean!!.skuId.toLong())) {
                                ToastUtils2.showShortFormat("只有本项目的VIP学员才可以学习")
                                return
                            }
                        }
                        // The sku and the subject study detail are reset before the answer page
                        // opens, so that page works on this class's sku and the paper's subject.
                        TormeVelFrameHelper.getInstance().resetTkSkuInfo(classBean!!.skuId)
                        TormeVelFrameHelper.getInstance().resetTkSubjectData(
                            classBean!!.skuId, StudyDataHelper.getStudyDetail(
                            activity, classBean!!.skuId.toLong(), paper.subId
                        ), paper.subId.toInt()
                        )
                        presenter.openTkuAnswerPage(paper, classBean!!.classId)
                    }
                }
            }

        })
    }

    override fun initDataBeforeView() {
        arguments?.run {
            reportType = getInt("index")
            // classBean is force-unwrapped by loading and click code, so the "classBean" argument
            // must be present.
            classBean = getParcelable<ClassListBean>("classBean")
        }
        adapter = LearnListAdapter()
        presenter = ReportPresenter2(this)
    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {

    }

    override fun onClick(v: View?) {

    }

    override fun initDataAfterView() {
        val manager = androidx.recyclerview.widget.LinearLayoutManager(activity, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = manager
        recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back from an answer or video page
        // reloads the first page and replaces the list.
        presenter.loadData(reportType, classBean!!, false)
    }

    /**
     * 列表刷新回调，仅题库类型处理
     */
    private fun refreshData(refreshlayout: RefreshLayout) {
        if (reportType != 3) {
            return
        }
        // Offline, the load-more is finished at once so the footer stops its loading state; no
        // request is sent.
        if (NetworkUtils2.isNetworkAvailable(activity)) {
            presenter.loadData(reportType, classBean!!, true)
        } else {
            ToastUtils2.showMessage("网络连接失败，请检查网络设置")
            refreshLayout.finishLoadmore()
        }
    }

    override fun emptyView() {
        handler.sendEmptyMessage(2)
    }

    /**
     * Example: isLoadMore true and isFinish true only marks the footer as having no more data and
     * appends nothing. isLoadMore true and isFinish false appends via code 5. isLoadMore false
     * resets the footer and replaces the list via code 1.
     */
    override fun showList(list: List<Any>, type: Int, isFinish: Boolean, isLoadMore: Boolean) {
        progressFrame.showContent()
        dataList = list
        if (isLoadMore) {
            if (isFinish) {
                footerView.setNoMoreData(isFinish)
            } else {
                handler.sendEmptyMessage(5)
            }
            refreshLayout.finishLoadmore()
        } else {
            footerView.setNoMoreData(false)
            handler.sendEmptyMessage(1)
        }
    }

    override fun showTitles(map: HashMap<Int, String>) {
        itemTexts.clear()
        // clear() empties the previously held map instance before the field is pointed at the
        // caller's map.
        itemTexts = map
        handler.sendEmptyMessage(4)
    }

    override fun hideLoading() {
        // The error page is shown only when the list is empty, so a failed load keeps items
        // already on screen.
        if (adapter.items.size > 0) return
        handler.sendEmptyMessage(3)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending messages are dropped so that no queued code runs against views after the view is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        itemTexts.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Backs findViewByIdCached, which this class delegates to for the AndroidExtensions interface.
     */
    private var viewCache: AndroidExtensionsImpl = AndroidExtensionsImpl()

    override fun <T : View?> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? =
        viewCache.findViewByIdCached(owner, id, viewClass)
}
