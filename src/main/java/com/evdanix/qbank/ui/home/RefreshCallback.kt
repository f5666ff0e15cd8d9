/*
 * Chooses, once an external check reports whether a refresh is needed, between fully reloading the
 * home fragment and only refetching progress. A hard refresh or a changed VIP status clears data
 * and reloads subjects and models.
 */
package com.evdanix.qbank.ui.home

import com.evdanix.qbank.api.UserInfoHelper
import com.evdanix.qbank_transfer.Callback2

internal class RefreshCallback(val refreshType: QbankHomeFragment.RefreshType, val fragment: QbankHomeFragment) :
        Callback2 {


    override fun onError() {

    }

    override fun onSuccess(`object`: Any?) {
        // The result must be a Boolean or this cast throws.
        handleRefresh(`object` as Boolean)
    }

    fun handleRefresh(needToRefresh: Boolean) {
        if (needToRefresh || refreshType == QbankHomeFragment.RefreshType.HardRefrash) {
            fragment.setLoading(true)
            // With needToRefresh true, a soft refresh and unchanged VIP status, loading is shown
            // but control falls through to the progress reloads below.
            if (fragment.vipStatus != UserInfoHelper.instance.isUserVip || refreshType == QbankHomeFragment.RefreshType.HardRefrash) {
                fragment.clearData()
                fragment.loadSubjects()
                fragment.loadModels()
                return
            }
        }
        with(fragment) {
            // Progress is refetched only for the chapter or section data already loaded.
            if (null != modelInfo) qbankHomeViewModel.loadChapterProgress(subjectId)
            if (null != sectionInfo) qbankHomeViewModel.loadSectionProgress(subjectId)
        }
    }
}
