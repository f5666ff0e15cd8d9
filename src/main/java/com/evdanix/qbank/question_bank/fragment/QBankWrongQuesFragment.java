/*
 * Built through newInstance, which sets the question, the paper id and the screen's handler as
 * plain fields, and every method relies on them. onCreateView fills in the question text and an
 * option list, whose checked rows come from any earlier redo answer. Tapping an option collects
 * the checked letters, saves or updates the redo record with a right-or-wrong flag and an end
 * time, and reveals the solution. For a single or true/false question, the screen's handler is
 * then asked to turn the page after 300 ms.
 */
package com.evdanix.qbank.question_bank.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.QBankStringRes;
import com.evdanix.qbank.question_bank.bean.Titles;
import com.evdanix.qbank.question_bank.bean.Wrong_PaperAnswer;
import com.evdanix.qbank.question_bank.constant.QBankTypeCodes;
import com.evdanix.qbank.question_bank.db.Wrong_PaperAnswerDao;
import com.evdanix.tool_core.utils.HtmlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A question of the wrong-question screen ({@code QuestionShowActivity}) answered again: a choice question's
 * options are tapped (a single or true/false one takes one letter and turns to the next question, a multiple
 * or uncertain one the letters in order), the answer is kept in the redo table ({@code Wrong_PaperAnswer})
 * with whether it is right, and the right answer and the analysis show; other questions show them at once.
 */
public class QBankWrongQuesFragment extends Fragment implements AdapterView.OnItemClickListener {
    private Titles titles;
    /**
     * Copied into a redo record only when this question has none yet.
     */
    private int userPaperId;
    /**
     * The host screen's handler, which gets NEXT_TITLE after a single answer; when it is null, no
     * page turn is asked for.
     */
    private Handler prevHandler;
    private ListView optionsLv;
    private TextView myAnswer;
    private TextView rightAnswer;
    private TextView analyzeText;
    private final Wrong_PaperAnswerDao wrongDao = new Wrong_PaperAnswerDao();

    public static QBankWrongQuesFragment newInstance(Titles titles, int userPaperId, Handler prevHandler) {
        QBankWrongQuesFragment page = new QBankWrongQuesFragment();
        page.titles = titles;
        page.userPaperId = userPaperId;
        page.prevHandler = prevHandler;
        return page;
    }

    private int typeCode() {
        // A missing type code is read as 0.
        return titles.getTypeCode() == null ? 0 : titles.getTypeCode();
    }

    private boolean single() {
        return typeCode() == QBankTypeCodes.SINGLE_CHOICE || typeCode() == QBankTypeCodes.JUDGE;
    }

    /**
     * A true/false question gets two fixed options, and a choice question gets the non-empty items
     * A to D, lettered by their place in the list. For example, item A "x", an empty item B and
     * item C "y" give "A. x" and "B. y". Any other type gets an empty list.
     */
    private List<String> options() {
        List<String> options = new ArrayList<String>();
        if (typeCode() == QBankTypeCodes.JUDGE) {
            options.add(getString(QBankStringRes.zhengQue));
            options.add(getString(QBankStringRes.cuoWu));
        } else if (single() || typeCode() == QBankTypeCodes.MULTI_CHOICE || typeCode() == QBankTypeCodes.UNCERTAIN_CHOICE) {
            for (String item : new String[]{titles.getItemA(), titles.getItemB(), titles.getItemC(), titles.getItemD()}) {
                if (!TextUtils.isEmpty(item)) {
                    options.add((char) ('A' + options.size()) + ". " + HtmlUtils.trimHtml(item));
                }
            }
        }
        return options;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.qbank_selution_fm, container, false);
        ((TextView) view.findViewById(IdRes.selution_fg_title_tv)).setText(HtmlUtils.trimHtml(titles.getDes()));
        optionsLv = (ListView) view.findViewById(IdRes.selution_fg_options_lv);
        myAnswer = (TextView) view.findViewById(IdRes.myanswer);
        rightAnswer = (TextView) view.findViewById(IdRes.rightanswer);
        analyzeText = (TextView) view.findViewById(IdRes.analyzeText);
        List<String> options = options();
        // The choice mode follows the question type, so the ListView itself keeps the checked set
        // that the tap handler reads back.
        optionsLv.setChoiceMode(single() ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        optionsLv.setAdapter(new ArrayAdapter<String>(getActivity(), single()
                ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_multiple_choice, options));
        optionsLv.setOnItemClickListener(this);
        // Reloads an earlier redo answer by type and question id. Each of its letters checks the
        // matching row: 'A' checks row 0 and 'C' checks row 2.
        Wrong_PaperAnswer answer = wrongDao.selectUserSCPAnswerByQuestionId(typeCode(), titles.getId());
        if (answer != null && answer.getAnswer() != null) {
            for (char letter : answer.getAnswer().toCharArray()) {
                optionsLv.setItemChecked(letter - 'A', true);
            }
        }
        // A question with no options passes null, yet showSolution still shows the solution
        // because the list is empty. A choice question shows it only if it was answered before.
        showSolution(options.isEmpty() ? null : answer);
        return view;
    }

    /** The right answer and the analysis; with an answer of the user's (or a question not answered here). */
    private void showSolution(Wrong_PaperAnswer answer) {
        // Shown when an answer exists or the list has no rows. With options and no answer, the
        // three views stay hidden until a tap.
        boolean shown = answer != null || optionsLv.getCount() == 0;
        rightAnswer.setText(titles.getAnswer());
        analyzeText.setText(HtmlUtils.trimHtml(titles.getAnalyzeText()));
        myAnswer.setText(answer == null ? "" : answer.getAnswer());
        for (View v : new View[]{rightAnswer, analyzeText, myAnswer}) {
            v.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StringBuilder letters = new StringBuilder();
        SparseBooleanArray checked = optionsLv.getCheckedItemPositions();
        // For a single question, only the tapped row counts; otherwise every row the ListView
        // reports checked counts, in row order. The letters therefore come out sorted: checked
        // rows 0 and 2 give "AC".
        for (int i = 0; i < optionsLv.getCount(); i++) {
            if (single() ? i == position : checked.get(i)) {
                letters.append((char) ('A' + i));
            }
        }
        // An existing record is updated. A new one gets the paper id, the question id and the
        // type.
        Wrong_PaperAnswer answer = wrongDao.selectUserSCPAnswerByQuestionId(typeCode(), titles.getId());
        if (answer == null) {
            answer = new Wrong_PaperAnswer();
            answer.setUserPaperId(userPaperId);
            answer.setTitleId(titles.getId());
            answer.setTitleType(typeCode());
        }
        answer.setAnswer(letters.toString());
        String right = titles.getAnswer() == null ? "" : titles.getAnswer().trim();
        // Right only when the stored answer, trimmed, is non-empty and matches letter for letter.
        // A stored " AC " with a tap result of "AC" counts as right, and an empty stored answer
        // always counts as wrong.
        answer.setIsRight(!right.isEmpty() && right.equals(answer.getAnswer()) ? 1 : 0);
        answer.setEndTime(System.currentTimeMillis());
        wrongDao.saveOrUpdateWrong_PaperAnswer(answer);
        showSolution(answer);
        // Sent only after the save and the solution display, with a delay of 300 ms.
        if (single() && prevHandler != null) {
            prevHandler.sendEmptyMessageDelayed(QBankItemClickListener.NEXT_TITLE, 300);
        }
    }
}
