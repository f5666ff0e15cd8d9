package com.example.duia.olqbank.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.common.PaperTypeHelper;

import java.util.List;

/**
 * A title's analysis on its answer page: whether the user's answer was right, the right answer of a
 * choice title, the user's answers (one line each; an entry title's rows as "借  subject  money元")
 * and the title's analysis text.
 */
public class Jiexi_Answer_LinearLayout extends LinearLayout {
    public TextView result_tv;
    public TextView right_answer_tv;
    public TextView your_answer_tv;
    public TextView analysis_tv;

    public Jiexi_Answer_LinearLayout(Context context, int title_typeCode, Title title, UserPaperAnswer userPaperAnswer,
                                     List answer_item_list, String paperType, int themes) {
        super(context);
        setOrientation(VERTICAL);
        result_tv = addLine(context);
        right_answer_tv = addLine(context);
        your_answer_tv = addLine(context);
        analysis_tv = addLine(context);
        if (title_typeCode != PaperTypeHelper.ANALYSIS_ONLY && userPaperAnswer != null) {
            result_tv.setText(userPaperAnswer.getIs_right() == 1 ? "回答正确" : "回答错误");
        }
        if (!TextUtils.isEmpty(title.getAnswer())) {
            right_answer_tv.setText("正确答案：" + title.getAnswer());
        }
        if (answer_item_list != null && !answer_item_list.isEmpty()) {
            your_answer_tv.setText("你的答案：" + TextUtils.join("\n", answer_item_list));
        }
        if (!TextUtils.isEmpty(title.getAnalysis())) {
            analysis_tv.setText(Html.fromHtml(title.getAnalysis()));
        }
    }

    private TextView addLine(Context context) {
        TextView tv = new TextView(context);
        addView(tv);
        return tv;
    }
}
