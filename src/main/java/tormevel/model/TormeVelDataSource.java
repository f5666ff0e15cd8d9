/*
 * Declares the class pages' data calls. Most take ids of the class, sku, user or schedule and
 * report through an MVPModelCallbacks typed to their result. The interface fixes no threading and
 * no order of calls.
 */
package tormevel.model;

import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.entity.ClassLearnReportBean;
import com.evdanix.cyleria.entity.ClassShortInfo;
import com.evdanix.cyleria.entity.EntryTimeBean;
import com.evdanix.cyleria.entity.MengKeLiveInfo;
import com.evdanix.cyleria.entity.MockExamPackBean;
import com.evdanix.cyleria.entity.ProUpParamBean;
import com.evdanix.cyleria.entity.ScheduleUserInfoBean;
import com.evdanix.cyleria.entity.UserReceiveTokenEntity;
import com.evdanix.cyleria.entity.WorkAndProgressEntity;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import java.util.List;

/**
 * The class pages' data (TormeVelModel): the chapters and lessons of a class with their homework and
 * progress, the class's short info, mock exams, learning report, live-room info, entry time, sit-in
 * record and share token, each handed to its callback.
 */
public interface TormeVelDataSource {

    /**
     * The schedule number is a String, while the class and user ids are longs.
     */
    void getScheduleUserInfo2(long classId, String scheduleNum, long uId, MVPModelCallbacks<List<ScheduleUserInfoBean>> callback);

    /**
     * Here classId is a boxed Long, unlike the other ids, so a caller can pass null.
     */
    void getClassLearnReport(int id, int type, String scheduleNum, Long classId, MVPModelCallbacks<ClassLearnReportBean> callback);

    void getEntryTime2(int skuId, MVPModelCallbacks<EntryTimeBean> callback);

    /**
     * A raw MVPModelCallbacks, so the signature fixes no result type; the same holds for
     * getClassInterView2.
     */
    void saveAuditRecord2(int skuId, int auditType, long uId, MVPModelCallbacks callback);

    /**
     * Reports through two callbacks: the chapter list goes to chapterListener and a String goes to
     * tokenListener.
     */
    void getChapterList2(int stageId, int classId, int id, int type, int beenId, MVPModelCallbacks<List<ChapterBean>> chapterListener, MVPModelCallbacks<String> tokenListener);

    void getClassInterView2(int classId, int skuId, MVPModelCallbacks callback);

    void getCourseWorkProgress2(String attendClassNum, MVPModelCallbacks<WorkAndProgressEntity> callback);

    void getClassShortInfo(int attendClassId, long attendClassNo, long skuId, MVPModelCallbacks<ClassShortInfo> callback);

    void getMockList(long attendClassId, long skuId, long userId, MVPModelCallbacks<MockExamPackBean> callback);

    /**
     * The one call with no callback: it takes a class id and a chapter list and returns nothing.
     */
    void updateChapterStates(int classId, List<ChapterBean> chapterList);

    void getUserReceiveToken2(long uId, int skuId, MVPModelCallbacks<UserReceiveTokenEntity> callback);

    void getMengKeLiveInfo2(long id, String scheduleSerialNum, MVPModelCallbacks<MengKeLiveInfo> callback);

    /**
     * Takes no ids at all, only the callback for its result.
     */
    void getProUpParam(MVPModelCallbacks<ProUpParamBean> callbacks);
}
