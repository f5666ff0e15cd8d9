/*
 * Reads a private flag named mShownByMe from a dialog fragment by reflection. It first walks up
 * the class hierarchy, because getDeclaredField sees only fields declared on the exact class
 * searched. Once the flag's declaring class is found, it reads the value from the given instance
 * and logs each step.
 */
package app.util;

import androidx.fragment.app.DialogFragment;

import com.tencent.mars.xlog.Log;

import java.lang.reflect.Field;

public class FragmentShownChecker {
    public boolean isShownByMe(DialogFragment fragment) {
        Class<? extends DialogFragment> aClass = fragment.getClass();
        Class superclass = aClass;
        Log.e("FragmentUtil", "simpleName = " + superclass.getSimpleName());
        // The loop ends because the parameter type makes DialogFragment an ancestor; the match is
        // by simple name, so it stops at the first class with that name.
        while (!superclass.getSimpleName().equals(DialogFragment.class.getSimpleName())) {
            superclass = superclass.getSuperclass();
            Log.e("FragmentUtil", "superclass.getSuperclass = " + superclass.getSimpleName());
        }

        try {
            Field mShownByMe = superclass.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);

            Log.e("FragmentUtil", "fragmentByTag is mShownByMe = " + mShownByMe.getName());
            // The field value is cast to Boolean and unboxed for the return.
            boolean attach = (Boolean) mShownByMe.get(fragment);
            Log.e("FragmentUtil", "fragmentByTag is mShownByMe = " + attach);

            return attach;
        } catch (NoSuchFieldException e) {
            Log.e("FragmentUtil", "fragmentByTag is NoSuchFieldException = " + android.util.Log.getStackTraceString(e));
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.e("FragmentUtil", "fragmentByTag is IllegalAccessException = " + android.util.Log.getStackTraceString(e));
        }

        // Reached only when the field is missing or inaccessible, so false can also mean the flag
        // could not be read.
        return false;
    }
}
