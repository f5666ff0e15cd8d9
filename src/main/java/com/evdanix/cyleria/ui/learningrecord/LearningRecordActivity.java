/*
 * Hosts a ViewPager with one LearnRecordFragment per entry of TABS, each given its position and
 * title as arguments. The TabLayout is tied to the pager so that its tabs come from getPageTitle.
 * findView looks up both views before initView sets the adapter, and the back icon finishes the
 * activity.
 */
package com.evdanix.cyleria.ui.learningrecord;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.ui.learningrecord.view.LearnRecordFragment;
import com.evdanix.tool_core.base.DActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * 学习记录: the student's records in four tabs, one LearnRecordFragment each (its index): watched
 * videos, uploads of video progress, question-bank practice and forum posts.
 */
public class LearningRecordActivity extends DActivity {

    /**
     * A tab's position is the index its fragment receives, so the order here pairs each title with
     * a fragment index.
     */
    private static final String[] TABS = {"视频记录", "上传记录", "题库记录", "论坛记录"};

    private ViewPager viewPager;
    private TabLayout tabLayout;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_activity_learning_record;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        viewPager = (ViewPager) FBIA(R.id.viewPager);
        tabLayout = (TabLayout) FBIA(R.id.tab_layout);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // With the limit at the tab count (4), all pages are created up front and kept rather than
        // destroyed when the user moves away.
        viewPager.setOffscreenPageLimit(TABS.length);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages at STARTED, so only the
        // selected tab's fragment is resumed.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // getItem runs only when the manager has no fragment yet for this position, so the
                // arguments are set once per page.
                LearnRecordFragment fragment = new LearnRecordFragment();
                Bundle args = new Bundle();
                args.putInt(LearnRecordFragment.INDEX_KEY, position);
                args.putString(LearnRecordFragment.TAB_NAME_KEY, TABS[position]);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        // setupWithViewPager builds the tabs from getPageTitle and keeps tab and page selection in
        // step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initListener() {
        FBIA(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }
}
