/*
 * Shows a user's posts or same-question entries in a pull-to-refresh list, chosen by the "type"
 * argument: 1 and 3 load posts through the presenter, and any other value loads same questions.
 * The presenter answers through the MyPostView callbacks, which merge each page into the matching
 * field list, insert header rows, remember the last id as the next-page cursor and hand the whole
 * list to the adapter. Refresh clears both lists and reloads from id 0, while load-more passes
 * lastId. Item clicks skip header and deleted rows, run a status check chain when userType is 0,
 * and then mark the row read and open the detail screen.
 */
package com.evdanix.community.ui.replay.mypost.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.entity.MyPostBean;
import com.evdanix.community.entity.MySameQuestionBean;
import com.evdanix.community.ui.replay.adapter.MyPostAdapter2;
import com.evdanix.community.ui.replay.adapter.MySameQuestionAdapter;
import com.evdanix.community.ui.replay.mypost.presenter.MyPostPresenter;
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

/**
 * description：    我的发帖 fragment
 */

public class MyPostFragment extends DFragment implements MyPostView {
    private ProgressFrameLayout progressLayout;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Rows for the post adapter: header copies with type 1 come before regular rows with type 0,
     * and click positions index straight into this list.
     */
    private List<MyPostBean> posts = new ArrayList<>();
    /**
     * Rows for the same-question adapter, with header rows marked by adapterType 1 placed before
     * the regular rows, which have adapterType 0.
     */
    private List<MySameQuestionBean> sameQuestions = new ArrayList<>();
    private MyPostPresenter presenter;
    private MyPostAdapter2 postAdapter;
    private MySameQuestionAdapter sameQuestionAdapter;
    /**
     * Sent with every load request and with the bbs check in the click chain.
     */
    private long uid = 0;

    private int userType = 0;
    //类型为 1 或 3 时显示帖子列表，其余显示同问列表
    private int listType = 0;
    /**
     * Set to 1 for type 1 and to 0 for type 3, and passed only to post loads, so other types leave
     * it at 0 without using it.
     */
    private int replyState = 0;
    /**
     * Id of the last item in the most recent non-empty page, used as the cursor for load-more and
     * for error retries. An empty first page sets it back to 0.
     */
    private long lastId = 0;
    private List<String> keywords;
    /**
     * True when the latest request came from load-more, so that an empty reply keeps the rows
     * already shown instead of switching to the empty view.
     */
    private boolean loadingMore = false;

