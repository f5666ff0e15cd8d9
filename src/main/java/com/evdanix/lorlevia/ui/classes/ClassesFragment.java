/*
 * Shows the current user's classes for the selected SKU as a tabbed pager, with a title drop-down
 * for switching class. onCreateView works out skuId and skuName and clears the cached tab-page
 * singletons. initClassView then builds the title popup and the pager from classesList.
 * initMyClasses loads classes either through ClassesApi (the result comes back in
 * ClassListCallback) or from the local DB, and feeds them to compareClassesData. That method
 * replaces classesList only when it detects a change and then calls refreshUIData to rebuild the
 * title and pager. The first list entry becomes currentClasses and is pushed to the host
 * MainBuildActivity; EventBus events re-request the list.
 */
package com.evdanix.lorlevia.ui.classes;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdanix.lorlevia.entity.business.classes.Classes;
import com.lanlevio.base.pojo.entity.db.DB;
import com.astuetz.viewpager.extensions.PagerSlidingTabStrip;
import com.evdanix.banji_sdk.activity.ClassRoomActivity;
import com.evdanix.banji_sdk.activity.LectureActivity;
import com.evdanix.banji_sdk.eventmodel.EventClassRefresh;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.api.ClassesApi;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.lorlevia.ui.authority.AuthorityEvent;
import com.evdanix.lorlevia.ui.event.ClassListEvent;
import com.evdanix.lorlevia.ui.event.ClassRefreshEvent;
import com.evdanix.lorlevia.ui.event.TabChangeEvent;
import com.evdanix.lorlevia.ui.base.ViewHolderUtil;
import com.evdanix.lorlevia.ui.main.BaseFragment;
import com.evdanix.lorlevia.ui.main.MainBuildActivity;
import com.evdanix.lorlevia.util.NextClassWarnTask;
import com.evdanix.living_sdk.living.EventCardDialogShow;
import com.evdanix.living_sdk.living.EventCardUpdateMsg;
import com.evdanix.living_sdk.living.LivingUtils;
import com.evdanix.online_qbank.config.OnlineQbankConfig;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程页
 */
@NBSInstrumented
public class ClassesFragment extends BaseFragment implements View.OnClickListener, PagerSlidingTabStrip.b_2 {

    @ViewInject(R.id.classes_main_tabs_container)
    private LinearLayout classes_main_tabs_container;
    @ViewInject(R.id.classes_main_tabs)
    private PagerSlidingTabStrip classes_main_tabs;
    @ViewInject(R.id.classes_main_pager)
    private ViewPager classes_main_pager;

    MainBuildActivity activity;
    List<Classes> classesList;
    @ViewInject(R.id.back_com_iv)
    private ImageView mBackImg;
    /**
     * When true, ClassPagerAdapter uses the two-tab course/teacher layout instead of the SKU-based
     * ones.
     */
    boolean isOther;
    /**
     * Wherever this is assigned, 0 is replaced by the app-wide LorleVia.getSkuId().
     */
    int skuId;
    private String skuName;
    /**
     * Set to true by initMyClasses whenever it does not start a NextClassWarnTask.
     */
    boolean needRefreshAlarm;//是否需要重新注册通知

    /**
     * Cached root view, reused across onCreateView calls so that inflation, injection and EventBus
     * registration happen only once.
     */
    View view;
    @ViewInject(R.id.title_com_tx)
    TextView title_com_tx;
    @ViewInject(R.id.select_title_img)
    ImageView select_title_img;

    @ViewInject(R.id.view_right)
    public TextView view_right;
    @ViewInject(R.id.iv_bar_right)
    public ImageView iv_bar_right;
    @ViewInject(R.id.layout_main_head)
    private LinearLayout layout_main_head;

    private View diaView;
    /**
     * Class-switch popup built in initTitlePup; clickTitleComRl assumes it already exists.
     */
    PopupWindow dialog;
    private ClassesSpinnerAdapter myClassesAdapter = new ClassesSpinnerAdapter();
    /**
     * First entry of classesList, or null when the list is empty; ClassPagerAdapter dereferences
     * it while building its pages.
     */
    Classes currentClasses = null;
    ClassPagerAdapter classPageAdapter;

    // EventBus
    EventBus eventBus;

