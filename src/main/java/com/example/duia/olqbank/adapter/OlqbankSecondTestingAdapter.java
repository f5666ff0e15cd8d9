/*
 * Builds a fresh row on each bind: the exampoint's name with its answered-title count read from
 * the answer table, then two actions. Each of the three clickable views calls one method with the
 * row's position. Each path ends in the answer screen for that second-level exampoint. The restart
 * path first deletes the saved answers.
 */
package com.example.duia.olqbank.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.db.ExampointDao;
import com.example.duia.olqbank.db.UserPaperAnswer_Dao;
import com.example.duia.olqbank.ui.OlqbankAnswerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * An exampoint's second-level exampoints: each with the count of its titles answered; a row opens its
 * test, "继续" goes on with it, "重做" starts it over.
 */
public class OlqbankSecondTestingAdapter extends OlqbankBaseAdapter {
    /**
     * The same context and list the base class holds, kept here with concrete types for this
     * class's methods.
     */
    public Context mContext;
    public ArrayList<Exampoint> exampoints;

    public OlqbankSecondTestingAdapter(Context context, ArrayList<Exampoint> exampoints) {
        super(context, exampoints);
        this.mContext = context;
        this.exampoints = exampoints;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each bind creates new views and runs a new database query.
        LinearLayout row = new LinearLayout(mContext);
        TextView name = new TextView(mContext);
        name.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        List<UserPaperAnswer> answers = getUserPaperDao().getAnswerBySecondExampoint(exampoints.get(position).getId());
        // A null answer list counts as zero; with 3 answers the name reads "name  3".
        int done = answers == null ? 0 : answers.size();
        name.setText(exampoints.get(position).getName() + "  " + done);
        row.addView(name);
        TextView next = new TextView(mContext);
        next.setText("继续");
        next.setPadding(16, 16, 16, 16);
        row.addView(next);
        TextView restart = new TextView(mContext);
        restart.setText("重做");
        restart.setPadding(16, 16, 16, 16);
        row.addView(restart);
        // position is final, so each click handler uses the row it was built for.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump_OlqbankAnswerActivity(position);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next_Testing(position);
            }
        });
        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restartTesting(position);
            }
        });
        return row;
    }

    /**
     * The answer screen gets the exampoint id, with title_type and collect_source both set to
     * "testing".
     */
    public void jump_OlqbankAnswerActivity(int position) {
        mContext.startActivity(new Intent(mContext, OlqbankAnswerActivity.class)
                .putExtra("second_exampoint_id", exampoints.get(position).getId())
                .putExtra("title_type", "testing")
                .putExtra("collect_source", "testing"));
    }

    /**
     * The exampoints found by the DAO under this row's exampoint id.
     */
    public List<Exampoint> getExampointByParentid_sanji(int position) {
        return new ExampointDao(mContext).getExampointByParentid(exampoints.get(position).getId());
    }

    public void next_Testing(int position) {
        jump_OlqbankAnswerActivity(position);
    }

    public void restartTesting(int position) {
        // The delete runs first, so the row's answers are gone before the answer screen starts.
        getUserPaperDao().deleteAnswerBySecondExampointId(exampoints.get(position).getId());
        jump_OlqbankAnswerActivity(position);
    }

    /**
     * A new DAO on each call: one per row bind and one per restart.
     */
    public UserPaperAnswer_Dao getUserPaperDao() {
        return new UserPaperAnswer_Dao(mContext);
    }
}
