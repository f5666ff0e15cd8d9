/*
 * Screen that lists the subjects of the question bank and lets the user pick one. createViewModel
 * subscribes dataObserver to HomeViewModel.subjects, and initData2 and onRetry ask the view model
 * to load subjects for QbankConfig.sku. The loaded list fills the adapter, or the error state is
 * shown if the list is empty. Checking an item's checkbox stores the choice in QbankConfig and
 * SPUtils. It may then open QbankHomeNActivity with the full list, and it always sets result 100
 * and closes this screen.
 */
package com.evdanix.qbank.ui.home

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evdanix.qbank.R
import com.evdanix.qbank.api.QbankConfig
import com.evdanix.qbank.api.UserInfoHelper
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.home.HomeSubjectEntity
import com.evdanix.qbank.ui.home.viewmodel.HomeViewModel as QbankHomeViewModel
import java.io.Serializable

/**
 * 题库首页选择科目页
 */
class QBankHomeSelectSubjectActivity : QbankBaseActivity() {
    lateinit var qbankHomeViewModel : QbankHomeViewModel
    lateinit var data: ArrayList<HomeSubjectEntity>
    private lateinit var mQbankHomeSelectSubjectRv: RecyclerView
    private lateinit var closeImage: ImageView
    private lateinit var noNetImage: ImageView
    /**
     * Taken from the "isBack2Home" extra, defaulting to true. It decides whether a selection also
     * opens the home screen.
     */
    var isBack2Home:Boolean = true
    /**
     * Built at field initialization with this activity. Because the adapter is an inner class, it
     * also reads isBack2Home and data.
     */
    private var adapter = HomeSelectSubjectAdapter(this)

    override fun createViewModel(): QbankBaseViewModel {
        qbankHomeViewModel = ViewModelProviders.of(this).get(QbankHomeViewModel::class.java)
        qbankHomeViewModel.subjects.observe(this, dataObserver)
        return qbankHomeViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_home_select_subject
    }

    override fun initListener() {
    }

    override fun initView(view: View?) {
        mQbankHomeSelectSubjectRv = findViewById<RecyclerView>(R.id.qbank_home_select_subject_rv)
        closeImage = findViewById<ImageView>(R.id.qbank_home_select_subject_close_iv)
        noNetImage = findViewById<ImageView>(R.id.qbank_home_select_subject_no_net_iv)

        mQbankHomeSelectSubjectRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        // 25 is taken as dp and converted to pixels inside the decoration.
        mQbankHomeSelectSubjectRv.addItemDecoration(ItemSpacingDecoration(25))

        mQbankHomeSelectSubjectRv.adapter = adapter

    }

    override fun onRetry() {
        super.onRetry()
        // Returns the view to its content state before reloading, so the error view does not stay
        // on top of the new list.
        qbankHomeViewModel.showContent()
        qbankHomeViewModel.loadSubjects(QbankConfig.sku.toLong(), true)

    }
    override fun initData2(savedInstanceState: Bundle?) {
        qbankHomeViewModel.loadSubjects(QbankConfig.sku.toLong(), true)
        isBack2Home = intent.getBooleanExtra("isBack2Home",true)
    }

    override fun loadData() {
        // VIP users get a different background on the top line.
        if(UserInfoHelper.instance.isUserVip){
            findViewById<View>(R.id.view5).setBackgroundResource(R.drawable.nqbank_home_select_subject_top_line_vip)
        }
    }

    private val dataObserver = Observer<ArrayList<HomeSubjectEntity>?> {
        onSubjectsLoaded(it)
    }

    private fun onSubjectsLoaded(it: ArrayList<HomeSubjectEntity>?) {
        qbankHomeViewModel.dismissProgress()
        // data is assigned only for a non-empty list. The adapter only has rows in that case, so
        // the checkbox handler that reads data can run only after it is set.
        if (it != null && it.size > 0) {
            data = it
            adapter.setNewData(it)
        } else {
            qbankHomeViewModel.showError()
        }

    }

    /**
     * Closes the screen without changing the selection or setting a result.
     */
    fun selectSubClick(v:View){
        finish()
    }


    /**
     * Spacing rules: the first item gets no top gap, middle items get a top gap, and the last item
     * gets both top and bottom gaps. With a one-item list, position 0 takes the first branch, so
     * no bottom gap is added.
     */
    class ItemSpacingDecoration constructor(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = 0
            } else if (parent.getChildLayoutPosition(view) == parent.adapter!!.itemCount - 1) {
                outRect.top = SizeUtils.dp2px(spacing.toFloat())
                outRect.bottom = SizeUtils.dp2px(spacing.toFloat())
            } else {
                outRect.top = SizeUtils.dp2px(spacing.toFloat())
            }
        }
    }

    /**
     * Tracks the selected subject in selectedSubjectId. It starts at 0, so no row is checked
     * unless an item's id is 0.
     */
    inner class HomeSelectSubjectAdapter(activity: QBankHomeSelectSubjectActivity): BaseQuickAdapter<HomeSubjectEntity, BaseViewHolder>(R.layout.nqbank_item_home_select_subject) {
        var activity : QBankHomeSelectSubjectActivity = activity
        var selectedSubjectId = 0L

        override fun convert(helper: BaseViewHolder, item: HomeSubjectEntity) {
            // The old listener is removed before setChecked. Otherwise a recycled view would fire
            // the previous item's listener while being rebound.
            helper.setOnCheckedChangeListener(R.id.qbank_home_select_subject_item_cb, null)
            helper.setChecked(R.id.qbank_home_select_subject_item_cb, selectedSubjectId == item.id)
            helper.setText(R.id.qbank_home_select_subject_item_cb, item.subName)
            helper.setOnCheckedChangeListener(R.id.qbank_home_select_subject_item_cb,object : CompoundButton.OnCheckedChangeListener{
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    // Runs on any change, checked or unchecked, because isChecked is not read.
                    selectedSubjectId = item.id
                    val qbankConfig = QbankConfig
                    // The subject id goes through setLastSyncTime. QbankFastTrainActivity later
                    // uses QbankConfig.lastSyncTime as its paper id.
                    qbankConfig.setLastSyncTime(selectedSubjectId)
                    qbankConfig.setSkuData(item.subName)
                    // Rebinding all rows unchecks the previously selected row.
                    notifyDataSetChanged()

                    val spf = SPUtils.getInstance("qbank-setting")
                    // The key is built from qbankConfig.sku after setSkuData has run.
                    spf.put("qbank_home_select_subject_" + qbankConfig.sku, true)

                    if(isBack2Home){
                        // ArrayList is Serializable, so the whole subject list can travel as the
                        // "data" extra.
                        activity.startActivity(
                                Intent(activity, QbankHomeNActivity::class.java).putExtra("data", data as Serializable))
                    }

                    // Result 100 is set whether or not the home screen was opened.
                    setResult(100)
                    activity.finish()
                }

            })
        }

    }
}
