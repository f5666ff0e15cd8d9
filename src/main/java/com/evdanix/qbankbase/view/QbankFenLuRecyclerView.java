/*
 * Edits fenlu answers as a two-level list. An outer adapter has one row per group, and each row
 * holds an inner RecyclerView of answers whose subject and money are EditTexts and whose type is
 * picked from a FenluTypePopup. Every edit writes straight into mUserFenLuAnswer and then calls
 * fenluChange, which hands that same list to the registered listener. Groups are added from the
 * footer and removed from the outer row; answers are added from the outer row and removed from the
 * inner row, and either can only be removed while at least two exist. setFenLuData must run first,
 * because it installs the adapters and creates the list when it is null.
 */
package com.evdanix.qbankbase.view;

import android.content.Context;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.jakewharton.rxbinding2.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 分录答案编辑recyclerview
 */

public class QbankFenLuRecyclerView extends RecyclerView {


    /**
     * The one mutable answer state: every adapter and listener reads and changes this list in
     * place, and fenluChange reports this list itself.
     */
    private List<Title.FenluGroup> mUserFenLuAnswer;
    private OnFenluChangeListener mOnUserFenLuAnswerChangeListener;

    public interface OnFenluChangeListener {
        void onFenluChange(List<Title.FenluGroup> fenluGroups);
    }

    public void setOnUserFenLuAnswerChangeListener(OnFenluChangeListener onFenluChangeListener) {
        this.mOnUserFenLuAnswerChangeListener = onFenluChangeListener;
    }

    private Context mContext;

    /**
     * Called after each change; with no listener set the change still stays in the list, and only
     * the report is skipped.
     */
    public void fenluChange(List<Title.FenluGroup> fenluGroups) {
        if (null != mOnUserFenLuAnswerChangeListener) {
            mOnUserFenLuAnswerChangeListener.onFenluChange(fenluGroups);
        }
    }

    public QbankFenLuRecyclerView(Context context) {
        super(context);
        mContext = context;
    }

