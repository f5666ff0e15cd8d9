/*
 * Shows the answer card for the paper held in an AnswerViewModel shared with the host activity,
 * and lets the user submit or jump to a question. createViewModel fetches the activity-scoped view
 * model and initView binds the views. loadData then hides the title bar and calls refreshCard,
 * which sets up the card from the view model's paper and paperState. refreshCard runs again each
 * time the fragment becomes visible, so the card follows state changed elsewhere in the activity.
 * Item clicks and the submit button both act through the host: item clicks call jumpToTitle on
 * QbankAnswerActivity, and submit calls updateActionState on the view model.
 */
package com.evdanix.qbank.ui.answer

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.evdanix.qbank.R
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.ui.answer.viewmodel.AnswerViewModel
import com.evdanix.qbank.view.answercard.QbankAnswerCardView
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class QbankTitleCardFragment:QbankBaseFragment(){
    override fun initData2(savedInstanceState: Bundle?) {

    }

    lateinit var mViewModel:AnswerViewModel
    private var submitView: TextView? = null
    private var answerCardView: QbankAnswerCardView? = null
    private var titleLayout:RelativeLayout?=null

    override fun createViewModel(): QbankBaseViewModel? {
        // The view model is scoped to the activity, not the fragment, so every fragment of the
        // same activity gets this same AnswerViewModel instance and sees the same paper and state.
        mViewModel= ViewModelProviders.of(this!!.activity!!).get(AnswerViewModel::class.java)

        return mViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.nqbank_fragment_title_card
    }

    override fun initListener() {
        // throttleFirst passes the first click and drops any further clicks for the next two
        // seconds, so a double tap calls updateActionState once.
        RxView.clicks(submitView!!).throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    mViewModel.updateActionState()
                }
    }

    override fun initView(view: View) {
        titleLayout=view.findViewById(R.id.qbank_tika_rl_title)
        answerCardView = view.findViewById(R.id.qbank_tika_acv_card)
        submitView = view.findViewById(R.id.qbank_tika_tv_submit)
    }

    override fun loadData() {

        titleLayout!!.visibility=View.GONE
        refreshCard()

    }


    private fun refreshCard() {
        // 0 is the card title type for any paperState other than 100.
        var paperType = 0
        // paper state 100 hides the submit button and switches the card title type
        if (mViewModel.paperState == 100) {
            paperType = 1
            submitView!!.visibility=View.GONE
        }
        answerCardView!!.setAnswerCardTitleType(paperType)
        answerCardView!!.setCardDataTitle(mViewModel.paper?.titleTypes)
        answerCardView!!.setPaperStatus(mViewModel.paperState)
        answerCardView!!.setOnItemClickListener(object : QbankAnswerCardView.ItemClickListener {
            override fun onItemClick(view: View, position: Int, entity: TitleEntity?) {
                if (entity!=null){
                    (this@QbankTitleCardFragment.activity as QbankAnswerActivity).jumpToTitle(entity.titleId)

                }
            }

        })
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before the view or the view model exists, so the refresh waits until
        // both are set. It then repeats every time the fragment turns visible.
        if (isVisibleToUser && answerCardView != null && this::mViewModel.isInitialized) {

            refreshCard()
        }
    }


    companion object Factory {


        fun createInstance(): QbankTitleCardFragment {
            val f = QbankTitleCardFragment()
            // No arguments are stored; the empty bundle is attached as it is.
            val args = Bundle()

            f.arguments = args
            return f
        }
    }
}
