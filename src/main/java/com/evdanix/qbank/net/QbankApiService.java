/*
 * Retrofit declaration of the lemma recite and collect endpoints. Each call POSTs a JSON body
 * serialised from the given map, adds serialNum as a query parameter, and returns an RxJava
 * Observable that emits the parsed OldQbankBaseModle. A request is made only when that Observable
 * is subscribed.
 */
package com.evdanix.qbank.net;

import com.evdanix.qbank.bean.EmptyVo;
import com.evdanix.qbank.bean.OldQbankBaseModle;
import com.evdanix.qbank.bean.recite.AiCollectListVo;
import com.evdanix.qbank.bean.recite.AiExampointListVo;
import com.evdanix.qbank.bean.recite.ReciteCollectASVo;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface QbankApiService {
  /**
   * The leading slash makes Retrofit resolve this path from the host root, dropping any path
   * segment in the base URL. The other endpoints use relative paths.
   */
  @Headers("Content-Type: application/json")
  @POST("/app/lemma/getLammaByAppRember")
  Observable<OldQbankBaseModle<ReciteCollectASVo>> getReciteCollect(@Query("serialNum") String serialNum, @Body HashMap<String, Object> body);

  @Headers("Content-Type: application/json")
  @POST("app/lemma/updateLemmaByCollect")
  Observable<OldQbankBaseModle<EmptyVo>> updateCollect(@Query("serialNum") String serialNum, @Body HashMap<String, Object> body);

  /**
   * Collect and remember each have a lemma list call typed ReciteCollectASVo, an update call typed
   * EmptyVo, and an AI exam-point list call typed AiCollectListVo.
   */
  @Headers("Content-Type: application/json")
  @POST("app/lemma/getLammaByAppCollect")
  Observable<OldQbankBaseModle<ReciteCollectASVo>> getCollectLemma(@Query("serialNum") String serialNum, @Body HashMap<String, Object> body);

  @Headers("Content-Type: application/json")
  @POST("app/lemma/getAiExampointListByAppCollect")
  Observable<OldQbankBaseModle<AiCollectListVo>> getAiCollectList(@Query("serialNum") String serialNum, @Body HashMap<String, Object> body);

  @Headers("Content-Type: application/json")
  @POST("app/lemma/updateLemmaByRember")
  Observable<OldQbankBaseModle<EmptyVo>> updateRemember(@Query("serialNum") String serialNum, @Body HashMap<String, Object> body);

  @Headers("Content-Type: application/json")
  @POST("app/lemma/getAiExampointListByAppRember")
  Observable<OldQbankBaseModle<AiCollectListVo>> getAiRememberList(@Query("serialNum") String serialNum, @Body HashMap<String, Object> body);

  @Headers("Content-Type: application/json")
  @POST("app/lemma/getAiExampointList")
  Observable<OldQbankBaseModle<AiExampointListVo>> getAiExampointList(@Query("serialNum") String serialNum, @Body HashMap<String, Object> body);
}
