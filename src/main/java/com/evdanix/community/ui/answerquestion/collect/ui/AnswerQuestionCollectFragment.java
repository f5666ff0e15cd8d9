/*
 * Shows a user's collected answer-question items as a paged list, grouped under date header rows.
 * `onResume` and pull-to-refresh reset to page 1 and request 10 items through the presenter.
 * Load-more asks for the current `pageIndex`. `onSuccess` appends each non-empty page to `list`,
 * sorts all rows by collect time with the newest first, and rebuilds `titleList` with a header row
 * before the first item of each collect date. The adapter always shows `titleList`, so click
 * positions index into it. Errors show a retry view that repeats the request for the current page.
 */
package com.evdanix.community.ui.answerquestion.collect.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdanix.community.R;
import com.evdanix.community.entity.AnswerQuestionCollectBean;
import com.evdanix.community.ui.answerquestion.collect.adapter.AnswerQuestionCollectAdapter;
import com.evdanix.community.ui.answerquestion.collect.presenter.AnswerQuestionCollectPresenter;
import com.evdanix.community.utils.ItemClickSupport.ItemClickListener;
import com.evdanix.duiba.kjb_lib.util.ImagePreviewLauncher;
import com.evdanix.duiba.kjb_lib.entity.BaseModle;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.helper.RequestParamHelper;
import duia.lorlevia.core.view.ProgressFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/*
  答疑收藏界面
 */

public class AnswerQuestionCollectFragment extends DFragment implements AnswerQuestionCollectView {
    private SmartRefreshLayout srl;
    private RecyclerView rv_collect;
    private AnswerQuestionCollectAdapter answerQuestionCollectAdapter;
    private AnswerQuestionCollectPresenter answerQuestionCollectPresenter;
    private List<AnswerQuestionCollectBean> list = new ArrayList<>();//用于存放从服务器获取的列表数据
    private List<AnswerQuestionCollectBean> titleList = new ArrayList<AnswerQuestionCollectBean>();//用于存放标题数据（type为1）和内容数据（type为0）的列表
    /**
     * Comes from the "uid" argument and stays 0 when the argument is absent. It is sent as a
     * string on every request.
     */
    private long uid = 0;
    /**
     * The next page to request. It is reset to 1 on refresh and resume, and advances only after a
     * non-empty page arrives, so a failed or empty load repeats the same page.
     */
    private int pageIndex = 1;
    private ProgressFrameLayout progressFrameLayout;


    @Override
    public void onClick(View v) {
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_answerquestioncollect;
    }

