/*
 * Supplies the five pages of a FragmentPagerAdapter. For each position it picks a fragment class
 * name and creates the fragment by name through the FragmentManager's FragmentFactory. Positions 0
 * and 4 use classes referenced directly, and position 3 uses a fixed class-name string. Positions
 * 1 and 2 use names returned by helpers, and position 2 falls back to a fixed name when its helper
 * returns null or an empty string. Item ids equal positions, so the base adapter tags and reuses
 * each page by its index.
 */
package com.evdanix.lorlevia.main;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evdanix.lorlevia.home.HomeNewFragment;
import com.evdanix.lorlevia.me.MeNewFragment1;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.solsatia.JalbeRexExportHelper;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private FragmentManager fragmentManager;

    public MainPagerAdapter(Context context, FragmentManager fm) {
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Override
    public Fragment getItem(int position) {

        String fragmentName = "";
        switch (position) {
            case 0:
                fragmentName = HomeNewFragment.class.getName();
                break;
            case 1:
                fragmentName = TormeVelFrameHelper.getClassListFragment();
                break;
            case 2:
                fragmentName = JalbeRexExportHelper.getInstance().getFragmentClassName();
                if (fragmentName == null || fragmentName.equals("")) {
                    fragmentName = "com.evdanix.module_frame.cyleria.AiDefClassListFragment";
                }
                break;
            case 3:
                fragmentName = "com.evdanix.qbank.ui.home.QbankHomeFragment";
                break;
            case 4:
                //  进入我的界面
                fragmentName = MeNewFragment1.class.getName();
                break;
        }

        // Classes named only by string are loaded through the context's class loader, so a missing
        // class fails here at runtime rather than at compile time.
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(context.getClassLoader(), fragmentName);
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        return fragment;
    }
}
