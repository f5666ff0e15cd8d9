/*
 * Feeds an indicator pager from a list of title and fragment pairs built by the caller: each
 * pair's fragment is the page and its title the tab text. The fragments come from the caller, so
 * the same instance is returned every time a page is requested.
 */
package com.evdanix.duia_offline.ui.offlinecache.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.duia_offline.R;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;

public class TitleFragmentAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private Context context;
    /**
     * A null list gives zero pages.
     */
    private List<? extends Pair<? extends CharSequence, Fragment>> titleFragments;

    public TitleFragmentAdapter(Context context, FragmentManager fm, List<? extends Pair<? extends CharSequence, Fragment>> titleFragments) {
        super(fm);
        this.context = context;
        this.titleFragments = titleFragments;
    }

    @Override
    public int getCount() {
        return titleFragments == null ? 0 : titleFragments.size();
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Pair<? extends CharSequence, Fragment> pair = titleFragments.get(position);
        // Returns the caller's fragment; no fragment is created here.
        return pair.second;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // The tab layout's root must be a TextView, since the view is cast to one to set the
            // pair's title.
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_view_tab_top, container, false);
        }
        Pair<? extends CharSequence, Fragment> pair = titleFragments.get(position);
        ((TextView) convertView).setText(pair.first);
        return convertView;
    }
}
