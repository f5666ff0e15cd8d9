/*
 * Contract for timed reminders: getNextJob supplies an ObservableOnSubscribe that emits the next
 * TimeMangerEntity, and the other methods handle clicks, custom tips and Job.Params events.
 */
package com.evdanix.tool_core.api;

import com.evdanix.tool_core.entity.TimeMangerEntity;
import com.evernote.android.job.Job;

import io.reactivex.ObservableOnSubscribe;

public interface TimerCallBack {

    /**获取离当前时间最近的未来事物
     */
    ObservableOnSubscribe<TimeMangerEntity> getNextJob();

    /**系统通知栏点击跳转
     */
    void onDialogClick(TimeMangerEntity timeMangerEntity);

    /**自定义消息提醒
     */
    void onCustomTimeTip(TimeMangerEntity timeMangerEntity);

    /**收到推送事件后，发送系统通知
     */
    void sendNotification(Job.Params event);
}
