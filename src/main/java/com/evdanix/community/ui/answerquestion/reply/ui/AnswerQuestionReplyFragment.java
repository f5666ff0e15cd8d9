/*
 * Shows a paged, date-grouped list of replies for the user id passed in the fragment arguments.
 * Requests go through the presenter, and results come back through the view callbacks.
 * Pull-to-refresh and onResume reset the shared pageIndex and list to page 1 and reload, load-more
 * requests the current pageIndex, and onSuccess advances pageIndex only when a non-empty page
 * arrives. Each reply becomes display rows: a type 1 header row the first time its date appears,
 * then a type 0 row for the reply itself.
 */
package com.evdanix.community.ui.answerquestion.reply.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdanix.community.R;
import com.evdanix.community.entity.AnswerQuestionReplyBean;
import com.evdanix.community.ui.answerquestion.reply.adapter.AnswerQuestionReplyAdapter;
import com.evdanix.community.ui.answerquestion.reply.presenter.AnswerQuestionReplyPresenter;
import com.evdanix.community.utils.ItemClickHelper.ItemClickListener;
import com.evdanix.duiba.kjb_lib.helper.ImagePreviewLauncher;
import com.evdanix.duiba.kjb_lib.entity.BaseModle;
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
public class AnswerQuestionReplyFragment extends DFragment implements AnswerQuestionReplyView {

    private RecyclerView rv_reply;
    private AnswerQuestionReplyAdapter answerQuestionReplyAdapter;
    /**
     * Flattened display rows, with header and item rows mixed; click positions index straight into
     * this list, so it must match what was last given to the adapter.
     */
    private List<AnswerQuestionReplyBean> list = new ArrayList<>();
    private AnswerQuestionReplyPresenter answerQuestionReplyPresenter;
    private SmartRefreshLayout srl;
    /**
     * Taken from the "uid" argument, and 0 when that argument is absent.
     */
    private long uid = 0L;
    private ProgressFrameLayout progressFrameLayout;
    /**
     * Next page to request, starting at 1; only onSuccess advances it, and only for a non-empty
     * page.
     */
    private int pageIndex = 1;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_answerquestionreply;
    }

    @Override
    public void initDataBeforeView() {
        answerQuestionReplyPresenter = new AnswerQuestionReplyPresenter(this, getContext());

        // getArguments() must return a bundle here, so the fragment has to be created with
        // arguments.
        uid = getArguments().getLong("uid", 0L);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        srl = FBIF(R.id.srl);
        rv_reply = FBIF(R.id.rv_reply);
        progressFrameLayout = FBIF(R.id.progressFrameLayout);
    }

    @Override
    public void initDataAfterView() {
        // The adapter starts empty; the first request is made in onResume, not here.
        answerQuestionReplyAdapter = new AnswerQuestionReplyAdapter(getContext());
        rv_reply.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_reply.setAdapter(answerQuestionReplyAdapter);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before clearing so the reload asks for page 1 and all header rows are
                // rebuilt from scratch.
                pageIndex = 1;
                list.clear();
                answerQuestionReplyAdapter.setData(list);
                // Ends the refresh indicator after a 2000 ms delay rather than when the response
                // arrives.
                srl.finishRefresh(2000);
                answerQuestionReplyPresenter.loadData(String.valueOf(uid), 10, pageIndex, RequestParamHelper.getInstance().getRequestParam());

            }
        });

        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // pageIndex is left alone here because onSuccess already moved it to the next page
                // after the previous one loaded.
                srl.finishLoadmore(2000);
                answerQuestionReplyPresenter.loadData(String.valueOf(uid), 10, pageIndex, RequestParamHelper.getInstance().getRequestParam());
            }
        });
    }

    @Override
    public void initListener() {
        answerQuestionReplyAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // date header rows (type 1) are not clickable
                if (list.get(position).getType() != 1) {
                    // Item rows carry the reply's topic id, which is handed to the preview
                    // launcher.
                    ImagePreviewLauncher.launch(getContext(), list.get(position).getTopicId());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSuccess(List<AnswerQuestionReplyBean> data) {
        // A null or empty page leaves pageIndex unchanged, so the next load-more asks for the same
        // page again.
        if (data != null && data.size() > 0) {
            pageIndex ++;
            progressFrameLayout.showContent();
            for (AnswerQuestionReplyBean answerQuestionReplyBean : data) {
                boolean isExist = false;
                // Scans every existing row, headers included, for the same date; an incoming page
                // dated A, A, B on an empty list yields header A, A, A, header B, B.
                for (AnswerQuestionReplyBean answerQuestionReplyBean1 : list) {
                    if (answerQuestionReplyBean.getDate().equals(answerQuestionReplyBean1.getDate())) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    // The header is built from a copy of the first reply seen with that date, so
                    // it carries that reply's fields.
                    AnswerQuestionReplyBean answerQuestionReplyBean1 = new AnswerQuestionReplyBean(answerQuestionReplyBean);
                    answerQuestionReplyBean1.setType(1);
                    list.add(answerQuestionReplyBean1);
                }
                AnswerQuestionReplyBean answerQuestionReplyBean2 = new AnswerQuestionReplyBean(answerQuestionReplyBean);
                answerQuestionReplyBean2.setType(0);
                list.add(answerQuestionReplyBean2);
            }
            // The whole accumulated list is handed to the adapter after each page.
            answerQuestionReplyAdapter.setData(list);
        } else {
            // An empty page after earlier pages keeps the content shown; only a list with no rows
            // switches to the empty state.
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
                answerQuestionReplyPresenter.loadData(String.valueOf(uid), 10, pageIndex, RequestParamHelper.getInstance().getRequestParam());
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        progressFrameLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerQuestionReplyPresenter.loadData(String.valueOf(uid), 10, pageIndex, RequestParamHelper.getInstance().getRequestParam());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rebuilds the list from page 1, and this also serves as the fragment's first
        // load.
        pageIndex = 1;
        list.clear();
        answerQuestionReplyAdapter.setData(list);
        answerQuestionReplyPresenter.loadData(String.valueOf(uid), 10, pageIndex, RequestParamHelper.getInstance().getRequestParam());
    }
}
