/*
 * Shows a matching question: each option of the answer title gets a row with its description and a
 * six-column grid of checkboxes, one checkbox per paragraph option. Ticking a box records that
 * paragraph option as the user's answer for that row. initData pads the title's user answers
 * before the adapters are built, so every row index has an answer slot. OptionAdapter keeps one
 * ParagraphOptionAdapter per row; each one reads and writes the title's user answers at its row
 * index, stores them back with getPaperState(), and then redraws its own grid.
 */
package com.evdanix.qbankbase.ui.slide.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.utils.ListUtils;
import com.evdanix.qbankbase.view.titleview.QbankTitleBodyTextView;

import java.util.ArrayList;
import java.util.List;

public class QbankSlideMatchingAnswerFragment extends QbankSlideBaseFragment {
    private View mView;
    private RecyclerView mMatchingRv;
    private List<Title.Option> mOptions;
    private List<Title.ParagraphOption> mParagraphOptions;
    /**
     * Holds what getUserAnswers returned, padded in initData to at least one entry per option;
     * later reads and writes go through getAnswerTitle() again.
     */
    private List<Title.Answer> mUserAnswerList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_slide_matching_answer, null);
        mMatchingRv = ((RecyclerView) mView.findViewById(R.id.qbank_slide_matching_rv));
        // initData must run first, because the adapter built in initView takes mOptions and
        // mParagraphOptions, which are set there.
        initData();
        initView();
        return mView;
    }


    /**
     * When the title has no user answers yet, or fewer than its options, this adds empty answers
     * until there is one per option. Every later get(position) then has a slot to write into. The
     * list is stored back on the title with the paper state.
     */
    private void initData() {
        mUserAnswerList = getAnswerTitle().getUserAnswers();
        mOptions = getAnswerTitle().getOptions();
        mParagraphOptions = getAnswerTitle().getParagraphOptions();
        // Padding happens only when there are no answers, or fewer answers than options. For
        // example, 3 options and 1 saved answer gets 2 empty answers added. Non-null answers with
        // null options are left as they are.
        if (mUserAnswerList == null || (mOptions != null && mUserAnswerList.size() < mOptions.size())) {
            if (mUserAnswerList == null) {
                mUserAnswerList = new ArrayList<>();
            }

            for (int i = mUserAnswerList.size(); i < mOptions.size(); i++) {
                Title.Answer answer = new Title.Answer();
                answer.setAnswer("");
                mUserAnswerList.add(answer);
            }
            getAnswerTitle().setUserAnswers(mUserAnswerList, getPaperState());
        }

    }

    private void initView() {
        // Vertical list with one row per option; each row nests its own horizontal grid.
        mMatchingRv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mMatchingRv.setAdapter(new OptionAdapter(mOptions, mParagraphOptions, mContext));

    }


    class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {
        private List<Title.Option> options;
        private Context context;
        private List<Title.ParagraphOption> paragraphOptions;
        /**
         * Caches the inner adapter by row position, so a row that scrolls back into view reuses
         * the adapter it had instead of getting a new one. Entries are added as rows are first
         * bound.
         */
        private List<ParagraphOptionAdapter> paragraphAdapters;

        public OptionAdapter(List<Title.Option> list, List<Title.ParagraphOption> paragraphOptionList, Context context) {
            options = list;
            this.paragraphOptions = paragraphOptionList;
            this.context = context;
            paragraphAdapters = new ArrayList<>();
        }

        @Override
        public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(OptionHolder holder, int position) {
            bindHolder(holder, position);
        }

        public OptionHolder createHolder(ViewGroup parent, int viewType) {
            return new OptionHolder(LayoutInflater.from(context).inflate(R.layout.item_slide_matching_answer, parent, false));
        }


        public void bindHolder(OptionHolder holder, int position) {
            // The row header shows a one-based index over the total count; for example, the second
            // of four rows reads "2" and "/4".
            holder.positionView.setText(String.valueOf(position + 1));
            holder.countView.setText("/" + getItemCount());
            holder.titleView.setTitleBody(options.get(position).getOptionDes());
            ParagraphOptionAdapter paragraphOptionAdapter;
            // A cached adapter exists only for positions already bound. Any other position gets a
            // new adapter, which is inserted at that index.
            if (position < paragraphAdapters.size()) {
                paragraphOptionAdapter = paragraphAdapters.get(position);
            } else {
                paragraphOptionAdapter = new ParagraphOptionAdapter(paragraphOptions, position, context);
                paragraphAdapters.add(position, paragraphOptionAdapter);
            }

            holder.optionsRecycler.setAdapter(paragraphOptionAdapter);
        }

        @Override
        public int getItemCount() {
            return options == null ? 0 : options.size();
        }

        class OptionHolder extends RecyclerView.ViewHolder {

            TextView positionView;
            TextView countView;
            QbankTitleBodyTextView titleView;
            RecyclerView optionsRecycler;

            public OptionHolder(View itemView) {
                super(itemView);
                positionView = ((TextView) itemView.findViewById(R.id.qbank_matching_answer_item_header_position_tv));
                countView = ((TextView) itemView.findViewById(R.id.qbank_matching_answer_item_header_count_tv));
                titleView = ((QbankTitleBodyTextView) itemView.findViewById(R.id.qbank_matching_answer_item_option_tdv));
                optionsRecycler = ((RecyclerView) itemView.findViewById(R.id.qbank_matching_answer_item_option_rv));
                // Six columns per grid row, so a seventh paragraph option wraps to a second line.
                optionsRecycler.setLayoutManager(new GridLayoutManager(context, 6));
            }
        }

    }


    /**
     * Grid of paragraph-option checkboxes for one option row. The constructor's position is that
     * row's index into the user answers. The index passed to bindHolder is the checkbox's index
     * into the paragraph options.
     */
    class ParagraphOptionAdapter extends RecyclerView.Adapter<ParagraphOptionAdapter.ParagraphHolder> {
        private List<Title.ParagraphOption> paragraphOptions;
        private Context context;
        /**
         * Row index into the user answers. It stays fixed for this adapter's life and is separate
         * from the checkbox index.
         */
        private int position;
        // Set while a row is being bound so that programmatic check changes are ignored
        private boolean bindingInProgress = false;


        public ParagraphOptionAdapter(List<Title.ParagraphOption> paragraphOptionList, int position, Context context) {
            paragraphOptions = paragraphOptionList;
            this.context = context;
            this.position = position;
        }

        @Override
        public ParagraphHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ParagraphHolder holder, int position) {
            bindHolder(holder, position);
        }

        public ParagraphHolder createHolder(ViewGroup parent, int viewType) {
            return new ParagraphHolder(LayoutInflater.from(context).inflate(R.layout.item_slide_matching_answer_option, parent, false));
        }


        public void bindHolder(ParagraphHolder holder, final int index) {
            // The checkbox label is the paragraph option passed through ListUtils.formatOption;
            // the raw option value is what gets compared and saved.
            holder.checkBox.setText(ListUtils.formatOption(paragraphOptions.get(index).getParagraphOption()));
            bindingInProgress = true;
            // A box is ticked only when the saved answer for this row equals its paragraph option.
            // That box is also disabled, so it cannot be unticked by tapping it again. For
            // example, with a saved answer of "B", box "B" is checked and disabled and the others
            // are unchecked and enabled. If there is no slot for this row, the box is only
            // unchecked.
            if (getAnswerTitle().getUserAnswers() != null && position < getAnswerTitle().getUserAnswers().size()) {
                if (paragraphOptions.get(index).getParagraphOption().equals(getAnswerTitle().getUserAnswers().get(position).getAnswer())) {
                    holder.checkBox.setChecked(true);
                    holder.checkBox.setEnabled(false);
                } else {
                    holder.checkBox.setChecked(false);
                    holder.checkBox.setEnabled(true);
                }
            } else {
                holder.checkBox.setChecked(false);
            }


            // In paper states 4 and 100 the boxes are set non-clickable, so they can only display
            // the saved answer.
            if (getPaperState() == 4 || getPaperState() == 100) {
                holder.checkBox.setClickable(false);
            } else {
                holder.checkBox.setClickable(true);
            }
            bindingInProgress = false;
            // The listener is replaced only after the check state is set. A recycled holder's
            // checkbox still carries the previous row's listener while setChecked runs, and the
            // flag makes that listener return early instead of writing an answer.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (bindingInProgress) {
                        return;
                    }

                    // Each row has a single answer slot. Ticking a second box therefore overwrites
                    // the first choice, and unticking writes an empty string.
                    if (isChecked) {
                        getAnswerTitle().getUserAnswers()
                                .get(position)
                                .setAnswer(paragraphOptions.get(index).getParagraphOption());
                    } else {
                        getAnswerTitle().getUserAnswers()
                                .get(position)
                                .setAnswer("");
                    }
                    getAnswerTitle().setUserAnswers(getAnswerTitle().getUserAnswers(), getPaperState());
                    // The redraw is posted to run after this callback returns, not inside it. It
                    // then shows only the newly chosen box as ticked and disabled.
                    mMatchingRv.post(new Runnable() {
                        @Override
                        public void run() {
                            ParagraphOptionAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null paragraph-option list gives an empty grid.
            return paragraphOptions == null ? 0 : paragraphOptions.size();
        }

        class ParagraphHolder extends RecyclerView.ViewHolder {

            CheckBox checkBox;


            public ParagraphHolder(View itemView) {
                super(itemView);
                checkBox = ((CheckBox) itemView.findViewById(R.id.qbank_matching_answer_item_option_item_cb));
            }
        }
    }


}
