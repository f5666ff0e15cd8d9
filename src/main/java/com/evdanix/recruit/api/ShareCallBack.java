/*
 * Declares callbacks a share flow uses to show and hide loading and to pass on its Rx Disposable,
 * plus the int share type ids; 15 matches RecruitHelper's default share id.
 */
package com.evdanix.recruit.api;

import io.reactivex.disposables.Disposable;

public interface ShareCallBack {

    /**
     * 显示Loading
     */
    void showShareLoading();

    /**
     * 隐藏loading
     */
    void hideShareLoading();

    void onShareSubscribe(Disposable disposable);

    /**
     * 自由职业分享类型ID
     */
    int SHARE_TYPE_ID_ZYTZ = 1;
    /**
     * 广告分享类型ID
     */
    int SHARE_TYPE_ID_AD = 6;

    /**
     * 首页分享(有赞)
     */
    int SHARE_TYPE_ID_HOME = 8;

    /**
     * 找工作
     */
    int SHARE_TYPE_ID_ZW = 15;

    int SHARE_TYPE_ID_SP = 18;
}
