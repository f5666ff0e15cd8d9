/*
 * Opens the question-bank answer page for a finished mock paper. The two report methods normalise
 * the paper kind and the SKU id. openAnswerPage then packs all values into a map under fixed keys
 * and passes it to QbankTransferHelper.toAnswerPage.
 */
package com.evdanix.mock.utils;

import app.facade.StudyDataHelper;

import com.evdanix.qbank_transfer.QbankConstants;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.tool_core.helper.AppContext;

import java.util.HashMap;

public class ExamReportHelper {
    public static void reportPaperResult(String status, long paperId, int userId, String conclu,long answerId,int paperKind) {
        // Kind -1 and kind 0 both become 1; any other kind is shifted up by one, e.g. 2 becomes 3.
        if (paperKind == -1) {
            paperKind = 1;
        } else {
            paperKind = 1 + paperKind;
        }

        int skuId = (int) StudyDataHelper.getSkuId2(AppContext.getApplication());
        // A SKU id of 0 is sent as "1". This path always uses reportOrRank 0, an empty paper name
        // and isMockance false.
        openAnswerPage(0,QbankConstants.ResultCodes.INSTANCE.getNine(), userId, status, conclu, paperId, paperKind,
                -1, null, skuId == 0 ? "1" : skuId + "", answerId,"", -1,false);
    }
    public static void reportPaperResultWithClass(int reportOrRank, String status, int userId, String conclu, long paperId,
                                                  long time, int paperKind, String paperName, boolean isMockance) {
        if (paperKind == -1) {
            paperKind = 1;
        } else {
            paperKind = 1 + paperKind;
        }

        int userClassId = (int) StudyDataHelper.getSkuId2(AppContext.getApplication());
        // Here the time argument fills the slot that reportPaperResult fills with answerId.
        openAnswerPage(reportOrRank,QbankConstants.ResultCodes.INSTANCE.getNine(), userId, status, conclu, paperId, paperKind,
                -1, null, userClassId == 0 ? "1" : userClassId + "", time, paperName, -1, isMockance);
    }

    public static void openAnswerPage(int reportOrRank, int source, int userId, String status, String conclu, long paperId, int paperKind,
                                int ishomework, HashMap<String, Object> hashMap, String userClassId, long answerId,
                                String paperName, int paperType, boolean isMockance) {
        // Keys do not follow the parameter names: userId goes under "state", status under "id" and
        // conclu under "userPaperId". Likewise, ishomework goes under "classId" and answerId under
        // "examGameEndTime".
        HashMap<String, Object> map = new HashMap<>();
        map.put("reportOrRank", reportOrRank);
        map.put("source", source);
        map.put("state", userId);
        map.put("id", status);
        map.put("userPaperId", conclu);
        map.put("examId", paperId);
        map.put("mockType", paperKind);
        map.put("classId", ishomework);
        map.put("classInfo", hashMap);
        map.put("classifyId", userClassId);
        map.put("examGameEndTime", answerId);
        map.put("paperName", paperName);
        map.put("workClass", paperType);
        map.put("examinationed", isMockance);
        QbankTransferHelper.toAnswerPage(map);
    }

}
