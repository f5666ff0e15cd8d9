/*
 * Lists the user's messages in a ListView with page-by-page load-more, per-item read marking,
 * mark-all-read and clear-all. Setup runs in this order: initDataBeforeView creates the presenter
 * and reads userId, initView builds the adapter over newsList, and initDataAfterView requests page
 * 1. Results come back through the MyNewsView methods. showMessages appends a page and advances
 * pageIndex, while onAllMarkedRead and onMessagesCleared change newsList locally once the server
 * has succeeded. newsList is the adapter's backing list, so every change to it is followed by
 * notifyDataSetChanged and, where read state may change, by updateMarkAllState.
 */
package com.evdanix.cyleria.ui.mynews.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evdanix.cyleria.R;
import com.evdanix.cyleria.dialog.MyNewsDialog;
import com.evdanix.cyleria.entity.MyNewsBean;
import com.evdanix.cyleria.event.EventMyNewsDialog;
import com.evdanix.cyleria.ui.mynews.adapter.MyNewsAdapter;
import com.evdanix.cyleria.ui.mynews.presenter.MyNewsPresenter;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.facade.UserInfoHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * pageIndex is the next page to ask for: it starts at 1 and rises by one for each
 * non-empty page appended.
 */
public class MyNewsActivity extends DActivity implements MyNewsView
{
    private TitleView titleView;
    private ListView listView;
    private TextView markAllView;
    private SmartRefreshLayout refreshLayout;
    private MyNewsPresenter presenter;
    private MyNewsAdapter adapter;
    private List<MyNewsBean> newsList;
    /**
     * Replaced by a new instance each time showClearDialog opens one. confirmDel dismisses
     * whichever instance is current.
     */
    private MyNewsDialog dialog;
    /**
     * Stays 0 until initDataBeforeView reads it from UserInfoHelper.
     */
    private int userId = 0;
    /**
     * Stays 0 until initDataAfterView sets it to 1. showMessages' first-page check depends on that
     * call having run.
     */
    private int pageIndex = 0;

    // The "mark all" button is only clickable while at least one message is unread
    private void updateMarkAllState()
    {
        if (markAllView == null)
        {
            // Looks the view up again if it is not bound yet, so this method also works if it runs
            // before findView.
            markAllView = (TextView) FBIA(R.id.tv_mark_all);
        }
        boolean hasUnread = false;
        if (CommonUtils2.isNotEmpty(newsList))
        {
            markAllView.setVisibility(View.VISIBLE);
            for (MyNewsBean nl : newsList)
            {
                // A readSign of 0 counts as unread, and any other value as read. The loop stops at
                // the first unread message.
                if (nl.getReadSign() == 0)
                {
                    hasUnread = true;
                    break;
                }
            }
        }
        else
        {
            markAllView.setVisibility(View.GONE);
        }
        if (hasUnread)
        {
            markAllView.setBackground(CommonUtils2.createBorderDrawable(0, 0, R.color.cl_e3be77, R.color.cl_e3be77));
            // Binding this activity sends taps to onClick, which calls markAllRead. The else
            // branch binds null, which takes this activity off as the target.
            BindingClickHelper.bindClicks(markAllView, this);
        }
        else
        {
            markAllView.setBackground(CommonUtils2.createBorderDrawable(0, 0, R.color.cl_d0d0d0, R.color.cl_d0d0d0));
            BindingClickHelper.bindClicks(markAllView, null);
        }
    }

    @Override
    public int getCreateViewLayoutId()
    {
        return R.layout.ai_activity_banji_mynews;
    }

    @Override
    public void findView(View contentView, Bundle savedInstanceState)
    {
        titleView = (TitleView) FBIA(R.id.title_view);
        listView = (ListView) FBIA(R.id.lv_my_news);
        markAllView = (TextView) FBIA(R.id.tv_mark_all);
        refreshLayout = (SmartRefreshLayout) FBIA(R.id.refresh_my_news);
        initLoadingView(R.id.loading_layout);

    }

