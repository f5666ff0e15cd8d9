/*
 * Screen for choosing a SKU: a menu list of study directions drives a content list of colleges and
 * their SKUs, with a banner, both filled through the presenter. Launch extras set the exit route
 * (task), whether back is blocked (chooseWay) and an optional SKU to preselect (newSkuId).
 * initDataAfterView starts the menu and data loads, resetSkuMenu picks the selected direction and
 * fills both lists, and resetSkuAd or OnItemClick swap the banner. Picking a SKU records
 * statistics, saves it, and then either opens MainActivity or posts SKU events, and closes the
 * screen.
 */
package com.evdanix.lorlevia.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.event.NewSkuEvent;
import com.evdanix.lorlevia.home.adapter.ExpandableLayoutHelper;
import com.evdanix.lorlevia.home.adapter.StudyDirectionMenuAdapter;
import com.evdanix.lorlevia.home.presenter.IxneTroPresenter;
import com.evdanix.lorlevia.home.view.IxneTroView;
import com.evdanix.lorlevia.home.view.SkuClickListener;
import com.evdanix.lorlevia.main.MainActivity;
import com.evdanix.duiba.base_core.eventbus.SkuChangeEvent;
import com.evdanix.xntongji.XnTongjiCall;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.event.SingleSkuEvent;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.TimeHelper;
import duia.lorlevia.core.helper.StatisticsHelper;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.impl.ItemClickListener;
import duia.lorlevia.core.model.BannerEntity;
import duia.lorlevia.core.model.CollegeSkuEntity;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.StudyDirectionSkuEntity;
import duia.lorlevia.core.view.TitleView;
import duia.lorlevia.core.waplogin.IntentUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class IxneTroActivity extends DActivity implements IxneTroView, SkuClickListener, ItemClickListener<StudyDirectionSkuEntity>, TraceFieldInterface {
    private TitleView title_choose_sku;
    private RecyclerView menuRlv, contentRlv;
    private String task;
    private String chooseWay;
    private IxneTroPresenter presenter;
    private StudyDirectionMenuAdapter menuAdapter;
    /**
     * Position of the selected study direction in the menu data. It is shared by resetSkuMenu,
     * defStudy and OnItemClick, and it is kept between menu reloads.
     */
    private int menuIndex = 0;
    private ExpandableLayoutHelper rlvExpandableLayoutHelper;
    /**
     * Zero means no SKU was requested, so resetSkuMenu falls back to the current SKU.
     */
    private long newSkuId;
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_home_choose_sku;
    }

    @Override
    public void initDataBeforeView() {
        presenter =new IxneTroPresenter(this);
        // Extras in the "scheme" bundle take priority. newSkuId is read only from that bundle, and
        // a missing key gives 0 from getLong, so without the bundle no SKU is preselected.
        Bundle bundle=getIntent().getBundleExtra("scheme");
        if (bundle!=null){
            task = bundle.getString("task");
            newSkuId=bundle.getLong("new_skuId");
            chooseWay=bundle.getString("chooseway");
        }else {
            task = getIntent().getStringExtra("task");
            chooseWay=getIntent().getStringExtra("chooseway");
        }
    }

    @Override
    public void findView(View parentView, Bundle savedInstanceState) {
        menuRlv=FBIA(R.id.rlv_choose_sku_menu);
        title_choose_sku=FBIA(R.id.title_choose_sku);
        contentRlv=FBIA(R.id.rlv_choose_sku_content);
        initLoadingView(R.id.state_layout);
    }

    @Override
    public void initDataAfterView() {
        presenter.loadData();
        presenter.loadSkuMenu();
    }

    @Override
    public void initView(View parentView, Bundle savedInstanceState) {
        title_choose_sku.setBackgroundColorRes(R.color.cl_ffffff).setMiddleText(getString(R.string.choose_sku_title),R.color.cl_333333);
        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        menuRlv.setLayoutManager(linearLayoutManager);
        // The helper takes the content list and this activity as its click listener, so SKU and
        // banner clicks come back to OnSingleSkuClicked and OnHeaderClicked.
        rlvExpandableLayoutHelper=new ExpandableLayoutHelper(this, contentRlv, this,2);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void OnSingleSkuClicked(SingleSkuEntity singleSkuEntity) {
        if (singleSkuEntity!=null){
            //统计处理
            StatisticsHelper.trackSkuChoose(singleSkuEntity);
            // 切换sku统计
            XnTongjiCall.ixneTroPop(this,singleSkuEntity.getSkuId().intValue(),TimeHelper.getCurrentTime()+"",
                    UserHelper2.getInstance().getUserId()+"");
        }
        // The clicked SKU is only saved when singleSkuEntity is not null.
        if (singleSkuEntity!=null){
            SkuHelper2.getInstance().saveClickedSku(singleSkuEntity.getSkuId());//保存SKU用户点击过
        }
        // When task is "home", MainActivity is started and no SKU events are posted. For any other
        // task, or none, the selection is posted as events before the screen closes.
        if (!TextUtils.isEmpty(task)){
            if (task.equals("home")){
                startActivity(new Intent(this,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                finish();
            }else {
                // singleSkuEntity is passed on exactly as received, so a null click still posts
                // both events.
                EventBusHelper.post(new SingleSkuEvent(singleSkuEntity));
                EventBus.getDefault().post(new SkuChangeEvent());
                finish();
            }
        }else {
            EventBusHelper.post(new SingleSkuEvent(singleSkuEntity));
            EventBus.getDefault().post(new SkuChangeEvent());
            finish();
        }
    }

    @Override
    public void OnHeaderClicked(BannerEntity bannerEntity) {
        // -1 marks a failed read. Any exception from getType, including one from a null
        // bannerEntity, shows a toast and skips the jump, but the click is still tracked.
        int type1=-1;
        try {
            type1 = bannerEntity.getType();
        } catch (Exception e) {
            showToast("banner的类型配置异常！");
        }
        if(type1!=-1){
            IntentUtils.AdJump(this,type1,bannerEntity,"选择SKU",true);
        }
        StatisticsHelper.trackBannerClick("选择SKU",null);
    }
    @Override
    public void resetSkuMenu(List<StudyDirectionSkuEntity> menuData) {
        // An empty or null menu puts the page into the no-network state instead.
        if (menuData!=null&&menuData.size()>0){
                //1.处理课程方向默认position
                SingleSkuEntity skuEntity=SkuHelper2.getInstance().getCurrentSku();//是否现阶段的sku存在
                // A SKU requested through newSkuId replaces the current SKU only if findSkuById
                // finds it. Otherwise the current SKU is kept.
                if (newSkuId!=0){//如果点击的GoodId！=0则优先选择这个sku
                    SingleSkuEntity skuEntity_good= SkuHelper2.findSkuById(newSkuId);
                    if (skuEntity_good!=null){
                        skuEntity=skuEntity_good;
                    }
                }
                if (skuEntity!=null){
                    StudyDirectionSkuEntity studyDirectionSkuEntity= SkuHelper2.findStudyDirectionBySkuId(skuEntity.getSkuId());
                    if (studyDirectionSkuEntity!=null){
                        // The ad slot argument is the direction's orderNum plus one, so orderNum 0
                        // requests 1. If no menu entry has the same id, menuIndex keeps its old
                        // value without being marked selected.
                        presenter.loadSkuAd(0,1,studyDirectionSkuEntity.getOrderNum()+1);
                        for (int i = 0; i <menuData.size() ; i++) {
                            StudyDirectionSkuEntity m=menuData.get(i);
                            if (m.getId().longValue()==studyDirectionSkuEntity.getId().longValue()){
                                m.setIsSelect(true);
                                menuIndex=i;
                                break;
                            }
                        }
                    }else {
                        defStudy(menuData);
                    }
                } else {//如果不存在现阶段的sku 则使用默认方向
                   defStudy(menuData);
                }
                // On later reloads, such as after a NewSkuEvent, the existing adapter's list is
                // refilled in place. The menu only scrolls to menuIndex when the adapter is first
                // created.
                if (menuAdapter!=null){
                    menuAdapter.getData().clear();
                    menuAdapter.getData().addAll(menuData);
                    menuAdapter.notifyDataSetChanged();
                }else {
                    menuAdapter=new StudyDirectionMenuAdapter(this,
                            R.layout.item_choose_sku_study_direction,menuData,this);
                    menuRlv.setAdapter(menuAdapter);
                    menuRlv.scrollToPosition(menuIndex);
                }
                rlvExpandableLayoutHelper.setCollegeList(menuData.get(menuIndex).getChildrenList());
                rlvExpandableLayoutHelper.refresh();
                // Finds the content row of the chosen SKU. Each college adds 2 and each SKU adds
                // 1, stopping at the match. Example: with 3 SKUs in the first college and the
                // target second in the next college, the count runs 2,3,4,5,7,8,9, giving 9. With
                // no SKU the list scrolls to 0, and with no match it scrolls to the total row
                // count.
                int defalt=0;
                if (skuEntity!=null){
                    StopAll:
                    for (CollegeSkuEntity ce :  menuData.get(menuIndex).getChildrenList()) {
                        defalt=defalt+2;
                        for (SingleSkuEntity s:ce.getChildrenList()) {
                            defalt=defalt+1;
                            if (s.getSkuId().longValue()==skuEntity.getSkuId().longValue()){
                                break StopAll;
                            }
                        }
                    }
                }
                contentRlv.smoothScrollToPosition(defalt);
        }else {
            noNet();//数据有异常对数据进行维护
        }
    }

    /**
     * Selects whatever menuIndex already points at, 0 on first load, and requests that direction's
     * ad the same way as the matched case.
     */
    private void defStudy(List<StudyDirectionSkuEntity> menuData) {
        menuData.get(menuIndex).setIsSelect(true);
        presenter.loadSkuAd(0,1,menuData.get(menuIndex).getOrderNum()+1);
    }

    @Override
    public void resetSkuAd(BannerEntity bannerEntity) {
          rlvExpandableLayoutHelper.setBanner(bannerEntity);
          rlvExpandableLayoutHelper.refresh();
    }

    /**
     * Clears the banner and redraws the content list.
     */
    public void nullSkuAd() {
        rlvExpandableLayoutHelper.setBanner((BannerEntity)null);
        rlvExpandableLayoutHelper.refresh();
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
    public void noNet() {
        setLoadingLayoutState(3);
    }

    @Override
    public void OnItemClick(int position, StudyDirectionSkuEntity data, int id) {
        // menuIndex is updated before the selection check, so later reloads start from the clicked
        // direction.
        menuIndex=position;
        List<StudyDirectionSkuEntity> menuData=menuAdapter.getData();
        StudyDirectionSkuEntity menuCurrent=menuData.get(position);
        // Only a change of direction resets the flags, swaps the college list and clears the old
        // banner before redrawing. Tapping the selected entry leaves the content as it is but
        // still requests the ad again.
        if (!menuCurrent.getIsSelect()){
            for (StudyDirectionSkuEntity stu:menuData) {
                stu.setIsSelect(false);
            }
            menuCurrent.setIsSelect(true);
            rlvExpandableLayoutHelper.setCollegeList(menuData.get(menuIndex).getChildrenList());
            //先最广告置空
            rlvExpandableLayoutHelper.setBanner((BannerEntity) null);
            rlvExpandableLayoutHelper.refresh();
        }
        menuAdapter.notifyDataSetChanged();
        presenter.loadSkuAd(0,1,menuCurrent.getOrderNum()+1);// 重新拉取数据
    }

    @Override
    public void RequestInterfaceAgain() {
        initDataAfterView();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When chooseWay is "must", the first back press (repeat count 0) is consumed so the
        // screen cannot be left by back. Repeated key events still reach super.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && !TextUtils.isEmpty(chooseWay) && chooseWay.equals("must")){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown.
        presenter.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewSkuEvent(NewSkuEvent newSkuEvent){
        // The new id is stored before the menu reloads, so resetSkuMenu can prefer this SKU over
        // the current one.
        newSkuId=newSkuEvent.getNewSkuId();
        presenter.loadSkuMenu();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook below reports this class name to the NetworkBench agent before
        // calling super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
