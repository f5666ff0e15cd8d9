/*
 * Shows a JianDaView editor for the current answer title and keeps the title's first user answer
 * in sync with the editor text. On creation the view is seeded with the first stored answer, or an
 * empty string when none exists. In paper states 4 and 100 that same text is also applied with a
 * true flag. Each text change rebuilds the answer list and stores it with the paper state, and
 * starting a recording pauses the shared audio player.
 */
package com.evdanix.qbankbase.ui.slide.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbank.utils.AudioPlayer;
import com.evdanix.qbankbase.utils.ListUtils;
import com.evdanix.qbankbase.view.jianda.JianDaView;

import java.util.ArrayList;
import java.util.List;

public class QbankSlideJianDaAnswerFragment extends QbankSlideBaseFragment implements JianDaView.RecordListener, JianDaView.TextChangeListener {

    //控件
    private View mView;
    private JianDaView mJianDaJdv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_slide_jianda_answer, container, false);
        mJianDaJdv = (JianDaView) mView.findViewById(R.id.qbank_slide_jianda_jianda_jdv);
        // Only the first stored answer is shown; any later entries are ignored.
        if (getAnswerTitle().getUserAnswers() != null && getAnswerTitle().getUserAnswers().size() > 0) {
            mJianDaJdv.setAnswer(getAnswerTitle().getUserAnswers().get(0).getAnswer());
            if (getPaperState() == 4 || getPaperState() == 100) {
                mJianDaJdv.applyAnswer(getAnswerTitle().getUserAnswers().get(0).getAnswer(), true);
            }
        } else {
            mJianDaJdv.setAnswer("");
            if (getPaperState() == 4 || getPaperState() == 100) {
                mJianDaJdv.applyAnswer("", true);
            }
        }
        mJianDaJdv.setOnJianDaViewTextChangedListenner(this);
        mJianDaJdv.setOnJianDaViewBeginRecordListenner(this);
        return mView;
    }

    @Override
    public void onChange(String answers) {
        // For example, with no stored answers, typing "abc" stores a new list holding one Answer
        // whose text is "abc".
        List<Title.Answer> answerList = ListUtils.copy(getAnswerTitle().getUserAnswers());
        // With no stored list, an empty one is set first, then filled below and set again.
        if (answerList == null) {
            answerList = new ArrayList<>();
            getAnswerTitle().setUserAnswers(answerList, getPaperState());
        }
        Title.Answer answer = null;
        if (answerList.size() > 0) {
            answer = answerList.get(0);
        }
        // A missing or null first entry clears the list, so it ends up holding exactly one answer.
        if (answer == null) {
            answer = new Title.Answer();
            answerList.clear();
            answerList.add(answer);
        }
        // Only the first answer's text is replaced; other entries in a non-empty list stay as they
        // were.
        answer.setAnswer(answers);
        getAnswerTitle().setUserAnswers(answerList, getPaperState());
    }

    @Override
    public void onRecord() {
        // Pausing the shared player keeps playback from running while recording.
        AudioPlayer.getInstance().pause();
    }
}
