/*
 * Binds the user's replies as one list of date header rows (type 1) and content rows. A content
 * row shows the reply text, the topic it belongs to with a marker for its kind, the time, a
 * deleted badge and a bottom divider. The divider's indent depends on the next row's type. Headers
 * compare their date with today's and show 今天 when they match.
 */
package com.evdanix.community.ui.replay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.entity.MyReplyBean;
import com.evdanix.community.utils.BaseRecyclerAdapter;
import com.evdanix.community.utils.BlockedClassConfig;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

/**
 * 我的回复
 */
public class MyReplyAdapter extends BaseRecyclerAdapter<MyReplyBean, RecyclerView.ViewHolder> {
    private int mode;
    private Context context;
    private List<String> tokens;

    public MyReplyAdapter(Context context, int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
        String classIds = BlockedClassConfig.getNormalClassIds();
        // Splits the comma-separated id string into tokens; for example "3,7" gives ["3","7"] in a
        // fixed-size list.
        tokens = Arrays.asList(classIds.split(","));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position1) {
        final MyReplyBean data = this.data.get(position1);
        long time = data.getCreateTime();
        if(holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            //帖子/问答

            contentViewHolder.tvContent.setText(data.getContent());
            //0帖子1问答
            if(data.getTopicType() == 0) {
                contentViewHolder.tvIdent.setText(context.getString(R.string.community_tie));
                contentViewHolder.tvTopicTitle.setText(data.getTopicTitle());
            }else {
                contentViewHolder.tvIdent.setText(context.getString(R.string.community_wen));
                contentViewHolder.tvTopicTitle.setText(data.getTopicContent());
            }


            //时间显示
            SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm:ss");
            // The boxed long is formatted as epoch milliseconds in the default time zone; only the
            // time of day is shown, since header rows carry the date.
            String datetime = timeformat.format(time);
            contentViewHolder.tvTime.setText(datetime);


            // Reset to GONE first because holders are recycled; without it, a deleted reply's
            // badge would carry over to the next reply bound to this holder.
            contentViewHolder.svDelete.setVisibility(View.GONE);
            //1:已删除
            if(data.getDelType() == 1) {
                contentViewHolder.svDelete.setVisibility(View.VISIBLE);
                ImageUtils.displayImage(context, contentViewHolder.svDelete, ImageUtils.getResourceUri(R.drawable.community_yishanchu));
            }

            //item下面的分割线
            if (position1 < this.data.size() - 1) {   //不是最后一项
                // The divider is indented 15dp when the next row is a type 0 content row. It is
                // full width before a header or on the last row. For example, in header, A, B,
                // header, A is indented and B is not.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentViewHolder.bottomDivider.getLayoutParams();
                if (this.data.get(position1 + 1).getType() == 0) {
                    layoutParams.setMargins(DensityUtils.dip2px(context, 15.0F), 0, 0, 0);
                } else {
                    layoutParams.setMargins(0, 0, 0, 0);
                }
                contentViewHolder.bottomDivider.setLayoutParams(layoutParams);
            } else {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentViewHolder.bottomDivider.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                contentViewHolder.bottomDivider.setLayoutParams(layoutParams);
            }

        } else if(holder instanceof TitleViewHolder){
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            // The yyyy-MM-dd text of the creation time is compared with today's in the default
            // time zone, and a match is shown as 今天.
            String date = formatDate(data);
            long currentTime = System.currentTimeMillis();
            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(currentTime);
            if(date.equals(currentDate)) {
                date = "今天";
            }
            titleViewHolder.tvDateTime.setText(date);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's type is the view type, so header beans (type 1) must already sit in the data
        // list.
        return this.data.get(position).getType();
    }

    /**
     * Returns the date part of the creation time, used for headers and the today check.
     */
    public String formatDate(MyReplyBean item) {
        long time = item.getCreateTime();
        SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd");
        return timeformat.format(time);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the header layout; every other type inflates the content layout.
        if(viewType == 1) {
            return new TitleViewHolder(inflate(R.layout.community_item_post_title,parent));
        }
        return new ContentViewHolder(inflate(R.layout.community_item_post_content,parent));
    }


    public class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDateTime;

        public TitleViewHolder(View itemView) {
            super(itemView);
            tvDateTime = itemView.findViewById(R.id.tv_datetime);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        //帖子或问答的内容
        public TextView tvContent;
        public TextView tvTime;
        public TextView tvTopicTitle;
        public SimpleDraweeView svDelete;
        public View bottomDivider;
        //[帖]或者[问]的标识符
        public TextView tvIdent;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            // The topic's title or content goes into the layout's tv_replytitle view.
            tvTopicTitle = itemView.findViewById(R.id.tv_replytitle);
            svDelete = itemView.findViewById(R.id.sv_delete);
            bottomDivider = itemView.findViewById(R.id.bottomdivider);
            tvIdent = itemView.findViewById(R.id.tv_ident);
        }
    }

}
