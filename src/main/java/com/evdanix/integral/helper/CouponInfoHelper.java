/*
 * Fetches one coupon's details for the signed-in user through the integral REST service and hands
 * the outcome to an IntegralCouponInfoListener: the coupon and a red flag on success, or an error
 * or exception state otherwise. A null listener drops every result.
 */
package com.evdanix.integral.helper;

import com.evdanix.integral.api.RestClassApi;
import com.evdanix.integral.entity.CouponInfoEntity;
import com.evdanix.module_frame.integral.IntegralCouponInfoListener;
import com.evdanix.module_frame.integral.IntegralSignStateListener;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.facade.UserInfoHelper;

public class CouponInfoHelper {

  public static void getCouponInfo(final IntegralCouponInfoListener couponInfoListener,long couponId) {
    // The user id is read from UserInfoHelper on each call, so the request targets whoever is
    // signed in when it starts.
    ServiceGenerator.getIntegralService(RestClassApi.class)
        .getCouponInfo(UserInfoHelper.getUserId2(),couponId)
        .compose(RxSchedulers.compose())
        .subscribe(
            new BaseObserver<CouponInfoEntity>() {
              @Override
              protected void onSuccess(CouponInfoEntity couponInfoEntity) {
                // A null body or a null listener ends the call silently, and red is an int flag of
                // which only the value 1 becomes true.
                if (couponInfoEntity != null && couponInfoListener != null) {
                  couponInfoListener.getCouponInfo(
                      couponInfoEntity.getCoupon(), couponInfoEntity.getRed()==1);
                }
              }

              @Override
              public void onError(Throwable e) {
                // The base handling runs first; the listener then gets the error state with an
                // empty message, and onException below does the same with the excepion state.
                super.onError(e);
                if (couponInfoListener != null) {
                  couponInfoListener.signErroOrException(
                          IntegralSignStateListener.StateInfo.error, "");
                }
              }

              @Override
              protected void onException(BaseModel baseModel) {
                super.onException(baseModel);
                if (couponInfoListener != null) {
                  couponInfoListener.signErroOrException(
                      IntegralSignStateListener.StateInfo.excepion, "");
                }
              }
            });
  }
}
