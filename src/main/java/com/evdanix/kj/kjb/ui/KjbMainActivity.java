/*
 * Builds the home screen for one of several app types: it reads the app type and an optional user
 * from the launching intent, stores a matching VersionInfo in AppSession, inflates the header and
 * category entry views, then fills a ViewPager of NewsFragment tabs from the cates list.
 * Categories come from the local database filtered by app type, or from a network request when
 * none are stored. MyPagerAdapter reads cates, isCategory, isOnceOpen, appType and serverHandler
 * straight from this activity. Network replies arrive on the handler fields, and the title-filter
 * and posting popups are built once at startup. Order in onCreate matters because later steps read
 * the version info set first.
 */
package com.evdanix.kj.kjb.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.kj.kjb.AnimRes;
import com.evdanix.kj.kjb.ColorRes;
import com.evdanix.kj.kjb.DrawableRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.adapter.ImageGridAdapter;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.util.DateUtils;
import com.evdanix.kj.kjb.util.FileUtils;
import com.evdanix.kj.kjb.util.PreferenceTools;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.Category;
import com.evdanix.kj.kjb.entity.CategorySon;
import com.evdanix.duiba.kjb_lib.entity.User;
import com.evdanix.kj.kjb.entity.VersionInfo;
import com.evdanix.kj.kjb.fragment.NewsFragment;
import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.evdanix.lorlevia.view.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 首页
 *
 */
public class KjbMainActivity extends FragmentActivity {
    public static final String TAG = KjbMainActivity.class.getSimpleName();
    /**
     * These statics are shared by every instance of the activity and outlive it; onDestroy sets
     * IS_ZHIBO, COURSE_ID and isPerson back to their defaults.
     */
    public static boolean IS_ZHIBO = false;
    public static int COURSE_ID;
    /**
     * A value of 1 makes onCreate request this user's topics and replies instead of loading
     * category tabs. It is only written when the "sollezo" bundle is present, so otherwise it
     * keeps whatever an earlier instance left until onDestroy clears it.
     */
    public static int isPerson = 0;
	/**
	 * User whose topics and replies are requested in the isPerson branch, read from the bundle key
	 * "uidme" with a default of 0.
	 */
	public static int userIdMe = 0;

    /**
     * Backing list for the tabs: the index is the tab position used by MyPagerAdapter. It holds
     * only type 0 categories; initSV may insert an id 0 "全部" entry at the front, and the adapter
     * may move the "晒证" entry to the front.
     */
    List<Category> cates = new ArrayList<Category>();
    private int cateId = 0;
    /**
     * Copied from the intent extra "category" (default 0); when it is 1, the pager adapter's first
     * getItem moves the "晒证" category to the front.
     */
    int isCategory;
    int showWarnNum = 0;
    /**
     * Stays 0 until MyPagerAdapter's first getItem sets it to 1, so the "晒证" reordering happens at
     * most once per activity; onDestroy resets it to 0.
     */
    int isOnceOpen = 0;
    int toastNum = 0;
    Map<String, Object> stateMap = null;
    Context ctx;
    Context context;
    int appType;
    boolean ifTurnSx = false;
    private boolean isMenuShow = false;
    RoundImageView taolunRoundImageView01,taolunRoundImageView02,taolunRoundImageView03,taolunRoundImageView04,taolunRoundImageView05;
    /**
     * Image loader used to show the user avatar in the header, together with bigPicDisplayConfig.
     */
    BitmapUtils bits;
    BitmapDisplayConfig bigPicDisplayConfig;
    private ImageGridAdapter taoLunImgAdalter;
    Intent intent;
    private GridView taolunLv;
    ImageView contrlIv,mainCry;
    private GridView cateGv;
    PopupWindow dialog;
    MyPagerAdapter adapter;
    private ImageView logoBangiv;
    private TextView appNameTv;
    List<Category> categoriesByAppId;
    List<CategorySon> categorySons;
    RelativeLayout inclucd;
    private boolean isfinish = true;
    private ImageView bar_backPop;
    private TextView bar_right;
    int typeC = 0;
    private LinearLayout categoryLayout;
    private View diaView;
    TextView newCartTv;
    TextView newReturnTv;
    TextView hotTv;
    TextView myTv;
    LinearLayout qidaiLayout, kjzixunLayout, homeworkLayout, taolunLayout,hideOne,hideTwo;
    private LinearLayout topicDownLayout;
    /**
     * Receives the app info, user info and message replies, and is also passed to every
     * NewsFragment the pager adapter creates.
     */
    Handler serverHandler = new ServerHandler(KjbMainActivity.this);
    /**
     * Static so other code can close the posting popup; it is created in initSendPop, so
     * closeCatePop must not run before injectView.
     */
    public static PopupWindow DIALOG_CATEGORY;
    LinearLayout all_cate_ll;
    TextView title_cate, title_cate22;
    TextView kjbStateTv;
    TextView taolunnumTv;
    int taolunNum;
    ProgressBar progressBar;
    ImageView taolunMoreIv,bar_back;
    String title1Str, title2Str;
    private TextView title1;
    private TextView bar_rightpop;
    View layoutM = null;
    RelativeLayout head_ll_1;
    private LinearLayout all_cate_ll22;
    PagerSlidingTabStrip tabs;
    ViewPager pager;
    PreferenceTools sharePreferenceTools;
    /**
     * serverHandler1 gets the category update reply; serverHandler3 gets category lists and the
     * person topic and reply results.
     */
    private Handler serverHandler1 = new CategoryHandler(this);
    private Handler serverHandler2 = new ExtraHandler(this);
    Handler serverHandler3 = new TaoLunHandler(this);
    /**
     * One listener instance serves the four entry layouts in injectView and the four title items
     * in the initFm popup.
     */
    View.OnClickListener clickListner = new ClickListener(this);

    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = this;
        context = this;
        bits = new BitmapUtils(context);
        // 设置图片最大宽度为当前屏幕

