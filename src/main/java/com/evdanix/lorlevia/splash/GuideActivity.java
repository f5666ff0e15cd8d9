/*
 * Shows a swipeable guide screen. Images listed in initDataBeforeView become ImageViews paged by
 * GuidePagerAdapter, and onPageSelected toggles the action buttons and page indicator. Taps on the
 * next, VIP-login and change-course buttons go through onClick: the first two build a Bundle and
 * pass a numeric id to SchemeHelper.startScheme, while the course button jumps straight to the
 * class change screen. Two EventBus subscribers close the screen when a FinishEvent or
 * ExitAppEvent arrives.
 */
package com.evdanix.lorlevia.splash;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evdanix.lorlevia.R;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

import duia.lorlevia.login.core.view.ExitAppEvent;
import event.FinishEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuideActivity extends DActivity implements ViewPager.OnPageChangeListener {
    // 底部小点图片
    private ImageView[] dots = null;
    /**
     * Drawable ids of the guide pages, one page per entry. initView reads its length, so it must
     * already be set (here by initDataBeforeView) when initView runs.
     */
    private int[] guideImages;
    private TextView nextText;
    private TextView vipLoginText;
    private TextView gotoChangeCourseText;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    // 装载引导页引用容器
    private ArrayList<View> pageViews;
    private PagerAdapter adapter;

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        viewPager = findViewById(R.id.viewpage);
        vipLoginText = findViewById(R.id.tv_vip_login);
        nextText = findViewById(R.id.tv_next);
        nextText.setBackground(CommonUtils2.createStrokedDrawable(70, 3, "35d48f", "ffffff", 255));
        vipLoginText.setBackground(CommonUtils2.createStrokedDrawable(70, 0, "35d48f", "35d48f", 255));
        gotoChangeCourseText = findViewById(R.id.tv_gui_gochangecourse);
        BindingClickHelper.bindClicks(nextText, this);
        BindingClickHelper.bindClicks(vipLoginText, this);
        BindingClickHelper.bindClicks(gotoChangeCourseText, this);
        indicatorLayout = findViewById(R.id.indicator); // 引导点容器
        pageViews = new ArrayList<View>();
        // The dots array is sized to the page count so that onPageSelected can compare a page
        // index with dots.length - 1 to detect the last page.
        dots = new ImageView[guideImages.length];
        for (int i = 0; i < guideImages.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setImageResource(guideImages[i]);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(10, 0, 10, 0);
            iv.setPadding(0, 0, 0, 290);
            iv.setLayoutParams(layoutParams);
            pageViews.add(iv);
        }
        adapter = new GuidePagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        // With the single guide image set in initDataBeforeView, page 0 is already the last page,
        // so both buttons are shown here instead of waiting for onPageSelected.
        nextText.setVisibility(View.VISIBLE);
        vipLoginText.setVisibility(View.VISIBLE);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initDataBeforeView() {
        // Each entry adds a page. With more than one, the buttons still start out visible and are
        // hidden only once onPageSelected fires for a page that is not the last.
        guideImages = new int[]{
                R.drawable.v4_30_launch_icon
        };
    }


    @Override
    public void initDataAfterView() {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // On the last page the two buttons appear and the indicator hides; on any earlier page it
        // is the other way round.
        if (arg0 == dots.length - 1) {
            nextText.setVisibility(View.VISIBLE);
            vipLoginText.setVisibility(View.VISIBLE);
        } else {
            nextText.setVisibility(View.GONE);
            vipLoginText.setVisibility(View.GONE);
        }
        if (arg0 == dots.length - 1) {
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < dots.length; i++) {
            dots[arg0].setImageResource(R.drawable.android_dian_02);
            if (arg0 != i) {
                dots[i].setImageResource(R.drawable.android_dian_01);
            }
        }
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = null;
        int dSId = 0;
        // Only the two scheme branches set a nonzero dSId. The course-change branch leaves it 0,
        // so startScheme below is skipped for that button and for any other view id.
        switch (v.getId()) {
            case R.id.tv_vip_login:
                bundle = new Bundle();
                bundle.putString("type", "lorlevia");
                bundle.putString("task", "scheme");
                bundle.putString("taskdata", "vip_login");
                bundle.putString("scene", "other");//入口场景
                bundle.putString("position", "r_ydyzc_otherregister");//入口具体位置
                // The VIP button sends id 61591 with a scheme task carrying the entry scene and
                // position; the next button sends 61592 with task "home".
                dSId = 61591;
                break;
            case R.id.tv_next:
                bundle = new Bundle();
                bundle.putString("task", "home");
                dSId = 61592;

                break;
            case R.id.tv_gui_gochangecourse:
                TormeVelFrameHelper.getInstance().jumpClassChangeActivity(getApplicationContext());
                break;
        }
        if (dSId != 0) {
            SchemeHelper.startScheme(dSId, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        // The isFinishing check stops a second finish call when both events, or a repeated event,
        // reach an activity that is already closing.
        if (!isFinishing()) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitAppEvent(ExitAppEvent event) {
        if (!isFinishing()) {
            finish();
        }
    }
}
