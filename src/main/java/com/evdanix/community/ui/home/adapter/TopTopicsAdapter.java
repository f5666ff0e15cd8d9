package com.evdanix.community.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.utils.BaseRecyclerAdapter;

public class TopTopicsAdapter extends BaseRecyclerAdapter<HomePageTopicsBean, TopTopicsAdapter.TopTopicsViewHolder> {

    private Context context;

    public TopTopicsAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Caps the visible rows at three even when data holds more; with 5 items only positions 0
     * to 2 are ever bound.
     */
    @Override
    public int getItemCount() {
        if (data.size() > 3) {
            return 3;
        } else {
            return data.size();
        }
    }

    @Override
    protected void onBindItem(TopTopicsViewHolder holder, int position) {
        // Type 0 shows the title and other types show the topic content. When content is null,
        // the text is cleared so a recycled row does not keep its previous text.
        String content = "";
        if (data.get(position).getType() == 0) {
            content = data.get(position).getTitle();
            holder.getTitleView().setText(content);
        } else if (data.get(position).getTopicContent() != null) {
            content = data.get(position).getTopicContent().getContent();
            holder.getTitleView().setText(content);
        } else {
            holder.getTitleView().setText(content);
        }
        // Only a highlight value of exactly 1 shows the badge; GONE also frees the badge's space
        // in the row.
        int isHighLight = data.get(position).getHighlight();
        holder.getHighlightView().setVisibility(isHighLight == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public TopTopicsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopTopicsViewHolder(inflate(R.layout.community_item_community_toptopics,
                parent));
    }

    class TopTopicsViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView highlightView;
        public TopTopicsViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.tv_elite_title);
            highlightView = (ImageView) itemView.findViewById(R.id.iv_elite_jinghua);
        }

        public ImageView getHighlightView() {
            return highlightView;
        }

        public TextView getTitleView() {
            return titleView;
        }
    }
}
