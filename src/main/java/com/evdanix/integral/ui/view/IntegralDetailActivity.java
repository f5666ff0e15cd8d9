/*
 * Shows two tabs, earning and my exchanges, each a fragment in one container. currentIndex, 0 or
 * 1, comes from the intent or the saved state and drives both the tab colours and the visible
 * fragment. Fragments are added on first visit with their index as tag, then only hidden and
 * shown, so each keeps its state across tab switches. The saved index lets a recreated page pick
 * up the fragments the manager restored.
 */
package com.evdanix.integral.ui.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdanix.integral.R;
import com.evdanix.integral.ui.view.fragment.EarnIntegralFragment;
import com.evdanix.integral.ui.view.fragment.MyExchangeFragment;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class IntegralDetailActivity extends DActivity {

    /**
     * Bundle key under which the selected tab index survives a recreate.
     */
    private static final String stateKey = "STATE_FRAGMENT_SHOW";
    private FragmentManager fragmentManager;
    TitleView titleView;
    TextView leftTab;
    TextView rightTab;
    FrameLayout contentLayout;
    /**
     * Index 0 holds the earning fragment and index 1 the exchange fragment. The tags "0" and "1"
     * follow this order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private int currentIndex = 0;
    /**
     * Starts as a placeholder so the first transaction has something to hide. After that it is the
     * fragment last shown.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_view);
        leftTab = (TextView) FBIA(R.id.tv_top_left);
        rightTab = (TextView) FBIA(R.id.tv_top_right);
        contentLayout = (FrameLayout) FBIA(R.id.fl_fragment_content);

    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.intg_activity_integral_detail;
    }

    @Override
    public void initDataAfterView() {
        updateTabStyle();
    }

    @Override
    public void initDataBeforeView() {
        // ExchangeResultActivity passes 1 here to open the exchange tab first.
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
    }

    @Override
    public void initListener() {
        BindingClickHelper.subscribeClicks(leftTab, this);
        BindingClickHelper.subscribeClicks(rightTab, this);
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        titleView
                .setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setMiddleTextStyled("积分明细",18,R.color.cl_303133);
        fragmentManager = getSupportFragmentManager();

        // After a recreate, the fragment manager has already restored the fragments. They are
        // looked up by the tags "0" and "1" given when they were added, not created again. A tab
        // never opened comes back null and is created fresh.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt(stateKey, 0);
            // Clears the list so it again holds exactly the two fragments.
            fragments.removeAll(fragments);
            Fragment earnFragment = fragmentManager.findFragmentByTag("" + 0);
            Fragment exchangeFragment = fragmentManager.findFragmentByTag("" + 1);
            fragments.add(earnFragment != null ? earnFragment : new EarnIntegralFragment());
            fragments.add(exchangeFragment != null ? exchangeFragment : new MyExchangeFragment());
            restoreFragments();
        } else {
            fragments.add(new EarnIntegralFragment());
            fragments.add(new MyExchangeFragment());
            showCurrentFragment();
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_top_left) {
            // Tapping the active tab does nothing, which avoids a redundant transaction.
            if (currentIndex == 0) {
                return;
            }
            currentIndex = 0;
        } else if (id == R.id.tv_top_right) {
            if (currentIndex == 1) {
                return;
            }
            currentIndex = 1;
        } else {
            return;
        }
        // Style and fragment change together, so the highlighted tab matches the visible one.
        updateTabStyle();

        showCurrentFragment();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the open tab, which initView reads back with 0 as default.
        outState.putInt(stateKey, currentIndex);
        super.onSaveInstanceState(outState);
    }

    private void updateTabStyle() {
        // Any index other than 0 or 1 leaves the tab styles unchanged.
        if (currentIndex == 0) {
            leftTab.setTextColor(CommonUtils2.getColorValue(R.color.cl_ffffff));
            leftTab.setBackgroundResource(R.drawable.intg_shape_15_solid_green_left_bg);

            rightTab.setTextColor(CommonUtils2.getColorValue(R.color.intg_center_bg));
            rightTab.setBackgroundResource(R.drawable.intg_shape_15_solid_white_right_bg);

        } else if (currentIndex == 1) {

            leftTab.setTextColor(CommonUtils2.getColorValue(R.color.intg_center_bg));
            leftTab.setBackgroundResource(R.drawable.intg_shape_15_solid_white_left_bg);

            rightTab.setTextColor(CommonUtils2.getColorValue(R.color.cl_ffffff));
            rightTab.setBackgroundResource(R.drawable.intg_shape_15_solid_green_right_bg);
        }
    }

    private void showCurrentFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A first visit adds the fragment tagged with its index, so tab 1 is stored under "1", the
        // tag the restore path looks up. Later visits only show it.
        if (!fragments.get(currentIndex).isAdded()) {
            transaction.hide(currentFragment).add(R.id.fl_fragment_content,fragments.get(currentIndex),String.valueOf(currentIndex));
        } else {
            transaction.hide(currentFragment).show(fragments.get(currentIndex));
        }
        currentFragment = fragments.get(currentIndex);
        // commit schedules the transaction rather than running it at once, so isAdded can stay
        // false until it executes.
        transaction.commit();
    }

    private void restoreFragments() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            // The current tab is shown as restored. A hidden tab never opened is not added yet and
            // is skipped, so showCurrentFragment adds it visible on its first visit.
            if (i == currentIndex) {
                transaction.show(fragments.get(i));
            } else {
                if (fragments.get(i).isAdded()) {
                    transaction.hide(fragments.get(i));
                }
            }
        }
        transaction.commit();
        // Tracked so the next tab switch hides the restored current fragment.
        currentFragment = fragments.get(currentIndex);
    }
}
