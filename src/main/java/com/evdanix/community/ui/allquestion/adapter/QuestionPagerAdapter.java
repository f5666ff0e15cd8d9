/*
 * Supplies a two-tab indicator pager whose pages are new AllQuestionFragment instances set up
 * through arguments. Each page gets the teacher id, the board id and a status flag derived from
 * the tab index. Tab headers are inflated text views labelled from tabTitles, and a supplied
 * convertView is reused.
 */
package com.evdanix.community.ui.allquestion.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evdanix.community.R;
import com.evdanix.community.ui.allquestion.view.AllQuestionFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class QuestionPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    /**
     * Its length fixes the page count, and getViewForTab indexes it directly, so positions must
     * stay below that length.
     */
    private String[] tabTitles = new String[]{"待回答", "已回答"};
    private Context context;
    private int teId;
    private int bbsId;

    public QuestionPagerAdapter(FragmentManager fragmentManager, Context context, int teId, int bbsId) {
        super(fragmentManager);
        this.context = context;
        this.teId = teId;
        this.bbsId = bbsId;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        Fragment fragment = new AllQuestionFragment();
        Bundle bundle = new Bundle();
        // teId is an int field but is stored with putLong, so the fragment must read "teid" as a
        // long.
        bundle.putLong("teid", teId);
        //除了第一页其他页是 已回答界面 1
        bundle.putInt("s", position == 0 ? 0 : 1);
        bundle.putInt("bid", bbsId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.community_ai_view_tab_top, container, false);
        }
        TextView textView = (TextView) convertView;
        textView.setText(tabTitles[position]);
        return textView;
    }
}
