/*
 * Wraps a course-time lookup in an RxJava ObservableOnSubscribe. On subscribe, it asks
 * TormeVelFrameHelper for the schedule entry tied to the start of today by server time and emits
 * that result.
 */
package com.evdanix.lorlevia.utils;

import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.tool_core.entity.TimeMangerEntity;
import com.evdanix.tool_core.helper.ServerTimeHelper;
import com.evdanix.tool_core.utils.DateUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class TimeJobNextHelper {

    public static ObservableOnSubscribe<TimeMangerEntity> getNextJob() {
        return new ObservableOnSubscribe<TimeMangerEntity>() {
            @Override
            public void subscribe(ObservableEmitter<TimeMangerEntity> e) throws Exception {
                TimeMangerEntity next = new TimeMangerEntity();

                //获取课程表
                TimeMangerEntity data = TormeVelFrameHelper.handleCourseTimeTip((DateUtils.getDayStartMillis(ServerTimeHelper.getServerTime())));
                // getNextOpenClass returns its input unchanged; in RxJava 2, emitting null makes
                // the stream fail with a NullPointerException.
                e.onNext(getNextOpenClass(data));
            }
        };
    }


    /**
     * Counts the leading entries whose real time is no more than one minute after server time and
     * returns a new list without them, so the input must be in ascending time order. Example:
     * now-5s, now+30s, now+2min give count 2 and keep only the last; if no entry is later, the
     * result is empty.
     */
    private static List<TimeMangerEntity> delPast(List<TimeMangerEntity> data) {
        List<TimeMangerEntity> dataList = new ArrayList<>();
        int count = 0;
        for (TimeMangerEntity tmp : data) {
            count++;
            if (tmp.getRealTime() > (ServerTimeHelper.getServerTime() + 1000 * 60)) {
                count--;
                break;
            }
        }
        dataList.addAll(data.subList(count, data.size()));
        return dataList;
    }

    private static TimeMangerEntity getNextOpenClass(TimeMangerEntity data) {
        if (data != null) {

            return data;
        }
        return null;
    }
}
