/*
 * Shows a four-tab home screen whose pages sit in a ViewPager driven by a PagerSlidingTabStrip,
 * with a popup menu on the title bar. onCreate builds the tab titles and the pager adapter before
 * the layout is set. The @AfterViews step then attaches the adapter, styles the strip and binds it
 * to the pager. Subclasses supply pages through getItemFragment and extra setup through
 * init_viewpager.
 */
package com.evdanix.online_qbank.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanix.online_qbank.R;
import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.evdanix.online_qbank.view.QbankMenuPopwindow;
import com.example.duia.olqbank.ui.BaseActivity;
import com.example.duia.olqbank.ui.OlqbankBaseFragment;
import com.example.duia.olqbank.ui.fragment.OlqbankTestingFragment;
import com.example.duia.olqbank.util.AppPackageUtil;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class Online_qbankBaseActivity extends BaseActivity{
    @ViewById
     ImageView online_bar_back;
    @ViewById
     ImageView online_my_menu;
    @ViewById
    PagerSlidingTabStrip online_home_taps ;
    @ViewById
     ViewPager online_home_viewPager ;
    @ViewById
    ImageView my_sj;
    @ViewById
    TextView bar_title;
    public QbankMenuPopwindow qbank_menuPopwindow;
    public MyFragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Passed to the popup menu; index 0 holds the status bar height measured on the first menu
     * click.
     */
    public ArrayList<Integer> statusBarHeight=new ArrayList<Integer>();
    /**
     * Overwritten with whichever page fragment the adapter created most recently.
     */
    public OlqbankBaseFragment fragment;
    public ArrayList<OlqbankBaseFragment> fragments = new ArrayList<OlqbankBaseFragment>();
    public String[] taps_array = null;
    public int viewpager_index;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page index read from the data extra, 0 when the extra is absent.
        viewpager_index = getIntent().getIntExtra("data", 0);
        online_initData();
        setContentView(R.layout.activity_online_qbankhome);
    }
    public void online_initData() {
        taps_array = new String[]{"考点","章节","真题","作业"};
        fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
    }
    @AfterViews
    public void online_initView() {
        show_menu();
        // 2 dp converted to pixels for the current screen, for example 6 px at density 3.
        int pageMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
                        .getDisplayMetrics());
        online_home_viewPager.setPageMargin(pageMargin);
        online_home_taps.setShouldExpand(true);
        online_home_taps.setTabPaddingLeftRight(20);
        online_home_taps.setUnderlineHeight(1);
        online_home_taps.setIndicatorColor(getResources().getColor(R.color.qbank_main_color));
        online_home_taps.setIndicatorHeight(AppPackageUtil.dipToPx(this,1));
        online_home_taps.setTextSize(AppPackageUtil.dipToPx(this,14));
        online_home_taps.setBackgroundColor(getResources().getColor(R.color.online_white));
        online_home_taps.setViewPager(online_home_viewPager);
        init_viewpager();
    }

    /**
     * Empty hook that online_initView runs last, after the strip is bound, for subclasses to
     * extend.
     */
    public void init_viewpager(){}

    public void show_menu(){
        online_home_viewPager.setAdapter(fragmentPagerAdapter);
    }


    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return taps_array[position];
        }

        @Override
        public int getCount() {
            return taps_array.length;
        }

        @Override
        public Fragment getItem(int pos) {
            fragment = getItemFragment(pos);
            return fragment;
        }
    }

    /**
     * Default page for every position; subclasses override it to vary pages by pos.
     */
    public OlqbankBaseFragment getItemFragment(int pos){
        fragment = new OlqbankTestingFragment();
        return fragment;
    }

    /**
     * Builds the popup only on the first click, storing the status bar height as the top of the
     * visible window frame. It then toggles the popup, showing it for the pager's current page.
     */
    @Click
    public void online_my_menu(){
        if(qbank_menuPopwindow==null){
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight.add(0,frame.top);
            init_qbank_menuPopwindowp();
        }
        if(qbank_menuPopwindow.isShowing()){
            qbank_menuPopwindow.dismiss();
        }else{
            qbank_menuPopwindow.showAt(new View(this), online_home_viewPager.getCurrentItem());
            qbank_menuPopwindow.update();
        }
    }

    @Click
    public void online_bar_back(){
        finish();
    }

    public void init_qbank_menuPopwindowp(){
        qbank_menuPopwindow =new QbankMenuPopwindow(this,statusBarHeight,false);
    }

}
