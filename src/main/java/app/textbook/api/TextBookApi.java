/*
 * Retrofit interface for the online textbook endpoints under /classes. Both calls send
 * form-encoded POST bodies and emit the wrapped textbook list as an RxJava Observable.
 */
package app.textbook.api;

import com.evdanix.cyleria.entity.TextBookEntity;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface TextBookApi {

    String USER_COMMON_HOST = "/classes";

    /**
     * Paged list for a class student and class type; getOnlineBook below takes only the class
     * type.
     */
    @FormUrlEncoded
    @POST(USER_COMMON_HOST+"/getOnlineBookList")
    Observable<BaseModel<List<TextBookEntity>>> getOnlineBookList(@Field("classStudentId")int classStudentId,
                                                            @Field("classTypeId")long classTypeId,
                                                            @Field("page")int page);

    @FormUrlEncoded
    @POST(USER_COMMON_HOST+"/getOnlineBook")
    Observable<BaseModel<List<TextBookEntity>>> getOnlineBook(@Field("classTypeId")long classTypeId);
}
