/*
 * Keeps the chosen answers as strings in one list that binding and clicks share. onBindViewHolder
 * marks a row selected when its answer string is in the list. Each click edits the list, rebinds
 * every row, then builds Title.Answer objects for the listener. setUserAnswers loads a saved
 * choice into the same list; the strings are compared using the mode current at bind time.
 */
package com.evdanix.qbankbase.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a choice question (mode 1 single, 2 multiple, 3 and 10 judge): a tap picks an
 * option (single and judge) or toggles it (multiple) while clickable, and the listener is told the
 * chosen answers: the option's letter, or for judge questions the option's text.
 */
public class SelectOptionsAdapter extends RecyclerView.Adapter<SelectOptionsAdapter.OptionHolder> {

    public interface AdapterClickListener {
        void setSelectedAnswers(ArrayList<Title.Answer> selectedAnswers);
    }

    private final List<Title.Option> options;
    private final Context context;
    private int questionMode;
    private final boolean clickable;
    /**
     * Holds letters for choice modes and option texts for judge modes; the click path never adds
     * duplicates, but setUserAnswers copies whatever it is given.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private AdapterClickListener adapterClickListener;

    public SelectOptionsAdapter(List<Title.Option> options, Context context, int questionMode, boolean clickable) {
        this.options = options;
        this.context = context;
        this.questionMode = questionMode;
        this.clickable = clickable;
    }

    public void setAdapterClickListener(AdapterClickListener listener) {
        this.adapterClickListener = listener;
    }

    public void setQuestionMode(int questionMode) {
        this.questionMode = questionMode;
        // Rebinds every row, because the mode changes both the compared answer strings and how
        // later taps act.
        notifyDataSetChanged();
    }

    /** Shows the given answers as chosen; null or empty clears the choice. */
    public void setUserAnswers(List<Title.Answer> userAnswers) {
        selected.clear();
        if (userAnswers != null) {
            for (Title.Answer answer : userAnswers) {
                selected.add(answer.getAnswer());
            }
        }
        notifyDataSetChanged();
    }

    private boolean isJudge() {
        return questionMode == 3 || questionMode == 10;
    }

    private String answerOf(int position) {
        // Judge modes answer by the option's text and the others by its letter: position 0 gives
        // "A", position 2 gives "C".
        return isJudge() ? options.get(position).getOptionDes() : String.valueOf((char) ('A' + position));
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(context).inflate(R.layout.qbank_item_select_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final OptionHolder holder, int position) {
        holder.letterView.setText(String.valueOf((char) ('A' + position)));
        holder.optionView.setText(options.get(position).getOptionDes());
        holder.itemView.setSelected(selected.contains(answerOf(position)));
        // Copies the row's state so the letter view's selected styling follows the row.
        holder.letterView.setSelected(holder.itemView.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickable) {
                    return;
                }
                // Reads the holder's current position rather than the bound one, so the answer
                // matches the row even after items shift.
                String answer = answerOf(holder.getAdapterPosition());
                if (questionMode == 2) {
                    // Multiple choice toggles: remove returns false when the answer was not
                    // chosen, and only then is it added, so a second tap on "B" unselects it.
                    if (!selected.remove(answer)) {
                        selected.add(answer);
                    }
                } else {
                    // Single and judge modes keep exactly one answer, replacing any earlier one.
                    selected.clear();
                    selected.add(answer);
                }
                notifyDataSetChanged();
                if (adapterClickListener != null) {
                    // Builds a fresh list of new Answer objects on each tap, in selection order,
                    // so the listener never holds the adapter's own list.
                    ArrayList<Title.Answer> answers = new ArrayList<>();
                    for (String s : selected) {
                        Title.Answer a = new Title.Answer();
                        a.setAnswer(s);
                        answers.add(a);
                    }
                    adapterClickListener.setSelectedAnswers(answers);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null option list shows no rows.
        return options == null ? 0 : options.size();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final TextView letterView;
        final TextView optionView;

        OptionHolder(View itemView) {
            super(itemView);
            letterView = (TextView) itemView.findViewById(R.id.qbank_select_option_letter_tv);
            optionView = (TextView) itemView.findViewById(R.id.qbank_select_option_des_tv);
        }
    }
}
