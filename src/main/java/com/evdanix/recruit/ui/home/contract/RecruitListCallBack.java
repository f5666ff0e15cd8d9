package com.evdanix.recruit.ui.home.contract;

/**
 * The answer to a job-list request, with the filters and page it was made for: the list
 * (RecruitListEntity), no job matching, or no network.
 */
public interface RecruitListCallBack {

    void successCallBack(Object object, long cityId, long industryId, long sectionId, int type, int status,
                         int currentPage, int flagState, boolean isNeedEdu);

    void noDataCallBack(long cityId, long industryId, long sectionId, int type, int status,
                        int currentPage, int flagState, boolean isNeedEdu);

    void noNetCallBack(long cityId, long industryId, long sectionId, int type, int status,
                       int currentPage, int flagState, boolean isNeedEdu);
}
