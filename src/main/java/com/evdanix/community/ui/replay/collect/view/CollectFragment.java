/*
 * Shows the user's collected posts in a paged, pull-to-refresh list and opens a post when an item
 * is tapped. CollectPresenter loads 10 items per page for the userId and userType read from the
 * fragment arguments, and the results come back through the CollectView callbacks. onSuccess
 * appends each page to collectList, sorts it newest first by collect time and rebuilds
 * displayList. The adapter shows displayList, and click positions index it. onResume and
 * pull-to-refresh both reset to page 1 and clear collectList before loading. Load-more requests
 * the current pageNum, which advances only after a non-empty page.
 */
package com.evdanix.community.ui.replay.collect.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.entity.CollectBean;
import com.evdanix.community.ui.replay.adapter.CollectAdapter;
import com.evdanix.community.ui.replay.collect.presenter.CollectPresenter;
import com.evdanix.community.utils.BaseRecyclerAdapter;
import com.evdanix.community.utils.BlockedClassConfig;
import com.evdanix.community.utils.CommunityRouter;
import com.evdanix.community.utils.CommunityStatusChain;
import com.evdanix.community.utils.ResultHandler;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CollectFragment extends DFragment implements CollectView {
    private CollectAdapter adapter;
    /**
     * Read from the "uid" and "ut" arguments in initDataBeforeView; both default to 0 when absent.
     */
    private long userId = 0;
    /**
     * A value of 0 sends item clicks through the status chain; any other value opens posts
     * directly.
     */
    private int userType = 0;
    private RecyclerView recyclerView;
    private CollectPresenter presenter;
    private ProgressFrameLayout progressLayout;
    /**
     * Holds every item loaded since the last reset, across pages, and is sorted in place on each
     * success.
     */
    private List<CollectBean> collectList = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * The next page to request, starting at 1.
     */
    private int pageNum = 1;
    /**
     * Replaced by a new list on each success; item click positions index this list, not
     * collectList.
     */
    private List<CollectBean> displayList = new ArrayList<>();
    private List<String> keywords;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        refreshLayout = (SmartRefreshLayout) FBIF(R.id.srl);
        recyclerView = (RecyclerView) FBIF(R.id.rv_mycollect);
        progressLayout = (ProgressFrameLayout) FBIF(R.id.progressFrameLayout);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_fragment_collect;
    }

    @Override
    public void initDataAfterView() {
        // The adapter takes userType at construction, so it gets whatever value userType holds
        // when this runs.
        adapter = new CollectAdapter(getContext(), userType);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppContext.getApplication(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        keywords = Arrays.asList(BlockedClassConfig.getNormalClassIds().split(","));
    }

    @Override
    public void initDataBeforeView() {
        presenter = new CollectPresenter(this);
        // getArguments() must be non-null here, or this line throws.
        userId = getArguments().getLong("uid", 0);
        userType = getArguments().getInt("ut", 0);
        keywords = Arrays.asList(BlockedClassConfig.getNormalClassIds().split(","));
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                String info = "";
                if (!NetworkUtils2.isConnected()) {
                    info = getString(R.string.community_nonetstr);
                } else {
                    final CollectBean bean = displayList.get(position);
                    // Type 1 entries are the header copies inserted in onSuccess, and tapping them
                    // does nothing.
                    if (displayList.get(position).getType() == 1) {
                        return;
                    }
                    if (displayList.get(position).getDelType() != 1) {
                        if (userType == 0){
                            // bean.getClassId() must parse as a long, or Long.parseLong throws
                            // NumberFormatException before any check runs.
                            CommunityStatusChain chain = new CommunityStatusChain.Builder()
                                    .addClassForum(Long.parseLong(bean.getClassId()))
                                    .addForumFlag(bean.getBbsStatus())
                                    .addCommunityLock(bean.getCloseDate(),bean.getBbsId().toString())
                                    .addClassBlock(String.valueOf(bean.getClassId()))
                                    .addBbsCheck(bean.getId(), userId, userType)
                                    .build();
                            // The post opens only when the chain reports code 0.
                            chain.check(new ResultHandler(new ResultHandler.OkCallback() {
                                @Override
                                public void onResult(int code) {
                                    if (code == 0) {
                                        CommunityRouter.getInstance().startPasteDetailWithBbsId(AppContext.getApplication(), displayList.get(position).getId(), bean.getBbsId().toString());
                                    } else {
                                        // A nonzero code does not open the post and calls autoRefresh() on
                                        // the refresh layout instead.
                                        refreshLayout.autoRefresh();
                                    }
                                }
                            }));
                        }else {
                            // A nonzero userType skips the status checks entirely.
                            CommunityRouter.getInstance().startPasteDetailWithBbsId(AppContext.getApplication(), displayList.get(position).getId(), bean.getBbsId().toString());
                        }
                        // Returning here keeps the toast below from showing on the open path.
                        return;
                    } else {
                        // A delType of 1 marks a deleted post, which gets a toast instead of being
                        // opened.
                        info = "帖子已删除";
                    }
                }
                // Reached only for no network or a deleted post; info holds the matching message.
                ToastUtils2.showShortText(info);
            }
        });
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                pageNum = 1;
                collectList.clear();
                // finishRefresh(2000) ends the refresh animation after 2000 ms, whether or not
                // loadCollects has answered.
                refreshLayout.finishRefresh(2000);
                presenter.loadCollects(pageNum,10,userId,userType);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                refreshLayout.finishLoadMore(2000);
                // pageNum is not changed here; onSuccess advances it, so a failed or empty load
                // repeats the same page next time.
                presenter.loadCollects(pageNum,10,userId,userType);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onError(Throwable throwable) {
        // Retry reloads the page that failed, because pageNum moves only on success.
        progressLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadCollects(pageNum, 10, userId, userType);
            }
        });
    }

    @Override
    public void onException(BaseModel model) {
        progressLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadCollects(pageNum,10,userId,userType);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        collectList.clear();
        // Passing the now-empty collectList clears the list on screen before page 1 arrives.
        adapter.replaceData(collectList);
        presenter.loadCollects(pageNum, 10, userId, userType);
    }

    @Override
    public void onSuccess(List<CollectBean> collectBeans) {
        // A null result and an empty result are both treated as no more data.
        if (collectBeans != null && collectBeans.size() > 0) {
            collectList.addAll(collectBeans);
            // Rebuilt from the whole of collectList on each success rather than appended to.
            displayList = new ArrayList<>();
            // Sorts newest first: the comparator returns 1 when o2 has the later collectTime, so
            // times 5 and 9 end up ordered 9, 5.
            Collections.sort(collectList, new Comparator<CollectBean>() {
                @Override
                public int compare(CollectBean o1, CollectBean o2) {
                    long time1 = o1.getCollectTime();
                    long time2 = o2.getCollectTime();
                    if (time2 > time1) {
                        return 1;
                    } else if (time2 == time1) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
            progressLayout.showContent();
            // An item with no equal entry yet is preceded by a copy of itself marked as type 1
            for (CollectBean collectBean : collectList) {
                boolean inList = false;
                for (CollectBean bean : displayList) {
                    if (collectBean.equals(bean)) {
                        inList = true;
                    }
                }
                if (!inList) {
                    CollectBean tempBean = new CollectBean(collectBean);
                    tempBean.setType(1);
                    displayList.add(tempBean);
                }
                // Originals are reset to type 0, so only the inserted copies act as headers.
                collectBean.setType(0);
                displayList.add(collectBean);
            }
            // Advances only after a non-empty page.
            pageNum++;
            adapter.replaceData(displayList);
        } else {
            // An empty later page leaves the current list unchanged.
            if (pageNum == 1) {
                progressLayout.showEmpty("暂无收藏内容");
            }
        }
    }
}
