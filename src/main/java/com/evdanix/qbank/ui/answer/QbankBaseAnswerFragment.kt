package com.evdanix.qbank.ui.answer

import androidx.lifecycle.ViewModelProviders
import com.evdanix.qbank.base.QbankBaseFragment
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.answer.PaperEntity
import com.evdanix.qbank.bean.answer.TitleEntity
import com.evdanix.qbank.ui.answer.viewmodel.AnswerMarkViewModel
import com.evdanix.qbank.ui.answer.viewmodel.AnswerViewModel

/**
 * Shared base for answer pages. The mark view model is scoped to this fragment, while the answer
 * view model is shared through the host activity.
 */
abstract class QbankBaseAnswerFragment : QbankBaseFragment() {

    var answerViewModel: AnswerViewModel? = null

    lateinit var viewModel: AnswerMarkViewModel

    var currentTitle: TitleEntity? = null

    var titleCount = 0

    override fun createViewModel(): QbankBaseViewModel {
        viewModel = ViewModelProviders.of(this).get(AnswerMarkViewModel::class.java)
        // Scoped to the activity so every answer fragment sees the same paper and titles; this
        // needs the fragment attached, or activity!! throws.
        answerViewModel = ViewModelProviders.of(activity!!).get(AnswerViewModel::class.java)
        return viewModel
    }


    /**
     * These accessors assume createViewModel has run and the paper is loaded; otherwise the !!
     * calls throw.
     */
    fun getPaperEntity(): PaperEntity = answerViewModel!!.paper!!

    fun getPaperMode(): Int = answerViewModel!!.viewType

    fun getExamType(): Int = answerViewModel!!.paperSource

    fun getRecordId(): Int = answerViewModel!!.paperState

    /**
     * A typePage of 1 selects a child of the title at fatherIndex and sets titleCount to that
     * parent's child count. Any other value selects a top-level title by index and leaves
     * titleCount unchanged.
     */
    fun selectTitle(index: Int, fatherIndex: Int = 0, typePage: Int = 0) {
        if (1 == typePage) {
            currentTitle = answerViewModel!!.getTitleAt(fatherIndex).childTitles[index]
            titleCount = answerViewModel!!.getTitleAt(fatherIndex).childTitles.size
        } else {
            currentTitle = answerViewModel!!.getTitleAt(index)
        }
    }
}
