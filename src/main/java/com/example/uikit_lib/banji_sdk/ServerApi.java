/*
 * Wraps RestApi calls for callers. Each method picks the service for the right backend from
 * RestUtils, builds the call, enqueues it asynchronously with the given callback, which must
 * therefore be a Retrofit Callback, and returns the Call so the caller can cancel it or check its
 * state.
 */
package com.example.uikit_lib.banji_sdk;

import com.example.uikit_lib.entity.AnnounceCallbackEntity;
import com.example.uikit_lib.entity.ChatAccounts;
import com.example.uikit_lib.entity.ChatClassNew;

import java.util.List;

import retrofit2.Call;

public class ServerApi {
    //获取直播信息

    public Call<BaseModle<ChatClassNew>> getClassChatNew(int classId, ApiCallBack<BaseModle<ChatClassNew>> apiCallBack) {
        // The int id is sent as a string form field, for example 42 becomes "42".
        Call<BaseModle<ChatClassNew>> classChatNew = RestUtils.getService().getClassChatNew(String.valueOf(classId));
        classChatNew.enqueue(apiCallBack);
        return classChatNew;

    }

    //获取云信账号密码
    public Call<BaseModle<ChatAccounts>> getYxAccountByUserId(int userId, ApiCallBack<BaseModle<ChatAccounts>> apiCallBack) {
        Call<BaseModle<ChatAccounts>> yxAccountByUserId = RestUtils.getService().getYxAccountByUserId(String.valueOf(userId));
        yxAccountByUserId.enqueue(apiCallBack);
        return yxAccountByUserId;

    }

    //获取敏感词
    public Call<BaseModle<List<String>>> getChatKeyWord(int last, ApiCallBack<BaseModle<List<String>>> apiCallBack) {
        // Goes through the cache service rather than the main one; the last argument is sent as
        // the type field.
        Call<BaseModle<List<String>>> classChatNew = RestUtils.getCacheService().getChatKeyWord(last);
        classChatNew.enqueue(apiCallBack);
        return classChatNew;

    }

    //获取公告列表
    public Call<PCModle<AnnounceCallbackEntity>> getTeamAnnounce(int pageNo, int pageSize, int userId, String yxTeamId,
                                                                 AnnounceCallBack<PCModle<AnnounceCallbackEntity>> announceCallBack) {
        // Uses the announcement service, whose client has none of the interceptors, so a resInfo
        // of -1 reaches the converter unchanged.
        Call<PCModle<AnnounceCallbackEntity>> callback = RestUtils.getAnnounceService().getTeamAnnounce(pageNo, pageSize, userId,
                yxTeamId);
        callback.enqueue(announceCallBack);
        return callback;
    }
}
