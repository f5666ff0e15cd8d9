/*
 * Shows a paged list of replies for one user, loaded through ReplyMePresenter, which reports back
 * through the ReplyMeView callbacks. Each page arrives in onSuccess, which appends to replyList,
 * advances the lastId cursor and hands the whole list to the adapter. Pull-to-refresh clears the
 * list and reloads from cursor 0, while load-more and error retries pass lastId. Setup relies on
 * initDataBeforeView creating the presenter and reading the arguments before initDataAfterView
 * builds the adapter and starts the first load, and initListener needs that adapter to exist.
 * Tapping a row either opens the post at once or, for user type 0, runs a chain of status checks
 * first.
 */
package com.evdanix.community.ui.replay.replyme.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.ui.replay.adapter.ReplyMeAdapter2;
import com.evdanix.community.ui.replay.replyme.presenter.ReplyMePresenter;
import com.evdanix.community.utils.BaseRecyclerAdapter;
import com.evdanix.community.utils.BlockedClassConfig;
import com.evdanix.community.utils.CommunityRouter;
import com.evdanix.community.utils.CommunityStatusChain;
import com.evdanix.community.utils.ResultHandler;
import com.evdanix.module_frame.cyleria.ReplyMeBean;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReplyMeFragment extends DFragment implements ReplyMeView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ReplyMeAdapter2 adapter;
    /**
     * Holds both the type 1 copies and the type 0 entries in display order; click positions index
     * into this list.
     */
    private List<ReplyMeBean> replyList=new ArrayList<>();
    private ProgressFrameLayout progressLayout;
    private ReplyMePresenter presenter;
    /**
     * Id of the last entry in the most recent non-empty page; it is sent as the cursor for
     * load-more and retries, and a value of 0 means no page has arrived yet.
     */
    private long userId=0;
    private int userType=0;
    private long  lastId=0;
    private List<String> classIdList;
    @Override
    public void findView(View view, Bundle savedInstanceState) {
        recyclerView=FBIF(R.id.rv_replyme);
        refreshLayout= FBIF(R.id.smartrl);
        progressLayout=FBIF(R.id.progressFrameLayout);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_fragment_replyme;
    }

    @Override
    public void initDataAfterView() {
          adapter=new ReplyMeAdapter2(getContext(),userType);
          recyclerView.setLayoutManager(new LinearLayoutManager(AppContext.getApplication(),RecyclerView.VERTICAL,false));
          recyclerView.setAdapter(adapter);
          // The first argument is the cursor: 0 here and on refresh, lastId when loading more or
          // retrying.
          presenter.loadReplies(0,userId,10,userType);
        String blockedClassId = BlockedClassConfig.getNormalClassIds();
        // Arrays.asList returns a fixed-size list backed by the split array, so classIdList can be
        // read or set but not grown or shrunk.
        classIdList = Arrays.asList(blockedClassId.split(","));
    }

    @Override
    public void initDataBeforeView() {
        presenter=new ReplyMePresenter(this);
        userId=getArguments().getLong("uid",0);
        userType=getArguments().getInt("ut",0);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener2() {
              @Override
              public void onItemClick(View v, final int position) {
                  // Positions index replyList, which matches the list last passed to replaceData,
                  // so header copies are reached here and skipped.
                  if(replyList.get(position).getType()==1){
                      return;
                  }
                  if(replyList.get(position).getDelType()==1){
                      ToastUtils2.showShortText("答疑已过期");
                      return;
                  }
                  final ReplyMeBean item=replyList.get(position);
                  if(userType==0){
                      CommunityStatusChain.Builder builder = new CommunityStatusChain.Builder();
                      // Long.parseLong throws NumberFormatException if the class id is not a
                      // decimal number.
                      CommunityStatusChain build = builder
                              .addClassForum(Long.parseLong(item.getClassId()))
                              .addForumFlag(item.getBbsStatus())
                              .addCommunityLock(item.getCloseDate(), String.valueOf(item.getBbsId()))
                              .addClassBlock(String.valueOf(item.getClassId()))
                              .addBbsCheck(item.getId(), userId, userType)
                              .build();
                      build.check(new ResultHandler(new ResultHandler.OkCallback() {
                          @Override
                          public void onResult(int okCallbackState) {
                              // State 0 means every check passed, so the post is opened with both
                              // its topic and bbs id; any other state reloads the list through
                              // autoRefresh, which fires onRefresh.
                              if (0==okCallbackState) {
                                  CommunityRouter.getInstance().startPasteDetailWithBbsId(AppContext.getApplication(),item.getTopicId(), String.valueOf(item.getBbsId()));

                              }else{
                                  refreshLayout.autoRefresh();
                              }
                          }

                      }));
                  }else{
                      // Non-zero user types skip the check chain and open the post by topic id
                      // alone.
                      CommunityRouter.getInstance().startPasteDetail(AppContext.getApplication(),replyList.get(position).getTopicId());
                  }

              }
        });
    }

    @Override
    public void initView(View convertView, Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
              @Override
              public void onRefresh(RefreshLayout refreshLayout) {
                  replyList.clear();
                  // The adapter is emptied at once so no stale rows remain while the reload runs;
                  // finishRefresh(2000) ends the refresh indicator after a 2000 ms delay rather
                  // than waiting for the response.
                  adapter.replaceData(replyList);
                  ReplyMeFragment.this.refreshLayout.finishRefresh(2000);
                  presenter.loadReplies(0,userId,10, userType);
              }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                ReplyMeFragment.this.refreshLayout.finishLoadMore(2000);
                // Continues after the last id seen, so rows already in replyList are not requested
                // again.
                presenter.loadReplies(lastId,userId,10,userType);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
    @Override
    public void onError(Throwable e) {
        progressLayout.showError(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Retries with the current cursor, so a failure on the first page retries from 0
                  // and a failure on a later page retries that page.
                  presenter.loadReplies(lastId,userId,10, userType);
              }
        });
    }

    @Override
    public void onException(BaseModel baseModel) {
        progressLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same retry as onError, for failures the network layer reports as a BaseModel
                // rather than a Throwable.
                presenter.loadReplies(lastId,userId,10, userType);
            }
        });
    }

    @Override
    public void onSuccess(List<ReplyMeBean> replyMeBeans) {
        if(replyMeBeans !=null&&replyMeBeans.size()>0){
                progressLayout.showContent();
                for(ReplyMeBean replyMeBean:replyMeBeans){
                    boolean isExit=false;
                    for(ReplyMeBean item:replyList){
                        // Compares with ReplyMeBean.equals against every entry already shown,
                        // header copies included; the inner loop keeps scanning after a match.
                        if(replyMeBean.equals(item)){
                            isExit=true;
                        }
                    }
                    // a copy of type 1 is inserted before a new entry and is ignored on click
                    if(!isExit) {
                        ReplyMeBean item=new ReplyMeBean(replyMeBean);
                        item.setType(1);
                        replyList.add(item);
                    }
                    // The incoming bean is appended as type 0 whether or not a match was found, so
                    // only the header copy depends on the match.
                    replyMeBean.setType(0);
                    replyList.add(replyMeBean);
                }
                if(replyMeBeans.size()>0){
                    // Example: a page whose entries have ids 40, 35 and 31 sets lastId to 31, the
                    // cursor for the next load-more.
                    lastId=replyMeBeans.get(replyMeBeans.size()-1).getId();
                }
                adapter.replaceData(replyList);
        }else if(lastId==0){
            progressLayout.showEmpty("暂无回复信息");
        }
    }
}
