/*
 * Shows the user's cumulative question count and correct rate for the current subject on the home
 * page. Values arrive as HOME_REFRESH_DISPATCH events on EventBus, which this fragment receives
 * only between onStart and onStop. Tapping either block opens the test record or the error list
 * when logged in, and otherwise opens the login flow.
 */
package com.evdanix.qbankbase.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.qbankbase.R;
import com.evdanix.qbankbase.bean.UserSubjectStatistics;
import com.evdanix.qbankbase.bean.event.EventMsg;
import com.evdanix.qbankbase.core.QbankConfig;
import com.evdanix.qbankbase.core.QbankRequester;
import com.evdanix.qbankbase.net.QbankCallback;
import com.evdanix.qbankbase.ui.base.QbankBaseFragment;
import com.evdanix.qbankbase.ui.priravik.QbankErrorListActivity;
import com.evdanix.qbankbase.ui.priravik.QbankTestRecordActivity;
import com.evdanix.qbankbase.utils.ListUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Counts and rates are filled from events rather than loaded when the view is created, so both
 * show layout defaults until an event arrives.
 */
@NBSInstrumented
public class QBankHomeQuestionNumAndCorrectRatePageFragment extends QbankBaseFragment implements View.OnClickListener {

    private View mView;


    //累计刷题和正确率
    private TextView mQuestionNumTv;
    private TextView mCorrectRateTv;
    private LinearLayout mQuestionNumLl;
    private LinearLayout mCorrectRateLl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_home_num_rate, container, false);
        initView(mView);
        return mView;
    }

    private void initView(View view) {
        //累计刷题和正确率
        mQuestionNumTv = (TextView) view.findViewById(R.id.qbank_home_page_question_num_tv);
        mCorrectRateTv = (TextView) view.findViewById(R.id.qbank_home_page_rate_num_tv);
        mQuestionNumLl = (LinearLayout) view.findViewById(R.id.qbank_home_page_question_num_ll);
        mCorrectRateLl = (LinearLayout) view.findViewById(R.id.qbank_home_page_rate_num_ll);
        mQuestionNumLl.setOnClickListener(this);
        mCorrectRateLl.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The refresh time is stored under the simple class name, so every instance of this
        // fragment shares one value, which is reset to 0 here.
        ListUtils.putRefreshTime(mContext, this.getClass().getSimpleName(), 0L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubjectChange(EventMsg eventMsg) {
        // 收到主动刷新 题目数量和正确率
        if (eventMsg.eventCode == EventMsg.HOME_REFRESH_DISPATCH_MSG_CODE) {
            // A dispatch without data shows "--" in both fields.
            if (eventMsg.obj == null) {
                mQuestionNumTv.setText("--");
                mCorrectRateTv.setText("--");
            } else {
                UserSubjectStatistics userSubjectStatistics = (UserSubjectStatistics) eventMsg.obj;
                int count_question = userSubjectStatistics.getUserTotalNum();
                // Counts above 99999 are capped at "99999", counts from 1 to 99999 are shown
                // as-is, and 0 or less shows "--". For example, 123456 gives "99999" and 0 gives
                // "--".
                String finalNum = "--";
                if (count_question > 99999) {
                    finalNum = "99999";
                } else if (count_question > 0) {
                    finalNum = String.valueOf(count_question);
                }
                // 五位数的累计刷题，字体比较小
                if (count_question > 9999) {
                    mQuestionNumTv.setTextSize(45f);
                } else {
                    mQuestionNumTv.setTextSize(50f);
                }
                mQuestionNumTv.setText(finalNum);
                // The rate is printed by String.valueOf with no formatting and no "--" fallback.
                mCorrectRateTv.setText(String.valueOf(userSubjectStatistics.getUserCorrectRate()));
            }
        }
    }

    private void initData() {
        new QbankRequester().getUserSubjectStatistics(this, QbankConfig.getInstance().getSkuCode(), QbankConfig.getInstance().getSubjectCode(), new QbankCallback<UserSubjectStatistics>() {
            @Override
            public void onSuccess(UserSubjectStatistics userSubjectStatistics) {
                ListUtils.updateRefreshTime(mContext, QBankHomeQuestionNumAndCorrectRatePageFragment.this.getClass().getSimpleName());
                if (userSubjectStatistics != null) {
                    mQuestionNumTv.setText(String.valueOf(userSubjectStatistics.getUserTotalNum()));
                    mCorrectRateTv.setText(String.valueOf(userSubjectStatistics.getUserCorrectRate()));
                }
            }

            @Override
            public void onFailure(int errorCode, String errMsg, String url) {
                super.onFailure(errorCode, errMsg, url);
                mQuestionNumTv.setText("--");
                mCorrectRateTv.setText("--");
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Enter and exit bracket the whole handler, so no branch may return early or the exit call
        // is skipped.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.qbank_home_page_question_num_ll) {
            if (QbankConfig.isLogin()) {
                startActivity(new Intent(mContext, QbankTestRecordActivity.class));
                //友盟埋点  考试记录
                MobclickAgent.onEvent(mContext, "qbank_home_test_record");
            } else {
                // Users who are not logged in go to login with the source "other" instead of
                // opening the record page.
                ListUtils.toLogin(mContext, "other");
            }
        } else if (id == R.id.qbank_home_page_rate_num_ll) {
            if (QbankConfig.isLogin()) {
                startActivity(new Intent(mContext, QbankErrorListActivity.class));
                //友盟埋点  错题列表
                MobclickAgent.onEvent(mContext, "qbank_home_error_list");
            } else {
                ListUtils.toLogin(mContext, "other");
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
