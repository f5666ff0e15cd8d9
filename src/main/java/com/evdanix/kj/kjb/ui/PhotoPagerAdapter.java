/*
 * Serves a fixed list of prebuilt views to a ViewPager. Each view is added to the container when
 * the pager asks for its position and removed when destroyed. The view itself is the page's key
 * object, which isViewFromObject compares by identity.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** The photo pager's pages: one view per photo (none when the list is null). */
class PhotoPagerAdapter extends PagerAdapter {
    private final List<View> pages;

    PhotoPagerAdapter(Context context, List<View> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager asks instantiateItem for none.
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = pages.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
