/*
 * Builds the answer card's rows once, in the constructor: each group's comma-separated
 * "title_idList" is split into rows of {question id, typeCode}, kept in group order, so a row's
 * position gives its number. Each row is drawn as a plain TextView with that number, the type name
 * looked up from the type code, and whether an answer is stored for that question in the user's
 * paper, read again from the answer store on every draw.
 */
package com.evdanix.qbank.question_bank.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.bean.UserPaperAnswer;
import com.evdanix.qbank.question_bank.db.TypeCodeUtil;
import com.evdanix.qbank.question_bank.db.UserPaperAnswerDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The answer card: the paper's questions in the order of their type groups (the screen's groups of
 * "typeCode" and "title_idList"), each with its number, its type and whether the user answered it.
 */
class SingleSeleAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Each entry is {title id, typeCode}; index 0 is the question id, index 1 the type code.
     */
    private final List<int[]> rows = new ArrayList<int[]>();
    private final int userPaperId;
    private final UserPaperAnswerDao answers = new UserPaperAnswerDao();
    private final TypeCodeUtil types = new TypeCodeUtil();

    @SuppressWarnings("rawtypes")
    SingleSeleAdapter(QBankAnswerActivity activity, Context context, List<Map> groups, int userPaperId, int paperId) {
        this.context = context;
        this.userPaperId = userPaperId;
        if (groups != null) {
            for (Map group : groups) {
                // The type code is parsed from its string form, so a group without a numeric
                // "typeCode" makes the constructor throw NumberFormatException.
                int typeCode = Integer.parseInt(String.valueOf(group.get("typeCode")));
                for (String titleId : String.valueOf(group.get("title_idList")).split(",")) {
                    // Empty pieces from a doubled or trailing comma are skipped, e.g. "12,,15,"
                    // gives rows for 12 and 15 only.
                    if (!titleId.isEmpty()) {
                        rows.add(new int[]{Integer.parseInt(titleId), typeCode});
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the question id, not the position.
        return rows.get(position)[0];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView; otherwise a new one is made.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setPadding(40, 20, 40, 20);
        // The answer is read on each draw, not cached, so the card shows answers stored after it
        // was built.
        UserPaperAnswer answer = answers.selectUserSCPAnswerByQuestionId(userPaperId, rows.get(position)[0]);
        // A stored answer with empty text counts as unanswered.
        boolean answered = answer != null && !TextUtils.isEmpty(answer.getAnswer());
        String type = types.getTypeByTypeCode(rows.get(position)[1]);
        // E.g. the third row of a type named X reads "3  X  " followed by the answered or
        // unanswered label; an unknown type code leaves the name empty.
        row.setText((position + 1) + "  " + (type == null ? "" : type) + "  " + (answered ? "已答" : "未答"));
        row.setTextColor(answered ? 0xff47c88a : 0xff999999);
        return row;
    }
}
