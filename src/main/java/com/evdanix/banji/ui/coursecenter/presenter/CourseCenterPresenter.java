package com.evdanix.banji.ui.coursecenter.presenter;

import android.view.View;

import com.evdanix.banji.ui.coursecenter.view.CourseCenterView;
import com.evdanix.mock.entity.MockExamBean;
import com.evdanix.mock.model.MockExamModelImpl;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;

/**
 * The course centre page's head data: whether the class has mock exams (classes/classMockExam, through the mock
 * module's model, as the mock exam list asks it); the entry shows only when it has some.
 */
public class CourseCenterPresenter {
    private CourseCenterView view;
    private final MockExamModelImpl model = new MockExamModelImpl();

    public CourseCenterPresenter(CourseCenterView view) {
        this.view = view;
    }

    public void requestCenterData(int classId, int userId, int skuId) {
        model.getMockExaminations2(classId, userId, skuId, new MVPModelCallbacks<MockExamBean>() {
            @Override
            public void onSuccess(MockExamBean result) {
                if (view != null) {
                    boolean has = result != null && result.getClassMockExams() != null && !result.getClassMockExams().isEmpty();
                    view.setMockExamState(has ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onException(BaseModel model) {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void destroy() {
        view = null;
    }
}
