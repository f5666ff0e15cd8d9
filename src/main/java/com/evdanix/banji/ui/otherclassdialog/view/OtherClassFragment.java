/*
 * Lists the lessons for one tab of the other-class dialog: the "pageTag" argument picks which list
 * is shown and "classId" picks the class. Arguments and the class entity are read first. The
 * presenter then loads lessons and calls back setListData or showEmptyView, which refill the
 * shared lesson list or swap in the empty layout. A class selection arrives as an event; a
 * fragment reacts only when its pageTag matches, announcing the switch and opening
 * OtherClassActivity.
 */
package com.evdanix.banji.ui.otherclassdialog.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evdanix.banji.R;
import com.evdanix.cyleria.entity.OtherClassBean;
import com.evdanix.cyleria.entity.OtherClassListBean;
import com.evdanix.banji.ui.otherclass.view.OtherClassActivity;
import com.evdanix.banji.ui.otherclassdialog.adapter.LessonListAdapter;
import com.evdanix.banji.ui.otherclassdialog.event.ClassSelectEvent;
import com.evdanix.banji.ui.otherclassdialog.event.ClassSwitchEvent;
import com.evdanix.banji.ui.otherclassdialog.presenter.OtherClassPresenter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.helper.EventBusHelper;
import duia.lorlevia.core.helper.VipClassHelper;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.utils.StringUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@NBSInstrumented
public class OtherClassFragment extends DFragment implements OtherClassView{

    private LinearLayout ll_empty_layout;
    private ListView listView;


    /**
     * 0 selects the classIn list and 1 the classEnd list; any other value leaves the list
     * unfilled.
     */
    private int pageTag = 0;
    private int classId;
    private VipClassEntity classBean;
    private List<OtherClassBean> lessonBeanList;
    private LessonListAdapter adapter;
    private int skuId;
    private OtherClassPresenter presenter;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_otherclass;
    }

    @Override
    public void initDataBeforeView() {
        presenter = new OtherClassPresenter(this);
        if (getArguments() != null) {
            Bundle args = getArguments();
            // Missing arguments fall back to 0 for both values.
            pageTag = args.getInt("pageTag",0);
            classId = args.getInt("classId",0);
        }
        // getSkuId is called on the result right away, so a class must be found for classId.
        classBean = VipClassHelper.getVipClass(classId);
        lessonBeanList = new ArrayList<>();
        skuId = classBean.getSkuId();
    }

    @Override
    public void findView(View parentView, Bundle savedInstanceState) {
        ll_empty_layout =(LinearLayout) FBIF(R.id.ll_empty_layout);
        listView = (ListView)FBIF(R.id.listView);
    }

    @Override
    public void initDataAfterView() {
        // Passes the class type, id and start date; results come back through setListData or
        // showEmptyView.
        presenter.loadLessons(classBean.getClassTypeId(),classId,classBean.getStartDate());
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The adapter is given lessonBeanList, the same list setListData later clears and refills
        // before calling notifyDataSetChanged.
        adapter = new LessonListAdapter(lessonBeanList,pageTag,skuId);
        listView.setAdapter(adapter);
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
    public void setListData(OtherClassListBean bean) {

        // The list is made visible before the branch; an empty result then hides it again through
        // showEmptyView.
        listView.setVisibility(View.VISIBLE);
        if(pageTag == 0){//进行中
            if(StringUtils2.isNotEmpty(bean.getClassIn())){
                lessonBeanList.clear();
                lessonBeanList.addAll(bean.getClassIn());
                adapter.notifyDataSetChanged();
            }else{
                showEmptyView();
            }

        }else if(pageTag == 1){//已结束
            if(StringUtils2.isNotEmpty(bean.getClassEnd())){
                lessonBeanList.clear();
                lessonBeanList.addAll(bean.getClassEnd());
                adapter.notifyDataSetChanged();
            }else{
                showEmptyView();
            }
        }

    }

    @Override
    public void showEmptyView() {
        listView.setVisibility(View.GONE);
        ll_empty_layout.setVisibility(View.VISIBLE);
    }


    /**
     * 点击切换班级
     * @param event
     */
    @Subscribe(
            priority = 100,
            threadMode = ThreadMode.MAIN
    )
    public void itemClick(ClassSelectEvent event) {
        // Events that are null or carry a classId of 0 or less are ignored.
        if (event != null && event.getClassId()>0) {
            // Only a fragment whose pageTag equals the event's handles it, so a fragment for the
            // other tab receiving the same event does nothing.
            if(pageTag == event.getPageTag()){
                // ClassSwitchEvent is posted before the activity starts. The intent combines the
                // selected class's ids from the event with this fragment's own classId as
                // main_classId, plus its class type, title and cover.
                EventBusHelper.post(new ClassSwitchEvent());
                Intent intent = new Intent(getActivity(), OtherClassActivity.class);
                intent.putExtra("classId", event.getClassId());
                intent.putExtra("main_classId",classId);
                intent.putExtra("skuId",event.getSkuId());
                intent.putExtra("classScheduleId",event.getClassScheduleId());
                intent.putExtra("classNo",event.getClassNo());
                intent.putExtra("classTypeId", classBean.getClassTypeId());
                intent.putExtra("className",classBean.getTitle());
                intent.putExtra("classImg",classBean.getCoverUrl());
                getActivity().startActivity(intent);
            }
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the presenter when the fragment leaves its activity.
        presenter.onDestroy();
    }

}
