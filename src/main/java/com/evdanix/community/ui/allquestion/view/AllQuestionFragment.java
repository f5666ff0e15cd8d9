/*
 * Shows one paged list of questions, either awaiting an answer (type 0) or already answered, for a
 * topic id and an optional board id taken from its arguments. Refresh, reload and every resume
 * clear the list and ask the presenter for page 0. Load-more and error retries ask for the page
 * below the counter. onSuccess appends each batch and hands the whole list to the active adapter.
 * In the answered list, a QuestionPosition event loads that question's topic detail. showTopics
 * then either opens a popup with two edit choices, when there are exactly three answers, or goes
 * straight to editing the first answer.
 */
package com.evdanix.community.ui.allquestion.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdanix.community.R;
import com.evdanix.community.entity.HomePageTopicsBean;
import com.evdanix.community.entity.QuestionTieBean;
import com.evdanix.community.ui.allquestion.adapter.AlreadyAnswerAdapter;
import com.evdanix.community.ui.allquestion.adapter.WaitAnswerAdapter;
import com.evdanix.community.ui.allquestion.model.QuestionPosition;
import com.evdanix.community.ui.allquestion.presenter.AllQuestionPresenter;
import com.evdanix.community.ui.post.view.PostChoosePopup;
import com.evdanix.community.utils.BaseRecyclerAdapter;
import com.evdanix.community.utils.CommunityRouter;
import com.evdanix.community.view.ScrollviewNestedRecyclerview;
import com.evdanix.library.duia_utils.DensityUtils;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressFrameLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllQuestionFragment extends DFragment implements AllQuestionView {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private WaitAnswerAdapter questionAdapter;
    private AlreadyAnswerAdapter answerAdapter;
    private AllQuestionPresenter presenter;
    /**
     * Holds every loaded page in order. Item clicks and events index into it, and the adapter is
     * given the whole list after each append.
     */
    private List<QuestionTieBean> questions = new ArrayList<>();
    private HomePageTopicsBean topic;
    /**
     * 0 selects the awaiting-answer adapter and any other value the answered one. It is also sent
     * to the presenter as the skill argument.
     */
    private int type;
    private long topicId;
    private ProgressFrameLayout progressLayout;
    private PostChoosePopup popup;
    private ImageView topButton;
    private ScrollviewNestedRecyclerview scrollView;
    private RelativeLayout rootLayout;
    /**
     * 0 means load unfiltered questions. Any other value is sent as the board filter.
     */
    private int boardId = 0;
    /**
     * One above the next page to request. Refresh and reload send page 0 and set this to 1, and
     * each non-empty result increments it, so load-more asks for 1, 2, 3 after the first batch.
     */
    private int page = 1;

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        refreshLayout = (SmartRefreshLayout) FBIF(R.id.srl);
        recyclerView = (RecyclerView) FBIF(R.id.rv_allquestion);
        progressLayout = (ProgressFrameLayout) FBIF(R.id.progressFrameLayout);
        topButton = (ImageView) FBIF(R.id.iv_cellhome_top);
        scrollView = (ScrollviewNestedRecyclerview) FBIF(R.id.snr_scroll);
        rootLayout = (RelativeLayout) FBIF(R.id.rl_all);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_fragment_banji_allquestion;
    }

    @Override
    public void initDataAfterView() {

        // Only one adapter is created, so the other field stays null. Every later use picks the
        // same adapter by type.
        if (type == 0) {
            questionAdapter = new WaitAnswerAdapter(getContext(), topicId);
        } else {
            answerAdapter = new AlreadyAnswerAdapter(getContext(), topicId);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(type == 0 ? questionAdapter : answerAdapter);
    }

    @Override
    public void initDataBeforeView() {
        topicId = getArguments().getLong("teid");
        type = getArguments().getInt("s");
        boardId =getArguments().getInt("bid");
        this.presenter = new AllQuestionPresenter(this);
    }

    @Override
    public void initListener() {
        BindingClickHelper.bindClicks(topButton, this);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button appears once the scroll passes twice the screen height,
                // for example beyond 3,600 px on a screen 1,800 px tall.
                if (scrollY > (2 * DensityUtils.getScreenHeight(AppContext.getApplication())))
                    topButton.setVisibility(View.VISIBLE);
                else topButton.setVisibility(View.GONE);
            }
        });
        (type == 0 ? questionAdapter : answerAdapter).setOnItemClickListener(
                new BaseRecyclerAdapter.OnItemClickListener2() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Ignores a click on a row whose index is past the cached list.
                        if (CommonUtils2.isNotEmpty(questions) && questions.size() > position) {
                            CommunityRouter.getInstance().startPasteDetailWithQuestion(
                                    getActivity(), questions.get(position).getId(), true);
                        }
                    }
                });
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                questions.clear();
                // finishRefresh(2000) closes the refresh header after 2 seconds, whatever the
                // request's outcome. The list is cleared before the request so the result starts a
                // fresh list.
                AllQuestionFragment.this.refreshLayout.finishRefresh(2000);
                if (boardId == 0) {
                    presenter.loadQuestions(topicId, type, 0, 10);
                } else {
                    presenter.loadQuestionsByCategory(topicId, type, 0, 10, boardId);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer likewise closes after 2 seconds, regardless of the result.
                AllQuestionFragment.this.refreshLayout.finishLoadMore(2000);
                if (boardId == 0) {
                    // Requests the page just below the counter; only a successful non-empty result
                    // advances it, so a failed load-more retries the same page.
                    presenter.loadQuestions(topicId, type, page - 1, 10);
                } else {
                    presenter.loadQuestionsByCategory(topicId, type, page - 1, 10, boardId);
                }
            }
        });
    }

    /**
     * 重新加载问题列表
     */
    public void reload() {
        // Same steps as a pull-to-refresh. onResume calls this, so returning to the page always
        // refetches page 0.
        page = 1;
        questions.clear();
        refreshLayout.finishRefresh(2000);
        if (boardId == 0) {
            presenter.loadQuestions(topicId, type, 0, 10);
        } else {
            presenter.loadQuestionsByCategory(topicId, type, 0, 10, boardId);
        }
    }

    /**
     * Does nothing when no popup has been created or it is already hidden. The activity calls this
     * on a back press.
     */
    public void dismissPopup() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // The top button returns the scroll view to its top.
        if (view.getId() == R.id.iv_cellhome_top) {
            scrollView.scrollTo(0, 0);
            scrollView.scrollTo(0, 0);
        } else if (view.getId() == R.id.tv_shoot) {
            popup.dismiss();
            CommunityRouter.getInstance().startAnswerType1(
                    getContext(), topic.getLastAnsId(), topicId,
                    topic.getAnswers().get(0).getContent(), topic.getAnswers().get(0).getImgContent(),
                    1, topic.getId(), topic.getBbsId(), topic.getSkuId(),
                    topic.getTopicContent().getImgContent(),
                    topic.getAnswers().get(0).getImgs());
        } else if (view.getId() == R.id.tv_pic) {
            CommunityRouter.getInstance().startAnswerType2(
                    getContext(),
                    topic.getLastAnsId(),
                    topicId,
                    topic.getAnswers().get(2).getContent(), topic.getAnswers().get(2).getImgContent(),
                    1, topic.getId(), topic.getBbsId(), topic.getSkuId(),
                    topic.getAnswers().get(1).getImgContent(),
                    topic.getAnswers().get(2).getImgs());
            popup.dismiss();
        }
    }

    @Override
    public void onError(Throwable t) {
        progressLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry asks for the page that failed, so a failed first load asks for page 0,
                // the same as on refresh.
                if (boardId == 0) {
                    presenter.loadQuestions(topicId, type, page - 1, 10);
                } else {
                    presenter.loadQuestionsByCategory(topicId, type, page - 1, 10, boardId);
                }
            }
        });
    }

    @Override
    public void onException(BaseModel exceptionModel) {
        progressLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boardId == 0) {
                    presenter.loadQuestions(topicId, type, page - 1, 10);
                } else {
                    presenter.loadQuestionsByCategory(topicId, type, page - 1, 10, boardId);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the initial list load comes from here
        // rather than from initView.
        reload();
    }

    @Override
    public void onSuccess(List<QuestionTieBean> result) {

        // Example: after a reload (page 1), a batch of 10 sets page to 2 and shows 10 rows. An
        // empty batch after that leaves page at 2 and keeps those rows shown. Only an empty first
        // batch shows the empty state.
        if (result != null && result.size() > 0) {
            page++;
            progressLayout.showContent();
            questions.addAll(result);
            (type == 0 ? questionAdapter : answerAdapter).replaceData(questions);
        } else {
            if (page == 1)
                progressLayout.showEmpty(R.drawable.community_v510_ic_def_empty, "暂无相关数据", "", null);
            else progressLayout.showContent();
        }
    }

    @Override
    public void showTopics(HomePageTopicsBean homePageTopicsBean) {
        if (homePageTopicsBean != null) {
            topic = homePageTopicsBean;
            // With exactly three answers, the user picks between the popup's two edit options. The
            // popup is built once, reused, and not shown again while it is already visible.
            if (homePageTopicsBean.getAnswers().size() == 3) {
                if (popup == null) {
                    popup = new PostChoosePopup(getActivity(), this);
                    popup.setShootText("编辑原答案");
                    popup.setPicText("编辑追问答案");
                }
                if (!popup.isShowing())
                    popup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                // Any other answer count skips the popup and opens editing of answers[0] directly.
                CommunityRouter.getInstance().startAnswerType1(
                        getContext(), homePageTopicsBean.getLastAnsId(), topicId, homePageTopicsBean.getAnswers().get(0).getContent(),
                        homePageTopicsBean.getAnswers().get(0).getImgContent(), 1, homePageTopicsBean.getId(),
                        homePageTopicsBean.getBbsId(), homePageTopicsBean.getSkuId(),
                        homePageTopicsBean.getTopicContent().getImgContent(),
                        homePageTopicsBean.getAnswers().get(0).getImgs());
            }
        } else {
            topic = null;
        }
    }

    /**
     * 已回答列表中按事件位置加载对应问题的话题详情
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void receiveEvent(QuestionPosition questionPosition) {
        // Only the answered list reacts, and positions past the loaded list are ignored. The
        // question's id and this fragment's topic id go to the presenter with reply type 1.
        if (type == 1 && questionPosition.getPosition() < questions.size()) {
            QuestionTieBean questionTieBean = questions.get(questionPosition.getPosition());
            presenter.loadHomePageTopics(questionTieBean.getId(), topicId, 1);
        }
    }
}
