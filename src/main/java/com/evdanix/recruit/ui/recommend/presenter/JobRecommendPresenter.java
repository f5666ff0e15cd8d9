/*
 * Drives the job recommendation list screen: it owns the model, asks it for pages of jobs and
 * turns each outcome into calls on the view. start shows the loading frame when asked and then
 * runs refresh, which always reloads page 1 and replaces the list. loadMore appends the next page
 * instead. destroy cancels pending requests and clears the view reference, and every callback
 * returns early once that reference is null.
 */
package com.evdanix.recruit.ui.recommend.presenter;

import android.os.Bundle;

import com.evdanix.recruit.entity.JobRecommendEntity;
import com.evdanix.recruit.ui.recommend.contract.IJobRecommendContract;
import com.evdanix.recruit.ui.recommend.model.JobRecommendModelImpl;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

public class JobRecommendPresenter {

    private IJobRecommendContract.View mView;
    private IJobRecommendContract.Model mModel;
    /**
     * Serves both as the request size and as the divisor that turns the view's item count into a
     * page number.
     */
    private int mPageSize = 10;

    public JobRecommendPresenter(IJobRecommendContract.View view) {
        this.mView = view;
        this.mModel = new JobRecommendModelImpl();
    }

    public void destroy() {
        this.mModel.onDestroy();
        this.mView = null;
    }

    public void loadMore() {
        // The next page is derived from how many items the view already holds and is 1-based: 20
        // items gives 20 / 10 + 1 = 3, while 25 items means the last page was short, so there is
        // nothing more to load.
        if (mView.getListCount() % mPageSize != 0) {
            // Passes the same true flag as a successful load, while the failure callbacks below
            // pass false.
            mView.stopLoading(true);
            return;
        }
        // An empty list gives 0 / 10 + 1 = 1, so loading more from nothing requests the first
        // page.
        mModel.getJobRecommendList(mView.getListCount() / mPageSize + 1, mPageSize, new MVPModelCallbacks<JobRecommendEntity>() {
            @Override
            public void onSuccess(JobRecommendEntity jobRecommendEntity) {
                if (mView == null)
                    return;

                mView.showContentFrame();
                mView.stopLoading(true);
                mView.addJobList(jobRecommendEntity.getData());

            }

            @Override
            public void onError(Throwable e) {
                if (mView == null)
                    return;

                mView.stopLoading(false);
            }

            @Override
            public void onException(BaseModel objectBaseModel) {
                if (mView == null)
                    return;

                mView.stopLoading(false);
            }
        });
    }

    public void refresh(final boolean isRefresh) {
        mModel.getJobRecommendList(1, mPageSize, new MVPModelCallbacks<JobRecommendEntity>() {
            @Override
            public void onSuccess(JobRecommendEntity jobRecommendEntity) {
                if (mView == null)
                    return;

                // When isRefresh is false, the frames and the refresh indicator are left alone,
                // but the list is still replaced with page 1.
                if (isRefresh) {
                    mView.showContentFrame();
                    mView.stopRefresh(true);
                }
                mView.refreshJobList(jobRecommendEntity.getData());
            }

            @Override
            public void onError(Throwable e) {
                if (mView == null)
                    return;

                // A failed silent reload, with isRefresh false, changes nothing on screen and
                // keeps whatever list is already shown.
                if (isRefresh) {
                    mView.showErrorFrame();
                    mView.stopRefresh(false);
                }

            }

            @Override
            public void onException(BaseModel objectBaseModel) {
                if (mView == null)
                    return;
                if (isRefresh) {
                    mView.showErrorFrame();
                    mView.stopRefresh(false);
                }
            }
        });
    }

    public void saveState(Bundle state) {
    }

    /**
     * isLoading both shows the full-screen loading frame and is passed on as isRefresh, so that
     * frame is later swapped for the content or error frame.
     */
    public void start(boolean isLoading) {
        if (isLoading)
            mView.showLoadingFrame();

        refresh(isLoading);
    }
}