    @ViewInject(R.id.title_com_rl)
    private RelativeLayout title_com_rl;
    /*
    vip有效且已经过期
     */
    private
    @ViewInject(R.id.view_effective_not_vip)
    ImageView mEffectiveNotVipTip;
    @ViewInject(R.id.view_opsitive)
    private TextView mUpdateCardView;
    @ViewInject(R.id.view_update_student_cart_group)
    private ViewGroup mUpdateCardGroup;
    @ViewInject(R.id.view_class_group)
    public ViewGroup mClassesGroup;

    @ViewInject(R.id.vp_class_down)
    private LinearLayout vp_class_down;

    private static ClassesFragment classesFragment;
    public int studentId;

    /**
     * Each call creates a new fragment and overwrites the static reference, so only the most
     * recent instance is kept.
     */
    public static ClassesFragment getInstance() {
        classesFragment = new ClassesFragment();
        return classesFragment;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classesList = new ArrayList<Classes>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.duia_fragment_classes_main, container, false);
            activity = (MainBuildActivity) getActivity();
            ViewUtils.inject(this, view);
            eventBus = EventBus.getDefault();
            eventBus.register(this);
        }

        // The SKU held by the activity takes precedence; an id of 0 falls back to the app-wide
        // SKU, and a null name is looked up from the resolved id.
        skuId = activity.getSkuId();
        if (skuId == 0) {
            skuId = LorleVia.getSkuId();
        }
        skuName = activity.getSkuName();
        if (skuName == null) {
            skuName = AppUtils.getSkuName(skuId);
        }
        // Discards the page instances cached by the four tab classes before ClassPagerAdapter asks
        // them for new ones.
        if (ClassRoomActivity.newInstance() != null) {
            ClassRoomActivity.destoryInstance();
        }
        if (CursorWorkFragment.newInstance() != null) {
            CursorWorkFragment.destoryInstance();
        }
        if (LectureActivity.newInstance() != null) {
            LectureActivity.destoryInstance();
        }
        if (PrivilegeFragment.newInstance() != null) {
            PrivilegeFragment.destoryInstance();
        }

        // A reused view may still be attached to the previous container, and a View can have only
        // one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
        // The popup and pager are built from the current classesList before initMyClasses loads
        // new data; on the first call that list is still empty.
        initClassView();
        initMyClasses();
        initQBank();
        return view;
    }

    //初始化题库
    private void initQBank() {
        // The question bank is configured only when a user exists, using that user's id and the
        // resolved SKU id and name.
        if (LorleVia.getInstance().queryCurrentUser() != null) {
            OnlineQbankConfig.init(LorleVia.appContext, LorleVia.getInstance().queryCurrentUser().getId(), "", skuId, skuName);
        }
    }

    /**
     * 切换SKU，并更新数据
     */
    public void changeSKU(int skuId) {
        // Uses the same zero and null fallbacks as onCreateView. If activity is null, the previous
        // skuName is kept unless it is null. Unlike onCreateView, this does not clear the page
        // singletons or reconfigure the question bank.
        this.skuId = skuId;
        if (this.skuId == 0) {
            this.skuId = LorleVia.getSkuId();
        }
        if (activity != null) {
            skuName = activity.getSkuName();
        }
        if (skuName == null) {
            skuName = AppUtils.getSkuName(this.skuId);
        }
        initClassView();
        initMyClasses();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        eventBus.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    /**
     * 罗列当前用户的课程表
     */
    private void initMyClasses() {
        // When logged in, the request is asynchronous, so the steps below still see the previous
        // classesList. Otherwise, if a user record exists, local rows with obtainstyle 1 go
        // straight through compareClassesData. A DbException skips everything after the query.
        try {
            if (AppUtils.isLogin()) {
                // 有用户
                getMyClassList();
            } else if (LorleVia.getInstance().queryCurrentUser() != null) {
                // 读取本地课程表
                List<Classes> queryAll = DB.getDB().findAll(Selector.from(Classes.class).where("obtainstyle", "=", Integer.valueOf(1)).and("", "=", Integer.valueOf(skuId)));
                compareClassesData(queryAll);
            }

            if (classesList != null) {
                if (classesList.size() != 0) {
                    // The first class becomes current; checkEffectiveVip toggles the expired tip
                    // and the download bar for it.
                    currentClasses = classesList.get(0);
                    // 检查当前课程是否是有效的vip课程
                    checkEffectiveVip(currentClasses);
                    if (activity != null) {
                        activity.setCurrentClasses(currentClasses);
                    }
                } else {
                    currentClasses = null;
                    if (activity != null) {
                        activity.setCurrentClasses(currentClasses);
                    }
                }

                //开启了下次上课提醒时重新注册提醒
                SharedPreferences sp = LorleVia.appContext.getSharedPreferences("cet-setting", Context.MODE_MULTI_PROCESS);
                // A reminder task starts only when there is a current class with isDrop <= 0 and
                // the NEXT_CLASS_WARN preference is true. For example, isDrop 1 sets
                // needRefreshAlarm and starts no task.
                if (currentClasses != null) {
                    if (currentClasses.getIsDrop() <= 0) { //没有退班的情况
                        if (sp.getBoolean("NEXT_CLASS_WARN", false)) {
                            Log.e("delete2", "============SetNotifyFromBackground执行");
                            NextClassWarnTask warnTask = new NextClassWarnTask(LorleVia.appContext);
                            NBSAsyncTaskInstrumentation.execute(warnTask, new String[]{""});
                        } else {
                            needRefreshAlarm = true;
                        }
                    } else {
                        needRefreshAlarm = true;
                    }
                } else {
                    needRefreshAlarm = true;
                }
            } else {
                // A null list is reset to an empty one and the activity's current class is
                // cleared.
                classesList = new ArrayList<Classes>();
                currentClasses = null;
                activity.setCurrentClasses(currentClasses);
            }

        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getPagerChange(int pagerCur) {
        // Called by the tab strip on each page change. Page 0 shows the download icon and page 2
        // the text button, matching the getCurrentItem checks in onClick; pages 1 and 3 hide both.
        switch (pagerCur) {
            case 0:
                iv_bar_right.setVisibility(View.VISIBLE);
                view_right.setVisibility(View.GONE);
                break;
            case 2:
                iv_bar_right.setVisibility(View.GONE);
                view_right.setVisibility(View.VISIBLE);
                break;
            case 1:
                iv_bar_right.setVisibility(View.GONE);
                view_right.setVisibility(View.GONE);
                break;
            case 3:
                iv_bar_right.setVisibility(View.GONE);
                view_right.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 请求当前用户的班级列表
     */
    private void getMyClassList() {
        // No request is made without a current user; the callback gets this fragment and the
        // activity so it can deliver the list.
        if (LorleVia.getInstance().queryCurrentUser() != null) {
            new ClassesApi().getMyClasses(LorleVia.getInstance().queryCurrentUser().getId(), skuId, new ClassListCallback(this, activity));
        }
    }

    /**
     * Rebuilds the title and pager from classesList. Adapter notifications and the refresh event
     * happen only while the activity is not finishing. ClassRefreshEvent carries the current class
     * id and is posted only when its on-time course has appState 1.
     */
    private void refreshUIData() {
        initTitleView();
        initClassesPager();
        if (!activity.isFinishing()) {
            if (myClassesAdapter != null) {
                myClassesAdapter.notifyDataSetChanged();
            }
            if (classPageAdapter != null) {
                classPageAdapter.notifyDataSetChanged();
            }
            if (currentClasses != null && currentClasses.getOntimeCourse() != null && currentClasses.getOntimeCourse().getAppState() == 1) {
                eventBus.post(new ClassRefreshEvent(true, currentClasses.getClassesId()));
            }
        }
    }


    /**
     * initTitlePup calls initTitleView first, so currentClasses is set before the pager adapter
     * reads it.
     */
    private void initClassView() {
        initTitlePup();
        initClassesPager();
    }

    private void initTitleView() {
        // The drop-down arrow shows only for more than one class, which matches clickTitleComRl
        // opening the popup only then. For example, schedule "Math" with class number "3" gives
        // the title "Math-3".
        if (classesList != null && classesList.size() > 0) {

            if (classesList.size() == 1) {
                select_title_img.setVisibility(View.GONE);
            } else {
                select_title_img.setVisibility(View.VISIBLE);
            }

            currentClasses = classesList.get(0);// 当前班级
            // 检查是否有效vip课程
            checkEffectiveVip(currentClasses);
            activity.setCurrentClasses(currentClasses);
            title_com_tx.setText(currentClasses.getScheduleName() + "-" + currentClasses.getClassNo());

        }
        if (mBackImg != null) {
            mBackImg.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化课程pagers
     */
    final void initClassesPager() {
        // A new adapter is created on every call, but only when there are classes, an activity and
        // an attached fragment. The adapter needs currentClasses to be non-null, which
        // initTitleView guarantees for a non-empty list. The listener wiring at the end runs even
        // with no classes, and it hides the update-card group each time.
        if (classesList != null && classesList.size() > 0) {// 有课程数据
            if (activity == null) {
                return;
            }
            if (isAdded()) {
                // 显示课程和教程
                classes_main_pager.setOffscreenPageLimit(1);
                classPageAdapter = new ClassPagerAdapter(getChildFragmentManager());
                classes_main_pager.setAdapter(classPageAdapter);
                // Converts a 2dp gap between pages into pixels for the current screen density.
                final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
                classes_main_pager.setPageMargin(pageMargin);
                classes_main_tabs.setViewPager(classes_main_pager);
                classes_main_tabs.setShouldExpand(true);
                classes_main_tabs.setIndicatorColor(getResources().getColor(R.color.green_font));
                classes_main_tabs.setIndicatorHeight(LivingUtils.dip2px(activity, 2));
                classes_main_tabs.setTextSize(LivingUtils.dip2px(activity, 13));
                classes_main_tabs.setPagerChange(this);
                myClassesAdapter.notifyDataSetChanged();
                classPageAdapter.notifyDataSetChanged();
            }

        }
        mUpdateCardView.setOnClickListener(this);
        mUpdateCardGroup.setVisibility(View.GONE);
        mUpdateCardGroup.setOnClickListener(this);
        view_right.setOnClickListener(this);
        iv_bar_right.setOnClickListener(this);
    }

    private void initTitlePup() {
        initTitleView();
        //title下拉
        diaView = LayoutInflater.from(activity).inflate(R.layout.lorlevia_pup_header_lv, null);
        ListView lv_data = (ListView) diaView.findViewById(R.id.pup_header_lv);
        lv_data.setAdapter(myClassesAdapter);
        lv_data.setOnItemClickListener(new ClassItemClickListener(this));
        dialog = new PopupWindow(diaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setFocusable(true);
        dialog.setOutsideTouchable(true);
        dialog.setOnDismissListener(new PopupDismissListener(this));
        Drawable bgDrawable = new BitmapDrawable();
        dialog.setBackgroundDrawable(bgDrawable);
        if (currentClasses != null) {
            title_com_tx.setText(currentClasses.getScheduleName() + "-" + currentClasses.getClassNo());
        }
    }

    /**
     * 把新读取的班级数据和当前数据进行比较，有变化才更新
     */
    final void compareClassesData(List<Classes> classesLists) {
        // Null or empty input clears the list. If the current list is empty, the new one is copied
        // in. Otherwise the list is replaced once a current id is missing from the new ids, or a
        // matching id differs in both classNo and date. Example: current ids [10, 11] and new ids
        // [10, 12] make 11 missing, so the list becomes [10, 12].
        if (classesLists == null || classesLists.size() == 0) {
            classesList.clear();
            refreshUIData();
        } else {
            if (classesList.size() > 0) {
                // Ids of the incoming list, used for the membership test below.
                List<Integer> newDatas = new ArrayList<Integer>();
                for (int i = 0; i < classesLists.size(); i++) {
                    int classesId = classesLists.get(i).getClassesId();
                    newDatas.add(classesId);
                }

                // The labelled break leaves both loops after the first replacement, because
                // classesList has just been rewritten under the outer loop.
                checkState:
                for (int i = 0; i < classesList.size(); i++) {
                    Classes c = classesList.get(i);
                    for (int j = 0; j < classesLists.size(); j++) {
                        Classes nc = classesLists.get(j);
                        if (!newDatas.contains(c.getClassesId())) {
                            classesList.clear();
                            classesList.addAll(classesLists);
                            refreshUIData();
                            break checkState;
                        } else {
                            int classesId = c.getClassesId();
                            if (classesId == nc.getClassesId() && !c.getClassNo().equals(nc.getClassNo())
                                    && !c.getDate().equals(nc.getDate())) {
                                classesList.clear();
                                classesList.addAll(classesLists);
                                refreshUIData();
                                break checkState;
                            }
                        }
                    }

                }
            } else {
                classesList.clear();
                classesList.addAll(classesLists);
                refreshUIData();
            }
        }
    }


    // 切换标签回调
    public void onEventMainThread(TabChangeEvent event) {
        LogUtils.e("mainThread......刷新" + event.getTab() + "  tabchange:" + event.isSelected());
        // Reloads only when tab 1 is selected and the SKU status map exists but has no entry for
        // the app-wide SKU. It also tells listeners to refresh the class page.
        if (event.isSelected() && event.getTab() == 1
                && LorleVia.skuStatusMap != null && !LorleVia.skuStatusMap.containsKey(LorleVia.getSkuId())) {
            getMyClassList();
            eventBus.post(new EventClassRefresh(true));
        }
    }

    // 更新班级信息回调
    public void onEventMainThread(AuthorityEvent event) {
        // Only successful events of type 3 or 4 trigger a reload.
        if (event.isSuccess() && (event.getType() == 3 || event.getType() == 4)) {
            // 重新刷新我的课程数据
            getMyClassList();
            eventBus.post(new EventClassRefresh(true));
        }
    }

    /**
     * 检查当前课程是否是有效的vip课程
     */
    final boolean checkEffectiveVip(Classes classes) {
        // A vipState of 3 shows the expired tip, hides the download bar and returns false; any
        // other value returns true. The argument must be non-null.
        boolean isEffectiveVip = false;
        if (3 == classes.getVipState()) {
            mEffectiveNotVipTip.setVisibility(View.VISIBLE);
            vp_class_down.setVisibility(View.GONE);
        } else {
            mEffectiveNotVipTip.setVisibility(View.GONE);
            vp_class_down.setVisibility(View.VISIBLE);
            isEffectiveVip = true;
        }
        return isEffectiveVip;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // The analytics enter and exit calls bracket the whole switch.
        VdsAgent.onClick(this, view);
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_bar_right:
                // Position 0 holds the ClassRoomActivity page in all three adapter layouts, so the
                // cast matches whichever layout is active.
                if (classes_main_pager.getCurrentItem() == 0) {
                    Log.e("ClassesFragment", "ClassesFragment>>>>>>>>>2.8.0   补丁6");
                    if (classPageAdapter != null && classPageAdapter.getItem(0) != null) {
                        ClassRoomActivity classRoomActivity = (ClassRoomActivity) classPageAdapter.getItem(0);
                        classRoomActivity.downloadRecord();
                    }
                }

                break;
            case R.id.view_right:
                // In the four-tab layout, position 2 is the LectureActivity page.
                if (classes_main_pager.getCurrentItem() == 2) {
                    if (classPageAdapter != null) {
                        LectureActivity lectureActivity = (LectureActivity) classPageAdapter.getItem(2);
                        lectureActivity.cacheLectures();
                    }
                }
                break;
            case R.id.view_opsitive:
                eventBus.post(new EventCardUpdateMsg(true));
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    //头部下拉框点击
    @OnClick(R.id.title_com_rl)
    public void clickTitleComRl(View v) {

        // The popup toggles only when there is more than one class, and it opens only while the
        // activity's record tab is 1. The arrow icon follows the popup's state.
        if (classesList.size() > 1) {
            //有多个班级时，下拉切换班级
            if (dialog.isShowing()) {
                dialog.dismiss();
                select_title_img.setImageResource(R.drawable.duia_class_pop_down);
            } else {
                if (activity.getRecordTab() == 1) {
                    VdsAgent.showAsDropDown(dialog, layout_main_head);
                    select_title_img.setImageResource(R.drawable.duia_class_pop_up);
                }
            }
        }
    }


    /**
     * 卡点弹框
     */
    public void onEventMainThread(EventCardDialogShow eventUpdate) {
        // The update card shows only when checkEffectiveVip passes for the current class; that
        // call also updates the tip and download-bar visibility.
        if (eventUpdate.isTrue()) {
            if (checkEffectiveVip(currentClasses)) {
                mUpdateCardGroup.setVisibility(View.VISIBLE);
            }
        } else {
            mUpdateCardGroup.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新班级列表回调
     */
    public void onEventMainThread(ClassListEvent classListEvent) {
        if (classListEvent.isRefresh()) {
            getMyClassList();
        }
    }


    //班集列表适配器
    class ClassesSpinnerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads classesList live, so notifyDataSetChanged picks up replacements; a null list
            // gives a count of 0.
            return classesList != null ? classesList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return classesList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when given; the title uses the same "schedule-classNo" format as the
         * header.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.lorlevia_item_classes_spinner, parent, false);
            }
            TextView tv_title = ViewHolderUtil.get(convertView, R.id.classes_title);
            Classes classes = classesList.get(position);
            tv_title.setText(classes.getScheduleName() + "-" + classes.getClassNo());
            return convertView;
        }

    }


    /**
     * 课程pager陪配器
     */
    class ClassPagerAdapter extends FragmentPagerAdapter {
        // 标题
        protected final String[] tabTitles = {getString(R.string.classesact_course), getString(R.string.classesact_work),
                getString(R.string.classesact_lecture), getString(R.string.classesact_privilege)};

        protected final String[] otherTabTitles = {getString(R.string.classesact_course), getString(R.string.classesact_eacher)};

        protected final String[] warnTabTitles = {getString(R.string.classesact_course), getString(R.string.classesact_eacher), getString(R.string.classesact_warn)};
        Fragment[] fragments;
        Fragment[] otherFragments;
        Fragment[] warnFragments;

        ClassesTeacherFragment guidanceFragment;
        ClassWarnFragment classWarnFragment;
        private PrivilegeFragment privilege;
        private LectureActivity lecture;
        private ClassRoomActivity classesRoomActivity;
        private CursorWorkFragment work;

        public ClassPagerAdapter(FragmentManager fm) {
            super(fm);
            // The array sizes match the lengths of the four-, two- and three-title arrays.
            fragments = new Fragment[4];
            otherFragments = new Fragment[2];
            warnFragments = new Fragment[3];
            initFragments();
        }

        private void initFragments() {
            // The room page is created and configured first because initLectureActivity copies its
            // courseId and studentId.
            classesRoomActivity = ClassRoomActivity.newInstance();
            initClassRoomActivity();
            if (isOther) {
                guidanceFragment = ClassesTeacherFragment.newInstance();
                otherFragments[0] = classesRoomActivity;
                otherFragments[1] = guidanceFragment;
            } else {
                if (skuId == 4 || skuId == 202) {
                    classWarnFragment = ClassWarnFragment.newInstance();
                    guidanceFragment = ClassesTeacherFragment.newInstance();
                    warnFragments[0] = classesRoomActivity;
                    warnFragments[1] = guidanceFragment;
                    warnFragments[2] = classWarnFragment;
                } else {
                    privilege = PrivilegeFragment.newInstance();
                    lecture = LectureActivity.newInstance();
                    work = CursorWorkFragment.newInstance();
                    initLectureActivity();
                    fragments[0] = classesRoomActivity;
                    fragments[1] = work;
                    fragments[2] = lecture;
                    fragments[3] = privilege;
                }
            }
        }

        private void initLectureActivity() {
            // Requires a non-null currentClasses; the user id is set only when a user exists.
            lecture.setClassId(String.valueOf(currentClasses.getClassesId()));
            lecture.setSkuId(skuId + "");
            lecture.setVipStatus(currentClasses.getVipState());
            if (LorleVia.getInstance().queryCurrentUser() != null) {
                lecture.setUserId(LorleVia.getInstance().queryCurrentUser().getId());
            }
            lecture.setCourseId(classesRoomActivity.courseId);
            lecture.setStudentId(classesRoomActivity.studentId);
        }

        private void initClassRoomActivity() {
            classesRoomActivity.setSkuId(skuId);
            classesRoomActivity.setCurrentClasses(currentClasses);
            classesRoomActivity.setSkuName(skuName);
            // Dereferences currentClasses, so the adapter must not be built while the list is
            // empty.
            classesRoomActivity.setCurrentClassId(currentClasses.getClassesId());
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return isOther ? otherTabTitles[position] : (skuId == 4 || skuId == 202) ? warnTabTitles[position] : tabTitles[position];
        }

        @Override
        public int getCount() {
            return isOther ? otherTabTitles.length : (skuId == 4 || skuId == 202) ? warnTabTitles.length : tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return isOther ? otherFragments[position] : (skuId == 4 || skuId == 202) ? warnFragments[position] : fragments[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting no existing page position makes ViewPager re-instantiate every page after
            // notifyDataSetChanged.
            return POSITION_NONE;
        }
    }

}
