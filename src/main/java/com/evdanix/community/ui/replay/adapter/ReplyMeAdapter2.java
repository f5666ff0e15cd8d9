/*
 * Shows ReplyMeBean items as date headers or reply rows, chosen by getType, where 1 means header.
 * Reply rows show the reply content, a label and title taken from the topic, a HH:mm:ss time and a
 * deleted marker. The same getType value also sets the divider inset of the row before it.
 * onCreateViewHolder and onBindItem both read the inherited data list.
 */
package com.evdanix.community.ui.replay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.utils.BaseRecyclerAdapter;
import com.evdanix.community.utils.BlockedClassConfig;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.module_frame.cyleria.ReplyMeBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class ReplyMeAdapter2 extends BaseRecyclerAdapter<ReplyMeBean, RecyclerView.ViewHolder> {
    private Context context;
    private int mode;
    private List<String> classIds;

    /**
     * Splits BlockedClassConfig's comma-separated ids into a fixed-size list, so "a,b" gives two
     * entries.
     */
    public ReplyMeAdapter2(Context context,int mode) {
        super(context);
        this.context = context;
        this.mode =mode;
        String blockedClassIds = BlockedClassConfig.getNormalClassIds();
        this.classIds = Arrays.asList(blockedClassIds.split(","));

    }


    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        ReplyMeBean item = this.data.get(position);
        long datetime = item.getCreateTime();
        if(holder instanceof ReplyMeContentHolder) {
            ReplyMeContentHolder replyMeContentHolder = (ReplyMeContentHolder) holder;
            replyMeContentHolder.content.setText(item.getContent());
            // A topic type of 0 shows the community_tie label with the topic title. Any other
            // value shows the community_wen label with the topic content in the title view.
            if (item.getTopicType() == 0) {//贴
                replyMeContentHolder.identView.setText(context.getString(R.string.community_tie));
                replyMeContentHolder.replyTitle.setText(item.getTopicTitle());
            } else {//问
                replyMeContentHolder.identView.setText(context.getString(R.string.community_wen));
                replyMeContentHolder.replyTitle.setText(item.getTopicContent());
            }
            // createTime is formatted as epoch milliseconds in the default time zone, keeping only
            // the clock time.
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
            String time = sdf2.format(datetime);
            replyMeContentHolder.time.setText(time);
            // The marker is hidden before the delType check because recycled holders may arrive
            // with it still visible.
            replyMeContentHolder.deleteIcon.setVisibility(View.GONE);
            if (item.getDelType() == 1) {//1为被删除
                replyMeContentHolder.deleteIcon.setVisibility(View.VISIBLE);
                ImageUtils.displayImage(context,replyMeContentHolder.deleteIcon,ImageUtils.getResourceUri(R.drawable.community_yishanchu));
            }
            if (mode == 0) {
                for (String cla : classIds) {
                    if (cla.equals(item.getClassId())) {
                    }
                }
            }
            // The last row has no next item, so its divider runs full width.
            if (position < this.data.size() - 1) {
                // If another item follows, the divider is inset 15dp on the left when that item's
                // getType is 0, and flush otherwise. The last row always stays flush.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) replyMeContentHolder.bottomDivider.getLayoutParams();
                int nextType = this.data.get(position + 1).getType();
                if (nextType == 0) {
                    params.setMargins(DensityUtils.dip2px(context, 15.0F), 0, 0, 0);
                } else {
                    params.setMargins(0, 0, 0, 0);
                }
                replyMeContentHolder.bottomDivider.setLayoutParams(params);
            } else {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) replyMeContentHolder.bottomDivider.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                replyMeContentHolder.bottomDivider.setLayoutParams(params);
            }
        }else if (holder instanceof ReplyMeDateHolder) {
            ReplyMeDateHolder replyMeDateHolder = (ReplyMeDateHolder)holder;
            // The header compares its own yyyy-MM-dd string with today's. If they are equal, 今天
            // replaces the date.
            String format = formatDate(item);
            long time = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String nowTime = sdf.format(time);
            if(format.equals(nowTime)){
                format = "今天";
            }
            replyMeDateHolder.dateView.setText(format);
        }
    }

    /**
     * getType serves as both the view type and the neighbour check in onBindItem. So a row
     * followed by a header (1) gets a flush divider, and one followed by a type 0 entry gets an
     * indented one.
     */
    @Override
    public int getItemViewType(int position) {
        ReplyMeBean replyMeBean = this.data.get(position);
        return replyMeBean.getType();
    }


    /**
     * Returns the item's createTime as yyyy-MM-dd, using a new formatter on each call.
     */
    public String formatDate(ReplyMeBean replyMeBean){
        long datetime = replyMeBean.getCreateTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(datetime);
        return format;
    }

    /**
     * Only viewType 1 creates a date header. Any other value inflates the post-content layout as a
     * reply row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflate(R.layout.community_item_post_title, parent);
            ReplyMeDateHolder replyMeDateHolder = new ReplyMeDateHolder(view);
            return replyMeDateHolder;
        }else{
            View view = inflate(R.layout.community_item_post_content, parent);
            ReplyMeContentHolder replyMeContentHolder = new ReplyMeContentHolder(view);
            return replyMeContentHolder;
        }
    }


    /**
     * Caches the reply-row views by id when the holder is created. Each cast assumes the layout
     * uses that widget type for the id.
     */
    public class ReplyMeContentHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView time;
        public TextView replyTitle;
        public SimpleDraweeView deleteIcon;
        public View bottomDivider;
        public TextView replayButton;
        public TextView identView;
        public ReplyMeContentHolder(View view) {
            super(view);
            content = (TextView) view.findViewById(R.id.tv_content);
            time = (TextView) view.findViewById(R.id.tv_time);
            replyTitle = (TextView) view.findViewById(R.id.tv_replytitle);
            deleteIcon = (SimpleDraweeView) view.findViewById(R.id.sv_delete);
            bottomDivider = view.findViewById(R.id.bottomdivider);
            replayButton = (TextView) view.findViewById(R.id.tv_replay);
            identView = (TextView) view.findViewById(R.id.tv_ident);
        }

    }

    public class ReplyMeDateHolder extends RecyclerView.ViewHolder {
        private TextView dateView;

        public ReplyMeDateHolder(View itemView) {
            super(itemView);
            dateView = (TextView)itemView.findViewById(R.id.tv_datetime);
        }
    }
}
