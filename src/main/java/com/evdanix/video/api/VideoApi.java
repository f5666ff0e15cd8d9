package com.evdanix.video.api;

import android.content.Context;

import com.evdanix.duiavideomiddle.base.viewModel.BaseModle;
import com.evdanix.duiavideomiddle.bean.VideoUrlBean;
import com.evdanix.duiavideomiddle.net.DefaultApiFactory;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The old video package's course requests, on the video module's server (the same
 * video/getVideoUrl endpoint VideoService's getVideoDownUrl uses).
 */
public interface VideoApi {

    static VideoApi getService(Context context) {
        return DefaultApiFactory.Companion.getInstance().createService(VideoApi.class);
    }

    /** A lecture's play addresses: videoLine is the player line (1 or 2), videoType the lecture kind. */
    @FormUrlEncoded
    @POST("video/getVideoUrl")
    Observable<BaseModle<List<VideoUrlBean>>> getVideoUrlList(@Field("courseId") int courseId,
            @Field("lectureId") int lectureId, @Field("videoLine") int videoLine, @Field("videoType") int videoType);
}
