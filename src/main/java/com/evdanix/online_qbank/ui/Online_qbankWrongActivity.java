/*
 * Builds the wrong-answer record screen on the online base activity as four tabs, each an
 * Online_WrongFragment paired with its own tab source. init_viewpager fills the shared fragments
 * list after a short delay, while getItemFragment creates a fresh fragment for each requested
 * index. As a result, the pages shown by the pager are not necessarily the instances held in
 * fragments. show_menu sets the bar title, hides the menu button and attaches the inherited pager
 * adapter.
 */
package com.evdanix.online_qbank.ui;

import android.os.Handler;
import android.view.View;

import com.evdanix.online_qbank.adapter.WrongFirstTabSource;
import com.evdanix.online_qbank.adapter.WrongFourthTabSource;
import com.evdanix.online_qbank.adapter.WrongSecondTabSource;
import com.evdanix.online_qbank.adapter.WrongThirdTabSource;
import com.evdanix.online_qbank.ui.fragment.Online_WrongFragment;
import com.evdanix.online_qbank.view.QbankMenuPopwindow;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;

import org.androidannotations.annotations.EActivity;

/**
 * 错题记录
 *
 */
@EActivity
public class Online_qbankWrongActivity extends Online_qbankBaseActivity {

    @Override
    public void show_menu() {

        bar_title.setText("错题记录");

        online_my_menu.setVisibility(View.GONE);

        online_home_viewPager.setAdapter(fragmentPagerAdapter);

    }

    @Override
    public void init_viewpager() {
        // The fragments are added 10 ms later on the calling thread's looper, so fragments and
        // fragment are still unchanged when init_viewpager returns.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                Online_WrongFragment fragment1 = new Online_WrongFragment(0, new WrongFirstTabSource(Online_qbankWrongActivity.this));
                fragments.add(fragment1);
                // The first tab stays the current fragment until getItemFragment assigns another
                // one.
                fragment = fragment1;

                Online_WrongFragment fragment2 = new Online_WrongFragment(1, new WrongSecondTabSource(Online_qbankWrongActivity.this));
                fragments.add(fragment2);


                Online_WrongFragment fragment3 = new Online_WrongFragment(2, new WrongThirdTabSource(Online_qbankWrongActivity.this));
                fragments.add(fragment3);


                Online_WrongFragment fragment4 = new Online_WrongFragment(3, new WrongFourthTabSource(Online_qbankWrongActivity.this));
                fragments.add(fragment4);
            }
        },10);

    }

    @Override
    public OlqbankBaseFragment getItemFragment(int index) {
        // Each call builds a new fragment and source; an index outside 0 to 3 leaves fragment as
        // it was and returns that previous value.
        if (index == 0) {
            fragment = new Online_WrongFragment(0, new WrongFirstTabSource(Online_qbankWrongActivity.this));
        } else if (index == 1) {
            fragment = new Online_WrongFragment(1, new WrongSecondTabSource(Online_qbankWrongActivity.this));
        } else if (index == 2) {
            fragment = new Online_WrongFragment(2, new WrongThirdTabSource(Online_qbankWrongActivity.this));
        } else if (index == 3) {
            fragment = new Online_WrongFragment(3, new WrongFourthTabSource(Online_qbankWrongActivity.this));
        }
        return fragment;
    }

    @Override
    public void init_qbank_menuPopwindowp() {
        qbank_menuPopwindow = new QbankMenuPopwindow(this, statusBarHeight, true);

    }




}
