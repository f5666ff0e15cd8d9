/*
 * Binds the user's own posts or questions as one list of date header rows (type 1) and content
 * rows. Content rows show text chosen by displayMode, the time, the reply count, the answered
 * status, a deleted badge and a red dot. The red dot depends on the display mode, the tab index,
 * the answer and read fields, and the badge state set just before it. As in the other list
 * adapters, the divider's indent depends on the next row's type, and headers show 今天 for today's
 * date.
 */
package com.evdanix.community.ui.replay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.entity.MyPostBean;
import com.evdanix.community.utils.BaseRecyclerAdapter;
import com.evdanix.community.utils.BlockedClassConfig;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.ImageUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class MyPostAdapter2 extends BaseRecyclerAdapter<MyPostBean, RecyclerView.ViewHolder> {
    private int displayMode;
    /**
     * Tab index given by the caller; only 0 allows the red dot.
     */
    private int fromTab;
    private Context context;
    private List<String> tokens;

    public MyPostAdapter2(Context context, int displayMode,int fromTab) {
        super(context);
        this.displayMode = displayMode;
        this.context = context;
        this.fromTab = fromTab;
        String classIds = BlockedClassConfig.getNormalClassIds();
        // Splits the comma-separated id string into tokens; for example "3,7" gives ["3","7"] in a
        // fixed-size list.
        tokens = Arrays.asList(classIds.split(","));
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position1) {
        final MyPostBean data = this.data.get(position1);
        long time = data.getCreateTime();
        if(holder instanceof ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            //帖子/问答
            if(displayMode == 3) {
                contentViewHolder.tvContent.setText(data.getTitle());
                contentViewHolder.tvAnswer.setVisibility(View.GONE);
            } else if(displayMode == 1) {
                contentViewHolder.tvContent.setText(data.getTopicContent() == null ? "" : data.getTopicContent().getContent());
                contentViewHolder.tvAnswer.setVisibility(View.VISIBLE);
            }

            //时间显示
            SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm:ss");
            // The boxed long is formatted as epoch milliseconds in the default time zone; only the
            // time of day is shown, since header rows carry the date.
            String datetime = timeformat.format(time);
            contentViewHolder.tvTime.setText(datetime);

            //回复数量
            contentViewHolder.tvReplyNum.setText(data.getReplyNum()+"");

            // Reset before the delType check because holders are recycled. This must run before
            // the red dot test, which reads the badge's visibility.
            contentViewHolder.svDelete.setVisibility(View.GONE);
            // Any non-zero answerId counts as answered.
            if(data.getAnswerId() != 0) {
                contentViewHolder.tvAnswer.setText("已回答");
            } else {
                contentViewHolder.tvAnswer.setText("未回答");
            }
            //1:已删除
            if(data.getDelType() == 1) {
                contentViewHolder.svDelete.setVisibility(View.VISIBLE);
                ImageUtils.displayImage(context, contentViewHolder.svDelete, ImageUtils.getResourceUri(R.drawable.community_yishanchu));
            }
            // The red dot appears only in displayMode 1 on tab 0, for an item that is not deleted,
            // has an answer and has a non-null read status. For example, answerId 9 with delType 0
            // shows it, while delType 1 hides it because the badge is then visible.
            if(displayMode == 1
                    && fromTab == 0
                    && contentViewHolder.svDelete.getVisibility() != View.VISIBLE
                    && data.getAnswerId() != 0
                    && data.getAnsReadStatus() != null) {
                contentViewHolder.ivRedDot.setVisibility(View.VISIBLE);
            } else {
                contentViewHolder.ivRedDot.setVisibility(View.GONE);
            }

            //item下面的分割线
            if (position1 < this.data.size() - 1) {   //不是最后一项
                // The divider is indented 15dp only when the next row is a type 0 content row;
                // before a header, or on the last row, it is full width.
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
        // The bean's type is the view type, so headers (type 1) must already sit in the data list.
        return this.data.get(position).getType();
    }

    /**
     * Returns the date part of the creation time, used for headers and the today check.
     */
    public String formatDate(MyPostBean item) {
        long time = item.getCreateTime();
        SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd");
        return timeformat.format(time);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 1) {
            return new TitleViewHolder(inflate(R.layout.community_item_post_title,parent));
        }
        // Content rows use the question layout, which holds the answer status and the red dot
        // view.
        return new ContentViewHolder(inflate(R.layout.community_item_post_questioncontent,parent));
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
        public TextView tvAnswer;
        //回答的数量
        public TextView tvReplyNum;
        public SimpleDraweeView svDelete;

        public ImageView ivRedDot;
        public View bottomDivider;

        public ContentViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvReplyNum = itemView.findViewById(R.id.tv_replynum);
            svDelete = itemView.findViewById(R.id.sv_delete);
            bottomDivider = itemView.findViewById(R.id.bottomdivider);
            tvAnswer = itemView.findViewById(R.id.tv_answer);
            ivRedDot = itemView.findViewById(R.id.iv_reddot);
        }
    }

}