    public QbankFenLuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public QbankFenLuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void setFenLuData(List<Title.FenluGroup> data) {

        mUserFenLuAnswer = data;
        // A null argument is replaced by a new list, which the caller can then reach only through
        // the change listener.
        if (null == mUserFenLuAnswer) {
            mUserFenLuAnswer = new ArrayList<>();
        }
        // An empty list gets one default group of two answers and the listener is told at once, so
        // the editor never starts with no rows.
        if (mUserFenLuAnswer.size() == 0) {
            mUserFenLuAnswer.add(getDefFenluGroup(mUserFenLuAnswer.size()));
            fenluChange(mUserFenLuAnswer);
        }
        setFocusable(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        setLayoutManager(layoutManager);
        FenluGroupAdapter adapter = new FenluGroupAdapter(mUserFenLuAnswer);
        // The footer holds the add-group button and keeps this adapter so it can refresh the list.
        adapter.addFooterView(getFooterView(adapter));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            //分录列表事件分发（增加一借一贷/删除某个分录组）
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, int position) {
                int id = view.getId();
                if (id == R.id.qbank_iv_fenlu_group_del) {
                    //删除某个分录组
                    if (mUserFenLuAnswer.size() > 1) {
                        mUserFenLuAnswer.remove(position);
                        fenluChange(mUserFenLuAnswer);
                        // A full refresh rebinds every row, so the delete icons and the group
                        // indexes captured by the inner adapters match the shortened list.
                        adapter.notifyDataSetChanged();
                    }
                } else if (id == R.id.qbank_iv_fenlu_new_child_item) {
                    //增加一借一贷
                    List<Title.FenluAnswer> answers = mUserFenLuAnswer.get(position).getFenluAnswers();
                    // The new answer's id is the group's answer count before adding, so a group
                    // with 2 answers gives the new one id 2.
                    answers.add(getDefFenluAnswer(answers.size()));
                    fenluChange(mUserFenLuAnswer);
                    RecyclerView childRV = (RecyclerView) adapter.getViewByPosition(QbankFenLuRecyclerView.this, position, R.id.qbank_rv_fenlu_answers);
                    // Only this row's inner list is refreshed, which rebinds its answers so their
                    // delete icons reflect the new count.
                    childRV.getAdapter().notifyDataSetChanged();

                }
            }
        });
        setAdapter(adapter);
    }

    /**
     * 分录列表父布局adapter
     */
    class FenluGroupAdapter extends BaseQuickAdapter<Title.FenluGroup, BaseViewHolder> {

        public FenluGroupAdapter(@Nullable List<Title.FenluGroup> data) {
            super(R.layout.item_qbank_answer_fenlu_group, data);

        }

        @Override
        protected void convert(final BaseViewHolder helper, Title.FenluGroup item) {
            // With a single group, the no-delete icon is shown and no click is registered, so the
            // group delete handler never fires for it.
            if (mData.size() == 1) {
                helper.setImageResource(R.id.qbank_iv_fenlu_group_del, R.drawable.qbank_answer_fenlu_group_nodel_daynight);
            } else {
                helper.setImageResource(R.id.qbank_iv_fenlu_group_del, R.drawable.qbank_answer_fenlu_group_del_daynight)
                        .addOnClickListener(R.id.qbank_iv_fenlu_group_del);
            }
            helper.addOnClickListener(R.id.qbank_iv_fenlu_new_child_item);
            RecyclerView recyclerViewSingleChild = helper.getView(R.id.qbank_rv_fenlu_answers);
            LinearLayoutManager answerLayoutManager = new LinearLayoutManager(mContext);
            recyclerViewSingleChild.setLayoutManager(answerLayoutManager);
            recyclerViewSingleChild.setHasFixedSize(true);
            // The group index is captured at bind time and used by the answer's text and type
            // listeners to find their group.
            FenluAnswerAdapter answerAdapter = new FenluAnswerAdapter(item.getFenluAnswers(), helper.getLayoutPosition());
            answerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    int id = view.getId();
                    if (id == R.id.qbank_iv_fenluchild_del) {
                        // Here the group is found by the row's layout position at click time, not
                        // by the index captured when the row was bound.
                        List<Title.FenluAnswer> answers = mUserFenLuAnswer.get(helper.getLayoutPosition()).getFenluAnswers();
                        // Each group keeps at least one answer.
                        if (answers.size() > 1) {
                            answers.remove(position);
                            fenluChange(mUserFenLuAnswer);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            recyclerViewSingleChild.setAdapter(answerAdapter);
        }
    }

    /**
     * 分录recycler list-child adapter（一借一贷）
     */
    class FenluAnswerAdapter extends BaseQuickAdapter<Title.FenluAnswer, BaseViewHolder> {
        /**
         * Index of the owning group in mUserFenLuAnswer, fixed when the outer row was bound.
         */
        private int groupPosition;

        public FenluAnswerAdapter(@Nullable List<Title.FenluAnswer> data, int groupPosition) {
            super(R.layout.item_qbank_answer_fenlu_child, data);
            this.groupPosition = groupPosition;
        }

        @Override
        protected void convert(final BaseViewHolder helper, Title.FenluAnswer item) {
            // Same rule as for groups: a lone answer gets the no-delete icon and no click
            // listener.
            if (mData.size() == 1) {
                helper.setImageResource(R.id.qbank_iv_fenluchild_del, R.drawable.qbank_answer_fenlu_child_nodel_daynight);
            } else {
                helper.setImageResource(R.id.qbank_iv_fenluchild_del, R.drawable.qbank_answer_fenlu_child_del_daynight)
                        .addOnClickListener(R.id.qbank_iv_fenluchild_del);
            }
            helper.setText(R.id.qbank_tv_fenlu_answer_type, item.getFenluAnswerType())
                    .setText(R.id.qbank_rl_fenlu_answer_subject, item.getFenluAnswerSubject())
                    .setText(R.id.qbank_rl_fenlu_answer_money, item.getFenluAnswerMoney() >= 0 ? String.valueOf(item.getFenluAnswerMoney()) : "");
            //借贷方科目输入框
            EditText subjectEt = helper.getView(R.id.qbank_rl_fenlu_answer_subject);
            //借贷方科目文本监听
            subjectEt.addTextChangedListener(tagWatcher(subjectEt, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // The answer is found by group index and by this holder's current layout
                    // position, so the write goes to whichever answer the row shows when the text
                    // changes.
                    mUserFenLuAnswer.get(groupPosition).getFenluAnswers().get(helper.getLayoutPosition()).setFenluAnswerSubject(editable.toString());
                    fenluChange(mUserFenLuAnswer);

                }
            }));

            EditText moneyEt = helper.getView(R.id.qbank_rl_fenlu_answer_money);
            //金额文本监听
            moneyEt.addTextChangedListener(tagWatcher(moneyEt, new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        // Empty text is stored as -9999, which convert later shows as blank, and
                        // "12.5" is stored as 12.5. Text that is not a number, such as "-", throws
                        // here and leaves both the stored value and the listener untouched.
                        double text = TextUtils.isEmpty(editable.toString()) ? -9999 : Double.parseDouble(editable.toString());
                        mUserFenLuAnswer.get(groupPosition).getFenluAnswers().get(helper.getLayoutPosition()).setFenluAnswerMoney(text);
                        fenluChange(mUserFenLuAnswer);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }));

            final RelativeLayout typeView = helper.getView(R.id.qbank_rl_fenlu_answer_type);
            //借贷类型选择框
            RxView.clicks(typeView)
                    //限流，防止快速点击处理多次事件
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(@NonNull Object o) throws Exception {
                            // A new popup is built for each click that passes the throttle; a
                            // picked type is written to the model, reported, and then shown in the
                            // row.
                            FenluTypePopup popup = new FenluTypePopup(mContext);
                            popup.setOnTypePickedListener(new FenluTypePopup.OnTypePickedListener() {
                                //借贷类型选择之后监听
                                @Override
                                public void onTypePicked(String type) {
                                    mUserFenLuAnswer.get(groupPosition).getFenluAnswers().get(helper.getLayoutPosition()).setFenluAnswerType(type);
                                    fenluChange(mUserFenLuAnswer);
                                    // The label is set directly because the row is not rebound
                                    // after a pick.
                                    helper.setText(R.id.qbank_tv_fenlu_answer_type, type);
                                }
                            });
                            popup.show(typeView);
                        }
                    });
        }
    }

    /**
     * Builds a group whose id is the given index and which holds two default answers with ids 0
     * and 1; both callers pass the current group count, so a third group gets id 2.
     */
    private Title.FenluGroup getDefFenluGroup(int positon) {
        List<Title.FenluAnswer> fenluAnswers = new ArrayList<>();
        fenluAnswers.add(getDefFenluAnswer(fenluAnswers.size()));
        fenluAnswers.add(getDefFenluAnswer(fenluAnswers.size()));
        Title.FenluGroup group = new Title.FenluGroup();
        group.setGroupId(positon);
        group.setFenluAnswers(fenluAnswers);
        return group;
    }

    /**
     * Keeps at most one watcher per EditText that goes through here. The previous watcher, stored
     * as a view tag under the subject field's id, is removed and the new one is stored in its
     * place; the caller still has to add the returned watcher. Subject and money fields are
     * different views, so sharing the tag key does not mix their watchers.
     */
    private TextWatcher tagWatcher(EditText et, TextWatcher watcher) {
        Object old = et.getTag(R.id.qbank_rl_fenlu_answer_subject);
        if (old instanceof TextWatcher) {
            et.removeTextChangedListener((TextWatcher) old);
        }
        et.setTag(R.id.qbank_rl_fenlu_answer_subject, watcher);
        return watcher;
    }

    private Title.FenluAnswer getDefFenluAnswer(int position) {
        Title.FenluAnswer answer = new Title.FenluAnswer();
        answer.setFenluAnswerId(position);
        // Every new answer starts with the borrow type string; subject and money are left as
        // Title.FenluAnswer's constructor sets them.
        answer.setFenluAnswerType(mContext.getString(R.string.qbank_fenlu_borrow));
        return answer;
    }

    //recyclerview底部视图，新增分录组按钮
    private View getFooterView(final FenluGroupAdapter adapter) {
        View footerView = View.inflate(mContext, R.layout.item_qbank_answer_fenlu_footer, null);
        TextView addZero = (TextView) footerView.findViewById(R.id.qbank_tv_fenlu_footer_new_group);
        //此view点击监听在Footer中
        addZero.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adds a default group at the end whose id is the old group count, reports the
                // change, and rebinds all rows so the delete icons update; the trace enter and
                // exit calls bracket this work.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                mUserFenLuAnswer.add(getDefFenluGroup(mUserFenLuAnswer.size()));
                fenluChange(mUserFenLuAnswer);
                adapter.notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return footerView;
    }
}
