package com.evdanix.qbank_transfer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.qbank_transfer.bean.AiInfoEntity;
import com.evdanix.qbank_transfer.bean.HomeSubjectEntity;
import com.evdanix.qbank_transfer.bean.HomeUserInfoTransferVo;
import com.evdanix.qbank_transfer.bean.QbankHomePageStateChangeEventVo;
import com.evdanix.qbank_transfer.bean.QuestionRecordEntity;
import com.evdanix.qbank_transfer.bean.ReportPopEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Api接口
 */
public interface QbankApi {
    /**
     * 创建题库中的题目Fragment
     *
     * @param paperIds         试卷的ID
     * @param currentPaperId   当前需要显示的ID
     * @param scoreRelationIds 积分关系ID
     * @return Fragment实例
     */
    Fragment createFragment(String paperIds, int currentPaperId,
                            ArrayList<String> scoreRelationIds);

    /**
     * 判断题库中的题目界面是否显示着
     *
     * @return true 独立题库在显示着
     */
    boolean isFragmentShowing(FragmentManager manager);

    /**
     * 通用的Post请求走网络
     *
     * @param url 地址
     * @param map 请求参数集合
     */
    void postRequest(String url, HashMap<String, Object> map, Callback2<String> callback2);

    /**
     * 加载首页科目
     */
    void loadHomeSubjects(long userId, Callback2<ArrayList<HomeSubjectEntity>> callback2);

    /**
     * 首页用户数据
     *
     * @param userId   userId
     * @param callback callback
     */
    void loadHomeUserInfo(long userId, long orgId, Callback2<HomeUserInfoTransferVo> callback);

    /**
     * 加载报告弹窗数据
     *
     * @param subjectCode 科目code
     * @param callback    callback
     */
    void loadReportPop(String subjectCode, Callback2<ReportPopEntity> callback);

    /**
     * 退出登录
     */
    void logout();

    /**
     * 加载AI信息
     */
    void loadAiInfo(String token, Callback2<ArrayList<AiInfoEntity>> callback);

    /**
     * 清理缓存
     */
    void clearCache();

    /**
     * 释放资源
     */
    void release();


    /**
     * The result arrives through the callback's onSuccess or onError, not as a return value.
     */
    void loadQuestionRecords(long userId, int subjectId, int orgId, Callback2<List<QuestionRecordEntity>> callBack);

    /**
     * Sends the page state object to whoever listens for home page state changes.
     */
    void postHomePageStateChange(QbankHomePageStateChangeEventVo homePageChangeVo);
}
