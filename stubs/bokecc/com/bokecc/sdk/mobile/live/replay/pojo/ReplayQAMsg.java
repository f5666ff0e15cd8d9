// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): a question of a recording with its
// public answers; as a Comparator it orders questions by time (then id, so that a set keeps questions of the same second).
package com.bokecc.sdk.mobile.live.replay.pojo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ReplayQAMsg implements Comparator<ReplayQAMsg> {
    private ReplayQuestionMsg question = new ReplayQuestionMsg(new JSONObject());
    private final List<JSONObject> answers = new ArrayList<>();

    public void setQuestionMsg(JSONObject json) {
        question = new ReplayQuestionMsg(json);
    }

    public ReplayQuestionMsg getReplayQuestionMsg() {
        return question;
    }

    public void setAnswerMsg(JSONObject json) {
        answers.add(json);
    }

    @Override
    public int compare(ReplayQAMsg a, ReplayQAMsg b) {
        int c = Integer.compare(a.question.getTime(), b.question.getTime());
        return c != 0 ? c : a.question.getQuestionId().compareTo(b.question.getQuestionId());
    }
}
