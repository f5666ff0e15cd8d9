/*
 * Finds fragments managed by a view pager, either by the tag that FragmentPagerAdapter gives each
 * fragment it adds or by asking the pager adapter for the item at a position.
 */
package com.evdanix.duiavideomodule.utils;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.duiavideomodule.adapter.FragmentListPagerAdapter;

public class FragmentUtils {
    public static Fragment findSwitcherFragment(FragmentManager fragmentManager, ViewGroup container, int id) {
        // The tag has the form android:switcher:<container id>:<item id>; the result is null if no
        // fragment with that tag has been added.
        return fragmentManager.findFragmentByTag("android:switcher:" + container.getId() + ":" + id);
    }

    public static Fragment getPagerFragment(FragmentListPagerAdapter adapter, ViewGroup container, int position) {
        Object object = adapter.instantiateItem(container, position);
        // Returns null when the adapter gives null or an object that is not a Fragment.
        return null == object ? null : object instanceof Fragment ? (Fragment) object : null;
    }
}
