package com.example.uikit_lib.banji_sdk;

import retrofit2.Callback;

/**
 * The answer of a class service call (ServerApi), handed to the caller as Retrofit delivers it.
 */
public interface ApiCallBack<T> extends Callback<T> {
}
