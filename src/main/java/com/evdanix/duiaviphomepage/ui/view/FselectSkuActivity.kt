/*
 * Lets the user pick a SKU from a two-pane list: groups on the left and the chosen group's
 * children on the right. SkuViewModel loads the groups from the skuId and collegeId extras and
 * publishes them through skuList. Its selectedJson reports the selected groupIndex and childIndex
 * as JSON, which childObserver copies into fields. Both adapters call back into the activity as
 * SkuSelectionListener. A group tap asks the view model to select that group and shows its
 * children. A child tap returns the chosen skuId and group id as the activity result, posts them
 * as a sticky PagingState and finishes.
 */
package com.evdanix.duiaviphomepage.ui.view

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.duiaviphomepage.R
import com.evdanix.duiaviphomepage.bean.SkuEntity
import com.evdanix.duiaviphomepage.ui.adapter.SelectSkuAdapter
import com.evdanix.duiaviphomepage.ui.adapter.SkuRightAdapter
import com.evdanix.duiaviphomepage.ui.viewmodel.SkuViewModel
import com.evdanix.tool_core.base.DActivity
import com.evdanix.tool_core.helper.EventBusHelper
import com.evdanix.tool_core.utils.CommonUtils2
import com.evdanix.tool_core.view.TitleView
import com.gyf.immersionbar.ImmersionBar
import org.json.JSONObject
import app.state.PagingState

class FselectSkuActivity : DActivity(), SkuViewModel.SkuSelectionListener {

    var rightAdapter: SkuRightAdapter? = null
    var leftAdapter: SelectSkuAdapter? = null
    var viewModel: SkuViewModel? = null
    var skuId = -1 //skuId
    var collegeId = -1 //高校id
    /**
     * groupIndex and childIndex stay -1 until a selection is reported; onChildSelected indexes the
     * group list with groupIndex.
     */
    var groupIndex = -1
    var childIndex = -1

    override fun onDestroy() {
        super.onDestroy()
        // Both observers were registered with this activity as owner.
        viewModel?.skuList?.removeObserver(skuListObserver)
        viewModel?.selectedJson?.removeObserver(childObserver)

    }

    override fun initDataBeforeView() {

        skuId = intent.getIntExtra("skuId", -1)
        // A missing collegeId falls back to 0, while a missing skuId falls back to -1.
        collegeId = intent.getIntExtra("collegeId", 0)

        // 初始化 viewModel
        viewModel = ViewModelProviders.of(this).get(SkuViewModel::class.java)

        // Observers are attached here so they are in place before loadSkus runs in
        // initDataAfterView.
        viewModel?.skuList?.observe(this,skuListObserver)
        viewModel?.selectedJson?.observe(this,childObserver)
    }



    var skuListObserver: Observer<List<SkuEntity>> = Observer {
        leftAdapter?.updateSkus(it)
        // When a group is already selected, the right list is refreshed from the new data;
        // groupIndex 2 shows it[2].childrenList.
        if (groupIndex > -1) {
            rightAdapter?.replaceData(it[groupIndex].childrenList)
        }
    }

    var childObserver: Observer<String> = Observer {
        Log.e("FDetailItemFragment","it:"+ it)
        // getInt throws JSONException when either key is absent.
        var jsonObject = JSONObject(it)
        groupIndex=jsonObject.getInt("groupIndex")
        childIndex = jsonObject.getInt("childIndex")

    }

    override fun initDataAfterView() {
        viewModel?.loadSkus(skuId, collegeId)
    }

    override fun initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar.fitsSystemWindows(true).statusBarDarkFont(false, 0.2f).statusBarColor(R.color.cl_2e2e30).navigationBarEnable(false)
            .fullScreen(false).init()
    }

    override fun initListener() {
    }

    override fun findView(view: View?, savedInstanceState: Bundle?) {
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {

        findViewById<TitleView>(R.id.tv_title_view)
            .setLeftImageWithSize(R.drawable.vip_tqmx_sku_close, 14, 14, object : TitleView.OnTitleClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            })
            .setMiddleTextStyled("选择分类", 18, R.color.cl_ffffff)
            .setBgRes(R.color.cl_2e2e30)


        // 初始化左侧 RecyclerView
        findViewById<RecyclerView>(R.id.rcv_tq_left).run {
            layoutManager = LinearLayoutManager(
                this@FselectSkuActivity,
                LinearLayoutManager.VERTICAL, false
            )
        }
        // 初始化右侧 RecyclerView
        findViewById<RecyclerView>(R.id.rcv_tq_right).run {
            layoutManager = LinearLayoutManager(
                this@FselectSkuActivity,
                LinearLayoutManager.VERTICAL, false
            )
        }
        // Both adapters report taps to this activity through SkuSelectionListener.
        rightAdapter = SkuRightAdapter(context=applicationContext,click =  this)
        leftAdapter = SelectSkuAdapter(context=applicationContext,click =  this)
        findViewById<RecyclerView>(R.id.rcv_tq_left).adapter = leftAdapter // 设置左侧 adapter
        findViewById<RecyclerView>(R.id.rcv_tq_right).adapter = rightAdapter // 设置右侧 adapter
    }

    override fun getCreateViewLayoutId(): Int {
        return R.layout.vip_activity_selectsku
    }

    override fun onClick(v: View?) {
    }

    override fun onGroupSelected(
        position: Int,
        t: SkuEntity
    ) {
        // Re-tapping the current group keeps its child selection, while another group is selected
        // with child -1, meaning no child. For example, with groupIndex 1 and childIndex 4,
        // tapping group 1 keeps 4 and tapping group 2 sends -1.
        if (position == groupIndex) {
            viewModel?.selectSku(position, childIndex,leftAdapter!!.skus)
        } else {
            viewModel?.selectSku(position,-1, leftAdapter!!.skus)
        }
        // Redraws the left list so the new group selection shows.
        leftAdapter?.notifyDataSetChanged()
        rightAdapter?.replaceData(t.childrenList)
    }

    override fun onChildSelected(
        position: Int,
        t: SkuEntity.ChildrenSku
    ) {
        this.childIndex = position
        // The group comes from the last groupIndex that selectedJson reported.
        var groupItem = leftAdapter!!.skus.get(groupIndex)
        // This local shadows the field: the result and the posted state carry the chosen group's id.
        var collegeId = groupItem.id
        val successData = Intent().apply {
            putExtra("skuId", t.skuId)
            putExtra("collegeId", collegeId)
        }
        // The label is the child's name, except that a child named 全部 takes its group's name; a
        // blank name gives an empty label.
        var content: String = if(CommonUtils2.isNotBlank(t.name)){
            if(t.name == "全部"){
                groupItem.name
            } else{
                t.name
            }
        } else{""}
        // PagingState fields carry the choice: query is the label, total the skuId, currentPage
        // the chosen group's id.
        EventBusHelper.postSticky(PagingState().apply {
            query = content
            total = t.skuId
            currentPage = collegeId
        })
        // The result is set before finish so that the caller receives it.
        setResult(RESULT_OK, successData)
        finish()
    }






}
