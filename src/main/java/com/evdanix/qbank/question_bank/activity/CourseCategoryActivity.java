/*
 * Hosts the practice screen for one subject, with three modes (chapter practice, past papers and
 * homework) shown as ViewPager pages. The shared type field and setSelectedTitle keep the pages in
 * step with three header text tabs and a sliding tab strip. onCreate reads the subject and parent
 * id from the intent, binds and wires the views, and loads the Childs rows under that parent from
 * the local database to fill a full-screen picker dialog. One click listener routes the header,
 * tab and popup-menu buttons. On every onStart after the first, chapters or papers are requested
 * again for the current mode.
 */
package com.evdanix.qbank.question_bank.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evdanix.qbank.question_bank.ColorRes;
import com.evdanix.qbank.question_bank.IdRes;
import com.evdanix.qbank.question_bank.LayoutRes;
import com.evdanix.qbank.question_bank.bean.Chapts;
import com.evdanix.qbank.question_bank.bean.Childs;
import com.evdanix.qbank.question_bank.bean.Kemu_jtzy_ResInfo;
import com.evdanix.qbank.question_bank.bean.Paper;
import com.evdanix.qbank.question_bank.bean.SubjectCount_ResInfo;
import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.constant.QBankApiClient;
import com.evdanix.qbank.question_bank.db.DB;
import com.evdanix.qbank.question_bank.db.UserPaperDao;
import com.evdanix.qbank.question_bank.fragment.ChapterExerciseFragment;
import com.evdanix.qbank.question_bank.fragment.HomeworkFragment;
import com.evdanix.qbank.question_bank.fragment.OfficialQuesFrament;
import com.evdanix.qbank.question_bank.ui.format.AppConfigManager;
import com.evdanix.qbank.question_bank.ui.format.QbankViewUtils;
import com.evdanix.qbank.question_bank.ui.model.LibModel;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.qbank.question_bank.view.DuiaLogoProgress;
import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseCategoryActivity extends FragmentActivity {
    private PagerSlidingTabStrip tabs;
    private CategoryPagerAdapter adapter;
    DuiaLogoProgress progressBar;
    LinearLayout loading;
    private ImageView bar_back;
    private ImageView my_sj;
    private TextView bar_title;
    private ImageView sj;
    PopupWindow popupWindow;
    private View pop_layout;
    private ImageView my_menu;
    private Button finish;
    private Button nofinish;
    private Button wrong;
    private Button collection;
    private ViewPager viewPager;

    private TextView[] textViewList;
    private TextView textView1;
    private TextView textView2;
    private TextView textView3;
    /**
     * Parallel to textViewList: 0 marks the highlighted header tab and 1 the others, and
     * setSelectedTitle keeps exactly one 0.
     */
    private int[] selectList;
    private Button[] buttonArray = new Button[10];
    PopupWindow selectDialog;
    View qbank_mydialog;
    ListView buttonlist;
    /**
     * Index of the highlighted header tab, written by setSelectedTitle.
     */
    int selectID = 0;


    /**
     * Filled in onCreate from the same Childs rows, so index i of titleList, sku_id and kemu_id
     * describes one row; titleList also supplies the picker dialog rows built in initView.
     */
    ArrayList<String> titleList = new ArrayList<String>();
    ArrayList<Integer> sku_id = new ArrayList<Integer>();
    ArrayList<Integer> kemu_id = new ArrayList<Integer>();

    boolean KeMu_zt = true;
    boolean KeMu_jt = true;
    boolean KeMu_zj = true;
    /**
     * 做题类型
     * 1:章节练习
     * 2:真题演练
     * 3:家庭作业
     */
    int type = 1;

    /**
     * Holds userId, kemu and parentId under those keys; built in initData and returned by getdata.
     */
    private Map<String, Integer> dataMap;

    private int userId;
    private DbUtils dbUtils;
    ChapterExerciseFragment fragment_zj;
    OfficialQuesFrament fragment_zt;
    HomeworkFragment fragment_jt;
    Fragment fragment;
    QBankApiClient serverApi;
    SubjectCount_ResInfo subjectCount_resInfo;
    int kemu;
    private int parentId;

    LibModel libModel;
    /**
     * Screen size from AppEnv, used so that selectDialog covers the whole screen.
     */
    private int layout_with;
    private int layout_higth;

    /**
     * Either this indicator or the one returned by getPprogressBar_SSX is made visible in
     * initView, depending on the configured progress type.
     */
    public DuiaLogoProgress getPprogressBar() {
        return progressBar;
    }

    public LinearLayout getPprogressBar_SSX() {
        return loading;
    }

    private List<Childs> Datelist = null;
    String[] tabTitles = null;
    private long exitTime = 0;
    /**
     * Set to false in onCreate and to true at the end of each onStart, so onStart can tell the
     * first start from later ones.
     */
    Boolean started = null;

    AdapterView.OnItemClickListener listonckick = new ListItemClickListener(this);

    public Map getdata() {
        return dataMap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.qbank_activity_tukuzone);
        started = false;
        Intent intent = getIntent();
        // Both extras default to 1 when absent; skuId is kept as parentId and becomes the database
        // filter below.
        kemu = intent.getIntExtra("kemu", 1);
        parentId = intent.getIntExtra("skuId", 1);
        kemu_name = intent.getStringExtra("kemu_name");
        // Order matters: injectView binds the views that initData wires up, and initData sets
        // libModel, the screen size and selectList, which initView and setSelectedTitle read;
        // titleList must also be filled before initView builds the picker rows.
        injectView();
        initData();

        try {
            // On DbException Datelist stays null, the three lists stay empty and the picker dialog
            // shows no rows.
            Datelist = DB.getDB(CourseCategoryActivity.this).findAll(Selector.from(Childs.class).where("parentId", "=", parentId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (Datelist != null) {
            for (int i = 0; i < Datelist.size(); i++)
                titleList.add(Datelist.get(i).getDicName());
            for (int i = 0; i < Datelist.size(); i++)
                kemu_id.add(Datelist.get(i).getDicCode());
            for (int i = 0; i < Datelist.size(); i++)
                sku_id.add(Datelist.get(i).getParentId());
        }
        initView();
        setSelectedTitle(0);
        // initPaperInfo runs for app_ssx builds, and otherwise only when at least one stored user
        // answer exists.
        if (libModel.getAppCode().equals("app_ssx")) {
            initPaperInfo();
        } else if (new UserPaperDao().selectAllUserAnswer() != null && new UserPaperDao().selectAllUserAnswer().size() > 0) {
            initPaperInfo();

        } else if (DensityUtils.isPad(this)) {

        }


    }

    ArrayList<Chapts> chapterList;
    ArrayList<Kemu_jtzy_ResInfo> kemuList;
    ArrayList<Paper> paperList;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each cached list may still be null if it was never assigned, hence the checks.
        if (chapterList != null)
            chapterList.clear();
        if (kemuList != null)
            kemuList.clear();
        if (paperList != null)
            paperList.clear();
    }

    final void initPaperInfo() {

    }


    /**
     * Moves the green highlight to header tab index and greys the previous one. Any slot holding 0
     * is reset to 1 first, so only index stays 0. Example: selectList {0,1,1} with index 2 becomes
     * {1,1,0}, the third tab turns green and selectID becomes 2. index must be 0 to 2, or the
     * array access throws.
     */
    final void setSelectedTitle(int index) {
        for (int i = 0; i < selectList.length; i++) {
            if (selectList[i] == 0) {
                selectList[i] = 1;
                textViewList[i].setTextColor(getResources().getColor(ColorRes.dack_gray));
            }
        }
        selectList[index] = 0;
        textViewList[index].setTextColor(getResources().getColor(ColorRes.qbank_green1));
        selectID = index;

    }

    String kemu_name;

    private void initData() {
        serverApi = new QBankApiClient();
        userId = AppEnv.getUserId();
        layout_with = AppEnv.getScreenWidth();
        layout_higth = AppEnv.getScreenHeight();
        dataMap = new HashMap<String, Integer>();
        dataMap.put("userId", userId);
        dataMap.put("kemu", kemu);
        dataMap.put("parentId", parentId);
        tabTitles = new String[]{"章节练习", "真题演练", "家庭作业"};
        libModel = AppConfigManager.getInstance(AppEnv.getContext()).getLibModel();
        // app_ssx builds hide the sliding tab strip and keep only the chapter-practice title.
        if (libModel.getAppCode().equals("app_ssx")) {
            tabs.setVisibility(View.GONE);
            tabTitles = new String[]{"章节练习"};
        }
        dbUtils = DB.getDB(CourseCategoryActivity.this);
        // The first header tab starts selected, matching the setSelectedTitle(0) call in onCreate.
        selectList = new int[]{0, 1, 1};
        textViewList = new TextView[]{textView1, textView2, textView3};

        my_menu.setOnClickListener(listener);
        textView1.setOnClickListener(listener);
        textView2.setOnClickListener(listener);
        textView3.setOnClickListener(listener);
        bar_back.setOnClickListener(listener);
        bar_title.setOnClickListener(listener);
        sj.setOnClickListener(listener);
        adapter = new CategoryPagerAdapter(CourseCategoryActivity.this, getSupportFragmentManager());
        adapter.notifyDataSetChanged();
        viewPager.setAdapter(adapter);
        // A limit of 2 keeps up to two pages alive on each side, so with at most three pages none
        // is destroyed when switching.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(changeListener);
        // 2 dp converted to pixels; for example, 6 px at a density of 3.0.
        final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        viewPager.setPageMargin(pageMargin);
        // setViewPager installs the strip's own listener on the pager, replacing the one set
        // above. Passing changeListener to the strip at the end lets the strip forward page
        // events, so the header tabs still follow swipes.
        tabs.setViewPager(viewPager);
        tabs.setShouldExpand(true);
        tabs.setTabPaddingLeftRight(20);
        tabs.setIndicatorColor(getResources().getColor(ColorRes.qbank_green1));
        tabs.setIndicatorHeight(DensityUtils.dip2px(this, 2));
        // The size is given in pixels, computed from 13 dp.
        tabs.setTextSize(DensityUtils.dip2px(this, 13));
        tabs.setOnPageChangeListener(changeListener);
    }

    public void initView() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        pop_layout = mInflater.inflate(LayoutRes.qbank_popwindow, null);
        // The popup is a quarter of the screen width wide and three-eighths of it
        // high; for example, 1080 gives 270 by 405.
        popupWindow = new PopupWindow(pop_layout, (DensityUtils.getScreenWidth(CourseCategoryActivity.this) / 4), (DensityUtils.getScreenWidth(CourseCategoryActivity.this) / 8) * 3, true);
        // A background drawable lets the popup be dismissed by touching outside it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        qbank_mydialog = mInflater.inflate(LayoutRes.qbank_mydialog, null);
        // Full-screen picker dialog on a translucent black background; tapping its root view
        // closes it through PopupClickListener.
        selectDialog = new PopupWindow(qbank_mydialog, layout_with, layout_higth, true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        selectDialog.setBackgroundDrawable(dw);
        qbank_mydialog.setOnClickListener(new PopupClickListener());
        // Shows whichever loading indicator the configured progress type names; any other value
        // shows neither.
        if (libModel.getProgressType().equals("progress_duia")) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (libModel.getProgressType().equals("progress_ssx")) {
            loading.setVisibility(View.VISIBLE);
        }
        finish = (Button) pop_layout.findViewById(IdRes.finish);
        nofinish = (Button) pop_layout.findViewById(IdRes.nofinish);
        wrong = (Button) pop_layout.findViewById(IdRes.wrong);
        collection = (Button) pop_layout.findViewById(IdRes.collection);
        finish.setOnClickListener(listener);
        nofinish.setOnClickListener(listener);
        wrong.setOnClickListener(listener);
        collection.setOnClickListener(listener);
        buttonlist = (ListView) qbank_mydialog.findViewById(IdRes.buttonList);
        List<Map<String, String>> listData = new ArrayList<Map<String, String>>();
        // One row per subject name in titleList, bound through the key kemuName to the button1
        // view of each row; row clicks go to listonckick.
        for (int i = 0; i < titleList.size(); i++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("kemuName", titleList.get(i));
            listData.add(map);

        }
        SimpleAdapter listAdapter = new SimpleAdapter(this, listData, LayoutRes.qbank_mydialog_litem,
                new String[]{"kemuName"},
                new int[]{IdRes.button1});
        buttonlist.setAdapter(listAdapter);
        buttonlist.setOnItemClickListener(listonckick);
        bar_title.setText(kemu_name);
        sj.setVisibility(View.VISIBLE);
    }

    public void injectView() {
        textView1 = (TextView) findViewById(IdRes.zj_text);
        textView2 = (TextView) findViewById(IdRes.zt_text);
        textView3 = (TextView) findViewById(IdRes.jt_text);
        my_menu = (ImageView) findViewById(IdRes.my_menu);
        progressBar = (DuiaLogoProgress) findViewById(IdRes.progressBarRef);
        loading = (LinearLayout) findViewById(IdRes.loading);
        viewPager = (ViewPager) findViewById(IdRes.viewPager);
        bar_back = (ImageView) findViewById(IdRes.bar_back);
        bar_title = (TextView) findViewById(IdRes.bar_title);
        // sj and my_sj both look up IdRes.my_sj, so they are the same view, and visibility changes
        // made through sj also apply to my_sj.
        sj = (ImageView) findViewById(IdRes.my_sj);
        tabs = (PagerSlidingTabStrip) findViewById(IdRes.tabs);

        my_sj = ((ImageView) findViewById(IdRes.my_sj));
        my_sj.setVisibility(View.VISIBLE);

        if (AppConfigManager.getInstance(this).getLibModel().getAppCode().equals("app_ssx")) {
            View botLine = findViewById(IdRes.title_bar_bot_line);
            QbankViewUtils.applyTitleStyle(botLine, bar_title);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CourseCategoryActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("CourseCategoryActivity");
        MobclickAgent.onResume(this); //统计时长
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatches on the clicked view's id: the header tabs are compared against resource
            // ids, the other controls against the ids of the bound views.
            int id = v.getId();
            if (id == bar_back.getId()) {
                CourseCategoryActivity.this.finish();
            } else if (id == my_menu.getId()) {
                selectDialog.showAtLocation((View) findViewById(IdRes.main), Gravity.CENTER, 0, 0);
            } else if (id == IdRes.zj_text) {
                // When the page actually changes, this move also reaches
                // changeListener.onPageSelected, which applies the same type, highlight and sj
                // visibility.
                viewPager.setCurrentItem(0, true);
                if (type != 1)
                    KeMu_zt = true;
                KeMu_jt = true;
                setSelectedTitle(0);
                type = 1;
                sj.setVisibility(View.GONE);
            } else if (id == IdRes.zt_text) {
                viewPager.setCurrentItem(1, true);
                if (KeMu_zt) {
                }
                KeMu_zj = true;
                KeMu_jt = true;
                type = 2;
                setSelectedTitle(1);
                // type is already 2 here, so updateView refreshes fragment_zt's adapter.
                updateView();
                // The sj icon is shown only on the past-papers page, matching onPageSelected.
                sj.setVisibility(View.VISIBLE);
            } else if (id == IdRes.jt_text) {
                viewPager.setCurrentItem(2, true);
                if (KeMu_jt) {
                }
                KeMu_zj = true;
                KeMu_zt = true;

                type = 3;
                setSelectedTitle(2);

                sj.setVisibility(View.GONE);

            } else if (id == bar_title.getId()) {
                // Routes the title click to the fragment of the current mode; nothing happens
                // while that fragment is null.
                if (type == 1) {
                    if (fragment_zj != null)
                        fragment_zj.bn_item_paixu();
                } else if (type == 2) {
                    if (fragment_zt != null)

                        fragment_zt.bn_item_paixu();

                } else if (type == 3) {
                    if (fragment_jt != null) {
                        fragment_jt.bn_item_paixu();
                    }
                }
            } else if (id == sj.getId()) {
                // Same routing as the title click, calling bn_item_erweima instead.
                if (type == 1) {
                    if (fragment_zj != null)
                        fragment_zj.bn_item_erweima();
                } else if (type == 2) {
                    if (fragment_zt != null)
                        fragment_zt.bn_item_erweima();
                } else if (type == 3) {
                    if (fragment_jt != null)
                        fragment_jt.bn_item_erweima();

                }

            } else if (id == finish.getId()) {
                // finish, nofinish, wrong and collection each open AnswerSheetActivity with type
                // string "0", "1", "2" or "3", plus kemu and request code 1. They do so only when
                // the matching UserPaperDao query returns a non-empty list; otherwise the click
                // does nothing.
                if (new UserPaperDao().selectAllUserAnswer() != null && new UserPaperDao().selectAllUserAnswer().size() > 0) {
                    Intent intent = new Intent(CourseCategoryActivity.this, AnswerSheetActivity.class);
                    intent.putExtra("type", "0");
                    intent.putExtra("kemu", kemu);
                    startActivityForResult(intent, 1);
                }


            } else if (id == nofinish.getId()) {
                if (new UserPaperDao().selectAllNoDoneQues() != null && new UserPaperDao().selectAllNoDoneQues().size() > 0) {
                    Intent intent = new Intent(CourseCategoryActivity.this, AnswerSheetActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("kemu", kemu);
                    startActivityForResult(intent, 1);
                }
            } else if (id == wrong.getId()) {
                if (new UserPaperDao().selectAllWrongAnswerQues() != null && new UserPaperDao().selectAllWrongAnswerQues().size() > 0) {
                    Intent intent = new Intent(CourseCategoryActivity.this, AnswerSheetActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("kemu", kemu);
                    startActivityForResult(intent, 1);
                }

            } else if (id == collection.getId()) {
                if (new UserPaperDao().selectAllCollectAnswerQues() != null && new UserPaperDao().selectAllCollectAnswerQues().size() > 0) {
                    Intent intent = new Intent(CourseCategoryActivity.this, AnswerSheetActivity.class);
                    intent.putExtra("type", "3");
                    intent.putExtra("kemu", kemu);
                    startActivityForResult(intent, 1);
                }

            }


        }
    };

    private ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Swipes and tab taps both end here. Each position sets type, closes any popup left
            // open by the other two fragments, highlights the matching header tab and shows sj
            // only on position 1.
            if (position == 0) {
                type = 1;
                if (fragment_zt != null && fragment_zt.popupWindow != null && fragment_zt.popupWindow.isShowing()) {


                    fragment_zt.popupWindow.dismiss();
                }
                if (fragment_jt != null && fragment_jt.popupWindow != null && fragment_jt.popupWindow.isShowing()) {
                    fragment_jt.popupWindow.dismiss();
                }
                setSelectedTitle(0);
                sj.setVisibility(View.GONE);
            } else if (position == 1) {
                type = 2;
                if (fragment_zj != null && fragment_zj.popupWindow != null && fragment_zj.popupWindow.isShowing()) {
                    fragment_zj.popupWindow.dismiss();
                }
                if (fragment_jt != null && fragment_jt.popupWindow != null && fragment_jt.popupWindow.isShowing()) {
                    fragment_jt.popupWindow.dismiss();
                }
                sj.setVisibility(View.VISIBLE);
                setSelectedTitle(1);
            } else if (position == 2) {
                type = 3;
                sj.setVisibility(View.GONE);
                if (fragment_zj != null && fragment_zj.popupWindow != null && fragment_zj.popupWindow.isShowing()) {
                    fragment_zj.popupWindow.dismiss();
                }
                if (fragment_zt != null && fragment_zt.popupWindow != null && fragment_zt.popupWindow.isShowing()) {

                    fragment_zt.popupWindow.dismiss();
                }
                setSelectedTitle(2);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private class PopupClickListener implements View.OnClickListener {
        public void onClick(View v) {
            int id = v.getId();
            // Only clicks on the dialog's root view close it; clicks on list rows are handled by
            // listonckick.
            if (id == qbank_mydialog.getId()) {
                selectDialog.dismiss();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // started is false on the first onStart, so data is requested again only when the activity
        // returns to the foreground. Type 1 reloads chapters, type 2 reloads papers and type 3
        // reloads nothing; results go to serverHandler.
        if (type == 1) {
            if (started) {
                serverApi.requestChapters(userId, serverHandler, kemu, this);
            }
        } else if (type == 2) {
            if (started) {
                serverApi.requestPapers(userId, serverHandler, kemu, this);
            }
        }

        started = true;
    }

    Handler serverHandler = new ServerHandler2(this);

    /**
     * Refreshes the adapter of the fragment for the current type; type 3 and a null fragment are
     * skipped.
     */
    public void updateView() {
        if (type == 1) {
            if (fragment_zj != null)
                fragment_zj.updateAdapter();
        } else if (type == 2) {
            if (fragment_zt != null)
                fragment_zt.updateAdapter();

        } else if (type == 3) {

        }
    }
}
