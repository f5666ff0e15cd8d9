/*
 * Shows a RecyclerView list of MySameQuestionBean items, each either a date header or a question
 * row. getAdapterType picks the row kind, and 1 means header. onCreateViewHolder inflates the
 * matching layout, and onBindItem fills it from the inherited data list. Question rows show the
 * content, a HH:mm:ss time, the reply count, a deleted marker and, in mode 0 only, a red dot. A
 * row's divider inset depends on the getType of the item after it, so binding one row reads two
 * neighbouring entries.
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
import com.evdanix.community.entity.MySameQuestionBean;
import com.evdanix.community.utils.BaseRecyclerAdapter;
import com.evdanix.community.utils.BlockedClassConfig;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.library.duia_utils.DensityUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class MySameQuestionAdapter extends BaseRecyclerAdapter<MySameQuestionBean, RecyclerView.ViewHolder> {

    private Context context;
    private int mode;
    private List<String> classIds;

    /**
     * Splits the comma-separated string from BlockedClassConfig into classIds, so "a,b" becomes
     * ["a","b"]. Arrays.asList returns a fixed-size list backed by the split array.
     */
    public MySameQuestionAdapter(Context context,int mode) {
        super(context);
        this.context = context;
        this.mode = mode;
        String blockedClassIds = BlockedClassConfig.getNormalClassIds();
        this.classIds = Arrays.asList(blockedClassIds.split(","));
    }


    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
        // position indexes the inherited data list, which must hold an entry for every position
        // the RecyclerView asks to bind.
        MySameQuestionBean item = this.data.get(position);
        long datetime = item.getCreateTime();
        if(holder instanceof MySameQuestionContentHolder) {
            MySameQuestionContentHolder mySameQuestionContentHolder = (MySameQuestionContentHolder) holder;
            mySameQuestionContentHolder.content.setText(item.getTopicContent().getContent());

            // SimpleDateFormat.format accepts a Number and reads it as epoch milliseconds in the
            // device's default time zone. Only hours, minutes and seconds appear in this row.
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm:ss");
            String time = sdf2.format(datetime);
            mySameQuestionContentHolder.time.setText(time);
            mySameQuestionContentHolder.replyNum.setText(item.getReplyNum() + "");
            // Holders are recycled, so the answer label and the delete marker are reset to GONE on
            // every bind. Without this, a row reused from a deleted item would keep showing the
            // marker.
            mySameQuestionContentHolder.answer.setVisibility(View.GONE);
            mySameQuestionContentHolder.deleteIcon.setVisibility(View.GONE);
            // A delType of 1 means the item was deleted. The marker drawable is loaded through
            // ImageUtils as a resource URI into the SimpleDraweeView.
            if (item.getDelType() == 1) {//1为被删除
                mySameQuestionContentHolder.deleteIcon.setVisibility(View.VISIBLE);
                ImageUtils.displayImage(context,mySameQuestionContentHolder.deleteIcon,ImageUtils.getResourceUri(R.drawable.community_yishanchu));


            }
            // The red dot shows only when mode is 0, the delete marker set just above is hidden,
            // answerId is non-zero and ansReadStatus is non-null. Every other path sets it GONE,
            // so recycled rows never keep a stale dot. This check depends on the marker's
            // visibility already being updated for this item.
            if (mode == 0) {
                if (mySameQuestionContentHolder.deleteIcon.getVisibility() != View.VISIBLE) {
                    if(item.getAnswerId() != 0 && item.getAnsReadStatus() != null){
                        mySameQuestionContentHolder.redDot.setVisibility(View.VISIBLE);
                    } else{
                        mySameQuestionContentHolder.redDot.setVisibility(View.GONE);
                    }
                }else{
                    mySameQuestionContentHolder.redDot.setVisibility(View.GONE);
                }
            } else {
                mySameQuestionContentHolder.redDot.setVisibility(View.GONE);
            }
            // The last row has no next item, so its divider runs full width.
            if (position < this.data.size() - 1) {
                // When another item follows, the divider gets a 15dp left inset if the next item's
                // getType is 0, and no inset otherwise.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mySameQuestionContentHolder.bottomDivider.getLayoutParams();
                int nextType = this.data.get(position + 1).getType();
                if (nextType == 0) {
                    params.setMargins(DensityUtils.dip2px(context, 15.0F), 0, 0, 0);
                } else {
                    params.setMargins(0, 0, 0, 0);
                }
                // The margins are changed on the existing params object, and setLayoutParams
                // applies them so the view lays out again.
                mySameQuestionContentHolder.bottomDivider.setLayoutParams(params);
            } else {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mySameQuestionContentHolder.bottomDivider.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                mySameQuestionContentHolder.bottomDivider.setLayoutParams(params);
            }
        }else if (holder instanceof MySameQuestionDateHolder) {
            MySameQuestionDateHolder mySameQuestionDateHolder = (MySameQuestionDateHolder)holder;
            // Both strings use the yyyy-MM-dd pattern, so they match only when the item was
            // created on the current day in the default time zone. In that case the header shows
            // 今天 instead of the date.
            String format = formatDate(item);
            long time = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String nowTime = sdf.format(time);
            if(format.equals(nowTime)){
                format = "今天";
            }
            mySameQuestionDateHolder.dateView.setText(format);
        }
    }

    /**
     * getAdapterType drives onCreateViewHolder: 1 produces a date header, and any other value
     * produces a question row.
     */
    @Override
    public int getItemViewType(int position) {
        MySameQuestionBean mySameQuestionBean = this.data.get(position);
        return mySameQuestionBean.getAdapterType();
    }


    /**
     * Returns createTime as a yyyy-MM-dd string in the default time zone. Each call builds its own
     * formatter, so no SimpleDateFormat instance is shared.
     */
    public String formatDate(MySameQuestionBean myReply){
        long datetime = myReply.getCreateTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String format = sdf.format(datetime);
        return format;
    }

    /**
     * viewType 1 inflates the title layout into a date holder. Every other value, including
     * unexpected ones, gets the question-content layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = inflate(R.layout.community_item_post_title, parent);
            MySameQuestionDateHolder mySameQuestionDateHolder = new MySameQuestionDateHolder(view);
            return mySameQuestionDateHolder;
        }else{
            View view = inflate(R.layout.community_item_post_questioncontent, parent);
            MySameQuestionContentHolder mySameQuestionContentHolder = new MySameQuestionContentHolder(view);
            return mySameQuestionContentHolder;
        }
    }


    /**
     * Looks up the question-row views once per inflated layout, so onBindItem can set them
     * directly. The casts require these ids to be those widget types in the layout.
     */
    public class MySameQuestionContentHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView time;
        public TextView replyNum;
        public TextView answer;
        public View bottomDivider;
        public SimpleDraweeView deleteIcon;
        public ImageView redDot;
        public MySameQuestionContentHolder(View view) {
            super(view);
            content = (TextView) view.findViewById(R.id.tv_content);
            time = (TextView) view.findViewById(R.id.tv_time);
            replyNum = (TextView) view.findViewById(R.id.tv_replynum);
            answer = (TextView) view.findViewById(R.id.tv_answer);
            deleteIcon = (SimpleDraweeView) view.findViewById(R.id.sv_delete);
            bottomDivider = view.findViewById(R.id.bottomdivider);
            redDot = (ImageView) view.findViewById(R.id.iv_reddot);
        }

    }

    /**
     * Holds the one date TextView of a header row. The field is private, but the enclosing adapter
     * can still read it because this is an inner class.
     */
    public class MySameQuestionDateHolder extends RecyclerView.ViewHolder {
        private TextView dateView;

        public MySameQuestionDateHolder(View itemView) {
            super(itemView);
            dateView = (TextView)itemView.findViewById(R.id.tv_datetime);
        }
    }
}
