/*
 * Runs the recommendation list on DActivity's setup hooks and a JobRecommendPresenter, which loads
 * pages and answers through IJobRecommendContract.View. presenter is lateinit, so
 * initDataBeforeView must run before initDataAfterView, initListener's callbacks and onDestroy use
 * it. jobs is the one list shared by the adapter, the presenter's callbacks and the feedback
 * subscriber, and each change to it is followed by a notify on the adapter.
 */
package com.evdanix.recruit.ui.recommend

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.recruit.R
import com.evdanix.recruit.entity.JobRecommendEntity
import com.evdanix.recruit.event.JobRecommendFeedbackEvent
import com.evdanix.recruit.ui.recommend.contract.IJobRecommendContract
import com.evdanix.recruit.ui.recommend.presenter.JobRecommendPresenter
import com.evdanix.recruit.ui.webview.view.WebViewActivity
import com.evdanix.recruit.utils.RecruitUtils
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.utils.DateUtils
import com.evdanix.tool_core.view.TitleView
import com.kanyun.kace.AndroidExtensions
import com.kanyun.kace.AndroidExtensionsBase
import com.kanyun.kace.AndroidExtensionsImpl
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.recommend.getJobRecommendList
import ui.recommend.getJobRecommendRefresh
import ui.recommend.getProgressLayout
import ui.recommend.getTitleView

/**
 * The jobs recommended to the user (the link job_recommend, which a recruitment push opens; the job
 * home's entry): the server's recommendations a page at a time, pulled to refresh and to load more; a
 * row opens its job's page, and the feedback given on that page (JobRecommendFeedbackEvent) marks
 * the row.
 */
class JobRecommendActivity : DActivity(), IJobRecommendContract.View, AndroidExtensions {

    /**
     * Serves findViewByIdCached for the generated getters such as getTitleView and
     * getJobRecommendList.
     */
    private val viewFinder = AndroidExtensionsImpl()
    private val jobs = ArrayList<JobRecommendEntity.MsgEntity>()
    private lateinit var presenter: JobRecommendPresenter

    override fun <T : View> findViewByIdCached(owner: AndroidExtensionsBase, id: Int, viewClass: Class<T>): T? {
        return viewFinder.findViewByIdCached(owner, id, viewClass)
    }

    override fun getCreateViewLayoutId(): Int = R.layout.recruit_activity_job_recommend

    override fun initDataBeforeView() {
        presenter = JobRecommendPresenter(this)
    }

    override fun findView(view: View?, savedInstanceState: Bundle?) {
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        getTitleView().setLeftImage(R.drawable.recruit_v3_0_title_back_img_black, TitleView.OnTitleClickListener { finish() })
            .setMiddleTextStyled(getString(R.string.recruit_job_recommend_title), 18, R.color.cl_333333)
        getJobRecommendList().layoutManager = LinearLayoutManager(this)
        getJobRecommendList().adapter = JobAdapter()
    }

    override fun initDataAfterView() {
        presenter.start(true)
    }

    override fun initListener() {
        // Pull-to-refresh and load-more are both handed to the presenter, which ends them through
        // stopRefresh and stopLoading.
        getJobRecommendRefresh().setOnRefreshListener { presenter.refresh(true) }
        getJobRecommendRefresh().setOnLoadMoreListener { presenter.loadMore() }
    }

    override fun onClick(view: View?) {
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    /** The feedback given on a job's page marks its row. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedback(event: JobRecommendFeedbackEvent) {
        // Every row with the event's msgId is updated, not just the first, and only those rows are
        // redrawn. For example, with rows holding msgIds 3, 8, 3 and an event for 3, rows 0 and 2
        // change.
        for (i in jobs.indices) {
            if (jobs[i].msgId == event.msgId) {
                jobs[i].feedbackId = event.feedbackId
                getJobRecommendList().adapter?.notifyItemChanged(i)
            }
        }
    }

    /**
     * Reports how many rows are currently held in jobs.
     */
    override fun getListCount(): Int = jobs.size

    override fun showLoadingFrame() = getProgressLayout().showLoading()

    override fun showContentFrame() = getProgressLayout().showContent()

    override fun showErrorFrame() = getProgressLayout().showError(getString(R.string.recruit_data_error_tip))

    override fun stopRefresh(success: Boolean) {
        // success is ignored, so the refresh indicator stops whatever the outcome.
        getJobRecommendRefresh().finishRefresh()
    }

    override fun stopLoading(success: Boolean) {
        getJobRecommendRefresh().finishLoadMore()
    }

    override fun refreshJobList(list: MutableList<JobRecommendEntity.MsgEntity>?) {
        jobs.clear()
        list?.let { jobs.addAll(it) }
        getJobRecommendList().adapter?.notifyDataSetChanged()
        // A refresh that leaves no rows switches to the empty frame. Nothing here switches back to
        // the content frame after a non-empty refresh.
        if (jobs.isEmpty()) {
            getProgressLayout().showEmpty(getString(R.string.recruit_job_recommend_empty))
        }
    }

    override fun addJobList(list: MutableList<JobRecommendEntity.MsgEntity>?) {
        // A null or empty page marks the end of the data and leaves the current rows untouched.
        if (list.isNullOrEmpty()) {
            getJobRecommendRefresh().setNoMoreData(true)
            return
        }
        jobs.addAll(list)
        getJobRecommendList().adapter?.notifyDataSetChanged()
    }

    private inner class JobAdapter : RecyclerView.Adapter<JobHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): JobHolder =
            JobHolder(LayoutInflater.from(parent.context).inflate(R.layout.recruit_item_job_recommend, parent, false))

        override fun getItemCount(): Int = jobs.size

        override fun onBindViewHolder(holder: JobHolder, position: Int) {
            val job = jobs[position]
            holder.title.text = job.title
            holder.content.text = job.content
            // createTime is shown as month and day only, so the year is dropped.
            holder.time.text = DateUtils.formatMillis(job.createTime, "MM月dd日")
            // The feedback label shows only for a feedbackId above 0, which is the value
            // onFeedback writes from the event.
            holder.feedback.visibility = if (job.feedbackId > 0) View.VISIBLE else View.GONE
            holder.itemView.setOnClickListener {
                // The row opens WebViewActivity, passing as its "url" extra the address
                // RecruitUtils.jumpToJobDetail builds from saId.
                startActivity(Intent(this@JobRecommendActivity, WebViewActivity::class.java)
                    .putExtra("url", RecruitUtils.jumpToJobDetail(job.saId)))
            }
        }
    }

    /**
     * The holder looks up its four views once, when it is created, so binding only sets their text
     * and visibility.
     */
    private class JobHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_job_recommend_title)
        val content: TextView = itemView.findViewById(R.id.tv_job_recommend_content)
        val time: TextView = itemView.findViewById(R.id.tv_job_recommend_time)
        val feedback: TextView = itemView.findViewById(R.id.tv_job_recommend_feedback)
    }
}