        bigPicDisplayConfig = new BitmapDisplayConfig();
        // RGB_565 takes 2 bytes per pixel instead of 4 and drops alpha, halving the memory for
        // decoded avatars.
        bigPicDisplayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
        // Caps decoded bitmaps at the screen size, so a large avatar is scaled down rather than
        // kept at full resolution.
        bigPicDisplayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
        bigPicDisplayConfig.setLoadingDrawable(getResources().getDrawable(DrawableRes.user));
        bigPicDisplayConfig.setLoadFailedDrawable(getResources().getDrawable(DrawableRes.user));

        // The intent supplies "category", "uid", "apptype" and the optional "sollezo" bundle; all
        // have defaults, so a bare intent opens app type 1 with no user.
        Intent intentRec = getIntent();
        isCategory = intentRec.getIntExtra("category", 0);
        userId = intentRec.getIntExtra("uid", 0);
        Bundle bdBb = intentRec.getBundleExtra("sollezo");
        // The "sollezo" bundle is optional; without it userName and userImgUrl stay null and the
        // header shows the app name and type logo instead.
        if (bdBb != null) {
            userIdMe = bdBb.getInt("uidme", 0);
            userName = bdBb.getString("uname");
            userImgUrl = bdBb.getString("uimg");
            isPerson = bdBb.getInt("persion", 0);
        }
        // The default of 1 selects "会计证帮" in initVersion; a type with no branch there leaves
        // whatever VersionInfo AppSession already holds.
        appType = intentRec.getIntExtra("apptype", 1);

        new ApiClient().requestAppInfo(appType, serverHandler);

        // Must run before injectView and every later AppSession.getVersionInfo() call, since those
        // read the app type and name set here.
        initVersion(AppSession.alone);

