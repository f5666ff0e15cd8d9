/*
 * Supplies the pages and tab views for the screen's indicator pager and forwards chapter data to
 * the page fragments. Page 0 is an OtherFragment and every later position is a WorkFragment; each
 * is created once and cached, so the dispatch methods reach the same instances. When a cache field
 * is empty, the dispatch methods search the fragment manager, and if neither holds the fragment
 * the chapters are dropped.
 */
package com.evdanix.cyleria.ui_new.course.view.other;

import android.graphics.Rect;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.entity.ChapterBean;
import com.evdanix.cyleria.ui_new.course.view.work.WorkFragment;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class OtherPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * The length of this array sets the page count, here two.
     */
    private String[] titles = new String[]{"课程", "作业"};

    private FragmentManager fragmentManager;

    public OtherPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
    }

    /**
     * Returns the first fragment in the manager that is an instance of type, or null when none is
     * attached.
     */
    private <T extends Fragment> T findFragment(Class<T> type) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private int measureTextWidth(TextView textView) {
        if (textView == null) {
            return 0;
        }
        Rect bounds = new Rect();
        CharSequence text = textView.getText();
        String string = text.toString();
        TextPaint paint = textView.getPaint();
        paint.getTextBounds(string, 0, string.length(), bounds);
        // Left plus width gives the text's right edge measured from the draw origin; a null view
        // measures 0.
        return bounds.left + bounds.width();
    }

    private OtherFragment otherFragment;
    private WorkFragment workFragment;

    public void dispatchChaptersToCourse(List<ChapterBean> data, int currentChapterId) {
        if (otherFragment == null) {
            otherFragment = findFragment(OtherFragment.class);
        }
        if (otherFragment != null) {
            otherFragment.showChapters(data, currentChapterId);
        }
    }

    public void dispatchChaptersToWork(List<ChapterBean> data, int currentChapterId) {
        if (workFragment == null) {
            workFragment = findFragment(WorkFragment.class);
        }
        if (workFragment != null) {
            workFragment.showChapters(data, currentChapterId);
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        if (position == 0) {
            if (otherFragment == null) {
                otherFragment = new OtherFragment();
            }
            return otherFragment;
        } else {
            if (workFragment == null) {
                workFragment = new WorkFragment();
            }
            return workFragment;
        }
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // The view is inflated once and then reused, with only its text and width reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.ai_view_tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(titles[position]);
        // Tab width is dpToPx(20) plus the text width scaled by 1.3, so a 40 px title gets 52 px
        // of content plus that padding.
        int contentWidth = (int) (measureTextWidth(textView) * 1.3f);
        textView.setWidth(CommonUtils2.dpToPx(20.0F) + contentWidth);
        return textView;
    }
}
