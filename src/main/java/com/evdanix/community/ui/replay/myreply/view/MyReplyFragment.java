/*
 * Shows a paged list of MyReplyBean entries for the uid and user type taken from the fragment
 * arguments, loading pages of 10 through MyReplyPresenter and receiving the results as a
 * MyReplyView. Each successful page is merged into the replies list, which mixes header copies
 * (type 1) with replies (type 0), and the whole list is then handed to the adapter. lastId is the
 * cursor for load-more and retry, and pull-to-refresh clears the list and resets it to 0. Tapping
 * a reply opens the post detail, after a chain of status checks when userType is 0.
 */
package com.evdanix.community.ui.replay.myreply.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.entity.MyReplyBean;
import com.evdanix.community.ui.replay.adapter.MyReplyAdapter;
import com.evdanix.community.ui.replay.myreply.presenter.MyReplyPresenter;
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
import java.util.List;

public class MyReplyFragment extends DFragment implements MyReplyView {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private ProgressFrameLayout progressLayout;
    private long uid = 0;
    private int userType = 0;
    /**
     * Holds 0 before any page arrives or after a refresh, and otherwise the id of the last bean in
     * the latest non-empty page. onSuccess reads 0 as nothing loaded yet.
     */
    private long lastId = 0;

    private List<MyReplyBean> replies = new ArrayList<>();

    private MyReplyAdapter adapter;
    private MyReplyPresenter presenter;
    private List<String> idList;

    @Override
    public void findView(View view, Bundle bundle) {
        recyclerView = (RecyclerView) FBIF(R.id.rv_myreply);
        refreshLayout = (SmartRefreshLayout) FBIF(R.id.smartrl);
        progressLayout = (ProgressFrameLayout) FBIF(R.id.progressFrameLayout);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_fragment_myreply;
    }

    @Override
    public void initDataAfterView() {
        // userType must already be read from the arguments, so this depends on initDataBeforeView
        // having run first. The first load uses cursor 0 and page size 10, the same size used by
        // refresh, load-more and retry.
        adapter = new MyReplyAdapter(getContext(), userType);
        LinearLayoutManager manager = new LinearLayoutManager(AppContext.getApplication(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        presenter.loadReplies(0, uid, 10, userType);
    }

    @Override
    public void initDataBeforeView() {
        // The presenter and the arguments are set up here because initDataAfterView uses both.
        // getArguments() must be non-null, and missing keys fall back to 0.
        presenter = new MyReplyPresenter(this);
        uid = getArguments().getLong("uid", 0);
        userType = getArguments().getInt("ut", 0);
        idList = Arrays.asList(BlockedClassConfig.getNormalClassIds().split(","));
    }

    @Override
    public void initListener() {
        // adapter is only created in initDataAfterView, which must run before this listener is
        // attached.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(View v, final int position) {
                if (!NetworkUtils2.isConnected()) {
                    ToastUtils2.showShortText(getString(R.string.community_nonetstr));
                } else {
                    // type 1 entries are group headers and are not clickable
                    if(replies.get(position).getType() == 1){
                        return;
                    }
                    final MyReplyBean reply = replies.get(position);
                    // A deleted post (delType 1) stops here with a toast and does not open the
                    // detail.
                    if(replies.get(position).getDelType() == 1) {
                        ToastUtils2.showShortText("帖子已删除");
                        return;
                    }

                    if(userType == 0) {
                        // Only userType 0 runs these checks before navigating. Long.parseLong
                        // throws NumberFormatException if getClassId() is not numeric.
                        CommunityStatusChain chain = new CommunityStatusChain.Builder()
                                .addClassForum(Long.parseLong(reply.getClassId()))
                                .addForumFlag(reply.getBbsStatus())
                                .addCommunityLock(reply.getCloseDate(), String.valueOf(reply.getBbsId()))
                                .addClassBlock(String.valueOf(reply.getClassId()))
                                .addBbsCheck(reply.getId(), uid, userType)
                                .build();
                        chain.check(new ResultHandler(new ResultHandler.OkCallback() {
                            @Override
                            public void onResult(int status) {
                                // A non-zero status cancels navigation and triggers the refresh
                                // listener, which reloads the list from the first page.
                                if (status != 0) {
                                    refreshLayout.autoRefresh();
                                    return;
                                }
                                CommunityRouter.getInstance()
                                        .startPasteDetailWithBbsId(AppContext.getApplication(),
                                                reply.getTopicId(), String.valueOf(reply.getBbsId()));
                            }
                        }));
                    } else {
                        // Other user types open the detail by topic id alone, with no status
                        // checks.
                        CommunityRouter.getInstance().startPasteDetail(AppContext.getApplication(), replies.get(position).getTopicId());
                    }
                }
            }
        });
    }

    @Override
    public void initView(View view, Bundle bundle) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing before the request starts means the reload rebuilds the list from
                // scratch; lastId is reset so the reload starts from the first page.
                replies.clear();
                adapter.replaceData(replies);
                lastId = 0;
                // The indicator closes after 2000 ms whether or not the request has returned by
                // then.
                MyReplyFragment.this.refreshLayout.finishRefresh(2000);
                presenter.loadReplies(0, uid, 10, userType);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                MyReplyFragment.this.refreshLayout.finishLoadMore(2000);
                // If the previous page was empty, lastId did not change, so the same cursor is
                // sent again.
                presenter.loadReplies(lastId, uid, 10, userType);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccess(List<MyReplyBean> list) {
        // A null or empty page adds nothing. The empty view appears only when lastId is 0, that
        // is, when no page has loaded since start or since the last refresh.
        if(list != null && list.size() > 0) {

            progressLayout.showContent();

            // Example: replies is empty and the page is [A, B] with B.equals(A). A has no match,
            // so a type-1 copy of A and then A are added. B matches, so only B is added, giving [A
            // header, A, B].
            for(MyReplyBean bean : list) {
                boolean contains = false;
                // Scans every stored entry, header copies included, and does not stop at the first
                // match.
                for(MyReplyBean voidBean : replies) {
                    if(bean.equals(voidBean)) {
                        contains = true;
                    }
                }
                // add a header copy (type 1) in front of a reply not yet matched in the list
                if(!contains) {
                    MyReplyBean delBean = new MyReplyBean(bean);
                    delBean.setType(1);
                    replies.add(delBean);
                }
                bean.setType(0);
                replies.add(bean);
            }
            if(list.size()>0) lastId = list.get(list.size() - 1).getId();
            // The same list object is passed every time, so the adapter gets the full merged list
            // rather than just the new page.
            adapter.replaceData(replies);
        }else {
            if(lastId == 0) {
                progressLayout.showEmpty("暂无回复信息");
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Retry reloads from the current lastId, so it repeats the request that failed: the first
        // page after a refresh, or the same next page after a load-more.
        progressLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadReplies(lastId, uid, 10, userType);
            }
        });
    }

    @Override
    public void onException(BaseModel baseModel) {
        progressLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadReplies(lastId, uid, 10, userType);
            }
        });
    }
}
