/*
 * Shows the message list for the user id taken from UserHelper2, with paged loading, marking all
 * as read, clearing all, and opening one message in a detail screen. initDataAfterView asks the
 * presenter for page 1. The presenter's results come back through the MyNewsView methods, and
 * setNewsListData appends them to myNewsBeanList. The adapter holds that same list object, so
 * notifyDataSetChanged is enough to redraw. Load-more and retry both request the current pageId.
 * setBottomTvState recomputes the mark-all button's visibility, colour and click listener from the
 * read flags after each change and on every resume.
 */
package com.evdanix.banji.ui.mynews.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.banji.R;
import com.evdanix.banji.entity.MyNewsBean;
import com.evdanix.banji.ui.mynews.adapter.MyNewsAdapter;
import com.evdanix.banji.ui.mynews.presenter.MyNewsPresenter;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import duia.lorlevia.core.base.DActivity;
import duia.lorlevia.core.dialog.MyNewsDialog;
import duia.lorlevia.core.dialog.event.ResumeSyncEvent;
import duia.lorlevia.core.helper.ToastHelper2;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.utils.StringUtils2;
import duia.lorlevia.core.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc:消息中心
 */
@NBSInstrumented
public class MyNewsActivity extends DActivity implements MyNewsView,TraceFieldInterface {

    /**
     * Read from UserHelper2 in initDataBeforeView and sent with every presenter request; it stays
     * 0 until then.
     */
    private int userId=0;
    /**
     * The next page to ask for. It is 1 before the first request and goes up only when a page
     * comes back non-empty. So load-more asks for pageId and an empty page leaves it unchanged.
     */
    private int pageId=0;
    private MyNewsPresenter myNewsPresenter;
    private ListView lv_my_news;
    private MyNewsAdapter adapter;
    private List<MyNewsBean> myNewsBeanList;
    private MyNewsDialog del_all_dialog;
    private TitleView title_view;
    private TextView tv_mark_all;
    private SmartRefreshLayout refresh_my_news;


    @Override
    public int getCreateViewLayoutId() {
        return R.layout.activity_banji_mynews;
    }

    @Override
    public void initDataBeforeView() {
        myNewsPresenter=new MyNewsPresenter(this);
        userId = UserHelper2.getInstance().getUserId();
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        title_view=(TitleView) FBIA(R.id.title_view);
        lv_my_news=(ListView) FBIA(R.id.lv_my_news);
        tv_mark_all=(TextView) FBIA(R.id.tv_mark_all);
        refresh_my_news=(SmartRefreshLayout) FBIA(R.id.refresh_my_news);
        initLoadingView(R.id.loading_layout);
    }


    @Override
    public void initDataAfterView() {
        // pageId is set before the request because setNewsListData uses pageId == 1 to tell an
        // empty first page (empty layout) from an exhausted later page (toast).
        pageId=1;
        // State 0 is shown while the first request is pending; only states 1 and 2 also change the
        // mark-all button.
        setLoadingLayoutState(0);
        myNewsPresenter.requestNews(pageId,userId);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        title_view.setLeftImage(R.drawable.v3_0_title_back_img_black, new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setMiddleText(getString(R.string.news_title), 18, R.color.cl_333333)
                .setRightImage(R.drawable.v3_0_mynews_del, 19, 19, new TitleView.OnTitleClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDelDialog();
                    }
                });
        tv_mark_all.setBackground(StringUtils2.createShapeDrawable(0, 0,
                R.color.cl_d0d0d0, R.color.cl_d0d0d0));
        // The adapter is handed this list object, so later addAll and clear calls on
        // myNewsBeanList change what it shows; reassigning the field would leave the adapter on
        // the old list.
        myNewsBeanList=new ArrayList<>();
        adapter=new MyNewsAdapter(myNewsBeanList);
        lv_my_news.setAdapter(adapter);
        del_all_dialog=MyNewsDialog.getInstance();

