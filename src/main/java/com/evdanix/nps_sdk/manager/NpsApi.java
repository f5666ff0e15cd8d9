/*
 * Retrofit declaration of the score upload: a form-encoded POST to nps/saveScore with user id,
 * mark id and score as fields.
 */
package com.evdanix.nps_sdk.manager;

import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The NPS score upload. */
public interface NpsApi {

    @FormUrlEncoded
    @POST("nps/saveScore")
    Observable<BaseModel<Object>> saveScore(@Field("userId") long userId, @Field("markId") int markId,
                                            @Field("score") int score);
}
