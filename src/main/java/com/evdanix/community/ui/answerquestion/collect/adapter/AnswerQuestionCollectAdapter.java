package com.evdanix.community.ui.answerquestion.collect.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanix.community.utils.ItemClickSupport;

import java.util.ArrayList;
import java.util.List;

/** Rows of the page: a type-1 row shows its day, a type-0 row its text; clicks report the position. */
public class AnswerQuestionCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<com.evdanix.community.entity.AnswerQuestionCollectBean> data = new ArrayList<>();
    private ItemClickSupport.ItemClickListener listener;

    public AnswerQuestionCollectAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<com.evdanix.community.entity.AnswerQuestionCollectBean> data) {
        this.data = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickSupport.ItemClickListener listener) {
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
        com.evdanix.community.entity.AnswerQuestionCollectBean row = data.get(position);
        TextView text = (TextView) holder.itemView.findViewById(android.R.id.text1);
        text.setText(String.valueOf(row.getType() == 1 ? row.getCollectDate() : row.getTitle()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
