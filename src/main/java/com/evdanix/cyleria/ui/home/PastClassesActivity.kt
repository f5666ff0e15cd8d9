/*
 * Screen that lists past classes: PastClassesPresenter fetches them and this activity renders the
 * result in a RecyclerView, opening a course home when a row is tapped. The presenter is built in
 * initDataBeforeView with lambdas that read progressLayout and the adapter only when they run, not
 * when they are created. Loading must therefore start after findView has bound the views, which
 * initDataAfterView does by calling loadPastClasses. initView sets up the title bar and the list
 * before data arrives.
 */
package com.evdanix.cyleria.ui.home

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.evdanix.cyleria.R
import com.evdanix.cyleria.ui.home.adapter.ClassListAdapter
import com.evdanix.cyleria.ui.home.presenter.PastClassesPresenter
import com.evdanix.cyleria.ui.mycertificate.bean.OnItemClickListener
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper
import com.evdanix.module_frame.cyleria.ClassListBean
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.view.ProgressFrameLayout
import com.evdanix.tool_core.view.TitleView

class PastClassesActivity : DActivity(), OnItemClickListener<Any> {
    var titleView: TitleView?=null
    var progressLayout: ProgressFrameLayout?=null
    var recyclerView: RecyclerView?=null

    var presenter: PastClassesPresenter? = null
    /**
     * A non-empty list builds the adapter on the first call and attaches it, or swaps the data in
     * place and refreshes everything on later calls; a null or empty list shows the empty state
     * and leaves any earlier adapter data as it was.
     */
    private fun resetList(classListBeans: List<ClassListBean>?) {
        if (CommonUtils2.isNotEmpty(classListBeans)) {
            if (adapter == null) {
                adapter = ClassListAdapter(this, classListBeans, true, this, null).also {
                    recyclerView?.setAdapter(it)
                }
            } else {
                adapter?.getmDataArrayList()?.clear()
                adapter?.setDataArrayList(classListBeans)
                adapter?.notifyDataSetChanged()
            }
        } else {
            progressLayout?.showEmpty(
                R.drawable.ai_v510_ic_def_empty,
                "暂无过期系统班",
                "",
                null
            )
        }
    }

    /**
     * Only ClassListBean items open a course home; position and type are ignored, and any other
     * item type does nothing.
     */
    override fun OnItemClick(position: Int, t: Any?, type: Int) {
        if (t is ClassListBean) {
            TormeVelFrameHelper.jumpSysCourseHomeActivity(t)
        }
    }

    /**
     * Stays null until resetList first gets a non-empty list.
     */
    var adapter: ClassListAdapter? = null
    /**
     * The callbacks only forward to progressLayout and resetList, so this can run before the views
     * exist.
     */
    override fun initDataBeforeView() {
        presenter = PastClassesPresenter(
            showLoading = {
                progressLayout?.showLoading()
            },
            showContent = {
                progressLayout?.showContent()
            },
            resetClassList = {
                resetList(it)
            }
        )
    }
    override fun findView(inflateView: View?, savedInstanceState: Bundle?) {
        titleView = FBIA(R.id.title_view) as TitleView?
        progressLayout = FBIA(R.id.state_past_class) as ProgressFrameLayout?
        recyclerView = FBIA(R.id.rlv_course_home) as RecyclerView?
    }

    override fun getCreateViewLayoutId(): Int = R.layout.ai_activity_past_class_list
    override fun onClick(v: View?) {

    }

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        titleView?.setMiddleTextStyled(
            "过期系统班", 18, R.color.cl_333333
        )?.setLeftImage(
            R.drawable.tc_v3_0_title_back_img_black
        ) {
            onBackClicked()
        }
        // With the item animator removed, the full-list refresh in resetList is applied without
        // item animations.
        recyclerView?.setLayoutManager(LinearLayoutManager(this))
        recyclerView?.setItemAnimator(null)
    }

    override fun initDataAfterView() {
        presenter?.loadPastClasses()
    }

    override fun initListener() {
    }

    /**
     * The back arrow in the title bar only finishes this activity.
     */
    private fun onBackClicked(){
        finish()
    }

}
