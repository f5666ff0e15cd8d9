/*
 * Shows a list of upcoming public classes by merging classes passed in by the launching screen as
 * JSON with the list the presenter loads. initDataBeforeView parses and splits the passed-in
 * entries into today's classes and later classes. resetRecentNotice then prepends them to whatever
 * the presenter returns, and the presenter's empty and no-network callbacks fall back to that
 * passed-in data when it exists. Item clicks either toggle a subscription (saved locally, sent to
 * the presenter, registered as a reminder and broadcast as an event) or open a live room or replay
 * through LivingVodBean. A scroll listener estimates scroll depth to show a back-to-top button.
 */
package com.evdanix.lorlevia.home;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdanix.banji.manager.BanjiManager;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.event.SubscribeEvent;
import com.evdanix.lorlevia.home.adapter.NoticeAdapter;
import com.evdanix.lorlevia.home.contract.RecentNoticeContract;
import com.evdanix.lorlevia.home.presenter.NoticePresenter;
import com.evdanix.lorlevia.home.widget.TitleItemDecoration;
import com.evdanix.lorlevia.utils.ListConverter;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.living_sdk.living.ui.helper.LivingVodBean;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.dao.SyteTroEntityDao;
import duia.lorlevia.core.helper.XNHelper;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.TimeHelper;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.impl.ItemClickListener;
import com.evdanix.tool_core.entity.SyteTroEntity;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.TimeMangerEntity;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.DateUtils;
import duia.lorlevia.core.utils.ListUtils;
import duia.lorlevia.core.utils.ShareUtils;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.utils.XNChecker;
import duia.lorlevia.core.view.TitleView;
import duia.lorlevia.login.core.model.UserInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecentNoticeActivity extends DActivity implements RecentNoticeContract.View2, ItemClickListener, TitleView.OnTitleClickListener {
    private TitleView titleView;
    private RecyclerView contentRlv;
    private NoticeAdapter adapter;
    private NoticePresenter presenter;
    private View iv_notice_top;
    /**
     * Set once in initView from XNChecker; decides whether the right title action opens
     * consultation or sharing, and whether onResume updates the red dot.
     */
    private boolean isXN;
    private View v_right_red;
    private View rl_root;
    /**
     * Entries from homeData whose start date equals today's day start, converted for the adapter;
     * null when there are none or homeData is absent.
     */
    private List<Object> todayDate;
    /**
     * Remaining homeData entries sorted by date and then start time, converted for the adapter;
     * null when there are none.
     */
    private List<Object> otherDate;
    /**
     * Parsed from the "homeData" intent extra and left null when the extra is empty, in which case
     * the empty and no-network callbacks show their own states instead of this data.
     */
    private List<SyteTroEntity> homeData;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_home_recent_notice;
    }

    @Override
    public void initDataBeforeView() {
        // Runs before the view exists, so the presenter and the today/other split are ready by the
        // time loadData in initDataAfterView delivers results.
        presenter = new NoticePresenter(this);
        String json = getIntent().getStringExtra("homeData");
        if (StringUtils2.isNotEmpty(json)){
            homeData = new Gson().fromJson(json,new TypeToken<List<SyteTroEntity>>() {}.getType());
            getTodayDate();
        }

    }

    @Override
    public void findView(View view, Bundle saveInstanceState) {
        titleView = (TitleView) FBIA(R.id.title_recent_notice);
        contentRlv = (RecyclerView) FBIA(R.id.rlv_recent_notice);
        iv_notice_top = FBIA(R.id.iv_notice_top);
        rl_root = FBIA(R.id.rl_root);
        v_right_red = FBIA(R.id.v_right_red);
        initLoadingView(R.id.state_layout);

    }

    @Override
    public void initDataAfterView() {
        presenter.loadData();
    }

    @Override
    public void RequestInterfaceAgain() {
        // Retry from the loading layout simply repeats the presenter load.
        initDataAfterView();
    }

    @Override
    public void initView(View view, Bundle saveInstanceState) {
        //是否接入小能
        isXN = XNChecker.check(null, SkuHelper2.getInstance().getSku(), "近期预告");

        // The right action's label and behaviour depend on isXN, so isXN must be computed before
        // the title view is configured.
        titleView.setBackgroundColorRes(R.color.cl_ffffff)
                .setLeftImage(R.drawable.v3_0_title_back_img_black, 10, 17, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setMiddleText(getString(R.string.home_recent_notice), 18, R.color.cl_333333)
                .setRightText(isXN ? getString(R.string.title_right_consultation) : getString(R.string.app_share), R.color.cl_47c88a, 14, 15, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isXN) {
                            XNHelper.openXn(RecentNoticeActivity.this, SkuHelper2.getInstance().getSku(), "近期预告");
                        } else {
                            ShareUtils.share(RecentNoticeActivity.this);
                        }
                    }
                });
        contentRlv.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The red dot follows the unread count for the current XN type: it is shown when the count
        // is nonzero and hidden at zero. For types other than "1" or "2" its visibility is left as
        // it was. Checking on each resume refreshes it whenever the screen comes back to the
        // front.
        if (isXN) {
            String xnType = XNHelper.getXnType();
            if (xnType.equals("1")) {
                if (XNHelper.getType1Count() == 0) {
                    v_right_red.setVisibility(View.GONE);
                } else {
                    v_right_red.setVisibility(View.VISIBLE);
                }
            } else if (xnType.equals("2")) {
                if (XNHelper.getType2Count() == 0) {
                    v_right_red.setVisibility(View.GONE);
                } else {
                    v_right_red.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void initListener() {
        ClickHelper.bindClick(iv_notice_top, this);
        contentRlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button appears once the estimated scroll depth exceeds twice the
                // screen width in pixels; on a 1080 px wide screen it shows past 2160 px.
                if (getScollYDistance() > DensityUtils.getScreenWidth(RecentNoticeActivity.this)*2)
                    iv_notice_top.setVisibility(View.VISIBLE);
                else iv_notice_top.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 计算列表滚动的高度
     */
    public int getScollYDistance() {
        // Estimates rather than measures. Each item up to and including the first visible one adds
        // a fixed height converted with dip2px: 30 dp for String group titles and 95 dp for any
        // other entry. With items [title, class, class] and position 2, the sum is 30 + 95 + 95 =
        // 220 dp.
        int position = ((LinearLayoutManager) contentRlv
                .getLayoutManager()).findFirstVisibleItemPosition();
        int firstVisiableItemTop = 0;
        List<Object> d = adapter.getData();
        for (int i = 0; i <= position; i++) {
            if (d.get(i) instanceof String)
                firstVisiableItemTop += DensityUtils.dip2px(this,30);
            else firstVisiableItemTop += DensityUtils.dip2px(this,95);
        }

        return firstVisiableItemTop;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_notice_top:
                // Posting defers the jump until after the current click has been handled;
                // scrollToPosition(0) brings the first item back into view.
                iv_notice_top.post(new Runnable() {
                    @Override
                    public void run() {
                        contentRlv.scrollToPosition(0);
                        contentRlv.scrollTo(0,0);
                    }
                });
                break;
        }
    }


    private void getTodayDate() {
        // Today is matched by exact equality between an entry's start date and the start of the
        // current day from TimeHelper, so start dates must be day-start timestamps in the same
        // unit. Today's entries keep their incoming order, while all others are sorted before
        // conversion.
        long currentTime = DateUtils.getDayStart(TimeHelper.getNow());
        List<SyteTroEntity> temp = new ArrayList<>();
        List<SyteTroEntity> temp2 = new ArrayList<>();
        if (homeData != null) {
            for (SyteTroEntity syteTroEntity : homeData) {
                if (syteTroEntity.getStartDate() == currentTime) {
                    temp.add(syteTroEntity);
                } else {
                    temp2.add(syteTroEntity);
                }
            }
            if (temp.size() > 0)
                todayDate = ListConverter.convert(ListUtils.copyList(temp));
            else todayDate = null;
            if (temp2.size() > 0) {
                Collections.sort(temp2, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareEntities((SyteTroEntity)o1,(SyteTroEntity)o2);
                    }
                    public int compareEntities(SyteTroEntity entity,SyteTroEntity entity2) {
                        // Orders by start date, and for equal dates by start time converted to
                        // seconds. Below API 19, where Integer.compare and Long.compare are
                        // absent, the same ordering is done by subtraction for times and by the
                        // sign of the difference for dates. For example, two entries on one day
                        // whose times give 36000 and 50400 seconds compare as negative, so the
                        // earlier one comes first.
                        return entity.getStartDate() == entity2.getStartDate() ?
                                (Build.VERSION.SDK_INT >= 19 ? Integer.compare(DateUtils.timeToSeconds(entity.getStartTime()), DateUtils.timeToSeconds(entity2.getStartTime())) : (DateUtils.timeToSeconds(entity.getStartTime()) - DateUtils.timeToSeconds(entity2.getStartTime()))) :
                               (Build.VERSION.SDK_INT >= 19 ? Long.compare(entity.getStartDate(), entity2.getStartDate()) : (entity.getStartDate() == entity2.getStartDate() ? 0 : (entity.getStartDate()-entity2.getStartDate()>0?1:-1)));
                    }
                });

                otherDate = ListConverter.convert(temp2);
            }else otherDate = null;
        }else {
            todayDate = null;
            otherDate = null;
        }
    }

    @Override
    public void resetRecentNotice(List<Object> recentList) {
        // Passed-in data goes ahead of the loaded list. otherDate is inserted at index 0 after
        // todayDate, so the final order is other entries, then today's entries, then recentList. A
        // null recentList with no homeData shows the empty state on a white background and returns
        // early; every other case keeps the grey background.
        hideWait();
        rl_root.setBackgroundResource(R.color.cl_f6f6f6);
        if (recentList == null) {
            if (homeData != null) {
                recentList = new ArrayList<>();
                 if (todayDate != null) {
                    recentList.addAll(0,todayDate);
                }
                if (otherDate != null) {
                    recentList.addAll(0,otherDate);
                }
            } else {
                loading_layout.showEmptyView(R.drawable.v3_0_ic_openclass_empty, "暂无公开课", "", null);
                rl_root.setBackgroundResource(R.color.cl_ffffff);
                return;
            }
        }else {
            if (homeData != null) {
                if (todayDate != null) {
                    recentList.addAll(0,todayDate);
                }
                if (otherDate != null) {
                    recentList.addAll(0,otherDate);
                }
            }
        }
        // The adapter and title decoration are created only once, and the decoration keeps a
        // reference to this first list. getGroupTitle walks backward from a position to the
        // nearest String item and returns an empty string when none precedes it.
        if (adapter == null) {
            adapter = new NoticeAdapter(this, recentList, this);
            contentRlv.setAdapter(adapter);
            final List<Object> titleList = recentList;
            contentRlv.addItemDecoration(new TitleItemDecoration(this, new TitleItemDecoration.TitleProvider() {
                @Override
                public String getGroupTitle(int position) {
                    String data = "";
                    for (int i = position; i >= 0; i--) {
                        if (titleList.get(i) instanceof String) {
                            data = (String) titleList.get(i);
                            break;
                        }
                    }
                    return data;
                }
            }));
        } else {
            // If the adapter's own list were passed back, clearing it first would leave nothing to
            // copy, so the identity check keeps the list from being emptied.
            if (recentList != adapter.getData()) {
                adapter.getData().clear();
                adapter.getData().addAll(recentList);
            }
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void nullRecentNotice() {
        // With no passed-in data the empty state is shown; otherwise only the passed-in entries
        // are displayed through resetRecentNotice(null).
        if (homeData == null) {
            rl_root.setBackgroundResource(R.color.cl_ffffff);
            loading_layout.showEmptyView(R.drawable.v3_0_ic_openclass_empty, "暂无公开课", "", null);
        }else {
            resetRecentNotice(null);
        }
    }

    @Override
    public void noNetRecentNotice() {
        // The no-network state appears only when there is no passed-in data; otherwise the
        // passed-in entries are shown as if loaded.
        if (homeData == null)
            setLoadingLayoutState(3);
        else {
            resetRecentNotice(null);
        }
    }

    @Override
    public void showWait() {
        setLoadingLayoutState(0);
    }

    @Override
    public void hideWait() {
        setLoadingLayoutState(1);
    }
    @Override
    public void OnItemClick(int position, Object data, int type) {
        // For type 1, data is the current subscribed flag and position indexes the adapter list;
        // types 2 and 3 receive the entity itself and open the live room or the replay. Other
        // types do nothing.
        switch (type) {
            case 1:
                SyteTroEntityDao entityDao = DatabaseHelper.getInstance().getDaoSession().getSyteTroEntityDao();
                SyteTroEntity entity = (SyteTroEntity) adapter.getData().get(position);
                entity.setIsSub(!(boolean) data);
                TimeMangerEntity timeMangerEntity = changeData(entity);
                // Subscribing raises the count by one, saves the entity with insertOrReplaceInTx
                // and adds a reminder to BanjiManager. Cancelling lowers the count but never below
                // 0, deletes the saved row and removes the reminder. The presenter receives 0 for
                // subscribe and 1 for cancel.
                if (!(boolean) data) {
                    ToastHelper2.show(getString(R.string.home_open_class_sub));
                    presenter.updateSubscribe(entity, 0);
                    entity.setSubscribeNum(entity.getSubscribeNum() + 1);
                    entityDao.insertOrReplaceInTx(entity);
                    BanjiManager.getInstance().add(timeMangerEntity);
                } else {
                    ToastHelper2.show(getString(R.string.home_open_class_cancel));
                    presenter.updateSubscribe(entity, 1);
                    entity.setSubscribeNum(entity.getSubscribeNum() != 0 ? entity.getSubscribeNum() - 1 : 0);
                    entityDao.delete(entity);
                    BanjiManager.getInstance().remove(timeMangerEntity);
                }
                // Other screens are told the new state by id, then the list redraws to show the
                // changed flag and count.
                EventBusHelper.post(new SubscribeEvent(entity.getId(), entity.getIsSub()));
                adapter.notifyDataSetChanged();
                break;
            case 2://进入直播间
                toLiving((SyteTroEntity) data, SkuHelper2.getInstance().getSku());
                break;
            case 3://进入回放
                toRecord((SyteTroEntity) data);
                break;

        }
    }

    /**
     * Builds the reminder entry for BanjiManager, using the class id as text for its id. skuId is
     * left unset when no SKU is selected.
     */
    private TimeMangerEntity changeData(SyteTroEntity homeData) {
        TimeMangerEntity timeMangerEntity = new TimeMangerEntity();
        timeMangerEntity.setId(homeData.getId() + "");
        timeMangerEntity.setAction(AppContextHelper.getInstance().getString(R.string.home_sub_openclass_dialog_action));
        timeMangerEntity.setTitle(AppContextHelper.getInstance().getString(R.string.home_sub_openclass_dialog_title));
        timeMangerEntity.setContent(homeData.getTitle());
        timeMangerEntity.setShowTime(homeData.getStartTime() + "-" + homeData.getEndTime());
        // Start date plus start time in seconds times 1000, treating startDate as milliseconds; a
        // start time of 3600 seconds gives startDate + 3,600,000.
        timeMangerEntity.setRealTime(homeData.getStartDate() + DateUtils.timeToSeconds(homeData.getStartTime()) * 1000);
        timeMangerEntity.setType(1);
        SingleSkuEntity skuEntity = SkuHelper2.getInstance().getSku();
        if (skuEntity != null)
            timeMangerEntity.setSkuId(skuEntity.getSkuId());
        return timeMangerEntity;
    }

    /**
     * Prepares a replay launch. Operator company 1 takes the replay ids from the cc fields; any
     * other value uses the record room id and live id. User fields are filled only when user info
     * exists, and SKU fields only when a SKU is selected. Flag 512 is set for logged-in users on a
     * VIP SKU; otherwise 2048 is added.
     */
    private void toRecord(SyteTroEntity data) {
        LivingVodBean bean = new LivingVodBean();
        bean.isLogin = UserHelper2.getInstance().isLogin();
        bean.setAction(4, 1024);
        bean.classID = Integer.parseInt(data.getId() + "");
        bean.id = data.getId().intValue();
        bean.startTime = data.getStartTime();
        bean.endTime = data.getEndTime();
        if (1 == data.getOperatorCompany()) {
            bean.setAction(64);
            bean.vodPlayUrl = data.getCcliveId();
            bean.vodccLiveId = data.getRecordRoomId();
            bean.vodccRecordId = data.getCcPlaybackId();
        } else {
            bean.setAction(32);
            bean.vodPlayUrl = data.getRecordRoomId();
            bean.vodPostChatID = data.getLiveId();
        }
        UserInfoEntity userEntity = UserHelper2.getInstance().getUserInfo();
        if (userEntity != null) {
            bean.picUrl = userEntity.getPicUrl();
            bean.username = userEntity.getUsername();
            bean.realname = userEntity.getStudentName();
            bean.userID = userEntity.getId();
        }
        bean.title = data.getTitle();
        SingleSkuEntity sku = SkuHelper2.getInstance().getSku();
        if (sku != null) {
            bean.skuID = Integer.parseInt(sku.getSkuId() + "");
            bean.skuName = sku.getName();
            if (bean.isLogin && VipClassHelper.isVipSku(sku.getSkuId().intValue()))
                bean.setAction(512);
            if (!bean.containAction(512))
                bean.setAction(2048);
        }
        // Class schedule details are attached only when the VIP class lookup by class id finds a
        // match.
        VipClassEntity vipClassEntity = VipClassHelper.getVipClass(bean.classID);
        if (vipClassEntity != null) {
            bean.classScheduleId = vipClassEntity.getClassScheduleId();
            bean.classTypeId = vipClassEntity.getClassTypeId();
            bean.classNo = vipClassEntity.getClassNo();
        }
        LivingVodHelper.jumpLivingHuiFang(this, bean);
        StatisticsHelper.onEvent("公开课", "2");
    }

    /**
     * Mirrors toRecord for a live room. It differs in the starting action flags, in taking only a
     * live id per operator company, in also passing the user's password and the course id, and in
     * the launcher and statistics label it uses.
     */
    private void toLiving(SyteTroEntity data, SingleSkuEntity sku) {
        LivingVodBean bean = new LivingVodBean();
        bean.isLogin = UserHelper2.getInstance().isLogin();
        bean.setAction(1, 1024);
        bean.classID = Integer.parseInt(data.getId() + "");
        if (1 == data.getOperatorCompany()) {
            bean.setAction(64);
            bean.liveId = data.getCcliveId();
        } else {
            bean.setAction(32);
            bean.liveId = data.getLiveId();
        }
        UserInfoEntity userEntity = UserHelper2.getInstance().getUserInfo();
        if (userEntity != null) {
            bean.picUrl = userEntity.getPicUrl();
            bean.username = userEntity.getUsername();
            bean.realname = userEntity.getStudentName();
            bean.userID = userEntity.getId();
            bean.userPassWord = userEntity.getPassword();
        }
        bean.title = data.getTitle();
        if (sku != null) {
            bean.skuID = Integer.parseInt(sku.getSkuId() + "");
            bean.skuName = sku.getName();
            if (bean.isLogin && VipClassHelper.isVipSku(sku.getSkuId().intValue()))
                bean.setAction(512);
            if (!bean.containAction(512))
                bean.setAction(2048);
        }
        bean.courseId = data.getId();
        bean.id = data.getId().intValue();
        VipClassEntity vipClassEntity = VipClassHelper.getVipClass(bean.classID);
        if (vipClassEntity != null) {
            bean.classScheduleId = vipClassEntity.getClassScheduleId();
            bean.classTypeId = vipClassEntity.getClassTypeId();
            bean.classNo = vipClassEntity.getClassNo();
        }
        LivingVodHelper.jumpLivingSDK(this, bean);
        StatisticsHelper.onEvent("公开课", "1");
    }

}
