package com.evdanix.cyleria.hepler;

import android.content.Context;

import com.evdanix.qbank_transfer.QbankTransferHelper;

import java.util.HashMap;

/**
 * The class screens' way into the question bank's list answer page (a class's wrong questions or
 * favourites): the paper's source and state, its id, the list point and the class info go through
 * the question-bank transfer's answer-page route under the keys that route reads.
 */
public class QbankHelper {

    public static void goListAnswer(Context context, int source, int state, String paperId, int listPoint,
                                    HashMap<String, Object> classInfo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("source", source);
        map.put("state", state);
        map.put("id", paperId);
        map.put("type", listPoint);
        map.put("classInfo", classInfo);
        QbankTransferHelper.toAnswerPage(map);
    }
}
