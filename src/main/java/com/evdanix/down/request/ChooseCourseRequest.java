package com.evdanix.down.request;

import android.content.Context;

import com.evdanix.lorlevia.entity.business.classes.ClassChapter;
import com.evdanix.lorlevia.fm.http.HttpAsyncUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lanlevio.base.pojo.entity.business.classes.Lesson;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The download module's class requests on the older course server (coreApp, as lorlevia's CourseApi asks it):
 * a class's chapters for the user (loadClassDetail, the class timetable CourseApi.loadClassDetail asks for), their
 * lessons read as the entity module's lessons (with the live room a replay download is named by); and the class
 * schedules on sale for a sku (all skus for -1), whose path ("getSellableSchedules") is chosen here: it is in no
 * file. An answer with none fails with UnSellableSchedule.
 */
public class ChooseCourseRequest {

    /** The chapters of a class, or why they could not be had. */
    public abstract static class IUserLoginListener {
        protected final Context context;

        public IUserLoginListener(Context context) {
            this.context = context;
        }

        public abstract void loginSucess(List<ClassChapter> list);

        public abstract void loginError(String error);
    }

    private static final Gson PLAIN = new Gson();
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(com.evdanix.lorlevia.entity.business.classes.Lesson.class,
                    (JsonDeserializer<com.evdanix.lorlevia.entity.business.classes.Lesson>)
                            (json, type, context) -> PLAIN.fromJson(json, Lesson.class))
            .create();

    /** The class's chapters (its showDTOs) with their lessons, for the user. */
    public void requestClassChapters(int userId, int classId, final IUserLoginListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("classId", String.valueOf(classId));
        HttpAsyncUtil.getInstance().post(HttpAsyncUtil.getUrl("loadClassDetail"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                List<ClassChapter> chapters;
                String error;
                try {
                    JsonObject json = JsonParser.parseString(responseInfo.result).getAsJsonObject();
                    JsonElement resInfo = json.get("resInfo");
                    if (json.has("state") && json.get("state").getAsInt() == 0 && resInfo != null && resInfo.isJsonObject()) {
                        JsonElement list = resInfo.getAsJsonObject().get("showDTOs");
                        chapters = list == null || list.isJsonNull() ? new ArrayList<ClassChapter>()
                                : GSON.<List<ClassChapter>>fromJson(list, new TypeToken<ArrayList<ClassChapter>>() { }.getType());
                        listener.loginSucess(chapters);
                        return;
                    }
                    error = json.has("stateInfo") && !json.get("stateInfo").isJsonNull() ? json.get("stateInfo").getAsString() : "";
                } catch (RuntimeException e) {
                    error = String.valueOf(e.getMessage());
                }
                listener.loginError(error);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                listener.loginError(msg);
            }
        });
    }

    /** The schedules on sale for the sku (-1: any) to the user: their list as text, or UnSellableSchedule when none. */
    public void request(int userId, int skuId, final MyAsyncResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", String.valueOf(userId));
        params.addBodyParameter("skuId", String.valueOf(skuId));
        HttpAsyncUtil.getInstance().post(HttpAsyncUtil.getUrl("getSellableSchedules"), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JsonObject json;
                try {
                    json = JsonParser.parseString(responseInfo.result).getAsJsonObject();
                } catch (RuntimeException e) {
                    handler.onFailure(e);
                    return;
                }
                if (!json.has("state") || json.get("state").getAsInt() != 0) {
                    handler.onFailure(new Exception(json.has("stateInfo") && !json.get("stateInfo").isJsonNull()
                            ? json.get("stateInfo").getAsString() : ""));
                    return;
                }
                JsonElement resInfo = json.get("resInfo");
                JsonArray schedules = resInfo != null && resInfo.isJsonArray() ? resInfo.getAsJsonArray() : new JsonArray();
                if (schedules.size() == 0) {
                    handler.onFailure(new UnSellableSchedule("no schedule on sale"));
                } else {
                    handler.onSuccess(schedules.toString());
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                handler.onFailure(error);
            }
        });
    }
}
