/*
 * Builds the forum home screen: a three-image banner pager with a dot indicator, a set of course
 * entry layouts sharing one click listener, and a "today" count badge for each entry read from
 * preferences. onCreateView inflates and wires everything once, caches the root view for later
 * calls, and then hides entries according to the app brand. onResume redraws the badges. The
 * banner pager is driven by an adapter over items, a page-change listener and an auto-scroll task,
 * and each of these is given this fragment. A static helper also runs chmod through su.
 */
package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.kj.kjb.ColorRes;
import com.evdanix.kj.kjb.DrawableRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.entity.VersionInfo;
import com.evdanix.kj.kjb.service.BsService;
import com.evdanix.kj.kjb.util.PreferenceTools;

import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Map;

/**
 * 论坛首页
 */
public class ForumMainFragment extends Fragment {

    public static final String APP_NAME = "appName";

    public static final String APP_TYPE = "appType";

    public static final int PICHigh = 380;

    public static final int PICWIDTH = 720;

    public static final String TAG = NavMainActivity.class.getSimpleName();

    /**
     * Application context set by the first onCreateView and returned by getNavCxtInstance; it
     * stays null until a root view has been built.
     */
    public static Context cxt = null;

    /**
     * Auto-scroll task for the banner; it is created and first posted only once, 100 ms after the
     * view tree is built.
     */
    Runnable mPagerAction;

    ViewPager pager;

    Activity act;

    int px2dip;

    int nowPicHighPx;

    /**
     * Banner images, one pager page each; the three entries make mItem 3.
     */
    int[] imgResIDs = new int[]{DrawableRes.banner1d, DrawableRes.banner2d, DrawableRes.banner3d};

    /**
     * Holds three radio ids, the same count as the three banner images.
     */
    int[] radioButtonID = new int[]{IdRes.radio0, IdRes.radio1, IdRes.radio2};

    /**
     * Page count, set from items.size() by initAllItems.
     */
    int mItem;

    RadioGroup mGroup;

    /**
     * Pages handed to PhotoPagerAdapter; initAllItems fills this list before the adapter is
     * created.
     */
    ArrayList<View> items = new ArrayList<View>();

    int mCurrentItem = 0;

    boolean isFrist = true;

    int CATEGORY_ID = 0;

    Intent intent;

    public static final String CATEGORY = "category";

    /**
     * Cached root view, so later onCreateView calls reuse the built tree instead of inflating and
     * wiring it again.
     */
    private View rootView;

    private LinearLayout cykjbLayput;

    private LinearLayout zjzcbLayput;

    private LinearLayout zzkjbLayput;

    private LinearLayout zckjsLayput;

    private LinearLayout yysjb_layput;

    private LinearLayout yyljb_layout;

    private LinearLayout yjkzb_layout;

    private LinearLayout xxjskzb_layout;

    private LinearLayout zxjskzb_layput;

    private Runnable runnable;

    private PreferenceTools sharePreferenceTools;

    private LinearLayout kjcybStateLayout;

    private TextView kjcybTodayStateTv;

    private LinearLayout kjzcbStateLayout;

    private TextView kjzcbTodayStateTv;

    private LinearLayout kjczzStateLayout;

    private LinearLayout zzkjbStateLayout;

    private TextView zzkjbTodayStateTv;

    private TextView yysjb_today_state_tv;

    private TextView yyljb_today_state_tv;

    private TextView yjkzb_today_state_tv;

    private TextView xxjskzb_today_state_tv;

    private TextView zxjskzb_today_state_tv;

    private long exitTime = 0L;

    private int toastNum = 0;

    public static final String ISALONE = "isAlone";

    public static Context getNavCxtInstance() {
        return cxt;
    }

    private void initAllItems() {
        // Cleared first so a repeated call rebuilds the pages instead of appending a second set.
        items.clear();
        View view;
        for (int i = 0; i < imgResIDs.length; i++) {
            view = initPagerItem(imgResIDs[i]);
            items.add(view);
        }
        mItem = items.size();
    }

