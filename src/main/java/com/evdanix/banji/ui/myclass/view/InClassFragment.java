/*
 * Shows a paged vertical list of AllAnswerBean items for one uid and class type, requested through
 * InClassPresenter ten at a time, with pull-to-refresh and load-more. The page counter idx is
 * shared by the refresh, load-more, resume and retry paths. A non-empty reply advances it, and a
 * reset to 1 makes the next reply replace the list. The first page is kept as JSON in DataCache
 * under "inclass" plus the class type. It is read back when the view is built, and when a
 * first-page request fails while the fragment is attached. The arguments bundle must be set before
 * initDataBeforeView runs.
 */
package com.evdanix.banji.ui.myclass.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdanix.banji.R;
import com.evdanix.banji.ui.allquestion.view.AllQuestionActivity;
import com.evdanix.banji.ui.myclass.adapter.InClassAdapter;
import com.evdanix.banji.ui.myclass.presenter.InClassPresenter;
import com.evdanix.community.entity.AllAnswerBean;
import com.evdanix.community.utils.ItemClickUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import duia.lorlevia.core.base.DFragment;
import duia.lorlevia.core.cache.DataCache;
import duia.lorlevia.core.net.BaseModel;
import duia.lorlevia.core.view.ProgressFrameLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
@NBSInstrumented
public class InClassFragment extends DFragment implements InClassView {
    private RecyclerView rv_inclass;
    private List<AllAnswerBean> list = new ArrayList<>();
    private ProgressFrameLayout progressFrameLayout;
    private long uid;
    private InClassAdapter adapter;
    private InClassPresenter inClassPresenter;
    /**
     * One-based page number sent with every request; while it is 1, onSuccess rewrites the cache
     * and replaces the list instead of appending.
     */
    private long idx = 1;
    private int lineNum;
    private SmartRefreshLayout srl;
    private DataCache mAcache;
    private int classType;

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.fragment_inclass;
    }

    @Override
    public void initDataBeforeView() {
        // getArguments() must not be null here; classType selects both the request and the cache
        // key, so fragments with different values keep separate caches.
        uid = getArguments().getLong("uid");
        classType = getArguments().getInt("s");
        inClassPresenter = new InClassPresenter(this);
        mAcache = DataCache.get(getContext());

    }

    @Override
    public void findView(View baseView, Bundle savedInstanceState) {
        srl = FBIF(R.id.srl);
        rv_inclass = FBIF(R.id.rv_inclass);
        progressFrameLayout = FBIF(R.id.progressFrameLayout);
    }

    @Override
    public void initDataAfterView() {
        inClassPresenter.initData();
    }

    @Override
    public void initView(View baseView, Bundle savedInstanceState) {
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes onSuccess treat the reply as the first page and
                // discard the old rows.
                idx = 1;
                if (list != null) {
                    list.clear();
                }
                // The header closes after 2000 ms whether or not the request has answered by then.
                srl.finishRefresh(2000);
                inClassPresenter.loadInClassList(classType, uid, idx, 10);
            }
        });
        srl.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                srl.finishLoadmore(2000);
                // No reset here: idx already points past the last page received, e.g. 3 after
                // pages 1 and 2 arrived.
                inClassPresenter.loadInClassList(classType, uid, idx, 10);
            }
        });

        adapter = new InClassAdapter(getContext());
        rv_inclass.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rv_inclass.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickUtils.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                startActivity(new Intent(getContext(), AllQuestionActivity.class));
            }
        });
        // Show the cached first page until fresh data arrives
        String result = mAcache.getAsString("inclass" + classType);
        Type type = new TypeToken<List<AllAnswerBean>>() {
        }.getType();
        // Gson yields null for a null string, so an empty cache leads to the else branch and a
        // fresh empty list.
        list = new Gson().fromJson(result, type);
        if (list != null) {
            progressFrameLayout.showContent();
            // Ten cached rows form a full page, so load-more should ask for page 2; with fewer
            // rows idx stays at 1 and load-more asks for page 1 again.
            if (list.size() == 10) {
                idx += 1;
            }
            adapter.setData(list);
        } else {
            list = new ArrayList<>();
        }

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        // The item-click listener set in initView is attached again when this method runs. It
        // does not pass the clicked position to the opened activity.
        adapter.setOnItemClickListener(new ItemClickUtils.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                startActivity(new Intent(getContext(), AllQuestionActivity.class));
            }
        });
    }

    @Override
    public void onSuccess(List<AllAnswerBean> list) {
        // An empty or null reply on page 1 shows the empty state; on a later page it leaves the
        // list and idx unchanged, so load-more retries the same page.
        if (list != null && list.size() > 0) {
            if (idx == 1) {
                // Only page 1 is cached, so the cache never holds more than one page.
                mAcache.remove("inclass" + classType);
                mAcache.put("inclass" + classType, new Gson().toJson(list));
                // Clearing before addAll stops rows shown earlier, such as the cached copy, from
                // being duplicated ahead of the fresh first page.
                if (this.list != null && this.list.size() > 0) {
                    this.list.clear();
                }
            }
            progressFrameLayout.showContent();
            if (this.list == null) {
                this.list = new ArrayList<>();
            }
            this.list.addAll(list);
            // Any non-empty reply advances the page, so a short final page of, say, 4 rows still
            // moves idx on.
            if (list.size() > 0) {
                idx += 1;
            }

            adapter.setData(this.list);

        } else {
            if (idx == 1) {
                progressFrameLayout.showEmpty();
            }
        }
    }

    @Override
    public void onException(BaseModel baseModel) {
        // Falling back to the cache only makes sense for page 1; for a later page the rows already
        // shown stay and the error view offers a retry of the same page.
        if (idx == 1) {
            if (getActivity() != null) {

                String result = mAcache.getAsString("inclass" + classType);
                Type type = new TypeToken<List<AllAnswerBean>>() {
                }.getType();
                // This replaces the list field with the cached copy, dropping any rows held
                // before.
                list = new Gson().fromJson(result, type);

                if (list != null) {
                    progressFrameLayout.showContent();
                    if (list.size() == 10) {
                        idx += 1;
                    }
                    adapter.setData(list);
                } else {
                    progressFrameLayout.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The retry reads idx when clicked, so it asks for whatever page is
                            // current at that time.
                            inClassPresenter.loadInClassList(classType, uid, idx, 10);
                        }
                    });
                }
            }
        } else {
            progressFrameLayout.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inClassPresenter.loadInClassList(classType, uid, idx, 10);
                }
            });
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Same recovery as onException, for failures that arrive as a Throwable rather than a
        // BaseModel.
        if (idx == 1) {
            if (getActivity() != null) {

                String result = mAcache.getAsString("inclass" + classType);
                Type type = new TypeToken<List<AllAnswerBean>>() {
                }.getType();
                list = new Gson().fromJson(result, type);
                if (list != null) {
                    progressFrameLayout.showContent();
                    if (list.size() == 10) {
                        idx += 1;
                    }
                    adapter.setData(list);
                } else {
                    progressFrameLayout.showError(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inClassPresenter.loadInClassList(classType, uid, idx, 10);
                        }
                    });
                }
            }
        } else {
            progressFrameLayout.showError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    inClassPresenter.loadInClassList(classType, uid, idx, 10);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, page 1 is requested again, so returning to it replaces
        // the list and refreshes the cache.
        idx = 1;
        inClassPresenter.loadInClassList(classType, uid, idx, 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released when the fragment is destroyed.
        inClassPresenter.release();
    }
}
