/*
 * Hosts the main screen: a four-page ViewPager of child fragments with a bottom tab bar, plus the
 * popups that should appear on top of it. Taps on tabs, page swipes and bus events all go through
 * onClick, onPageSelected and the theme helpers, which keep the shared index, isTheme, isShowTop
 * and icon-path state in step with the pager. resetTheme swaps the tab icons, text colours and bar
 * background for downloaded files while the stored theme's time window contains the current time,
 * and backTheme restores the defaults otherwise. The version update, new-user welfare and rating
 * dialogs are queued through PuwManager with their own priorities. initListener needs findView,
 * initView and initDataAfterView to have run first, because it reads mViewPager, mTabIndicator and
 * index.
 */
package com.evdanix.lorlevia.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.evdanix.banji.ui.myclass.view.MyClassFragment;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.event.ThemeChangeEvent;
import com.evdanix.lorlevia.home.HomeFragment;
import com.evdanix.lorlevia.me.MeFragment;
import com.evdanix.lorlevia.utils.ListConverter;
import com.evdanix.lorlevia.view.MainTabView;
import com.evdanix.library.duia_utils.SharedPrefUtils;
import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.evdanix.onlineconfig.api.VersionUpdateManager;
import com.evdanix.puwmanager.PopupPriority;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.puwmanager.newuserwelfare.NewUserWelfareManager;
import com.evdanix.puwmanager.newuserwelfare.NewUserWelfareDialogFragmennt;
import com.evdanix.puwmanager.newuserwelfare.bean.OnClickNewUserWelfareEvent;
import com.evdanix.recruit.ui.home.RecruitFragment;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mars.xlog.Log;
import homeevent.HomeTopClickEvent;
import homeevent.HomeTopEvent;

import com.evdanix.tool_core.base.DActivity;
import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.base.DialogListeners;
import duia.lorlevia.core.event.ChatTipEvent;
import duia.lorlevia.core.event.ClassTabEvent;
import duia.lorlevia.core.event.ZCMsgRedEvent;
import duia.lorlevia.core.dialog.ThreeBtContentDialog;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import com.evdanix.lorlevia.utils.UmengTJHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.SobotHelper;
import com.evdanix.cyleria.hepler.ImmersionBarHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.XNHelper;
import duia.lorlevia.core.model.HomeThemeEntity;
import duia.lorlevia.core.model.SingleSkuEntity;
import com.evdanix.tool_core.utils.FileUtils3;
import duia.lorlevia.core.utils.FileUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.waplogin.IntentUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  主页
 */
@NBSInstrumented
public class MainContentFragment extends DFragment implements ViewPager.OnPageChangeListener{

    private ViewPager mViewPager;
    /**
     * Tab views in the order home, class, recruit, me; position i here matches pager page i and
     * entry i of both icon path lists. Set to null in onDestroy.
     */
    private List<MainTabView> mTabIndicator = new ArrayList<>();

    private FragmentPagerAdapter mAdapter;
    /**
     * Child fragments, one per tab, in the same order as mTabIndicator; set to null when the
     * activity finishes (onPause) and in onDestroy, and the adapter's getItem rebuilds the list if
     * it finds it null.
     */
    private List<Fragment> mTabs;

    /**
     * Page count reported by the adapter; getItem indexes mTabs directly, so this must equal the
     * number of fragments and tabs.
     */
    private static final int TAB_SIZE = 4;
    private Bundle bundle;


    /**
     * Written by setThemeSelect, resetTagIndex and onAttach, and copied into MainActivity through
     * setTagIndex so the activity can hand it back to initView.
     */
    int index;//当前选中tab的索引

    private List<View> tabHots;//tab的小红点

    private View ll_main_tab;//tab的背景view
    private HomeThemeEntity homeThemeEntity;
    private boolean isTheme;
    /**
     * Paths of themed tab icons, filled by resetTheme only inside a theme window and ordered like
     * mTabIndicator; backTheme leaves them as they are and relies on isTheme being false.
     */
    private List<String> selectPath;
    private List<String> unSelectPath;

