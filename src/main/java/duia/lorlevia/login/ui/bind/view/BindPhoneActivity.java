/*
 * Runs the three-page phone-binding screen, where pages are moved by EventBus events rather than
 * by swiping. The optional "jump" extra picks a start page. The hardware back key and the title
 * back icon share one rule: finish if still on that start page, otherwise post a PageJumpEvent to
 * the previous page, or with toIndex -1 from page 0, which jump2Index turns into finish(). Swiping
 * is turned off once a page switch completes and turned back on at the start of each jump handler.
 * The shared SMS countdown is stopped when the screen is destroyed.
 */
package duia.lorlevia.login.ui.bind.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.d.AppManager;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.view.TitleView;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.bind.a.BindPagerAdapter;
import duia.lorlevia.login.ui.bind.b.BindCodeJumpEvent;
import duia.lorlevia.login.ui.bind.b.BindNickJumpEvent;
import duia.lorlevia.login.ui.register.c.PageJumpEvent;
import duia.lorlevia.login.ui.view.NoFlyingViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class BindPhoneActivity extends DActivity {
    private TitleView titleview;
    private NoFlyingViewPager viewpager_bindphone;
    private FixedIndicatorView fiview_bindphone;
    IndicatorViewPager indicatorViewPager;
    /**
     * Start page index from the "jump" extra, or -1 when none was given; read before the views are
     * built.
     */
    private int mJump;

    @Override
    public void onClick(View view) {
        // Only reports the click to the tracing agent; no view of this activity is routed here by
        // the shown code.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_bindphone;
    }

    /**
     * 获取传递过来的参数
     */
    @Override
    public void initDataBeforeView() {
        // getIntExtra falls back to -1, which every later check treats as "no start page".
        mJump = getIntent().getIntExtra("jump",-1);
    }

    /**
     * 控件初始化
     */
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        fiview_bindphone=FBIA(R.id.fiview_bindphone);
        viewpager_bindphone = FBIA(R.id.viewpager_bindphone);
        titleview=FBIA(R.id.titleview);
    }

    @Override
    public void initDataAfterView() {

    }

    /**
     * 初始化view布局
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        titleview
                .setBgColor(R.color.white)
                .setTitle("", R.color.cl_333333)
                .setLeftIcon(R.drawable.v3_0_title_back_img_black, new TitleView.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // For example, opened with jump=1 and still on page 1, back closes the
                        // screen instead of returning to page 0, which this launch never showed.
                        if(mJump!=-1&&viewpager_bindphone.getCurrentItem()==mJump){
                            finish();
                        }
                        else{
                            // Example: on page 2 this posts PageJumpEvent(2, 1) and jump2Index
                            // moves to page 1; on page 0 it posts (0, -1) and jump2Index calls
                            // finish().
                            if (indicatorViewPager.getCurrentItem() > 0) {
                                EventBusHelper.post(new PageJumpEvent(indicatorViewPager.getCurrentItem(), indicatorViewPager.getCurrentItem() - 1));
                            } else if (indicatorViewPager.getCurrentItem() == 0) {
                                EventBusHelper.post(new PageJumpEvent(0,-1));
                            }
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
        // Keeps up to four neighbouring pages alive, so fragments keep their input and presenters
        // while the user moves between pages.
        viewpager_bindphone.setOffscreenPageLimit(4);
        fiview_bindphone.setAlpha(0.5f);
        //初始化，参数为indicator和viewPager
        indicatorViewPager = new IndicatorViewPager(fiview_bindphone, viewpager_bindphone);
        // The adapter is set before the start-page jump below, so the target page exists when
        // setCurrentItem runs.
        indicatorViewPager.setAdapter(new BindPagerAdapter(getSupportFragmentManager(), getApplicationContext(), 3));
        //切换完成后禁止viewPager滑动
        fiview_bindphone.setOnTransitionListener(new Indicator.OnTransitionListener() {
            @Override
            public void onTransition(View view, int position, float selectPercent) {
                // selectPercent reaches 1.0 only when the new tab is fully selected, so swiping is
                // locked after each completed switch, not partway through it.
                if(selectPercent==1.0f){
                    viewpager_bindphone.setIsCanScroll(false);
                }
            }
        });

        //-------------------跳转页--------------------
        if(mJump!=-1){
            // Runs after setAdapter, and mJump was already read in initDataBeforeView.
            indicatorViewPager.setCurrentItem(mJump,true);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Handles back-navigation events: it re-enables scrolling, then either animates to toIndex or
     * finishes when toIndex is negative. Unlike the bind events below, it does not check
     * fromIndex.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void jump2Index(PageJumpEvent pageEvent){
        viewpager_bindphone.setIsCanScroll(true);
        if(pageEvent!=null){
            if(pageEvent.toIndex>=0){
                indicatorViewPager.setCurrentItem(pageEvent.toIndex,true);
            }
            else{
                //销毁页面
                finish();
            }
        }
    }

    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void jumpBind2Code(BindCodeJumpEvent pageEvent){
        viewpager_bindphone.setIsCanScroll(true);
        if(pageEvent!=null){
            // Acts only when the pager is still on the page that sent the event. For example,
            // BindCodeJumpEvent(phone, 0, 1) moves to page 1 only while page 0 is shown.
            if(viewpager_bindphone.getCurrentItem()==pageEvent.fromIndex){
                if(pageEvent.toIndex>=0){
                    indicatorViewPager.setCurrentItem(pageEvent.toIndex,true);
                }
            }
        }
    }
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void jumpBind2SetNick(BindNickJumpEvent pageEvent){
        viewpager_bindphone.setIsCanScroll(true);
        if(pageEvent!=null){
            if(viewpager_bindphone.getCurrentItem()==pageEvent.fromIndex){
                if(pageEvent.toIndex>=0){
                    indicatorViewPager.setCurrentItem(pageEvent.toIndex,true);
                }
            }
        }
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 handles only the first press, so holding back does not step through
        // several pages; returning true consumes the key either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if(mJump!=-1&&viewpager_bindphone.getCurrentItem()==mJump){
                finish();
            }
            else{
                if (indicatorViewPager.getCurrentItem() > 0) {
                    EventBusHelper.post(new PageJumpEvent(indicatorViewPager.getCurrentItem(), indicatorViewPager.getCurrentItem() - 1));
                } else if (indicatorViewPager.getCurrentItem() == 0) {
                    EventBusHelper.post(new PageJumpEvent(0,-1));
                }
            }
            return true;
        } else{
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the app-wide countdown that BindPhoneFragment starts after a code is sent, so it
        // does not keep running once the flow is gone.
        AppManager.stopCountdown();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event to the tracing agent, then delegates to the
        // superclass.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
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