        injectView();
        // When called here, cates is still empty, so initView skips pager setup; initSV attaches
        // the adapter once categories are loaded.
        initView();
        progressBar.setVisibility(View.VISIBLE);
        if (isPerson == 1) {// 从宝板查看的
            hideTwo.setVisibility(View.GONE);
            taolunLayout.setVisibility(View.VISIBLE);
            taolunRoundImageView01 = (RoundImageView) findViewById(IdRes.taolun_round_iv_01);
            taolunRoundImageView02 = (RoundImageView) findViewById(IdRes.taolun_round_iv_02);
            taolunRoundImageView03 = (RoundImageView) findViewById(IdRes.taolun_round_iv_03);
            taolunRoundImageView04 = (RoundImageView) findViewById(IdRes.taolun_round_iv_04);
            taolunRoundImageView05 = (RoundImageView) findViewById(IdRes.taolun_round_iv_05);
            // Both replies go to serverHandler3 and use userIdMe from the bundle, not the
            // signed-in user id.
            new ApiClient().requestPersonTopics(AppSession.getVersionInfo().getApp_type(), userIdMe, serverHandler3);
            new ApiClient().requestPersonReplies(AppSession.getVersionInfo().getApp_type(), userIdMe, serverHandler3);
        } else {// 从首页过来的
            // Repeats the header layout choice made in injectView: type 5 swaps entries, types 1
            // and 2 show the category row, and every other type hides it.
            if (AppSession.getVersionInfo().getApp_type() == 5) {
                hideTwoOpration();
            } else if (AppSession.getVersionInfo().getApp_type() == 1 ||
                    AppSession.getVersionInfo().getApp_type() == 2||AppSession.getVersionInfo().getApp_type() == 5
                    ) {
                hideTwo.setVisibility(View.VISIBLE);
            } else {
                hideTwo.setVisibility(View.GONE);
            }
            taolunLayout.setVisibility(View.GONE);
            // Requests category updates even when cached rows exist, so the database copy is
            // refreshed in the background.
            new ApiClient().requestCategoryUpdate(AppSession.getVersionInfo().getApp_type(), serverHandler1);
            try {
                // Checking the table first avoids querying a table that has not been created yet,
                // which the library reports as a DbException.
                Boolean isT = DB.getDB().tableIsExist(Category.class);
                if (isT) {
                    // Rows are matched by groupId against appType from the intent. For example,
                    // appType 2 loads only categories stored with groupId 2.
                    categoriesByAppId = DB.getDB().findAll(
                            Selector.from(Category.class).where("groupId", "=", Integer.valueOf(appType)));
                    if (categoriesByAppId != null && categoriesByAppId.size() > 0) {
                        for (Category cate : categoriesByAppId) {

                            // Only type 0 categories become tabs; rows of other types are skipped.
                            if (cate.getType() == 0) {
                                cates.add(cate);
                            }
                        }
                        initSV();
                    } else {
                        // No cached rows for this app type, so the list is fetched and the reply
                        // goes to serverHandler3.
                        new ApiClient().requestCategories(appType, serverHandler3);
                    }
                } else {
                    new ApiClient().requestCategories(appType, serverHandler3);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        AppSession.setMainState(1);
        // umeng回调设置
        OnlineConfigAgent.getInstance().updateOnlineConfig(ctx);
        MobclickAgent.setDebugMode(true);// 友盟调试模式
        AppSession.loadState();
        // Must follow initVersion, because it reads isAlone() and the app type to decide where the
        // user id comes from.
        initBusiness();
        initFm();
        if (AppSession.getVersionInfo().isAlone()) {
            UmengUpdateAgent.setUpdateOnlyWifi(false);
            UmengUpdateAgent.update(this);
        }
        // Registers a callback on NewsFragment's static setter, so fragments can reach this
        // activity through SyListener.
        NewsFragment.setSy(new SyListener(this));

        // App types 3, 4, 7, 8 and 9 hide the right title button; for the rest its visibility is
        // left as the layout defines it.
        if (appType == 3) {
            bar_right.setVisibility(View.GONE);
        } else if (appType == 4) {
            bar_right.setVisibility(View.GONE);
        } else if (appType == 7) {
            bar_right.setVisibility(View.GONE);
        } else if (appType == 8) {
            bar_right.setVisibility(View.GONE);
        } else if (appType == 9) {
            bar_right.setVisibility(View.GONE);
        }
    }

    /**
     * 加载布局并初始化首页控件
     */
    private void injectView() {
        // Also reads userName and userImgUrl, so onCreate must parse the intent before calling
        // this.
        setContentView(LayoutRes.kjb_activity_kjb_main);
        inclucd = (RelativeLayout) findViewById(IdRes.layout_main_head);
        progressBar = (ProgressBar) findViewById(IdRes.progressBarRef2);
        kjbStateTv = (TextView) findViewById(IdRes.kjb_state_tv);
        logoBangiv = (ImageView) findViewById(IdRes.logo_bang_iv);
        appNameTv = (TextView) findViewById(IdRes.app_name_tv);
        hideOne = (LinearLayout) findViewById(IdRes.logo_title_layout);
        hideTwo = (LinearLayout) findViewById(IdRes.category_layout);
        qidaiLayout = (LinearLayout) findViewById(IdRes.qidai_layout);
        kjzixunLayout = (LinearLayout) findViewById(IdRes.kjzixun_layout);
        topicDownLayout = (LinearLayout) findViewById(IdRes.topicDown_layout);
        homeworkLayout = (LinearLayout) findViewById(IdRes.homework_layout);
        qidaiLayout.setOnClickListener(clickListner);
        kjzixunLayout.setOnClickListener(clickListner);
        topicDownLayout.setOnClickListener(clickListner);
        homeworkLayout.setOnClickListener(clickListner);
        // Relies on initVersion having already stored the version info; otherwise this call has
        // nothing to read.
        int type = AppSession.getVersionInfo().getApp_type();
        if (type == 5) {
            hideTwoOpration();
        } else if (type != 1 && type != 2 && AppSession.getVersionInfo().getApp_type() != 5) {
            hideTwo.setVisibility(View.GONE);
        } else {
            hideTwo.setVisibility(View.VISIBLE);
        }
        // An avatar URL takes priority: the image is loaded from it, and the name falls back to
        // the app name when userName is null or empty.
        if (userImgUrl != null && !"".equals(userImgUrl)) {
            bits.display(logoBangiv, FileUtils.getImageUrl(userImgUrl, ""), bigPicDisplayConfig);
            if (!"".equals(userName) && userName != null) {
                appNameTv.setText(userName);
            } else {
                appNameTv.setText(AppSession.getVersionInfo().getApp_name());
            }
        } else {
            // 没有头像时按应用类型显示logo
            if (type == 1) {
                logoBangiv.setImageResource(DrawableRes.logo_kjcyb);
            } else if (type == 2) {
                logoBangiv.setImageResource(DrawableRes.logo_kjzcb);
            } else if (type == 5) {
                logoBangiv.setImageResource(DrawableRes.logo_zzkjb);
            } else if (type == 3) {
                logoBangiv.setImageResource(DrawableRes.logo_duia_four);
            } else if (type == 4) {
                logoBangiv.setImageResource(DrawableRes.logo_duia_six);
            } else if (type == 7) {
                logoBangiv.setImageResource(DrawableRes.logo_duia_dbpic6);
            } else if (type == 8) {
                logoBangiv.setImageResource(DrawableRes.logo_duia_dbpic7);
            } else if (type == 9) {
                logoBangiv.setImageResource(DrawableRes.logo_duia_zxjskzb);
            }
            // With a user name but no avatar, the type logo chosen above is replaced by the
            // generic user drawable and the name is shown.
            if (!"".equals(userName) && userName != null) {
                appNameTv.setText(userName);
                logoBangiv.setImageResource(DrawableRes.user);
            } else {
                appNameTv.setText(AppSession.getVersionInfo().getApp_name());
            }
        }
        // Builds DIALOG_CATEGORY and the grid and control views that initCatePopDate later uses,
        // so it must run before either of them.
        initSendPop();
        bar_back = (ImageView) findViewById(IdRes.bar_back);
        bar_back.setOnClickListener(new BarBackClickListener(this));
        LinearLayout newsFoot = (LinearLayout) findViewById(IdRes.news_foot);
        newsFoot.setOnClickListener(new NewsFootClickListener(this));
        bar_right = (TextView) findViewById(IdRes.bar_right);
        bar_right.setOnClickListener(new BarRightClickListener(this));
        title_cate = (TextView) findViewById(IdRes.title_cate);
        taolunLayout = (LinearLayout) findViewById(IdRes.taolun_layout);
        taolunnumTv = (TextView) findViewById(IdRes.taolun_num_tv);
        taolunMoreIv = (ImageView) findViewById(IdRes.taolun_more_iv);
        mainCry = (ImageView) findViewById(IdRes.main_cry);
    }

    /**
     * Attaches the pager only when cates already has entries; in either case it wires the header
     * banner click.
     */
    final void initView() {
        tabs = (PagerSlidingTabStrip)findViewById(IdRes.tabs);
        pager = (ViewPager)findViewById(IdRes.pager);
        if(cates!=null&&cates.size()>0){
            adapter = new MyPagerAdapter(KjbMainActivity.this,getSupportFragmentManager());
            pager.setAdapter(adapter);
            // Converts 2 dp to pixels for the current density; for example, at density 3.0 the
            // margin is 6 px.
            final int pageMargin = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
            pager.setPageMargin(pageMargin);

            tabs.setViewPager(pager);
            tabs.setShouldExpand(true);
            tabs.setIndicatorColor(getResources().getColor(ColorRes.bg_yello));
            tabs.setIndicatorHeight(DateUtils.dip2px(ctx,3));
            tabs.setTextSize(DateUtils.dip2px(ctx, 15f));
        }
        head_ll_1 = (RelativeLayout) findViewById(IdRes.head_ll_1);
        title1 = (TextView) findViewById(IdRes.title1);
        head_ll_1.setOnClickListener(new HeadClickListener(this));
    }

    /**
     * 从数据库恢复用户并请求数据
     */
    private void initBusiness() {
        // The stored User is restored only in the alone variant, and only when neither the intent
        // nor the session supplies an id. A session id that is already nonzero is always kept.
        if (AppSession.getVersionInfo().isAlone() && userId == 0 && AppSession.getUserId() == 0) {
            try {
                User u = DB.getDB().findFirst(User.class);
                LogUtils.e("-------------------user------------------" + u);
                if (u != null) {
                    AppSession.setUserId(u.getId());
                }
            } catch (DbException e) {
            }
        } else if (userId != 0 && AppSession.getUserId() == 0) {
            AppSession.setUserId(userId);
        }
        // Both requests use whatever id the branches above settled on, which may be 0.
        new ApiClient().requestUserInfo(AppSession.getUserId(), AppSession.getVersionInfo().getApp_type(), serverHandler);
        new ApiClient().requestUserMessages(AppSession.getVersionInfo().getApp_type(), AppSession.getUserId(), serverHandler);
    }

    /**
     * Dismisses the posting popup only while it is showing; calling it while hidden does nothing.
     */
    public void closeCatePop(View v) {
        if (DIALOG_CATEGORY.isShowing()) {
            DIALOG_CATEGORY.dismiss();
        }
    }

    /**
     * 初始化分类弹窗数据
     *
     * @param categoryRes
     */
    final void initCatePopDate(List<Category> categoryRes) {
        taoLunImgAdalter = new ImageGridAdapter(categoryRes, context);
        cateGv.setAdapter(taoLunImgAdalter);
        Animation cateAnimation = AnimationUtils.loadAnimation(context, AnimRes.anim_pop_cate);
        cateGv.setAnimation(cateAnimation);
        Animation controlAnimation = AnimationUtils.loadAnimation(context, AnimRes.rotate_anim);
        contrlIv.setAnimation(controlAnimation);
        // 注册点击事件
        final Intent intent = new Intent(context, SendNewsActivity.class);
        cateGv.setOnItemClickListener(new CateItemClickListener(this,intent,categoryRes));
    }

    /**
     * 显示栏目分类
     */
    private void initFm() {
        // The popup view is inflated without a parent and sized MATCH_PARENT, so it covers the
        // screen when shown.
        diaView = LayoutInflater.from(ctx).inflate(LayoutRes.kjb_title_category, null);
        newCartTv = (TextView) diaView.findViewById(IdRes.new_cart_tv);
        // The first item, new_cart_tv, starts out highlighted in the accent color as the selected
        // filter.
        newCartTv.setTextColor(getResources().getColor(ColorRes.bg_yello));
        newReturnTv = (TextView) diaView.findViewById(IdRes.new_return_tv);
        hotTv = (TextView) diaView.findViewById(IdRes.hot_tv);
        myTv = (TextView) diaView.findViewById(IdRes.my_tv);
        newCartTv.setOnClickListener(clickListner);
        newReturnTv.setOnClickListener(clickListner);
        hotTv.setOnClickListener(clickListner);
        myTv.setOnClickListener(clickListner);
        // Loads the saved category id from AppSession for the title filter.
        cateId = AppSession.getCategoryId();
        dialog = new PopupWindow(diaView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        dialog.setFocusable(true);
        dialog.setOutsideTouchable(true);
        // A non-null background is what lets an outside touch dismiss a PopupWindow on older
        // platform versions; setOutsideTouchable alone does not.
        dialog.setBackgroundDrawable(new BitmapDrawable());
        all_cate_ll = (LinearLayout) findViewById(IdRes.all_cate_ll);
        all_cate_ll.setVisibility(View.VISIBLE);
        all_cate_ll.setOnClickListener(new AllCateClickListener(KjbMainActivity.this));
        LinearLayout title_gv_other = (LinearLayout) diaView.findViewById(IdRes.title_gv_other);
        title_gv_other.setOnClickListener(new TitleGvOtherClickListener(this));
    }

    private int userId;
    private String userName;
    private String userImgUrl;

    /**
     * 版本控制
     *
     * @param flag
     */
    private void initVersion(boolean flag) {
        if (appType == 1) {
            initVersion("会计证帮", 1, flag);
        } else if (appType == 2) {
            initVersion("会计职称帮", 2, flag);
        } else if (appType == 5) {
            initVersion("在职会计帮", 5, flag);
        } else if (appType == 3) {
            initVersion("英语四级帮", 3, flag);
        } else if (appType == 4) {
            initVersion("英语六级帮", 4, flag);
        } else if (appType == 7) {
            initVersion("幼教考证帮", 7, flag);
        } else if (appType == 8) {
            initVersion("小学教师考证帮", 8, flag);
        } else if (appType == 9) {
            initVersion("中学教师考证帮", 9, flag);
        }
    }

    /**
     * Each call creates a fresh VersionInfo and replaces the one in AppSession, so a later call
     * overwrites the name, type and alone flag together.
     */
    private void initVersion(String appname, int apptype, boolean flag) {
        VersionInfo version = new VersionInfo();
        version.setApp_name(appname);
        version.setApp_type(apptype);
        version.setAlone(flag);
        AppSession.setVersionInfo(version);
    }

    /**
     * Adds a "全部" tab with id 0 in front unless the first entry already has id 0, so calling it
     * again does not add a second one. For example, ids [12, 15] become [0, 12, 15]; an empty list
     * stays empty and the pager gets zero pages.
     */
    final void initSV() {
        if (cates.size() > 0) {
            if (cates.get(0).getId() != 0) {
                Category cate = new Category();
                cate.setId(0);
                cate.setCategory("全部");
                cates.add(0, cate);
            }
        }
        Log.i(TAG, "全部" +cates.toString());
        // A new adapter is created on each call so the pager rebuilds its pages from the current
        // cates.
        adapter = new MyPagerAdapter(KjbMainActivity.this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        final int pageMargin = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);
        tabs.setViewPager(pager);
        tabs.setShouldExpand(true);
        tabs.setTabPaddingLeftRight(20);
        tabs.setIndicatorColor(getResources().getColor(ColorRes.bg_yello));
        // 设置Indicator的厚度
        tabs.setIndicatorHeight(DateUtils.dip2px(ctx, 3));
        // 设置字体大小
        tabs.setTextSize(DateUtils.dip2px(ctx, 15));
    }

    /**
     * 隐藏部分分类入口并替换文字和图片
     */
    final void hideTwoOpration() {
        ImageView cQidaiImg = (ImageView) findViewById(IdRes.cate_01_iv);
        ImageView cKjImg02 = (ImageView) findViewById(IdRes.cate_02_iv);
        ImageView cKjImg03 = (ImageView) findViewById(IdRes.cate_03_iv);
        ImageView cKjImg04 = (ImageView) findViewById(IdRes.cate_04_iv);

        TextView cQidaiTv = (TextView) findViewById(IdRes.cate_01_tv);
        TextView cKjTv01 = (TextView) findViewById(IdRes.cate_02_tv);
        TextView cKjTv02 = (TextView) findViewById(IdRes.cate_03_tv);
        TextView cKjTv03 = (TextView) findViewById(IdRes.cate_04_tv);
        View lineOne = (View) findViewById(IdRes.cate_line_01);
        View lineTwo = (View) findViewById(IdRes.cate_line_02);
        lineOne.setVisibility(View.GONE);
        lineTwo.setVisibility(View.GONE);
        cQidaiImg.setVisibility(View.GONE);
        cQidaiTv.setVisibility(View.GONE);

        cKjImg04.setVisibility(View.GONE);
        cKjTv03.setVisibility(View.GONE);
        qidaiLayout.setVisibility(View.GONE);
        homeworkLayout.setVisibility(View.GONE);

        cKjTv01.setText("最新财税");
        cKjTv02.setText("实操下载");

        cKjImg02.setImageResource(DrawableRes.new_caishui);
        cKjImg03.setImageResource(DrawableRes.cate_topic_down);
    }

    /**
     * 初始化发布分类弹窗控件
     */
    private void initSendPop() {
        View popCateV = LayoutInflater.from(ctx).inflate(LayoutRes.pop_send_cate, null);
        cateGv = (GridView) popCateV.findViewById(IdRes.pop_send_cate_gv);
        contrlIv = (ImageView) popCateV.findViewById(IdRes.pop_send_control_bt);
        bar_rightpop = (TextView) popCateV.findViewById(IdRes.bar_right22);
        bar_backPop = (ImageView) popCateV.findViewById(IdRes.bar_back22);
        bar_backPop = (ImageView) popCateV.findViewById(IdRes.bar_back22);
        all_cate_ll22 = (LinearLayout) popCateV.findViewById(IdRes.all_cate_ll22);
        title_cate22 = (TextView) popCateV.findViewById(IdRes.title_cate22);
        all_cate_ll22.setVisibility(View.VISIBLE);

        all_cate_ll22.setOnClickListener(new AllCateSendClickListener(KjbMainActivity.this));
        bar_backPop.setOnClickListener(new BackPopClickListener(this));
        bar_rightpop.setOnClickListener(new RightPopClickListener(this));
        contrlIv.setOnClickListener(new ControlClickListener(this));
        DIALOG_CATEGORY = new PopupWindow(popCateV, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        DIALOG_CATEGORY.setFocusable(true);
        DIALOG_CATEGORY.setOutsideTouchable(true);
        // 关闭事件
        DIALOG_CATEGORY.setOnDismissListener(new PopDismissListener(this));
    }

    /**
     * 对照片进行文字描述
     */
    public void setPicTex() {
        ImageView cQidaiImg = (ImageView) findViewById(IdRes.cate_01_iv);
        ImageView cKjImg02 = (ImageView) findViewById(IdRes.cate_02_iv);
        ImageView cKjImg03 = (ImageView) findViewById(IdRes.cate_03_iv);
        ImageView cKjImg04 = (ImageView) findViewById(IdRes.cate_04_iv);
        TextView cQidaiTv = (TextView) findViewById(IdRes.cate_01_tv);
        TextView cKjTv01 = (TextView) findViewById(IdRes.cate_02_tv);
        TextView cKjTv02 = (TextView) findViewById(IdRes.cate_03_tv);
        TextView cKjTv03 = (TextView) findViewById(IdRes.cate_04_tv);

        cQidaiImg.setImageResource(DrawableRes.cate_day_exe);
        cQidaiTv.setText("每日一练");

        cKjImg02.setImageResource(DrawableRes.cate_kj_message);
        cKjTv01.setText("会计资讯");

        cKjImg03.setImageResource(DrawableRes.cate_topic_down);
        cKjTv02.setText("考题下载");

        cKjImg04.setImageResource(DrawableRes.cate_home_work);
        cKjTv03.setText("家庭作业");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy()");
        // Resets the statics and flags so the next instance starts fresh, for example so
        // MyPagerAdapter can apply the "晒证" reordering again.
        isOnceOpen = 0;
        isPerson = 0;
        IS_ZHIBO = false;
        COURSE_ID = 0;
        // Records in AppSession that the home screen has exited.
        AppSession.setExitState(1);
        ifTurnSx = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("首页KjbMainActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("首页KjbMainActivity");
        MobclickAgent.onResume(this);
        // Runs on every resume, including the first one right after onCreate, which has already
        // sent this request in initBusiness, so two requests go out at startup.
        new ApiClient().requestUserMessages(AppSession.getVersionInfo().getApp_type(), AppSession.getUserId(), serverHandler);
    }

    @SuppressLint("NewApi")
    public void showWarn() {
        // A non-empty title1Str shows the header banner; an empty or null one hides it at once.
        if (!FileUtils.isEmpty(title1Str)) {
            title1.setText(title1Str);
            // The slide-in animation and hide timer start only when the banner is hidden, so
            // repeated calls while it is visible do not stack timers.
            if (head_ll_1.getVisibility() == View.GONE) {
                head_ll_1.startAnimation(AnimationUtils.loadAnimation(ctx, AnimRes.aini));
                head_ll_1.setVisibility(View.VISIBLE);
                // 3秒后隐藏提示
                new Timer().schedule(new HideWarnTask(this), 3000L);
            }
        } else {
            head_ll_1.setVisibility(View.GONE);
        }

        LogUtils.e("get replay count -----------------------------" + title1Str);
    }

}
