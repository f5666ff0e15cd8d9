/*
 * Hosts a three-page authorization flow: a fixed indicator over a view pager, with the
 * user-agreement row shown only on the first page. Pages move only through EventBus events that
 * the subscribers below handle on the main thread. PageJumpEvent moves to a target page, and a
 * negative target finishes the activity. AuthCodeEvent and SetPasswordEvent move only when their
 * page matches the current page. The hardware back key and the title back arrow both post a
 * PageJumpEvent one page back. The pager's scroll flag is switched off after each completed
 * indicator transition and switched back on at the start of every jump handler.
 */
package duia.lorlevia.login.ui.auth.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.d.AppManager;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.view.TitleView;
import duia.lorlevia.core.webview.NormalWebViewActivity;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.auth.a.AuthPagerAdapter;
import duia.lorlevia.login.ui.auth.b.AuthCodeEvent;
import duia.lorlevia.login.ui.auth.b.SetPasswordEvent;
import duia.lorlevia.login.ui.register.c.PageJumpEvent;
import duia.lorlevia.login.ui.view.NoFlyingViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description : 授权登录，输入手机号
 */
@NBSInstrumented
public class AuthPhoneActivity extends DActivity implements TraceFieldInterface {
    private FixedIndicatorView fiview_auth;
    private NoFlyingViewPager viewpager_auth;
    private TitleView titleview;
    private LinearLayout ll_login_agreement;//用户协议所在的布局

    private TextView user_affair;

    /**
     * Created in initView. The back-arrow and back-key handlers read its current item, so they
     * rely on initView having run.
     */
    IndicatorViewPager indicatorViewPager;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_auth;
    }

    @Override
    public void initDataBeforeView() {

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        fiview_auth = FBIA(R.id.fiview_auth);
        viewpager_auth = FBIA(R.id.viewpager_auth);
        titleview = FBIA(R.id.titleview);
        ll_login_agreement = FBIA(R.id.ll_login_agreement);
        user_affair = FBIA(R.id.user_affair);

    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // White title bar with empty middle text. The back arrow behaves exactly like the hardware
        // back key in onKeyDown.
        titleview.setBgColor(R.color.white)
                .setMiddleTv("", R.color.cl_333333)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.ClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // On page 2 this posts PageJumpEvent(2, 1). On page 0 it posts
                        // PageJumpEvent(0, -1), which jump2Index turns into finish().
                        if (indicatorViewPager.getCurrentItem() > 0)
                            EventBusHelper.post(new PageJumpEvent(indicatorViewPager.getCurrentItem(), indicatorViewPager.getCurrentItem() - 1));
                        else if (indicatorViewPager.getCurrentItem() == 0)
                            EventBusHelper.post(new PageJumpEvent(0, -1));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

        // A limit of 4 is larger than the three pages, so every page fragment stays alive and
        // keeps its typed input while the user moves between pages.
        viewpager_auth.setOffscreenPageLimit(4);
        fiview_auth.setAlpha(0.5f);
        indicatorViewPager = new IndicatorViewPager(fiview_auth, viewpager_auth);
        // The third argument, 3, is handed to AuthPagerAdapter together with the fragment manager
        // and the application context.
        indicatorViewPager.setAdapter(new AuthPagerAdapter(getSupportFragmentManager(), getApplicationContext(), 3));
        fiview_auth.setOnTransitionListener(new Indicator.OnTransitionListener() {
            @Override
            public void onTransition(View view, int i, float v) {
                // An offset of exactly 1 marks a finished transition. Scrolling is then turned off
                // until the next jump event switches it back on.
                if (v == 1) {
                    viewpager_auth.setIsCanScroll(false);
                }
            }
        });
        viewpager_auth.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // INVISIBLE rather than GONE keeps the agreement row's space in the layout, so the
                // pager area does not resize on page changes.
                if(position == 0){
                    ll_login_agreement.setVisibility(View.VISIBLE);
                }else{
                    ll_login_agreement.setVisibility(View.INVISIBLE);
                }
                NBSEventTraceEngine.onPageSelectedExit();
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void initListener() {
        // Only the agreement link is bound here; the title arrow has its own listener set in
        // initView.
        ViewClickHelper.bindClick(user_affair, this);
    }

    /**
     * 打开用户注册协议页面
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Opens the agreement page in a web view, passing the page title and address as the
        // "title" and "url" extras.
        if (view.getId() == R.id.user_affair) {
            Intent intent = new Intent(this, NormalWebViewActivity.class);
            intent.putExtra("title", "\u300a\u7528\u6237\u6ce8\u518c\u534f\u8bae\u300b");
            intent.putExtra("url", "http://www.learning-app.example/app/showYs");
            startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 跳转上个页面eventbus
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2Index(PageJumpEvent event) {
        // The scroll flag is restored even when the event is null. A target of 0 or more
        // smooth-scrolls there, and any negative target closes the activity.
        viewpager_auth.setIsCanScroll(true);
        if (event != null) {
            if (event.target >= 0)
                indicatorViewPager.setCurrentItem(event.target, true);
            else
                finish();
        }
    }

    /**
     * 验证码事件触发的页面跳转
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2AuthCode(AuthCodeEvent event) {
        viewpager_auth.setIsCanScroll(true);
        if (event != null) {
            // Acts only when the pager currently shows event.page, so an event sent for another
            // page is ignored. A negative target is also ignored rather than finishing the
            // activity.
            if (viewpager_auth.getCurrentItem() == event.page && event.target >= 0) {
                indicatorViewPager.setCurrentItem(event.target, true);
            }
        }
    }

    /**
     * 设置密码事件触发的页面跳转
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2AuthSetPW(SetPasswordEvent event) {
        viewpager_auth.setIsCanScroll(true);
        if (event != null) {
            // Same page-match rule as jump2AuthCode, applied to the set-password step.
            if (viewpager_auth.getCurrentItem() == event.page && event.target >= 0) {
                indicatorViewPager.setCurrentItem(event.target, true);
            }
        }
    }

    /**
     * 手机的返回键：回到上个页面或退出
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means that holding the key posts a single jump. Returning true stops
        // the default back handling, so leaving the screen from page 0 happens only through
        // jump2Index's finish().
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (indicatorViewPager.getCurrentItem() > 0)
                EventBusHelper.post(new PageJumpEvent(indicatorViewPager.getCurrentItem(), indicatorViewPager.getCurrentItem() - 1));
            else if (indicatorViewPager.getCurrentItem() == 0)
                EventBusHelper.post(new PageJumpEvent(0, -1));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(), so the base teardown finishes before
        // AppManager.finishAll() is called.
        AppManager.finishAll();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // The trace event is recorded before super, as in the other lifecycle overrides below.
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
