/*
 * Shows a class's offline cache in three pager tabs: recorded lessons, courseware and textbooks.
 * It also switches between a browsing mode and an edit mode. The title's right-hand text and the
 * select-all label double as state: their current strings decide what the next tap does. Edit
 * actions are not run here; they are posted as CacheEvent2 type codes over EventBus for the tab
 * fragments to handle. Incoming events 6 and 7 only relabel the select-all button. The intent
 * extras read in initDataBeforeView must be in place before initView builds each fragment's
 * arguments from them.
 */
package com.evdanix.banji.cet4.offlinecache.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.cet4.offlinecache.model.CacheEvent2;
import com.evdanix.banji.ui.offlinecache.adapter.CachePagerAdapter;
import com.evdanix.banji.ui.offlinecache.view.MyCwareFragment;
import com.evdanix.banji.ui.offlinecache.view.MyTBookFragment;
import com.evdanix.duiadown.DownManager;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.model.Lesson;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.NoScrollViewPager;
import duia.lorlevia.core.view.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class MyClassCacheActivity extends DActivity implements TraceFieldInterface {
    /**
     * View references bound in findView; initView and initListener dereference them, so findView
     * has to run first.
     */
    private FixedIndicatorView view_indicator;
    private NoScrollViewPager viewPager;
    private TitleView titleview;
    private LinearLayout ll_bottom_layout;
    private TextView tv_select_all;
    private TextView tv_delete;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_banji_offline_cache;
    }

    /**
     * Kept as the raw intent string; initView parses it with Integer.parseInt for every fragment,
     * so it must be a decimal integer.
     */
    private String classId;
    private String classImg;
    private List<Lesson> lessonList;
    private int classType;

    @Override
    public void initDataBeforeView() {
        classId = getIntent().getStringExtra("classId");
        // Falls back to 0 when the extra is absent; only the textbook tab receives it.
        classType = getIntent().getIntExtra("classType", 0);
        classImg = getIntent().getStringExtra("classImg");
        // Unchecked cast: the extra must be a serializable List of Lesson or null. It is read
        // under "LessonList" but handed on under "lessonList".
        lessonList = (List<Lesson>) getIntent().getSerializableExtra("LessonList");
    }

    @Override
    public void initDataAfterView() {
        DownManager.getInstance().register(this);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        view_indicator = (FixedIndicatorView) FBIA(R.id.view_indicator);
        viewPager = (NoScrollViewPager) FBIA(R.id.viewPager);
        titleview = (TitleView) FBIA(R.id.title_view);
        ll_bottom_layout = (LinearLayout) FBIA(R.id.ll_bottom_layout);
        tv_select_all = (TextView) FBIA(R.id.tv_select_all);
        tv_delete = (TextView) FBIA(R.id.tv_delete);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The right-hand title text is the mode flag: the cancel string means edit mode and the
        // modify string means normal mode, and tapping it flips between them.
        titleview.setBgColor(R.color.white).setTitle(getString(R.string.my_class_cache_title), R.color.cl_333333).
                setLeftImageView(R.drawable.v3_0_title_back_img_black,
                        new TitleView.OnTitleClickListener() {
                            @Override
                            public void onClick(View view) {
                                NBSEventTraceEngine.onClickEventEnter(view, this);
                                finish();
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        }).setRightText(getString(R.string.offline_cache_modify), R.color.cl_47c88a, 14, 16,
                new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // Compared with localized resources; if the text matches neither string,
                        // the tap does nothing.
                        if (titleview.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
                            toNormalState();
                        } else if (titleview.getRightTvStr().equals(getString(R.string.offline_cache_modify))) {
                            toModifyState();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
        view_indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(StringUtils2.getColor(R.color.cl_333333), StringUtils2.getColor(R.color.cl_999999)));
        ColorBar offlinecache_indicator_scroll = new ColorBar(getApplicationContext(),
                StringUtils2.getColor(R.color.cl_47c88a),
                StringUtils2.dip2px(2));
        offlinecache_indicator_scroll.setWidth(StringUtils2.dip2px(40.5f));
        // With three pages and a limit of 1, the middle tab keeps both side pages attached.
        viewPager.setOffscreenPageLimit(1);
        view_indicator.setScrollBar(offlinecache_indicator_scroll);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(view_indicator, viewPager);
        List<Pair<String, Fragment>> fragmentList = new ArrayList<>();
        // Insertion order fixes the page indices 0, 1 and 2 that delCache maps to event types 8, 9
        // and 10. Local variable names shadow their class names.
        MyClassRecordFragment MyClassRecordFragment = new MyClassRecordFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("classId", Integer.parseInt(classId));
        bundle1.putString("classImg", classImg);
        // Passed on as-is, so a missing extra reaches the fragment as null.
        bundle1.putSerializable("lessonList", (Serializable) lessonList);
        MyClassRecordFragment.setArguments(bundle1);
        fragmentList.add(new Pair<String, Fragment>("录播", MyClassRecordFragment));
        MyCwareFragment MyCwareFragment = new MyCwareFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("classId", Integer.parseInt(classId));
        MyCwareFragment.setArguments(bundle2);
        fragmentList.add(new Pair<String, Fragment>("课件", MyCwareFragment));
        MyTBookFragment MyTBookFragment = new MyTBookFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("classId", Integer.parseInt(classId));
        bundle3.putInt("classType", classType);
        MyTBookFragment.setArguments(bundle3);
        fragmentList.add(new Pair<String, Fragment>("教材", MyTBookFragment));
        indicatorViewPager.setAdapter(new CachePagerAdapter(this, this.getSupportFragmentManager(), fragmentList));
    }

    @Override
    public void initListener() {
        // Both bottom-bar buttons route to this activity's onClick, which dispatches on view id.
        ClickHelper.setOnClick(tv_select_all, this);
        ClickHelper.setOnClick(tv_delete, this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.tv_select_all) {
            selectAll();
        } else if (id == R.id.tv_delete) {
            delCache();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    //按当前页发送对应的删除事件
    public void delCache() {
        // Example: with the courseware tab showing, index 1 posts type 9. In the fragment shown,
        // only the recorded tab reacts, and it reacts only to type 8. An index outside 0 to 2
        // posts nothing.
        if (viewPager.getCurrentItem() == 0) {
            EventBusHelper.post(new CacheEvent2(8));
        } else if (viewPager.getCurrentItem() == 1) {
            EventBusHelper.post(new CacheEvent2(9));
        } else if (viewPager.getCurrentItem() == 2) {
            EventBusHelper.post(new CacheEvent2(10));
        }
    }

    public void selectAll() {
        // The label doubles as the select-all state. While it reads "全选", a tap posts 3 and flips
        // it to "取消"; otherwise it posts 5 and flips it back. The record fragment toggles its
        // adapter on both 3 and 5, so its own checked state, not the code, decides the outcome.
        if (tv_select_all.getText().toString().contains("全选")) {
            EventBusHelper.post(new CacheEvent2(3));
            tv_select_all.setText("取消");
        } else {
            EventBusHelper.post(new CacheEvent2(5));
            tv_select_all.setText("全选");
        }
    }

    /**
     * Locking paging and tab clicks keeps an edit session on a single page. Type 2 makes the
     * record fragment clear its checks and enter edit mode.
     */
    public void toModifyState() {
        titleview.setRightTvStr(getString(R.string.offline_cache_cancel));
        ll_bottom_layout.setVisibility(View.VISIBLE);
        viewPager.setScroll(false);
        view_indicator.setItemClickable(false);
        EventBusHelper.post(new CacheEvent2(2));
    }

    public void toNormalState() {
        // The label is reset first so the next edit session starts from select-all. Type 1 makes
        // the record fragment clear its checks and leave edit mode.
        tv_select_all.setText("全选");
        titleview.setRightTvStr(getString(R.string.offline_cache_modify));
        ll_bottom_layout.setVisibility(View.GONE);
        viewPager.setScroll(true);
        view_indicator.setItemClickable(true);
        EventBusHelper.post(new CacheEvent2(1));
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back leaves edit mode instead of closing the screen.
        if (titleview.getRightTvStr().equals(getString(R.string.offline_cache_cancel))) {
            toNormalState();
        } else {
            super.onBackPressed();
        }
    }

    public void changeCheckControl(boolean isAllChecked) {
        // Only relabels while the bottom bar is visible, so a call outside edit mode changes
        // nothing.
        if (ll_bottom_layout.getVisibility() == View.VISIBLE) {
            String textString;
            if (isAllChecked) {
                textString = "取消";
            } else {
                textString = "全选";
            }
            tv_select_all.setText(textString);

        }
    }

    /**
     * Runs on the main thread with priority 100. Type 6 sets the label to "全选" and type 7 to "取消";
     * every other code, including those this class posts, falls through unchanged.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(CacheEvent2 cacheEvent) {
        switch (cacheEvent.getType()) {
            case 6:
                tv_select_all.setText("全选");
                break;
            case 7:
                tv_select_all.setText("取消");
                break;
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports to the NBS tracing hooks before delegating to super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
