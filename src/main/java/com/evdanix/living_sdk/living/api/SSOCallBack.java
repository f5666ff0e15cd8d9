package com.evdanix.living_sdk.living.api;

import retrofit2.Callback;

/**
 * The answer of the sign-on service's automatic login (ServerApi.saveStudentShare), as Retrofit
 * delivers it.
 */
public interface SSOCallBack<T> extends Callback<T> {
}
