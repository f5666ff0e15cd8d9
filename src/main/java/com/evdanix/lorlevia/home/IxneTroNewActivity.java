/*
 * A two-pane picker for choosing a study category and a class: menuRecycler (inside the textScroll
 * NestedScrollView) lists the categories through StudyDirectionAdapter, and contentRecycler,
 * driven by IxneTroManager, shows the posters and each category's skus in sections. The presenter
 * delivers skus and posters through the HomeView callbacks; showSkus filters, sorts and renumbers
 * the categories, picks the selected one and builds sectionPositions, the table that links
 * category indexes to row ranges in the right list. Tapping a category smooth-scrolls the right
 * list to its section, and scrolling the right list by hand moves the category highlight to match.
 * Picking a sku saves it through SkuHelper, may open MainActivity, and finishes.
 */
package com.evdanix.lorlevia.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.facade.UserInfoHelper;
import com.evdanix.lorlevia.event.NewSkuEvent;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.entity.CollegeSkuEntity;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.adapter.IxneTroManager;
import com.evdanix.lorlevia.home.adapter.StudyDirectionAdapter;
import com.evdanix.lorlevia.home.presenter.HomePresenter;
import com.evdanix.lorlevia.home.view.HomeView;
import com.evdanix.lorlevia.home.view.SkuSelectListener;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.lorlevia.utils.OnItemClickListener;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.lorlevia.utils.UmengTJHelper;
import com.evdanix.lorlevia.utils.WXHelper;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.puwmanager.PuwManager;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.dialog.OneBtTitleDialog;
import com.evdanix.tool_core.dialog.TwoBtTitleDialog;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;
import com.evdanix.xntongji.XnTongjiCall;
import com.tencent.mars.xlog.Log;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import listener.HomeSectionListener;

/**
 * Tapping a sku in the right list ends in onSkuSelected, while category taps and reloads go
 * through OnItemClick.
 */
