/*
 * Shows a sectioned list that merges open classes with notices and lets each class row be opened,
 * subscribed to, watched live or replayed. Classes arrive either as JSON in the launching intent
 * or from the presenter through onClassesLoaded. splitClasses divides them by the server's current
 * day into two section lists, and showNotices merges those with the notice list into one adapter
 * list. initDataBeforeView must set the presenter, skuId and any passed classes before
 * initDataAfterView starts loading. The share or consult button in the title, the share loading
 * dialog and its RxJava Disposable are tied together, so closing the dialog cancels the pending
 * share work.
 */
package com.evdanix.opencourse.recent;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.opencourse.R;
import com.evdanix.opencourse.info.OpenCourseDetailActivity;
import com.evdanix.opencourse.other.OpenCourseHelper;
import com.evdanix.opencourse.other.OpenCourseItemListener;
import com.evdanix.opencourse.other.SectionDecoration;
import com.evdanix.opencourse.recent.adapter.RecentNoticeAdapter;
import com.evdanix.opencourse.recent.presenter.RecentNoticePresenter;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.dialog.CourseLivingRedDialog;
import com.evdanix.tool_core.dialog.OneBtTitleContentDialog;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.DateUtils;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.evdanix.tool_core.view.TitleView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import bridge.OpenCourseBridge;
import contract.RecentNoticeContract;
import app.facade.AppInfoHelper;
import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;
import listener.HomeSectionListener;

/**
 * Screen listing today's open classes, other open classes and notices in one sectioned list.
 * String entries in the list are section headers; SyteTroEntity entries are class rows.
 */
public class RecentNoticeActivity extends DActivity implements TitleView.OnTitleClickListener, RecentNoticeContract.RecentNoticeView, OpenCourseItemListener, HomeSectionListener {
    private TitleView titleView;
    private RecyclerView recyclerView;
    private View noticeTopView;
    private RecentNoticeAdapter adapter;
    private RecentNoticePresenter presenter;
    /**
     * Read from the "skuId" intent extra, which defaults to -1; any value of zero or below is
     * replaced by StudyDataHelper.getSkuId2 before loading starts.
     */
    private long skuId;
    /**
     * Holds the UserInfoHelper.getUserId2 value from the last courses load; onResume reloads
     * courses when the current value differs.
     */
    private long lastCheckDay;
    /**
     * Null means no classes are known, which decides whether showNotices, showEmptyState and
     * reloadData fall back to the empty or loading layout.
     */
    private List<SyteTroEntity> syteTro;
    private View rightRedDot;
    /**
     * Set only when the title's right button is shown; it picks the click action of that button
     * and gates the red-dot update in onResume.
     */
    private boolean zxOrShareMode;
    private ProgressFrameLayout ll_state;
    /**
     * Built by splitClasses and merged into the adapter list by showNotices; null stands for an
     * empty section.
     */
    private List<Object> todayClasses;
    private List<Object> otherClasses;
    private List<Object> noticeData;
    private ProgressDialog shareDialog;
    /**
     * Only the latest share subscription is kept; a replaced one or the current one on dialog
     * dismiss is disposed.
     */
    private io.reactivex.disposables.Disposable shareSubscription;

    /**
     * Rebuilds todayClasses and otherClasses from syteTro. A section is set to null when it
     * has no entries, and both are null when syteTro is null.
     */
    private void splitClasses() {
        // A class counts as today's only when its start date equals this exact millisecond value,
        // so start dates must be stored as day-start values to match.
        long startTime = DateUtils.getDayStartMillis(ServerTimeHelper.getServerTime());
        List<SyteTroEntity> todayData = new ArrayList<>();
        List<SyteTroEntity> otherData = new ArrayList<>();
        if (syteTro != null) {
            for (SyteTroEntity oc : syteTro) {
                if (oc.getStartDate() == startTime) {
                    todayData.add(oc);
                } else {
                    otherData.add(oc);
                }
            }

            if (todayData.size() > 0) {
                todayClasses = OpenCourseHelper.buildSectionList(OpenCourseHelper.sortTodayClasses(todayData));
            } else {
                todayClasses = null;
            }
            if (otherData.size() > 0) {
                // Orders by start date, and within the same date by the parsed start time. For
                // example, two classes on the same day starting at 09:00 and 14:30 keep that
                // order, and a class on an earlier date comes first whatever its time.
                Collections.sort(otherData, new Comparator<SyteTroEntity>() {
                    @Override
                    public int compare(SyteTroEntity oc1, SyteTroEntity oc2) {
                        if (oc1.getStartDate() == oc2.getStartDate()) {
                            return Integer.compare(DateUtils.parseTimeToInt(oc1.getStartTime()),
                                    DateUtils.parseTimeToInt(oc2.getStartTime()));
                        } else {
                            return Long.compare(oc1.getStartDate(), oc2.getStartDate());
                        }
                    }
                });
                otherClasses = OpenCourseHelper.buildSectionList(otherData);
            } else {
                otherClasses = null;
            }
        } else {
            todayClasses = null;
            otherClasses = null;
        }
    }

