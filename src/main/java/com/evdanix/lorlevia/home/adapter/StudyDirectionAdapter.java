/*
 * Lists CollegeSkuEntity study directions as selectable rows and may add one footer row after
 * them. The footer appears only while the online config key "v460_wx_bdc_app_isshow" reads "1".
 * The footer's position equals items.size(), and both getItemViewType and onBindViewHolder use
 * that test to tell it apart. Clicks go to the OnItemClickListener, with kind 0 and the entity for
 * a row, or kind 1 and null for the footer. selectedHolder tracks the last unselected row bound,
 * so binding a selected row can show that holder's arrow in grey.
 */
package com.evdanix.lorlevia.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.CollegeSkuEntity;
import com.evdanix.lorlevia.utils.OnItemClickListener;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

import java.util.List;

public class StudyDirectionAdapter extends RecyclerView.Adapter<StudyDirectionAdapter
        .StudyDirectionViewHolder> {

    private static final int LAYOUT_ITEM = R.layout.item_choose_sku_study_direction;
    private static final int LAYOUT_FOOT = R.layout.foot_choose_sku_study_direction;

    private Context context;
    private List<CollegeSkuEntity> items;
    private OnItemClickListener listener;

    //最近一次绑定的未选中项
    StudyDirectionViewHolder selectedHolder;

    public StudyDirectionAdapter(Context context, List<CollegeSkuEntity> items, OnItemClickListener
            listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }


    @Override
    public StudyDirectionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, viewGroup, false);
        return new StudyDirectionViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(StudyDirectionViewHolder holder, final int position) {
        View clickView = null;
        // Example: with 4 items and the config on, the count is 5 and position 4 is the footer.
        // The footer binds only its click and returns.
        if (position == items.size()) {
            clickView = holder.footView;
            BindingClickHelper.bindClicks(clickView, new Callbacks.ClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnItemClick(position, null, 1);
                    // Both click handlers clear selectedHolder, so the next bind pass starts
                    // tracking afresh.
                    selectedHolder = null;
                }
            });
            return;
        }
        CollegeSkuEntity entity = items.get(position);
        //学科名称
        String title = entity.getName();
        // When the name is null the text is left untouched, so a recycled row keeps its previous
        // title.
        if (title != null) {
            //标题中所有的@都变成换行
            title = title.replaceAll("@", System.getProperty("line.separator"));
            holder.nameText.setText(title);
        }

        //学科是否被选择
        if ((entity.getIsSelect())) {
            holder.selectMark.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.cl_333333));
            holder.contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.cl_f6f6f6));
            holder.arrowIcon.setImageResource(R.drawable.v467_sku_angle_white);
            holder.arrowIcon.setVisibility(View.VISIBLE);

            // This changes the arrow of the unselected row bound most recently before this one, if
            // any, and shows it in the grey style.
            if (selectedHolder != null) {
                selectedHolder.arrowIcon.setImageResource(R.drawable.v467_sku_angle_grey);
                selectedHolder.arrowIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Each unselected bind overwrites the reference, so it ends up pointing at the last
            // unselected row bound.
            selectedHolder = holder;
            holder.arrowIcon.setVisibility(View.GONE);
            holder.selectMark.setVisibility(View.INVISIBLE);
            holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.cl_777777));
            holder.contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        clickView = holder.contentLayout;
        BindingClickHelper.bindClicks(clickView, new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                // The entity is fetched again at click time from the current list by the position
                // captured at bind time.
                listener.OnItemClick(position, items.get(position), 0);
                selectedHolder = null;
            }
        });
    }

    public List<CollegeSkuEntity> getDatas() {
        return items;
    }

    @Override
    public int getItemCount() {
        // The config is read on every call, so a changed value adds or removes the footer the next
        // time the count is asked for.
        String v460_wx_bdc_app_isshow = OnlineConfigFetcher.getInstance().getConfigValue(context,
                "v460_wx_bdc_app_isshow");
        if (CommonUtils2.isNotBlank(v460_wx_bdc_app_isshow)) {
            if (v460_wx_bdc_app_isshow.equals("1")) {
                return items.size() + 1;
            }
            return items.size();
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == items.size()) {
            return LAYOUT_FOOT;
        }
        return LAYOUT_ITEM;
    }

    protected static class StudyDirectionViewHolder extends RecyclerView.ViewHolder {

        int layoutType;
        View rootView;

        //角标
        ImageView arrowIcon;
        //选中标志
        View selectMark;
        //内容布局
        View contentLayout;
        //学科名称
        TextView nameText;

        //足布局
        View footView;

        public StudyDirectionViewHolder(View itemView, int viewType) {
            super(itemView);
            this.layoutType = viewType;
            rootView = itemView;
            // A footer holder sets only footView, and an item holder sets only the other four
            // views.
            if (viewType == LAYOUT_ITEM) {
                this.arrowIcon = (ImageView) itemView.findViewById(R.id.iv_sku_angel);
                this.contentLayout = itemView.findViewById(R.id.ctl_sku_study_direction);
                this.nameText = (TextView) itemView.findViewById(R.id
                        .tv_choose_sku_study_direction);
                this.selectMark = itemView.findViewById(R.id.v_study_direction_select);
            } else {
                this.footView = itemView.findViewById(R.id.ctl_sku_study_direction_foot);
            }
        }
    }


    /**
     * This replaces the list reference without notifying, so the caller must notify the adapter
     * afterwards.
     */
    public void setDatas(List<CollegeSkuEntity> data) {
        items = data;
    }
}
