/*
 * Hosts the three-page password-recovery pager and changes pages only in response to event-bus
 * events. Forward moves come from PhoneEvent and CodeEvent, each applied only while the pager is
 * on the page the event names. Backward moves come from the title's back icon and the hardware
 * back key, which both post a PageJumpEvent for the previous page, or a negative target on the
 * first page that finishes the activity. Swiping is switched off each time a transition completes
 * and switched back on before each event-driven jump. Destroying the activity cancels the shared
 * countdown in AppManager.
 */
package duia.lorlevia.login.ui.retrieve.view;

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
import duia.lorlevia.core.util.AppManager;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.view.TitleView;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.register.event.PageJumpEvent;
import duia.lorlevia.login.ui.retrieve.adapter.RetrieveFragmentAdapter;
import duia.lorlevia.login.ui.retrieve.event.CodeEvent;
import duia.lorlevia.login.ui.retrieve.event.PhoneEvent;
import duia.lorlevia.login.ui.view.NoFlyingViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 找回密码
 */
@NBSInstrumented
public class RetrievePhoneActivity extends DActivity {


    private FixedIndicatorView fiview_bindphone;
    private TitleView titleview;
    private NoFlyingViewPager viewpager_bindphone;
    /**
     * Created in initView; both back handlers read its current page.
     */
    IndicatorViewPager indicatorViewPager;


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_bindphone;
    }


    @Override
    public void initDataBeforeView() {
    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        fiview_bindphone = FBIA(R.id.fiview_bindphone);
        viewpager_bindphone = FBIA(R.id.viewpager_bindphone);
        titleview = FBIA(R.id.titleview);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        titleview.setBgColor(R.color.white).setMiddleTitle("", R.color.cl_333333).setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.ClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Same rule as onKeyDown: on page 2 it posts (2, 1), on page 0 it posts (0, -1).
                if (indicatorViewPager.getCurrentItem() > 0) {
                    EventBusHelper.post(new PageJumpEvent(indicatorViewPager.getCurrentItem(), (indicatorViewPager.getCurrentItem() - 1)));
                } else if (indicatorViewPager.getCurrentItem() == 0) {
                    EventBusHelper.post(new PageJumpEvent(0, -1));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // With three pages, a limit of 4 keeps every page's fragment view alive, so entered text
        // is not lost when the pager jumps.
        viewpager_bindphone.setOffscreenPageLimit(4);
        fiview_bindphone.setAlpha(0.5f);
        indicatorViewPager = new IndicatorViewPager(fiview_bindphone, viewpager_bindphone);
        indicatorViewPager.setAdapter(new RetrieveFragmentAdapter(getSupportFragmentManager(), getApplicationContext(), 3));
        //设置Viewpager切换监听
        fiview_bindphone.setOnTransitionListener(new Indicator.OnTransitionListener() {
            @Override
            public void onTransition(View view, int position, float progress) {
                //切换完成后禁止滑动，解决viewpager的滑动冲突
                if (progress == 1.0) {
                    viewpager_bindphone.setIsCanScroll(false);
                }
            }
        });

    }

    @Override
    public void initListener() {
    }


    /**
     * No view is bound to this handler here; it only emits the trace enter and exit calls.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2Index(PageJumpEvent emp) {
        // Scrolling is turned back on before the jump; the transition listener turns it off again
        // once progress reaches 1.
        viewpager_bindphone.setIsCanScroll(true);
        if (emp != null) {
            if (emp.targetPage >= 0) {
                indicatorViewPager.setCurrentItem(emp.targetPage, true);
            } else {
                // A negative target, which the back handlers send from page 0, ends the flow.
                finish();
            }
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2Vcode(PhoneEvent emp) {
        viewpager_bindphone.setIsCanScroll(true);
        // Matching emp.page to the current item keeps a late or repeated event from moving the
        // pager while another page is shown. RetrievePhoneFragment posts 0 and 1, moving page 0 to
        // page 1.
        if ((emp != null) && (viewpager_bindphone.getCurrentItem() == emp.page) && (emp.target >= 0)) {
            indicatorViewPager.setCurrentItem(emp.target, true);
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2SetPW(CodeEvent emp) {
        viewpager_bindphone.setIsCanScroll(true);
        // Same guard as jump2Vcode, applied to the code step's event.
        if ((emp != null) && (viewpager_bindphone.getCurrentItem() == emp.page) && (emp.target >= 0)) {
            indicatorViewPager.setCurrentItem(emp.target, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down counts, so holding back does not skip several pages. Returning
        // true consumes the key, so the activity finishes only through a PageJumpEvent with a
        // negative target.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (indicatorViewPager.getCurrentItem() > 0) {
                EventBusHelper.post(new PageJumpEvent(indicatorViewPager.getCurrentItem(), (indicatorViewPager.getCurrentItem() - 1)));
            } else if (indicatorViewPager.getCurrentItem() == 0) {
                EventBusHelper.post(new PageJumpEvent(0, -1));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown that RetrievePhoneFragment starts with
        // AppManager.startCountdown(60).
        AppManager.cancelCountdown();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // These lifecycle overrides report each stage to the NBS agent before calling the
        // framework method.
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
