/*
 * Static helpers for the open course screens. One groups a course list into date sections through
 * the recent-notice model. One orders today's courses by start time without changing the caller's
 * list. One runs the share of the recent list. The share shows a loading state through the
 * callback and then requests the home share content. On success, on a thrown error and on a failed
 * envelope, that loading state is hidden before the share opens or the toast shows.
 */
package com.evdanix.opencourse.other;

import android.app.Activity;

import com.evdanix.library.share.ShareUtils;
import com.evdanix.opencourse.R;
import com.evdanix.opencourse.api.OpenCourseRequests;
import com.evdanix.opencourse.recent.model.RecentNoticeModel;
import com.evdanix.recruit.api.ShareCallBack;
import com.evdanix.tool_core.entity.ShareContentEntity;
import com.evdanix.tool_core.entity.SyteTroEntity;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The open course list's sections and the recent list's share.
 */
public class OpenCourseHelper {

    /** The courses under a date header each (MM月dd日), as the notices are grouped. */
    public static List<Object> buildSectionList(List<SyteTroEntity> courses) {
        return RecentNoticeModel.groupByDate(courses);
    }

    /** Today's courses by their start time of day. */
    public static List<SyteTroEntity> sortTodayClasses(List<SyteTroEntity> courses) {
        // Sorting a copy leaves the caller's list in its own order. Collections.sort is stable, so
        // courses with equal start times keep their relative order.
        List<SyteTroEntity> sorted = new ArrayList<>(courses);
        Collections.sort(sorted, new Comparator<SyteTroEntity>() {
            @Override
            public int compare(SyteTroEntity a, SyteTroEntity b) {
                // Compares the integers that DateUtils.parseTimeToInt makes of each start time, so
                // the order depends on how that method reads the time strings.
                return Integer.compare(DateUtils.parseTimeToInt(a.getStartTime()), DateUtils.parseTimeToInt(b.getStartTime()));
            }
        });
        return sorted;
    }

    /** Shares the recent courses page with the share text the server keeps for the home page. */
    public static void shareRecent(final Activity activity, final ShareCallBack callBack) {
        callBack.showShareLoading();
        OpenCourseRequests.loadShareContent(ShareCallBack.SHARE_TYPE_ID_HOME, new BaseObserver<ShareContentEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The callback receives the Disposable, so the request can be cancelled from
                // outside this helper.
                callBack.onShareSubscribe(d);
            }

            @Override
            protected void onSuccess(ShareContentEntity content) {
                // Each of the three outcomes hides the loading state once, so it never stays up
                // after the request ends.
                callBack.hideShareLoading();
                ShareUtils.shareBasic(activity, content.getTxTitle(), content.getTxContent(), content.getTxLink(), R.drawable.oci_v489_ic_home_share);
            }

            @Override
            public void onError(Throwable e) {
                // super runs first so the base observer's own error handling still happens. Then
                // this path ends the same way as a failed envelope.
                super.onError(e);
                callBack.hideShareLoading();
                ToastUtils2.showMessage("分享失败");
            }

            @Override
            protected void onException(BaseModel baseModel) {
                // This handles an envelope the base observer counts as a failure. It hides the
                // loading state and shows the same toast as a thrown error.
                super.onException(baseModel);
                callBack.hideShareLoading();
                ToastUtils2.showMessage("分享失败");
            }
        });
    }
}
