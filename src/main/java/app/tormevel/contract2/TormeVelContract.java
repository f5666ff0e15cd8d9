/*
 * Groups the interfaces of an MVP-style contract. TormeVelDataSource's methods return nothing and
 * hand their results to MVPModelCallbacks. TormeVelView receives course selections, clicks and
 * live info, and CourseView receives loaded schedules, homework, chapters and interview data.
 */
package app.tormevel.contract2;

import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.ClassInterViewBean;
import com.evdanix.cyleria.entity.ClassLearnReportBean;
import com.evdanix.cyleria.entity.ClassShortInfo;
import com.evdanix.cyleria.entity.CourseBean;
import com.evdanix.cyleria.entity.EntryTimeBean;
import com.evdanix.cyleria.entity.HomeWorkEntity;
import com.evdanix.cyleria.entity.MengKeLiveInfo;
import com.evdanix.cyleria.entity.MockExamPackBean;
import com.evdanix.cyleria.entity.ProUpParamBean;
import com.evdanix.cyleria.entity.ScheduleUserInfoBean;
import com.evdanix.cyleria.entity.UserReceiveTokenEntity;
import com.evdanix.cyleria.entity.WorkAndProgressEntity;
import com.evdanix.module_frame.cyleria.CourseExtraInfoBean;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;
import java.util.Map;

public interface TormeVelContract {
    interface TormeVelDataSource {
        void getMockList(long lessonId, long skuid, long coursePlanId, MVPModelCallbacks<MockExamPackBean> mvpModelCallbacks);


        /**
         * accessToken is passed on each call rather than held by the data source.
         */
        void getScheduleUserInfo(long coursePlanId, String accessToken, long lessonId, MVPModelCallbacks<List<ScheduleUserInfoBean>> mvpModelCallbacks);
        /**
         * beginTime is a boxed Long, unlike the other numeric parameters, so null can be passed.
         */
        void getClassLearnReport(int classId,int skuId,String className,Long beginTime,MVPModelCallbacks<ClassLearnReportBean> mvpModelCallbacks);

        void getProUpParam(MVPModelCallbacks<ProUpParamBean> mvpModelCallbacks);
        void getClassShortInfo(int classId, long subject, long coursePlanId, MVPModelCallbacks<ClassShortInfo> mvpModelCallbacks);

        /**
         * 获取章节列表
         */
        void getChapters(int chapterType, int page, int pageSize,int classId, int sku, MVPModelCallbacks<List<ChapterBean>> mvpModelCallbacks,MVPModelCallbacks<String> callbacks);

        /**
         * Takes a total alongside the chapter list, and nothing here ties that total to the list's
         * size.
         */
        void saveChapters(int total, List<ChapterBean> chapters);


        /**
         * 作业列表
         */
        void getHomework(int classId, int chapterId, MVPModelCallbacks mvpModelCallbacks);

        /**
         * Like getHomework, this takes a raw MVPModelCallbacks, so the result type is not checked
         * at compile time.
         */
        void getClassRecord(int classId, int contentId, long userId, MVPModelCallbacks mvpModelCallbacks);

        /**
         * classIds is a single String, unlike the int classId elsewhere, and this contract does
         * not fix its format.
         */
        void getWorkAndProgress(String classIds, MVPModelCallbacks<WorkAndProgressEntity> mvpModelCallbacks);

        /**
         * The sku id is an int here and in getEntryTime, but a long in getMockList and
         * getMengKeLiveInfo.
         */
        void getUserReceiveToken(long limitTime, int skuid, MVPModelCallbacks<UserReceiveTokenEntity> mvpModelCallbacks);

        void getMengKeLiveInfo(long skuId, String accessToken, MVPModelCallbacks<MengKeLiveInfo> mvpModelCallbacks);

        void getEntryTime(int skuid, MVPModelCallbacks<EntryTimeBean> mvpModelCallbacks);
    }

    /**
     * Both the selection and click callbacks carry the course and its extra info, and
     * onLiveInfoLoaded adds a MengKeLiveInfo to the same pair.
     */
    interface TormeVelView {
        void onCourseSelected(CourseBean courseBean, CourseExtraInfoBean courseExtraInfoBean);
        void onCourseClicked(CourseBean courseBean, CourseExtraInfoBean courseExtraInfoBean);

        void onLiveInfoLoaded(CourseExtraInfoBean courseExtraInfoBean, MengKeLiveInfo mengKeLiveInfo, CourseBean courseBean);
    }

    interface CourseView {
        /**
         * Schedules arrive keyed by String and homework by Integer, with isCCLive passed as a flag
         * alongside them.
         */
        void onDataLoaded(Map<String, ScheduleUserInfoBean> dateScheduleMap, Map<Integer, HomeWorkEntity> liveChapterIdMap, boolean isCCLive);

        void onChaptersLoaded(List<ChapterBean> chapterBeans);

        void onChaptersUpdated(List<ChapterBean> chapterBeans);

        void onInterviewLoaded(ClassInterViewBean classInterViewBean);
    }
}
