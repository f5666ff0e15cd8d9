/*
 * Shows fenlu groups read-only as a two-level list: an outer list has one row per group, and each
 * row holds its own inner RecyclerView listing that group's answers. setFenLuData creates a fresh
 * layout manager and group adapter on every call. Binding a group row then creates a fresh layout
 * manager and answer adapter for its inner list.
 */
package com.evdanix.qbankbase.view;

import android.content.Context;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;

import java.util.List;

/**
 * 不可编辑的分录recyclerview
 */

public class QbankFenLuNotEditableRecyclerView extends RecyclerView {

    private List<Title.FenluGroup> mFenLuAnswer;
    private Context mContext;

    public QbankFenLuNotEditableRecyclerView(Context context) {
        super(context);
        mContext = context;
    }

    public QbankFenLuNotEditableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public QbankFenLuNotEditableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void setFenLuData(List<Title.FenluGroup> data) {
        List<Title.FenluGroup> fenLuAnswer = data;
        mFenLuAnswer = fenLuAnswer;
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        setLayoutManager(layoutManager);
        FenluNotEditableGroupAdapter adapter = new FenluNotEditableGroupAdapter(mFenLuAnswer);
        setAdapter(adapter);
    }


    /**
     * 分录列表父布局adapter
     */
    class FenluNotEditableGroupAdapter extends BaseQuickAdapter<Title.FenluGroup, BaseViewHolder> {

        public FenluNotEditableGroupAdapter(@Nullable List<Title.FenluGroup> data) {
            super(R.layout.item_qbank_answer_fenlu_not_edit_group, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, Title.FenluGroup item) {
            // The layout position of the group row, handed to the inner adapter as its group
            // index.
            int position = helper.getLayoutPosition();

            RecyclerView recyclerViewSingleChild = helper.getView(R.id.qbank_rv_fenlu_not_edit_answers);
            // Each bind replaces the inner list's layout manager and adapter, so a recycled row
            // shows the answers of the group it is now bound to.
            LinearLayoutManager answerLayoutManager = new LinearLayoutManager(mContext);
            recyclerViewSingleChild.setLayoutManager(answerLayoutManager);
            FenluNotEditableAnswerAdapter answerAdapter = new FenluNotEditableAnswerAdapter(item.getFenluAnswers(), position);
            recyclerViewSingleChild.setAdapter(answerAdapter);
        }
    }


    /**
     * 分录子项adapter（只读）
     */
    class FenluNotEditableAnswerAdapter extends BaseQuickAdapter<Title.FenluAnswer, BaseViewHolder> {
        private int groupPosition;

        public FenluNotEditableAnswerAdapter(@Nullable List<Title.FenluAnswer> data, int groupPosition) {
            super(R.layout.item_qbank_answer_fenlu_not_edit_child, data);
            this.groupPosition = groupPosition;
        }

        @Override
        protected void convert(BaseViewHolder helper, Title.FenluAnswer item) {
            // The type gets a trailing colon. A negative money value, such as the -9999 that the
            // editable list stores for an empty amount, is shown as blank; 0 and positive values
            // print through String.valueOf, so 12.5 shows as "12.5" and 100 shows as "100.0".
            helper.setText(R.id.qbank_tv_fenlu_answer_not_edit_type, item.getFenluAnswerType() + ":")
                    .setText(R.id.qbank_rl_fenlu_answer_not_edit_subject, item.getFenluAnswerSubject())
                    .setText(R.id.qbank_rl_fenlu_answer_not_edit_money, item.getFenluAnswerMoney() >= 0 ? String.valueOf(item.getFenluAnswerMoney()) : "");

        }
    }
}
