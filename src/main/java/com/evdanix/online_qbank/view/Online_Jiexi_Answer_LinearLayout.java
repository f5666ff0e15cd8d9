package com.evdanix.online_qbank.view;

import android.content.Context;

import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.view.Jiexi_Answer_LinearLayout;

import java.util.List;

/** The analysis of an online paper's entry or blank title, shown as the library's. */
public class Online_Jiexi_Answer_LinearLayout extends Jiexi_Answer_LinearLayout {
    public Online_Jiexi_Answer_LinearLayout(Context context, int title_typeCode, Title title, UserPaperAnswer userPaperAnswer,
                                            List answer_item_list, String paperType, int themes) {
        super(context, title_typeCode, title, userPaperAnswer, answer_item_list, paperType, themes);
    }
}