    private View initPagerItem(int resId) {
        // Inflated with no parent, so each page is a standalone view that the pager adapter can
        // attach itself.
        View view = act.getLayoutInflater().inflate(
                LayoutRes.tuijian_header, null);
        ImageView img = (ImageView) view.findViewById(IdRes.tuijian_header_img);
        img.setImageResource(resId);
        return view;
    }
    //这个地方每次获取状态时，判断数值为多少，来显示
    private void initState() {

        // Counts are keyed by entry code and read only when the map is non-empty and
        // AppSession.isParent is true; otherwise every count stays 0 and every badge is hidden.
        Map<String, Integer> map = sharePreferenceTools.getMap("todayState");
        int kjb = 0, zcb = 0, zzb = 0, sjb = 0, ljb = 0, yjkzb = 0, xxjskzb = 0, zxjskzb = 0;
        if ( map != null && map.size() > 0 && AppSession.isParent){
            if (map.containsKey("kjb")) {
                kjb = map.get("kjb");
            }
            if (map.containsKey("zcb")) {
                zcb = map.get("zcb");
            }
            if (map.containsKey("zzb")) {
                zzb = map.get("zzb");
            }
            if (map.containsKey("sjb")) {
                sjb = map.get("sjb");
            }
            if (map.containsKey("ljb")) {
                ljb = map.get("ljb");
            }
            if (map.containsKey("yjkzb")) {
                yjkzb = map.get("yjkzb");
            }
            if (map.containsKey("xxjskzb")) {
                xxjskzb = map.get("xxjskzb");
            }
            if (map.containsKey("zxjskzb")) {
                zxjskzb = map.get("zxjskzb");
            }
        }
        // A positive count shows the badge with its text, e.g. kjb 3 gives "今日 3"; a zero or
        // negative count sets GONE, so the badge takes no space.
        if(kjb > 0){
            kjcybTodayStateTv.setVisibility(View.VISIBLE);
            kjcybTodayStateTv.setText("今日 " + kjb );
        }else{
            kjcybTodayStateTv.setVisibility(View.GONE);
        }

        if(zcb > 0){

            kjzcbTodayStateTv.setVisibility(View.VISIBLE);
            kjzcbTodayStateTv.setText("今日 " + zcb );
        }else{
            kjzcbTodayStateTv.setVisibility(View.GONE);
        }
        if(zzb > 0){
            zzkjbTodayStateTv.setVisibility(View.VISIBLE);
            zzkjbTodayStateTv.setText("今日 " + zzb );
        }else{
            zzkjbTodayStateTv.setVisibility(View.GONE);
        }
        if(sjb > 0){
            yysjb_today_state_tv.setVisibility(View.VISIBLE);
            yysjb_today_state_tv.setText("今日 " + sjb );
        }else{
            yysjb_today_state_tv.setVisibility(View.GONE);
        }
        // The yyljb badge is hidden whatever the ljb count is.
        yyljb_today_state_tv.setVisibility(View.GONE);
        if (yjkzb > 0) {
            yjkzb_today_state_tv.setVisibility(View.VISIBLE);
            yjkzb_today_state_tv.setText("今日 " + yjkzb);
        } else {
            yjkzb_today_state_tv.setVisibility(View.GONE);
        }

        if (xxjskzb > 0) {
            xxjskzb_today_state_tv.setVisibility(View.VISIBLE);
            xxjskzb_today_state_tv.setText("今日 " + xxjskzb);
        } else {
            xxjskzb_today_state_tv.setVisibility(View.GONE);
        }


        if (zxjskzb > 0) {
            zxjskzb_today_state_tv.setVisibility(View.VISIBLE);
            zxjskzb_today_state_tv.setText("今日 " + zxjskzb);
        } else {
            zxjskzb_today_state_tv.setVisibility(View.GONE);
        }


    }

