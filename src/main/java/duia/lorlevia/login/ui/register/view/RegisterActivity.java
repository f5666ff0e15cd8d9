/*
 * Runs the multi-step phone registration flow as fragments in a pager whose swiping is locked, so
 * pages change only when the code moves them. Child fragments post events on the event bus. The
 * subscriber methods here unlock scrolling and move the pager to the event's target page; for the
 * three step events they act only while the expected step fragment is current. Back presses and
 * the title's back icon follow one rule: finish directly on the entry page for task 11, otherwise
 * step one page back, and from page 0 post a PageJumpEvent with target -1, which finishes. The
 * agreement row is shown only on page 0.
 */
package duia.lorlevia.login.ui.register.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.util.AppManager;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.ViewClickHelper;
import duia.lorlevia.core.view.TitleView;
import duia.lorlevia.core.webview.NormalWebViewActivity;
import duia.lorlevia.login.R;
import duia.lorlevia.login.ui.register.adapter.RegisterPagerAdapter;
import duia.lorlevia.login.ui.register.event.PageJumpEvent;
import duia.lorlevia.login.ui.register.event.PasswordEvent;
import duia.lorlevia.login.ui.register.event.PhoneNumberEvent;
import duia.lorlevia.login.ui.register.event.CodeEvent;
import duia.lorlevia.login.ui.view.NoFlyingViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class RegisterActivity extends DActivity {
    private FixedIndicatorView fiview_register;
    private NoFlyingViewPager viewpager_register;
    private TitleView titleview;
    private TextView user_affair;
    /**
     * Created in initView. The back handlers and event subscribers read its current item, so they
     * depend on initView having run first.
     */
    IndicatorViewPager indicatorViewPager;
    RegisterPagerAdapter registerIndicatorAdapter;
    private LinearLayout ll_login_agreement;
    public CheckBox cb_login_agreement;
    /**
     * Page index to open at start, from the "jump" extra. -1 means start at page 0 with the
     * agreement row visible.
     */
    private int mJump;
    /**
     * From the "task" extra, -1 when absent. A value of 11 while the current page equals mJump
     * makes back finish the activity instead of stepping back.
     */
    private int mTask;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override
    public void initDataBeforeView() {
        Intent intent = getIntent();
        mJump = intent.getIntExtra("jump", -1);
        mTask = intent.getIntExtra("task",-1);
    }

    @Override
    public void findView(View view, Bundle bundle) {
        fiview_register = FBIA(R.id.fiview_register);
        viewpager_register = FBIA(R.id.viewpager_register);
        titleview = FBIA(R.id.titleview);
        cb_login_agreement = FBIA(R.id.cb_login_agreement);
        ll_login_agreement = FBIA(R.id.ll_login_agreement);
        user_affair = FBIA(R.id.user_affair);
    }

    @Override
    public void initDataAfterView() {
    }

    @Override
    public void initView(View view, Bundle bundle) {
        titleview
                .setBgColor(R.color.white)
                .setTitle("", R.color.cl_333333)
                .setLeftIcon(R.drawable.v3_0_title_back_img_black, new TitleView.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Uses the same branch order as onKeyDown. Example: on page 2 with no task
                        // 11 match, this posts PageJumpEvent(2, 1), which eJump2Index turns into a
                        // move to page 1. Page 0 posts a target of -1, which finishes.
                        if (indicatorViewPager.getCurrentItem() == mJump && mTask != -1 && mTask == 11) {
                            finish();
                        } else if (indicatorViewPager.getCurrentItem() > 0) {
                            EventBusHelper.post(new PageJumpEvent(indicatorViewPager.getCurrentItem(), indicatorViewPager.getCurrentItem() - 1));
                        } else if (indicatorViewPager.getCurrentItem() == 0) {
                            EventBusHelper.post(new PageJumpEvent(0, -1));
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
        // Keeps up to four pages on each side alive, so the step fragments keep their fields and
        // entered text while the pager moves between them.
        viewpager_register.setOffscreenPageLimit(4);
        fiview_register.setAlpha(0.5f);
        indicatorViewPager = new IndicatorViewPager(fiview_register, viewpager_register);
        registerIndicatorAdapter = new RegisterPagerAdapter(getSupportFragmentManager(), getApplicationContext());
        indicatorViewPager.setAdapter(registerIndicatorAdapter);
        // When a transition's value reaches 1 the pager is locked again. Each programmatic page
        // change therefore reopens scrolling only until that move completes.
        fiview_register.setOnTransitionListener(new Indicator.OnTransitionListener() {
            @Override
            public void onTransition(View view, int i, float v) {
                if (v == 1) {
                    viewpager_register.setIsCanScroll(false);
                }
            }
        });
        // Opens at a given step. Scrolling is unlocked before the move, as in every other jump.
        // The agreement row is hidden because the start page is not page 0.
        if (mJump != -1){
            viewpager_register.setIsCanScroll(true);
            indicatorViewPager.setCurrentItem(mJump,true);
            ll_login_agreement.setVisibility(View.INVISIBLE);
        }
        viewpager_register.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // The agreement checkbox belongs to the phone step, so the row is visible on page
                // 0 and invisible, though still taking space, on every other page.
                if (position == 0){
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
        ViewClickHelper.setOnClick(user_affair, this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Opens the registration agreement in the shared web view screen, passing its title and
        // address as extras.
        if (v.getId() == R.id.user_affair){
            Intent intent = new Intent(this, NormalWebViewActivity.class);
            intent.putExtra("title", "《用户注册协议》");
            intent.putExtra("url", "http://www.learnapp.example/app/showYs");
            startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Handles every back step. A target of 0 or more is reached with animation; a negative target
     * finishes the activity. A null event changes no page, but scrolling is still unlocked before
     * the check.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void eJump2Index(PageJumpEvent event) {
        viewpager_register.setIsCanScroll(true);
        if (event != null) {
            if (event.to >= 0) {
                indicatorViewPager.setCurrentItem(event.to, true);
            } else {
                finish();
            }
        }
    }

    //跳转到验证页（点击获取验证码后）
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void eJump2Vcode(PhoneNumberEvent event){
        // Advances only for a non-null phone and only while the phone step is current, so a
        // PhoneNumberEvent posted from another page does not move the pager.
        if (event != null && event.phone != null){
            Fragment fragment = registerIndicatorAdapter.getCurrentFragment();
            if (fragment != null && fragment instanceof RegisterPhoneFragment){
                viewpager_register.setIsCanScroll(true);
                indicatorViewPager.setCurrentItem(event.page, true);
            }
        }
    }

    //跳转到昵称页（点击下一步）
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void eJump2SetNick(PasswordEvent event){
        // Same guard for the password step: the pager moves to event.page only while
        // RegisterSetPWFragment is current.
        if (event != null && event.password != null){
            Fragment fragment = registerIndicatorAdapter.getCurrentFragment();
            if (fragment != null && fragment instanceof RegisterSetPWFragment){
                viewpager_register.setIsCanScroll(true);
                indicatorViewPager.setCurrentItem(event.page,true);
            }
        }
    }

    //跳转到设置密码页（验证码页面）
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void toSetPw(CodeEvent event){
        // Same guard for the code step: the move happens only while RegisterVcodeFragment is the
        // current page.
        if (event != null && event.code != null){
            Fragment fragment = registerIndicatorAdapter.getCurrentFragment();
            if (fragment != null && fragment instanceof RegisterVcodeFragment) {
            viewpager_register.setIsCanScroll(true);
            indicatorViewPager.setCurrentItem(event.page,true);
            }
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean retValue;
        // Only the first KEYCODE_BACK event follows the paging rule. Auto-repeats from a held key
        // and all other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // After finish(), the page checks below are skipped, so no PageJumpEvent is
            // posted.
            if (indicatorViewPager.getCurrentItem() == mJump &&  mTask != -1 && mTask == 11){
                finish();
            } else if (indicatorViewPager.getCurrentItem() > 0) {
                EventBusHelper.post(new PageJumpEvent(indicatorViewPager.getCurrentItem(), indicatorViewPager.getCurrentItem() - 1));
            } else if (indicatorViewPager.getCurrentItem() == 0) {
                EventBusHelper.post(new PageJumpEvent(0, -1));
            }
            // Returning true consumes the press, so the default back handling cannot close the
            // activity and bypass the paging rule.
            retValue = true;
        } else {
            retValue = super.onKeyDown(keyCode, event);
        }
        return retValue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.clear();
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each of these lifecycle overrides reports to the tracing engine before delegating to the
        // superclass.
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