    /**
     * Set by HomeTopEvent, and cleared when the top bar itself is tapped or the event reports
     * false.
     */
    private boolean isShowTop;//是否显示顶部操作栏
    private View v_home_top;//顶部操作栏
    private View v_home_class_red;

    private boolean isChatShow;//是否显示班级小红点
    /**
     * Set by handleZCTip from the unread-message pair; resetClassRedTip combines it with
     * isChatShow.
     */
    private boolean isZCShow;
    /**
     * Kept as a field so onDestroy can drop the reference.
     */
    private NewUserWelfareManager newUserWelfareApi;

    /**
     * The bundle is kept only in a plain field through setBundle, not in the fragment arguments.
     */
    public static MainContentFragment getInstance(Bundle bundle) {
        MainContentFragment fragment = new MainContentFragment();
        fragment.setBundle(bundle);
        return fragment;
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_main_content;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        mViewPager = FBIF(R.id.vp_main);
        ll_main_tab = FBIF(R.id.ll_main_tab);
        v_home_top = FBIF(R.id.v_home_top);
        v_home_class_red = FBIF(R.id.v_home_class_red);
    }
    /**
     * Runs the startup checks: theme row, version update, new-user welfare popup and rating
     * prompt. The disposable container is recreated first, because showGoodDialog adds its delayed
     * task to it.
     */
    @Override
    public void initDataBeforeView() {
        disposables = new CompositeDisposable();
        List<HomeThemeEntity> homeThemeEntityList = DatabaseHelper.getInstance().getDaoSession().getHomeThemeEntityDao().loadAll();
        // Only a single stored theme row is used; zero rows or several leave homeThemeEntity null,
        // which makes resetTheme fall back to the default look.
        if (homeThemeEntityList != null && homeThemeEntityList.size() == 1) {
            homeThemeEntity = homeThemeEntityList.get(0);
        }

        //检查版本更新
        VersionUpdateManager.getInstance().checkUpdate(activity.getApplicationContext(), UserHelper2.getInstance().getUserId(), onNetUpdateListener);

        //检查NPS
        final SingleSkuEntity singleSkuEntity = SkuHelper2.getInstance().getCurrentSku();
        // The welfare popup is only requested when a current SKU exists and the user is not VIP
        // for it; the Long SKU id is unboxed here.
        if (singleSkuEntity != null && !UserHelper2.getInstance().isVipSku(singleSkuEntity.getSkuId().longValue())) {
            newUserWelfareApi = new NewUserWelfareManager();
            // When the welfare data is ready the callback hands tag and url to showNps, which
            // queues the dialog rather than showing it directly.
            newUserWelfareApi.loadAndShow(activity.getApplicationContext(), getChildFragmentManager(), singleSkuEntity.getSkuId().intValue(),
                    1, "release", new NewUserWelfareManager.WelfareCallback() {
                        @Override
                        public void onWelfareReady(String tag, String url) {
                            showNps(tag, url);
                        }
                    });
        }

        initGoodDialog();
    }


    private void initGoodDialog() {
        String goodData = SharedPrefUtils.getString2(activity.getApplicationContext(), "lorlevia_good_dialog", null);
        String appVersion = StringUtils2.getVersionName(activity.getApplicationContext());
        if (!TextUtils.isEmpty(appVersion)) {
            if (!TextUtils.isEmpty(goodData)) {
                // strs[0] is the version the count belongs to and strs[1] the remaining count.
                String strs[] = goodData.split("#@LG@#");
                if (!TextUtils.isEmpty(strs[0]) && strs[0].equals(appVersion)) {
                    if (!strs[1].equals("0")) {
                        showGoodDialog(Integer.valueOf(strs[1]));
                    }
                } else {
                    //第一次安装或新的版本
                    resetGoodData(3);
                    showGoodDialog(3);
                }
            } else {
                //第一次安装或新的版本
                resetGoodData(3);
                showGoodDialog(3);
            }
        } else {
            // Without a version name nothing is stored or scheduled, so no rating prompt appears.
            Log.e("LG", "app的版本号为空，好评走不了！");

        }

    }

