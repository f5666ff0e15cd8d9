/*
 * Feeds collected-topic rows to the shared row adapter: each row's own type number picks its kind,
 * and the label is the collect date for type 1 and the title for any other type.
 */
package com.evdanix.community.ui.answerquestion.collect.adapter;

import android.content.Context;

import com.evdanix.community.entity.AnswerQuestionCollectBean;
import com.evdanix.community.ui.answerquestion.AnswerQuestionRowAdapter;

public class AnswerQuestionCollectAdapter extends AnswerQuestionRowAdapter<AnswerQuestionCollectBean> {

    public AnswerQuestionCollectAdapter(Context context) {
        super(context);
    }

    @Override
    protected int type(AnswerQuestionCollectBean row) {
        return row.getType();
    }

    @Override
    protected Object label(AnswerQuestionCollectBean row) {
        return row.getType() == 1 ? row.getCollectDate() : row.getTitle();
    }
}
