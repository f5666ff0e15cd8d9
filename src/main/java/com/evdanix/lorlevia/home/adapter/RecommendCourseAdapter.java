/*
 * Fills one recommended-course row through CommonAdapter.convert. The row gets a cover image, a
 * title, a chapter/lecture count line, an access-type badge, a learner count with the number
 * coloured, and a watch-history line. Clicks on the video area go to the RecommendCourseListener
 * with the row position and entity.
 */
package com.evdanix.lorlevia.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.home.api.RecommendCourseListener;
import com.evdanix.lorlevia.home.bean.RecommendCourseEntity;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.library.duia_utils.ImageUtils;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.ImageUrlUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RecommendCourseAdapter extends CommonAdapter<RecommendCourseEntity> {
    private RecommendCourseListener listener;

    public RecommendCourseAdapter(Context context, int layoutId, List<RecommendCourseEntity> datas,
                                  RecommendCourseListener listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }

    /** The courses shown (the list itself: the older home tab refills it). */
    public List<RecommendCourseEntity> getData() {
        return mDatas;
    }

    @Override
    protected void convert(final ViewHolder holder, final RecommendCourseEntity recommendCourse, final int position) {
        final SimpleDraweeView imageview = (SimpleDraweeView) holder.getView(R.id.iv_recommendclass_ad);

        // Any Throwable from the image load is caught and only logged, so the rest of the row is
        // still bound. The target size comes from the image view's layout params.
        try {
            ImageUtils.displayImageWithPlaceholder(
                    mContext,
                    imageview,
                    Uri.parse(ImageUrlUtils.encodeUrl(recommendCourse.getImage())),
                    imageview.getLayoutParams().width,
                    imageview.getLayoutParams().height,
                    mContext.getResources().getDrawable(R.drawable.v3_0_ic_def_home_recommend_course),
                    mContext.getResources().getDrawable(R.drawable.v3_0_ic_def_home_recommend_course),
                    false,
                    DensityUtils.dip2px(mContext, 2), 0, 0
            );
        } catch (Throwable e) {
            com.tencent.mars.xlog.Log.e("LG", "首页加载图片oom了");
        }

        holder.setText(R.id.tv_recommendclass_title, recommendCourse.getTitle());

        // Example: 3 chapters and 0 lectures give "共：3章", and 3 and 12 give "共：3章12节". A zero
        // count adds nothing.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("共：");
        if (recommendCourse.getChapterNum() != 0) {
            stringBuffer.append(recommendCourse.getChapterNum());
            stringBuffer.append("章");
        }
        if (recommendCourse.getLectureNum() != 0) {
            stringBuffer.append(recommendCourse.getLectureNum());
            stringBuffer.append("节");
        }
        // When both counts are zero only the prefix remains, and the field is set to an empty
        // string instead.
        holder.setText(R.id.tv_recommendclass_index, stringBuffer.toString().equals("共：") ? "" : stringBuffer.toString());

        // 为0:普通 1：vip  2：私有
        holder.setVisible(R.id.iv_recommendclass_identity, true);
        switch (recommendCourse.getType()) {
            case 0:
                holder.setVisible(R.id.iv_recommendclass_identity, false);
                break;
            case 1:
                holder.setImageResource(R.id.iv_recommendclass_identity, R.drawable.v4_0_ic_recommend_course_vip);
                break;
            case 2:
                holder.setImageResource(R.id.iv_recommendclass_identity, R.drawable.v4_0_ic_recommend_course_private);
                break;
            default:
                break;
        }
        // Example: 120 students gives "120人学习", and the colour span covers indices 0 to 3, the
        // digits only.
        String text = String.valueOf(recommendCourse.getStudentNum());
        // The same buffer is emptied and reused for the learner text.
        stringBuffer.delete(0, stringBuffer.length());
        stringBuffer.append(text).append("人学习");

        SpannableStringBuilder builder = new SpannableStringBuilder(stringBuffer.toString());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.cl_47c88a));
        builder.setSpan(redSpan, 0, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView textView = holder.getView(R.id.tv_recommendclass_learn);
        textView.setText(builder);

        // A non-null history shows the pause icon and the history text in green. Otherwise the
        // play icon and the "not started" string appear in grey.
        if (recommendCourse.getVideaHistory() != null) {
            holder.setImageResource(R.id.iv_recommendclass_statue, R.drawable.v3_0_ic_class_pause);
            holder.setText(R.id.tv_recommendclass_content, recommendCourse.getVideaHistory());
            holder.setTextColorRes(R.id.tv_recommendclass_content, R.color.cl_47c88a);
        } else {
            holder.setImageResource(R.id.iv_recommendclass_statue, R.drawable.v3_0_ic_class_play);
            holder.setText(R.id.tv_recommendclass_content, mContext.getString(R.string.home_video_history_no_start));
            holder.setTextColorRes(R.id.tv_recommendclass_content, R.color.cl_999999);
        }

        BindingClickHelper.bindClicks(holder.getView(R.id.rl_video_view), new Callbacks.ClickListener() {
            @Override
            public void onClick(View view) {
                // The third argument is always 0 here, and the clicked view is passed along with
                // the position and entity.
                listener.onItemClick(position, recommendCourse, 0, holder.getView(R.id.rl_video_view));
            }
        });
    }
}
