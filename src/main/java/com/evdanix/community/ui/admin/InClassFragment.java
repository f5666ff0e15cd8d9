/*
 * Shows the admin class list for the status and user given in its arguments, requesting pages of
 * 10 through AllAnswerPresenter and receiving results through the AnswerCallback methods. Each
 * first page is also saved as JSON in ACache under "inclass" plus the status, so the list can be
 * drawn from disk when the view is set up and when a first-page load fails. The page field is
 * shared by every path: refresh and onResume reset it to 1, and a non-empty reply advances it.
 */
package com.evdanix.community.ui.admin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import answer.callback.AnswerCallback;

import com.evdanix.community.R;
import com.evdanix.community.entity.AllAnswerBean;
import com.evdanix.community.ui.admin.adapter.BbsListAdapter;
import com.evdanix.community.ui.admin.presenter.AllAnswerPresenter;
import com.evdanix.community.ui.allquestion.view.AllQuestionActivity;
import com.evdanix.community.utils.BaseRecyclerAdapter;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.net.ACache;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InClassFragment extends DFragment implements AnswerCallback {

    /**
     * Holds the next page number to request; it starts at 1 and only the load paths in this class
     * change it.
     */
    private long page = 1l;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private int pageSize;
    private BbsListAdapter adapter;
    private AllAnswerPresenter presenter;
    private List<AllAnswerBean> dataList = new ArrayList<>();
    private ProgressFrameLayout progressLayout;
    private ACache cache;
    /**
     * Holds the class status from the "s" argument, which selects both the server query and the
     * cache key.
     */
    private int state;
    private long userId;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_fragment_inclass;
    }

    @Override
    public void initDataBeforeView() {
        // Both arguments are set by ClassStatusPagerAdapter, and getArguments must be non-null
        // here.
        this.userId = this.getArguments().getLong("uid");
        this.state = this.getArguments().getInt("s");
        this.presenter = new AllAnswerPresenter(this);
        cache = ACache.get(getContext());
    }

    @Override
    public void findView(View v, Bundle savedInstanceState) {
        refreshLayout = (SmartRefreshLayout) FBIF(R.id.srl);
        recyclerView = (RecyclerView) FBIF(R.id.rv_inclass);
        progressLayout = (ProgressFrameLayout) FBIF(R.id.progressFrameLayout);
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts over from page 1. The spinner is told to close after 2000 ms,
                // whenever the reply arrives.
                page = 1;
                if (dataList != null) {
                    dataList.clear();
                }
                refreshLayout.finishRefresh(2000);
                presenter.loadAllAnswers(state, userId, page, 10);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more requests whatever page the last success left in page, for example 2
                // after a first page of 10.
                refreshLayout.finishLoadMore(2000);
                presenter.loadAllAnswers(state, userId, page, 10);
            }
        });
        adapter = new BbsListAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(getContext(), AllQuestionActivity.class);
                startActivity(intent);
            }
        });
        // Draws the last cached first page, if there is one, before any network reply. A cached
        // list of exactly 10 items, the page size, moves page to 2, so the next load-more asks for
        // the second page.
        String asString = cache.getAsString("inclass" + state);
        Type type = new TypeToken<List<AllAnswerBean>>() {
        }.getType();
        Gson gson = new Gson();
        dataList = gson.fromJson(asString,type);
        if(dataList!=null){
            progressLayout.showContent();
            if(dataList.size() == 10){
                page++;
            }
            adapter.replaceData(dataList);
        }else{
            // When nothing is cached the parse yields null, so an empty list is kept for onSuccess
            // to append into.
            dataList = new ArrayList<>();
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        // The item click listener set in initView is attached again when this fragment's onClick
        // runs.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(getContext(), AllQuestionActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initDataAfterView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so the first page is fetched again after the user
        // leaves and comes back.
        page = 1l;
        presenter.loadAllAnswers(state, userId, page, 10);
    }

    @Override
    public void onSuccess(List<AllAnswerBean> bbsListBeans) {
        // Worked case: page 1 returns 10 items, which are cached, replace the list and move page
        // to 2. A later reply of 4 items is appended, giving 14 rows and page 3. An empty reply
        // after that leaves the list and page unchanged; the empty view appears only when page 1
        // itself is empty.
        if(bbsListBeans!=null&&bbsListBeans.size()>0){
            if(page ==1l){
                // Only the first page is written to the cache, overwriting the previous copy for
                // this status.
                cache.remove("inclass" + state);
                Gson gson = new Gson();
                String s = gson.toJson(bbsListBeans);
                cache.put("inclass" + state,s);
                // Clearing here keeps a refresh or a resume from duplicating rows already shown
                // from the cache or from an earlier load.
                if(dataList!=null&&dataList.size()>0){
                    dataList.clear();
                }
            }
            progressLayout.showContent();
            dataList.addAll(bbsListBeans);
            if(bbsListBeans.size()>0){
                page++;
            }
            adapter.replaceData(dataList);
        }else{
            if(page == 1l){
                progressLayout.showEmpty();
            }
        }
    }

    @Override
    public void onException(BaseModel baseModel) {
        // A failed first page falls back to the cached copy, repeating the setup done in initView.
        // Without a cache, the error view offers a retry of the same page.
        if(page == 1l){
            // Returns early once the fragment is no longer attached to an activity, before the
            // cache is read.
            if (getActivity() == null) {
                return;
            }
            String asString = cache.getAsString("inclass" + state);
            Type type = new TypeToken<List<AllAnswerBean>>() {
            }.getType();
            Gson gson = new Gson();
            dataList = gson.fromJson(asString,type);
            if(dataList!=null){
                progressLayout.showContent();
                if(dataList.size() == 10){
                    page++;
                }
                adapter.replaceData(dataList);
                return;
            }
            progressLayout.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadAllAnswers(state, userId, page, 10);
                }
            });
        }else{
            // A failed later page leaves page unchanged, so the retry asks for that same page
            // again.
            progressLayout.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadAllAnswers(state, userId, page, 10);
                }
            });
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Handles a failure reported as a throwable rather than a response model, in the same way
        // as onException.
        if(page == 1l){
            if (getActivity() == null) {
                return;
            }
            String asString = cache.getAsString("inclass" + state);
            Type type = new TypeToken<List<AllAnswerBean>>() {
            }.getType();
            Gson gson = new Gson();
            dataList = gson.fromJson(asString,type);
            if(dataList!=null){
                progressLayout.showContent();
                if(dataList.size() == 10){
                    page++;
                }
                adapter.replaceData(dataList);
                return;
            }
            progressLayout.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadAllAnswers(state, userId, page, 10);
                }
            });
        }else{
            progressLayout.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadAllAnswers(state, userId, page, 10);
                }
            });
        }
    }
}
