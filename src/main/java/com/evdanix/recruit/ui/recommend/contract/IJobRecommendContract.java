package com.evdanix.recruit.ui.recommend.contract;

import com.evdanix.recruit.entity.JobRecommendEntity;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

/**
 * The recommended jobs list (job_recommend): pages of the jobs the server recommends to the user.
 */
public interface IJobRecommendContract {

    interface View {
        /** How many jobs the list holds (the next page follows from it). */
        int getListCount();

        void showLoadingFrame();

        void showContentFrame();

        void showErrorFrame();

        void stopRefresh(boolean success);

        void stopLoading(boolean success);

        /** The first page, replacing the list. */
        void refreshJobList(List<JobRecommendEntity.MsgEntity> jobs);

        /** A further page, added to the list. */
        void addJobList(List<JobRecommendEntity.MsgEntity> jobs);
    }

    interface Model {
        void getJobRecommendList(int page, int pageSize, MVPModelCallbacks<JobRecommendEntity> callbacks);

        void onDestroy();
    }
}
