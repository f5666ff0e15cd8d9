package com.evdanix.banji.ui.schedule.presenter;

import com.evdanix.banji.ui.schedule.view.ClassInterviewView;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.ClassInterViewBean;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

/** The older class screens' requests: the interview booking of a class for the student. */
public class SchedulePresenter {
    private final ClassInterviewView view;

    public SchedulePresenter(ClassInterviewView view) {
        this.view = view;
    }

    /** Asks the class's interview booking; a failed request leaves the screen as it is. */
    public void getClassInterView(int classId, int studentId) {
        ServiceGenerator.getService(TormeVelApi.class).getClassInterView(classId, studentId)
                .compose(RxSchedulers.<BaseModel<ClassInterViewBean>>compose())
                .subscribe(new BaseObserver<ClassInterViewBean>() {
                    @Override
                    protected void onSuccess(ClassInterViewBean bean) {
                        view.setClassInterViewBt(bean);
                    }
                });
    }
}