    @Override
    public void initView(View contentView, Bundle savedInstanceState)
    {
        titleView.setLeftImage(R.drawable.tc_v3_0_title_back_img_black, new TitleView.OnTitleClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        }).setMiddleTextStyled(getString(R.string.news_title), 18, R.color.cl_333333)
                .setRightImageWithSize(R.drawable.ai_v3_0_mynews_del, 19, 19, new TitleView.OnTitleClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        showClearDialog();
                    }
                });
        // The button starts grey, the look used when nothing is unread, until updateMarkAllState
        // sees data.
        markAllView.setBackground(CommonUtils2.createBorderDrawable(0, 0, R.color.cl_d0d0d0, R.color.cl_d0d0d0));
        newsList = new ArrayList<>();
        // The adapter holds this same list object. Appending to or clearing newsList and then
        // notifying is therefore enough to redraw the rows.
        adapter = new MyNewsAdapter(newsList);
        listView.setAdapter(adapter);
        dialog = MyNewsDialog.create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                MyNewsBean dewsBean = (MyNewsBean) parent.getItemAtPosition(position);
                if (dewsBean != null)
                {
                    openNewsDetail(dewsBean);
                    // The row is marked read locally at once. updateMarkAllState is not called
                    // here; onResume runs it when the user comes back from the detail screen.
                    newsList.get(position).setReadSign(1);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout layout)
            {
                // Asks for the page after the last one loaded. For example, after pages 1 and 2
                // arrive pageIndex is 3, so it asks for page 3.
                presenter.loadMessages(pageIndex, userId);
            }
        });
    }

    @Override
    public void RequestInterfaceAgain()
    {
        // A retry repeats the request for the current pageIndex. Because pageIndex rises only when
        // a page has items, a failed page is simply asked for again.
        presenter.loadMessages(pageIndex, userId);
    }

    @Override
    public void initListener()
    {
        // The button starts with no click target. updateMarkAllState binds this activity once an
        // unread message exists.
        BindingClickHelper.bindClicks(markAllView, null);
    }

    @Override
    public void initDataBeforeView()
    {
        presenter = new MyNewsPresenter(this);
        userId = (int) UserInfoHelper.getUserId2();
    }

    @Override
    public void initDataAfterView()
    {
        pageIndex = 1;
        // State 0 goes only to the base class, because the override below adds behaviour only for
        // states 1 and 2.
        setLoadingLayoutState(0);
        // The first request asks for page 1, the same pageIndex arithmetic as load-more.
        presenter.loadMessages(pageIndex, userId);
    }

    @Override
    public void showMessages(List<MyNewsBean> newsBeans)
    {
        // Example: pageIndex is 1 and 20 items arrive, so pageIndex becomes 2 and newsList holds
        // 20. An empty page leaves pageIndex as it is. On page 1 it shows the empty state; on a
        // later page it shows a no-more toast, and the next load-more asks for the same page
        // again.
        if (CommonUtils2.isNotEmpty(newsBeans))
        {
            pageIndex++;
            setLoadingLayoutState(1);
            newsList.addAll(newsBeans);
            updateMarkAllState();
        }
        else
        {
            if (pageIndex == 1)
            {
                setLoadingLayoutState(2);
            }
            else if (pageIndex > 1)
            {
                ToastUtils2.showMessage(getString(R.string.ai_str_duia_d_no_more_tip));
            }
        }
        // Runs in both branches, so the list redraws even when nothing was appended.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void finishRefresh()
    {
        if (refreshLayout != null)
        {
            // Only load-more is finished here. No pull-to-refresh listener is set up in this
            // activity.
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void openNewsDetail(MyNewsBean newsBean)
    {
        Intent intent = new Intent(MyNewsActivity.this, NewsDetailActivity.class);
        // The bean goes in under the key "MyNewsBean". NewsDetailActivity reads it back as a
        // Serializable using the same key.
        intent.putExtra("MyNewsBean", newsBean);
        startActivity(intent);
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.tv_mark_all)
        {
            presenter.markAllRead(userId);
        }

    }

    @Override
    public void onAllMarkedRead()
    {
        // Reached only after the server accepts mark-all. Each row is updated locally instead of
        // reloading the pages.
        if (CommonUtils2.isNotEmpty(newsList))
        {
            for (MyNewsBean bean : newsList)
            {
                bean.setReadSign(1);
            }
            adapter.notifyDataSetChanged();
        }
        // Also runs when the list is empty, which hides the button.
        updateMarkAllState();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Picks up rows marked read by item clicks while the detail screen was open.
        updateMarkAllState();
    }

    @Override
    public void setLoadingLayoutState(int state)
    {
        // The base class handles the loading layout. Here state 2 also hides the mark-all button
        // and shows the empty view with an icon and text, state 1 shows the button, and other
        // states such as 0 or 3 go only to the base class.
        super.setLoadingLayoutState(state);
        if (state==2){
            markAllView.setVisibility(View.GONE);
            loading_layout.showEmpty(R.drawable.ai_v510_ic_def_empty, "暂无消息","",null);
        }else if (state==1){
            markAllView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMessagesCleared()
    {
        // Runs after the server confirms the delete. It clears the list, shows the empty state and
        // hides the mark-all button.
        newsList.clear();
        adapter.notifyDataSetChanged();
        setLoadingLayoutState(2);
        updateMarkAllState();
    }

    @Override
    public void showClearDialog()
    {
        // The confirm dialog is offered only when there is something to delete. With an empty list
        // a toast is shown instead.
        if (CommonUtils2.isNotEmpty(newsList))
        {
            dialog = MyNewsDialog.create();
            dialog.show(getSupportFragmentManager(), null);
        }
        else
        {
            ToastUtils2.showMessage("暂无数据可清除~");
        }
    }

    /**
     * EventBus calls this on the main thread when an EventMyNewsDialog is posted. It closes the
     * current dialog and asks the server to delete everything; onMessagesCleared follows if that
     * succeeds.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void confirmDel(EventMyNewsDialog event)
    {
        if (dialog != null)
        {
            dialog.dismiss();
        }
        presenter.deleteAllMessage(userId);
    }

}
