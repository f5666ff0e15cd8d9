/*
 * Hosts a four-page phone authentication flow in a view pager paired with a tab indicator, and
 * moves between pages in response to event-bus messages. Each jump handler sets the pager's scroll
 * flag to true before switching, and the indicator's transition listener sets it back to false
 * once a tab transition reaches 100 percent. Both back paths, the hardware key and the title bar
 * arrow, post a JumpIndexEvent one page back, or target -1 on the first page, which this
 * activity's own jump2Index handler turns into finish(). The agreement row shows only on the first
 * page, and a login success event closes the screen.
 */
package duia.lorlevia.login.ui.userlogin.auth.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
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

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.DActivity;
import duia.lorlevia.login.core.helper.AppInitHelper;
import duia.lorlevia.login.core.helper.ClickHelper;
import duia.lorlevia.login.core.helper.EventBusHelper;
import duia.lorlevia.login.core.util.CountdownUtil;
import duia.lorlevia.login.core.view.NormalWebViewActivity;
import duia.lorlevia.login.core.view.TitleView;
import duia.lorlevia.login.ui.userlogin.auth.adapter.AuthPagerAdapter;
import duia.lorlevia.login.ui.userlogin.auth.event.AuthCodeEvent;
import duia.lorlevia.login.ui.userlogin.auth.event.PlanJumpEvent;
import duia.lorlevia.login.ui.userlogin.auth.event.SetPasswordJumpEvent;
import duia.lorlevia.login.ui.userlogin.login.event.LoginSuccessEvent;
import duia.lorlevia.login.ui.userlogin.register.event.JumpIndexEvent;
import duia.lorlevia.login.ui.userlogin.view.NoFlyingViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机登陆
 */
@NBSInstrumented
public class AuthPhoneActivity extends DActivity implements TraceFieldInterface {

    private FixedIndicatorView fiview_auth;
    private NoFlyingViewPager viewpager_auth;
    private TitleView titleview;
    private LinearLayout ll_login_agreement;
    private TextView user_affair;

    /**
     * Links the indicator to the pager and is created in initView, so the back handlers and event
     * subscribers rely on initView having run before they are called.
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
    public void findView(View rootView, Bundle savedInstanceState) {
        fiview_auth = FBIA(R.id.fiview_auth);
        viewpager_auth = FBIA(R.id.viewpager_auth);
        titleview = FBIA(R.id.titleview);
        ll_login_agreement = FBIA(R.id.ll_login_agreement);
        user_affair = FBIA(R.id.user_affair);
    }

    @Override
    public void initDataAfterView() {
        AppInitHelper.init();
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        titleview.setBgColor(R.color.white).setMiddleTv("", R.color.cl_333333).setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // From page 2 this posts JumpIndexEvent(2, 1), and jump2Index then selects page 1;
                // from page 0 the target -1 makes jump2Index call finish().
                if (indicatorViewPager.getCurrentItem() > 0) {
                    EventBusHelper.post(new JumpIndexEvent(indicatorViewPager.getCurrentItem(), indicatorViewPager.getCurrentItem() - 1));
                } else if (indicatorViewPager.getCurrentItem() == 0) {
                    EventBusHelper.post(new JumpIndexEvent(0, -1));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // With four pages, a limit of 4 keeps every other page attached, so page state survives
        // moving back and forth.
        viewpager_auth.setOffscreenPageLimit(4);//预加载
        fiview_auth.setAlpha(0.5f);

        indicatorViewPager = new IndicatorViewPager(fiview_auth, viewpager_auth);
        // The page count of 4 here matches the offscreen limit above.
        indicatorViewPager.setAdapter(new AuthPagerAdapter(getSupportFragmentManager(), getApplicationContext(), 4));//设置Adapter

        fiview_auth.setOnTransitionListener(new Indicator.OnTransitionListener() {
            @Override
            public void onTransition(View selectTabView, int select, float selectPercent) {//第一个参数为标签View，第二个参数为点中的第几个标签，第三个参数为标签偏移百分比，取值为0-1
                // A percent of 1 means the indicator has fully settled on the selected tab; only
                // then is the scroll flag switched off, and each jump handler switches it back on
                // before moving.
                if (selectPercent == 1) {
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
                // The agreement row belongs to the first page only; INVISIBLE rather than GONE
                // keeps its space, so the layout does not shift while paging.
                if (position == 0) {
                    ll_login_agreement.setVisibility(View.VISIBLE);
                } else {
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
        ClickHelper.bind(user_affair, this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Opens the agreement in the in-app web view, passing its title and address as the "title"
        // and "url" extras.
        if (v.getId() == R.id.user_affair) {
            Intent intent = new Intent(this, NormalWebViewActivity.class);
            intent.putExtra("title", "《用户注册协议》");
            intent.putExtra("url", "https://www.vendor.example/mobile/showYs");
            startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Handles page jumps exactly as jump2Index does: a non-negative target is selected with
     * animation, and a negative target finishes the activity.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2Plan(PlanJumpEvent event) {
        viewpager_auth.setIsCanScroll(true);
        if (event != null) {
            if (event.target >= 0) {
                indicatorViewPager.setCurrentItem(event.target, true);
            } else {
                finish();
            }
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2Index(JumpIndexEvent event) {
        viewpager_auth.setIsCanScroll(true);
        if (event != null) {
            if (event.target >= 0) {
                indicatorViewPager.setCurrentItem(event.target, true);
            } else {
                finish();
            }
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2AuthCode(AuthCodeEvent event) {
        viewpager_auth.setIsCanScroll(true);
        if (event != null) {
            if (viewpager_auth.getCurrentItem() == event.page) {
                if (event.target >= 0) {
                    indicatorViewPager.setCurrentItem(event.target, true);
                }
            }
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void jump2AuthSetPW(SetPasswordJumpEvent event) {
        viewpager_auth.setIsCanScroll(true);
        if (event != null) {
            if (viewpager_auth.getCurrentItem() == event.page) {
                if (event.target >= 0) {
                    indicatorViewPager.setCurrentItem(event.target, true);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeated presses while the key is held; returning true
        // consumes the key, so leaving the screen happens only through the posted event.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (indicatorViewPager.getCurrentItem() > 0) {
                EventBusHelper.post(new JumpIndexEvent(indicatorViewPager.getCurrentItem(), indicatorViewPager.getCurrentItem() - 1));
            } else if (indicatorViewPager.getCurrentItem() == 0) {
                EventBusHelper.post(new JumpIndexEvent(0, -1));
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginInSuccess(LoginSuccessEvent event) {
        // The check stops a second finish() when the screen is already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown started by the pages for code resending is cancelled here, so it does not
        // keep running after this screen is gone.
        CountdownUtil.cancel();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The tracing hook is called before the superclass step, and the lifecycle overrides below
        // follow the same order.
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
