/*
 * Supplies the two pages of the device-check pager, a video check at position 0 and a sound check
 * at position 1, building a new fragment each time the pager asks for a page.
 */
package com.evdanix.banji.ui.devicecheck.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evdanix.banji.ui.devicecheck.view.SoundCheckFragment;
import com.evdanix.banji.ui.devicecheck.view.VideoCheckFragment;

import duia.lorlevia.core.base.BaseLazyFragment;

public class DecivePageradapter extends FragmentPagerAdapter {

    public DecivePageradapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        BaseLazyFragment baseLazyFragment= null;
        switch (position){
            case 0:
                baseLazyFragment=new VideoCheckFragment();
                break;
            case 1:
                baseLazyFragment=new SoundCheckFragment();
                break;
        }
        // Any position other than 0 or 1 returns null; getCount of 2 keeps the pager from asking
        // for one.
        return baseLazyFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