    @Override
    public void refreshAdapter(int subscribeNum) {
        // The count is not used; the whole list is redrawn because rows were changed in place by
        // the caller.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnItemClick(int poisition, Object object, int type) {
        // Type 0 opens details, 1 toggles subscription, 2 opens the live class, 3 opens the
        // recording or a no-replay dialog, and 4 requests the red packet list.
        if (type == 0) {
            // Started for result with request code 0x1b so that onActivityResult can copy the
            // returned subscription changes back into the matching row.
            startActivityForResult(new Intent(this, OpenCourseDetailActivity.class)
                    .putExtra("open_course", new Gson().toJson((SyteTroEntity) object)), 0x1b);
        } else if (type == 1) {
            if (UserInfoHelper.isLogin2()) {
                // The row is taken from the adapter by position, not from the object argument.
                SyteTroEntity ocle = (SyteTroEntity) adapter.getDatas().get(poisition);
                // The third argument is 1 only when the row's state is 1, and 0 for any other
                // state.
                presenter.toggleSubscribe(skuId, ocle, ocle.getState() != 1 ? 0 : 1);
            } else {
                // A user who is not logged in is sent through SchemeHelper with this bundle
                // instead of subscribing.
                Bundle bundle = new Bundle();
                bundle.putString("type", "lorlevia");
                bundle.putString("task", "finish");
                bundle.putString("scene", "home_page");
                bundle.putString("position", "r_syzcwz_homeregister");
                SchemeHelper.startScheme(61591, bundle);
            }
        } else if (type == 2) {
            OpenCourseBridge.getInstance().getCallback().toOciLiving((SyteTroEntity) object);
        } else if (type == 3) {
            if (AppInfoHelper.getAppType2() == 1) {
                // The dialog appears only when the app type is 1 and watchReplay is nonzero; every
                // other case goes straight to the recording.
                if (((SyteTroEntity) object).getWatchReplay() != 0) {
                    // 不允许观看回放的显示提示
                    OneBtTitleContentDialog dialog = OneBtTitleContentDialog
                            .newInstance(true, true, Gravity.CENTER);
                    dialog.setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            PuwManager.getInstance().allowShow();
                        }
                    });
                    dialog.setTitleText("本场直播课已结束")
                            .setContentText("课程回放请联系学习规划师\n或关注示例课堂公众号领取听课权限")
                            .setActionText("知道了")
                            .setContentGravity(Gravity.CENTER_HORIZONTAL)
                            .setRightButtonColor(R.color.cl_00c693)
                            .show(getSupportFragmentManager(), "");
                    // PuwManager is blocked from showing while the dialog is up; the dismiss
                    // listener registered above allows it again.
                    PuwManager.getInstance().forbidShow();
                } else {
                    OpenCourseBridge.getInstance().getCallback().toOciRecord((SyteTroEntity) object);
                }
            } else {
                OpenCourseBridge.getInstance().getCallback().toOciRecord((SyteTroEntity) object);
            }
        } else if (type == 4) {
            //获取直播红包列表
            presenter.showLivingRedPacket();
        }
    }

    @Override
    public void showNotices(List<Object> notices) {
        hideWait();
        // Kept so that onClassesLoaded can re-merge the notices when classes arrive later.
        noticeData = notices;
        List<Object> allData = notices;
        if (notices == null) {
            if (syteTro == null) {
                ll_state.showEmpty(R.drawable.oci_v3_0_ic_openclass_empty, "今日无课", "", null);
                return;
            } else {
                // Each addAll(0, …) inserts at the front, so the other section added last ends up
                // first. For example, other [O], today [T] and notices [N] give the order O, T, N.
                allData = new ArrayList<>();
                if (todayClasses != null) {
                    allData.addAll(0, todayClasses);
                }
                if (otherClasses != null) {
                    allData.addAll(0, otherClasses);
                }
            }
        } else {
            // Here the class sections are inserted into the notices list itself, so noticeData
            // also holds them after this call.
            if (syteTro != null) {
                if (todayClasses != null) {
                    allData.addAll(0, todayClasses);
                }
                if (otherClasses != null) {
                    allData.addAll(0, otherClasses);
                }
            }
        }

        // An empty merged list leaves the state layout as hideWait set it.
        if (CommonUtils2.isNotEmpty(allData)) {
            ll_state.showContent();
        }
        // The adapter and the section decoration are created on the first call only; later calls
        // refill the existing adapter.
        if (adapter == null) {
            recyclerView.setAdapter(adapter = new RecentNoticeAdapter(this, allData, this));
            final List<Object> sectionData = allData;
            recyclerView.addItemDecoration(new SectionDecoration(this, new SectionDecoration.SectionTitleProvider() {
                @Override
                public String getSectionTitle(int position) {
                    // Walks back to the nearest header string. For example, with [String "A", row,
                    // row], position 2 returns "A", and a position with no header above it returns
                    // "".
                    for (int i = position; i >= 0; i--) {
                        if (sectionData.get(i) instanceof String) {
                            return (String) sectionData.get(i);
                        }
                    }
                    return "";
                }
            }));
        } else {
            // The identity check matters because, when allData is the adapter's own list, clearing
            // it first would empty the data that is about to be copied back in.
            if (allData != adapter.getDatas()) {
                adapter.getDatas().clear();
                adapter.getDatas().addAll(allData);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void RequestInterfaceAgain() {
        // A retry runs the same loading steps as the first load.
        initDataAfterView();
    }

    @Override
    public void showEmptyState() {
        // With no classes there is nothing to show; otherwise the class sections are shown without
        // notices.
        if (syteTro == null) {
            ll_state.showEmpty(R.drawable.oci_v3_0_ic_openclass_empty, "今日无课", "", null);
        } else {
            showNotices(null);
        }
    }

    @Override
    public void onClassesLoaded(List<SyteTroEntity> syteTro) {
        // Splitting must run before showNotices, which reads todayClasses and otherClasses.
        this.syteTro = syteTro;
        splitClasses();
        showNotices(noticeData);
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        titleView = FBIA(R.id.title_recent_notice);
        recyclerView = FBIA(R.id.rlv_recent_notice);
        noticeTopView = FBIA(R.id.iv_notice_top);
        rightRedDot = FBIA(R.id.v_right_red);
        ll_state = FBIA(R.id.state_layout);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.oci_activity_home_recent_notice;
    }

    @Override
    public void reloadData() {
        if (syteTro == null) {
            // With no classes the loading layout is set to state 3; otherwise the list is rebuilt
            // from class sections alone.
            setLoadingLayoutState(3);
        } else {
            showNotices(null);
        }
    }

    @Override
    public void hideShareLoading() {
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    @Override
    public void hideWait() {
        setLoadingLayoutState(1);
    }

    @Override
    public void initDataAfterView() {
        // Classes passed in through the intent skip this request; skuId is narrowed to int only
        // for this call.
        if (!CommonUtils2.isNotEmpty(syteTro)) {
            presenter.loadSyteTro((int) skuId);
        }
        presenter.loadCourses(skuId);
        // Recorded so that onResume can tell whether courses need reloading.
        lastCheckDay = UserInfoHelper.getUserId2();
    }

    @Override
    public void initDataBeforeView() {
        presenter = new RecentNoticePresenter(this);
        // Runs before the views exist, so the passed classes are parsed and split here and are
        // ready when the first showNotices call merges them.
        String homeData = getIntent().getStringExtra("homeData");
        skuId = getIntent().getLongExtra("skuId", -1);
        if (CommonUtils2.isNotBlank(homeData)) {
            syteTro = new Gson().fromJson(homeData, new TypeToken<List<SyteTroEntity>>() {
            }.getType());
            splitClasses();
        }
        if (skuId <= 0) {
            skuId = StudyDataHelper.getSkuId2(this);
        }
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(noticeTopView, this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int distance = getScrolledDistance();
                // The back-to-top button appears only after the estimated scroll passes twice the
                // screen height.
                noticeTopView.setVisibility(distance > DensityUtils.getScreenHeight(RecentNoticeActivity.this) * 2 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        titleView.setBgRes(R.color.cl_ffffff)
                .setLeftImageWithSize(R.drawable.tc_v3_0_title_back_img_black, 10, 17, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setMiddleTextStyled(getString(R.string.oci_home_recent_notice), 18, R.color.cl_333333);
        //首页右边可控制显示，可配置
        if (OpenCourseBridge.getInstance().getCallback().isShowRecentShareOrZx()) {
            //显示
            boolean isZX = zxOrShareMode = OpenCourseBridge.getInstance().getCallback().isZxOrShare(skuId);
            // The icon is chosen once at setup; zxOrShareMode holds the same choice for the click
            // handler and for onResume.
            titleView.setRightImageWithSize(isZX ? R.drawable.oci_v453_ic_home_zx : R.drawable.oci_v489_ic_home_share, 22, 22, new TitleView.OnTitleClickListener() {
                @Override
                public void onClick(View v) {
                    //点击事件
                    if (zxOrShareMode) {
                        OpenCourseBridge.getInstance().getCallback().startXN();
                    } else {
                        OpenCourseHelper.shareRecent(RecentNoticeActivity.this, RecentNoticeActivity.this);
                    }

                }
            });
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the detail screen with result code 0x48 is merged; other results are
        // ignored.
        if (requestCode == 0x1b && resultCode == 0x48) {
            SyteTroEntity newOc;
            String dataStr = data.getStringExtra("open_course");
            if (CommonUtils2.isNotBlank(dataStr)) {
                newOc = new Gson().fromJson(dataStr, SyteTroEntity.class);
            } else {
                newOc = null;
            }

            // A null adapter means the list was never shown, so there is no row to update.
            if (newOc != null && adapter != null) {
                List<Object> listData = adapter.getDatas();
                if (CommonUtils2.isNotEmpty(listData)) {
                    for (Object obj : listData) {
                        if (obj instanceof SyteTroEntity) {
                            SyteTroEntity oc = (SyteTroEntity) obj;
                            // Rows are matched by id, and only the first match is updated before
                            // the loop stops.
                            if (oc.getId() == newOc.getId()) {
                                oc.setSubscribeNum(newOc.getSubscribeNum());
                                oc.setState(newOc.getState());
                                refreshAdapter(oc.getSubscribeNum());
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_notice_top) {
            // Posting defers the scroll until after the current click handling; it resets both the
            // adapter position and the view's own scroll offset.
            noticeTopView.post(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                    recyclerView.scrollTo(0, 0);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //首页右边可控制显示，可配置
        if (OpenCourseBridge.getInstance().getCallback().isShowRecentShareOrZx() && zxOrShareMode) {
            //显示,并控制按钮显示或隐藏
            String isZX = OpenCourseBridge.getInstance().getCallback().getWhichZX();
            // The dot is updated only for "1" or "2", each with its own message count; any other
            // value leaves it unchanged.
            if (isZX.equals("1")) {
                if (OpenCourseBridge.getInstance().getCallback().getMsgNum() != 0) {
                    rightRedDot.setVisibility(View.VISIBLE);
                } else {
                    rightRedDot.setVisibility(View.GONE);
                }
            } else if (isZX.equals("2")) {
                if (OpenCourseBridge.getInstance().getCallback().getMqMsgNum() != 0) {
                    rightRedDot.setVisibility(View.VISIBLE);
                } else {
                    rightRedDot.setVisibility(View.GONE);
                }
            }

        }

        // Courses are reloaded when the value recorded at the last load has changed, for example
        // after a login or logout on another screen.
        if (lastCheckDay != UserInfoHelper.getUserId2()) {
            presenter.loadCourses(skuId);
            lastCheckDay = UserInfoHelper.getUserId2();
        }
    }

    @Override
    public void onShareSubscribe(io.reactivex.disposables.Disposable d) {
        // The previous subscription is disposed so that at most one share request stays active.
        if (shareSubscription != null) {
            shareSubscription.dispose();
        }
        shareSubscription = d;
    }

    /**
     * Estimates the scroll from item counts rather than measured heights, using 55dp for each
     * header and 95dp for each row up to and including the first visible item. For example, with
     * [header, row, row, header] and the first visible item at position 3, the result is
     * 55+95+95+55 = 300dp in pixels.
     */
    public int getScrolledDistance() {
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        List<Object> datas = adapter.getDatas();
        int scrolledDistance = 0;
        for (int i = 0; i <= firstVisibleItemPosition; i++) {
            if (datas.get(i) instanceof String) {
                scrolledDistance += DensityUtils.dip2px(this, 55);
            } else {
                scrolledDistance += DensityUtils.dip2px(this, 95);
            }
        }

        return scrolledDistance;
    }

    @Override
    public void showLivingRedDialog(ArrayList<String> selectList) {
        // An empty or null title list is treated as a failed request and shows the network error
        // toast.
        if (CommonUtils2.isNotEmpty(selectList)) {
            CourseLivingRedDialog.newInstance(true, false, Gravity.CENTER)
                    .setTitles(selectList)
                    .show(getSupportFragmentManager(), null);
        } else {
            ToastUtils2.showMessage(getString(R.string.str_duia_tc_net_error_tip));
        }
    }

    @Override
    public void showShareLoading() {
        // The dialog is built once and reused; touching outside it cancels it, and dismissing it
        // disposes the pending share subscription.
        if (shareDialog == null) {
            shareDialog = new com.evdanix.tool_core.view.ProgressDialog();
            shareDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (shareSubscription != null) {
                        shareSubscription.dispose();
                        shareSubscription = null;
                    }
                }
            });
            shareDialog.setCancelableOnTouch(true);
            shareDialog.setMessage("加载中...");
        }
        shareDialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void showWait() {
        setLoadingLayoutState(0);
    }

}
