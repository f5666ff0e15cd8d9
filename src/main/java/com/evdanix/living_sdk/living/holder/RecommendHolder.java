/*
 * Binds one recommended lesson row. initView inflates the layout and caches its views, and
 * refreshView then uses them, so initView must run first. refreshView reads the lesson from
 * getData() and an RCDataListener from getOtherData(). It fills the title, view count and cover,
 * highlights the playing row and installs a click handler. A click asks the listener to switch
 * lessons only when LivingUtils reports a network connection and the row is not already at the
 * current play index.
 */
package com.evdanix.living_sdk.living.holder;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.LivingUtils;
import com.evdanix.living_sdk.living.cache.RecommendTeacherLesson;
import com.evdanix.living_sdk.living.ui.record.chat.recommend.RecommendContract;
import com.evdanix.living_sdk.living.util.LivingUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import com.evdanix.tool_core.helper.FrescoHelper;
import duia.lorlevia.core.helper.ToastHelper2;

public class RecommendHolder<T> extends BaseHolder<T> {

    private static final String TAG = "RecommendHolder";
    private SimpleDraweeView view_pic;
    private TextView view_title;
    private TextView view_num;
    private Activity context;

    private RelativeLayout rl_parent;
    private RecommendTeacherLesson bean;
    RecommendContract.RCDataListener recListener;

    public RecommendHolder(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public void refreshView() {
        bean = (RecommendTeacherLesson) getData();
        recListener = (RecommendContract.RCDataListener) getOtherData();
        if (bean!=null){
            view_title.setText(bean.getCourseTitle());
            // Shows the count in units of 万 with one decimal: divide by 1000, apply Math.ceil,
            // then divide by 10.0. If the count is an integer type the division truncates first,
            // so 12345 gives 12, then 1.2万.
            view_num.setText(String.valueOf(Math.ceil((bean.getWacthCount() / 1000))/10.0)+"万");
            view_pic.setTag(getP());
            FrescoHelper.setImageWithPlaceholder(view_pic, LivingUtil.getHttpUrl(bean.getCourseCover()), R.drawable.living_item_recommend_cover);
            // The row is highlighted only when its course id equals getVodMsg() and getP() equals
            // the current play index, so the same course at another position stays white. Both
            // branches set a color, so a refreshed row never keeps an earlier highlight.
            if (bean.getCourseId().equals(recListener.getVodMsg())
                    && recListener.getCurrentPlayIndex() == getP()){
                rl_parent.setBackgroundColor(0xfff0f0f0);
            }else{
                rl_parent.setBackgroundColor(0xffffffff);
            }
            setItemOnlcik();
        }
    }

    private void setItemOnlcik() {
        rl_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (LivingUtils.hasNetWorkConection(context)){
                    // A click on the row already playing does nothing. Any other row passes getP()
                    // and its course id to changeLessonPlay. bean is read at click time, so the
                    // lesson from the latest refreshView is used.
                    if (recListener.getCurrentPlayIndex() != (getP())){
                        recListener.changeLessonPlay(getP(), bean.getCourseId());
                    }
                }else{
                    ToastHelper2.show(context.getString(R.string.net_error_tip));
                }
            }
        });
    }

    @Override
    public View initView(Activity context) {
        View view = context.getLayoutInflater().inflate(R.layout.living_item_recommend, null);
        view_pic = (SimpleDraweeView) view.findViewById(R.id.view_pic);
        view_title = (TextView) view.findViewById(R.id.view_title);
        view_num = (TextView) view.findViewById(R.id.view_num);
        rl_parent = (RelativeLayout) view.findViewById(R.id.view_item_recommend_group);
        return view;
    }

}
