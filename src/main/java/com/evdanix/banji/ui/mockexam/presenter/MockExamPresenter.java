/*
 * Fetches a class's mock exams for a MockExamView in one of two ways. The online path goes through
 * MockExamModelImpl. The offline path rebuilds the cache key of the same request and parses the
 * stored JSON. Both paths end in show(), which sets the loading layout to SUCCESS and hands over
 * the exam list. A failed online request leaves the layout on RELOAD instead. destroy() nulls the
 * view, and every callback checks it, so answers that arrive later are dropped.
 */
package com.evdanix.banji.ui.mockexam.presenter;

import com.evdanix.banji.ui.mockexam.view.MockExamView;
import com.evdanix.mock.entity.MockExamBean;
import com.evdanix.mock.model.MockExamModelImpl;
import com.evdanix.module_frame.mock.MockHelper;
import com.evdanix.tool_core.helper.HttpCacheHelper2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import duia.lorlevia.login.core.base.DActivity;

/**
 * Loads a class's mock exams for the list: from the server (classes/classMockExam, through the mock
 * module's model, which joins each exam to the user's record), or, without a network, from the
 * answer the cache kept of the same request.
 */
public class MockExamPresenter {
    private MockExamView view;
    private final MockExamModelImpl model = new MockExamModelImpl();

    public MockExamPresenter(MockExamView view) {
        this.view = view;
    }

    public void getMockExamsOnline(int classId, int userId, int skuId) {
        if (view != null) {
            view.setLoadingLayoutState(DActivity.LOADING);
        }
        model.getMockExaminations2(classId, userId, skuId, new MVPModelCallbacks<MockExamBean>() {
            @Override
            public void onSuccess(MockExamBean result) {
                show(result);
            }

            // Both failure kinds, a server answer that signals failure and a transport error, end
            // in the same reload state.
            @Override
            public void onException(BaseModel model) {
                if (view != null) {
                    view.setLoadingLayoutState(DActivity.RELOAD);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.setLoadingLayoutState(DActivity.RELOAD);
                }
            }
        });
    }

    public void getMockExamsOffline(int classId, int userId, int skuId) {
        // The key is built from the mock host, the path and these three parameters. The names and
        // values must match those the answer was cached under, or the lookup finds nothing.
        Map<String, String> params = new HashMap<>();
        params.put("classId", classId + "");
        params.put("userId", userId + "");
        params.put("skuId", skuId + "");
        String key = HttpCacheHelper2.buildCacheKey(MockHelper.getInstance().getMockHost() + "classes/classMockExam", params);
        // Gson returns null for a null or empty string, so a missing cache entry gives a null
        // result instead of an exception.
        BaseModel<MockExamBean> cached = new Gson().fromJson(HttpCacheHelper2.getCachedString(key),
                new TypeToken<BaseModel<MockExamBean>>() {
                }.getType());
        MockExamBean result = cached == null ? null : cached.getResInfo();
        if (result != null) {
            // Joins each cached exam to the user's records, which the online answer gets inside
            // the model.
            model.bindClassMockExamRecords(result);
        }
        // A null result still counts as success: the layout goes to SUCCESS and the view is given
        // a null list, not the reload state.
        show(result);
    }

    private void show(MockExamBean result) {
        if (view == null) {
            return;
        }
        view.setLoadingLayoutState(DActivity.SUCCESS);
        view.setListData(result == null ? null : result.getClassMockExams());
    }

    public void destroy() {
        // After this call, pending answers find no view and do nothing.
        view = null;
    }
}
