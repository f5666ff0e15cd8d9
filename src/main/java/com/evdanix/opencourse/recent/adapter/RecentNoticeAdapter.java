/*
 * Feeds a RecyclerView with a flat list that mixes String group titles and SyteTroEntity course
 * rows, each drawn with its own layout. getItemViewType returns a layout resource id,
 * onCreateViewHolder inflates that same id, and the holder uses it to decide which child views to
 * look up, so all three must agree on the same two ids. Course rows show the teacher image, title,
 * time, subscriber count and a button that depends on the course state. Every click goes to the
 * shared OpenCourseItemListener with the bound position and a numeric action code. The list is
 * held by reference and returned by getDatas, so changes made through it are seen on the next
 * bind.
 */
package com.evdanix.opencourse.recent.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.opencourse.R;
import com.evdanix.opencourse.other.OpenCourseItemListener;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.FrescoHelper;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 首页最近开课适配器
 */
public class RecentNoticeAdapter extends RecyclerView.Adapter<RecentNoticeAdapter.RecentNoticeViewHolder>{
    private static final int titleLayout = R.layout.oci_item_home_recent_notice_title;
    private static final int courseLayout = R.layout.oci_item_home_open_course;
    private Context context;
    private List<Object> datas;  //集合中的数据类型，要么是format过的date, 要么是OpenClassesEntity
    private OpenCourseItemListener listener;

    public RecentNoticeAdapter(Context context, List<Object> datas, OpenCourseItemListener listener){
        this.context = context;
        this.listener = listener;
        this.datas = datas;
    }

    /**
     * Counts above 9999 are shown in units of ten thousand with 万+, using integer division: 12345
     * gives "1万+" and 25000 gives "2万+", while 9999 stays "9999".
     */
    public static String formatCount(int count){
        return count > 9999 ? (count /10000) +"万+" : count + "";
    }

    public List<Object> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount(){
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an SyteTroEntity is treated as a title and later cast to
        // String, so other types in datas will fail in onBindViewHolder.
        if(datas.get(position) instanceof SyteTroEntity) {
            return courseLayout;
        } else {
            return titleLayout; //代表是String类型的分组数据
        }
    }

