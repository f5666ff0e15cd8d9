package com.evdanix.community.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.entity.ChildsbbsInfoBean;
import com.evdanix.community.utils.BaseRecyclerAdapter;

/**
 * 子论坛列表Adapter
 */
public class SytariaInfoAdapter extends BaseRecyclerAdapter<ChildsbbsInfoBean, SytariaInfoAdapter.SytariaInfoViewHolder> {
    private Context context;

    public SytariaInfoAdapter(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void onBindItem(SytariaInfoViewHolder holder, int position) {
        // Name and question count are read straight from data; an entry with a null name shows
        // empty text.
        holder.getNameView().setText(data.get(position).getName());
        // Concatenating with an empty string turns the numeric count into text, so setText takes
        // the CharSequence overload and not a resource id.
        holder.getQuesNumView().setText(data.get(position).getQuesNum() + "");

    }

    @Override
    public SytariaInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from the same item layout, so viewType is ignored and every row has
        // one shape.
        return new SytariaInfoViewHolder(inflate(R.layout.community_item_sytaria_info, parent));
    }

    /**
     * Holder looks up its name and count TextViews once, so onBindItem does not search the view tree
     * on every rebind.
     */
    class SytariaInfoViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView quesNumView;

        public SytariaInfoViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_subforuminfo_name);
            quesNumView = (TextView) itemView.findViewById(R.id.tv_subforuminfo_quesnum);
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getQuesNumView() {
            return quesNumView;
        }
    }
}
