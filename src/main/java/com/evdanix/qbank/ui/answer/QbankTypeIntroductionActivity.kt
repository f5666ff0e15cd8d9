/*
 * Shows an introduction to a paper before the user starts answering: its title, total time, total
 * score and a list of its scored parts. Launch extras select the paper, and initData2 reads them
 * and asks PaperViewModel to load it. The two LiveData observers registered in createViewModel
 * fill the header and the adapter and switch the body's visibility. The start button passes the
 * same paper extras on to QbankAnswerActivity and closes this screen, but only when a network
 * connection exists. initData2 needs mViewModel from createViewModel, and initView needs the
 * adapter built in initData2, so these callbacks must run in that order.
 */
package com.evdanix.qbank.ui.answer

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.evdanix.qbank.R
import com.evdanix.qbank.adpater.QbankTypeIntroductionAdapter
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.ui.answer.viewmodel.PaperViewModel

class QbankTypeIntroductionActivity : QbankBaseActivity() {


    /**
     * -1 marks a missing extra for paperSource and examId; qbankId stays empty when no ID is
     * supplied.
     */
    var paperSource = -1
    var qbankId = ""
    var examId: Long = -1

    lateinit var mViewModel:PaperViewModel
    lateinit var typeIntoductionAdapter: QbankTypeIntroductionAdapter


    override fun initData2(savedInstanceState: Bundle?) {
        paperSource = intent.getIntExtra("QBANK_PAPER_SOURCE", -1)
        // An empty string extra is treated like a missing one, so qbankId keeps its empty default.
        if (!intent.getStringExtra("QBANK_ID").isNullOrEmpty()) {
            qbankId = intent.getStringExtra("QBANK_ID")!!
        }
        examId = intent.getLongExtra("QBANK_EXAM_ID", -1)
        typeIntoductionAdapter= QbankTypeIntroductionAdapter()
        mViewModel.loadPaper(type = paperSource, id = qbankId, foreignId = examId)
    }

    override fun createViewModel(): QbankBaseViewModel {
        mViewModel= ViewModelProviders.of(this).get(PaperViewModel::class.java)
        // Both observers are bound to this activity's lifecycle, so they get updates only while it
        // is at least started, and they are removed on destroy.
        mViewModel.paperLiveData.observe(this,paperObserver)
        mViewModel.emptyLiveData.observe(this,loadingObserver)
        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_activity_typeintroduction
    }





    override fun initListener() {
        findViewById<FrameLayout>(R.id.qbank_fl_record_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.qbank_tv_type_start).setOnClickListener{
            if (NetworkUtils.isConnected()){
                // This reuses the activity's own launch intent, so every extra it arrived with
                // goes along; the puts below overwrite the paper keys.
                val intent = intent
                intent.setClass(this@QbankTypeIntroductionActivity, QbankAnswerActivity::class.java)
                intent.putExtra("QBANK_PAPER_SOURCE",paperSource)
                intent.putExtra("QBANK_ID",qbankId)
                // examId is written only when it is positive. With the default -1 nothing is put
                // here, though a value from the launch intent can still be present.
                if (examId>0){
                intent.putExtra("QBANK_EXAM_ID",examId)
                }
                startActivity(intent)
                finish()
            }else{
                Toast.makeText(baseContext,getString(R.string.qbank_nonetwork_toast),Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun initView(view: View?) {
        val m = LinearLayoutManager(baseContext,LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.qbank_rv_type_list).layoutManager = m
        findViewById<RecyclerView>(R.id.qbank_rv_type_list).adapter = typeIntoductionAdapter
    }

    override fun loadData() {

    }

    override fun onRetry() {
        super.onRetry()
        // The retry uses the same three values that initData2 read.
        mViewModel.loadPaper(type = paperSource, id = qbankId, foreignId = examId)
    }

    var paperObserver: Observer<PaperEntity> = Observer{paper ->
        findViewById<TextView>(R.id.qbank_tv_t_title).text=paper?.name
        findViewById<TextView>(R.id.qbank_tv_type_time).text=paper?.totalTime.toString()+"分钟"
        findViewById<TextView>(R.id.qbank_tv_type_score).text=paper?.totalScore.toString()+"分"
        // The part count is the size of typeScore, the same list handed to the adapter below.
        findViewById<TextView>(R.id.qbank_tv_type_num).text="共分为"+paper?.typeScore?.size+"个部分："
        typeIntoductionAdapter.setNewData(paper?.typeScore?:null)
    }


    var loadingObserver: Observer<Boolean> = Observer{isLoading ->
        isLoading?.let {
            // true hides the whole scroll body and false shows it; the let skips a null value.
            if (isLoading){
                findViewById<NestedScrollView>(R.id.qbank_nsv_typebody).visibility= View.GONE
            }else{
                findViewById<NestedScrollView>(R.id.qbank_nsv_typebody).visibility= View.VISIBLE
            }
        }
    }

}
