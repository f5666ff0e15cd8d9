package duia.living.sdk.living.play.chain.interceptor;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.helper.jump.LivingVodBean;
import duia.living.sdk.core.net.LivingRestApi;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The class-time heartbeat of the live and replay rooms: reports the user, the lesson's class and
 * course ids (the extra info the host hands over with the lesson), the play position and the video's
 * length (-1 where unknown) to the track service.
 */
public class LivingPollingInterceptor {

    /** A report while playing: on entering and at each heartbeat. */
    public void requestVideo(long saveTime, long duration) {
        post(saveTime, duration, 1);
    }

    /** The last report, on leaving the room. */
    public void finishRequestViedo(long saveTime, long duration) {
        post(saveTime, duration, 2);
    }

    private void post(long saveTime, long duration, int status) {
        LivingVodBean lv = LVDataTransfer.getInstance().getLvData();
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("userId", lv.userID);
        body.put("classId", lv.defaultClassId);
        body.put("classStudentId", lv.classStudentId);
        body.put("orderId", lv.orderId);
        body.put("scheduleUuid", lv.scheduleUuid);
        body.put("scheduleLectureUuid", lv.scheduleLectureUuid);
        body.put("scheduleId", lv.scheduleId);
        body.put("scheduleChapterId", lv.scheduleChapterId);
        body.put("courseOfAI", lv.courseOfAI);
        body.put("pointOfAI", lv.pointOfAI);
        body.put("progress", saveTime);
        body.put("duration", duration);
        body.put("status", status);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(body));
        ServiceGenerator.getAIService(LivingRestApi.class).pollingLivingVideo(requestBody)
                .compose(RxSchedulers.<BaseModel<String>>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                    }
                });
    }
}
