/*
 * Shows a question that is answered in free text, or one that shows only its explanation, in place
 * of an option list. onCreateView inflates the shared layout and looks up the list and the text
 * box. initview then hides the list and uses title_typeCode and paperType to pick the panels to
 * show. setUserpaper_anser stores text in userPaperAnswer and creates that record when needed.
 */
package com.example.duia.olqbank.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.example.duia.olqbank.common.PaperTypeHelper;
import com.evdanix.qbank.question_bank.view.ListViewForScrollView;
import com.example.olqbank.R;

public class Olqbank_noPanfen_AnswerFragment extends OlqbankBaseAnsFragment {

    ListViewForScrollView fenlu_listivew;
    EditText jianda_text;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        LayoutView = LayoutInflater.from(mcontext).inflate(R.layout.fragment_olqbank_fenlu_answer, null, false);
        baseInjectView();
        fenlu_listivew = (ListViewForScrollView) LayoutView.findViewById(R.id.fenlu_listivew);
        jianda_text = (EditText) LayoutView.findViewById(R.id.jianda_text);
        initview();
        return LayoutView;
    }

    public void initview() {
        baseInitView();
        fenlu_listivew.setVisibility(View.GONE);
        // Analysis-only questions show just the explanation; the text box, the answer comparison
        // and the commit bar are all hidden.
        if (title_typeCode == PaperTypeHelper.ANALYSIS_ONLY) {
            jianda_text.setVisibility(View.GONE);
            jiexi_layout.setVisibility(View.VISIBLE);
            rightAnser_yourAsnser.setVisibility(View.GONE);
            olqbank_commit_layout.setVisibility(View.GONE);
            jiexi_info(null);
        } else {
            // paperType must be non-null here.
            if (paperType.contains("jiexi") || paperType.contains("collect")) {
                fenlu_listivew.setCanTouch(false);
                jianda_text.setVisibility(View.GONE);
            } else {
                jianda_text.setVisibility(View.VISIBLE);
            }
            if (userPaperAnswer != null)
                jianda_text.setText(userPaperAnswer.getAnswer());//初始化答案
            // The watcher is attached after setText, so restoring the saved answer does not fire
            // it.
            jianda_text.addTextChangedListener(new AnswerTextWatcher(this));
        }
    }
    //记录用户填写的简答答案
    final void setUserpaper_anser(String anser) {
        // The record is created lazily through init_answer, so a question with no saved answer
        // still has a record to write into.
        if (userPaperAnswer == null)
            userPaperAnswer = init_answer();
        userPaperAnswer.setAnswer(anser);
    }

}
