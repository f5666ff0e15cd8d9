/*
 * Holds an answer repository that is created lazily on first access and declares nothing else.
 */
package com.evdanix.qbank.videoanswer.viewmodel

import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.ui.answer.model.AnswerPaperModel as AnswerRepository

class VideoAnswerViewModel : QbankBaseViewModel() {

    private val repository: AnswerRepository by lazy {
        AnswerRepository()
    }

}
