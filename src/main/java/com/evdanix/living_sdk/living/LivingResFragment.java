/*
 * Inflates the living_fragment_res layout, stores its context and host activity, and hands this
 * fragment to ResSubmitClickListener as the submit click handler. The progress bar, radio groups
 * and handler are package-visible so that listener and LivingResHandler can reach them.
 */
package com.evdanix.living_sdk.living;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdanix.living_sdk.LivingIds;
import com.evdanix.living_sdk.LivingLayouts;

public class LivingResFragment extends Fragment {
    Context ctx;
    LivingSDKActivity activity;
    Handler serverHandler = new LivingResHandler(this);
    RadioGroup radioGroup_clear;
    RadioGroup radioGroup_res;
    ProgressBar progressBar;
    private TextView living_res_sub;

    private void initData() {
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // LivingSDKActivity.
        activity = (LivingSDKActivity) getActivity();
    }

    private void initView(View view) {
        progressBar = (ProgressBar) view.findViewById(LivingIds.progressBar);
        radioGroup_clear = (RadioGroup) view
                .findViewById(LivingIds.radioGroup_clear);
        radioGroup_res = (RadioGroup) view
                .findViewById(LivingIds.radioGroup_res);
        living_res_sub = (TextView) view
                .findViewById(LivingIds.living_res_sub);
        living_res_sub.setOnClickListener(new ResSubmitClickListener(this));
    }

    public static LivingResFragment newInstance() {
        return new LivingResFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LivingLayouts.living_fragment_res,
                container, false);
        // ctx is taken from the inflater before the init steps, so it is set by the time the
        // submit listener can fire.
        ctx = inflater.getContext();
        initData();
        initView(view);
        initBusiness();
        return view;
    }

    private void initBusiness() {
    }

}
