/*
 * Loads chapter lists for a subject and publishes them to one of two LiveData fields, which
 * observers read. It picks the field from the chapterType argument. loadChapters builds the
 * request parameters and hands them to ChapterLoader. The HttpObserver2 callback then drives the
 * progress indicator and fills the LiveData from the returned status.
 */
package com.evdanix.qbank.ui.chapter.viewmodel

import androidx.lifecycle.MutableLiveData
import chapter.ChapterLoader
import com.evdanix.qbank.base.QbankBaseViewModel
import com.evdanix.qbank.bean.chapter.TestChapterEntity
import com.evdanix.qbank.net.HttpObserver2
import com.evdanix.qbank.net.ResultState

class ChapterListViewModel : QbankBaseViewModel() {
    var repository : ChapterLoader = ChapterLoader()
    var primaryChapters = MutableLiveData<ArrayList<TestChapterEntity>>()
    var secondaryChapters = MutableLiveData<ArrayList<TestChapterEntity>>()

    fun loadChapters(subjectId: Long, chapterId: Long, chapterType: Int) {
        val params = HashMap<String, Any>()
        params["subId"] = subjectId
        // A chapterId of zero or below is left out, so the request carries only subId.
        if (chapterId > 0) params["chapterId"] = chapterId
        repository.loadChapters(params, object : HttpObserver2<ArrayList<TestChapterEntity>>() {
            override fun onResult(result: ResultState<ArrayList<TestChapterEntity>>?) {
                // A null result or an unlisted status matches no branch, so nothing is updated.
                when (result?.status) {
                    1 -> {
                        dismissProgress()
                        when (chapterType) {
                            // Status 1 routes the list by chapterType: 1 fills primaryChapters, 2
                            // fills secondaryChapters, and any other value drops the data.
                            1 -> primaryChapters.value = result?.data
                            2 -> secondaryChapters.value = result?.data
                            else -> {
                            }
                        }

                    }
                    0 -> {
                        dismissProgress()
                        // Only primaryChapters is set to null here, whichever chapterType was
                        // requested.
                        primaryChapters.value = null
                    }
                    // Status 2 shows a cancelable progress indicator, and a later status 1 or 0
                    // dismisses it.
                    2 -> showCancelableProgress()
                }
            }

        })
    }

}
