/*
 * Lists VIP classes for one tab, choosing the subset by the index argument. Index 0 shows the full
 * list from ClassListEvent, and 1 and 2 show ClassListUtils.filter with 0 or 1. Event type 0 is
 * data, 1 is empty and 2 is no network, whose retry posts HomeTopActEvent and waits for the next
 * ClassListEvent. Item taps are forwarded as VipDataClickEvent, and ScrollTopEvent turns nested
 * scrolling on or off.
 */
package com.evdanix.banji.ui.myclass.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.myclass.adapter.VipDataAdapter;
import com.evdanix.banji.ui.myclass.event.ClassListEvent;
import com.evdanix.banji.ui.myclass.event.HomeTopActEvent;
import com.evdanix.banji.ui.myclass.event.ScrollTopEvent;
import com.evdanix.banji.ui.myclass.event.VipDataClickEvent;
import com.evdanix.banji.ui.myclass.helper.ClassListUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.impl.ItemClickListener;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.ProgressFrameLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class MyClassData4Fragment extends DFragment implements ItemClickListener {
    public static final String INTENT_STRING_TABNAME = "intent_String_tabname";
    /**
     * Argument key for the tab index; the tab-name key is not read in this class.
     */
    public static final String INTENT_INT_INDEX = "intent_int_index";
    private RecyclerView rlv_data;
    private int index;
    private ProgressFrameLayout state_data;//状态UI，无网，正在加载，无数据
    private List<VipClassEntity> datas;
    private VipDataAdapter adapter;
    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_banji_vip_data;
    }

    @Override
    public void initDataBeforeView() {
        // A missing index key yields 0, which is the unfiltered tab.
        index = getArguments().getInt(INTENT_INT_INDEX);

    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        rlv_data = (RecyclerView) FBIF(R.id.rlv_data);
        state_data = (ProgressFrameLayout) FBIF(R.id.state_data);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        rlv_data.setLayoutManager(new LinearLayoutManager(activity));
        rlv_data.setNestedScrollingEnabled(false);
        rlv_data.setFocusableInTouchMode(false);
        // The tab shows the empty text until the first ClassListEvent arrives.
        noDatas();
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeTopActEvent(ClassListEvent event){
        switch (event.getType()){
            case 0:
                //成功时按index筛选数据
                if (index==0){
                    datas=event.getList();
                    resetDate();
                }else if (index==1){
                    datas=ClassListUtils.filter(event.getList(), 0);
                    if (StringUtils2.isNotEmpty(datas)){
                        resetDate();
                    }else {
                        noDatas();
                    }
                }else if (index==2){
                    datas=ClassListUtils.filter(event.getList(), 1);
                    if (StringUtils2.isNotEmpty(datas)){
                        resetDate();
                    }else {
                        noDatas();
                    }
                }
                break;
            case 1:
                noDatas();
                break;
            case 2:
                noNet();
                break;
        }
    }

    private void noNet() {
        // Retry switches to the loading view and asks for a reload; the outcome returns as another
        // ClassListEvent.
        state_data.showNoNetwork(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                state_data.showLoading();
                EventBusHelper.post(new HomeTopActEvent());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void noDatas() {
        state_data.showEmptyText("暂未报名课程");
    }

    /**
     * The adapter is created once, with index 0 as its flag. Later results replace its contents in
     * place so that the RecyclerView keeps the same adapter.
     */
    private void resetDate() {
        state_data.showContent();
        if (adapter==null){
            adapter = new VipDataAdapter(activity, datas, this, index==0);
            rlv_data.setAdapter(adapter);
        }else {
            adapter.getData().clear();
            adapter.getData().addAll(datas);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnItemClick(int position, Object o, int viewId) {
        // Handling is left to whoever subscribes to VipDataClickEvent; position, entity and view
        // id pass through unchanged.
        EventBusHelper.post(new VipDataClickEvent(position,(VipClassEntity) o,viewId));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNestScrollEvent(ScrollTopEvent event){
        // Lets the parent container turn this list's own scrolling on or off to match the
        // enclosing scroll view.
        rlv_data.setNestedScrollingEnabled(event.isNestedScrollEnabled());
    }
}