    /**
     * 版本信息变更
     *
     * @param isAlone  是否独立app
     */
    final void initVersion(String app_name, int app_type, boolean isAlone) {
        // Collects the three values into one VersionInfo and hands it to AppSession.saveVersion.
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.setApp_name(app_name);
        versionInfo.setApp_type(app_type);
        versionInfo.setAlone(isAlone);
        AppSession.saveVersion(versionInfo);
    }

    /**
     * 初始化控件
     */
    private void initView(View rootView) {

        // Needs act, so initView may only run after onCreateView has set it.
        sharePreferenceTools = new PreferenceTools(act);

        RelativeLayout main_head = (RelativeLayout) rootView
                .findViewById(IdRes.layout_main_head);
        main_head.setBackgroundResource(ColorRes.nav_title_bg);
        TextView title = (TextView) rootView.findViewById(IdRes.bar_title);
        title.setTextColor(getResources().getColor(ColorRes.black_l));
        ImageView btnBackButton = (ImageView) rootView
                .findViewById(IdRes.bar_back);
        btnBackButton.setVisibility(View.GONE);
        TextView barRightTextView = (TextView) rootView
                .findViewById(IdRes.bar_right);
        barRightTextView.setVisibility(View.GONE);

        cykjbLayput = (LinearLayout) rootView
                .findViewById(IdRes.cykjb_layput);
        zjzcbLayput = (LinearLayout) rootView
                .findViewById(IdRes.zjzcb_layput);
        zzkjbLayput = (LinearLayout) rootView
                .findViewById(IdRes.zzkjb_layput);
        zckjsLayput = (LinearLayout) rootView
                .findViewById(IdRes.zckjs_layput);
        yysjb_layput = (LinearLayout) rootView
                .findViewById(IdRes.yysjb_layput);
        yyljb_layout = (LinearLayout) rootView
                .findViewById(IdRes.yyljb_layput);
        yjkzb_layout = (LinearLayout) rootView
                .findViewById(IdRes.yjkzb_layput);
        xxjskzb_layout = (LinearLayout) rootView
                .findViewById(IdRes.xxjskzb_layput);
        zxjskzb_layput = (LinearLayout) rootView
                .findViewById(IdRes.zxjskzb_layput);

        // The eight entry layouts share this one listener object.
        cykjbLayput.setOnClickListener(onClickListener);
        zjzcbLayput.setOnClickListener(onClickListener);
        zzkjbLayput.setOnClickListener(onClickListener);
        yysjb_layput.setOnClickListener(onClickListener);
        yyljb_layout.setOnClickListener(onClickListener);
        yjkzb_layout.setOnClickListener(onClickListener);
        xxjskzb_layout.setOnClickListener(onClickListener);
        zxjskzb_layput.setOnClickListener(onClickListener);

        // The badge views must be looked up here, before initState writes to them at the end of
        // this method.
        kjcybTodayStateTv = (TextView) rootView.findViewById(IdRes.kjcyb_today_state_tv);

        kjzcbTodayStateTv = (TextView) rootView.findViewById(IdRes.kjzcb_today_state_tv);

        zzkjbTodayStateTv = (TextView) rootView.findViewById(IdRes.zzkjb_today_state_tv);

        yysjb_today_state_tv = (TextView) rootView.findViewById(IdRes.yysjb_today_state_tv);

        yyljb_today_state_tv = (TextView) rootView.findViewById(IdRes.yyljb_today_state_tv);

        yjkzb_today_state_tv = (TextView) rootView.findViewById(IdRes.yjkzb_today_state_tv);

        xxjskzb_today_state_tv = (TextView) rootView.findViewById(IdRes.xxjskzb_today_state_tv);

        zxjskzb_today_state_tv = (TextView) rootView.findViewById(IdRes.zxjskzb_today_state_tv);

        // Runs last because it writes to the badge TextViews found just above; onResume calls it
        // again later.
        initState();

        main_head.setVisibility(View.GONE);
    }

