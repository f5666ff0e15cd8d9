/*
 * Shows one tab of a paged question list, chosen by the "s" argument: 0 uses WaitAnswerAdapter and
 * any other value uses AlreadyAnswerAdapter. Every load goes through AllQuestionPresenter ten
 * items at a time, filtered by bid when it is non-zero, and comes back through the AllQuestionView
 * callbacks. onSuccess appends to the shared list and advances pageIndex, while pull-to-refresh,
 * refresh() and onResume reset both to page 0. A separate getIdData callback opens the answer
 * editor either directly or through a choice popup whose item clicks land in onClick.
 */
package com.evdanix.banji.ui.allquestion.view;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evdanix.banji.R;
import com.evdanix.banji.entity.AnsweClickBean;
import com.evdanix.banji.ui.allquestion.adapter.AlreadyAnswerAdapter;
import com.evdanix.banji.ui.allquestion.adapter.WaitAnswerAdapter;
import com.evdanix.banji.ui.allquestion.presenter.AllQuestionPresenter;
import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.entity.QuestionTieBean;
import com.evdanix.community.ui.post.view.ChoosePopupWindow;
import com.evdanix.community.utils.CommunityRouter;
import com.evdanix.community.utils.ItemClickSupport;
import com.evdanix.community.view.ScrollviewNestedRecyclerview;
import com.evdanix.library.duia_utils.DensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.helper.AppContextHelper;
import duia.lorlevia.core.helper.ClickHelper;
import duia.lorlevia.core.net.BaseModel;
import duia.lorlevia.core.view.ProgressFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部问答
 */
@NBSInstrumented
public class AllQuestionFragment extends DFragment implements AllQuestionView {


    /**
     * Question-list id from the arguments; it is sent with every load, to both adapters and to the
     * answer editors.
     */
    private long teid;


    private int answerType;//0 为待回答，其他为已回答

    private int bid;
    private WaitAnswerAdapter waitAnswerAdapter;
    private AlreadyAnswerAdapter alreadyAnswerAdapter;
    private AllQuestionPresenter allQuestionPresenter;
    private int pageIndex = 0;//分页的page，要加载更多的时候自增
    /**
     * Rows loaded so far across all pages; item clicks and receiveEvent look rows up here by
     * adapter position, so its order must match what the adapter shows.
     */
    private List<QuestionTieBean> list = new ArrayList<>();
    private SmartRefreshLayout srl;
    private RecyclerView rv_allquestion;
    private ProgressFrameLayout progressFrameLayout;
    private ImageView iv_cellhome_top;
    private ScrollviewNestedRecyclerview snr_scroll;
    private RelativeLayout rl_all;

