/*
 * Supplies the pages and tab labels of the offline cache pager from an array of titles. Each page
 * is chosen by comparing its title with the finished and caching string resources, so the titles
 * must match those strings exactly.
 */
package com.evdanix.duia_offline.ui.offlinecache.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.duia_offline.R;
import com.evdanix.duia_offline.ui.cet4.offlinecache.view.DownloadedFragment;
import com.evdanix.duia_offline.ui.offlinecache.view.CacheingFragment;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class OfflineCacheTabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Its length sets the page count and its order sets the tab order.
     */
    private String[] titles;

    public OfflineCacheTabAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        // A new fragment is built on each call; a title equal to the finished string yields a
        // DownloadedFragment with an empty argument Bundle.
        if (titles[position].equals(CommonUtils2.getString3(R.string.offline_cache_finish))) {
            DownloadedFragment downloadedFragment = new DownloadedFragment();
            downloadedFragment.setArguments(new Bundle());
            return downloadedFragment;
        } else if (titles[position].equals(CommonUtils2.getString3(R.string.offline_cache_caching))) {
            CacheingFragment cacheingFragment = new CacheingFragment();
            return cacheingFragment;
        }
        // A title matching neither resource yields no fragment.
        return null;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            // The tab layout's root must be a TextView, since both new and recycled views are cast
            // to one below.
            convertView = LayoutInflater.from(AppContext.getApplication()).inflate(R.layout.offline_view_tab_top, container, false);
        }
        ((TextView) convertView).setText(titles[position]);
        return convertView;
    }
}
