package com.evdanix.banji.classbook.api;

import com.evdanix.banji.classbook.entity.TextbookBean;
import com.evdanix.tool_core.net.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The textbooks of a class type, as the class module's textbook list asks the classes path. */
public interface TextbookApi {

    @FormUrlEncoded
    @POST("/classes/getOnlineBook")
    Observable<BaseModel<List<TextbookBean>>> getTextbooks(@Field("classTypeId") long classTypeId);
}
