/*
 * Retrofit declaration of one form-encoded POST that sends a user id and returns the list of
 * classes open for evaluation, wrapped in BaseModel.
 */
package vip.homepage.api;

import com.evdanix.duiaviphomepage.bean.EvaluateClassEntity;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface EvaluateApi {

    /**
     * The leading slash makes Retrofit resolve the path from the host root.
     */
    String evaluatePath = "/member/getCanEvaluateClassList";


    @FormUrlEncoded
    @POST(evaluatePath)
    Observable<BaseModel<List<EvaluateClassEntity>>> getCanEvaluateClassList(@Field(value = "userId") long userId);



}