    //根据不同品牌判断是否显示各个课程入口
    private void initViewByParentApp() {

        // For parent builds the yysjb, yyljb, yjkzb, xxjskzb and zxjskzb entries are hidden, and
        // only the earlier entries stay.
        if (AppSession.isParent) {

            yysjb_layput.setVisibility(View.GONE);
            yyljb_layout.setVisibility(View.GONE);
            yjkzb_layout.setVisibility(View.GONE);
            xxjskzb_layout.setVisibility(View.GONE);
            zxjskzb_layput.setVisibility(View.GONE);
        } else {
            // AppSession.appCode must be non-null here. This branch uses nav_title_line, pager and
            // mGroup, which onCreateView assigns before it calls this method. Other app codes
            // change nothing.
            if (AppSession.appCode.equals("KJSSX")) {
                // KJSSX：隐藏标题线、广告图及其余课程入口

                nav_title_line.setVisibility(View.GONE);

                // 广告图
                pager.setVisibility(View.GONE);
                // 广告图下面的小黑点
                mGroup.setVisibility(View.GONE);

                yysjb_layput.setVisibility(View.GONE);
                yyljb_layout.setVisibility(View.GONE);
                yjkzb_layout.setVisibility(View.GONE);
                xxjskzb_layout.setVisibility(View.GONE);
                zxjskzb_layput.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 控件点击事件实现类
     */
    View.OnClickListener onClickListener = new ForumEntryClickListener(this);

    private void startMyService() {
        // Called only from onCreateView, once for each newly built root view.
        Intent mIntent = new Intent(act, BsService.class);
        act.startService(mIntent);
    }

    /**
     * Assigned in onCreateView after initView returns, and read by initViewByParentApp.
     */
    private View nav_title_line;

    public ForumMainFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // All setup runs only when no root view is cached; later calls on the same fragment
        // instance reuse the built tree, pager and scroll task.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutRes.nav_activity_main, container,
                    false);
            act = getActivity();

            // Stores the application context rather than the activity in the static field.
            cxt = act.getApplicationContext();
            // Runs before initView, whose initState reads AppSession.isParent.
            AppSession.init(act);
            startMyService();

            initView(rootView);

            nav_title_line = rootView.findViewById(IdRes.nav_title_line);

            pager = (ViewPager) rootView.findViewById(IdRes.tuijian_pager);
            mGroup = (RadioGroup) rootView.findViewById(IdRes.radioGroup1);
            // Must run before the adapter is built, because the adapter receives the filled items
            // list.
            initAllItems();

            pager.setAdapter(new PhotoPagerAdapter(act, items));

            pager.setOnPageChangeListener(new BannerPageChangeListener(
                    this));

            // This guard keeps a single auto-scroll task; its first run comes 100 ms after setup.
            if (mPagerAction == null) {
                mPagerAction = new AutoScrollTask(this);
                pager.postDelayed(mPagerAction, 100);
            }
        }
        // A cached view may still be attached to an earlier container, and a View can have only
        // one parent, so it is detached before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        // Runs on every onCreateView, and only after pager, mGroup and nav_title_line have been
        // assigned.
        initViewByParentApp();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badges on each resume, so counts saved to preferences while the fragment
        // was away are shown.
        initState();
    }


    /**
     * Runs "chmod 777" on the given path through su.
     */
    public static boolean upgradeRootPermission(String pkgCodePath) {
        Process process = null;
        DataOutputStream os = null;
        try {
            // For a path p, the su shell receives "chmod 777 p" and then "exit" on its standard
            // input.
            String cmd = "chmod 777 " + pkgCodePath;
            process = Runtime.getRuntime().exec("su"); // 切换到root帐号
            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes(cmd + "\n");
            // Sending exit ends the shell, so waitFor below can return.
            os.writeBytes("exit\n");
            os.flush();
            // A nonzero exit status gives false; any exception, such as exec failing to find su,
            // also gives false.
            if (process.waitFor() != 0) {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            // The stream is closed and the process destroyed on every path; errors during cleanup
            // are ignored so they cannot change the result.
            try {
                if (os != null) {
                    os.close();
                }
                process.destroy();
            } catch (Exception e) {
            }
        }
        return true;
    }

}
