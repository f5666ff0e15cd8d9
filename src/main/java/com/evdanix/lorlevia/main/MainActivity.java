/*
 * Runs the app's main screen: a ViewPager of five fragments driven by a custom bottom tab bar,
 * plus overlays for first-use guides, tab tips and a themed look. A tab change goes from onClick
 * or selectTab through switchToTab. switchToTab restyles the tab with updateTabAppearance, stores
 * the index in SkuHelper's home tab, moves the pager and then applies per-tab side effects in
 * onTabSelected. onResume reselects the stored home tab, so scheme parsing and events usually only
 * write that index and let the next resume or selectTab apply it. EventBus subscribers, all on the
 * main thread, react to theme, home-top, tip, red-dot and exit events. Overlays pair
 * PuwManager.forbidShow with a later allowShow so queued dialogs wait until the overlay is
 * dismissed.
 */
package com.evdanix.lorlevia.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.HomeThemeEntity;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.HomeNewFragment;
import com.evdanix.lorlevia.home.api.HomeApi;
import com.evdanix.lorlevia.me.MeNewFragment1;
import com.evdanix.lorlevia.me.bean.MeTabRedEvent;
import com.evdanix.lorlevia.utils.AppStartHelper;
import com.evdanix.lorlevia.utils.DBHelper;
import com.evdanix.lorlevia.utils.HomeParamsUtils;
import com.evdanix.cyleria.hepler.ImmersionBarHelper;
import com.evdanix.lorlevia.utils.LoginInOutHelper;
import com.evdanix.lorlevia.utils.NotifyUtils;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.lorlevia.utils.UmengTJHelper;
import com.evdanix.lorlevia.view.ThreeBtContentDialog;
import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.module_frame.cyleria.ClassTabTipBean;
import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.module_frame.living.APPReflect;
import com.evdanix.module_frame.offline.OfflineFrameHelper;
import com.evdanix.module_frame.solsatia.IFullScreenVideoViewGet;
import com.evdanix.module_frame.solsatia.NumResultEntity;
import com.evdanix.module_frame.solsatia.TSVideoUpadateCallBacks;
import com.evdanix.module_frame.solsatia.JalbeRexExportHelper;
import com.evdanix.posters.utils.PosterNoticeManager;
import com.evdanix.puwmanager.PopupPriority;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.puwmanager.newuserwelfare.NewUserWelfareDialogFragmennt;
import com.evdanix.qbank_transfer.QbankTransferHelper;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.SharedPrefsHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.helper.TopActivityHolder;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.NetworkWatcher;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.backend.AnimationBackend;
import com.facebook.fresco.animation.backend.AnimationBackendDelegate;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.tencent.mars.xlog.Log;
import com.umeng.analytics.MobclickAgent;

import callback.ResultCallback;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;

import homeevent.HomeTopClickEvent;
import homeevent.HomeTopEvent;
import app.util.state.StateHolder;
import homeevent.ThemeChangeEvent;

import mainevent.ClassTabImmEvent;
import mainevent.ClassTabTipEvent;
import mainevent.HomeTabClassTipEvent;
import mainevent.MainStartEvent;
import mainevent.MeTabEvent;
import mainevent.ShowClassGuideEvent;

