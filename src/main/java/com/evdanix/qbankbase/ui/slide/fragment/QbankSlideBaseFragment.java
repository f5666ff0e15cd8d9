package com.evdanix.qbankbase.ui.slide.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evdanix.qbankbase.bean.Title;

/**
 * A page of the older question bank's sliding answer screen: the question it shows (argument
 * "QBANK_TITLE") and the paper's state (0 and 2 answering, 4 scoring, 100 reviewing), mode and
 * source ("QBANK_PAPER_STATE", "QBANK_PAPER_MODE", "QBANK_PAPER_SOURCE"), as the screen hands them in.
 */
public abstract class QbankSlideBaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
    }

    private Bundle args() {
        return getArguments() != null ? getArguments() : new Bundle();
    }

    public Title getAnswerTitle() {
        return (Title) args().getSerializable("QBANK_TITLE");
    }

    public int getPaperState() {
        return args().getInt("QBANK_PAPER_STATE");
    }

    public int getPaperMode() {
        return args().getInt("QBANK_PAPER_MODE");
    }

    public int getPaperSource() {
        return args().getInt("QBANK_PAPER_SOURCE");
    }
}