        lv_my_news.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The bean is read through the ListView but flagged through
                // myNewsBeanList.get(position), so list positions and data indices must match. The
                // button is not refreshed here; onResume does that when the user comes back from
                // the detail screen.
                MyNewsBean  bean= (MyNewsBean) parent.getItemAtPosition(position);
                if (bean!=null){
                    toNewsDetail(bean);
                    myNewsBeanList.get(position).setReadSign(1);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Load-more asks for pageId, which is already one past the last non-empty page; after page
        // 1 arrives, pageId is 2.
        refresh_my_news.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                /**
                 * 调用加载数据接口
                 * */
                myNewsPresenter.requestNews(pageId,userId);
            }
        });
    }

    @Override
    public void initListener() {
       // The button starts with no handler; setBottomTvState attaches this activity only while
       // some message is unread, so onClick runs only then.
       ClickHelper.setClickListener(tv_mark_all,null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.tv_mark_all){
            //全部已读接口
            myNewsPresenter.markAllRead(userId);
        }
    }

    @Subscribe(priority = 1,threadMode = ThreadMode.MAIN)
    public void confirmDel(ResumeSyncEvent event){
        // The confirmation dialog closes before the delete request; the list itself is cleared
        // only when delAllNews is called.
        if (del_all_dialog!=null){
            del_all_dialog.dismiss();
        }
         //清空所有接口
        myNewsPresenter.deleteAll(userId);
    }
    /**
     * 进入详情页面
     * */
    public void toNewsDetail(MyNewsBean bean){
        Intent mynews_intent=new Intent(this,NewsDetailActivity.class);
        mynews_intent.putExtra("MyNewsBean",bean);
        startActivity(mynews_intent);
    }

    /**
     * 显示清空消息的Dialog
     * */
    public void showDelDialog(){
        // With an empty list a toast is shown instead of the dialog, so a clear can't be confirmed
        // when there is nothing to clear.
        if (StringUtils2.isNotEmpty(myNewsBeanList)){
            del_all_dialog=MyNewsDialog.getInstance();
            del_all_dialog.show(getSupportFragmentManager(),null);
        }else{
            ToastHelper2.showToast("暂无数据可清除~");
        }
    }

    @Override
    public void setNewsListData(List<MyNewsBean> myNewsBeanList) {
        // Example: page 1 returns 10 items, so pageId becomes 2 and they are appended. A later
        // empty page leaves pageId at 2 and shows the no-more toast. An empty first page keeps
        // pageId at 1 and shows the empty layout. notifyDataSetChanged runs in every case.
        if (StringUtils2.isNotEmpty(myNewsBeanList)){
            pageId++;
            setLoadingLayoutState(1);
            this.myNewsBeanList.addAll(myNewsBeanList);
            setBottomTvState();
        }else{
            if (pageId==1){
                setLoadingLayoutState(2);
            }else if (pageId>1){
                ToastHelper2.showToast(getString(R.string.str_duia_d_no_more_tip));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void MarkAllAsRead() {
        // The flags are set to 1 locally rather than reloaded; setBottomTvState then finds nothing
        // unread, greys the button and removes its listener.
        if (StringUtils2.isNotEmpty(myNewsBeanList)){
            for (MyNewsBean bean:myNewsBeanList){
                    bean.setReadSign(1);
            }
            adapter.notifyDataSetChanged();
        }
        setBottomTvState();
    }

    @Override
    public void delAllNews() {
        // Clearing in place keeps the adapter's list; state 2 and setBottomTvState both hide the
        // mark-all button.
        myNewsBeanList.clear();
        adapter.notifyDataSetChanged();
        setLoadingLayoutState(2);
        setBottomTvState();
    }

    @Override
    public void cancelLoadMore() {
        // The null check is needed because the view is assigned only in findView.
        if (refresh_my_news!=null){
            refresh_my_news.finishLoadmore();
        }
    }

    @Override
    public void setLoadingLayoutState(int state) {
        super.setLoadingLayoutState(state);
        // Any other state, such as 0 while loading, leaves the button's visibility as it was.
        if (state==2){
            tv_mark_all.setVisibility(View.GONE);
        }else if (state==1){
            tv_mark_all.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void RequestInterfaceAgain() {
        // Retries page pageId, matching load-more. Before anything has loaded this is page 1.
        myNewsPresenter.requestNews(pageId,userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initDataBeforeView.
        myNewsPresenter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, for example after the detail screen
        // opened a message that was flagged read, so the button matches the current flags.
        setBottomTvState();
    }
    /**
     * 根据是否有未读消息来设置tv_mark_all背景
     * */
    private void setBottomTvState(){
     // Looks the view up again if the field is still null, so this works whichever caller runs
     // first.
     if (tv_mark_all==null){
         tv_mark_all=(TextView) FBIA(R.id.tv_mark_all);
     }
        boolean findUnMarkMsg=false;
        // An empty list hides the button and leaves findUnMarkMsg false, so the button also gets
        // the grey style and no listener.
        if (StringUtils2.isNotEmpty(myNewsBeanList)){
            tv_mark_all.setVisibility(View.VISIBLE);
            for (MyNewsBean bean:myNewsBeanList){
                // readSign 0 counts as unread; the scan stops at the first one found.
                if (bean.getReadSign()==0){
                    findUnMarkMsg=true;
                    break;
                }
            }
        }else{
            tv_mark_all.setVisibility(View.GONE);
        }
        if (findUnMarkMsg){
            tv_mark_all.setBackground(StringUtils2.createShapeDrawable(0, 0,
                    R.color.cl_47c88a, R.color.cl_47c88a));
            ClickHelper.setClickListener(tv_mark_all,this);
        }else{
            tv_mark_all.setBackground(StringUtils2.createShapeDrawable(0, 0,
                    R.color.cl_d0d0d0, R.color.cl_d0d0d0));
            ClickHelper.setClickListener(tv_mark_all,null);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these lifecycle hooks reports the class name to the NBS agent before calling
        // super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