    @Override
    public void initDataBeforeView() {
        answerQuestionCollectPresenter = new AnswerQuestionCollectPresenter(this, getContext());
        uid = getArguments().getLong("uid", 0);
    }

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        srl = (SmartRefreshLayout) FBIF(R.id.srl);
        rv_collect = (RecyclerView) FBIF(R.id.rv_collect);
        progressFrameLayout = (ProgressFrameLayout) FBIF(R.id.progressFrameLayout);
    }

    @Override
    public void initDataAfterView() {

        // Must run before `initListener`, which attaches the click listener to this adapter.
        answerQuestionCollectAdapter = new AnswerQuestionCollectAdapter(getContext());
        rv_collect.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_collect.setAdapter(answerQuestionCollectAdapter);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                list.clear();
                // Closes the refresh animation after a fixed 2000 ms delay, whatever the outcome
                // of the request.
                srl.finishRefresh(2000);
                answerQuestionCollectPresenter.loadCollectList(String.valueOf(uid),10,pageIndex,RequestParamHelper.getInstance().getRequestParam());

            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

                srl.finishLoadmore(2000);
                // Uses `pageIndex` as already advanced by the last successful page, so no
                // increment is needed here.
                answerQuestionCollectPresenter.loadCollectList(String.valueOf(uid),10,pageIndex,RequestParamHelper.getInstance().getRequestParam());
            }
        });
    }

    @Override
    public void initListener() {
        answerQuestionCollectAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions refer to `titleList`. Header rows (type 1) do nothing, and only
                // content rows (type 0) open the preview with their id.
                if (titleList.get(position).getType()!=1) {
                    ImagePreviewLauncher.launch(getContext(), titleList.get(position).getId());
                }
            }
        });
    }


    @Override
    public void onSuccess(List<AnswerQuestionCollectBean> listCollect) {
        // An empty or null page is not treated as an error. Rows from earlier pages stay, and the
        // empty view appears only when nothing has been loaded.
        if (listCollect != null && listCollect.size() > 0) {

            // Advanced before the rows are added, so the next load-more asks for the following
            // page.
            pageIndex++;
            list.addAll(listCollect);
            // Rebuilt from scratch out of the whole accumulated `list` on each page, not appended
            // to.
            titleList = new ArrayList<AnswerQuestionCollectBean>();

           //对所有原始数据按添加收藏时间降序排列
            Collections.sort(list, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareCollectTime((AnswerQuestionCollectBean) o1,(AnswerQuestionCollectBean) o2);
                }
                public int compareCollectTime(AnswerQuestionCollectBean o1,AnswerQuestionCollectBean o2){
                    long value1 = ((AnswerQuestionCollectBean) o1).getCollectTime();
                    long value2 = ((AnswerQuestionCollectBean) o2).getCollectTime();
                    if (value2 > value1) {
                        return 1;
                    } else if (value2 == value1) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
            progressFrameLayout.showContent();
            // Adds a copy of each row as type 0. Before it, a type 1 copy is added if no row
            // already in `titleList` has the same collect date. Dates A, A, B give A-header, A, A,
            // B-header, B. The inner scan goes over the whole growing `titleList` for each row.
            for (AnswerQuestionCollectBean answerQuestionCollectBean : list) {
                boolean flag =false;
                for (AnswerQuestionCollectBean answerQuestionCollectBeantitle : titleList) {
                    if (answerQuestionCollectBean.getCollectDate().equals((answerQuestionCollectBeantitle.getCollectDate()))) {
                        flag = true;
                    }
                }
                if (!flag){
                    AnswerQuestionCollectBean answerQuestionCollectBeanTitle = new AnswerQuestionCollectBean(answerQuestionCollectBean);
                    answerQuestionCollectBeanTitle.setType(1);
                    titleList.add(answerQuestionCollectBeanTitle);
                }
                AnswerQuestionCollectBean answerQuestionCollectBeanContent = new AnswerQuestionCollectBean(answerQuestionCollectBean);
                answerQuestionCollectBeanContent.setType(0);
                titleList.add(answerQuestionCollectBeanContent);
            }
            answerQuestionCollectAdapter.setData(titleList);
        } else {
            // When nothing has loaded, the adapter is cleared. Otherwise the rows already shown
            // are kept, and the content view stays up.
            if (list.isEmpty()) {
                titleList = new ArrayList<AnswerQuestionCollectBean>();
                answerQuestionCollectAdapter.setData(titleList);
            }
            if (titleList!=null&&titleList.size()>0) {
                progressFrameLayout.showContent();
            }else {
                progressFrameLayout.showEmpty();
            }
        }
    }


    /**
     * The retry repeats the request with the current `pageIndex`, which a failed load never
     * advanced.
     */
    public void onException(BaseModle baseModle) {

        progressFrameLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerQuestionCollectPresenter.loadCollectList(String.valueOf(uid),10, pageIndex, RequestParamHelper.getInstance().getRequestParam());
            }
        });
    }

    @Override
    public void onError(Throwable throwable) {

        progressFrameLayout.showError(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerQuestionCollectPresenter.loadCollectList(String.valueOf(uid),10, pageIndex, RequestParamHelper.getInstance().getRequestParam());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment reloads from page 1. `list` is emptied now, but the old rows
        // stay on screen until `onSuccess` rebuilds `titleList`.
        pageIndex = 1;
        list.clear();
        answerQuestionCollectPresenter.loadCollectList(String.valueOf(uid), 10, pageIndex, RequestParamHelper.getInstance().getRequestParam());
    }
}
