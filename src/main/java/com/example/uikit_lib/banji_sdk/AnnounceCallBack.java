package com.example.uikit_lib.banji_sdk;

import retrofit2.Callback;

/**
 * The answer of the announcement list call (ServerApi.getTeamAnnounce), handed to the caller as Retrofit
 * delivers it.
 */
public interface AnnounceCallBack<T> extends Callback<T> {
}
