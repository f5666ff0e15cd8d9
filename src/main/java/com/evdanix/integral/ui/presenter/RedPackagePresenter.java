/*
 * Drives a red-packet rob screen: loadRedActivity picks the running activity, and
 * convertRedPackage, robRedPackage and loadRobRecords act on it through the model, reporting to
 * the view. The chosen activity is held in currentActivity, so a load that finds a match must come
 * before those three calls. loadRobCount is independent and only forwards the remaining count.
 * Most request failures reach the user with no message; only conversion shows a failure toast.
 */
package com.evdanix.integral.ui.presenter;

import com.evdanix.integral.entity.ConversionEntity;
import com.evdanix.integral.entity.RedActivityEntity;
import com.evdanix.integral.entity.RobEntity;
import com.evdanix.integral.entity.RobRobRecordEntity;
import com.evdanix.integral.ui.model.RedEnvelopModelImpl;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import app.facade.UserInfoHelper;
import app.integral.contract.RobContract;

import java.util.List;

public class RedPackagePresenter {
    RobContract.RobModel model;
    RobContract.RobView view;
    /**
     * Set only by loadRedActivity; null before the first load and whenever no activity qualifies.
     */
    private RedActivityEntity currentActivity;

    public RedPackagePresenter(RobContract.RobView view) {
        this.model = new RedEnvelopModelImpl();
        this.view = view;
    }

    /**
     * Shows loading, then sends the login token plus the execute id and commodity id of
     * currentActivity.
     */
    public void convertRedPackage() {
        view.showLoading();
        model.loadConversion(UserInfoHelper.getLoginToken2(), currentActivity.getRedPackageExecuteId(), currentActivity.getCommodityId(), new MVPModelCallbacks<ConversionEntity>() {
            @Override
            public void onSuccess(ConversionEntity conversionEntity) {
                view.dismissLoading();
                // A null entity dismisses loading silently; errors and exceptions dismiss loading
                // and show a failure message.
                if (conversionEntity != null) {
                    // Status 0 reports an earlier exchange, 1 passes the result to the view, 2 and
                    // 4 give specific failure toasts, and 3 asks the view to refresh its rob
                    // state; any other value gives a generic failure toast.
                    if (conversionEntity.getConversionStatus() == 0) {
                        view.showToast("您已经兑换过本厂入场券了");
                    } else if (1 == conversionEntity.getConversionStatus()) {
                        view.showConversion(conversionEntity);
                    } else if (2 == conversionEntity.getConversionStatus()) {
                        view.showToast("兑换失败,服务器异常");
                    } else if (3 == conversionEntity.getConversionStatus()) {
                        view.refreshRobState();
                    } else if (4 == conversionEntity.getConversionStatus()) {
                        view.showToast("兑换失败,活动已下架");
                    } else {
                        view.showToast("兑换失败");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
                view.showToast("兑换失败");
            }

            @Override
            public void onException(BaseModel baseModel) {
                view.dismissLoading();
                view.showToast("兑换失败");
            }
        });
    }

    /** Reloads the running activity and the user's remaining rob count. */
    public void refreshData() {
        loadRedActivity();
        loadRobCount();
    }

    public void loadRedActivity() {
        model.loadRedActivities(UserInfoHelper.getLoginToken2(), new MVPModelCallbacks<List<RedActivityEntity>>() {
            @Override
            public void onSuccess(List<RedActivityEntity> redActivityEntities) {
                // Cleared before scanning so an activity from an earlier load is not kept when the
                // new list has no match.
                currentActivity = null;
                if (redActivityEntities != null && redActivityEntities.size() > 0) {
                    for (RedActivityEntity item : redActivityEntities) {
                        // The first item in list order wins if server time is before its end time,
                        // its isRob flag is 1 and packets remain; e.g. packetNum 10 with
                        // robedPacketNum 10 is skipped.
                        if (ServerTimeHelper.getServerTime() < item.getExecuteEndTime()
                                && (item.getIsRob() == 1)
                                && item.getRobedPacketNum() < item.getPacketNum()) {
                            currentActivity = item;
                            break;
                        }
                    }
                    if (currentActivity != null) {
                        view.showRedActivity(currentActivity);
                        return;
                    }
                }
                // Reached for a null list, an empty list and a list with no qualifying item.
                view.onRobEmpty();
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }

    public void loadRobCount() {
        model.loadRobCount(new MVPModelCallbacks<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                // Errors and exceptions leave the shown count unchanged.
                view.showRemainingCount(integer);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }

    /**
     * Every outcome dismisses loading; a null result shows nothing.
     */
    public void robRedPackage() {
        view.showLoading();
        // Sends the login token and the current execute id; any non-null RobEntity is passed to
        // the view as is.
        model.loadRob(UserInfoHelper.getLoginToken2(), currentActivity.getRedPackageExecuteId(), new MVPModelCallbacks<RobEntity>() {
            @Override
            public void onSuccess(RobEntity robEntity) {
                view.dismissLoading();
                if (robEntity != null) {
                    view.showRobResult(robEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
            }

            @Override
            public void onException(BaseModel baseModel) {
                view.dismissLoading();
            }
        });
    }

    public void loadRobRecords() {
        // Records are requested for the current activity's execute id only; unlike rob and
        // convert, no login token is sent.
        model.loadRobRecord(currentActivity.getRedPackageExecuteId(), new MVPModelCallbacks<RobRobRecordEntity>() {
            @Override
            public void onSuccess(RobRobRecordEntity robRobRecordEntity) {
                if (robRobRecordEntity != null) {
                    view.showRobRecord(robRobRecordEntity);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }
}
