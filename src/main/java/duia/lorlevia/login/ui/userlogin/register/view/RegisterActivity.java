/*
 * Hosts a multi-step registration flow whose pages come from RegisterPagerAdapter and change
 * mostly through EventBus events. Each step event moves to its index only when the current page is
 * the matching fragment. Every programmatic move first unlocks scrolling, and the indicator's
 * transition listener locks it again. Back presses from the hardware key or the title bar post a
 * JumpIndexEvent one page back, which eJump2Index applies, or turns into finish() when its target
 * is negative. The jump and task intent extras let callers open on a given page and, with task 11,
 * close straight from it.
 */
package duia.lorlevia.login.ui.userlogin.register.view;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import duia.lorlevia.login.ui.userlogin.login.event.LoginSuccessEvent;
import duia.lorlevia.login.ui.userlogin.register.adapter.RegisterPagerAdapter;
import duia.lorlevia.login.ui.userlogin.register.event.CodeEvent;
import duia.lorlevia.login.ui.userlogin.register.event.JumpIndexEvent;
import duia.lorlevia.login.ui.userlogin.register.event.NickEvent;
import duia.lorlevia.login.ui.userlogin.register.event.PasswordEvent;
import duia.lorlevia.login.ui.userlogin.register.event.PhoneEvent;
import duia.lorlevia.login.ui.userlogin.view.NoFlyingViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class RegisterActivity extends DActivity {

	private FixedIndicatorView fiview_register;
	private NoFlyingViewPager viewpager_register;
	IndicatorViewPager indicatorViewPager;
	RegisterPagerAdapter registerIndicatorAdapter;
	private TitleView titleview;
	public CheckBox cb_login_agreement;
	private LinearLayout ll_login_agreement;
	private TextView user_affair;

	/**
	 * Both default to -1 when the extras are absent; an mJump of -1 keeps the pager on page 0.
	 */
	private int mJump, mTask;

	@Override
	public int getCreateViewLayoutId() {
		return R.layout.activity_login_register;
	}

	@Override
	public void initDataBeforeView() {
		Intent intent = getIntent();
		mJump = intent.getIntExtra("jump", -1);
		mTask = intent.getIntExtra("task", -1);

	}

	@Override
	public void findView(View view, Bundle savedInstanceState) {
		fiview_register = FBIA(R.id.fiview_register);// 头部导航的指示器
		viewpager_register = FBIA(R.id.viewpager_register);
		titleview = FBIA(R.id.titleview);
		cb_login_agreement = FBIA(R.id.cb_login_agreement);
		ll_login_agreement = FBIA(R.id.ll_login_agreement);
		user_affair = FBIA(R.id.user_affair);


	}

	@Override
	public void initDataAfterView() {
		AppInitHelper.init();
	}

	@Override
	public void initView(View view, Bundle savedInstanceState) {
		titleview.setBgColor(R.color.white).setMiddleTv("", R.color.cl_333333).setLeftImageView(R.drawable.v3_0_title_back_img_black, new TitleView.OnClick() {
			@Override
			public void onClick(View view) {
				// Back from the title bar mirrors the hardware key. With task 11 and the pager
				// still on the jump page the screen closes; otherwise, for example from page 2, a
				// JumpIndexEvent(2, 1) is posted, and from page 0 JumpIndexEvent(0, -1) makes
				// eJump2Index finish.
				if (indicatorViewPager.getCurrentItem() == mJump && mTask != -1 && mTask == 11) {
					finish();
				} else if (indicatorViewPager.getCurrentItem() > 0) {
					EventBusHelper.post(new JumpIndexEvent(indicatorViewPager.getCurrentItem(), indicatorViewPager.getCurrentItem() - 1));
				} else if (indicatorViewPager.getCurrentItem() == 0) {
					EventBusHelper.post(new JumpIndexEvent(0, -1));
				}
			}
		});
		// A limit of 4 keeps up to four pages on each side alive, so the step fragments keep their
		// state while the flow moves back and forth.
		viewpager_register.setOffscreenPageLimit(4);
		fiview_register.setAlpha(0.5f);
		indicatorViewPager = new IndicatorViewPager(fiview_register,viewpager_register);
		registerIndicatorAdapter = new RegisterPagerAdapter(
				getSupportFragmentManager(), getApplicationContext());
		indicatorViewPager.setAdapter(registerIndicatorAdapter);
		fiview_register.setOnTransitionListener(new Indicator.OnTransitionListener() {
			@Override
			public void onTransition(View view, int beforeItemPosition, float positionOffset) {
				// An offset of exactly 1 marks a finished transition, and scrolling is locked
				// again until the next programmatic move unlocks it.
				if (positionOffset == 1) {
					viewpager_register.setIsCanScroll(false);
				}

			}
		});

		if (mJump != -1) {
			// Scrolling is unlocked before the move, as in every other page change here.
			viewpager_register.setIsCanScroll(true);
			indicatorViewPager.setCurrentItem(mJump, true);
			// The row is hidden even when mJump is 0, and onPageSelected restores it only after a
			// later change back to page 0.
			ll_login_agreement.setVisibility(View.INVISIBLE);
		}

		viewpager_register.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					ll_login_agreement.setVisibility(View.VISIBLE);
				} else {
					ll_login_agreement.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int position) {

			}
		});

	}

	@Override
	public void initListener() {
		ClickHelper.bindClick(user_affair, this);
	}

	@Override
	public void onClick(View v) {
		// Opens the registration agreement in NormalWebViewActivity, passing its title and address
		// as extras.
		if (v.getId() == R.id.user_affair) {
			Intent intent = new Intent(RegisterActivity.this, NormalWebViewActivity.class);
			intent.putExtra("title","《用户注册协议》");
			intent.putExtra("url","https://www.company.example/app/showYs");
			startActivity(intent);
		}
	}

	// 手机号跳转到验证码修改状态
	@Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
	public void eJump2Vcode(PhoneEvent event) {
		if (event != null && event.phone != null) {
			Fragment fragment = registerIndicatorAdapter.getCurrentFragment();
			// The type check ignores a PhoneEvent that arrives while another page is current, such
			// as a duplicate post after the pager has already moved on.
			if (fragment != null && fragment instanceof RegisterPhoneFragment) {
				viewpager_register.setIsCanScroll(true);
				indicatorViewPager.setCurrentItem(event.index,true);
			}
		}
	}

	// 设置昵称跳转到计划
	@Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
	public void eRegister2PlanJump(NickEvent event) {
		// Unlike the other step handlers, this one moves on a non-null event without checking any
		// field of it.
		if (event != null) {
			Fragment fragment = registerIndicatorAdapter.getCurrentFragment();
			if (fragment != null && fragment instanceof RegisterSetNickFragment) {
				viewpager_register.setIsCanScroll(true);
				indicatorViewPager.setCurrentItem(event.index,true);
			}
		}
	}

	// 密码跳转到昵称
	@Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
	public void eJump2SetNick(PasswordEvent event) {
		if (event != null && event.password != null) {
			Fragment fragment = registerIndicatorAdapter.getCurrentFragment();
			// Each handler only moves the pager when the current page is that step's own fragment,
			// here RegisterSetPWFragment.
			if (fragment != null && fragment instanceof RegisterSetPWFragment) {
				viewpager_register.setIsCanScroll(true);
				indicatorViewPager.setCurrentItem(event.index,true);
			}
		}
	}


	// 验证码
	@Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
	public void toSetPw(CodeEvent event) {
		if (event != null && event.code != null) {
			Fragment fragment = registerIndicatorAdapter.getCurrentFragment();
			// The target page comes from event.index, so the posting fragment decides where the
			// flow goes next.
			if (fragment != null && fragment instanceof RegisterVcodeFragment) {
				viewpager_register.setIsCanScroll(true);
				indicatorViewPager.setCurrentItem(event.index,true);
			}
		}
	}

	// 返回上一页，返回键
	@Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
	public void eJump2Index(JumpIndexEvent event) {
		// Unlocking happens even for a null event, which then moves nothing.
		viewpager_register.setIsCanScroll(true);
		if (event != null) {
			// A non-negative target such as 1 moves there with animation; -1, posted from page 0,
			// closes the activity.
			if (event.to >= 0) {
				indicatorViewPager.setCurrentItem(event.to,true);
			}else{
				finish();
			}

		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press is handled here; key repeats with a count above zero fall through
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (indicatorViewPager.getCurrentItem() == mJump && mTask != -1 && mTask == 11) {
				finish();
			} else if (indicatorViewPager.getCurrentItem() > 0) {
				EventBusHelper.post(new JumpIndexEvent(indicatorViewPager.getCurrentItem(), indicatorViewPager.getCurrentItem() - 1));
			} else if (indicatorViewPager.getCurrentItem() == 0) {
				EventBusHelper.post(new JumpIndexEvent(0, -1));
			}
			// Returning true consumes the press, so the default back behaviour never runs for it.
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void LoginInSuccess(LoginSuccessEvent event) {
		// Registration closes when a login succeeds anywhere in the app, and the isFinishing check
		// avoids a second finish call.
		if (!isFinishing()) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the countdown kept by CountdownUtil when the activity is destroyed.
		CountdownUtil.cancel();
	}
}
