/*
 * Subclasses choose each row's type and label. The adapter keeps a copy of the list, inflates the
 * platform's one-line text row for every type, and shows the label's string form. Since both types
 * share one layout, the type only decides which pool a row is recycled from. A click reports the
 * row's position at the moment of the click.
 */
package com.evdanix.community.ui.answerquestion;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.community.utils.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the older answer-question pages (collections, replies, topics): a type-1 row shows its day, a type-0 row
 * its text; clicks report the position.
 */
public abstract class AnswerQuestionRowAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<T> data = new ArrayList<>();
    private BaseRecyclerAdapter.OnItemClickListener2 listener;

    protected AnswerQuestionRowAdapter(Context context) {
        this.context = context;
    }

    /** The row's type: 1 for a day row, 0 for an item. */
    protected abstract int type(T row);

    /** What the row shows. */
    protected abstract Object label(T row);

    public void setData(List<T> data) {
        // Because the list is copied, later changes to the caller's list show only after the next
        // setData. A null list throws here.
        this.data = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener2 listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView text = (TextView) holder.itemView.findViewById(android.R.id.text1);
        // A null label shows as the text "null".
        text.setText(String.valueOf(label(data.get(position))));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time, not bind time, so a moved row reports
                    // where it is now. It can be -1 (NO_POSITION) while a layout change is
                    // pending.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // This value reaches onCreateViewHolder as viewType, which inflates the same layout either
        // way.
        return type(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
