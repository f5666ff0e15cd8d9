/*
 * Runs the password-recovery flow as three step pages in a pager with an indicator, and changes
 * page only in response to bus events, never by user swiping. The back key and the title's back
 * icon both post a JumpIndexEvent one page back, or with target -1 on the first page, which
 * jump2Index turns into finish(). Forward moves come from RetrievePhoneEvent and
 * RetrieveVerifySuccessEvent, applied only when the visible page equals the event's fromIndex.
 * Each handler re-enables swiping before moving, and the indicator's transition listener locks it
 * again once a move completes. Lifecycle overrides report to the trace engine before calling
 * super.
 */
package duia.lorlevia.login.ui.userlogin.retrieve.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.DActivity;
import duia.lorlevia.login.core.helper.EventBusHelper;
import duia.lorlevia.login.core.util.CountdownUtil;
import duia.lorlevia.login.core.view.TitleView;
import duia.lorlevia.login.ui.userlogin.register.event.JumpIndexEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.adapter.RetrieveFragmentAdapter;
import duia.lorlevia.login.ui.userlogin.retrieve.event.RetrievePhoneEvent;
import duia.lorlevia.login.ui.userlogin.retrieve.event.RetrieveVerifySuccessEvent;
import duia.lorlevia.login.ui.userlogin.view.NoFlyingViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名称：RetrievePhoneActivity<br>
 * 描述：找回密码<br>
 */
@NBSInstrumented
public class RetrievePhoneActivity extends DActivity implements TraceFieldInterface {

    public NBSTraceUnit _nbs_trace;

    private NoFlyingViewPager viewpager_bindphone;
    private FixedIndicatorView fiview_bindphone;
    /**
     * Created in initView; the back-key and back-icon handlers read it, so they depend on initView
     * having run.
     */
    IndicatorViewPager indicatorViewPager;
    private TitleView titleview;

    @Override
    public void _nbs_setTrace(NBSTraceUnit nbsTraceUnit) {
        this._nbs_trace = nbsTraceUnit;
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_bindphone;
    }

    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void findView(View layout, Bundle savedInstanceState) {
        fiview_bindphone = FBIA(R.id.fiview_bindphone);
        viewpager_bindphone = FBIA(R.id.viewpager_bindphone);
        titleview = FBIA(R.id.titleview);
    }

    @Override
    public void initView(View layout, Bundle savedInstanceState) {
        titleview.setBgColor(R.color.white)
                .setMiddleTv("", R.color.cl_333333)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View backImv) {
                        NBSEventTraceEngine.onClickEventEnter(backImv, this);
                        // Example: on page 2 this posts (2, 1) and goes back one step; on page 0
                        // it posts (0, -1), which jump2Index turns into finish().
                        if (indicatorViewPager.getCurrentItem() > 0) {
                            EventBusHelper.post(new JumpIndexEvent(indicatorViewPager.getCurrentItem(), indicatorViewPager.getCurrentItem() - 1));
                        } else if (indicatorViewPager.getCurrentItem() == 0) {
                            EventBusHelper.post(new JumpIndexEvent(0, -1));
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

        // With the 3 pages given to the adapter below, no page falls outside this limit, so the
        // step fragments that store the phone number and code from bus events are not dropped
        // while another page is showing.
        viewpager_bindphone.setOffscreenPageLimit(4);
        fiview_bindphone.setAlpha(0.5f);
        indicatorViewPager = new IndicatorViewPager(fiview_bindphone, viewpager_bindphone);
        // The last argument is the page count: phone entry, code verification and new password.
        indicatorViewPager.setAdapter(new RetrieveFragmentAdapter(getSupportFragmentManager(), getApplicationContext(), 3));

        fiview_bindphone.setOnTransitionListener(new Indicator.OnTransitionListener() {
            @Override
            public void onTransition(View view, int i, float v) {
                //切换完成后禁止手动滑动
                if (v == 1) {
                    viewpager_bindphone.setIsCanScroll(false);
                }
            }
        });
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initListener() {
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2Index(JumpIndexEvent event) {
        // Swiping is turned on before the move; the transition listener turns it off again once
        // the transition value reaches 1.
        viewpager_bindphone.setIsCanScroll(true);

        if (null == event) return;

        // A negative target means there is no earlier step, so the flow is closed instead of
        // paged.
        if (event.targetIndex >= 0) {
            indicatorViewPager.setCurrentItem(event.targetIndex, true);
        } else {
            finish();
        }

    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2Vcode(RetrievePhoneEvent event) {
        viewpager_bindphone.setIsCanScroll(true);

        if (event == null) {
            return;
        }

        //确定当前fragment页面，再赋值
        if (viewpager_bindphone.getCurrentItem() == event.fromIndex
                && event.toIndex >= 0) {
            indicatorViewPager.setCurrentItem(event.toIndex, true);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2SetPW(RetrieveVerifySuccessEvent event) {
        viewpager_bindphone.setIsCanScroll(true);

        if (event == null) {
            return;
        }

        //确定当前fragment页面，再赋值
        if (viewpager_bindphone.getCurrentItem() == event.fromIndex
                && event.toIndex >= 0) {
            indicatorViewPager.setCurrentItem(event.toIndex, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check means a held back key posts a single event, not one per key
        // repeat.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {

            if (indicatorViewPager.getCurrentItem() > 0) {
                EventBusHelper.post(new JumpIndexEvent(indicatorViewPager.getCurrentItem(), indicatorViewPager.getCurrentItem() - 1));
            } else if (indicatorViewPager.getCurrentItem() == 0) {
                EventBusHelper.post(new JumpIndexEvent(0, -1));
            }
            // Back is always consumed here, so super never finishes the activity directly; leaving
            // goes through jump2Index.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that RetrievePhoneFragment starts after a code is sent, so it does
        // not keep running once the flow is gone.
        CountdownUtil.cancel();

    }

    //响应点击事件，
    @Override
    public void onClick(View arg0) {
        // Only reports the click to the trace engine; nothing else happens.
        NBSEventTraceEngine.onClickEventEnter(arg0, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
        // The trace engine is told the activity started before super runs; onStop reports in the
        // same order.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
