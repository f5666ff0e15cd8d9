/*
 * Connects the recent-courses view to the network: it loads the grouped course list through
 * RecentNoticeModel, toggles a course subscription, fetches text for the live red-packet dialog
 * and loads a course list for a source id. Each operation issues an asynchronous request and calls
 * back into the view with the result, and the requests that the view waits on, all but
 * loadSyteTro, show a loading indicator first. Subscription results are written back into the
 * passed entity before view.refreshAdapter is called, so the row data carries the new count and
 * state.
 */
package com.evdanix.opencourse.recent.presenter;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;
import contract.RecentNoticeContract;

import com.evdanix.opencourse.api.LiveCourseApi;
import com.evdanix.opencourse.api.OpenCourseRequests;
import com.evdanix.opencourse.recent.model.RecentNoticeModel;
import com.evdanix.tool_core.api.ReuseCoreApi;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.tencent.mars.xlog.Log;

import java.util.ArrayList;
import java.util.List;

import callback.ResultCallback;

public class RecentNoticePresenter {
    private RecentNoticeContract.RecentNoticeView view;
    private RecentNoticeContract.RecentNoticeDataSource model;

    public RecentNoticePresenter(RecentNoticeContract.RecentNoticeView view) {
        this.view = view;
        this.model = new RecentNoticeModel();
    }

    /**
     * Shows the loading state, stamps skuId onto the entity, then sends the request; the entity's
     * count and state change only on success and only while view is non-null, so failures leave
     * the row as it was.
     */
    public void toggleSubscribe(final long skuId, final SyteTroEntity entity, final int subscribe) { //未预约由0到1；已预约由1到0
        if(view != null) {
            view.showShareLoading();
        }
        entity.setSkuId(skuId);
        OpenCourseRequests.loadSubscribeNum(entity.getId(), subscribe, new ResultCallback<String>() {
            // Per-request label shared by all three outcomes to build the toast text.
            String opt = subscribe == 0 ? "预约" : "取消预约";
            @Override
            public void successCallBack(String o, int statusCode, boolean isCache) {
                if(view != null) {
                    view.hideShareLoading();
                    int num = entity.getSubscribeNum();
                    int result = num;
                    //接口返回值无法解析时使用的默认值
                    if(subscribe == 0) {
                        result = num + 1;
                    } else {
                        result = num - 1;
                    }
                    // The server reply wins when it parses as an int: with 10 subscribers and
                    // subscribe 0, a reply of "15" gives 15, while an unparsable reply keeps the
                    // fallback 11.
                    try {
                        result = Integer.valueOf(o);
                    } catch (Exception e) {
                        Log.e("LG", "公开课预约接口返回的预约人数类型转换异常" + o);
                    }

                    entity.setSubscribeNum(result);
                    // The stored state is the opposite of the request: subscribing (0) stores 1
                    // and cancelling stores 0, matching the getState() check the adapter uses for
                    // its icon.
                    int state = (subscribe == 0) ? 1 : 0;
                    entity.setState(state);

                    view.refreshAdapter(result);
                    ToastUtils2.showMessage(opt + "成功");
                }
            }

            @Override
            public void noDataCallBack(int statusCode, boolean isCache) {
                if(view != null) {
                    view.hideShareLoading();
                    ToastUtils2.showMessage(opt + "失败");
                }
            }

            @Override
            public void noNetCallBack(int statusCode, boolean isCache) {
                if(view != null) {
                    view.hideShareLoading();
                    ToastUtils2.showMessage(opt + "失败");
                }
            }
        });
    }

    public void showLivingRedPacket() {
        // A non-empty list already in ReuseCoreApi.livePlayRedCopywritings is shown at once with
        // no request; otherwise it is fetched, and on error or exception the dialog still opens,
        // with null text.
        if (CommonUtils2.isNotEmpty(ReuseCoreApi.livePlayRedCopywritings)) {
            if (null != view) {
                view.showLivingRedDialog(ReuseCoreApi.livePlayRedCopywritings);
            }
        } else {
            if (null != view) {
                view.showShareLoading();
            }
            ReuseCoreApi.getExamQuery(new MVPModelCallbacks<ArrayList<String>>() {
                @Override
                public void onSuccess(ArrayList<String> strings) {
                    if (null != view) {
                        view.hideShareLoading();
                        view.showLivingRedDialog(strings);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (null != view) {
                        view.hideShareLoading();
                        view.showLivingRedDialog(null);
                    }
                }

                @Override
                public void onException(BaseModel baseModel) {
                    if (null != view) {
                        view.hideShareLoading();
                        view.showLivingRedDialog(null);
                    }
                }
            });
        }
    }


    public void loadCourses(final long skuId) {
        // hideWait is called only on success; both error paths call reloadData instead.
        view.showWait();

        model.loadCourses(skuId, new MVPModelCallbacks() {
            @Override
            public void onError(Throwable throwable) {
                view.reloadData();
            }

            @Override
            public void onException(BaseModel baseModel) {
                view.reloadData();
            }

            @Override
            //此处是加载数据后的回调
            public void onSuccess(Object notices) {
                view.hideWait();
                // notices may be null, meaning there are no courses.
                view.showNotices((List) notices);
            }
        });
    }

    /**
     * A zero sourceId issues no request. The reply reaches the view only when it is non-empty and
     * view is non-null; empty replies, errors and exceptions produce no view call beyond the base
     * observer's own handling.
     */
    public void loadSyteTro(int sourceId) {
        if(sourceId != 0) {
            BaseObserver<List<SyteTroEntity>> observer = new BaseObserver<List<SyteTroEntity>>() {
                @Override
                protected void onSuccess(List<SyteTroEntity> courses) {
                    if(courses != null && courses.size() > 0 && view != null) {
                        view.onClassesLoaded(courses);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                }
            };

            //按应用类型及登录状态选择接口
            (AppInfoHelper.getAppType2() == 1
                    ? UserInfoHelper.isLogin2()
                    ? ServiceGenerator.getService(LiveCourseApi.class).getTodayLiveCourseOfUser(sourceId, 1, (int) UserInfoHelper.getUserId2())
                    : ServiceGenerator.getService(LiveCourseApi.class).getTodayLiveCourse(sourceId, 1)
                    : UserInfoHelper.isLogin2()
                    ? ServiceGenerator.getService(LiveCourseApi.class).findTodayLiveCourseOfUser(sourceId, 1, (int) UserInfoHelper.getUserId2())
                    : ServiceGenerator.getService(LiveCourseApi.class).findTodayLiveCourse(sourceId, 1))
                    .compose(RxSchedulers.<BaseModel<List<SyteTroEntity>>>compose()).subscribe(observer);
        }
    }
}
