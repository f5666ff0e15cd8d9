/*
 * Feeds reply rows to the shared row adapter: the row's type number picks its kind, and a type-1
 * row is labelled with its date while any other row shows the reply text.
 */
package com.evdanix.community.ui.answerquestion.reply.adapter;

import android.content.Context;

import com.evdanix.community.entity.AnswerQuestionReplyBean;
import com.evdanix.community.ui.answerquestion.AnswerQuestionRowAdapter;

public class AnswerQuestionReplyAdapter extends AnswerQuestionRowAdapter<AnswerQuestionReplyBean> {

    public AnswerQuestionReplyAdapter(Context context) {
        super(context);
    }

    @Override
    protected int type(AnswerQuestionReplyBean row) {
        return row.getType();
    }

    @Override
    protected Object label(AnswerQuestionReplyBean row) {
        return row.getType() == 1 ? row.getDate() : row.getReplyContent();
    }
}
