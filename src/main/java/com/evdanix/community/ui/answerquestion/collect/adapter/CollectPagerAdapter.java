/*
 * Supplies four collection tabs and their pages to an indicator pager. All four page fragments are
 * built once in the constructor, each for the current user's id, and are then returned by
 * position. Tab titles and the fragment list are matched by index, so both must keep the same
 * order and length.
 */
package com.evdanix.community.ui.answerquestion.collect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.community.R;
import com.evdanix.luntan_export.LunTanAppUtils;
import com.shizhefei.view.indicator.IndicatorViewPager;

import app.facade.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

public class CollectPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Order must match the fragments added in the constructor, because position i picks both
     * titles[i] and fragments.get(i).
     */
    private String[] titles = {"帖子", "活动", "辅材", "电台"};
    private Context context;
    List<Fragment> fragments = new ArrayList<>();

    public CollectPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        // Each fragment converts the user id separately through Long.valueOf.
        fragments.add(LunTanAppUtils.createCollectPostFragment(Long.valueOf(UserInfoHelper.getUserId2())));
        fragments.add(LunTanAppUtils.createCollectExerciseFragment(Long.valueOf(UserInfoHelper.getUserId2())));
        fragments.add(LunTanAppUtils.createCollectNewsFragment(Long.valueOf(UserInfoHelper.getUserId2())));
        fragments.add(LunTanAppUtils.createCollectRadioFragment(Long.valueOf(UserInfoHelper.getUserId2())));
    }

    @Override
    public int getCount() {
        // The count comes from titles, so a fragment added beyond the fourth would never be shown.
        return titles.length;
    }

    @Override
    public View getViewForTab(int i, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.community_view_tab_top, container, false);
        }
        // The cast requires community_view_tab_top to have a TextView as its root view.
        TextView textView = (TextView) convertView;
        textView.setText(titles[i]);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int i) {
        return fragments.get(i);
    }
}
