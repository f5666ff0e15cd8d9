/*
 * Shows question-bank subjects as cards of a single layout. The background image cycles through
 * three drawables by position, and spacer views are shown only on the first and last card. Taps on
 * a card's background go to the OnItemClickListener with the position and the fixed code 65298,
 * which TkSubjectListAdapter also sends.
 */
package com.evdanix.lorlevia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.TKSubjectEntity;
import com.evdanix.lorlevia.utils.OnItemClickListener;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;

import java.util.List;

public class TkSubjectAdapter extends RecyclerView.Adapter<TkSubjectAdapter.TkSubjectViewHolder> {
    private OnItemClickListener listener;
    private List<TKSubjectEntity> subjects;
    private Context context;


    public TkSubjectAdapter(Context context, List<TKSubjectEntity> subjects, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.subjects = subjects;
    }

    @Override
    public TkSubjectViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tk_subject_item, viewGroup, false);
        return new TkSubjectViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(TkSubjectViewHolder holder, final int position) {
        final TKSubjectEntity entity = subjects.get(position);

        ImageView background = holder.background;

        //根据位置，三张图片依次进行选择
        int resId = R.drawable.v489_bg_tk_subjeck_first;
        // Example: position 4 gives 4 % 3 = 1, so it uses the second background, and positions 0,
        // 3 and 6 use the first.
        switch (position % 3) {
            case 0:
                resId = R.drawable.v489_bg_tk_subjeck_first;
                break;
            case 1:
                resId = R.drawable.v489_bg_tk_subjeck_second;
                break;
            case 2:
                resId = R.drawable.v489_bg_tk_subjeck_three;
                break;
        }
        background.setImageResource(resId);


        holder.name.setText(entity.getName());

        View leftReplace = holder.leftReplace;
        // With a single subject, position 0 is also the last, so both spacers show.
        if (position == 0) {
            leftReplace.setVisibility(View.VISIBLE);
        } else {
            leftReplace.setVisibility(View.GONE);
        }


        if (position == subjects.size() - 1) {
            holder.rightReplace.setVisibility(View.VISIBLE);
        } else {
            holder.rightReplace.setVisibility(View.GONE);
        }

        BindingClickHelper.bindClicks(background, new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                // The position is passed as both the first and second argument.
                listener.OnItemClick(position, position, 65298);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // There is only one view type, so onCreateViewHolder inflates the same layout whatever
        // viewType it receives.
        return 1;
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    protected static class TkSubjectViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        int position;
        TextView name;
        ImageView background;
        View leftReplace;
        View rightReplace;

        public TkSubjectViewHolder(View itemView, int viewType) {
            super(itemView);
            // Despite its name, this field receives the view type, which is always 1, not the
            // adapter position.
            this.position = viewType;
            this.rootView = itemView;
            this.name = itemView.findViewById(R.id.tv_tk_subject_name);
            this.background = itemView.findViewById(R.id.iv_tk_subjeck_bg);
            this.leftReplace = itemView.findViewById(R.id.v_tk_item_left_replace);
            this.rightReplace = itemView.findViewById(R.id.v_tk_item_right_replace);
        }
    }
}
