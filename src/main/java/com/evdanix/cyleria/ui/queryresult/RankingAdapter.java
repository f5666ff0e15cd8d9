/*
 * Backs a ranking list of at most six rows. getView fills each row from a LearnRankingBean:
 * avatar, level icon, rank medal or number, name, study time, and like count and state. View
 * lookups are kept in a holder stored as the row's tag. The static formatStudyTime turns
 * milliseconds into an hour string rounded to whole or half hours.
 */
package com.evdanix.cyleria.ui.queryresult;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.LearnRankingBean;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;
import java.util.Locale;

/**
 * Describe: 学习排行榜适配器
 */
public class RankingAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<LearnRankingBean> items;



    public RankingAdapter(Context context, List<LearnRankingBean> list) {
        inflater = LayoutInflater.from(context);
        items = list;
    }

    /**
     * 根据毫秒数判断学习时长是向上进位取到0.5还是向下取整
     */
    public static String formatStudyTime(long timeMillisecond){
        // Converts milliseconds to hours, then formats with one decimal under Locale.US, so the
        // separator is always the dot that the parsing below looks for.
        float studyTimeFloat = timeMillisecond / 1000f / 3600f;
        String studyTime = String.format(Locale.US, "%.1f", studyTimeFloat);
        // Only an exact zero returns here. A tiny value such as 100 ms formats as "0.0", falls
        // through to the last branch and also gives "0".
        if(studyTimeFloat == 0 || studyTimeFloat == 0f){
            return "0";
        }
        //小数点前面一位
        int hourPart = Integer.parseInt(studyTime.substring(0, studyTime.lastIndexOf(".")));
        //小数点后面一位
        int minPart = Integer.parseInt(studyTime.substring(studyTime.lastIndexOf(".") + 1, studyTime.lastIndexOf(".")+2));

        // Tenths 1 to 5 round to the half hour: 4,320,000 ms is 1.2 h and gives "1.5", and
        // 5,400,000 ms stays "1.5".
        if(minPart > 0 && minPart <= 5){
            return hourPart + 0 + 0.5f +"";
        }else if(hourPart == 0 && minPart > 5){
            return "1";
        }else{
            // Otherwise the tenths are dropped: 6,120,000 ms is 1.7 h and gives "1". Rounding in
            // %.1f can carry over, so 7,056,000 ms (1.96 h) formats as "2.0" and gives "2".
            return studyTime.substring(0, studyTime.lastIndexOf("."));
        }


    }



    @Override
    public int getCount() {
        // Caps the rows at six: ten items give 6 and four give 4.
        return items.size() > 6 ? 6 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null;
        // A new row is inflated once and its holder stored as the tag; recycled rows reuse that
        // holder. Every field below must therefore be set or cleared for each position, or a row
        // would keep an earlier item's data.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ai_view_learnrank_item, null);
            holder = new ViewHolder2(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // 头像
        if(!TextUtils.isEmpty(items.get(position).getPicUrl())){
            // Loads the avatar at the head view's layout-param size, passing the same drawable in
            // both drawable slots. The listener's callbacks are all empty, so load events do not
            // change the row.
            ImageUtils.displayImageWithListener(
                    AppContext.getApplication(),
                    holder.head,
                    Uri.parse(CommonUtils2.buildEncodedUrl(items.get(position).getPicUrl())),
                    holder.head.getLayoutParams().width,
                    holder.head.getLayoutParams().height,
                    AppContext.getApplication().getResources().getDrawable(R.drawable.ai_v489_ic_home_no_login1),
                    AppContext.getApplication().getResources().getDrawable(R.drawable.ai_v489_ic_home_no_login1),
                    true, 35, 0, 0,
                    ScalingUtils.ScaleType.CENTER_CROP, new com.facebook.drawee.controller.BaseControllerListener() {
                        @Override
                        public void onSubmit(String id, Object callerContext) {

                        }

                        @Override
                        public void onFinalImageSet(String id, @Nullable Object imageInfo, @Nullable Animatable animatable) {

                        }

                        @Override
                        public void onIntermediateImageSet(String id, @Nullable Object imageInfo) {

                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {

                        }

                        @Override
                        public void onRelease(String id) {

                        }

                        @Override
                        public void onIntermediateImageFailed(String id, Throwable throwable) {

                        }
                    }
            );
        }else{
            // Clearing the image stops a recycled row from showing an earlier avatar.
            holder.head.setImageURI((Uri) null);
        }

        // 等级标识
        if(!TextUtils.isEmpty(items.get(position).getLevelIcon())){
            ImageUtils.displayImage(
                    AppContext.getApplication(),
                    holder.levelIcon,
                    Uri.parse(CommonUtils2.buildEncodedUrl(items.get(position).getLevelIcon()))
            );
        }else{
            holder.levelIcon.setImageURI((Uri) null);
        }

        // 学习排名
        if(items.get(position).getNum() == 1){
            holder.rankText.setVisibility(View.GONE);
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankIcon.setImageResource(R.drawable.ai_fx_p13x);
        }else if(items.get(position).getNum() == 2){
            holder.rankText.setVisibility(View.GONE);
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankIcon.setImageResource(R.drawable.ai_fx_p23x);
        }else if(items.get(position).getNum() == 3){
            holder.rankText.setVisibility(View.GONE);
            holder.rankIcon.setVisibility(View.VISIBLE);
            holder.rankIcon.setImageResource(R.drawable.ai_fx_p33x);
        }else {
            holder.rankText.setVisibility(View.VISIBLE);
            holder.rankIcon.setVisibility(View.INVISIBLE);
            holder.rankText.setText(items.get(position).getNum() + "");
        }

        // 姓名
        if(!TextUtils.isEmpty(items.get(position).getUsername())){
            holder.name.setText(items.get(position).getUsername());
        }else{
            // An empty name sets "" so that recycled text does not remain.
            holder.name.setText("");
        }

        // 学习时长
        holder.studyTime.setText("学习时长 " + items.get(position).getLearnTime() + " h");

        // 赞数量
        holder.praiseCount.setText(items.get(position).getPraiseNum() + "");

        // 赞状态
        if(items.get(position).getPraiseStatus() == 0){
            //未赞
            holder.praiseIcon.setImageResource(R.drawable.ai_fx_dc_w3x);
        }else{
            //已赞
            holder.praiseIcon.setImageResource(R.drawable.ai_fx_dc3x);
        }
        // The praise icon shows the not-praised image only for status 0; any other status shows
        // the praised image.
        return convertView;
    }

    /**
     * Extends RecyclerView.ViewHolder only to hold this row's view references for the ListView
     * adapter.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder{
        ImageView rankIcon;
        TextView rankText;
        SimpleDraweeView head;
        TextView name;
        TextView studyTime;
        TextView praiseCount;
        ImageView praiseIcon;
        SimpleDraweeView levelIcon;
        public ViewHolder2(@NonNull View itemView) {
            super(itemView);
            rankIcon = (ImageView) itemView.findViewById(R.id.ai_rank_item_numimg);
            rankText = (TextView) itemView.findViewById(R.id.ai_rank_item_num);
            head = (SimpleDraweeView) itemView.findViewById(R.id.ai_rank_item_head);
            name = (TextView) itemView.findViewById(R.id.ai_rank_item_name);
            studyTime = (TextView) itemView.findViewById(R.id.ai_rank_item_studytime);
            praiseCount = (TextView) itemView.findViewById(R.id.ai_rank_item_beat);
            praiseIcon = (ImageView) itemView.findViewById(R.id.ai_rank_item_zan);
            levelIcon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_level_biaoshi);
        }
    }

}
