/*
 * Shows a paged, date-grouped list of topics for the user id passed in the fragment arguments,
 * wrapping each MyTopic from the presenter in a MyTopicBean row. The first page is requested as
 * soon as the adapter is attached. Pull-to-refresh resets pageIndex and list to page 1, and
 * load-more requests the current pageIndex, which onSuccess advances after a non-empty page. A
 * type 1 header row is added the first time a date is seen, followed by a type 0 row for each
 * topic.
 */
package com.evdanix.community.ui.answerquestion.tie.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdanix.community.R;
import com.evdanix.community.ui.answerquestion.entity.MyTopicBean;
import com.evdanix.community.ui.answerquestion.tie.adapter.AnswerQuestionTieAdapter;
import com.evdanix.community.ui.answerquestion.tie.presenter.AnswerQuestionTiePresenter;
import com.evdanix.community.utils.ItemClickHelper.ItemClickListener;
import com.evdanix.duiba.kjb_lib.helper.ImagePreviewLauncher;
import com.evdanix.duiba.kjb_lib.entity.BaseModle;
import com.evdanix.duiba.kjb_lib.entity.MyTopic;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.helper.RequestParamHelper;
import duia.lorlevia.core.view.ProgressFrameLayout;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AnswerQuestionTieFragment extends DFragment implements AnswerQuestionTieView {

    private RecyclerView rv_tie;
    private AnswerQuestionTieAdapter answerQuestionTieAdapter;
    /**
     * Display rows; header and item rows both wrap a MyTopic, so every row has a topic and a date
     * to read.
     */
    private List<MyTopicBean> list = new ArrayList<>();
    private AnswerQuestionTiePresenter answerQuestionTiePresenter;
    private SmartRefreshLayout srl;
    /**
     * Taken from the "uid" argument, and 0 when that argument is absent.
     */
    private long uid = 0L;
    private ProgressFrameLayout progressFrameLayout;
    /**
     * Next page to request; the initial load passes a literal 1, so this stays 1 until the first
     * non-empty onSuccess increments it to 2.
     */
    private int pageIndex = 1;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_answerquestiontie;
    }

    @Override
    public void initDataBeforeView() {
        answerQuestionTiePresenter = new AnswerQuestionTiePresenter(this, getContext());

        // getArguments() must return a bundle here, so the fragment has to be created with
        // arguments.
        uid = getArguments().getLong("uid", 0L);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        srl = FBIF(R.id.srl);
        rv_tie = FBIF(R.id.rv_tie);
        progressFrameLayout = FBIF(R.id.progressFrameLayout);
    }

    @Override
    public void initDataAfterView() {
        answerQuestionTieAdapter = new AnswerQuestionTieAdapter(getContext());
        rv_tie.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_tie.setAdapter(answerQuestionTieAdapter);
        // Requests page 1 with 10 items as soon as the list is wired to its adapter.
        answerQuestionTiePresenter.loadData(String.valueOf(uid), 10, 1, RequestParamHelper.getInstance().getRequestParam());
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before clearing so the reload asks for page 1 and all header rows are
                // rebuilt.
                pageIndex = 1;
                list.clear();
                answerQuestionTieAdapter.setData(list);
                // Ends the refresh indicator after a 2000 ms delay rather than when the response
                // arrives.
                srl.finishRefresh(2000);
                answerQuestionTiePresenter.loadData(String.valueOf(uid), 10, pageIndex, RequestParamHelper.getInstance().getRequestParam());

            }
        });

        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // pageIndex is left alone here because onSuccess already moved it to the next
                // page.
                srl.finishLoadmore(2000);
                answerQuestionTiePresenter.loadData(String.valueOf(uid), 10, pageIndex, RequestParamHelper.getInstance().getRequestParam());
            }
        });
    }

    @Override
    public void initListener() {
        answerQuestionTieAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // date header rows (type 1) are not clickable
                if (list.get(position).getType() != 1) {
                    // Item rows pass the wrapped topic's id to the preview launcher.
                    ImagePreviewLauncher.launch(getContext(), list.get(position).getMyTopic().getId());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccess(List<MyTopic> data) {
        // A null or empty page leaves pageIndex unchanged, so the next load-more asks for the same
        // page again.
        if (data != null && data.size() > 0) {
            pageIndex++;
            progressFrameLayout.showContent();
            for (MyTopic myTopic : data) {
                boolean isExist = false;
                // Compares against every row's wrapped topic, headers included; with existing rows
                // for date A, an incoming page dated A, C adds item A, header C, item C.
                for (MyTopicBean topicBean : list) {
                    if (myTopic.getDate().equals(topicBean.getMyTopic().getDate())) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    // The header wraps the same MyTopic instance as the item row added right after
                    // it.
                    MyTopicBean topicBean = new MyTopicBean();
                    topicBean.setMyTopic(myTopic);
                    topicBean.setType(1);
                    list.add(topicBean);
                }
                MyTopicBean topicBean = new MyTopicBean();
                topicBean.setMyTopic(myTopic);
                topicBean.setType(0);
                list.add(topicBean);
            }
            // The whole accumulated list is handed to the adapter after each page.
            answerQuestionTieAdapter.setData(list);
        } else {
            // An empty page after earlier pages keeps the content shown; only a list with no rows
            // shows the empty state.
            if (list != null && list.size() > 0) {
                progressFrameLayout.showContent();
            } else {
                progressFrameLayout.showEmpty();
            }
        }
    }


    public void onException(BaseModle baseModle) {
        // Retry reuses the current pageIndex, so it repeats the failed page instead of skipping
        // it.
        progressFrameLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerQuestionTiePresenter.loadData(String.valueOf(uid), 10, pageIndex, RequestParamHelper.getInstance().getRequestParam());
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        // Same retry as onException, so both failure paths recover by re-requesting the current
        // page.
        progressFrameLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerQuestionTiePresenter.loadData(String.valueOf(uid), 10, pageIndex, RequestParamHelper.getInstance().getRequestParam());
            }
        });
    }
}
