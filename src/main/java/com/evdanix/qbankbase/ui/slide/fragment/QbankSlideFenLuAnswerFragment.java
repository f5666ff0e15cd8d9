/*
 * Shows the fenlu answers for the current answer title in two recycler views over the same user
 * answers. The editable one is used in paper states 2 and 0, and the read-only one otherwise. Only
 * one of them is visible, both are filled from getUserFenluAnswers(), and changes in the editable
 * view are written back to the answer title with the paper state.
 */
package com.evdanix.qbankbase.ui.slide.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.Title;
import com.evdanix.qbankbase.view.QbankFenLuNotEditableRecyclerView;
import com.evdanix.qbankbase.view.QbankFenLuRecyclerView;

import java.util.List;

public class QbankSlideFenLuAnswerFragment extends QbankSlideBaseFragment {

    //控件
    private View view, mView;
    /**
     * Editable list; its change listener writes every new answer list back to the answer title.
     */
    private QbankFenLuRecyclerView mQbankSlideFenluQfv;
    private QbankFenLuNotEditableRecyclerView mQbankSlideFenluNoEditableQfv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_slide_fenlu_answer, container, false);
        initView(mView);
        initListener();
        initData();
        return mView;
    }

    private void initView(View view) {
        mQbankSlideFenluQfv = (QbankFenLuRecyclerView) view.findViewById(R.id.qbank_slide_fenlu_qfv);
        mQbankSlideFenluNoEditableQfv = (QbankFenLuNotEditableRecyclerView) view.findViewById(R.id.qbank_slide_fenlu_no_editable_qfv);
        //只有状态为2或0时可编辑
        if (getPaperState() == 2 || getPaperState() == 0) {
            // For example, state 4 takes the other branch and shows the read-only list.
            mQbankSlideFenluNoEditableQfv.setVisibility(View.GONE);
            mQbankSlideFenluQfv.setVisibility(View.VISIBLE);
        } else {
            mQbankSlideFenluNoEditableQfv.setVisibility(View.VISIBLE);
            mQbankSlideFenluQfv.setVisibility(View.GONE);
        }
    }

    private void initListener() {
        mQbankSlideFenluQfv.setOnUserFenLuAnswerChangeListener(new QbankFenLuRecyclerView.OnFenluChangeListener() {
            @Override
            public void onFenluChange(List<Title.FenluGroup> fenLuDatas) {
                // The whole list is passed on each change, together with the current paper state.
                getAnswerTitle().setUserFenluAnswers(fenLuDatas, getPaperState());
            }
        });
    }

    private void initData() {
        // Both views get the data, so the hidden one is filled as well.
        mQbankSlideFenluQfv.setFenLuData(getAnswerTitle().getUserFenluAnswers());
        mQbankSlideFenluNoEditableQfv.setFenLuData(getAnswerTitle().getUserFenluAnswers());
    }


}