    /**
     * Shows the rating dialog 30 minutes after this call. The delay's disposable goes into
     * disposables, so onDestroy cancels a prompt that has not fired yet.
     */
    private void showGoodDialog(final int type) {
        ClickHelper.delay(TimeUnit.MINUTES, 30, new ClickHelper.OnDisposableListener() {
            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

        }, new DialogListeners.DelayCallback() {
            @Override
            public void onDelay(Long aLong) {
                showGood(type);
            }
        });
    }

    /**
     * Written synchronously under the current version; 0 turns the prompt off for that version,
     * and a new version name starts the count again at 3.
     */
    private void resetGoodData(int type) {
        SharedPrefUtils.saveStringSync(activity.getApplicationContext(), "lorlevia_good_dialog",
                StringUtils2.getVersionName(activity.getApplicationContext()) + "#@LG@#" + String.valueOf(type));
    }

    /**
     * Binds the four tab views in pager order and routes their clicks to onClick. It reads the
     * starting tab from MainActivity and shows the red dot chosen by the online config value
     * "main_tab_hot".
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        MainTabView mainTabHome = FBIF(R.id.tab_main_home);
        MainTabView mainTabClass = FBIF(R.id.tab_main_class);
        MainTabView mainTabRank = FBIF(R.id.tab_main_recruit);
        MainTabView mainTabMe = FBIF(R.id.tab_main_me);

        mTabIndicator.add(mainTabHome);
        mTabIndicator.add(mainTabClass);
        mTabIndicator.add(mainTabRank);
        mTabIndicator.add(mainTabMe);

        ClickHelper.setOnClick(mainTabHome, this);
        ClickHelper.setOnClick(mainTabClass, this);
        ClickHelper.setOnClick(mainTabRank, this);
        ClickHelper.setOnClick(mainTabMe, this);

        index = ((MainActivity) activity).getTagIndex();


        tabHots = new ArrayList<>();
        tabHots.add(FBIF(R.id.v_home_tab_hot_1));
        tabHots.add(FBIF(R.id.v_home_tab_hot_2));
        tabHots.add(FBIF(R.id.v_home_tab_hot_3));
        tabHots.add(FBIF(R.id.v_home_tab_hot_4));
        // The value is a 1-based tab number: "2" shows only the class tab's dot, "0" hides every
        // dot, and text that is not a number is caught and logged.
        String hotIndex = OnlineConfigManager.getInstance().getConfigParam(activity.getApplicationContext(), "main_tab_hot");
        if (StringUtils2.isNotEmpty(hotIndex)) {
            try {
                showHot(Integer.valueOf(hotIndex));
            } catch (Exception e) {
                e("在线参数main_tab_hot异常，请传数字！");
            }
        }

    }

    /**
     * With an index above the number of dots, for example 5, no i matches, so every dot is hidden.
     */
    private void showHot(int index) {
        if (index == 0) {
            for (View hot : tabHots) {
                hot.setVisibility(View.GONE);
            }
        } else {
            for (int i = 1; i <= tabHots.size(); i++) {
                if (i == index) {
                    tabHots.get(i - 1).setVisibility(View.VISIBLE);
                } else {
                    tabHots.get(i - 1).setVisibility(View.GONE);
                }
            }

        }
    }


    /**
     * Creates the child fragments in tab order and binds them to the pager through a
     * FragmentPagerAdapter using the child fragment manager.
     */
    @Override
    public void initDataAfterView() {
        mTabs = new ArrayList<>();
        mTabs.add(new HomeFragment());
        mTabs.add(new MyClassFragment());
        mTabs.add(new RecruitFragment());
        mTabs.add(new MeFragment());

        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return TAB_SIZE;
            }

