/*
 * Loads the recent course list for a sku, orders it by start time and turns it into the mixed
 * title-and-course list the adapter renders. loadCourses picks one of four endpoints, sorts a
 * non-empty reply and passes it through groupByDate before reporting to the callback. An empty or
 * null reply, or a zero skuId, is reported as onSuccess(null).
 */
package com.evdanix.opencourse.recent.model;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.facade.AppInfoHelper;
import app.facade.UserInfoHelper;
import contract.RecentNoticeContract;

import com.evdanix.opencourse.api.LiveCourseApi;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 首页最近开课模型
 */
public class RecentNoticeModel implements RecentNoticeContract.RecentNoticeDataSource {
    private static final int PAGE_SIZE = 7;

    /**
     * 相邻按日期分组的课程集合
     * @param courses
     * @return 相邻取出日期分组后的集合
     */
    public static List<Object> groupByDate(List<SyteTroEntity> courses) {
        // Emits a month-day header string before each run of adjacent courses that share a
        // formatted start day, followed by the courses: starts on days A, A, B give [A, c1, c2, B,
        // c3]. Headers are per run, so only sorted input yields one header per day, and equal
        // month and day in different years fall in the same run. An empty input gives an empty
        // list.
        List<Object> result = new ArrayList<>();
        String date = null;
        for (SyteTroEntity tmp : courses) {
            //格式化日期：MM月dd日这种格式
            String tmpDate = DateUtils.formatMillis(tmp.getStartDate(), "MM月dd日");
            // date is null on the first pass, so the first course always opens a header.
            if (TextUtils.isEmpty(date) || !date.equals(tmpDate)) {
                result.add(tmpDate);
                date = tmpDate;
            }
            result.add(tmp);
        }
        return result;
    }

    @Override
    public void loadCourses(long skuId, final MVPModelCallbacks callback) {
        if(skuId != 0) {
            BaseObserver<List<SyteTroEntity>> observer = new BaseObserver<List<SyteTroEntity>>() {
                @Override
                protected void onSuccess(List<SyteTroEntity> courses) {
                    if(courses != null && courses.size() > 0) {
                        Collections.sort(courses, new Comparator<SyteTroEntity>() {
                            @SuppressLint("NewApi")
                            @Override
                            public int compare(SyteTroEntity o1, SyteTroEntity o2) {
                                // Long.compare avoids the overflow that subtracting two long
                                // timestamps and narrowing to int could cause; equal starts keep
                                // their reply order because Collections.sort is stable.
                                return Long.compare(o1.getStartDate(), o2.getStartDate());//从小到大排序
                            }
                        });
                        callback.onSuccess(groupByDate(courses));
                    } else {
                        callback.onSuccess(null);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    callback.onError(e);
                }

                @Override
                protected void onException(BaseModel baseModel) {
                    super.onException(baseModel);
                    callback.onException(baseModel);
                }
            };

            //按应用类型及登录状态选择接口
            (AppInfoHelper.getAppType2() == 1
                    ? UserInfoHelper.isLogin2()
                    ? ServiceGenerator.getService(LiveCourseApi.class).getRecentLiveCourseOfUser((int) skuId, PAGE_SIZE, (int) UserInfoHelper.getUserId2())
                    : ServiceGenerator.getService(LiveCourseApi.class).getRecentLiveCourse((int) skuId, PAGE_SIZE)
                    : UserInfoHelper.isLogin2()
                    ? ServiceGenerator.getService(LiveCourseApi.class).findRecentLiveCourseOfUser((int) skuId, PAGE_SIZE, (int) UserInfoHelper.getUserId2())
                    : ServiceGenerator.getService(LiveCourseApi.class).findRecentLiveCourse((int) skuId, PAGE_SIZE))
                    .compose(RxSchedulers.<BaseModel<List<SyteTroEntity>>>compose()).subscribe(observer);
        } else {
            callback.onSuccess(null); //代表加载数据为空
        }
    }

}
