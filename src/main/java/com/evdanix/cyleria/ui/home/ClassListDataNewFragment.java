/*
 * Shows one tab of the user's class list, picked by an int argument: all, system, VIP, special
 * topic or recently bought. Data arrives through main-thread EventBus subscribers. The list event
 * splits the classes into categories and shows the tab's list or its empty state. The banner event
 * keeps an optional poster list as the adapter's first item. Delete and past-course events patch
 * the adapter and the past-course view. Adapter items form a mixed List<Object>: the poster list
 * sits at index 0 when present, followed by ClassListBean rows. A long click opens a popup whose
 * confirm asks the presenter to flip the class's top flag.
 */
package com.evdanix.cyleria.ui.home;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.ui.home.adapter.ClassListAdapter;
import com.evdanix.cyleria.ui.home.event.ClassListBannerDataEvent;
import com.evdanix.cyleria.ui.home.event.ClassListClickEvent;
import com.evdanix.cyleria.ui.home.event.ClassListDataNewEvent;
import com.evdanix.cyleria.ui.home.event.ClassesTopEvent;
import com.evdanix.cyleria.ui.home.event.DelPastClassEvent;
import com.evdanix.cyleria.ui.home.event.HasPastCourseEvent;
import com.evdanix.cyleria.ui.home.presenter.HomeDataPresenter;
import com.evdanix.cyleria.ui.home.view.ClassTopHelper;
import com.evdanix.cyleria.ui.mycertificate.bean.OnItemClickListener;
import com.evdanix.cyleria.ui.mycertificate.bean.OnItemLongClickListener;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.module_frame.cyleria.ClassListBean;
import com.evdanix.onlineconfig.api.OnlineConfigFetcher;
import com.evdanix.posters.model.PosterBean;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.EventBusHelper;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.tormevel.contract.PageLoadContract;

public class ClassListDataNewFragment extends DFragment implements PageLoadContract.ListLoadView, OnItemClickListener, OnItemLongClickListener<ClassListBean> {
    /**
     * Argument key for the tab index. Values 0 to 4 select a tab; any other value makes the list
     * event return without changing the view.
     */
    public static final String F="intent_int_index";
    private RecyclerView recyclerView;
    private View listDataFrame;
    private View listDataScrollView;
    private TextView tipView;
    private HomeDataPresenter presenter;
    private int listIndex;
    private ClassListAdapter adapter;
    /**
     * Latest banner list, or null. Whenever it is non-null and the adapter holds items, it is
     * meant to be the adapter's first item.
     */
    private List<PosterBean> posters;

