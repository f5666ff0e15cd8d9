/*
 * Shows either the favourited or the memorised knowledge-point list, chosen by the listType extra,
 * for the point ids passed in by the launcher. initData2 reads the extras, initView uses listType
 * for the title, and onResume asks ReciteCollectPresenter for the list on every resume. The
 * presenter answers through showCollectList, showEmpty or showNetError. Tapping an item opens
 * QbankRecitePageActivity for that item's point.
 */
package com.evdanix.qbank.ui.recite

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.recite.AiCollectListVo
import com.evdanix.qbank.bean.recite.ReciteCollectListItemVo
import com.evdanix.qbank.ui.recite.adapter.QbankReciteCollectListAdapter
import com.evdanix.qbank.ui.recite.presenter.ReciteCollectPresenter
import contract.ReciteCollectContract

class QbankReciteCollectActivity : QbankBaseActivity(), View.OnClickListener,
    ReciteCollectContract.ReciteCollectView {

    override fun initData2(savedInstanceState: Bundle?) {
        // A missing extra defaults to 1, the favourites list.
        listType = intent.getIntExtra(extraListType, 1)
        // The non-null assertion throws if the launcher did not put QBANK_AI_POINT_IDS, so every
        // caller must supply it.
        aiPointIds = intent.getStringExtra("QBANK_AI_POINT_IDS")!!
    }

    override fun createViewModel(): QbankBaseViewModel = QbankBaseViewModel()

    override fun getLayoutId(): Int = R.layout.nqbank_activity_recite_collect

    override fun loadData() {

    }

    override fun initListener() {
        qbank_back_iv.setOnClickListener {
            finish()
        }
        reciteCollectAdapter.setOnItemClickListener { adapter, view, position ->
            val intent = Intent(this, QbankRecitePageActivity::class.java)
            intent.putExtra(
                "QBANK_RECITE_PAGE_TYPE",
                if (listType == typeCollect) 1 else 2
            )
            val vo = adapter.data[position] as ReciteCollectListItemVo
            intent.putExtra("QBANK_AI_POINT_ID", vo.threePointId)
            startActivity(intent)
        }
    }

    override fun initView(view: View?) {
        qbank_back_iv = findViewById(R.id.qbank_back_iv)
        qbank_title_tv = findViewById(R.id.qbank_title_tv)
        // Reads listType, so initData2 must have run before this; otherwise the default favourites
        // title is shown.
        qbank_title_tv.text = if (listType == typeCollect) "收藏列表" else "已牢记"
        rc_recitec_collect_list = findViewById(R.id.rc_recitec_collect_list)
        rc_recitec_collect_list.layoutManager = LinearLayoutManager(this)
        reciteCollectAdapter = QbankReciteCollectListAdapter()
        rc_recitec_collect_list.adapter = reciteCollectAdapter

    }

    private val presenter: ReciteCollectPresenter = ReciteCollectPresenter(this)

    lateinit var qbank_back_iv: ImageView
    lateinit var qbank_title_tv: TextView
    lateinit var rc_recitec_collect_list: RecyclerView
    lateinit var reciteCollectAdapter: QbankReciteCollectListAdapter
    /**
     * Holds TYPE_COLLECT until initData2 overwrites it from the Intent.
     */
    var listType = TYPE_COLLECT
    lateinit var aiPointIds: String

    /**
     * The constants stay private and are exposed through getters, so callers read typeCollect,
     * typeRemember and extraListType instead.
     */
    companion object {
        private const val TYPE_COLLECT = 1
        private const val TYPE_REMEMBER = 2
        private const val LIST_TYPE_EXTRA = "recite_list_type"
        public val typeCollect: Int
            get() = TYPE_COLLECT
        val extraListType: String
            get() = LIST_TYPE_EXTRA
        val typeRemember: Int
            get() = TYPE_REMEMBER
    }

    override fun onResume() {
        super.onResume()
        val params = HashMap<String, Any>()
        params["aiPointIds"] = aiPointIds
        // Only the value 1 uses loadCollectList; every other list type takes reloadCollectList.
        if (listType == typeCollect) {
            presenter.loadCollectList(this, params)
        } else {
            presenter.reloadCollectList(this, params)
        }
    }

    override fun onClick(v: View?) {
    }

    override fun showCollectList(listVo: AiCollectListVo?) {
        // Only a non-null, non-empty list is shown; null or empty falls through to the same empty
        // state as showEmpty.
        if (listVo?.reciteCollectList != null && listVo?.reciteCollectList!!.size > 0) {
            reciteCollectAdapter.setNewData(listVo?.reciteCollectList)
        } else {
            // The empty view is inflated into the RecyclerView's parent, which must be a ViewGroup
            // for the cast to succeed.
            reciteCollectAdapter.setEmptyView(
                R.layout.nqbank_list_empty_view,
                rc_recitec_collect_list.parent as ViewGroup
            )
            reciteCollectAdapter.setNewData(null)
        }
    }

    override fun showNetError() {
        showToast(getString(R.string.qbank_nonetwork_toast))
    }

    override fun showEmpty() {
        reciteCollectAdapter.setEmptyView(
            R.layout.nqbank_list_empty_view,
            rc_recitec_collect_list.parent as ViewGroup
        )
        reciteCollectAdapter.setNewData(null)
    }

}
