/*
 * Lets only one of two popups, coupon or reference material, show at a time. Observers register
 * under type 0 (coupon) or 1 (material). push(type) shows the requested popup only when neither
 * popup is visible. The popup's button then posts an EventBus message (21 for coupon, 20 for
 * material) and hides the popup.
 */
package com.evdanix.living_sdk.living.ui.view.reference;

import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaSDKMsg;

import org.greenrobot.eventbus.EventBus;

/**

 * @describle:用于管理 资料和优惠卷观察者

 */

public class CouponAndRefObservable implements RelBaseObservable {
    RelCommonObserver couponObserver = null;
    RelCommonObserver refObserver = null;

    /**
     * 根据参数弹出优惠卷 或者 资料二维码
     * @param type 资料/优惠卷关键字
     */
    /*
    * 判断优惠卷和资料是否正在显示，用于放置两个按钮同时弹出
    * */
    @Override
    public void push(int type) {
        // Both observers must be registered before push: the requested one is read with no null
        // check, and when the other is null nothing is shown.
        if(type == 0){
            if(!couponObserver.isRelVisible()){
                if(refObserver != null){
                    if(!refObserver.isRelVisible()){
                        showCouponbiz();
                    }
                }
            }
        }else if(1 == type){
            if(!refObserver.isRelVisible()){
                if(couponObserver != null){
                    if(!couponObserver.isRelVisible()){
                        showRefbiz();
                    }
                }
            }
        }
    }

    private void showRefbiz() {
        refObserver.showSelf(new RelREFContract.RelPostListener() {
            @Override
            public void postbuttonCallBack(int btn_type) {
                EventBus.getDefault().post(new EventDuiaSDKMsg(20, null));
                refObserver.closeRel();
            }
        });
    }

    private void showCouponbiz() {
        couponObserver.showSelf(new RelREFContract.RelPostListener() {
            @Override
            public void postbuttonCallBack(int btn_type) {// 点击之后的跳转
                EventBus.getDefault().post(new EventDuiaSDKMsg(21, null));
                couponObserver.closeRel();
            }
        });
    }
    @Override
    public void register(RelCommonObserver observer, int type) {
        // Other type values are ignored, and registering a type again replaces its earlier
        // observer.
        if(type == 0) couponObserver = observer;
        else if(1 == type) refObserver = observer;
    }

}
