/*
 * Base for answer fragments that share one AnswerViewModel with the host activity and track which
 * title is on show. createViewModel must run before the paper getters or selectTitle, because
 * those dereference answerViewModel with !! and throw while it is still null or while its paper is
 * null.
 */
package com.evdanix.qbank.ui.answer

import androidx.lifecycle.ViewModelProviders
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.ui.answer.viewmodel.AnswerMarkViewModel
import com.evdanix.qbank.ui.answer.viewmodel.AnswerViewModel

abstract class QbankBaseAnswerFragment : QbankBaseFragment() {

    var answerViewModel: AnswerViewModel? = null

    lateinit var viewModel: AnswerMarkViewModel

    var currentTitle: TitleEntity? = null

    /** The answer page's names for the shared answer view model and the title on show. */
    val answerViewModle: AnswerViewModel? get() = answerViewModel

    var titleEntity: TitleEntity?
        get() = currentTitle
        set(value) { currentTitle = value }

    var titleCount = 0

    override fun createViewModel(): QbankBaseViewModel {
        // The mark view model is scoped to this fragment alone, while the answer view model is
        // scoped to the activity, so every fragment in that activity reads the same paper and
        // titles.
        viewModel = ViewModelProviders.of(this).get(AnswerMarkViewModel::class.java)
        answerViewModel = ViewModelProviders.of(activity!!).get(AnswerViewModel::class.java)
        return viewModel
    }


    val paperEntity: PaperEntity get() = answerViewModel!!.paper!!

    val paperMode: Int get() = answerViewModel!!.viewType

    val examType: Int get() = answerViewModel!!.paperSource

    val recordId: Int get() = answerViewModel!!.paperState

    /**
     * When typePage is 1, this picks a child title under titles[fatherIndex] and records that
     * parent's child count; any other typePage indexes titles directly and leaves titleCount as it
     * was. For example, selectTitle(2, 1, 1) shows titles[1].childTitles[2].
     */
    fun selectTitle(index: Int, fatherIndex: Int = 0, typePage: Int = 0) {
        if (1 == typePage) {
            currentTitle = answerViewModel!!.titles[fatherIndex].childTitles[index]
            titleCount = answerViewModel!!.titles[fatherIndex].childTitles.size
        } else {
            currentTitle = answerViewModel!!.titles[index]
        }
    }
}
