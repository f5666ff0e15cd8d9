/*
 * Helpers for reaching fragments the framework manages. One finds a pager fragment by the tag its
 * adapter assigns, one gets a fragment through the adapter itself, and one reads a
 * DialogFragment's private shown flag by reflection.
 */
package com.evdanix.library.duia_utils;

import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.mars.xlog.Log;

import java.lang.reflect.Field;

public class FragmentUtil {

    /*
    *
    * 查找 FragmentPagerAdapter加载的fragment
    *
    * */
    public static Fragment findSwitcherFragment(FragmentManager manager, ViewGroup view, int position) {
        // Rebuilds the tag FragmentPagerAdapter gives its fragments: "android:switcher:" +
        // container id + ":" + item id. With the default item ids this equals the position. The
        // result is null if that page was never added.
        return manager.findFragmentByTag("android:switcher:" + view.getId() + ":" + position);
    }

    //调用 instantiateItem（） 才能获取到适配器创建的 fragment
    public static Fragment getPagerFragment(androidx.fragment.app.FragmentPagerAdapter pagerAdapter, ViewGroup container, int position) {
        // instantiateItem returns the fragment already added for that position, or creates one
        // through the adapter's getItem.
        Object obj = pagerAdapter.instantiateItem(container, position);
        if (obj == null) {
            return null;
        }
        if (obj instanceof Fragment) {
            return (Fragment) obj;
        }
        return null;
    }


    /*
     *  @des  通过反射读取 mShownByMe, 判断 DialogFragment 是否正在显示
     *
     * */
    public boolean isShownByMe(DialogFragment fragment) {
        // Walks up from the runtime class to the class whose simple name is DialogFragment. The
        // field is declared there, and getDeclaredField does not search superclasses, so looking
        // it up on a subclass would fail.
        Class superClass = fragment.getClass();
        Log.d("FragmentUtil", "simpleName = " + superClass.getSimpleName());
        while (!superClass.getSimpleName().equals(DialogFragment.class.getSimpleName())) {
            superClass = superClass.getSuperclass();
            Log.d("FragmentUtil", "superclass.getSuperclass = " + superClass.getSimpleName());
        }
        try {
            Field field = superClass.getDeclaredField("mShownByMe");
            field.setAccessible(true);
            Log.d("FragmentUtil", "fragmentByTag is mShownByMe = " + field.getName());
            // Returns the field's current value. A missing field or denied access yields false
            // instead.
            boolean isShownByMe = (boolean) field.get(fragment);
            Log.d("FragmentUtil", "fragmentByTag is mShownByMe = " + isShownByMe);
            return isShownByMe;
        } catch (NoSuchFieldException e) {
            Log.d("FragmentUtil", "fragmentByTag is NoSuchFieldException = " + android.util.Log.getStackTraceString(e));
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.d("FragmentUtil", "fragmentByTag is IllegalAccessException = " + android.util.Log.getStackTraceString(e));
            return false;
        }
    }
}