public class IxneTroNewActivity extends DActivity implements
        SkuSelectListener,
        HomeView,
        OnItemClickListener<CollegeSkuEntity>,
        HomeSectionListener {
    /*************************************
     * 变量（选择方向主题页）
     ************************************/
    private RecyclerView                         menuRecycler;
    /**
     * Right-hand list, handed to IxneTroManager; its layout manager is read back through
     * menuAdapter.getLayoutManager() for all section scrolling.
     */
    private RecyclerView                         contentRecycler;
    /**
     * Feeds contentRecycler with posters and categories; it is built in initView, so the presenter
     * callbacks that use it must not run before that.
     */
    private IxneTroManager                     menuAdapter;
    /**
     * Category list in menuRecycler; it stays null until the first non-empty showSkus, and
     * selectMenuItem does nothing until then.
     */
    private StudyDirectionAdapter                contentAdapter;
    private HomePresenter                        presenter;
    private List<CollegeSkuEntity>               collegeSkuList;
    private List<PosterBean>                     posterBeanList;
    private String                               task;
    /**
     * True while a tap-started smooth scroll is running, so onScrolled does not re-derive the
     * selection from the moving list; it is cleared when the list goes idle.
     */
    private boolean                              pendingScroll;
    /**
     * The value "must" makes onKeyDown swallow the back key.
     */
    private String                               chooseWay;//选择班级的方式---弹窗还是强制
    /**
     * Reused for every tap-started scroll; smoothScrollMenuTo skips a new request while it is
     * still running.
     */
    private RecyclerView.SmoothScroller          smoothScroller;
    /**
     * A sku id from the launch bundle or a NewSkuEvent; when non-zero and SkuHelper can find it,
     * showSkus selects its category instead of the stored sku.
     */
    private long                                 newSkuId;//指定选中的skuId
    /**
     * Indexed by category orderNum; each value is the last right-list row of that category's
     * section, so section i spans from the previous value plus one up to this value.
     */
    private volatile List<Integer>               sectionPositions;

    //选择班级的类目
    private volatile int                       selectedIndex     = 0;
    //加载时选中的类目下标，窗口重新获得焦点时恢复选中
    private int                       skipReason        = 0;
    /**
     * Layout manager of menuRecycler; scrollMenuItemIntoView reads category rows from it to place
     * the highlight.
     */
    private LinearLayoutManager       textScrollLinear;
    //lastScrollIndex 当左侧列表滑动时记录最后一次滑动的item
    private int                       lastScrollIndex;
    /**
     * Created on first use in showShareLoading and reused afterwards.
     */
    private ProgressDialog            loadingDialog;
    //加载数据中弹窗hide后,取消分享
    private Disposable disposable;
    /**
     * Scroll container around menuRecycler; scrollMenuItemIntoView moves this view rather than the
     * RecyclerView, whose nested scrolling is switched off.
     */
    private NestedScrollView          textScroll;

    /*************************************
     * 接口回调（选择方向主题页）
     ************************************/
    @Override
    public void OnItemClick(int selectedIndex, CollegeSkuEntity group, int collageSkuId) {
        // Internal calls pass 0 to re-apply a category selection; any other id comes from the
        // adapter's word-app entry and only opens the confirmation dialog.
        if (collageSkuId == 0) {//右侧列表
            // The scroll starts before the highlight changes, so pendingScroll is already set when
            // onScrolled fires; it only becomes true when smoothScrollMenuTo expects real
            // movement.
            pendingScroll = scrollMenuToSection(selectedIndex);
            selectMenuItem(selectedIndex);
        } else {//menuAdapter背单词的跳转
            showDialog();
        }
    }

    private void showDialog(){
        // Confirmation before leaving for a WeChat mini program; dismissing it in any way
        // re-enables the PuwManager popups.
        TwoBtTitleDialog twoBtTitleDialog = TwoBtTitleDialog.create(true, false, Gravity.CENTER);
        twoBtTitleDialog.setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PuwManager.getInstance().allowShow();
            }
        });
        twoBtTitleDialog.setTitle("即将打开乐知背单词小程序")
                .setActionLeft("取消")
                .setActionRight("确定")
                .setRightListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                        // Without a WeChat client the jump cannot work, so a one-button notice is
                        // shown instead.
                        if (!platform.isClientValid()) {//未安装微信时无法启动小程序
                            OneBtTitleDialog.newInstance(false,false,Gravity.CENTER)
                                    .setTitleText("抱歉！您未安装微信"+System.getProperty("line.separator")+"无法打开小程序")
                                    .setActionText(getString(R.string.str_duia_d_dialog_sure))
                                    .show(getSupportFragmentManager(), null);
                        } else {
                            WXHelper.jumpBeiDanCiApp(getApplicationContext());
                        }
                    }
                })
                .show(getSupportFragmentManager(), null);
    }

    /*************************************
     * MVP接口回调（学习方向主题页）
     ************************************/


    @Override
    public void showPosters(List<PosterBean> posterBeans) {
        posterBeanList=posterBeans;
        // Posters add a row to the first section, so the row ranges are rebuilt before the
        // selection is re-applied at the current selectedIndex.
        buildSectionPositions();
        menuAdapter.setPosters(posterBeanList);
        menuAdapter.refresh();
        OnItemClick(selectedIndex, null, 0);
    }

    @Override
    public void RequestInterfaceAgain() {
        initDataAfterView();
    }

    @Override
    public void showWait() {
        // Each MVP state maps to a state of the loading layout that findView set up.
        setLoadingLayoutState(0);
    }

    @Override
    public void hideWait() {
        setLoadingLayoutState(1);
    }

    @Override
    public void noNet() {
        setLoadingLayoutState(3);
    }

    @Override
    public void showEmpty() {
        //没有海报时清空海报列表
        menuAdapter.setPosters(null);
        menuAdapter.refresh();
    }

    @Override
    public void showSkus(List<CollegeSkuEntity> collegeSkuEntityList) {
        // A null or empty sku list is shown as the no-network state.
        if (collegeSkuEntityList != null && 0 < collegeSkuEntityList.size()) {
            //从缓存中获取已经添加班级的sku
            Set<Integer> localSkuIds = new HashSet<>();
            // Skus of classes the user has already added, read from the local class cache.
            List<ClassListBean> classList = TormeVelFrameHelper.getClassList();
            if (CommonUtils2.isNotEmpty(classList)) {
                for (ClassListBean classListBean : classList) {
                    localSkuIds.add(classListBean.getSkuId());
                }
            }

            List<CollegeSkuEntity> temp = new ArrayList<>();
            for (CollegeSkuEntity entity : collegeSkuEntityList) {
                List<SingleSkuEntity> singleSkuEntityList = new ArrayList<>();
                //status为0的sku仅在已添加该班级时保留
                for (SingleSkuEntity singleSkuEntity : entity.getChildrenList()) {
                    // A child with status "0" is kept only if its sku id is in the local class
                    // set; for example, with cached sku 7, a status-"0" child with id 5 is dropped
                    // and one with id 7 stays.
                    if ("0".equals(singleSkuEntity.getStatus()) && (localSkuIds.size() <= 0 || !localSkuIds.contains(singleSkuEntity.getSkuId().intValue()))) {
                        continue;
                    }
                    singleSkuEntityList.add(singleSkuEntity);
                }
                // A category is dropped when none of its children survive, so every kept category
                // has at least one sku.
                if (singleSkuEntityList.size() > 0) {
                    entity.changeChildrenList(singleSkuEntityList);
                    temp.add(entity);
                }
            }

            //列表中获取该类目下的子sku重新排序
            for (int i = 0; i < temp.size(); i++) {
                CollegeSkuEntity entity = temp.get(i);
                // Children are ordered by ascending orderNum within each category.
                Collections.sort(entity.getChildrenList(), new Comparator<SingleSkuEntity>() {
                    @SuppressLint("NewApi")
                    @Override
                    public int compare(SingleSkuEntity o1, SingleSkuEntity o2) {
                        return Integer.compare(o1.getOrderNum(), o2.getOrderNum());
                    }
                });
                entity.setIsSelect(false);
                // Renumbering orderNum to the list index lets buildSectionPositions use orderNum
                // as a direct index into sectionPositions.
                entity.setOrderNum(i);
            }
            //集合中加载sku
            collegeSkuList = temp;
            //获取本地sku
            SingleSkuEntity currentOrDefSkuEntity = SkuHelper.getInstance().getCurrentOrDefSku();
            // newSkuId overrides the stored or default sku only when SkuHelper can resolve it.
            if (newSkuId != 0) {
                SingleSkuEntity newSkuEntity = SkuHelper.findSku(newSkuId);
                if (newSkuEntity != null) {
                    currentOrDefSkuEntity = newSkuEntity;
                }
            }
            if (currentOrDefSkuEntity != null) {//如果本地sku存在则获取父sku
                CollegeSkuEntity findSkuEntity = SkuHelper.findCollegeSku(currentOrDefSkuEntity.getSkuId());
                if (findSkuEntity != null) {//能够拿到就select上
                    //如果本地sku在接口列表里面有，则清空默认值，添加本地值
                    for (int i = 0; i < collegeSkuList.size(); i++) {
                        CollegeSkuEntity entity = collegeSkuList.get(i);
                        // Categories are matched by id; if none matches, every flag stays cleared
                        // and selectedIndex keeps its previous value.
                        if (entity.getId().longValue() == findSkuEntity.getId().longValue()) {
                            entity.setIsSelect(true);
                            selectedIndex = i;
                        } else {
                            entity.setIsSelect(false);
                        }
                    }
                } else {//如果sku不存在则给默认值
                    // The category at the current selectedIndex (0 on first load) becomes the
                    // default.
                    selectDefault(collegeSkuList);
                }
            } else {//如果本地sku不存在则给默认值
                selectDefault(collegeSkuList);
            }
            buildSectionPositions();//创造对照表
            if (contentAdapter == null) {
                contentAdapter = new StudyDirectionAdapter(this, collegeSkuList, this);
                // The category adapter goes on menuRecycler, the left pane; later loads only swap
                // its data.
                menuRecycler.setAdapter(contentAdapter);
            } else {
                contentAdapter.setDatas(collegeSkuList);
                contentAdapter.notifyDataSetChanged();
            }
            menuAdapter.setColleges(collegeSkuList);
            menuAdapter.refresh();
            // Saved so onWindowFocusChanged can re-apply the selection made at load time.
            skipReason = selectedIndex;
            OnItemClick(selectedIndex, null, 0);
        } else {
            noNet();
        }
    }

    //默认选中当前下标的类目
    private void selectDefault(List<CollegeSkuEntity> collegeSkuList) {
        // Relies on selectedIndex being within the filtered list.
        CollegeSkuEntity collegeSkuEntity = collegeSkuList.get(selectedIndex);
        collegeSkuEntity.setIsSelect(true);
    }


    //构建对照表
    private void buildSectionPositions() {
        // Each section ends at start plus child count, leaving one row for the section title; the
        // first section gets one extra row when posters exist. Example with posters, A having 3
        // skus and B having 2: A ends at 0+3+1 = 4, and B starts at 5 and ends at 5+2 = 7, giving
        // [4, 7].
        sectionPositions = new ArrayList<>();
        int position = 0;
        List<String> toGetherCollegeIds = new ArrayList<>();
        for (int i = 0; i < collegeSkuList.size(); i++) {
            CollegeSkuEntity entity = collegeSkuList.get(i);
            // A category already merged into the previous one as its partner is skipped, since its
            // row was added with that section.
            if (CommonUtils2.isNotEmpty(toGetherCollegeIds) && toGetherCollegeIds.contains("" + entity.getId())) {
                continue;
            }
            CollegeSkuEntity toGetherCollege = null;
            if (entity.getToGetherCollege() > 0) {
                for (CollegeSkuEntity temp : collegeSkuList) {
                    if (temp.getId().intValue() == entity.getToGetherCollege()) {
                        // A partner is merged only if it directly follows this category in order;
                        // the search stops at the first id match either way.
                        if (temp.getOrderNum() == entity.getOrderNum() + 1) {
                            toGetherCollege = temp;
                            toGetherCollegeIds.add("" + toGetherCollege.getId());
                        }
                        break;
                    }
                }
            }
            int sectionEnd;
            if (i == 0 && CommonUtils2.isNotEmpty(posterBeanList)) {
                sectionEnd = position + entity.getChildrenList().size() + 1;
            } else {
                sectionEnd = position + entity.getChildrenList().size();
            }
            if (toGetherCollege != null) {
                sectionEnd = sectionEnd + toGetherCollege.getChildrenList().size();
                // Merged pair: the first category gets position-1 (or 0), which leaves it an empty
                // range after the first section, and the partner gets the shared end, so scroll
                // sync highlights the partner and a tap on either one scrolls to the shared start.
                sectionPositions.add(entity.getOrderNum(), (position > 0 ? position - 1 : 0));
                sectionPositions.add(toGetherCollege.getOrderNum(), sectionEnd);
            } else {
                // add(index, value) needs orderNum to equal the current size; the renumbering in
                // showSkus and the next-in-order rule for partners keep insertions in sequence.
                sectionPositions.add(entity.getOrderNum(), sectionEnd);
            }
            position = sectionEnd + 1;
        }


    }

    /*************************************
     * 接口回调（选择方向主题页）
     ************************************/
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_home_choose_sku;
    }

    @Override
    public void initDataAfterView() {
        // Starts all three presenter requests; RequestInterfaceAgain repeats the same sequence for
        // a retry.
        presenter.loadSkus();
        presenter.trackLoadResult();
        presenter.loadPosters();
    }

    @Override
    public void initDataBeforeView() {
        presenter = new HomePresenter(this);
        // Only the scheme bundle carries new_skuId; plain intent extras supply task and chooseway.
        Bundle scheme = getIntent().getBundleExtra("scheme");
        if (scheme != null) {
            task = scheme.getString("task");
            newSkuId = scheme.getLong("new_skuId");
            chooseWay = scheme.getString("chooseway");
        } else {
            task = getIntent().getStringExtra("task");
            chooseWay = getIntent().getStringExtra("chooseway");
        }
    }

    @Override
    public void initListener() {
        contentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reaching idle ends a tap-started scroll, so later user scrolls sync the
                // highlight again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (pendingScroll) {
                        pendingScroll = false;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only vertical movement outside a tap-started scroll updates the highlight.
                if (!pendingScroll && dy != 0) {
                    syncSelectionWithScroll();
                }
            }

        });
    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState) {
        textScrollLinear = new LinearLayoutManager(this);
        textScrollLinear.setOrientation(LinearLayoutManager.VERTICAL);
        // Uses the views found in findView.
        menuRecycler.setLayoutManager(textScrollLinear);
        menuRecycler.setHasFixedSize(true);
        // Nested scrolling is disabled because textScroll does the scrolling; the category list is
        // positioned through textScroll.
        menuRecycler.setNestedScrollingEnabled(false);
        menuAdapter = new IxneTroManager(this, contentRecycler, this, 2);
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                // Puts the target section title at the top edge of the list.
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
    }

    @Override
    public void findView(View contentView, Bundle savedInstanceState) {
        menuRecycler = (RecyclerView) FBIA(R.id.rlv_choose_sku_menu);
        contentRecycler = (RecyclerView) FBIA(R.id.rlv_choose_sku_content);
        textScroll = (NestedScrollView) FBIA(R.id.nsv_menu);
        initLoadingView(R.id.state_layout);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change to the adapter that owns the right-hand list.
        menuAdapter.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first back event is swallowed in forced mode; repeated key events fall
                // through to the default handling.
                if (event.getRepeatCount() == 0) {
                    //强制选择时屏蔽返回键
                    if (!TextUtils.isEmpty(chooseWay) && chooseWay.equals("must")) {
                        return true;
                    }
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewSkuEvent(NewSkuEvent sku) {
        // Remembers the new sku for the next showSkus selection and re-runs the presenter's
        // tracking.
        newSkuId = sku.getNewSkuId();
        presenter.trackLoadResult();
    }

    @Override
    public void onShareSubscribe(Disposable d) {
        // Keeps a single pending share: an earlier subscription is disposed before the new one is
        // stored.
        if (disposable!=null){
            disposable.dispose();
        }
        disposable=d;
    }

    /**
     * 界面重新获得焦点时重新选中加载时的类目
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The 300 ms delay gives the lists time to lay out before the load-time category is
            // re-applied.
            contentRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    OnItemClick(skipReason, null, 0);
                }
            }, 300);
        }
    }

    @Override
    public void showShareLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog();
            // Closing the loading dialog, including by a tap outside it, cancels the pending share
            // subscription.
            loadingDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (disposable!=null){
                        disposable.dispose();
                        disposable=null;
                    }
                }
            });
            loadingDialog.setCancelOutside(true);
            loadingDialog.setLoadingText("加载中...");
        }
        loadingDialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void hideShareLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 选择班级内容
     */
    @Override
    public void onSkuSelected(SingleSkuEntity singleSkuEntity) {
        //选择方向统计
        UmengTJHelper.tjIxneTroUmg(singleSkuEntity);
        //选择班级弹窗统计
        XnTongjiCall.ixneTroPop(IxneTroNewActivity.this, singleSkuEntity.getSkuId().intValue(), "" + ServerTimeHelper.getServerTime(), "" + UserInfoHelper.getUserId2());
        //选择完成
        SkuHelper.getInstance().setSelectSingleSku(singleSkuEntity.getSkuId());
        // Only the "home" task opens MainActivity, in a new task, before this screen finishes.
        if (!TextUtils.isEmpty(task) && task.equals("home")) {
            Intent intent = new Intent(IxneTroNewActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
        // The sku refresh is started only when SkuHelper reports none in progress.
        if (!SkuHelper.getInstance().isUpdataSku()) {
            SkuHelper.getInstance().updataSku();
        }
    }
    /**********************************
     * 监听右边列表滑动（学习方向主题页）
     * *********************************/
    //根据右侧列表首个可见项同步左侧选中的类目
    private void syncSelectionWithScroll() {
        // Walks the sections to find the one containing the first visible row. Example with [4, 7]
        // and row 6: 6 > 4 gives start 5 and i = 1, and 5 ≤ 6 ≤ 7 selects category 1. A row past
        // the last section changes nothing.
        int firstVisible = menuAdapter.getLayoutManager().findFirstVisibleItemPosition();
        for (int i = 0, start = 0; i < sectionPositions.size(); ) {
            if (firstVisible < start || firstVisible > sectionPositions.get(i)) {
                start = sectionPositions.get(i) + 1;
                i++;
            } else {
                // 不相同才执行
                if (selectedIndex != i) {
                    selectMenuItem(i);
                }
                break;
            }
        }
    }


    /**********************************
     * 确保右边列表的标题固定在第一行（学习方向主题页）
     * *********************************/
    private boolean scrollMenuToSection(int sectionIndex) {
        // A section starts one row after the previous one's end; category 0 starts at row 0.
        int menuTargetPosition = (sectionIndex > 0) ? sectionPositions.get(sectionIndex - 1) + 1 : 0;
        return smoothScrollMenuTo(menuTargetPosition);
    }

    private void selectMenuItem(int index) {
        if (contentAdapter != null) {
            selectedIndex = index;
            // The data comes from the category adapter, so index must be a valid position in it.
            List<CollegeSkuEntity> collegeSkuEntityList = contentAdapter.getDatas();
            CollegeSkuEntity menuItem = collegeSkuEntityList.get(index);
            for (CollegeSkuEntity collegeSkuEntity : collegeSkuEntityList) {
                collegeSkuEntity.setIsSelect(false);
            }
            menuItem.setIsSelect(true);
            contentAdapter.notifyDataSetChanged();
            // Moves the left pane so the new highlight stays visible.
            scrollMenuItemIntoView(selectedIndex);
        }
    }

    //目的，让点的那个title处在view的上方无边距，保持相连关系
    public boolean smoothScrollMenuTo(int position) {
        boolean isNeedScroll = false;
        // While a smooth scroll is running the request is dropped and false is returned.
        if (!smoothScroller.isRunning()) {
            int currentItemPos = menuAdapter.getLayoutManager().findFirstVisibleItemPosition();
            smoothScroller.setTargetPosition(position);
            menuAdapter.getLayoutManager().startSmoothScroll(smoothScroller);
            // Returns true only when the first visible row is known and differs from the target;
            // otherwise no idle state may follow to clear pendingScroll.
            if (currentItemPos < 0 || currentItemPos == position) {
                isNeedScroll = false;
            } else {
                isNeedScroll = true;
            }
        }
        return isNeedScroll;
    }

    //设置左边的滑动
    public void scrollMenuItemIntoView(int position) {
        // height is the visible height of textScroll and endScrollY the furthest it can scroll;
        // halfHeight is the scroll offset plus a third of that height.
        View childAt = textScrollLinear.getChildAt(position);
        if (childAt != null) {
            int height = textScroll.getHeight();
            int endScrollY = menuRecycler.getHeight() - height;
            int itemTop = childAt.getTop();
            int scrollY = textScroll.getScrollY();
            int halfHeight = scrollY + height / 3;
            // Moving down: once the row's top is past half the viewport height, scrolling puts it
            // a third of the way down, capped at endScrollY. For height 900, top 1200, scroll 400
            // and list height 3000, the target is 400+1200-700 = 900.
            if (lastScrollIndex < position) {
                if (itemTop > height / 2) {
                    if (scrollY < endScrollY) {
                        int targetScrollY = scrollY + itemTop - halfHeight;

                        targetScrollY = targetScrollY > endScrollY ? endScrollY : targetScrollY;
                        textScroll.scrollTo(0, targetScrollY);
                    }
                }
            } else if (itemTop < halfHeight) {
                if (scrollY > 0) {
                    // Moving up or staying put: a row above the one-third line pulls the view back
                    // so the row sits on that line, never going below 0.
                    int targetScrollY = scrollY - (halfHeight - itemTop);
                    targetScrollY = targetScrollY < 0 ? 0 : targetScrollY;
                    textScroll.scrollTo(0, targetScrollY);
                }
            }
            lastScrollIndex = position;
        } else {
            Log.e("LG", "左侧scroll itemview为空");
        }
    }
}
