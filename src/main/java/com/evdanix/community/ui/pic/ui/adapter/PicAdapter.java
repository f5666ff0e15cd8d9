/*
 * Feeds a pager of pictures. The pager reads the list size from getCount, and for each page
 * getItem builds a new PicFragment from the Img at that position. setAll replaces the held list by
 * copying the caller's items into it.
 */
package com.evdanix.community.ui.pic.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.evdanix.community.ui.choosepic.model.Img;
import com.evdanix.community.ui.pic.ui.PicFragment;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Img> mItems = new ArrayList<>();

    public PicAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return PicFragment.newInstance(mItems.get(position));
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    /**
     * Clears and then refills the same list object, so the adapter keeps its own copy and later
     * changes to the caller's list do not reach it.
     */
    public void setAll(List<Img> items){
        mItems.clear();
        mItems.addAll(items);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