import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.view.ExitAppEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class MainActivity extends DActivity implements IFullScreenVideoViewGet {

  /**
   * Tab root views in position order: first is index 0 (home), second 1 (class), three 2, four 3
   * (recruit) and five 4 (me); getTabView maps indexes to them.
   */
  private View firstTabContainer;
  private View secondTabContainer;
  private View threeTabContainer;
  private View fourTabContainer;
  private View fiveTabContainer;
  /**
   * Shown in place of firstTabContainer while AppStartHelper reports home-top mode; switchToTab
   * and onHomeTopEvent swap the two with the slide animations.
   */
  private View homeTopView;//主页顶部布局
  private ViewPager mainPager;//主体容器
  private View tabBarLayout;//tab容器
  private TextView tiktokRedText;//抖音小红点
  private View meRedTip;//我的头部详情小红点
  private View tiktokRedView;//抖音小红点

  /**
   * Each tab has a trio: a SimpleDraweeView that plays a one-shot gif, an ImageView for the static
   * or themed icon, and a TextView label whose color marks selection. getTabView picks one of them
   * by type 1, 3 or 2.
   */
  private SimpleDraweeView sdvMainHome;//主页
  private ImageView ivMainHome;//主页
  private TextView tvMainHome;//主页

  private SimpleDraweeView sdvMainClass;//班级
  private ImageView ivMainClass;//班级
  private TextView tvMainClass;//班级

  private SimpleDraweeView sdvMainRecruit;//题库
  private ImageView ivMainRecruit;//题库
  private TextView tvMainRecruit;//题库

  private SimpleDraweeView sdvTabThreeBig;//三大模块
  private ImageView ivTabThreeBig;//三大模块
  private TextView tvMainTiktok;//三大模块

  private SimpleDraweeView sdvMainMe;//我的
  private ImageView ivMainMe;//我的
  private TextView tvMainMe;//我的

  private View meGuideLayout;//我的主页4个view的引导
  private ImageView meGuidePropertyImage;//我的主页4个view的引导-我的钱包
  private ImageView meGuideDakaImage;//我的主页4个view的引导-我的打卡
  private ImageView meGuideVipImage;//我的主页4个view的引导-会员
  /**
   * onClick only ever increments this. The first tap hides two guide images and moves it to 1, and
   * any later tap hides the whole layout.
   */
  private int meGuideStep;//我的引导层目前进度,0第一次，1第二次

  private View homeGuideView;//首页4个view的提示引导

  //第一次进主页弹出班级以及答题卡提示
  private View classTipView;//第一次进主页显示
  /**
   * Set by onHomeTabClassTipEvent when the event arrives while another tab is showing, so that
   * onTabSelected(1) can show the overlay later.
   */
  private boolean classTipPending;//是否有班级提示待展示
  private ImageView tipSecondImage;//第一次班级提示-第二张图片
  private View tipFirstTop;//第一次班级提示-第一张图片顶边
  private View tipFirstBottom;//第一次班级提示-第一张图片底边

  private View classTabTipLayout;//主页班级tab右上角提示
  private View meTabTipLayout;//主页我的tab右上角提示
  private TextView classTabTipText;//班级tab右上角提示文字
  private TextView meTabTipText;//我的tab右上角提示文字

  private ConstraintLayout classGuideLayout;//班级开课提醒弹窗
  private ImageView classGuideImage;//班级开课提醒弹窗-图片
  private LinearLayout classGuideImageLayout;//班级开课提醒弹窗-图片-整体高度有变化
  /**
   * Read when the shrink animation in playClassGuideAnimation ends; only 1 opens the scheme page
   * with index "class".
   */
  private int classGuideTarget = 0;//0表示单击任意界面去开课提醒，1表示单击开课提醒图片去开课提醒页面

  private LottieAnimationView teacherRingLottie;//老师头像动画
  private LottieAnimationView teacherRingWaLottie;//老师头像动画

  /**
   * True only while applyHomeTheme finds the stored theme inside its date window.
   * updateTabAppearance uses the themed files only when this is true and unselectedTabImages is
   * non-empty.
   */
  private boolean tabThemeActive;//主题是否有效
  /**
   * Label colors: they default to the two resource colors in initDataBeforeView and
   * resetTabStates, and applyHomeTheme can override them from the theme's color strings.
   */
  private int selectedTabColor;
  private int unselectedTabColor;
  private HomeThemeEntity themeEntity;
  /**
   * Five local file paths indexed by tab position (0 home through 4 me). applyHomeTheme sets these
   * lists and resetTabStates clears them, always as a pair.
   */
  private List<String> selectedTabImages;
  private List<String> unselectedTabImages;
  /**
   * Holds the delayed tasks from selectTab retries and the good-review reminder, so onDestroy can
   * cancel any still pending. The delays started in onResume pass an empty getDisposable and are
   * not added here.
   */
  private CompositeDisposable disposables;
  /**
   * Static, so each register call passes the same observer instance. Every network type change,
   * whatever the type, is forwarded to OfflineFrameHelper.downNetChange.
   */
  private static final NetworkWatcher.NetworkObserver NET_OBSERVER = new NetworkWatcher.NetworkObserver() {
    @Override
    public void change(NetworkWatcher.NetType type) {
      OfflineFrameHelper.downNetChange();
    }
  };
  FragmentFactory fragmentFactory;
  private List<Fragment> fragments;

  /**
   * onBackPressed exits only when two presses fall within 3000 ms. The value starts at 0, so the
   * first press always shows the toast.
   */
  private long lastBackPressTime;//上次按返回键的时间
  /**
   * Set true in initListener so that the first tab click runs a full switchToTab even if the pager
   * already sits on that page. Every switch clears it.
   */
  private boolean forceTabSwitch;//强制进行tab切换
  /**
   * Compared in onResume's 2-second delay against the latest SKU to detect a class change and hide
   * tiktokRedView.
   */
  private long lastSkuId;//最后一次班级切换的skuID首次进入，则为0
  /**
   * A single flag shared by every tab. It is false while a one-shot tab gif plays, and
   * updateTabGif only swaps a current tab back to its static icon when it is true.
   */
  private boolean gifFinished;

  /**
   * Set by the loadTeacherHead callbacks. updateTabImage uses it both as the key for
   * FileUtils3.getFilePath(url, true) and as the ImageView tag that records the last avatar
   * loaded.
   */
  String teacherImageUrl;

  /**
   * The last StateHolder value applied to page 3. It starts at 0, which matches the
   * QbankHomeFragment that initFragments puts there.
   */
  int lastTabIndex=0;
  boolean teacherHasVideo=false;//tab头像是否有视频
  private ObjectAnimator classTabShowAnimator;
  private ObjectAnimator classTabHideAnimator;
  /**
   * The show and hide listeners set this false when their animation starts and true when it ends.
   */
  private boolean classTabAnimating;//动画是否已结束
  /**
   * Gates updateClassTabTip: a new tip is shown only while this is false, and a hide starts only
   * while it is true. It turns true only when the show animation ends.
   */
  private boolean classTabVisible;//是否显示班级tab右上角提示
  private ObjectAnimator meTabShowAnimator;
  private ObjectAnimator meTabHideAnimator;
  private boolean meTabAnimating;//动画是否已结束
  private boolean meTabVisible;//是否显示我的tab右上角提示
  /**
   * The tip whose text is on screen. When the hide animation ends, its matching entry in
   * AppStartHelper's list is marked shown.
   */
  private ClassTabTipBean currentClassTip;//当前班级提示

  /**
   * targetIndex is styled as selected before setCurrentItem runs, so updateTabGif still sees
   * another page as current and plays the tab's gif. In home-top mode, firstTabVisibility drives
   * homeTopView and secondTabVisibility drives firstTabContainer, through a local name that hides
   * the field. Tab 0 passes VISIBLE, GONE, so the top bar replaces the first tab; the other tabs
   * pass GONE, VISIBLE to undo that.
   */
  private void switchToTab(int targetIndex, int firstTabVisibility, int secondTabVisibility) {
    updateTabAppearance(targetIndex, true);
    // Persisting the index lets onResume's selectTab(getHomeTab()) come back to this tab, and lets
    // the event handlers check which tab is showing.
    SkuHelper.getInstance().setHomeTab(targetIndex);
    // false jumps straight to the page without the smooth scroll.
    mainPager.setCurrentItem(targetIndex, false);

    if (AppStartHelper.getInstance().isHomeTop()) {
      if (firstTabVisibility == View.VISIBLE) {
        showViewWithAnimation(homeTopView, 0);
      } else {
        hideViewWithAnimation(homeTopView, 0);
      }

      View secondTabContainer = this.firstTabContainer;
      if (secondTabVisibility == View.VISIBLE) {
        showViewWithAnimation(secondTabContainer, 1);
      } else {
        hideViewWithAnimation(secondTabContainer, 1);
      }
    }

    onTabSelected(targetIndex);
    // On the class tab this hides a visible tip; on any other tab it may show the next tip that
    // has not been seen.
    updateClassTabTip();//切换tab后，更新班级提示
  }

  /**
   * Runs on a second back press within the window and on ExitAppEvent. It tears down the helpers
   * and finishes, then kills the process if the allocated heap is above 80% of the maximum.
   * Example: max 256 MB and total 210 MB gives 210 > 204.8, so the process is killed; total 150 MB
   * only reaches the else branch.
   */
  private void exitAppAndCleanup() {
    ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
    // 获取最大堆内存（返回是Byte，换算成M）
    float max = (float) (Runtime.getRuntime().maxMemory() * (1.0 / (1024 * 1024)));
    // The heap currently allocated by the runtime, in MB; multiplying by 1/(1024*1024) converts
    // from bytes.
    float total = (float) (Runtime.getRuntime().totalMemory() * (1.0 / (1024 * 1024)));
    // Lifts any PuwManager block left by an overlay that was still showing when the app exits.
    PuwManager.getInstance().allowShow();//允许弹框

    SkuHelper.destroy();

    //退出销毁相关数据
    TopActivityHolder.clearInstance();
    CommonUtils2.fixInputMethodManagerLeak(MainActivity.this);
    OfflineFrameHelper.getInstance().destroy();
    AppStartHelper.getInstance().destory();
    LoginUserInfoHelper.destory();
    finish();

    // The kill decision runs after finish() has been requested, so the activity's own cleanup
    // above has already run.
    if (total > max * 0.8f) {
      e("内存超过最大内存的百分之80，杀死进程！加上fresco做多使用82%的内存");
      android.os.Process.killProcess(android.os.Process.myPid());
    } else {
      e("gcMemory: " + (float) (Runtime.getRuntime().totalMemory() * (1.0 / (1024 * 1024))));
    }
  }

  /**
   * Restores the built-in look: theme off, image lists null, default label colors and a white bar.
   * It then re-renders all five tabs with the pager's current page marked as selected, so
   * mainPager must already exist.
   */
  private void resetTabStates() {
    tabThemeActive = false;
    selectedTabImages = null;
    unselectedTabImages = null;
    unselectedTabColor = ContextCompat.getColor(this,
            R.color.cl_909399);
    selectedTabColor = ContextCompat.getColor(this,
            R.color.cl_00C693);
    tabBarLayout.setBackgroundColor(ContextCompat.getColor(getApplicationContext(),
            R.color.cl_ffffff));
    for (int i = 0; i < 5; i++) {
      updateTabAppearance(i, i == mainPager.getCurrentItem());
    }
  }

  /**
   * When notifications are enabled on Android 8.0 or later, it opens the settings of the app's
   * fixed channel if the user set that channel to IMPORTANCE_NONE. When notifications are
   * disabled, it opens the app notification settings instead.
   */
  private void checkNotificationPermission(){
    boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
    if(isOpened){//开关是开的，检测渠道
      d("通知权限已经被打开"
              + "\n手机型号:"+Build.MODEL
              + "\nSDK版本:"+Build.VERSION.SDK
              + "\n系统版本:"+Build.VERSION.RELEASE
              + "\n软件包名:"+MainActivity.this.getPackageName());

      NotificationManager mNotificationManager=
              (NotificationManager) MainActivity.this.getSystemService(NOTIFICATION_SERVICE);

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
        //android 8.0需要检测通道
        NotificationChannel mChannel=null;
        mChannel=mNotificationManager.getNotificationChannel("duia_1");
        if(mChannel.getImportance() == NotificationManager.IMPORTANCE_NONE){
          Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
          intent.putExtra(Settings.EXTRA_APP_PACKAGE, MainActivity.this.getPackageName());
          intent.putExtra(Settings.EXTRA_CHANNEL_ID,mChannel.getId());
          startActivity(intent);
        }
      }
    }else {//开关没打开，跳转到通知设置界面
      try {
        // The extras cover both conventions: android.provider.extra.APP_PACKAGE is read by Android
        // 8.0 and later, and app_package and app_uid by older releases.
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
        intent.putExtra("duia_1", getApplicationInfo().uid);
        intent.putExtra("app_package", getPackageName());
        intent.putExtra("app_uid", getApplicationInfo().uid);
        startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
      }
    }
  }

  /**
   * Does nothing if the view is already visible. Otherwise it makes the view visible and slides it
   * up over 300 ms from 1.2 of its own height below its place into that place.
   */
  public static void showViewWithAnimation(View v, int from) {
    if (v.getVisibility() == View.VISIBLE) {
      return;
    }
    AnimationSet as = new AnimationSet(true);
    TranslateAnimation ta = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
            0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.2f,
            TranslateAnimation.RELATIVE_TO_SELF, -0.0f);
    ta.setRepeatMode(Animation.REVERSE);
    ta.setDuration(300);
    as.addAnimation(ta);
    v.setVisibility(View.VISIBLE);
    v.startAnimation(as);
  }

  /**
   * Does nothing unless the view is visible. where == 0 adds a fade-out, and every call slides the
   * view up by 30% of its height over 300 ms. A parent keeps drawing a child while it has a
   * running Animation, so the slide still plays after visibility turns INVISIBLE, and INVISIBLE
   * keeps the view's layout space.
   */
  public static void hideViewWithAnimation(View v, int where) {
    if (v.getVisibility() != View.VISIBLE) {
      return;
    }
    AnimationSet as = new AnimationSet(true);

    if (where == 0) {
      AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
      aa.setDuration(300);
      as.addAnimation(aa);
    }
    TranslateAnimation ta = new TranslateAnimation(
            TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
            0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
            TranslateAnimation.RELATIVE_TO_SELF, -0.3f);
    ta.setDuration(300);
    as.addAnimation(ta);
    v.startAnimation(as);
    v.setVisibility(View.INVISIBLE);
  }

  /**
   * Position 2 returns the same drawable whether selected or not. Positions outside 0 to 4 return
   * 0.
   */
  private int getTabIconRes(final int position, final boolean selected) {
    switch (position) {
      case 0:
        return selected ? R.drawable.v489_ic_tab_home_select : R.drawable.v489_ic_tab_home_unselect;
      case 1:
        return selected ? R.drawable.v489_ic_tab_class_select
                : R.drawable.v489_ic_tab_class_unselect;
      case 2:
        return R.drawable.v520_ic_tab_three_big;
      case 3:
        return selected ? R.drawable.v489_ic_tab_recruit_select
                : R.drawable.v489_ic_tab_recruit_unselect;
      case 4:
        return selected ? R.drawable.v489_ic_tab_me_select : R.drawable.v489_ic_tab_me_unselect;
      default:
        return 0;
    }
  }

  /**
   * Shrinks the guide image toward a point 78 dp left of center and half the real screen height
   * minus 200 dp down, to scale 0.05 and alpha 0.2 over 500 ms. Example: a 2000 px screen at 3 px
   * per dp gives 1000 - 600 = 400 px down and 234 px left. handleDelayShowClassGuide starts from
   * its own keyframes, so the transform left behind here does not affect the next showing.
   */
  private void playClassGuideAnimation() {
    int liner= CommonUtils2.getRealHeight()/2-CommonUtils2.dpToPx(200);//提醒图片中心，垂直移到的距离
    float dx = -CommonUtils2.dpToPx(78);//提醒图片中心，水平移到的距离
    ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(classGuideImageLayout,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, dx),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, liner),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.05f),
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0.05f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0.2f));
    AnimatorSet set=new AnimatorSet();
    set.play(oa);
    set.setDuration(500);
    set.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {

      }

      @Override
      public void onAnimationEnd(Animator animator) {
        // Cleanup happens when the animation ends, so the overlay stays on screen until the shrink
        // finishes.
        classGuideLayout.setVisibility(View.GONE);
        ImmersionBarHelper. showStatusBar(mImmersionBar);
        PuwManager.getInstance().allowShow();//允许弹框

        //刷新自己的持久化，以后就不弹了
        ServiceGenerator.getService(HomeApi.class).classGuideClick(
                (int)UserInfoHelper.getUserId2(), AppInfoHelper.getAppType2())
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>() {
          @Override
          protected void onSuccess(String jsonObject) {
            PreferenceUtils.saveBooleanSync(AppContext.getApplication(),
                    UserInfoHelper.getUserId2() + "showclassguide", true);
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          protected void onException(BaseModel baseModel) {

          }
        });

        if(classGuideTarget==1){
          Bundle bundle = new Bundle();
          bundle.putString("index", "class");
          SchemeHelper.startScheme(61593,bundle);
        }
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    set.start();
  }

  /**
   * 配置班级/我的 右上角提示的动画
   */
  private void setupTabTipAnimators(){
    classTabShowAnimator = ObjectAnimator.ofPropertyValuesHolder(classTabTipLayout,
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f));
    classTabShowAnimator.setDuration(300);
    classTabShowAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        classTabAnimating = false;
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        classTabAnimating = true;
        classTabVisible = true;
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    classTabHideAnimator = ObjectAnimator.ofPropertyValuesHolder(classTabTipLayout,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f),
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0f));
    classTabHideAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        classTabAnimating = false;
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        classTabAnimating = true;
        classTabVisible = false;
        // Only a tip that was actually shown is marked. After an empty-list hide, currentClassTip
        // is already null and this block is skipped.
        if (currentClassTip != null) {
          for (ClassTabTipBean classTab : AppStartHelper.getInstance().getClassTabTip()) {
            if (currentClassTip.equals(classTab)) {
              classTab.setShow(true);
              // Writes the whole list back to AppStartHelper so the changed show flag is stored,
              // then points the class list at the tip's tab.
              AppStartHelper.getInstance().setClassTabTip(AppStartHelper.getInstance().getClassTabTip());
              TormeVelFrameHelper.getInstance().setClassListTabIndex(currentClassTip.getTabIndex());
              TormeVelFrameHelper.getInstance().handleClassListReSetTabEvent();
              currentClassTip = null;
              updateClassTabTip();
              // The break stops the loop right after updateClassTabTip, which may set
              // currentClassTip again and start another animation.
              break;
            }
          }
        }
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    // Running the hide animator once with zero duration collapses the badge to alpha and scale 0
    // at setup and lets its end listener set classTabVisible false. currentClassTip is still null
    // here, so nothing is marked. The 300 ms duration is then restored for later hides.
    classTabHideAnimator.setDuration(0).start();
    classTabHideAnimator.setDuration(300);

    meTabShowAnimator = ObjectAnimator.ofPropertyValuesHolder(meTabTipLayout,
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f),
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f));
    meTabShowAnimator.setDuration(300);
    meTabShowAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        meTabAnimating = false;
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        meTabAnimating = true;
        meTabVisible = true;
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    meTabHideAnimator = ObjectAnimator.ofPropertyValuesHolder(meTabTipLayout,
            PropertyValuesHolder.ofFloat(View.ALPHA, 0f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f),
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0f));
    meTabHideAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animator) {
        meTabAnimating = false;
      }

      @Override
      public void onAnimationEnd(Animator animator) {
        meTabAnimating = true;
        meTabVisible = false;
      }

      @Override
      public void onAnimationCancel(Animator animator) {

      }

      @Override
      public void onAnimationRepeat(Animator animator) {

      }
    });
    // Collapses the me badge at setup in the same way, then restores the 300 ms duration.
    meTabHideAnimator.setDuration(0).start();
    meTabHideAnimator.setDuration(300);
  }

  /**
   * Page order must match the tab positions 0 to 4 that getTabView and getTabIconRes use.
   * Fragments are created by class name through the FragmentManager's FragmentFactory, so each
   * name must resolve through getClassLoader() to a Fragment with a public no-argument
   * constructor. Page 3 can later be swapped by onMainTabChangeEvent.
   */
  private void initFragments() {
    fragmentFactory = getSupportFragmentManager().getFragmentFactory();
    fragments = new ArrayList<>();
    fragments.add(0, fragmentFactory.instantiate(getClassLoader(), HomeNewFragment.class.getName()));//home
    fragments.add(1,
            fragmentFactory.instantiate(getClassLoader(), TormeVelFrameHelper.getClassListFragment()));//班级列表
    // 外部可以修改视频页，如果fragmentClassname没有设置的话，就使用默认的AiDefClassListFragment
    String fragmentClassname = JalbeRexExportHelper.getInstance().getFragmentClassName();
    // An empty or null class name from JalbeRexExportHelper falls back to the default class list
    // fragment for page 2.
    if (fragmentClassname == null || fragmentClassname.equals("")) {
      fragmentClassname = "com.evdanix.module_frame.cyleria.AiDefClassListFragment";
    }
    fragments.add(2, fragmentFactory.instantiate(getClassLoader(), fragmentClassname));//视频fragment
    fragments.add(3, fragmentFactory.instantiate(getClassLoader(), "com.evdanix.qbank.ui.home.QbankHomeFragment"));//题库fragment
    fragments.add(4, fragmentFactory.instantiate(getClassLoader(), MeNewFragment1.class.getName()));//我的fragment
  }

  @Override
  public int getCreateViewLayoutId() {
    // AppStartHelper.startApp runs as a side effect each time the base class asks for the layout
    // id.
    AppStartHelper.getInstance().startApp(MainActivity.this);
    return R.layout.activity_main_new;
  }

  @Override
  public void initDataBeforeView() {

    // Posted as sticky, so EventBus also delivers the MainStartEvent to subscribers that register
    // later.
    EventBusHelper.postSticky(new MainStartEvent());
    LoginInOutHelper.getAppInfo();
    unselectedTabColor = ContextCompat.getColor(this,
            R.color.cl_909399);
    selectedTabColor = ContextCompat.getColor(this,
            R.color.cl_00C693);
    // Must exist before checkGoodReview below, because a scheduled reminder adds its Disposable to
    // this set.
    disposables = new CompositeDisposable();

    //初始化离线数据
    OfflineFrameHelper.initDown();
    //延迟注册网络监听
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        NetworkWatcher.getInstance().register(NET_OBSERVER);
      }
    }, 1500);

    if (UserInfoHelper.isLogin2()) {
      MobclickAgent.onProfileSignIn(UserInfoHelper.getUserId2() + "");
    }
    //处理跳转参数
    handleIntentScheme();
    // SkuHelper reports whether the SKU update already ran, so updataSku is called only once.
    if (!SkuHelper.getInstance().isUpdataSku()) {
      SkuHelper.getInstance().updataSku();
    }
    List<HomeThemeEntity> homeThemeEntityList = DBHelper.getInstance().getDaoSession().getHomeThemeEntityDao().loadAll();
    // A theme is taken only when exactly one row is stored. Zero or several rows leave themeEntity
    // null, and applyHomeTheme then falls back to the default look.
    if (homeThemeEntityList != null && homeThemeEntityList.size() == 1) {
      themeEntity = homeThemeEntityList.get(0);
    }

    //检查好评状态
    checkGoodReview();
    //记录最后一次的sku
    SingleSkuEntity lastSku = SkuHelper.getInstance().getLastSku();
    if(lastSku!=null){
      lastSkuId = lastSku.getSkuId();
    }
  }


  @Override
  public void initView(View view, Bundle savedInstanceState) {

    // Both tip labels get the same solid background built by CommonUtils2.
    classTabTipText.setBackground(
        CommonUtils2.createSolidDrawableWithHex(5, "99", R.color.cl_000000));
    meTabTipText.setBackground(
        CommonUtils2.createSolidDrawableWithHex(5, "99", R.color.cl_000000));
    // When the activity is recreated from saved state, every back-stack entry is popped so
    // restored fragment transactions do not pile up on the pager.
    if (savedInstanceState != null) {
      getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
    setupTabTipAnimators();
  }

  @Override
  public void initListener() {
    // Every listed view sends its clicks to onClick, which tells them apart by view id.
    BindingClickHelper.bindClicks(homeTopView, this);
    BindingClickHelper.bindClicks(firstTabContainer, this);
    BindingClickHelper.bindClicks(secondTabContainer, this);
    BindingClickHelper.bindClicks(threeTabContainer, this);
    BindingClickHelper.bindClicks(sdvTabThreeBig, this);
    BindingClickHelper.bindClicks(fourTabContainer, this);
    BindingClickHelper.bindClicks(fiveTabContainer, this);
    BindingClickHelper.bindClicks(classTipView, this);
    BindingClickHelper.bindClicks(meGuideLayout, this);
    BindingClickHelper.bindClicks(homeGuideView, this);
    BindingClickHelper.bindClicks(classGuideLayout, this);
    BindingClickHelper.bindClicks(classGuideImage, this);
    // Applies a scheme index from the launch intent to SkuHelper's home tab; the pager moves only
    // when selectTab later reads it.
    handleSchemeIndex(getIntent());
    forceTabSwitch = true;//首次点击tab时强制切换
    // Lets the first updateTabGif call show the static icon without waiting for a gif.
    gifFinished=true;//第一次加载不必等待gif结束
  }

  @Override
  public void findView(View view, Bundle savedInstanceState) {

    // The full-screen video layer from JalbeRexExportHelper is placed on top of home_parent at
    // match_parent size. It is first removed from any earlier parent.
    ViewGroup frameLayout = (ConstraintLayout) FBIA(R.id.home_parent);
    fullScreenVideoView = JalbeRexExportHelper.getInstance().getFullScreenVideoView(this);
    if (fullScreenVideoView != null) {//再加个视频播放层
      if ((ViewGroup) fullScreenVideoView.getParent() != null) {
        ((ViewGroup) fullScreenVideoView.getParent()).removeView(fullScreenVideoView);
      }
      fullScreenVideoView.setLayoutParams(new ConstraintLayout.LayoutParams(
          ConstraintLayout.LayoutParams.MATCH_PARENT,
          ConstraintLayout.LayoutParams.MATCH_PARENT));
      // addView throws IllegalStateException when the child still has a parent; that case is
      // caught so setup goes on.
      try {
        frameLayout.addView(fullScreenVideoView);
      } catch (IllegalStateException e) {
        e("已将添加过师说的view了");
      }
    }

    mainPager = (ViewPager) FBIA(R.id.vp_main);
    tabBarLayout = FBIA(R.id.ll_main_tab);
    homeTopView = FBIA(R.id.v_home_top);
    tiktokRedText = (TextView) FBIA(R.id.tv_tiktok_red);
    meRedTip = FBIA(R.id.iv_me_red_tip);
    tiktokRedView = FBIA(R.id.v_home_tiktok_red);
    classTipView = FBIA(R.id.cl_cyleria_list_tip);
    tipSecondImage = (ImageView) FBIA(R.id.iv_tip_second);
    tipFirstTop = FBIA(R.id.iv_tip_first_top);
    tipFirstBottom = FBIA(R.id.iv_tip_first_bottom);
    classTabTipLayout = FBIA(R.id.cl_cyleria_tab_tip);
    meTabTipLayout = FBIA(R.id.cl_me_tab_tip);
    classTabTipText = (TextView) FBIA(R.id.tv_class_tab_tip_content);
    meTabTipText = (TextView) FBIA(R.id.tv_me_tip_content);
    sdvMainHome = (SimpleDraweeView) FBIA(R.id.sdv_main_home);
    sdvMainClass = (SimpleDraweeView) FBIA(R.id.sdv_main_class);
    sdvMainRecruit = (SimpleDraweeView) FBIA(R.id.sdv_main_recruit);
    sdvTabThreeBig = (SimpleDraweeView) FBIA(R.id.sdv_tab_three_big);
    sdvMainMe = (SimpleDraweeView) FBIA(R.id.sdv_main_me);
    ivMainHome = (ImageView) FBIA(R.id.iv_main_home);
    ivMainClass = (ImageView) FBIA(R.id.iv_main_class);
    ivMainRecruit = (ImageView) FBIA(R.id.iv_main_recruit);
    ivTabThreeBig = (ImageView) FBIA(R.id.iv_tab_three_big);
    ivMainMe = (ImageView) FBIA(R.id.iv_main_me);
    tvMainHome = (TextView) FBIA(R.id.tv_main_home);
    tvMainClass = (TextView) FBIA(R.id.tv_main_class);
    tvMainRecruit = (TextView) FBIA(R.id.tv_main_recruit);
    tvMainTiktok = (TextView) FBIA(R.id.tv_main_tiktok);
    tvMainMe = (TextView) FBIA(R.id.tv_main_me);
    firstTabContainer = FBIA(R.id.cl_tab_main_first);
    secondTabContainer = FBIA(R.id.cl_tab_main_second);
    threeTabContainer = FBIA(R.id.cl_tab_main_three);
    fourTabContainer = FBIA(R.id.cl_tab_main_four);
    fiveTabContainer = FBIA(R.id.cl_tab_main_five);
    meGuideLayout = FBIA(R.id.cl_me_guide);
    homeGuideView = FBIA(R.id.v_home_guide);
    meGuideDakaImage = (ImageView) FBIA(R.id.iv_me_gui_daka);
    meGuideVipImage = (ImageView) FBIA(R.id.iv_me_gui_vip);
    meGuidePropertyImage = (ImageView) FBIA(R.id.iv_me_gui_property);
    classGuideLayout = (ConstraintLayout) FBIA(R.id.cl_classgui);
    classGuideImage = (ImageView) FBIA(R.id.iv_classguiimg);
    classGuideImageLayout = (LinearLayout) FBIA(R.id.ll_classguiimg);

    //tab第三大module对应头像
    teacherRingLottie = (LottieAnimationView) FBIA(R.id.iv_tab_three_ring_bg);
    // Both avatar rings loop forever, restarting from the first frame. updateTabImage decides
    // which ring is visible and whether it plays.
    teacherRingLottie.setRenderMode(RenderMode.HARDWARE);
    teacherRingLottie.setRepeatCount(ValueAnimator.INFINITE);//循环动画
    teacherRingLottie.setRepeatMode(ValueAnimator.RESTART);
    teacherRingWaLottie = (LottieAnimationView) FBIA(R.id.iv_tab_three_ringwa_bg);
    teacherRingWaLottie.setRenderMode(RenderMode.HARDWARE);
    teacherRingWaLottie.setRepeatCount(ValueAnimator.INFINITE);//循环动画
    teacherRingWaLottie.setRepeatMode(ValueAnimator.RESTART);
  }

  /**
   * Dispatches by view id. The class-list tip takes two taps: the first swaps in the second image,
   * and the second hides the overlay, resets the status bar and lifts the PuwManager block. A tab
   * click runs switchToTab when the pager shows another page or forceTabSwitch is set; otherwise
   * it only restyles the current tab. Tab 2 tests the same case in the inverted form.
   */
  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.cl_cyleria_list_tip) {
      if (!SkuHelper.getInstance().isTormeVelListTipShow()) {
        SkuHelper.getInstance().setTormeVelListTipShow(true);
        tipFirstTop.setVisibility(View.GONE);
        tipFirstBottom.setVisibility(View.GONE);
        tipSecondImage.setVisibility(View.VISIBLE);
      } else if (!SkuHelper.getInstance().isTormeVelListSecondTipShow()) {
        classTipView.setVisibility(View.GONE);
        SkuHelper.getInstance().setTormeVelListSecondTipShow(true);
        ImmersionBarHelper.setTabFragmentStatusBar(mImmersionBar);
        PuwManager.getInstance().allowShow();
      }
    } else if (v.getId() == R.id.v_home_guide) {//首页4个view的引导图片，直接隐藏
      homeGuideView.setVisibility(View.GONE);
      ImmersionBarHelper.showStatusBar(mImmersionBar);//恢复主页状态栏
      PuwManager.getInstance().allowShow();//允许弹框
    } else if (v.getId() == R.id.cl_me_guide) {//我的主页4个view的引导图片
      if (meGuideStep >= 1) {//最后一次整体隐藏
        meGuideLayout.setVisibility(View.GONE);//整体隐藏
        meGuidePropertyImage.setVisibility(View.GONE);
        meGuideDakaImage.setVisibility(View.GONE);
        meGuideVipImage.setVisibility(View.GONE);
        PuwManager.getInstance().allowShow();//允许弹框
        // The argument is not read by onMeTabRedEvent; the call recomputes the me red dot once the
        // guide closes.
        onMeTabRedEvent(new MeTabRedEvent());//通知我的底部统计
      } else {//隐藏钱包图片
        meGuidePropertyImage.setVisibility(View.GONE);
        meGuideDakaImage.setVisibility(View.GONE);
        meGuideStep++;
      }
    } else if (v.getId() == R.id.cl_classgui) {//隐藏开课弹窗
      classGuideTarget = 0;
      playClassGuideAnimation();
    } else if (v.getId() == R.id.iv_classguiimg) {//点击开课弹窗图片
      classGuideTarget = 1;
      playClassGuideAnimation();
    } else if (v.getId() == R.id.cl_tab_main_three
            ||v.getId() == R.id.sdv_tab_three_big
            ) {
      //关闭直播浮层
      APPReflect.shutLivingActivity();
      //隐藏右上角红点
      tiktokRedView.setVisibility(View.GONE);
      // If the pager is null or already on page 2 and no switch is forced, the tab is only
      // restyled.
      if((mainPager==null || mainPager.getCurrentItem() == 2) && !forceTabSwitch){
        updateTabAppearance(2, true);
      }else {
        // Unselects the old tab's icon before the new tab is styled as selected.
        resetTabImages();
        switchToTab(2, View.GONE, View.VISIBLE);
        forceTabSwitch = false;
      }
    } else if (v.getId() == R.id.v_home_top) {
      // Tapping the top bar leaves home-top mode: firstTabContainer returns, homeTopView hides,
      // and a sticky HomeTopClickEvent is posted.
      switchToTab(0, View.GONE, View.VISIBLE);
      AppStartHelper.getInstance().setHomeTop(false);
      EventBusHelper.postSticky(new HomeTopClickEvent());
    } else if (v.getId() == R.id.cl_tab_main_first) {
      if ((mainPager != null && mainPager.getCurrentItem() != 0) || forceTabSwitch) {
        resetTabImages();
        switchToTab(0, View.VISIBLE, View.GONE);
        forceTabSwitch = false;
      } else {
        updateTabAppearance(0, true);
      }
    } else if (v.getId() == R.id.cl_tab_main_five) {
      if ((mainPager != null && mainPager.getCurrentItem() != 4) || forceTabSwitch) {
        resetTabImages();
        switchToTab(4, View.GONE, View.VISIBLE);
        forceTabSwitch = false;
      } else {
        updateTabAppearance(4, true);
      }
    } else if (v.getId() == R.id.cl_tab_main_four) {
      if ((mainPager != null && mainPager.getCurrentItem() != 3) || forceTabSwitch) {
        resetTabImages();
        switchToTab(3, View.GONE, View.VISIBLE);
        forceTabSwitch = false;
      } else {
        updateTabAppearance(3, true);
      }
    } else if (v.getId() == R.id.cl_tab_main_second
            ) {//班级
      if ((mainPager != null && mainPager.getCurrentItem() != 1) || forceTabSwitch) {
        resetTabImages();
        switchToTab(1, View.GONE, View.VISIBLE);
        forceTabSwitch = false;
      } else {
        updateTabAppearance(1, true);
      }
    }
  }

  /**
   * 选中某个tab
   *
   * @param index tab位置
   */
  public void selectTab(final int index) {
    if(mainPager==null||mainPager.getAdapter()==null){
      BindingClickHelper.subscribeDelay(TimeUnit.MILLISECONDS
              , 100, new BindingClickHelper.DisposableCallback() {
        @Override
        public void getDisposable(Disposable d) {
          disposables.add(d);
        }
      }, new Callbacks.DelayListener() {
        @Override
        public void onDelay(Long time) {
          selectTab(index);
        }
      });
    }else{
      onClick(getTabView(index, 0));
    }
  }

  /**
   * Runs after every tab switch. It tells PuwManager whether home is showing, and turns the
   * small-video flag off and then back on only for tab 2. It picks a status bar style per tab,
   * clears the me red-dot flags on tab 4, and shows the first-time class overlay on tab 1.
   */
  public void onTabSelected(int index) {
    PuwManager puwManager = PuwManager.getInstance();
    if (index == 0) {
      puwManager.onHomeFragmentResume();
    } else {
      puwManager.onHomeFragmentPause();
    }

    JalbeRexExportHelper.getInstance().isSmallVideoShow(false);
    if (index == 2) {
      JalbeRexExportHelper.getInstance().isSmallVideoShow(true);
      ImmersionBarHelper.showStatusBar(mImmersionBar);
    } else if(index==4){
      ImmersionBarHelper.setMeTabFragmentStatusBar(mImmersionBar);
    }else if(index==0){
      ImmersionBarHelper.showStatusBar(mImmersionBar);
    }else {
      ImmersionBarHelper.setTabFragmentStatusBar(mImmersionBar);
    }

    //我的按钮，检测状态取消小红点
    if(index==4){
      if(SharedPrefsHelper.isMeHhrRedShow(MainActivity.this)){
        meRedTip.setVisibility(View.GONE);
        SharedPrefsHelper.setMeHhrRedShow(MainActivity.this, false);
      }
      if(SharedPrefsHelper.isMeOrderRedShow(MainActivity.this)){
        meRedTip.setVisibility(View.GONE);
        SharedPrefsHelper.setMeOrderRedShow(MainActivity.this, false);
      }
    }

    //班级tabtip
    if (index == 1) {
      // The overlay needs three conditions together: the first tip not yet marked as shown, a
      // pending tip event, and a logged-in user.
      if (!SkuHelper.getInstance().isTormeVelListTipShow()//第一次进班级tab
              && classTipPending
              && UserInfoHelper.isLogin2()) {//第一次进班级tab，且已登录，显示提示图片
        classTipView.setVisibility(View.VISIBLE);
        ImmersionBarHelper.setClassTabTipStatusBar(mImmersionBar, R.color.cl_b2000000);
        PuwManager.getInstance().forbidShow();//班级图片提示不允许弹窗
      }
    }
  }

  @Override
  public void showStatusBar() {
    ImmersionBarHelper.showStatusBar(mImmersionBar);
  }

  @Override
  public void hidenStatusBar() {
    ImmersionBarHelper.hidenStatusBar(mImmersionBar);
  }

  private ListFragmentPagerAdapter pagerAdapter;

  @Override
  public void initDataAfterView() {
    initFragments();
    // The adapter is created only once; later calls just notify it of changes.
    if (pagerAdapter == null) {
      pagerAdapter = new ListFragmentPagerAdapter(getSupportFragmentManager(), fragments);
      mainPager.setAdapter(pagerAdapter);
    } else {
      pagerAdapter.notifyDataSetChanged();
    }
    // A limit of 5 with five pages keeps every fragment alive while the user moves between tabs.
    mainPager.setOffscreenPageLimit(5);
    com.blankj.utilcode.util.SPUtils.getInstance().put("audiotimetag", "不开启");
    //设置消息提醒
    NotifyUtils.setNotify();
  }

  /**
   * The class-list overlay and the home guide swallow back. A visible full-screen video leaves
   * through its exit animation. Otherwise exit needs two presses within 3000 ms. Example: a press
   * at t = 10000 shows the toast; a press at 12500 (2500 ms later) exits, while one at 14000 (4000
   * ms later) shows the toast again.
   */
  @Override
  public void onBackPressed() {

    if (classTipView.isShown()) {
      return;
    }
    if (homeGuideView.isShown()) {
      return;
    }

    if (fullScreenVideoView != null && fullScreenVideoView.getVisibility() == View.VISIBLE) {
      JalbeRexExportHelper.getInstance().exitAnimate(fullScreenVideoView);
    } else {
      if (System.currentTimeMillis() - lastBackPressTime > 3000) {
        ToastUtils2.showMessage(getString(R.string.main_exit));
        lastBackPressTime = System.currentTimeMillis();
      } else {
        exitAppAndCleanup();
      }
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    // Only SkuHelper's home tab is updated here; onResume follows onNewIntent and applies it with
    // selectTab. setIntent is not called, so getIntent() still returns the launch intent.
    handleSchemeIndex(intent);
    super.onNewIntent(intent);
  }

  @Override public void onPause() {
    super.onPause();
    PuwManager.getInstance().onHomePagePause();
  }

  @Override
  public void onResume() {
    super.onResume();
    //延迟保存导航栏高度
    BindingClickHelper.subscribeDelay(TimeUnit.SECONDS
            , 1, new BindingClickHelper.DisposableCallback() {
      @Override
      public void getDisposable(Disposable d) {

      }
    }, new Callbacks.DelayListener() {
      @Override
      public void onDelay(Long time) {
        // The height stays 0 when CommonUtils2 finds no navigation bar child; it is read one
        // second after resume.
        int navigationBarHeight = 0;
        if (CommonUtils2.hasNavigationBarChild(MainActivity.this)) {
          navigationBarHeight = CommonUtils2.getNavigationBarHeight(
                  MainActivity.this);
        }
        APPReflect.initNvigationBarHeight(navigationBarHeight);
      }
    });

    // Captured by the 2-second task below and compared there against lastSkuId.
    SingleSkuEntity lastSku = SkuHelper.getInstance().getLastSku();
    if(lastSku!=null){
      SkuHelper.frameData(lastSku);
    }

    // Re-applies the stored tab on every resume, which is how scheme indexes and onNewIntent take
    // effect.
    selectTab(SkuHelper.getInstance().getHomeTab());

    PuwManager.getInstance().onHomePageResume();
    LoginUserInfoHelper.getInstance().setUserType(0);
    BindingClickHelper.subscribeDelay(TimeUnit.SECONDS
            , 2, new BindingClickHelper.DisposableCallback() {
      @Override
      public void getDisposable(Disposable d) {

      }
    }, new Callbacks.DelayListener() {
      @Override
      public void onDelay(Long time) {
        //处理登陆回调
        LoginUserInfoHelper.getInstance().handleLoginToken(null);
        //当前班级发生变化
        if(lastSku!=null
                &&lastSkuId!=lastSku.getSkuId()){
          //隐藏红点
          if(tiktokRedView.isShown()){
            tiktokRedView.setVisibility(View.GONE);
          }
          lastSkuId = lastSku.getSkuId();
        }
        //班级模块初始化,请求班级数据

        if (UserInfoHelper.isLogin2()) {
          TormeVelFrameHelper.getClassListByNet(new ResultCallback() {
            @Override public void noDataCallBack(int code, boolean enforceSuccess) {
              TormeVelFrameHelper.handleClassListFinishEvent();
            }

            @Override public void noNetCallBack(int code, boolean enforceSuccess) {
            }

            @Override
            public void successCallBack(Object o, int code, boolean enforceSuccess) {
              TormeVelFrameHelper.handleClassListFinishEvent();
            }
          });
          //获取会员信息，如果在我的页面则不请求
          if(SkuHelper.getInstance().getHomeTab()!=4){
            HomeParamsUtils.getMemberInfo(null);
          }
        }else {
          // A logged-out user still gets the me red dot recomputed from the stored flags.
          onMeTabRedEvent(null);
        }
      }
    });

    // The teacher avatar is loaded unless a theme is active and at least one of the two themed
    // tab-2 icon files exists on disk.
    if ((!tabThemeActive)
        || (!FileUtils3.pathExists(FileUtils3.getFilePath("tiktok_tab", false))
        && !FileUtils3.pathExists(FileUtils3.getFilePath("tiktok_tab_un", false)))){
      loadTeacherHead();
    }

  }

  /**
   * 展示或者隐藏tab的红点
   */
  private void refreshTiktokRedDot() {
    // For the current or default SKU, it asks JalbeRexExportHelper for a count since the last
    // request time. Off tab 2, a non-zero count shows the badge, capped at "3" (7 shows "3", 2
    // shows "2") and 0 hides it. On tab 2 the server time is saved as the new last request time.
    // Errors hide the badge.
    SingleSkuEntity sku = SkuHelper.getInstance().getCurrentOrDefSku();
    if (sku != null) {
      JalbeRexExportHelper.getInstance().refreshRedRot(sku.getSkuId().intValue(),
          JalbeRexExportHelper.getInstance().getLastRequestTime(sku.getSkuId().intValue()),
          new MVPModelCallbacks<NumResultEntity>() {
            @Override
            public void onSuccess(NumResultEntity entity) {
              if (SkuHelper.getInstance().getHomeTab() != 2) {
                if (entity.getNum() != 0) {
                  tiktokRedView.setVisibility(View.VISIBLE);
                  String text=entity.getNum() > 3 ? "3" : String.valueOf(entity.getNum());
                  tiktokRedText.setText(text);
                }else{
                  tiktokRedView.setVisibility(View.GONE);
                }
              } else {//当前在三大模块，记录请求时间
                JalbeRexExportHelper.getInstance()
                    .saveLastRequestTime(sku.getSkuId().intValue(),
                        ServerTimeHelper.getServerTime());
              }
            }

            @Override public void onError(Throwable e) {
              tiktokRedView.setVisibility(View.GONE);
            }

            @Override public void onException(BaseModel baseModel) {
              tiktokRedView.setVisibility(View.GONE);
            }
          });
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (disposables != null) {
      disposables.dispose();
    }
    // After super.onDestroy, the content is replaced with an empty layout.
    setContentView(R.layout.activity_empty);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onHomeTabClassTipEvent(HomeTabClassTipEvent event) {
    // Only acts while the first class tip has not been marked as shown. On the class tab it shows
    // the overlay at once for a logged-in user; elsewhere it only records that a tip is pending.
    if(!SkuHelper.getInstance().isTormeVelListTipShow()) {
      if(SkuHelper.getInstance().getHomeTab()==1){
        if (UserInfoHelper.isLogin2()) {//第一次进班级tab，且已登录，显示提示图片
          classTipView.setVisibility(View.VISIBLE);
          ImmersionBarHelper.setClassTabTipStatusBar(mImmersionBar, R.color.cl_b2000000);
          PuwManager.getInstance().forbidShow();//班级图片提示不允许弹窗
        }
      }else {
        classTipPending = true;
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMeTabRedEvent(MeTabRedEvent meTabRedEvent) {
    // Visible when either the partner flag or the order flag is set. The argument is never read,
    // so callers pass null or a new event.
    int status=View.GONE;
    //我的合伙人需要小红点提示
    if(SharedPrefsHelper.isMeHhrRedShow(MainActivity.this)){
      status=View.VISIBLE;
    }
    //订单管理需要小红点提示
    if(SharedPrefsHelper.isMeOrderRedShow(MainActivity.this)){
      status=View.VISIBLE;
    }
    meRedTip.setVisibility(status);
  }

  /**
   * 抖音老师头像
   */
  private void loadTeacherHead() {
    // Asks for the avatar of the current or default SKU. The two update callbacks record the URL
    // and whether the teacher has video, then re-render on the main thread through applyHomeTheme,
    // whose branches all restyle every tab. Clearing the ImageView tag forces updateTabImage to
    // reload the picture even when the URL is the same.
    SingleSkuEntity currentOrDefSku = SkuHelper.getInstance().getCurrentOrDefSku();
    if (currentOrDefSku != null) {
      JalbeRexExportHelper.getInstance().getTiktokTeacherHead(
              currentOrDefSku.getSkuId().intValue(), new TSVideoUpadateCallBacks() {
                @Override
                public void newVideoDefImageUpdate(String s) {
                  teacherHasVideo=false;
                  teacherImageUrl = s;
                  BindingClickHelper.runInMainThread(0, new BindingClickHelper.MainThreadCallback() {
                    @Override
                    public void mianThreadCallBack(int what) {
                      ivTabThreeBig.setTag(null);
                      applyHomeTheme();
                    }
                  });
                }

                @Override
                public void newVideowithImageUpdate(String s) {
                  teacherImageUrl = s;
                  teacherHasVideo=true;
                  BindingClickHelper.runInMainThread(0, new BindingClickHelper.MainThreadCallback() {
                    @Override
                    public void mianThreadCallBack(int what) {
                      ivTabThreeBig.setTag(null);
                      applyHomeTheme();
                    }
                  });
                }

                // Clears the URL and video flag so later renders of tab 2 fall back to the default
                // icon and ring.
                @Override public void onException() {
                  teacherImageUrl = null;
                  teacherHasVideo=false;
                  ivTabThreeBig.setTag(null);
                }
              });
    }
  }

  /**
   * 根据position返回对应的控件
   *
   * @param position tab位置
   * @param typeTabIV 1 gif控件，2 文字，3 图片，其他为tab根布局
   * @return 对应的控件
   */
  private View getTabView(int position, int typeTabIV) {
    View rootView;
    SimpleDraweeView iconSimpleDraweeView;
    ImageView iconImageView;//gif完成后的图片
    TextView textView;
    switch (position) {
      case 0:
        rootView = firstTabContainer;
        iconSimpleDraweeView = sdvMainHome;
        iconImageView = ivMainHome;
        textView = tvMainHome;
        break;
      case 1:
        rootView = secondTabContainer;
        iconSimpleDraweeView = sdvMainClass;
        iconImageView = ivMainClass;
        textView = tvMainClass;
        break;
      case 2:
        rootView = threeTabContainer;
        iconSimpleDraweeView = sdvTabThreeBig;
        iconImageView = ivTabThreeBig;
        textView = tvMainTiktok;
        break;
      case 3:
        rootView = fourTabContainer;
        iconSimpleDraweeView = sdvMainRecruit;
        iconImageView = ivMainRecruit;
        textView = tvMainRecruit;
        break;
      case 4:
        rootView = fiveTabContainer;
        iconSimpleDraweeView = sdvMainMe;
        iconImageView = ivMainMe;
        textView = tvMainMe;
        break;
      default:
        rootView = firstTabContainer;
        iconSimpleDraweeView = sdvMainHome;
        iconImageView = ivMainHome;
        textView = tvMainHome;
        break;
    }
    // Example: getTabView(2, 3) returns ivTabThreeBig, and getTabView(2, 0) returns
    // threeTabContainer.
    if (typeTabIV == 1) {
      return iconSimpleDraweeView;
    } else if (typeTabIV == 2) {
      return textView;
    } else if (typeTabIV == 3) {
      return iconImageView;
    } else {
      return rootView;
    }
  }

  /**
   * 利用fresco加载gif图,gif播放完成用icon替换
   *
   * @param position 位置
   * @param icon 选中后的静态图标
   * @param simpleDraweeView gif
   * @param imageView icon
   */
  private void updateTabGif(int position, int icon, SimpleDraweeView simpleDraweeView,
      ImageView imageView) {
    // If the position is already the current page, the static icon replaces the gif only when
    // gifFinished is true, so a gif still playing runs to its end. Otherwise the tab's gif is
    // shown; this branch is the one switchToTab reaches, because it styles the target before
    // moving the pager.
    if (mainPager == null || position == mainPager.getCurrentItem()) {
      if(gifFinished){//gif完成,固定图片
        simpleDraweeView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(icon);
      }
    } else {//加载gif
      imageView.setVisibility(View.GONE);
      simpleDraweeView.setVisibility(View.VISIBLE);
      int resource;
      switch (position) {
        case 0:
          resource = R.drawable.v489_gif_tab_home;
          break;
        case 1:
          resource = R.drawable.v489_gif_tab_class;
          break;
        case 2:
          resource = R.drawable.v520_ic_tab_three_big;
          break;
        case 3:
          resource = R.drawable.v489_gif_tab_recruit;
          break;
        case 4:
          resource = R.drawable.v489_gif_tab_me;
          break;
        default:
          resource = 0;
          break;
      }
      //加载本地GIF
      Uri uri = Uri.parse("res:///" + resource);

      PipelineDraweeControllerBuilder draweeController = Fresco.newDraweeControllerBuilder();
      draweeController.setUri(uri).setAutoPlayAnimations(true).setControllerListener(
          new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                @Nullable Animatable anim) {
              if (anim != null && anim instanceof AnimatedDrawable2) {
                AnimatedDrawable2 animatable = (AnimatedDrawable2) anim;
                AnimationBackend backend = animatable.getAnimationBackend();
                // Wrapping the backend with a loop count of 1 makes the gif play once, and the
                // listener flips gifFinished false at start and true at stop.
                animatable.setAnimationBackend(new AnimationBackendDelegate<AnimationBackend>(backend) {
                  @Override
                  public int getLoopCount() {
                    return 1;
                  }
                });
                animatable.setAnimationListener(new BaseAnimationListener() {
                  @Override
                  public void onAnimationStart(AnimatedDrawable2 drawable) {
                    MainActivity.this.e("gif动画开始");
                    gifFinished=false;
                  }

                  @Override
                  public void onAnimationStop(AnimatedDrawable2 drawable) {
                    MainActivity.this.e("gif动画结束");
                    gifFinished=true;
                  }
                });
              }
            }
          });
      simpleDraweeView.setController(draweeController.build());
    }
  }

  /**
   * 保存当前版本剩余的好评提醒次数
   *
   * @param remainCount 剩余提醒次数
   */
  private void saveGoodReviewState(int remainCount) {
    // Stored as the version name, the separator and the count. Example: version V with 2 reminders
    // left is saved as "V#@LG@#2".
    PreferenceUtils.saveStringSync(getApplicationContext(), "lorlevia_good_dialog",
            CommonUtils2.getAppVersionName(getApplicationContext()) + "#@LG@#" + remainCount);
  }

  /**
   * 判断是否是首次提醒，或者是否是一个新版本，是的话重置提醒次数为3并延迟提醒，否则按本地计数继续。
   */
  private void checkGoodReview() {
    // A missing record, a record with an empty version part, or a record from another version
    // resets the count to 3 and schedules a reminder. A record for the current version schedules a
    // reminder only while its count is not "0". An empty version name skips the feature.
    String goodDialogInfo =
            PreferenceUtils.getString2(getApplicationContext(), "lorlevia_good_dialog",
                    null);
    String appVersionName = CommonUtils2.getAppVersionName(getApplicationContext());
    if (!TextUtils.isEmpty(appVersionName)) {//版本号不为空，执行好评弹窗
      if (TextUtils.isEmpty(goodDialogInfo)) {//判断有没有存过 没有就开始
        saveGoodReviewState(3);
        scheduleGoodReviewReminder(3);
      } else {
        String[] split = goodDialogInfo.split("#@LG@#");
        if (!TextUtils.isEmpty(split[0])) {//versionName不为空
          if (split[0].equals(appVersionName)) {//当前版本已经存过，为0时不再提醒
            if (!split[1].equals("0")) {
              // The count part is parsed with Integer.valueOf, so the stored text must be a whole
              // number.
              scheduleGoodReviewReminder(Integer.valueOf(split[1]));
            }
          } else {//版本不同,初始化为提醒3
            saveGoodReviewState(3);
            scheduleGoodReviewReminder(3);
          }
        } else {
          saveGoodReviewState(3);
          scheduleGoodReviewReminder(3);
        }
      }
    } else {
      Log.d("LG", "app的版本号为空，好评走不了！");
    }
  }

  /**
   * 延迟30分钟后提醒好评
   *
   * @param reviewState 剩余提醒次数
   */
  private void scheduleGoodReviewReminder(final int reviewState) {
    // The 30-minute delay is added to disposables, so destroying the activity cancels a reminder
    // that has not fired.
    BindingClickHelper.subscribeDelay(TimeUnit.MINUTES, 30, new BindingClickHelper.DisposableCallback() {
      @Override
      public void getDisposable(Disposable d) {
        disposables.add(d);
      }
    }, new Callbacks.DelayListener() {
      @Override
      public void onDelay(Long time) {
        showGoodReviewDialog(reviewState);
      }
    });
  }

  /**
   * 显示好评弹框
   *
   * @param reviewState 剩余提醒次数
   */
  private void showGoodReviewDialog(final int reviewState) {
    // "Good" and "never" both store 0, which stops reminders for this version; "good" also opens
    // the app market. "Next" stores one less. Example: starting at 3, three "next" taps over three
    // launches go 2, 1, 0. The dialog goes into PuwManager's queue at its own priority.
    ThreeBtContentDialog dialog = ThreeBtContentDialog.createDialog(false, false, Gravity.CENTER);
    dialog.setGoodListener(new Callbacks.ClickListener() {
      @Override
      public void onClick(View v) {
        saveGoodReviewState(0);//好评后不再提醒防止多次提示
        CommonUtils2.openAppMarket(getApplicationContext(), getPackageName());
      }
    }).setNeverListener(new Callbacks.ClickListener() {
      @Override
      public void onClick(View v) {
        saveGoodReviewState(0);//不再提醒
      }
    }).setNextListener(new Callbacks.ClickListener() {
      @Override
      public void onClick(View v) {
        saveGoodReviewState(reviewState - 1);
      }
    });
    PuwManager.getInstance()
            .addDialogFragment(getSupportFragmentManager(), dialog, "",
                    PopupPriority.GOOD_REPUUTATION_APP_MARKET.getmPriority());
  }

  /**
   * 显示新用户福利弹框
   */
  private void showNewUserWelfareDialog(String url, String url_date) {
    // Queued through PuwManager at the new-user priority rather than shown directly.
    NewUserWelfareDialogFragmennt instance = NewUserWelfareDialogFragmennt.newInstance(url, url_date);
    PuwManager.getInstance()
            .addDialogFragment(getSupportFragmentManager(), instance, "",
                    PopupPriority.NEW_USER_FULI.getmPriority());
  }

  /**
   * @param selectedTab 选中的tab
   */
  private void updateTabImage(boolean selectedTab, int currentPosition,
      ImageView imageView, SimpleDraweeView simpleDraweeView) {
    // Tab 2 with a teacher URL is special: the avatar file is drawn circle-cropped with Glide, but
    // only when the ImageView tag differs from the URL. The plain ring shows when the file exists
    // and the alternate ring when it does not; teacherHasVideo and ifShowGifForTeacherImage decide
    // whether a ring plays. Both tab-2 avatar branches return early and skip the gif. Tab 2
    // without a URL and every other tab use the normal icon path.
    if (selectedTab) {
      if (currentPosition == 2) {
        //老师说加载
        if (!TextUtils.isEmpty(teacherImageUrl)) {
          // A null bitmap means the avatar file is not on disk yet, so the default icon and the
          // alternate ring stand in.
          Bitmap bitmap = FileUtils3.readBitmap(FileUtils3.getFilePath(teacherImageUrl, true));
          if (bitmap != null) {
            if (imageView.getTag() == null ||
                (imageView.getTag() != null &&
                !imageView.getTag().toString().equals(teacherImageUrl))){//老师的头像发生了变化
              Glide.with(this).load(bitmap).fitCenter()
                      .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
              imageView.setTag(teacherImageUrl);
              e("tabOtherSettings..:0000");
            }
            //显示动画
            teacherRingLottie.setVisibility(View.VISIBLE);
            teacherRingWaLottie.setVisibility(View.GONE);
            if (teacherRingLottie.isAnimating()) {
              teacherRingLottie.setFrame(0);
              teacherRingLottie.cancelAnimation();
            }
          } else {
            if(teacherHasVideo){//后续有gif动画直接就播放
            }else {
              teacherRingLottie.setVisibility(View.GONE);
              teacherRingWaLottie.setVisibility(View.VISIBLE);
              if (teacherRingWaLottie.isAnimating()) {
                teacherRingWaLottie.setFrame(0);
                teacherRingWaLottie.cancelAnimation();
              }
            }
            e("tabOtherSettings..:11111");
            imageView.setImageResource(getTabIconRes(currentPosition, false));
          }
          // JalbeRexExportHelper is told the URL whenever tab 2 is selected with an avatar URL.
          JalbeRexExportHelper.getInstance().reTagTeacherImageClick(teacherImageUrl);
          return;
        } else {
          //没有老师头像资源，直接显示默认动画
          teacherRingWaLottie.setVisibility(View.VISIBLE);
          teacherRingLottie.setVisibility(View.GONE);
          if (teacherRingWaLottie.isAnimating()) {
            teacherRingWaLottie.setFrame(0);
            teacherRingWaLottie.cancelAnimation();
          }
          e("tabOtherSettings..:22222");
        }
      }
      // Reached for tabs 0, 1, 3, 4 and for tab 2 without an avatar URL; the selected icon is
      // passed as the image to keep once the gif ends.
      updateTabGif(currentPosition, getTabIconRes(currentPosition, true),
          simpleDraweeView, imageView);
    } else {
      // Unselected tabs always show the ImageView and hide the gif view.
      simpleDraweeView.setVisibility(View.GONE);
      imageView.setVisibility(View.VISIBLE);
      if(currentPosition==2){
        if(!TextUtils.isEmpty(teacherImageUrl)){
          Bitmap bitmap = FileUtils3.readBitmap(FileUtils3.getFilePath(teacherImageUrl, true));
          e("tabOtherSettings..:aaaaa");
          if(bitmap!=null){//老师的头像显示出来
            e("tabOtherSettings..:AAAAAAA");
            if(imageView.getTag()==null
                    || (imageView.getTag()!=null
                    && !imageView.getTag().toString().equals(teacherImageUrl))){ //避免重复赋值
              Glide.with(this).load(bitmap).fitCenter()
                      .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageView);
              imageView.setTag(teacherImageUrl);
            }
            teacherRingWaLottie.setVisibility(View.GONE);
            teacherRingLottie.setVisibility(View.VISIBLE);
            // When selected, the ring is stopped at frame 0; here it plays only if this teacher
            // has a gif.
            if(JalbeRexExportHelper.getInstance()
                    .ifShowGifForTeacherImage(teacherImageUrl)){//这个老师有gif动画
              e("tabOtherSettings..:dddddd");
              teacherRingLottie.playAnimation();
            }else {
              if (teacherRingLottie.isAnimating()) {
                teacherRingLottie.cancelAnimation();
                teacherRingLottie.setFrame(0);
              }
              e("tabOtherSettings..:eeeeee");
            }
            e("tabOtherSettings..:bbbbbb");
            return;
          }else {
            teacherRingWaLottie.setVisibility(View.VISIBLE);
            teacherRingLottie.setVisibility(View.GONE);
            if(teacherHasVideo){//后续有gif动画直接就播放
            }else {
              if(JalbeRexExportHelper.getInstance()
                      .ifShowGifForTeacherImage(teacherImageUrl)){//这个老师有gif动画
                e("tabOtherSettings..:dddddd");
                teacherRingWaLottie.playAnimation();
              }else {
                if (teacherRingWaLottie.isAnimating()) {
                  teacherRingWaLottie.cancelAnimation();
                  teacherRingWaLottie.setFrame(0);
                }
                e("tabOtherSettings..:eeeeee");
              }
            }
            e("tabOtherSettings..:ccccc");
          }
        }else{
          teacherRingWaLottie.setVisibility(View.VISIBLE);
          teacherRingLottie.setVisibility(View.GONE);
          if (teacherRingWaLottie.isAnimating()) {
            teacherRingWaLottie.cancelAnimation();
            teacherRingWaLottie.setFrame(0);
          }
          e("tabOtherSettings..:ffffff");
        }
      }
      // Reached for tabs other than 2 and for tab 2 without a stored avatar file.
      imageView.setImageResource(getTabIconRes(currentPosition, false));
    }
  }

  /**
   * @param postion 当前位置
   * @param selectedTab 是否选择
   */
  private void updateTabAppearance(int postion, boolean selectedTab) {
    SimpleDraweeView currentSimpleDraweeView = (SimpleDraweeView) getTabView(postion, 1);
    ImageView currentImageView = (ImageView) getTabView(postion, 3);

    // Without an active theme and image list, the built-in icons are used. The themed path hides
    // both avatar rings and draws the local file for this position and state. A gif is decided by
    // the theme's URL for that slot, while the local file is what gets displayed. A missing local
    // file falls back to the built-in icon.
    if (!CommonUtils2.isNotEmpty(unselectedTabImages) || !tabThemeActive) {
      //系统icon
      updateTabImage(selectedTab, postion, currentImageView, currentSimpleDraweeView);
    } else {
      teacherRingLottie.setVisibility(View.GONE);//背景icon隐藏
      teacherRingWaLottie.setVisibility(View.GONE);//背景icon隐藏
      if (FileUtils3.pathExists(selectedTab ? selectedTabImages.get(postion)
              : unselectedTabImages.get(postion))) {
        String iconInfoUrl;//显示主题，选中资源链接，未选中资源链接
        switch (postion) {
          case 0:
            iconInfoUrl = selectedTab ? themeEntity.getBottomSelectedHomePagePicUrl()
                    : themeEntity.getBottomUnselectedHomePagePicUrl();
            break;
          case 1:
            iconInfoUrl = selectedTab ? themeEntity.getBottomSelectedClassPicUrl()
                    : themeEntity.getBottomUnselectedClassPicUrl();
            break;
          case 2:
            iconInfoUrl = selectedTab ? themeEntity.getBottomSelectedSmallVideo()
                    : themeEntity.getBottomUnselectedSmallVideo();
            break;
          case 3:
            iconInfoUrl = selectedTab ? themeEntity.getBottomSelectedResume()
                    : themeEntity.getBottomUnselectedResume();
            break;
          case 4:
            iconInfoUrl = selectedTab ? themeEntity.getBottomSelectedMyPicUrl()
                    : themeEntity.getBottomUnselectedMyPicUrl();
            break;
          default:
            iconInfoUrl = "";
            break;
        }

        if (CommonUtils2.isGifUrl(iconInfoUrl)) {
          currentImageView.setVisibility(View.GONE);
          currentSimpleDraweeView.setBackground(null);
          currentSimpleDraweeView.setVisibility(View.VISIBLE);
          //如果本地存在
          Uri uri = Uri.parse("file://" + (selectedTab ? selectedTabImages.get(postion)
                  : unselectedTabImages.get(postion)));
          PipelineDraweeControllerBuilder draweeController = Fresco.newDraweeControllerBuilder();
          draweeController.setUri(uri).setAutoPlayAnimations(true).setControllerListener(
                  new BaseControllerListener<ImageInfo>() {

                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo,
                                                @Nullable Animatable anim) {
                      if (anim != null && anim instanceof AnimatedDrawable2) {
                        AnimatedDrawable2 animatable = (AnimatedDrawable2) anim;
                        AnimationBackend backend = animatable.getAnimationBackend();
                        // Same one-shot wrapper as updateTabGif, sharing the same gifFinished
                        // flag.
                        animatable.setAnimationBackend(new AnimationBackendDelegate<AnimationBackend>(backend) {
                          @Override
                          public int getLoopCount() {
                            return 1;
                          }
                        });
                        animatable.setAnimationListener(new BaseAnimationListener() {
                          @Override
                          public void onAnimationStart(AnimatedDrawable2 drawable) {
                            MainActivity.this.e("gif动画开始");
                            gifFinished=false;
                          }

                          @Override
                          public void onAnimationStop(AnimatedDrawable2 drawable) {
                            MainActivity.this.e("gif动画结束");
                            gifFinished=true;
                          }
                        });
                      }
                    }
                  });
          currentSimpleDraweeView.setController(draweeController.build());
        } else {
          currentSimpleDraweeView.setVisibility(View.GONE);
          currentImageView.setVisibility(View.VISIBLE);
          currentImageView.setImageURI(
              Uri.parse("file://" + (selectedTab ? selectedTabImages.get(postion)
                  : unselectedTabImages.get(postion))));
        }
      } else {
        updateTabImage(selectedTab, postion, currentImageView, currentSimpleDraweeView);
      }
    }

    // Analytics fire each time a tab is restyled as selected, including theme re-renders and taps
    // on the current tab.
    if (selectedTab) {//selectedTab layout
      switch (postion) {
        case 0:
          UmengTJHelper.tjHomeUmg(null);
          break;

        case 1:
          UmengTJHelper.tjClassUmg(null);
          break;

        case 2:
          UmengTJHelper.tjTiktokUmg(null,UserInfoHelper.getUserId2()+"");
          break;
        case 3:
          UmengTJHelper.tjRecruitUmg(null);
          break;
        case 4:
          UmengTJHelper.tjMeUmg(null);
          break;
      }
      ((TextView) getTabView(postion, 2)).setTextColor(selectedTabColor);
    } else {//no selectedTab layout
      ((TextView) getTabView(postion, 2)).setTextColor(unselectedTabColor);
    }
  }

  /**
   * 根据scheme中的index设置首页tab
   *
   * @param intent
   */
  private void handleSchemeIndex(Intent intent) {
    // Maps "home", "class", "tiktok", "recruit" and "me" to tabs 0 to 4; any other value leaves
    // the tab unchanged. The scheme extra is then replaced with an empty Bundle, so the same
    // intent does not set the tab again.
    Bundle bundle = intent.getBundleExtra("scheme");
    if (bundle != null) {
      String index = bundle.getString("index");
      if (CommonUtils2.isNotBlank(index)) {
        switch (index) {
          case "home":
            SkuHelper.getInstance().setHomeTab(0);
            break;
          case "class":
            SkuHelper.getInstance().setHomeTab(1);
            break;
          case "tiktok":
            SkuHelper.getInstance().setHomeTab(2);
            break;
          case "recruit":
            SkuHelper.getInstance().setHomeTab(3);
            break;
          case "me":
            SkuHelper.getInstance().setHomeTab(4);
            break;
        }
        intent.putExtra("scheme", new Bundle());
      }
    }
  }

  private void resetTabImages() {
    // With a pager only the current tab is unselected; before the pager exists all five are.
    if (mainPager != null) {
      updateTabAppearance(mainPager.getCurrentItem(), false);
    } else {
      for (int i = 0; i < 5; i++) {
        updateTabAppearance(i, false);
      }
    }
  }

  /**
   * 根据bundle中的index切换到班级或视频tab
   *
   * @param bundle 跳转参数
   */
  private void handleResetTabIndex(Bundle bundle) {
    // Only "class" and "tiktok" switch tabs (to 1 and 2); any other non-empty value returns
    // without change. selectTab retries until the pager adapter is ready.
    String index = bundle.getString("index");
    if (!TextUtils.isEmpty(index)) {
      int tab;
      switch (index) {
        case "class":
          tab = 1;
          break;
        case "tiktok":
          tab = 2;
          break;
        default:
          return;
      }
      SkuHelper.getInstance().setHomeTab(tab);
      selectTab(tab);
    }
  }

  /**
   * 处理从浏览器打开或者内部jump过来的带url_date的url地址，
   */
  private void handleIntentScheme() {
    // Handles three kinds of input in turn: a url_date query parameter on the data URI, a scheme
    // bundle, and a jumpto extra. A url_date is parsed as a class id; an existing class opens its
    // page, an unknown one goes to the class tab, and a non-numeric value is caught.
    Uri data=getIntent().getData();
    if(data!=null){//可能是内部跳转，也可能是外部浏览器跳转
      d("url: "+data.toString());
      String class_id=data.getQueryParameter("url_date");
      if(CommonUtils2.isNotBlank(class_id)){
        try {
          ClassListBean mClassListBean = TormeVelFrameHelper
                  .findNormalClassById(Integer.valueOf(class_id));
          if(mClassListBean!=null){//班级存在
            TormeVelFrameHelper.jumpTormeVelActivity(MainActivity.this,mClassListBean);
          }else {//班级不存在，跳转主页
            SkuHelper.getInstance().setHomeTab(1);
            selectTab(1);
          }
        }catch (Exception e){
          e("url scheme 传参错误，导致类型转换异常！"+class_id);
        }
      }
    }

    Bundle bundle = getIntent().getBundleExtra("scheme");
    if(bundle!=null){
      String time_type=bundle.getString("time_type");
      if(!TextUtils.isEmpty(time_type)){
        String time_id= bundle.getString("time_id");
        String time_skuid= bundle.getString("time_skuid");
        // Any non-empty time_type other than "1" plays the course whose id comes from time_id,
        // parsed with Integer.valueOf.
        if(!time_type.equals("1")){//课程跳转
          TormeVelFrameHelper.playCourseVideoByCourseId(Integer.valueOf(time_id));
        }
      }
      handleResetTabIndex(bundle);
    }

    String jumpto=getIntent().getStringExtra("jumpto");
    if(CommonUtils2.isNotBlank(jumpto)){//需要针对不同的jumpto进行跳转
      // The bundle-based targets read their parameters from the scheme bundle; the others use
      // fixed destinations. SchemeHelper resolves the numeric codes.
      if(bundle!=null){//带bundle参数的跳转
        if(jumpto.equals("vipclass")){//跳转tab1首页对应班级详情页面
          ClassListBean mClassListBean = TormeVelFrameHelper
                  .findNormalClassById(bundle.getInt("classId"));
          if(mClassListBean!=null){//班级存在
            TormeVelFrameHelper.jumpTormeVelActivity(MainActivity.this,mClassListBean);
          }else {//班级不存在，跳转主页
            SkuHelper.getInstance().setHomeTab(1);
            selectTab(1);
          }
        }else if(jumpto.equals("community")){
          Intent intent1=SchemeHelper.createSchemeIntent(61558,null);
          intent1.putExtra("topicId",bundle.getLong("topicId"));
          startActivity(intent1);
        }else if(jumpto.equals("bang_reply")){
          Intent intent1=SchemeHelper.createSchemeIntent(61557,null);
          intent1.putExtra("type",bundle.getInt("type"));
          intent1.putExtra("uid",bundle.getInt("uid"));
          intent1.putExtra("ut",bundle.getInt("ut"));
          startActivity(intent1);
        }else if(jumpto.equals("recruit_read")){
          SchemeHelper.startScheme(61587,bundle);
        }else if(jumpto.equals("new_sku")){
          SchemeHelper.startScheme(61592, bundle);
        }else if(jumpto.equals("jpushNotice")){
          int j_message_id = bundle.getInt("jpushMsg");
          PosterNoticeManager.PosterNoticeLoader.loadNotice(this, j_message_id);
        }else if(jumpto.equals("resetTabIndex")){//重置tab的index
          handleResetTabIndex(bundle);
        }
      }else{//不用bundle直接跳转参数的
        if(jumpto.equals("tiku_home")){
          QbankTransferHelper.toHomePage();
        }else if(jumpto.equals("recruit_jpush")){
          SchemeHelper.startScheme(61577,null);
        }else if(jumpto.equals("integral_jpush")){
          IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(false);
        }else if ("activity_overdue".equals(jumpto)){
            IntegralAExportHelper.getInstance().jumpToIntegralExchangeCJ(this,UserInfoHelper.getUserId2()+"");
        }else if ("activity_sub".equals(jumpto)){
          IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(false);
        }else if ("activity_redpacket".equals(jumpto)){
            IntegralAExportHelper.getInstance().jumpToRedEnvelopeActivity(false);
        }else if("activity_classReportRank".equals(jumpto)) {
          SkuHelper.getInstance().setHomeTab(1);
          SchemeHelper.startScheme(61593, null);
        }
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onExitAppEvent(ExitAppEvent event) {
    exitAppAndCleanup();
  }

  /**
   * 应用主题
   */
  private void applyHomeTheme() {
    // The theme is active only strictly inside its window. Example: start 1000 and end 5000 make
    // it active at 3000 and inactive at 5000. Active themes set both label colors, with resource
    // fallbacks, and fill the selected and unselected path lists in tab order, the latter with the
    // "_un" suffix. All five tabs are then re-rendered, and the bar gets the home_bottom image or
    // white.
    if (themeEntity != null) {//主题不为空
      long startDate = themeEntity.getStartDate();
      long endDate = themeEntity.getEndDate();
      //判断主题是否有效
      if (startDate < System.currentTimeMillis()
              && System.currentTimeMillis() < endDate) {
        tabThemeActive = true;
        selectedTabColor = HomeParamsUtils.getColorFromString(
                themeEntity.getBottomSelectedFontColor(), R.color.cl_00C693);
        unselectedTabColor = HomeParamsUtils.getColorFromString(
                themeEntity.getBottomUnselectedFontColor(), R.color.cl_909399);
        //选中主页和未选中主页进行存取
        selectedTabImages = new ArrayList<>();
        selectedTabImages.add(FileUtils3.getFilePath("home_tab", false));
        selectedTabImages.add(FileUtils3.getFilePath("class_tab", false));
        selectedTabImages.add(FileUtils3.getFilePath("tiktok_tab", false));
        selectedTabImages.add(FileUtils3.getFilePath("recruit_tab", false));
        selectedTabImages.add(FileUtils3.getFilePath("me_tab", false));
        unselectedTabImages = new ArrayList<>();
        unselectedTabImages.add(FileUtils3.getFilePath("home_tab_un", false));
        unselectedTabImages.add(FileUtils3.getFilePath("class_tab_un", false));
        unselectedTabImages.add(FileUtils3.getFilePath("tiktok_tab_un", false));
        unselectedTabImages.add(FileUtils3.getFilePath("recruit_tab_un", false));
        unselectedTabImages.add(FileUtils3.getFilePath("me_tab_un", false));
        for (int i = 0; i < 5; i++) {//遍历赋值资源
          // Uses the pager's current page, so mainPager must already exist when a theme is
          // applied.
          updateTabAppearance(i, i == mainPager.getCurrentItem());
        }
        //底部tab背景
        String resInfoPath = FileUtils3.getFilePath("home_bottom", false);
        if (FileUtils3.pathExists(resInfoPath)) {
          tabBarLayout.setBackground(Drawable.createFromPath(resInfoPath));
        } else {
          tabBarLayout.setBackgroundColor(
                  ContextCompat.getColor(getApplicationContext(),
                          R.color.cl_ffffff));
        }
      } else {//主题，不在活动期内，直接恢复成默认tab主题
        resetTabStates();
      }
    } else {//主题为空，直接恢复成默认tab主题
      tabThemeActive = false;
      resetTabStates();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMainChangeEvent(MeTabEvent event) {
    selectTab(event.getIndex());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onHomeTopEvent(HomeTopEvent event) {
    // Acts only on a real change of home-top mode. The flag is updated on any tab, but the view
    // swap happens only while tab 0 is showing.
    if (event.isTop()) {
      if (!AppStartHelper.getInstance().isHomeTop()) {
        if (SkuHelper.getInstance().getHomeTab() == 0) {
          showViewWithAnimation(homeTopView, 0);
          hideViewWithAnimation(firstTabContainer, 1);//只有主页才会显示
        }
        AppStartHelper.getInstance().setHomeTop(true);
      }
    } else {
      if (AppStartHelper.getInstance().isHomeTop()) {
        if (SkuHelper.getInstance().getHomeTab() == 0) {
          switchToTab(0, View.GONE, View.VISIBLE);
        }
        AppStartHelper.getInstance().setHomeTop(false);
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onHomeTabShowClassGuide(ShowClassGuideEvent event) {
    // The class guide is shown only while the home tab is showing.
    if (SkuHelper.getInstance().getHomeTab() == 0) {
      handleDelayShowClassGuide();
    }
  }

  /**
   * 显示班级开课引导并执行出现动画
   */
  private void handleDelayShowClassGuide() {
        // Blocks PuwManager dialogs until playClassGuideAnimation's end lifts the block.
        ImmersionBarHelper.setClassTabTipStatusBar(mImmersionBar, R.color.cl_b2000000);
        classGuideLayout.setVisibility(View.VISIBLE);
        PuwManager.getInstance().forbidShow();//禁止弹框

      int liner= CommonUtils2.getRealHeight()/2-CommonUtils2.dpToPx(200);//提醒图片中心，垂直移到的距离
      float dx = CommonUtils2.dpToPx(78);//提醒图片中心，水平移到的距离
      // Four evenly spaced keyframes over 900 ms, each third about 300 ms with deceleration. The
      // image moves invisibly from center to the point 78 dp left and half the real height minus
      // 200 dp down, waits there while alpha rises to 0.2, then returns to center while growing
      // from scale 0 to 1 and reaching full alpha. That reverses the dismiss path.
      ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(classGuideImageLayout,
        PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0, -dx, -dx, 0),
        PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, liner, liner, 0),
        PropertyValuesHolder.ofFloat("scaleY", 0, 0, 0, 1),
        PropertyValuesHolder.ofFloat("scaleX", 0, 0, 0, 1),
        PropertyValuesHolder.ofFloat("alpha", 0, 0, 0.2f, 1));
      AnimatorSet set=new AnimatorSet();
      set.play(oa);
      set.setDuration(900);
      set.setInterpolator(new DecelerateInterpolator());
      set.start();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onThemeChangeEvent(ThemeChangeEvent event) {
    // A new theme from the event replaces the stored one and re-renders at once; a null theme
    // restores the default look.
    themeEntity = event.getTheme();
    applyHomeTheme();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onClassTabTipEvent(ClassTabTipEvent event) {
    // On the class tab the event is ignored, since that tab only hides tips.
    if (SkuHelper.getInstance().getHomeTab() != 1) {
      updateClassTabTip();
    }
  }

  /**
   * On the class tab a visible tip is hidden. On any other tab with no tip visible, the first
   * entry not yet shown is put on screen. Example: with A shown and B and C unseen, B is
   * displayed; hiding it later marks B as shown. An empty or null list hides a visible tip without
   * marking anything.
   */
  private void updateClassTabTip() {
    List<ClassTabTipBean> classTabTipList = AppStartHelper.getInstance().getClassTabTip();
    if (CommonUtils2.isNotEmpty(classTabTipList)) {
      if (SkuHelper.getInstance().getHomeTab() == 1) {
        if (classTabVisible) {
          classTabHideAnimator.start();
        }
      } else {
        if (classTabVisible) {
          return;
        }
        ClassTabTipBean unshowClassTab = null;
        for (ClassTabTipBean classTab : classTabTipList) {
          if (!classTab.isShow()) {
            unshowClassTab = classTab;
            break;
          }
        }
        if (unshowClassTab != null) {
          currentClassTip = unshowClassTab;
          classTabTipText.setText(currentClassTip.getTipContent());
          classTabShowAnimator.start();
        }
      }
    } else {
      if (classTabVisible) {
        currentClassTip = null;
        classTabHideAnimator.start();
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onClassTabImmEvent(ClassTabImmEvent event) {
    // A positive color resource tints the status bar for an overlay; otherwise the default tab
    // status bar is restored.
    if (event.getColorRes() > 0) {
      ImmersionBarHelper.setClassTabTipStatusBar(mImmersionBar, event.getColorRes());
    } else {
      ImmersionBarHelper.setTabFragmentStatusBar(mImmersionBar);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMainTabChangeEvent(StateHolder stateHolder) {
    if(stateHolder==null){
      return;
    }
    // A repeated value is ignored, so page 3 is rebuilt only on a real change. Example: from 0,
    // value 1 swaps in SubFragment, and a second value of 1 does nothing.
    if (lastTabIndex==stateHolder.getValue()){
      return;
    }
    String className = null;
    if(stateHolder.getValue()==0){
      tvMainRecruit.setText(R.string.main_qbank);
      className = "com.evdanix.qbank.ui.home.QbankHomeFragment";
    }else {
      tvMainRecruit.setText(R.string.main_qbank);
      className = SubFragment.class.getName();
    }
    lastTabIndex =stateHolder.getValue();
    // Replaces only page 3's fragment. setReplacing(true) is passed to ListFragmentPagerAdapter
    // before notifyDataSetChanged so it can rebuild that page. Both branches set the same label
    // text.
    fragments.set(3, fragmentFactory.instantiate(getClassLoader(), className));//题库
    pagerAdapter.setReplacing(true);
    pagerAdapter.notifyDataSetChanged();
  }

  //全屏播放时显示的布局
  FrameLayout fullScreenVideoView;

  /** The tab the older shell's MainContentFragment shows (it sets it as tabs change; its me tab reads it). */
  private int tagIndex;

  /**
   * Nothing else in this class reads or writes tagIndex; it only passes through these accessors.
   */
  public int getTagIndex() {
    return tagIndex;
  }

  public void setTagIndex(int tagIndex) {
    this.tagIndex = tagIndex;
  }
}