    /**
     * Latest non-null result of getIdData, read by the popup item clicks in onClick; it is set
     * back to null when a null result arrives.
     */
    private HomePageTopicsBean homeBean;
    /**
     * Created on the first three-answer result and reused afterwards, so its item texts are set
     * only once.
     */
    private ChoosePopupWindow choosePopupWindow;



    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_banji_allquestion;
    }

    @Override
    public void initDataBeforeView() {
        // getArguments() must be non-null here or this throws; any missing key reads as 0 from the
        // Bundle, which makes a missing "s" select the waiting list.
        teid = getArguments().getLong("teid");
        answerType = getArguments().getInt("s");
        bid = getArguments().getInt("bid");

        allQuestionPresenter = new AllQuestionPresenter(this);


    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        srl = FBIF(R.id.srl);
        rv_allquestion = FBIF(R.id.rv_allquestion);
        progressFrameLayout = FBIF(R.id.progressFrameLayout);
        iv_cellhome_top = FBIF(R.id.iv_cellhome_top);
        snr_scroll = FBIF(R.id.snr_scroll);
        rl_all = FBIF(R.id.rl_all);
    }

    @Override
    public void initDataAfterView() {

        // Only one adapter is built and the other stays null, so every later adapter call must
        // branch on answerType the same way.
        if (answerType == 0) {
            waitAnswerAdapter = new WaitAnswerAdapter(getContext(), teid);
        } else {
            alreadyAnswerAdapter = new AlreadyAnswerAdapter(getContext(), teid);
        }

        rv_allquestion.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL,
                false));
        if (answerType == 0) {
            rv_allquestion.setAdapter(waitAnswerAdapter);
        } else {
            rv_allquestion.setAdapter(alreadyAnswerAdapter);
        }

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets paging and empties the list, notifying the adapter so stale rows
                // disappear before page 0 arrives.
                pageIndex = 0;
                list.clear();
                if (answerType == 0) {
                    waitAnswerAdapter.notifyDataSetChanged();
                } else {
                    alreadyAnswerAdapter.notifyDataSetChanged();
                }
                // Ends the refresh spinner after a 2000 ms delay, independent of when the response
                // comes back.
                srl.finishRefresh(2000);
                // A bid of 0 selects the unfiltered query; otherwise the same page 0 of size 10 is
                // requested for that bid.
                if (bid == 0) {
                    allQuestionPresenter.loadQuestions(teid, answerType, 0, 10);
                } else {
                    allQuestionPresenter.loadQuestionsByBid(teid, answerType, 0, 10, bid);
                }
            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                srl.finishLoadmore(2000);
                if (bid == 0) {
                    // Requests the page that onSuccess last advanced to; for example, after two
                    // non-empty pages pageIndex is 2, so the third page is asked for.
                    allQuestionPresenter.loadQuestions(teid, answerType, pageIndex, 10);
                } else {
                    allQuestionPresenter.loadQuestionsByBid(teid, answerType, pageIndex, 10, bid);
                }
            }
        });
    }

    @Override
    public void initListener() {

        ClickHelper.bindOnClick(iv_cellhome_top, this);

        snr_scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button appears only after scrolling past twice the screen
                // height, e.g. beyond 3840px on a 1920px-tall screen.
                if (scrollY > 2 * DensityUtils.getScreenHeight(AppContextHelper.getContext())) {
                    iv_cellhome_top.setVisibility(View.VISIBLE);
                } else {
                    iv_cellhome_top.setVisibility(View.GONE);
                }
            }
        });

        if (answerType == 0) {
            waitAnswerAdapter.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the shared list, so the opened question is the row at the
                    // same place in the adapter.
                    CommunityRouter.getInstance().openQuestionDetail(getActivity(), list.get(position).getId(), true);
                }

            });
        } else {
            alreadyAnswerAdapter.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    CommunityRouter.getInstance().openQuestionDetail(getActivity(), list.get(position).getId(), true);

                }

            });
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_cellhome_top) {
            // scrollTo jumps to the top at once before the smooth scroll call.
            snr_scroll.scrollTo(0, 0);
            snr_scroll.smoothScrollTo(0, 0);
        } else if (v.getId() == com.evdanix.community.R.id.tv_shoot) {
            choosePopupWindow.dismiss();
            CommunityRouter.getInstance().openAnswerEditor(getContext(), homeBean.getLastAnsId(), teid,
                    homeBean.getAnswers().get(0).getContent(),
                    homeBean.getAnswers().get(0).getImgContent(),
                    1,
                    homeBean.getId(),
                    homeBean.getBbsId(),
                    homeBean.getSkuId(),
                    homeBean.getTopicContent().getImgContent(),
                    homeBean.getAnswers().get(0).getImgs());
        } else if (v.getId() == com.evdanix.community.R.id.tv_pic) {
            // Popup item for the second choice: takes the content and images from the third answer
            // and the image content from the second. Index 2 exists because the popup is shown
            // only for exactly three answers. Unlike the first branch, the popup is dismissed
            // after routing.
            CommunityRouter.getInstance().openPicAnswerEditor(getContext(), homeBean.getLastAnsId(), teid,
                    homeBean.getAnswers().get(2).getContent(),
                    homeBean.getAnswers().get(2).getImgContent(),
                    1,
                    homeBean.getId(),
                    homeBean.getBbsId(),
                    homeBean.getSkuId(),
                    homeBean.getAnswers().get(1).getImgContent(),
                    homeBean.getAnswers().get(2).getImgs());
            choosePopupWindow.dismiss();
        }
    }

    @Override
    public void onSuccess(List<QuestionTieBean> questions) {
        // A non-empty page advances pageIndex and hands the whole accumulated list to the adapter.
        // Otherwise the empty view is shown only when nothing has loaded yet; a load-more past the
        // end keeps the existing content.
        if (questions != null && questions.size() > 0) {
            pageIndex++;
            progressFrameLayout.showContent();
            list.addAll(questions);
            if (answerType == 0) {
                waitAnswerAdapter.setData(list);
            } else {
                alreadyAnswerAdapter.setData(list);
            }

        } else {
            if (pageIndex == 0) {
                progressFrameLayout.showEmpty();
            } else {
                progressFrameLayout.showContent();
            }
        }

    }

    @Override
    public void onException(BaseModel model) {
        // Leaves the displayed state unchanged and only installs a retry that requests the current
        // pageIndex again with the same bid choice.
        progressFrameLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bid == 0) {
                    allQuestionPresenter.loadQuestions(teid, answerType, pageIndex, 10);
                } else {
                    allQuestionPresenter.loadQuestionsByBid(teid, answerType, pageIndex, 10, bid);
                }
            }
        });
    }

    @Override
    public void onError(Throwable t) {
        // Handles thrown errors the same way onException handles failed responses, by installing a
        // retry for the current page.
        progressFrameLayout.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bid == 0) {
                    allQuestionPresenter.loadQuestions(teid, answerType, pageIndex, 10);
                } else {
                    allQuestionPresenter.loadQuestionsByBid(teid, answerType, pageIndex, 10, bid);
                }
            }
        });
    }



    @Override
    public void getIdData(HomePageTopicsBean homeBean) {
        if (homeBean != null) {
            this.homeBean = homeBean;
            // Exactly three answers means the user picks which answer to edit from the popup; any
            // other count opens the editor on the first answer directly.
            if (homeBean.getAnswers().size() == 3) {
                if (choosePopupWindow == null) {
                    choosePopupWindow = new ChoosePopupWindow(getActivity(), this);
                    choosePopupWindow.setFirstItemText("\u7f16\u8f91\u539f\u7b54\u6848");
                    choosePopupWindow.setSecondItemText("\u7f16\u8f91\u8ffd\u95ee\u7b54\u6848");

                }
                // The isShowing check keeps a repeated result from showing the same popup twice.
                if (!choosePopupWindow.isShowing()) {
                    choosePopupWindow.showAtLocation(rl_all, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

            } else {

                CommunityRouter.getInstance().openAnswerEditor(getContext(), homeBean.getLastAnsId(), teid,
                        homeBean.getAnswers().get(0).getContent(),
                        homeBean.getAnswers().get(0).getImgContent(),
                        1,
                        homeBean.getId(),
                        homeBean.getBbsId(),
                        homeBean.getSkuId(),
                        homeBean.getTopicContent().getImgContent(),
                        homeBean.getAnswers().get(0).getImgs());
            }

        } else {
            this.homeBean = null;
        }



    }

    /**
     * 刷新界面
     */
    public void refresh() {
        // Same reset-and-reload as pull-to-refresh; because onResume calls it, pages loaded before
        // leaving are dropped on return.
        pageIndex = 0;
        list.clear();
        if (answerType == 0) {
            waitAnswerAdapter.notifyDataSetChanged();
        } else {
            alreadyAnswerAdapter.notifyDataSetChanged();
        }
        srl.finishRefresh(2000);
        if (bid == 0) {
            allQuestionPresenter.loadQuestions(teid, answerType, 0, 10);
        } else {
            allQuestionPresenter.loadQuestionsByBid(teid, answerType, 0, 10, bid);
        }
    }

    //点击抢答的时候
    @Subscribe(threadMode = ThreadMode.MAIN,priority = 100)
    public void receiveEvent(AnsweClickBean answeClickBean) {
        if(answerType==1){
            QuestionTieBean questionBean = list.get(answeClickBean.getPos());//被点击的的帖子
            allQuestionPresenter.answerQuestion(questionBean.getId(), teid, 1);
        }
    }

    public void removePopupWindow(){
        // The null and isShowing guard means calling this before any popup exists, as the
        // activity's back press may, does nothing.
        if (choosePopupWindow != null && choosePopupWindow.isShowing()) {
            choosePopupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears the list and reloads from page 0.
        refresh();//刷新列表
    }
}
