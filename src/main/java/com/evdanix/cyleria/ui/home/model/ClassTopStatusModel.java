/*
 * Loads pinned class ids a page at a time through the saveClassTopStatus endpoint for the current
 * user. Unlike submitDaka in ClassHomeModel, which compares with the cache first, every successful
 * response here overwrites the cache in TormeVelFrameHelper and always reaches onSuccess.
 */
package com.evdanix.cyleria.ui.home.model;

import app.tormevel.contract.PageLoadContract;
import app.facade.UserInfoHelper;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.ClassesTopEntity;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.List;

/**
 * Loads the pinned class ids and caches them in TormeVelFrameHelper before passing them to the
 * caller.
 */
public class ClassTopStatusModel implements PageLoadContract.ListLoader {

    /**
     * pageNo and pageSize go straight to the endpoint. Each page replaces the whole cached list
     * rather than adding to it, so after page 2 loads the cache holds only page 2's ids.
     */
    @Override
    public void loadList(int pageNo, int pageSize, final MVPModelCallbacks<List<Integer>> callbacks) {
        ServiceGenerator.getService(TormeVelApi.class)
                .saveClassTopStatus(UserInfoHelper.getUserId2(), pageNo, pageSize)
                .compose(RxSchedulers.<BaseModel<ClassesTopEntity>>compose())
                .subscribe(new BaseObserver<ClassesTopEntity>() {

                    @Override
                    protected void onSuccess(ClassesTopEntity classesTopEntity) {
                        if (classesTopEntity != null) {
                            List<Integer> classStudentIdList = classesTopEntity.getClassStudentIdList();
                            TormeVelFrameHelper.getInstance().setClassTopIds(classStudentIdList);

                            callbacks.onSuccess(classStudentIdList);
                        } else {
                            // A null body clears the cache and reports null rather than an empty
                            // list, so callers must accept null.
                            TormeVelFrameHelper.getInstance().setClassTopIds(null);
                            callbacks.onSuccess(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures leave the cached ids as they were and pass the error on
                        // unchanged.
                        super.onError(e);
                        callbacks.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        callbacks.onException(model);
                    }
                });
    }

}
