/*
 * Feeds topic rows to the shared row adapter: the row's type picks its kind, and a type-1 row is
 * labelled with its topic's date while any other row uses the topic's id.
 */
package com.evdanix.community.ui.answerquestion.tie.adapter;

import android.content.Context;

import com.evdanix.community.ui.answerquestion.AnswerQuestionRowAdapter;
import com.evdanix.community.ui.answerquestion.entity.MyTopicBean;

public class AnswerQuestionTieAdapter extends AnswerQuestionRowAdapter<MyTopicBean> {

    public AnswerQuestionTieAdapter(Context context) {
        super(context);
    }

    @Override
    protected int type(MyTopicBean row) {
        return row.getType();
    }

    @Override
    protected Object label(MyTopicBean row) {
        return row.getType() == 1 ? row.getMyTopic().getDate() : row.getMyTopic().getId();
    }
}
