/*
 * Feeds a two-tab indicator pager, course and homework, with fragments and tab views. Each page
 * fragment is created on first request and cached in a field. When those fields are still null,
 * setChapters first searches the FragmentManager for existing instances. It then pushes all
 * chapters to the course page and only the bought ones to the homework page. Tab views are sized
 * from their measured text width.
 */
package com.evdanix.cyleria.ui_new.course.view.special;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.ui_new.course.presenter.CoursePresenter;
import com.evdanix.cyleria.ui_new.course.view.base.ClassBaseFragment;
import com.evdanix.cyleria.ui_new.course.view.work.WorkFragment;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

/**
 * 特质班课程页面
 */
public class SpecialPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * The array length is the page count, and position 0 is the course tab.
     */
    private String [] tabTitles;

    private SpecialCourseFragment courseFragment;

    private WorkFragment workFragment;

    private FragmentManager fragmentManager;

    public SpecialPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        tabTitles = new String []{"课程","作业"};
    }

    /**
     * Returns the first managed fragment of the type, or null when none is attached.
     */
    private <T extends Fragment> T findFragment(Class<T> type) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // Position 0 gives the course page; every other position gives the homework page.
        if(position ==0){
            if(courseFragment ==null){
                courseFragment = new SpecialCourseFragment();
            }
            return courseFragment;
        }else {
            if(workFragment ==null){
                workFragment = new WorkFragment();
            }
            return workFragment;
        }
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // A recycled tab view is reused and only its text and width are reset.
        if(convertView==null){
            convertView = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.ai_view_tab_top,container,false);
        }
        TextView view = (TextView) convertView;
        view.setText(tabTitles[position]);
        // Example: a 84px wide title at density 3 gives 109 + 60 = 169px after truncation.
        view.setWidth((int)(measureTabTextWidth(view)*1.3f)+ CommonUtils2.dpToPx(20.0F));
        return view;
    }

    private int measureTabTextWidth(TextView textView){

        // A null view measures as 0, and the result adds any left inset of the text bounds to
        // their width.
        if (textView == null) return 0;
        //创建最小矩形
        Rect rect = new Rect();
        //获取绘制内容
        String text = textView.getText().toString();
        //获取文本画笔，将文本的最小矩形赋值给rect
        textView.getPaint().getTextBounds(text, 0, text.length(), rect);
        //计算宽度，文本有居左的间距时一并加上
        return rect.left + rect.width();
    }


    /**
     * Returns null for a page that has not yet been created or found by setChapters.
     */
    public ClassBaseFragment getFragment(int position) {

        if(position==0){
            return courseFragment;
        }else {
            return workFragment;
        }
    }

    public void setChapters(List<ChapterBean> chapters, int taskId) {
        if (courseFragment == null) {
            // Picks up fragments that already exist in the manager while this adapter's fields are
            // still empty.
            courseFragment = findFragment(SpecialCourseFragment.class);
        }
        if (workFragment == null) {
            workFragment = findFragment(WorkFragment.class);
        }
        if(courseFragment !=null){
            courseFragment.showChapters(chapters, taskId);
        }
        if(workFragment !=null){
            // A fresh presenter is used here only to filter the bought chapters.
            List<ChapterBean> vipChapters = new CoursePresenter().filterBoughtChapters(chapters);
            // If no chapter is bought, the homework page gets the empty list with 2 in place of
            // taskId.
            workFragment.showChapters(vipChapters, CommonUtils2.isNotEmpty(vipChapters) ? taskId : 2);
        }
    }
}
