/*
 * Refreshes the logged-in user's student record and vip state from the server. A successful
 * student fetch saves the student id and name through LoginUserInfoHelper, writes them with
 * updateDB, and then requests vip with the current user and student ids. When the student call
 * ends with state 1, vip is requested with student id 0 instead. Each vip result is stored through
 * updateVipEntity. Every overload without a finish argument passes null, and the finish callback
 * is always null-checked before it is called.
 */
package duia.lorlevia.login.core.helper;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import duia.lorlevia.login.api.LoginApiService;
import duia.lorlevia.login.core.model.StudentIEntity;
import duia.lorlevia.login.core.model.UserVipEntity;

/**
 * 用户信息更新
 */

public class UpdateUserState {
    /**
     * Fire-and-forget form with no completion callback.
     */
    public static void getUpdateUserState() {
        getUpdateUserState(null);
    }

    /**
     * Does nothing, not even the callback, when logged out. Otherwise it loads the student, saves
     * it, then loads vip; every ending path calls this request's finish once.
     */
    public static void getUpdateUserState(UpdateUserFinish updateFinish) {
        if (LoginUserInfoHelper.getInstance().isLogin()) {
            ServiceGenerator.getService(LoginApiService.class)
                    .getStudent(LoginUserInfoHelper.getInstance().getUserId())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<StudentIEntity>() {
                        @Override
                        protected void onSuccess(StudentIEntity studentEntity) {
                            // updateDB runs before the vip request, and the vip request reads the
                            // student id from the cached entity, so it uses the id saved here.
                            LoginUserInfoHelper.getInstance().setStudentId(studentEntity.getStudentId());
                            LoginUserInfoHelper.getInstance().setStudentName(studentEntity.getName());
                            LoginUserInfoHelper.getInstance().updateDB();
                            getUserVip(updateFinish);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The base observer's handling runs first; then this request's finish
                            // is called.
                            super.onError(e);
                            if (updateFinish != null) {
                                updateFinish.updateFinish();
                            }
                        }

                        @Override
                        protected void onException(BaseModel o) {
                            super.onException(o);
                            // 状态1：学员信息不存在，仅按用户获取Vip
                            if (o.getState() == 1) {
                                getUserVipStudentError(updateFinish);
                            } else {
                                if (updateFinish != null) {
                                    updateFinish.updateFinish();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Same as getUpdateUserState(updateFinish).
     */
    public static void getUpdateUserStateCallback(UpdateUserFinish updateFinish) {
        getUpdateUserState(updateFinish);
    }


    /**
     * 获取UserVip
     */
    public static void getUserVip() {
        getUserVip(null);
    }

    public static void getUserVip(UpdateUserFinish updateFinish) {
        // getStudentId is 0 whenever the user is logged out, so this test passes exactly when
        // logged in. When it fails, nothing is sent and the callback is not called. The braceless
        // if covers the whole chained call.
        if (LoginUserInfoHelper.getInstance().getStudentId() != 0 || LoginUserInfoHelper.getInstance().isLogin())

            ServiceGenerator.getService(LoginApiService.class)
                    .getUserVip(LoginUserInfoHelper.getInstance().getUserId(), LoginUserInfoHelper.getInstance().getStudentId())
                    .compose(RxSchedulers.compose())
                    .subscribe(new BaseObserver<UserVipEntity>() {
                        @Override
                        protected void onSuccess(UserVipEntity vipEntity) {
                            // The vip entity is persisted only when it differs from the cached
                            // one.
                            LoginUserInfoHelper.getInstance().updateVipEntity(vipEntity);
                            if (updateFinish != null) {
                                updateFinish.updateFinish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            if (updateFinish != null) {
                                updateFinish.updateFinish();
                            }
                        }

                        @Override
                        protected void onException(BaseModel o) {
                            super.onException(o);
                            if (updateFinish != null) {
                                updateFinish.updateFinish();
                            }
                        }
                    });
    }

    /**
     * 学员信息获取失败时，以学号0获取UserVip
     */
    public static void getUserVipStudentError() {
        getUserVipStudentError(null);
    }

    public static void getUserVipStudentError(UpdateUserFinish updateFinish) {
        // No login check is made here: the current user id, 0 when logged out, is sent with
        // student id fixed at 0.
        ServiceGenerator.getService(LoginApiService.class)
                .getUserVip(LoginUserInfoHelper.getInstance().getUserId(), 0)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserVipEntity>() {
                    @Override
                    protected void onSuccess(UserVipEntity vipEntity) {
                        LoginUserInfoHelper.getInstance().updateVipEntity(vipEntity);
                        if (updateFinish != null) {
                            updateFinish.updateFinish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (updateFinish != null) {
                            updateFinish.updateFinish();
                        }
                    }

                    @Override
                    protected void onException(BaseModel o) {
                        super.onException(o);
                        if (updateFinish != null) {
                            updateFinish.updateFinish();
                        }
                    }
                });
    }

    /**
     * Called once when a refresh chain ends, whether by success, error or server exception.
     */
    public interface UpdateUserFinish {
        void updateFinish();
    }

}
