/*
 * Callback contract for per-subject home requests, where each result carries the subject, an
 * action code and the refresh flag.
 */
package com.evdanix.lorlevia.home.api;

import com.evdanix.lorlevia.entity.SingleSkuEntity;

public interface HomeCallback<T> {

    void noDataCallBack(SingleSkuEntity entity, int actionType, boolean isRefresh);

    void noNetCallBack(SingleSkuEntity entity, int actionType, boolean isRefresh);

    void successCallBack(SingleSkuEntity entity, T data, int actionType, boolean isRefresh);
}
