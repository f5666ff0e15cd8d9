/*
 * Declares the mock-exam data calls that MockExamModelImpl implements. Every method except
 * saveShareRecord2 hands its result back later through an MVPModelCallbacks object instead of
 * returning it; saveShareRecord2 gives the caller no result at all.
 */
package com.evdanix.mock.model;

import com.evdanix.mock.entity.OpenMockExamListBean;
import com.evdanix.tool_core.net.MVPModelCallbacks;

import java.util.List;

/**
 * Only getOpenMockExamList2 types its callback; the other callbacks are raw, so callers cast the
 * delivered value themselves.
 */
public interface MockExamModel {
    /**
     * 获取模考公开课(新)
     */
    void getOpenMockExam2(int id, MVPModelCallbacks callback);

    /**
     * 保存分享模考公开课记录(新)
     */
    void saveShareRecord2(int type);

    /**
     * 预约模考(新)
     */
    void appointMockExam(int classId, int skuId, int timeId, MVPModelCallbacks callback);

    /**
     * 获取用户模考考试信息(新)
     */
    void getUserMockExamHistory2(int classId, MVPModelCallbacks callback);

    /**
     * 包班列表(新)
     */
    void getSollezoList2(int skuId, MVPModelCallbacks callback);

    /**
     * 检查用户是否分享过(新)
     */
    void isShare2(int type, MVPModelCallbacks callback);

    /**
     * 获取小学体验课模考列表
     */
    void getOpenMockExamList2(int type, MVPModelCallbacks<List<OpenMockExamListBean>> callback);

    /**
     * 获取小学体验课模考信息
     */
    void getOpenMockExamById2(int id, MVPModelCallbacks callback);

    /**
     * 保存用户模拟考勤（小学体验课用）
     */
    void saveUserMockExam2(int id, MVPModelCallbacks callback);
}
