/*
 * Abstract DFragment base for test fragments that logs every lifecycle callback it overrides under
 * the "LG" tag. Each override calls super first and then logs the subclass's simple name, the
 * callback name and the instance's string form. Subclasses get the logging without writing code,
 * and two instances of the same subclass can be told apart in the log.
 */
package com.evdanix.lorlevia.test.ligang;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;

import duia.lorlevia.core.base.DFragment;

//测试代码，打印生命周期日志
public abstract class LifeFragment extends DFragment {

    /**
     * Fires when a child fragment is attached to this one; the log line names this fragment, not
     * the child.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        Log.i("LG", getClass().getSimpleName() + "----onAttachFragment----" + this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i("LG", getClass().getSimpleName() + "----onAttach----" + this);
    }

    /**
     * The bundle is null on first creation and non-null when the fragment is restored.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("LG", getClass().getSimpleName() + "----onCreate----" + this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("LG", getClass().getSimpleName() + "----onActivityCreated----" + this);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.i("LG", getClass().getSimpleName() + "----onViewStateRestored----" + this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i("LG", getClass().getSimpleName() + "----onStart----" + this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("LG", getClass().getSimpleName() + "----onResume----" + this);
    }

    /**
     * Logged only when state is actually saved, so this line may be missing from some runs.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i("LG", getClass().getSimpleName() + "----onSaveInstanceState----" + this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i("LG", getClass().getSimpleName() + "----onPause----" + this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i("LG", getClass().getSimpleName() + "----onStop----" + this);
    }

    /**
     * The view is torn down before onDestroy and onDetach, which come last in that order.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("LG", getClass().getSimpleName() + "----onDestroyView----" + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("LG", getClass().getSimpleName() + "----onDestroy----" + this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i("LG", getClass().getSimpleName() + "----onDetach----" + this);
    }
}
