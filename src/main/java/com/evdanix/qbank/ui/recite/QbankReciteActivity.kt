/*
 * Shows the recite home screen: a header with favourite and memorised counters above a list of
 * recite entries, all loaded by AiExampointPresenter for a set of point ids. The ids come from the
 * launching Intent in initData2. They are resent on every onResume, so the counters refresh when
 * the user comes back. They are also forwarded to QbankReciteCollectActivity when either header
 * row is tapped. The presenter answers through showReciteData or showNetError from
 * ReciteContract.AiExampointView.
 */
package com.evdanix.qbank.ui.recite

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recite.cache.ReciteCache
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.recite.AiExampointListVo
import com.evdanix.qbank.bean.recite.ReciteEntryListVo
import com.evdanix.qbank.ui.recite.adapter.QbankReciteListAdapter
import com.evdanix.qbank.ui.recite.presenter.AiExampointPresenter
import contract.ReciteContract

class QbankReciteActivity : QbankBaseActivity(), ReciteContract.AiExampointView {

    override fun initData2(savedInstanceState: Bundle?) {
        // A missing or empty extra falls back to a fixed id list, so aiPointIds is never null or
        // empty after this runs.
        aiPointIds = intent.getStringExtra("QBANK_AI_POINT_IDS")
        if (TextUtils.isEmpty(aiPointIds)) {
            aiPointIds ="632,633,634"
        }
    }

    override fun createViewModel(): QbankBaseViewModel = QbankBaseViewModel()

    override fun getLayoutId(): Int = R.layout.nqbank_activity_recite

    override fun loadData() {
    }

    override fun initListener() {
        // Every view and adapter used here is a lateinit set in initView, so this must run after
        // initView or access throws.
        qbank_back_iv.setOnClickListener {
            finish()
        }
        rl_recite_collect.setOnClickListener {
            // Both header rows open the same screen and differ only in the list type extra.
            val intent = Intent(this, QbankReciteCollectActivity::class.java)
            intent.putExtra(
                QbankReciteCollectActivity.extraListType,
                QbankReciteCollectActivity.typeCollect
            )
            intent.putExtra("QBANK_AI_POINT_IDS", aiPointIds)
            startActivity(intent)
        }
        rl_recite_rember.setOnClickListener {
            val intent = Intent(this, QbankReciteCollectActivity::class.java)
            intent.putExtra(
                QbankReciteCollectActivity.extraListType,
                QbankReciteCollectActivity.typeRemember
            )
            intent.putExtra("QBANK_AI_POINT_IDS", aiPointIds)
            startActivity(intent)
        }
        reciteAdapter.setOnItemClickListener { adapter, view, position ->
            ReciteCache.getInstance().details = (adapter.data[position] as ReciteEntryListVo).reciteDetailList
            val intent = Intent(this, QbankRecitePageActivity::class.java)
            intent.putExtra("QBANK_RECITE_PAGE_TYPE", 3)
            startActivity(intent)
        }
    }

    override fun initView(view: View?) {
        qbank_back_iv = findViewById(R.id.qbank_back_iv)
        // The collect and remember rows live in this header, not in the activity layout, so they
        // are looked up on headView.
        headView = layoutInflater.inflate(R.layout.nqbank_item_recite_head, null)
        tv_collect_num = headView.findViewById(R.id.tv_collect_num)
        tv_remember_num = headView.findViewById(R.id.tv_remember_num)
        rl_recite_collect = headView.findViewById(R.id.rl_recite_collect)
        rl_recite_rember = headView.findViewById(R.id.rl_recite_rember)
        rc_recite_list = findViewById(R.id.rc_recite_list)
        reciteAdapter = QbankReciteListAdapter()
        rc_recite_list.layoutManager = LinearLayoutManager(this)
        rc_recite_list.adapter = reciteAdapter
        reciteAdapter.addHeaderView(headView)
    }

    /**
     * Created with the activity object itself, before any lifecycle callback runs.
     */
    private val presenter: AiExampointPresenter = AiExampointPresenter(this)

    lateinit var qbank_back_iv: ImageView
    lateinit var rc_recite_list: RecyclerView
    lateinit var reciteAdapter: QbankReciteListAdapter
    lateinit var headView: View
    lateinit var tv_collect_num: TextView
    lateinit var tv_remember_num: TextView
    lateinit var rl_recite_collect: RelativeLayout
    lateinit var rl_recite_rember: RelativeLayout
    var aiPointIds: String? = ""

    override fun onResume() {
        super.onResume()
        val params = HashMap<String, Any>()
        // The non-null assertion relies on initData2 having run first.
        params["aiPointIds"] = aiPointIds!!
        presenter.loadExampoints(this, params)
    }

    override fun showReciteData(listVo: AiExampointListVo?) {
        // A null listVo or a null count leaves the matching counter text empty.
        tv_collect_num.setText(listVo?.reciteCollectNum?.toString().orEmpty())
        tv_remember_num.setText(listVo?.reciteRemberNum?.toString().orEmpty())
        reciteAdapter.setNewData(listVo?.reciteEntryList)
    }

    override fun showNetError() {
        // Only a toast is shown; the counters and list keep what they last displayed.
        showToast(getString(R.string.qbank_nonetwork_toast))
    }
}
