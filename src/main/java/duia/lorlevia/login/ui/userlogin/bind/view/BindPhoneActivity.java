/*
 * Runs the phone-binding flow as a pager of fragment pages under an indicator, and switches pages
 * from bus events and an optional start index. Pages and the back controls post JumpIndexEvent,
 * BindCodeJumpEvent or BindNickEvent. The subscribers here unlock paging, check the source page
 * where the event carries one, and call setCurrentItem. The indicator's transition listener locks
 * paging again once a move completes. A target index below zero finishes the activity, and on
 * destroy it discards a half-bound account whose name or mobile is still empty and resets the
 * shared verification countdown.
 */
package duia.lorlevia.login.ui.userlogin.bind.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.base.DActivity;
import duia.lorlevia.login.core.helper.EventBusHelper;
import duia.lorlevia.login.core.helper.UserManager;
import duia.lorlevia.login.core.util.CountdownUtil;
import duia.lorlevia.login.core.view.TitleView;
import duia.lorlevia.login.ui.userlogin.bind.adapter.BindPagerAdapter;
import duia.lorlevia.login.ui.userlogin.bind.event.BindCodeJumpEvent;
import duia.lorlevia.login.ui.userlogin.bind.event.BindNickEvent;
import duia.lorlevia.login.ui.userlogin.login.event.LoginSuccessEvent;
import duia.lorlevia.login.ui.userlogin.register.event.JumpIndexEvent;
import duia.lorlevia.login.ui.userlogin.view.NoFlyingViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：绑定手机号页面
 */

@NBSInstrumented
public class BindPhoneActivity extends DActivity implements TraceFieldInterface {
    private int mJump;
    /**
     * Created in initView; the back handlers and subscribers all read its current item, so they
     * rely on initView having run first.
     */
    IndicatorViewPager indicatorViewPager;
    private FixedIndicatorView fiview_bindphone;
    private NoFlyingViewPager viewpager_bindphone;
    private TitleView titleview;

    /**
     * Activity-level clicks only pass through the trace hooks; the page buttons are bound to their
     * own fragments through ClickHelper.bindClick.
     */
    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_bindphone;
    }

    @Override
    public void initDataBeforeView() {
        //初始跳转的页面下标，-1 表示不跳转
        mJump = getIntent().getIntExtra("jump",-1);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        fiview_bindphone = (FixedIndicatorView) FBIA(R.id.fiview_bindphone);
        viewpager_bindphone = (NoFlyingViewPager) FBIA(R.id.viewpager_bindphone);
        titleview = (TitleView) FBIA(R.id.titleview);
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // The left title button mirrors the hardware back key: from page n above 0 it posts
        // JumpIndexEvent(n, n-1), e.g. page 2 asks for page 1; on page 0 it posts (0, -1), which
        // jump2Index turns into finish().
        titleview.setBgColor(R.color.white).setMiddleTv("",R.color.cl_333333)
                .setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
                    @Override
                    public void onClick(View v) {
                       NBSEventTraceEngine.onClickEventEnter(v, this);
                       if(indicatorViewPager.getCurrentItem() > 0){
                           EventBusHelper.post(new JumpIndexEvent(indicatorViewPager.getCurrentItem(),indicatorViewPager.getCurrentItem() - 1));
                       }else if (indicatorViewPager.getCurrentItem() == 0){
                           EventBusHelper.post(new JumpIndexEvent(0,-1));
                       }
                       NBSEventTraceEngine.onClickEventExit();
                    }
                });
        // A limit of 4 keeps every page within four positions of the current one alive, so page
        // fragments and what was typed into them are not rebuilt on each switch.
        viewpager_bindphone.setOffscreenPageLimit(4);
        fiview_bindphone.setAlpha(0.5f);
        indicatorViewPager = new IndicatorViewPager(fiview_bindphone,viewpager_bindphone);
        indicatorViewPager.setAdapter(new BindPagerAdapter(getSupportFragmentManager(),getApplicationContext(),3));
        fiview_bindphone.setOnTransitionListener(new Indicator.OnTransitionListener() {
            @Override
            public void onTransition(View view, int i, float v) {
                // A transition progress of exactly 1.0 means the indicator has reached the new
                // page; paging is then locked until one of the subscribers below unlocks it for
                // the next programmatic move.
                if(v ==1.0){
                    viewpager_bindphone.setIsCanScroll(false);
                }
            }
        });
        // Opens on the requested start page with animation; the transition listener then locks
        // paging as it does after any other move.
        if(mJump != -1){
            indicatorViewPager.setCurrentItem(mJump,true);
        }
    }

    @Override
    public void initListener() {

    }
    /**
     * Back-navigation target. Unlike the two handlers below, it does not compare fromIndex, so any
     * JumpIndexEvent moves the pager, and a negative toIndex closes the activity. Priority 100
     * makes the bus deliver it ahead of lower-priority subscribers on the same thread mode.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void jump2Index(JumpIndexEvent event){
        // Paging must be unlocked before setCurrentItem, because the transition listener locked it
        // after the previous move.
        viewpager_bindphone.setIsCanScroll(true);
        if(event != null) {
            if(event.toIndex >= 0){
                indicatorViewPager.setCurrentItem(event.toIndex,true);
            }else{
                finish();
            }
        }
    }
    /**
     * Steps from the phone page to the code page. The event is acted on only while the pager still
     * shows its fromIndex, so a stale or repeated event is ignored; e.g. BindCodeJumpEvent(phone,
     * 0, 1) moves only when page 0 is current. Paging is unlocked even when the event is ignored.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void jumpBind2Code(BindCodeJumpEvent event){
        viewpager_bindphone.setIsCanScroll(true);
        if(event != null && viewpager_bindphone.getCurrentItem() == event.fromIndex) {
            if(event.toIndex >= 0){
                indicatorViewPager.setCurrentItem(event.toIndex,true);
            }
        }
    }
    /**
     * Same fromIndex guard as jumpBind2Code, here for the step into the nickname page.
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void jumpBind2SetNick(BindNickEvent event){
        viewpager_bindphone.setIsCanScroll(true);
        if(event!= null && viewpager_bindphone.getCurrentItem() == event.fromIndex){
            if(event.toIndex >=0){
                indicatorViewPager.setCurrentItem(event.toIndex,true);
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press (repeat count 0) is consumed and routed through the same
        // JumpIndexEvent logic as the title button. Repeats of a held back key and all other keys
        // go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if(indicatorViewPager.getCurrentItem() > 0){
                EventBusHelper.post(new JumpIndexEvent(indicatorViewPager.getCurrentItem(),indicatorViewPager.getCurrentItem() - 1));
            }else if (indicatorViewPager.getCurrentItem() == 0){
                EventBusHelper.post(new JumpIndexEvent(0,-1));
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    /**
     * Any successful login closes the bind page; the isFinishing check skips a second finish()
     * when the back flow has already ended it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginInSuccess(LoginSuccessEvent event) {
        //登录成功关闭 绑定页
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //判断绑定是否成功：当前是否登录账号，昵称或手机号是否为空。
        //未绑定成功将账号抹除，绑定成功就不做操作了。
        if(UserManager.getInstance().getUserInfo() != null && (TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getUsername()) || TextUtils.isEmpty(UserManager.getInstance().getUserInfo().getMobile()))){
            UserManager.getInstance().clearUserInfo();
        }
        // Resets the countdown shared with BindPhoneFragment, whose reuse check needs a remaining
        // time above zero.
        CountdownUtil.clear();//清除倒计时
    }

    /**
     * This and the three lifecycle overrides below only report each stage to the tracing agent
     * before delegating to the superclass.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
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
