/*
 * Builds the rows of the report screen from the activity's stored answers and titles, with one row
 * for each question type. Rows keep the order in which each type first appears among the titles.
 * Only REPORT messages are handled, and none once the activity is finishing. The new rows replace
 * the activity's resultMaps before showReport is called.
 */
package com.evdanix.qbank.question_bank.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evdanix.qbank.question_bank.adapter.AnswerReportAdapter;
import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswer;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.db.TypeCodeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The report screen's answers from the server. When the report's answer comes (or its request fails: the
 * report is made from what is stored), the paper's questions are grouped by type, in the order they stand,
 * each with the user's result, and the report is shown.
 */
class AnswerReportHandler extends Handler {
    private final AnswerReportActivity activity;

    AnswerReportHandler(AnswerReportActivity activity) {
        // Bound to the main looper so that handleMessage may touch the activity's views, whichever
        // thread posts the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != QBankApiClient.REPORT || activity.isFinishing()) {
            return;
        }
        // Maps each title id to its isRight value. A title answered more than once keeps the value
        // from the last answer in the list.
        Map<Integer, Integer> results = new HashMap<Integer, Integer>();
        if (activity.answers != null) {
            for (Object o : activity.answers) {
                UserPaperAnswer answer = (UserPaperAnswer) o;
                results.put(answer.getTitleId(), answer.getIsRight());
            }
        }
        Map<Integer, Map> byType = new LinkedHashMap<Integer, Map>();
        if (activity.titles != null) {
            for (Object o : activity.titles) {
                Titles title = (Titles) o;
                // A title with no type code is grouped under 0.
                int typeCode = title.getTypeCode() != null ? title.getTypeCode() : 0;
                Map row = byType.get(typeCode);
                if (row == null) {
                    row = new HashMap();
                    row.put(AnswerReportAdapter.TYPE_NAME, new TypeCodeUtil().getTypeByTypeCode(typeCode));
                    row.put(AnswerReportAdapter.TITLE_IDS, new ArrayList<Integer>());
                    row.put(AnswerReportAdapter.RESULTS, new ArrayList<Integer>());
                    byType.put(typeCode, row);
                }
                ((List<Integer>) row.get(AnswerReportAdapter.TITLE_IDS)).add(title.getId());
                ((List<Integer>) row.get(AnswerReportAdapter.RESULTS)).add(results.get(title.getId()));
            }
        }
        activity.resultMaps = new ArrayList<Map>(byType.values());
        activity.showReport();
    }
}
