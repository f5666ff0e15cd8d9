/*
 * Abstract base fragment that forwards lifecycle and visibility events to two analytics agents.
 * The NBS trace engine and fragment session are keyed by the concrete subclass's class name.
 * VdsAgent receives hidden-state, visibility-hint, pause and resume callbacks. Subclasses keep
 * these hooks only if their overrides call super.
 */
package com.evdanix.lorlevia.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 顶部继承的fragment
 */
@Instrumented
@NBSInstrumented
public abstract class BaseFragment extends Fragment {

    private Activity activity;

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tracing uses the runtime subclass name, so each subclass is recorded separately.
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        // The session is stopped before super.onPause and reports whether the fragment is still
        // visible at that moment.
        NBSFragmentSession.getInstance().fragmentSessionStopped(this.getClass().getName(),this.isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
     }

    @Override
    public void onStart() {

        // The session opened here is closed in onPause.
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
      }

}
