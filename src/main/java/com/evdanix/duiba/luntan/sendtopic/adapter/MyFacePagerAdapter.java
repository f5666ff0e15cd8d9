/*
 * Supplies five pager pages, each a new FaceFragment. Each page gets its position as the
 * "facePageIndex" argument and the listener given to the constructor, so every page reports to the
 * same callback.
 */
package com.evdanix.duiba.luntan.sendtopic.adapter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evdanix.duiba.luntan.topiclist.ui.fragment.FaceFragment;

/**
 * 表情分页
 *
 */
public class MyFacePagerAdapter extends FragmentPagerAdapter {

    FaceFragment.FaceFragmentListener faceFragmentListener;


    public MyFacePagerAdapter(FragmentManager fm, FaceFragment.FaceFragmentListener faceFragmentListener) {
        super(fm);
        this.faceFragmentListener=faceFragmentListener;
    }

    @Override
    public int getCount() {
        return 5;  //5页数
    }

    @Override
    public Fragment getItem(int arg0) {
        // The FragmentManager keeps the arguments bundle when it recreates a fragment, but the
        // listener set below is a plain call on this instance only.
        FaceFragment fragment = new FaceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("facePageIndex",arg0);
        fragment.setArguments(bundle);
        fragment.setFaceFragmentListener(faceFragmentListener);
        return fragment;
    }

}