    @Override
    public void initDataBeforeView() {
        presenter = new MyPostPresenter(this);
        // getArguments() must be non-null here. Missing keys default to 0, and a type of 0 selects
        // the same-question list.
        uid = getArguments().getLong("uid", 0);
        userType = getArguments().getInt("ut", 0);
        listType = getArguments().getInt("type", 0);

        if (listType == 1) {
            replyState = 1;
        } else if (listType == 3) {
            replyState = 0;
        }

        keywords = Arrays.asList(BlockedClassConfig.getNormalClassIds().
                split(","));

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadingMore = false;
                // Both lists are emptied so the first page rebuilds rows and headers from scratch;
                // without this a refresh would append to the old rows and could repeat them.
                posts.clear();
                sameQuestions.clear();
                // Stops the refresh animation after 2000 ms, however long the request itself
                // takes.
                MyPostFragment.this.refreshLayout.finishRefresh(2000);
                if (listType == 1 || listType == 3) {
                    presenter.loadPosts(0, 10, uid, userType, replyState);
                } else {
                    presenter.loadSameQuestions(0, uid, 10);
                }

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadingMore = true;
                if (listType == 1 || listType == 3) {
                    MyPostFragment.this.refreshLayout.finishLoadMore(2000);
                    // Continues from the id of the last item received rather than from a page
                    // number.
                    presenter.loadPosts(lastId, 10, uid, userType, replyState);
                } else {
                    MyPostFragment.this.refreshLayout.finishLoadMore(2000);
                    presenter.loadSameQuestions(lastId, uid, 10);
                }
            }
        });
    }

    @Override
    public void initDataAfterView() {
        // The adapter is told whether it shows mode 1 or mode 3; the same-question adapter
        // receives only userType.
        if (listType == 1) {
            postAdapter = new MyPostAdapter2(getContext(), 1, userType);
        } else if (listType == 3) {
            postAdapter = new MyPostAdapter2(getContext(), 3, userType);
        } else {
            sameQuestionAdapter = new MySameQuestionAdapter(getContext(), userType);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(
                AppContext.getApplication(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter((listType == 1 || listType == 3) ? postAdapter : sameQuestionAdapter);
        // First page load, with cursor 0 and page size 10, the same request that pull-to-refresh
        // makes.
        if (listType == 1 || listType == 3) {
            presenter.loadPosts(0, 10, uid, userType, replyState);
        } else {
            presenter.loadSameQuestions(0, uid, 10);
        }
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_fragment_mypost;
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        refreshLayout = (SmartRefreshLayout) FBIF(R.id.srl);
        recyclerView = (RecyclerView) FBIF(R.id.rv_mypost);
        progressLayout = (ProgressFrameLayout) FBIF(R.id.progressFrameLayout);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {
        // If this runs while the adapter for the current type has not been created, no click
        // listener is attached.
        BaseRecyclerAdapter adapter = (listType == 1 || listType == 3) ? postAdapter : sameQuestionAdapter;
        if (adapter == null) return;
        if (listType == 1 || listType == 3) {
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(View v, final int position) {
                    if (!NetworkUtils2.isConnected()) {
                        ToastUtils2.showShortText(getString(R.string.community_nonetstr));
                        return;
                    }

                    // A position past the end of the field list is ignored instead of throwing
                    // from get().
                    if (position >= posts.size()) return;
                    final MyPostBean post = posts.get(position);
                    //跳帖子详情前检查条件
                    if (posts.get(position).getType() == 1) return;
                    if (posts.get(position).getDelType() == 1) {
                        ToastUtils2.showShortText("帖子已删除");
                        return;
                    }
                    // Only userType 0 passes through the status chain; any other value opens the
                    // detail screen at once.
                    if (userType == 0) {
                        new CommunityStatusChain.Builder()
                                .addClassForum(post.getClassId())
                                .addForumFlag(post.getBbsStatus())
                                .addCommunityLock(post.getCloseDate(),
                                        String.valueOf(post.getBbsId()))
                                .addClassBlock(String.valueOf(post.getClassId()))
                                .addBbsCheck(post.getId(), uid, userType)
                                .build()
                                .check(new ResultHandler(new ResultHandler.OkCallback() {
                                    @Override
                                    public void onResult(int code) {
                                        // Any non-zero result code reloads the list instead of
                                        // opening the detail screen.
                                        if (code != 0) {
                                            refreshLayout.autoRefresh();
                                            return;
                                        }
                                        // Checked again because the list may have shrunk, for
                                        // example through the refresh above, by the time the
                                        // callback runs.
                                        if (position < posts.size()) {
                                            posts.get(position).setAnsReadStatus(null);
                                            postAdapter.notifyItemChanged(position);
                                        } else {
                                            return;
                                        }
                                        CommunityRouter.getInstance().startPasteDetailWithBbsId(AppContext.getApplication(), posts.get(position).getId(), String.valueOf(post.getBbsId()));
                                    }
                                }));
                    } else {
                        //点击已读当前条目
                        posts.get(position).setAnsReadStatus(null);
                        // Redraws only the clicked row so that its read marker disappears.
                        postAdapter.notifyItemChanged(position);
                        CommunityRouter.getInstance().startPasteDetailWithBbsId(AppContext.getApplication(), posts.get(position).getId(), String.valueOf(post.getBbsId()));
                    }
                }
            });
        } else {
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
                @Override
                public void onItemClick(View v, final int position) {
                    // Like the post list, a stale click past the end is dropped.
                    if (position >= sameQuestions.size()) return;
                    final MySameQuestionBean sameQuestion = sameQuestions.get(position);
                    //跳帖子详情前检查条件
                    if (sameQuestions.get(position).getAdapterType() == 1) return;
                    if (sameQuestions.get(position).getDelType() == 1) {
                        ToastUtils2.showShortText("帖子已删除");
                        return;
                    }
                    if (userType == 0) {
                        // Long.parseLong throws NumberFormatException if the class id string is
                        // not a decimal number.
                        new CommunityStatusChain.Builder()
                                .addClassForum(Long.parseLong(sameQuestion.getClassId()))
                                .addForumFlag(sameQuestion.getBbsStatus())
                                .addClassBlock(String.valueOf(sameQuestion.getClassId()))
                                .addCommunityLock(sameQuestion.getCloseDate(),
                                        String.valueOf(sameQuestion.getBbsId()))
                                .addBbsCheck(sameQuestion.getId(), uid, userType)
                                .build()
                                .check(new ResultHandler(new ResultHandler.OkCallback() {
                                    @Override
                                    public void onResult(int code) {
                                        if (code != 0) {
                                            refreshLayout.autoRefresh();
                                            return;
                                        }
                                        // Position is checked again for the same reason as in the
                                        // post list callback.
                                        if (position >= sameQuestions.size()) return;
                                        //点击已读当前条目
                                        sameQuestions.get(position).setAnsReadStatus(null);
                                        sameQuestionAdapter.notifyItemChanged(position);
                                        CommunityRouter.getInstance().startPasteDetailWithBbsId(AppContext.getApplication(), sameQuestions.get(position).getId(), String.valueOf(sameQuestion.getBbsId()));
                                    }
                                }));
                    } else {
                        //点击已读当前条目
                        sameQuestions.get(position).setAnsReadStatus(null);
                        sameQuestionAdapter.notifyItemChanged(position);
                        CommunityRouter.getInstance().startPasteDetailWithBbsId(AppContext.getApplication(), sameQuestions.get(position).getId(), String.valueOf(sameQuestion.getBbsId()));
                    }
                }
            });
        }
    }

    @Override
    public void onException(BaseModel model) {
        // Retries the post load from the current lastId once the user taps the error view.
        progressLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadPosts(lastId, 10, uid, userType, replyState);
            }
        });
    }

    @Override
    public void onThrowableError(Throwable throwable) {
        // Retries the same-question load from lastId, unlike onError and onException, which both
        // retry posts.
        progressLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadSameQuestions(lastId, uid, 10);
            }
        });
    }

    @Override
    public void onError(Throwable throwable) {
        progressLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadPosts(lastId, 10, uid, userType, replyState);
            }
        });
    }

    @Override
    public void onModelError(BaseModel model) {
        progressLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.loadSameQuestions(lastId, uid, 10);
            }
        });
    }

    @Override
    public void onSuccess(List<MyPostBean> posts) {
        // A null or empty page only changes the screen when it is not a load-more.
        if (posts != null && posts.size() > 0) {
            progressLayout.showContent();
            for (MyPostBean post : posts) {
                boolean isHeader = false;
                //列表中没有相同条目时先添加一条 type 为 1 的条目
                for (MyPostBean postTitle : this.posts) {
                    // Compares the incoming post with every row already held, including headers
                    // added earlier in this same page. One equal row is enough to skip the header.
                    if (post.equals(postTitle)) {
                        isHeader = true;
                    }
                }
                if (!isHeader) {
                    // The header is a copy of the post marked type 1, so it carries the same data
                    // as the row it introduces.
                    MyPostBean postBean = new MyPostBean(post);
                    postBean.setType(1);
                    // A post with null topic content gets neither a header nor a row.
                    if (postBean.getTopicContent() != null) {
                        this.posts.add(postBean);
                    }
                }
                // Clears any type value the bean arrived with, so it is drawn as a normal row.
                post.setType(0);
                if (post.getTopicContent() != null) {
                    this.posts.add(post);
                }
            }
            //记录更多加载时用的ID
            lastId = posts.get(posts.size() - 1).getId();
            // lastId comes from the page's last element even when that element was skipped for
            // null content. The adapter receives the whole field list, not just the new page.
            postAdapter.replaceData(this.posts);
        } else if (!loadingMore) {
            // Happens only when the first page or a refresh comes back empty.
            lastId = 0;
            progressLayout.showEmpty("暂无答疑信息");
        }
    }

    @Override
    public void onSameQuestionsLoaded(List<MySameQuestionBean> questions) {
        if (questions != null && questions.size() > 0) {
            progressLayout.showContent();
            for (MySameQuestionBean question : questions) {
                boolean isHeader = false;
                // Questions are compared by creation day against the same-question list; a header
                // row is added before a question only when no existing entry has its day.
                for (MySameQuestionBean existing : this.sameQuestions) {
                    // Each comparison formats both beans with the adapter. Example: if an existing
                    // entry formats to the same string as the new question, no header is added;
                    // otherwise the question starts a new group.
                    if (sameQuestionAdapter.formatDate(question).equals(sameQuestionAdapter.formatDate(existing))) {
                        isHeader = true;
                    }
                }
                if (!isHeader) {
                    // The header bean only carries the creation time that the adapter formats. Its
                    // other fields are left at their defaults.
                    MySameQuestionBean q = new MySameQuestionBean();
                    q.setCreateTime(question.getCreateTime());
                    q.setAdapterType(1);
                    this.sameQuestions.add(q);
                }
                question.setAdapterType(0);
                this.sameQuestions.add(question);
            }
            //记录更多加载时用的ID
            lastId = questions.get(questions.size() - 1).getId();
            // Like the post list, the adapter receives the whole accumulated list each time a page
            // arrives.
            sameQuestionAdapter.replaceData(this.sameQuestions);
        } else if (!loadingMore) {
            // An empty page shows the empty view unless it came from a load-more, so an empty
            // load-more leaves loaded questions on screen.
            lastId = 0;
            progressLayout.showEmpty("暂无答疑信息");
        }
    }
}