    @Override
    public void onBindViewHolder(RecentNoticeViewHolder holder, final int position) {
        if(holder.viewType == courseLayout) {
            final SyteTroEntity classEntity = (SyteTroEntity) datas.get(position);

            // The red envelope badge shows only when getRedpackNotice() is exactly 1; it is set on
            // every bind so a recycled row never keeps the previous badge.
            holder.redEnvelopeImage.setVisibility((classEntity.getRedpackNotice() == 1) ?
                    View.VISIBLE : View.GONE);
            // The image is requested at the width and height from the view's layout params, with
            // the same default drawable passed for both drawable arguments, and the URL goes
            // through ImageUrlUtils.encodeUrl before Uri.parse.
            ImageUtils.displayImageWithPlaceholder(context, holder.teacherImage,
                    Uri.parse(ImageUrlUtils.encodeUrl(classEntity.getTeacherOriImg())),
                    holder.teacherImage.getLayoutParams().width,
                    holder.teacherImage.getLayoutParams().height,
                    context.getResources().getDrawable(R.drawable.oci_v489_def_home_open_class),
                    context.getResources().getDrawable(R.drawable.oci_v489_def_home_open_class),
                    false,
                    0, 0, 0
            );

            holder.nameText.setText(classEntity.getTitle());
            // Start and end time are joined with a hyphen exactly as the entity returns them, with
            // no formatting here.
            holder.timeText.setText(classEntity.getStartTime() + "-" + classEntity.getEndTime());

            holder.subNumText.setTextColor(holder.subNumColors);
            // Action codes sent to the listener: 0 from replaceImage, 1 from the subscribe button
            // of state 0, 2 from the live state button and 3 from the replay state button;
            // getStates() picks which of the last three the state image triggers.
            switch (classEntity.getStates()) {
                case 1://直播
                    FrescoHelper.setResourceImage(holder.courseStateImage, R.drawable.oci_v489_ic_home_open_class_living);
                    holder.courseTypeImage.setImageResource(R.drawable.oci_v489_ic_course_living);
                    BindingClickHelper.bindClicks(holder.courseStateImage, new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View view) {
                            Log.e("RecentNoticeAdapter", "点击直播");
                            // Passes the list element at the bound position, which is the same
                            // object held in classEntity.
                            listener.OnItemClick(position, datas.get(position), 2);
                        }
                    });
                    break;
                case 2://回放
                    // Only the replay state changes this text colour; it is reset to the layout
                    // colour before the switch, so a recycled row does not keep the grey colour.
                    holder.subNumText.setTextColor(ContextCompat.getColor(context, R.color.cl_999999));
                    holder.courseStateImage.setImageResource(R.drawable.oci_v489_ic_home_open_replay);
                    holder.courseTypeImage.setImageResource(R.drawable.oci_v489_ic_course_replay);
                    BindingClickHelper.bindClicks(holder.courseStateImage, new Callbacks.ClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.OnItemClick(position, classEntity, 3);
                        }
                    });
                    break;
                case 0: //预约
                    // For state 0 the button shows and toggles the subscription through
                    // getState(), a different getter from the getStates() that drives this switch.
                    bindCourseAction(holder, position, classEntity);
                    break;
            }

            // The subscriber text is the formatted count followed by the
            // oci_home_open_class_subscribe string, so 12345 subscribers start with "1万+".
            StringBuffer buffer = new StringBuffer()
                    .append(formatCount(classEntity.getSubscribeNum()))
                    .append(context.getString(R.string.oci_home_open_class_subscribe));
            holder.subNumText.setText(buffer.toString());

            // Bound on every course row whatever its state, always with action code 0 and the
            // entity.
            BindingClickHelper.bindClicks(holder.replaceImage, new Callbacks.ClickListener() {
                @Override
                public void onClick(View view) {
                    listener.OnItemClick(position, classEntity, 0);
                }
            });
        } else { //标题
            String title = (String) datas.get(position);
            holder.titleText.setText(title);
        }
    }

    @Override
    public RecentNoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // viewType is a layout resource id, so it is inflated directly; attachToRoot is false
        // because RecyclerView adds the view to the parent itself.
        return new RecentNoticeViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false), viewType);
    }

    /**
     * Action操作
     * @param holder
     */
    private void bindCourseAction(RecentNoticeAdapter.RecentNoticeViewHolder holder, final int position, final SyteTroEntity entity) {
        // Upcoming courses reuse the living type icon; the state icon shows subscribed when
        // getState() is 1 and unsubscribed otherwise.
        holder.courseTypeImage.setImageResource(R.drawable.oci_v489_ic_course_living);
        holder.courseStateImage.setImageResource(entity.getState() == 1 ? R.drawable.oci_v489_ic_home_open_sub :
                R.drawable.oci_v489_ic_home_open_unsub);

        BindingClickHelper.bindClicks(holder.courseStateImage, new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other actions, action 1 hands the listener a Boolean, true when
                // getState() is 1, rather than the course entity.
                listener.OnItemClick(position, entity.getState() == 1 ? true : false, 1);
            }
        });
    }

    /**
     * Holds either the course-row views or the title view, never both; which set is non-null
     * depends on viewType, so binding code has to check viewType before touching a field.
     */
    protected static class RecentNoticeViewHolder extends RecyclerView.ViewHolder{
        View itemView;

        SimpleDraweeView teacherImage;  //老师头像
        SimpleDraweeView courseStateImage;  //直播状态的标识符，也是公开课的订阅操作按钮
        ImageView courseTypeImage; //公开课类型 直播/回放
        ImageView redEnvelopeImage;  //有红包的标识
        TextView timeText;
        TextView nameText;
        TextView subNumText; //订阅人数
        ColorStateList subNumColors;
        ImageView replaceImage;  //替换掉推荐的其他公开课

        TextView titleText; //分组标题
        int viewType;

        public RecentNoticeViewHolder(View itemView, int viewType){
            super(itemView);
            this.viewType= viewType;
            this.itemView = itemView;
            if(viewType == courseLayout) {
                teacherImage = (SimpleDraweeView) itemView.findViewById(R.id.dv_open_teacher);
                courseStateImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_open_course_state);
                courseTypeImage = (ImageView) itemView.findViewById(R.id.iv_course_type);
                redEnvelopeImage = (ImageView) itemView.findViewById(R.id.iv_red_envelope);
                timeText = (TextView) itemView.findViewById(R.id.tv_course_time);
                nameText = (TextView) itemView.findViewById(R.id.tv_course_name);
                subNumText = (TextView) itemView.findViewById(R.id.tv_open_sub_num);
                // Kept from the freshly inflated layout as the colour each bind restores.
                subNumColors = subNumText.getTextColors();
                replaceImage = (ImageView) itemView.findViewById(R.id.iv_open_course_replace);
            } else {
                titleText = (TextView) itemView.findViewById(R.id.tv_recent_notice_content_title);
            }

        }

    }
}
