/*
 * Shows a choice screen for one paper, titled from the launching intent's "QBANK_PAPER_NAME"
 * extra, with one row that opens a browse view of the answers and one that opens a type
 * introduction. initView looks up the views that initListener then dereferences with !!, so
 * initView has to run first or the listeners throw. Each click source is throttled to one click
 * per two seconds. Whichever row is picked, the activity retargets its own incoming intent, so
 * every extra it received travels on, and then finishes.
 */
package com.evdanix.qbank.ui.answer

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseActivity
import com.evdanix.qbank.base.QbankBaseViewModel
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class QbankYaTiSeleteActivity : QbankBaseActivity() {
    private var finishIcon: ImageView? = null
    private var titleView: TextView? = null
    private var previewLayout: LinearLayout? = null
    private var examLayout: LinearLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_qbank_ya_ti_selete
    }

    override fun initData2(savedInstanceState: Bundle?) {
    }

    override fun createViewModel(): QbankBaseViewModel? {
        return null
    }

    override fun initListener() {
        // throttleFirst passes the first click and drops the rest for two seconds, so a quick
        // double tap opens one screen instead of two.
        RxView.clicks(finishIcon!!).throttleFirst(2, TimeUnit.SECONDS).subscribe { closeSelf() }
        RxView.clicks(previewLayout!!).throttleFirst(2, TimeUnit.SECONDS).subscribe { openAnswerBrowse() }
        RxView.clicks(examLayout!!).throttleFirst(2, TimeUnit.SECONDS).subscribe { openTypeIntroduction() }
    }

    override fun initView(view: View?) {
        finishIcon = findViewById(R.id.qbank_yati_iv_finish)
        titleView = findViewById(R.id.qbank_yati_tv_title)
        previewLayout = findViewById(R.id.qbank_yati_cl_preview)
        examLayout = findViewById(R.id.qbank_yati_cl_exam)
    }

    override fun loadData() {
        titleView?.text = intent.getStringExtra("QBANK_PAPER_NAME")
    }
    private fun closeSelf(){
        this@QbankYaTiSeleteActivity.finish()
    }
    private fun openAnswerBrowse(){
        openAnswerOrIntroduction(true)
    }
    private fun openTypeIntroduction(){
        openAnswerOrIntroduction(false)
    }
    /**
     * When b is true, QbankAnswerActivity opens with QBANK_IS_BROWSE set to true. When it is
     * false, QbankTypeIntroductionActivity opens with only the extras this activity was started
     * with.
     */
    private fun openAnswerOrIntroduction(b: Boolean){
        intent.apply {
            if(b){
                setClass(this@QbankYaTiSeleteActivity,QbankAnswerActivity::class.java)
                putExtra("QBANK_IS_BROWSE",b)
            }else{
                setClass(this@QbankYaTiSeleteActivity,QbankTypeIntroductionActivity::class.java)
            }
        }
        startActivity(intent)
        // Finishing right after startActivity takes this chooser off the back stack, so Back from
        // the next screen skips it.
        finish()
    }
}