            @Override
            public Fragment getItem(int arg0) {
                // mTabs is null after onPause has removed the fragments for a finishing activity,
                // so the list is rebuilt here in the same order before indexing.
                if (mTabs != null) {
                    return mTabs.get(arg0);
                } else {
                    mTabs = new ArrayList<>();
                    mTabs.add(new HomeFragment());
                    mTabs.add(new MyClassFragment());
                    mTabs.add(new RecruitFragment());
                    mTabs.add(new MeFragment());
                    return mTabs.get(arg0);
                }
            }
        };
        mViewPager.setAdapter(mAdapter);
        // With four pages, a limit of 3 keeps every page alive from any position, so switching
        // tabs never recreates a tab fragment.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initListener() {
        mViewPager.addOnPageChangeListener(this);
        ClickHelper.setOnClick(v_home_top, this);
        // Selects the starting tab as if it had been tapped, so index must be 0 to 3. resetTheme
        // runs afterwards so that mViewPager.getCurrentItem already points at that tab.
        onClick(mTabIndicator.get(index));
        resetTheme();
    }

    /**
     * Dims every tab, including the one about to be selected; the caller then brightens the chosen
     * tab, so exactly one ends up highlighted.
     */
    private void resetOtherTabs() {
        for (int i = 0; i < mTabIndicator.size(); i++) {
            if (isTheme) {
                setThemeUnSelect(i);
            } else {
                mTabIndicator.get(i).setIconAlpha(0);
            }
        }
    }

    /**
     * Highlights tab i: it uses the themed bitmap when that file exists, shown as is
     * (setIconNoAlpha true), and otherwise the default drawable at full alpha (setIconNoAlpha
     * false). It also records i as the current index and sends the statistics call for that tab.
     */
    private void setThemeSelect(int i) {
        if (selectPath != null) {
            if (FileUtils.exists(selectPath.get(i))) {
                mTabIndicator.get(i).setIconAlpha(1.0f);
                mTabIndicator.get(i).setIcon(NBSBitmapFactoryInstrumentation.decodeFile(selectPath.get(i)));
                mTabIndicator.get(i).setIconNoAlpha(true);
            } else {
                mTabIndicator.get(i).setIcon(getTabPic(i));
                mTabIndicator.get(i).setIconAlpha(1.0f);
                mTabIndicator.get(i).setIconNoAlpha(false);
            }
        } else {
            mTabIndicator.get(i).setIcon(getTabPic(i));
            mTabIndicator.get(i).setIconAlpha(1.0f);
            mTabIndicator.get(i).setIconNoAlpha(false);
        }
        // When a tap changes the page, setCurrentItem calls onPageSelected, which reaches this
        // line, so index is already updated when onClick passes it to setTagIndex.
        this.index = i;
        switch (i) {
            case 0:
                UmengTJHelper.tjHomeUmg(null);
                break;
            case 1:
                UmengTJHelper.tjClassUmg(null);
                break;
            case 2:
                UmengTJHelper.tjRecruitUmg(null);
                break;
            case 3:
                UmengTJHelper.tjMeUmg(null);
                break;
        }
    }

    /**
     * The counterpart of setThemeSelect: alpha 0 shows the unselected state, using the themed
     * unselected bitmap when its file exists and the default drawable otherwise.
     */
    private void setThemeUnSelect(int i) {
        if (unSelectPath != null) {
            if (FileUtils.exists(unSelectPath.get(i))) {
                mTabIndicator.get(i).setIconAlpha(0);
                mTabIndicator.get(i).setIcon(NBSBitmapFactoryInstrumentation.decodeFile(unSelectPath.get(i)));
                mTabIndicator.get(i).setIconNoAlpha(true);
            } else {
                mTabIndicator.get(i).setIcon(getTabPic(i));
                mTabIndicator.get(i).setIconAlpha(0);
                mTabIndicator.get(i).setIconNoAlpha(false);
            }
        } else {
            mTabIndicator.get(i).setIcon(getTabPic(i));
            mTabIndicator.get(i).setIconAlpha(0);
            mTabIndicator.get(i).setIconNoAlpha(false);
        }
    }

    /**
     * Each branch dims all tabs, highlights the target, jumps to its page without animation,
     * adjusts the home top bar and stores the index in MainActivity.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        resetOtherTabs();
        switch (view.getId()) {
            case R.id.tab_main_home:
                if (isTheme) {
                    setThemeSelect(0);
                } else {
                    mTabIndicator.get(0).setIconAlpha(1.0f);
                }
                mViewPager.setCurrentItem(0, false);
                // While the top bar is active it takes the home tab's place; INVISIBLE keeps the
                // tab's space so the other tabs do not move, and leaving home restores the tab.
                if (isShowTop) {
                    v_home_top.setVisibility(View.VISIBLE);
                    mTabIndicator.get(0).setVisibility(View.INVISIBLE);
                }
                ((MainActivity) activity).setTagIndex(index);
                break;
            case R.id.tab_main_class:
                if (isTheme) {
                    setThemeSelect(1);
                } else {
                    mTabIndicator.get(1).setIconAlpha(1.0f);
                }
                mViewPager.setCurrentItem(1, false);
                if (isShowTop) {
                    v_home_top.setVisibility(View.GONE);
                    mTabIndicator.get(0).setVisibility(View.VISIBLE);
                }
                ((MainActivity) activity).setTagIndex(index);

                break;
            case R.id.tab_main_recruit:
                if (isTheme) {
                    setThemeSelect(2);
                } else {
                    mTabIndicator.get(2).setIconAlpha(1.0f);
                }
                mViewPager.setCurrentItem(2, false);
                if (isShowTop) {
                    v_home_top.setVisibility(View.GONE);
                    mTabIndicator.get(0).setVisibility(View.VISIBLE);
                }
                ((MainActivity) activity).setTagIndex(index);
                break;
            case R.id.tab_main_me:
                if (isTheme) {
                    setThemeSelect(3);
                } else {
                    mTabIndicator.get(3).setIconAlpha(1.0f);
                }
                mViewPager.setCurrentItem(3, false);
                if (isShowTop) {
                    v_home_top.setVisibility(View.GONE);
                    mTabIndicator.get(0).setVisibility(View.VISIBLE);
                }
                ((MainActivity) activity).setTagIndex(index);
                break;
            // Tapping the top bar ends top-bar mode for good (isShowTop false), goes back to the
            // home page and tells other components through HomeTopClickEvent.
            case R.id.v_home_top:
                isShowTop = false;
                v_home_top.setVisibility(View.GONE);
                mTabIndicator.get(0).setVisibility(View.VISIBLE);
                if (isTheme) {
                    setThemeSelect(0);
                } else {
                    mTabIndicator.get(0).setIconAlpha(1.0f);
                }
                mViewPager.setCurrentItem(0, false);
                EventBusHelper.post(new HomeTopClickEvent());
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 页面滚动的时候的回调
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A positionOffset above 0 means the pager is between position and position + 1, so
        // cross-fading the two is enough. Example: position 1 with offset 0.25 gives the class tab
        // alpha 0.75 and the recruit tab 0.25. At offset 0 the next tab is not read, so the last
        // page never reads index 4.
        if (positionOffset > 0) {
            MainTabView left = mTabIndicator.get(position);
            MainTabView right = mTabIndicator.get(position + 1);

            left.setIconAlpha(1 - positionOffset);
            right.setIconAlpha(positionOffset);
        }
    }

    /**
     * 页面选中的回调
     */
    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Only the new page and its neighbours are updated, since a swipe arrives from an adjacent
        // page; taps have already dimmed every tab through resetOtherTabs. The me tab gets its own
        // status bar style.
        switch (position) {
            case 0:
                setThemeSelect(0);
                setThemeUnSelect(1);
                ImmersionBarHelper.setTabFragmentStatusBar(((DActivity) getActivity()).mImmersionBar);
                break;
            case 1:
                setThemeSelect(1);
                setThemeUnSelect(0);
                setThemeUnSelect(2);
                ImmersionBarHelper.setTabFragmentStatusBar(((DActivity) getActivity()).mImmersionBar);
                break;
            case 2:
                setThemeSelect(2);
                setThemeUnSelect(1);
                setThemeUnSelect(3);
                ImmersionBarHelper.setTabFragmentStatusBar(((DActivity) getActivity()).mImmersionBar);
                break;
            case 3:
                setThemeSelect(3);
                setThemeUnSelect(2);
                ImmersionBarHelper.setMeTabFragmentStatusBar(((DActivity) getActivity()).mImmersionBar);
                break;
        }
        NBSEventTraceEngine.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Delivered on the main thread; the new theme entity replaces the stored one and is applied at
     * once.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onThemeChangeEvent(ThemeChangeEvent event) {
        homeThemeEntity = event.getThemeEntity();
        resetTheme();
    }

    /**
     * A theme applies only while startDate < now < endDate (both bounds strict). Outside that
     * window, or without an entity, backTheme restores the defaults. Icons and the bottom
     * background come from files at fixed names, with default drawables and white used when a file
     * is missing.
     */
    private void resetTheme() {
        if (homeThemeEntity != null) {
            long startTime = homeThemeEntity.getStartDate();
            long endTime = homeThemeEntity.getEndDate();
            if (startTime < System.currentTimeMillis() && System.currentTimeMillis() < endTime) {
                isTheme = true;
                selectPath = new ArrayList<>();
                selectPath.add(FileUtils3.getFilePath("home_tab", false));
                selectPath.add(FileUtils3.getFilePath("class_tab", false));
                selectPath.add(FileUtils3.getFilePath("recruit_tab", false));
                selectPath.add(FileUtils3.getFilePath("me_tab", false));
                unSelectPath = new ArrayList<>();
                unSelectPath.add(FileUtils3.getFilePath("home_tab_un", false));
                unSelectPath.add(FileUtils3.getFilePath("class_tab_un", false));
                unSelectPath.add(FileUtils3.getFilePath("recruit_tab_un", false));
                unSelectPath.add(FileUtils3.getFilePath("me_tab_un", false));
                for (int i = 0; i < mTabIndicator.size(); i++) {
                    MainTabView mainTab = mTabIndicator.get(i);
                    // The tab under the pager's current page is highlighted and all others are
                    // dimmed, so a theme change keeps the current selection.
                    if (i == mViewPager.getCurrentItem()) {
                        setThemeSelect(i);
                    } else {
                        setThemeUnSelect(i);
                    }
                    // Text colours come from the theme entity's colour strings through
                    // ListConverter.parseColor, which also receives a colour resource.
                    mainTab.setTagColorNum(ListConverter.parseColor(
                            homeThemeEntity.getBottomSelectedFontColor(), R.color.cl_000000));
                    mainTab.setDefColorNum(ListConverter.parseColor(homeThemeEntity.getBottomUnselectedFontColor(), R.color.cl_999999));
                }
                boolean hasBottom = FileUtils.exists(FileUtils3.getFilePath("home_bottom", false));
                if (hasBottom) {
                    ll_main_tab.setBackground(Drawable.createFromPath(FileUtils3.getFilePath("home_bottom", false)));
                } else {
                    ll_main_tab.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.cl_ffffff));
                }

            } else {
                backTheme();
            }
        } else {
            backTheme();
        }
    }

    /**
     * Resets to the default drawables, full alpha for the current page and 0 for the others,
     * default text colours and a white bar.
     */
    private void backTheme() {
        isTheme = false;
        ll_main_tab.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.cl_ffffff));
        for (int i = 0; i < mTabIndicator.size(); i++) {
            MainTabView mainTab = mTabIndicator.get(i);
            if (i == mViewPager.getCurrentItem()) {
                mTabIndicator.get(i).setIcon(getTabPic(i));
                mTabIndicator.get(i).setIconAlpha(1.0f);
                mTabIndicator.get(i).setIconNoAlpha(false);
            } else {
                mTabIndicator.get(i).setIcon(getTabPic(i));
                mTabIndicator.get(i).setIconAlpha(0);
                mTabIndicator.get(i).setIconNoAlpha(false);
            }
            mainTab.setTagColor(R.color.cl_000000);
            mainTab.setDefColor(R.color.cl_999999);
        }
    }

    /**
     * Default drawable for each tab; any position outside 0 to 3 returns 0.
     */
    private int getTabPic(int position){
        int tabPicResId=0;
        switch (position) {
            case 0:
                tabPicResId = R.drawable.v3_0_tab_main_home_normal;
                break;
            case 1:
                tabPicResId = R.drawable.v3_0_tab_main_class_normal;
                break;
            case 2:
                tabPicResId = R.drawable.v4_3_tab_main_recruit_normal;
                break;
            case 3:
                tabPicResId = R.drawable.v3_0_tab_main_me_normal;
                break;
        }
        return  tabPicResId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onHomePagePause in onPause, so the popup manager knows when the home page is
        // in the foreground.
        PuwManager.getInstance().onHomePageResume();

    }

    /**
     * Rating dialog with three buttons. The first records 0 and opens the app market page for this
     * package, the second records 0, and the third lowers the remaining count by one. Example:
     * shown with 3, the third button stores 2, so the next launch on the same version schedules it
     * with 2; at 1 the third button stores 0 and the prompt stops.
     */
    private void showGood(final int type) {
        ThreeBtContentDialog threeBtContentDialog = ThreeBtContentDialog.getInstance(false, false, 17);
        threeBtContentDialog.setOnFirstClickListener(new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                resetGoodData(0);
                IntentUtils.startMarket(activity.getApplicationContext(), activity.getPackageName());
                NBSEventTraceEngine.onClickEventExit();
            }
        }).setOnSecondClickListener(new DialogListeners.DialogClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                resetGoodData(0);
                NBSEventTraceEngine.onClickEventExit();
            }
        })
                .setOnThreeClickListener(new DialogListeners.DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        resetGoodData(type - 1);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
        // Queued through PuwManager with the rating priority instead of shown directly, so it is
        // ordered against the other popups.
        PuwManager.getInstance().addDialogFragment(getChildFragmentManager(), threeBtContentDialog, "", PopupPriority.GOOD_REPUUTATION_APP_MARKET.getmPriority());
    }

    /**
     * Queues the welfare dialog with its own priority in the same popup queue as the rating
     * dialog.
     */
    private void showNps(String tag, String url) {
        NewUserWelfareDialogFragmennt newUserWelfareDialogFragmennt = NewUserWelfareDialogFragmennt.newInstance(tag, url);
        PuwManager.getInstance().addDialogFragment(getChildFragmentManager(), newUserWelfareDialogFragmennt, "", PopupPriority.NEW_USER_FULI.getmPriority());
    }


    /**
     * Passed to checkUpdate; it shows the update dialog only when an update is reported. The
     * reference is dropped in onDestroy.
     */
    private VersionUpdateManager.OnNetUpdateListener onNetUpdateListener = new VersionUpdateManager.OnNetUpdateListener() {
        @Override
        public void onNetUpdate(boolean isUpdate) {
            if (isUpdate) {
                showUpdate();
            }
        }
    };

    private void showUpdate() {
        VersionUpdateManager.getInstance().showUpdateDialog(activity);
    }


    /**
     * Selects the given tab through onClick. If the tab views are not bound yet, it schedules
     * another call every 10 ms until they are; each retry's disposable is added to disposables, so
     * onDestroy ends the loop.
     */
    public void resetTagIndex(final int index) {
        this.index = index;
        if (mTabIndicator != null && mTabIndicator.size() > 0) {
            onClick(mTabIndicator.get(this.index));
        } else {
            ClickHelper.delay(TimeUnit.MILLISECONDS, 10, new ClickHelper.OnDisposableListener() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    disposables.add(disposable);
                }

            }, new DialogListeners.DelayCallback() {
                @Override
                public void onDelay(Long aLong) {
                    resetTagIndex(index);
                }
            });
        }
    }

    /**
     * Created here as well as in initDataBeforeView, so delays scheduled before that point still
     * have a container; disposed in onDestroy.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A "scheme" bundle extra whose "index" is "class" makes the class tab (index 1) the starting
     * tab by storing it in MainActivity, where initView reads it back.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundleExtra = activity.getIntent().getBundleExtra("scheme");
        if (bundleExtra != null) {
            String path = bundleExtra.getString("index");
            if (!TextUtils.isEmpty(path)) {
                if (path.equals("class")) {
                    index = 1;
                    ((MainActivity) activity).setTagIndex(index);
                }
            }
        }

    }




    /**
     * Drops the references and disposes the pending delays, which cancels a waiting rating prompt
     * and any resetTagIndex retries.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mTabs = null;
        mTabIndicator = null;
        onNetUpdateListener = null;
        newUserWelfareApi = null;
        disposables.dispose();
    }


    /**
     * True puts the top bar in place of the home tab. False removes it, highlights home and jumps
     * to page 0 without animation.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onHomeTopEvent(HomeTopEvent event) {
        if (event.isTop()) {
            isShowTop = true;
            v_home_top.setVisibility(View.VISIBLE);
            mTabIndicator.get(0).setVisibility(View.INVISIBLE);
        } else {
            isShowTop = false;
            v_home_top.setVisibility(View.GONE);
            mTabIndicator.get(0).setVisibility(View.VISIBLE);
            if (isTheme) {
                setThemeSelect(0);
            } else {
                mTabIndicator.get(0).setIconAlpha(1.0f);
            }
            mViewPager.setCurrentItem(0, false);
        }
    }


    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onZCMsgRedEvent(ZCMsgRedEvent event) {
    }

    /**
     * Only stores the flag; the dot itself is set by resetClassRedTip.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onChatRedEvent(ChatTipEvent event) {
        isChatShow = event.isShow();
    }

    /**
     * Reuses the tap path, so switching to the class tab dims the other tabs, changes the page and
     * updates MainActivity.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onClassTabEvent(ClassTabEvent event) {
        onClick(FBIF(R.id.tab_main_class));
    }

    /**
     * Has no threadMode, so it runs on the posting thread; it opens a chat with the id carried by
     * the event and a fixed label.
     */
    @Subscribe
    public void onEvent(OnClickNewUserWelfareEvent event) {
        XNHelper.startChat(activity.getApplicationContext(), event.getXiaoNengId(), "新手福利");
    }

    /**
     * The class tab dot shows when either the chat flag or the unread-message flag is set.
     */
    private void resetClassRedTip() {
        if (isChatShow || isZCShow) {
            v_home_class_red.setVisibility(View.VISIBLE);
        } else {
            v_home_class_red.setVisibility(View.GONE);
        }
    }

    private void handleZCTip() {
        Pair<String, Integer> sobotUnReadMessageCount =
                SobotHelper.getUnReadMsg(activity);
        // There is an unread state only when the first value is non-empty and the count is not
        // zero; the Integer is unboxed for that test.
        if (StringUtils2.isNotEmpty(sobotUnReadMessageCount.first) && sobotUnReadMessageCount.second != 0) {
            isZCShow = true;
        } else {
            isZCShow = false;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        PuwManager.getInstance().onHomePagePause();
        // Only when the activity is finishing, each tab fragment is removed in its own
        // transaction. commitAllowingStateLoss lets the removal go through even if state has
        // already been saved; mTabs is then cleared so getItem would rebuild it.
        if (activity != null && activity.isFinishing() && StringUtils2.isNotEmptyList(mTabs)) {
            for (Fragment temp : mTabs) {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.remove(temp);
                ft.commitAllowingStateLoss();
            }
            mTabs = null;
        }


    }


}