    private PopupWindow mPopupWindow;
    private View pop_root;
    private ProgressDialog loadingDialog;
    /**
     * Comes from the list event and from HasPastCourseEvent. It drives the adapter's showReplace
     * and the visibility of pastCourseNoView outside tabs 2 and 3.
     */
    private boolean hasPastCourse;
    private View pastCourseNoView;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.ai_fragment_class_list_data_new;
    }
    @Override
    public void showLoading() {
        // The dialog is created and configured once, then reused by later calls.
        if(loadingDialog==null){
            loadingDialog = new ProgressDialog();
            loadingDialog.b3(true);
            loadingDialog.c3("加载中...");
        }
        loadingDialog.show(getChildFragmentManager(), null);
    }
    @Override
    public void showEmpty() {
        if(loadingDialog !=null){
            loadingDialog.dismiss();
        }

    }
    /**
     * The id list is ignored. A sticky ClassesTopEvent is posted instead, so a subscriber that
     * registers later still receives it.
     */
    @Override
    public void showList(List<Integer> idList) {
        EventBusHelper.postSticky(new ClassesTopEvent());
    }
    @Override
    public void initDataBeforeView() {
        presenter = new HomeDataPresenter(this);
        Bundle arguments = getArguments();
        // Stays 0, the all-classes tab, when no arguments were passed.
        listIndex = 0;
        if(arguments!=null){
            listIndex = arguments.getInt(F);
        }

    }
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) FBIF(R.id.rlv_class_list_data);
        listDataFrame = FBIF(R.id.fl_list_data);
        listDataScrollView = FBIF(R.id.nsv_class_list_data);
        tipView = (TextView) FBIF(R.id.tv_tip);
        pastCourseNoView = FBIF(R.id.tv_past_course_no);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassListBannerDataEvent(ClassListBannerDataEvent event){
        List<PosterBean> posterBeans = event.getDatas();
        // A null banner list means remove the banner. Nothing happens if none was held or no
        // adapter exists yet. Index 0 is removed only when it is not a ClassListBean, that is,
        // when it is the old poster list.
        if(posterBeans==null){
            if(posters==null){
                return;
            }
            posters=null;
            if(adapter==null){
                return;
            }
            if(adapter.getmDataArrayList().isEmpty() || adapter.getmDataArrayList().get(0) instanceof ClassListBean){
                return;
            }
            adapter.getmDataArrayList().remove(0);
        }else{
            posters=posterBeans;
            if(adapter==null){
                return;
            }
            // An empty list, or a class row at index 0, means no banner is present yet, so the
            // posters are inserted in front.
            if(adapter.getmDataArrayList().isEmpty() || adapter.getmDataArrayList().get(0) instanceof ClassListBean){
                adapter.getmDataArrayList().add(0,posters);
            }else{
                // Banner lists are compared by their toString text. Identical text skips the
                // replace and the refresh.
                if(adapter.getmDataArrayList().get(0).toString().equals(posters.toString())){
                    return;
                }
                adapter.getmDataArrayList().remove(0);
                adapter.getmDataArrayList().add(0,posters);
            }

        }
        adapter.notifyDataSetChanged();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassListDataNewEvent(ClassListDataNewEvent event){
        hasPastCourse = event.isHasPastCourse();
        List<ClassListBean> datas = event.getDatas();
        List<ClassListBean> datasSp = new ArrayList<>();
        List<ClassListBean> datasSys = new ArrayList<>();
        List<ClassListBean> datasVip = new ArrayList<>();
        List<ClassListBean> datasRecentlyBuy = new ArrayList<>();
        List<ClassListBean> datasTop = new ArrayList<>();
        List<ClassListBean> datasBuy = new ArrayList<>();
        //最新购买
        long currentTimeMillis = System.currentTimeMillis();
        // Configured window for the recently-bought tab, in days, falling back to 90 when empty. A
        // non-numeric value makes parseInt throw.
        String v = OnlineConfigFetcher.getInstance().getConfigValue(getContext(), "latest_classInterval");
        //最新购买的间隔时间默认是90天
        long interval = 1000L*60*60*24* Integer.parseInt(TextUtils.isEmpty(v)?"90":v);
        // Every class can enter the recent list. It is also placed in exactly one of the VIP list
        // (classCourseType 17), the special-topic list (courseType 1) or the system list.
        for(ClassListBean classInfor:datas){
            if (currentTimeMillis-classInfor.getPayTime()<= interval) {
                datasRecentlyBuy.add(classInfor);
            }
            if (classInfor.getClassCourseType() == 17) {
                datasVip.add(classInfor);
            }else if (classInfor.getCourseType() == 1) {
                datasSp.add(classInfor);
            }else{
                datasSys.add(classInfor);
            }
        }
        // Reorders the recent list: pinned classes first in their original order, then the rest by
        // payTime, newest first.
        if(datasRecentlyBuy.size()>0){
            for(ClassListBean classInfor : datasRecentlyBuy){
                if (classInfor.isTop()>0) {
                    datasTop.add(classInfor);
                }
                else{
                    datasBuy.add(classInfor);
                }
            }
            try{
                if (datasBuy.size() >0){
                    Collections.sort(datasBuy, new Comparator<ClassListBean>() {
                        @Override
                        public int compare(ClassListBean o1, ClassListBean o2) {
                            try{
                                //第一个小
                                if (o1.getPayTime() < o2.getPayTime()) {
                                    return 1;
                                }else if (o1.getPayTime() > o2.getPayTime()) {
                                    return -1;
                                }else {
                                    return 0;
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                return 0;
                            }

                        }
                    });
                }
                // Rebuilt in place, so the list chosen below for tab 4 already has the new order.
                datasRecentlyBuy.clear();
                datasRecentlyBuy.addAll(datasTop);
                datasRecentlyBuy.addAll(datasBuy);
            }catch (Exception e){}
        }
        // Tabs: 0 all, 1 system, 2 VIP, 3 special topic, 4 recently bought. An empty chosen list
        // falls through to showEmptyState.
        if(listIndex==0){
            if(CommonUtils2.isNotEmpty(datas)){
                showClassList(datas);
                return;
            }
        }else if(listIndex==1){
            if(CommonUtils2.isNotEmpty(datasSys)){
                showClassList(datasSys);
                return;
            }
        }else if(listIndex==2){
            if(CommonUtils2.isNotEmpty(datasVip)){
                showClassList(datasVip);
                return;
            }
        }else if (listIndex == 3){
            if(CommonUtils2.isNotEmpty(datasSp)){
                showClassList(datasSp);
                return;
            }
        }else if(listIndex == 4){
            if(CommonUtils2.isNotEmpty(datasRecentlyBuy)){
                showClassList(datasRecentlyBuy);
                return;
            }
        }else{
            return;
        }
        showEmptyState();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelPastClassEvent(DelPastClassEvent delPastClassEvent){
        // Nothing to remove before the first list has been shown.
        if(adapter==null){
            return;
        }
        int position = adapter.removeItemByStudentId(delPastClassEvent.getClassStudentId());
        // The empty state is shown when removeItemByStudentId returns 1 while a banner list is
        // held, or 0 without one.
        if(position== (posters !=null ? 1:0)){
            showEmptyState();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHasPastCourseEvent(HasPastCourseEvent hasPastCourseEvent){
        // The VIP and special-topic tabs ignore past-course changes; showEmptyState also keeps the
        // view hidden on those tabs.
        if(listIndex==2){
            return;
        }
        if(listIndex==3){
            return;
        }
        // An unchanged value returns early, which avoids rebinding every row.
        if (hasPastCourseEvent.getHasPast()==hasPastCourse) {
            return;
        }
        hasPastCourse = hasPastCourseEvent.getHasPast();
        if (adapter != null) {
            adapter.setShowReplace(hasPastCourse);
            // Rebinds every row so the new showReplace value is applied.
            adapter.notifyItemRangeChanged(0,adapter.getItemCount());
        }
        if(hasPastCourse){
            pastCourseNoView.setVisibility(View.VISIBLE);
        }else{
            pastCourseNoView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initDataAfterView() {

    }
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setFocusableInTouchMode(false);
        if(listIndex==0){
            // The empty-state message depends on the tab; an unknown index keeps the layout's
            // text.
            tipView.setText("暂无课程");
        }else if(listIndex==1){
            tipView.setText("暂无系统班");
        }else if(listIndex==2){
            tipView.setText("暂无VIP题库");
        }else if(listIndex == 3){
            tipView.setText("未购买专题课");
        }else if(listIndex == 4){
            tipView.setText("暂无最新购买");
        }
        // Until a list event arrives, the fragment shows its empty state.
        showEmptyState();
    }
    private void showEmptyState(){
        listDataScrollView.setVisibility(View.VISIBLE);
        // On tabs 2 and 3 the past-course view stays hidden regardless of hasPastCourse.
        if(listIndex==2||listIndex==3){
            pastCourseNoView.setVisibility(View.GONE);
        }else {
            if (hasPastCourse) {
                pastCourseNoView.setVisibility(View.VISIBLE);
            } else {
                pastCourseNoView.setVisibility(View.GONE);
            }
        }
        listDataFrame.setVisibility(View.GONE);
    }

    private void showClassList(List<ClassListBean> datas) {
        listDataScrollView.setVisibility(View.GONE);
        listDataFrame.setVisibility(View.VISIBLE);
        // A fresh combined list: the banner list first when held, then the class rows.
        List<Object> datasObj = new ArrayList<Object>();
        if(posters!=null){
            datasObj.add(posters);
        }
        datasObj.addAll(datas);
        if(adapter==null){
            adapter = new ClassListAdapter(activity, datasObj, this, this);
            // Tab 2 never sets showReplace, so the VIP adapter keeps its default.
            if(listIndex!=2){
                adapter.setShowReplace(hasPastCourse);
            }
            recyclerView.setAdapter(adapter);
        }else{
            if(listIndex!=2){
                adapter.setShowReplace(hasPastCourse);
            }
            // An equal item count allows a range-change notification; a changed count needs a full
            // refresh.
            if(adapter.getmDataArrayList().size()==datasObj.size()){
                adapter.getmDataArrayList().clear();
                adapter.getmDataArrayList().addAll(datasObj);
                adapter.notifyItemRangeChanged(0,datasObj.size());
            }else{
                adapter.getmDataArrayList().clear();
                adapter.getmDataArrayList().addAll(datasObj);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void initListener() {
        // Clicks on the past-course view are routed to onClick.
        BindingClickHelper.bindClicks(pastCourseNoView,this);
    }
    @Override
    public void OnItemClick(int position, Object item, int bannerPosition) {
        // The item is cast to ClassListBean. The event is posted sticky, so later subscribers
        // still receive it.
        EventBusHelper.postSticky(new ClassListClickEvent(position, (ClassListBean) item,bannerPosition));
    }
    @Override
    public void OnItemLongClick(int position, ClassListBean item,final int isTop) {
        // The popup and its pop_root are built once and reused for later long clicks.
        if(mPopupWindow==null){
            mPopupWindow = ClassTopHelper.Companion.initPop(activity, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // On dismiss, the immersion bar is reset with -1, undoing the dim color set
                    // when the popup opened.
                    TormeVelFrameHelper.getInstance().resetImmersionBar(-1);
                }
            });
            View contentView = mPopupWindow.getContentView();
            pop_root = contentView.findViewById(R.id.cl_pop_root);
        }
        // The popup content is rebound to the current item on each long click. Confirm sends the
        // flipped top value: isTop 0 becomes 1, any other value becomes 0.
        ClassTopHelper.Companion.resetPopData(activity,mPopupWindow.getContentView(),item, new Callbacks.ClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadData(item.getClassStudentId(), item.isTop()==0 ? 1 : 0);
                mPopupWindow.dismiss();
            }
        });
        // The popup is centered over the activity's content view. Its root then scales from 0.8 to
        // 1 over 200 ms, and the status bar is tinted.
        mPopupWindow.showAtLocation((View) activity.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        ObjectAnimator.ofPropertyValuesHolder(pop_root, PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1f), PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1f))
                .setDuration(200)
                .start();
        TormeVelFrameHelper.getInstance().resetImmersionBar(R.color.cl_99000000);
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the presenter's view reference once the fragment leaves its activity.
        presenter.detachView();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_past_course_no) {
            // Opens route 61544 with no extras when the past-course view is tapped.
            SchemeHelper.startScheme(61544,null);
        }
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The configuration change is passed on to the adapter only once one exists.
        if(adapter!=null){
            adapter.onConigurationChanged(newConfig);
        }
    }
}
