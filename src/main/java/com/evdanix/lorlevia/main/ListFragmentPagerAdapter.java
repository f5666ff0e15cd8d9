/*
 * Drives a ViewPager from a fixed list of fragments, reusing them across page changes and
 * optionally rebuilding the ReplaceableFragment pages. Pages are kept by tag: destroyItem detaches
 * a page, and instantiateItem finds it again by a tag built from the container id and item id,
 * then re-attaches it. While replacing is set, getItemPosition reports ReplaceableFragment pages
 * as gone, destroyItem removes them, and instantiateItem adds the instance from getItem in their
 * place. All steps queue on one shared transaction that finishUpdate commits before clearing the
 * replacing flags. setPrimaryItem caps every page except the current one at STARTED and resumes
 * the current one.
 */
package com.evdanix.lorlevia.main;

import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.List;

import common.ReplaceableFragment;

public class ListFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments; //ViewPager的数据源 Fragment形式
    private boolean replacing = false;
    private FragmentManager fragmentManager;

    /**
     * Pending transaction shared by destroyItem, instantiateItem and setPrimaryItem within one
     * pager update. It is null between updates.
     */
    private FragmentTransaction transaction = null;
    /**
     * Page last made primary. setPrimaryItem compares against it to tell whether the primary page
     * changed.
     */
    private Fragment currentFragment = null;
    /**
     * Set when a ReplaceableFragment page was re-created in this update, so finishUpdate knows to
     * clear replacing.
     */
    private boolean replaced = false;
    /**
     * The value 1 equals BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so the setMaxLifecycle branches
     * below are the ones taken.
     */
    int behavior = 1;
    public ListFragmentPagerAdapter(@NonNull FragmentManager fm,List<Fragment> fragments) {
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.fragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of a NullPointerException.
        return fragments == null ? 0 : fragments.size();
    }



    public long getItemId2(int position) {
        return (long) position;
    }


    public void setReplacing(boolean r) {
        replacing = r;
    }

    /**
     * Only pages of type ReplaceableFragment are ever rebuilt, and only while replacing is set.
     */
    private boolean shouldReplace(Object o) {
        return replacing && o instanceof ReplaceableFragment;
    }

    private void ensureTransaction(FragmentTransaction transaction){
    }

    /**
     * 拿到Fragment之后把Fragment对应的View隐藏了
     */
    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object object) {


        final Fragment fragment = (Fragment) object;

        // A pending transaction is reused, so removes and detaches of one update are committed
        // together.
        if (null == transaction) {
            transaction = fragmentManager.beginTransaction();
            ensureTransaction(transaction);
        }
        // Detach keeps the fragment in the manager for reuse by tag, while remove drops it. Either
        // step is only queued, so instantiateItem in the same update may still find a removed
        // fragment by its tag.
        if ( shouldReplace(object) ) {
            transaction.remove(fragment);
            Log.e("pagerdebug","destroyItem....remove"+object);
        }
        else {
            transaction.detach(fragment);
            Log.e("pagerdebug", "destroyItem....detach");
            // Clearing the pointer makes the next setPrimaryItem treat any page as new, even this
            // one when it is re-attached.
            if (fragment == currentFragment) {
                currentFragment = null;
            }
        }

    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (transaction != null) {
            Log.e("pagerdebug","finishUpdate....commitAllowingStateLoss");
            // commitAllowingStateLoss lets the update commit even after the activity has saved its
            // state; that change is then missing from the saved state.
            transaction.commitAllowingStateLoss();
            transaction = null;
        }
        // Flags are cleared only if a replaceable page was actually re-created, so a replace
        // request stays pending until the pager rebuilds one.
        if (replaced) {
            replaced = false;
            replacing = false;
            Log.e("pagerdebug", "finishUpdate....isReplace = false");
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the ViewPager destroy the page and instantiate it again. All other
        // pages keep their position.
        return (shouldReplace(object)) ? POSITION_NONE : POSITION_UNCHANGED;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }

        // getItemId is not overridden, so the id is the position. The tag for the third page is
        // therefore "android:switcher:" + container id + ":2".
        final long itemId = getItemId(position);

        // Do we already have this fragment?
        String name = makeFragmentName(container.getId(), itemId);
        //通过tag查找fragment：destroyItem时只是detach(把fragment的view删掉而没有把fragment删掉)，所以在这一步会找到之前添加到这个容器里的fragment，而不会再次new一个fragment实例出来，从而达到缓存的效果
        Fragment fragment = fragmentManager.findFragmentByTag(name);

        // A replaceable page found by tag is replaced too, because its pending removal has not
        // been committed yet.
        if (fragment == null || shouldReplace(fragment) ) {
            fragment = getItem(position);
            transaction.add(container.getId(), fragment,
                    makeFragmentName(container.getId(), itemId));
        } else {
            //注意点
            // ：查找出来的fragment可能已经调用过destroyitem将自身从container里面remove，所以要重新attach
            transaction.attach(fragment);
        }
        // New non-primary pages are capped at STARTED, and setPrimaryItem later lifts the chosen
        // one to RESUMED.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            } else {
                fragment.setUserVisibleHint(false);
            }
        }
        if (shouldReplace(fragment)){
            // Replacing is a one-shot flag. It is cleared in finishUpdate after the replaceable
            // pages of this update are re-created, so later updates return to caching.
            replaced = true;
        }
        return fragment;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The fragment's own view is the page view that the ViewPager matches against.
        return ((Fragment) object).getView() == view;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // No state is saved here. Pages are found again by tag on the next instantiateItem.
        return null;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        Fragment fragment = (Fragment) object;

        // Work is done only when the primary page changes: the old page is capped at STARTED and
        // its menu hidden, and the new one is resumed with its menu shown.
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                    if (transaction == null) {
                        transaction = fragmentManager.beginTransaction();
                    }
                    transaction.setMaxLifecycle( currentFragment, Lifecycle.State.STARTED);
                } else {
                    currentFragment.setUserVisibleHint(false);
                }
            }
            fragment.setMenuVisibility(true);
            if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                if (transaction == null) {
                    transaction = fragmentManager.beginTransaction();
                }
                transaction.setMaxLifecycle( fragment, Lifecycle.State.RESUMED);
            } else {
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }


    private String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

}
