/*
 * Shows the dialog for a VIP-only project, offering points redemption and, when QbankConfig
 * reports open, a consultation. After a successful redemption it asks the configured API to
 * refresh VIP state. It posts RefreshVipEvent on EventBus only when that refresh reports true, so
 * listening screens can reload.
 */
package com.evdanix.qbank.utils;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.evdanix.module_frame.integral.IntegralAExportHelper;
import com.evdanix.module_frame.integral.IntegralDialogCallback;
import com.evdanix.qbank.R;
import com.evdanix.qbank.api.QbankConfig;
import com.evdanix.qbank.bean.event.RefreshVipEvent;
import com.evdanix.qbank.view.CommonDialog2;
import com.evdanix.qbank_transfer.Callback2;
import com.evdanix.qbank_transfer.init.QbankConfigHolder;
import com.tencent.mars.xlog.Log;

import org.greenrobot.eventbus.EventBus;

public class VipRedeemDialogHelper {
    public static void showPointsRedeemDialog(Context context, FragmentManager manager) {
        // The left label depends on isOpen(). The second-click handler checks isOpen() again and
        // does nothing when it is false.
        String leftText = QbankConfig.instance.isOpen() ? "点击咨询" : "关闭";
        Log.e("refreshVip", "积分兑换弹窗");
        new CommonDialog2(context)
                .setContentText("本项目只有VIP成员可以学习哈!")
                .setStyle(2)
                .setLeftText(leftText)
                .setLeftTextColor(context.getResources().getColor(R.color.qbank_color_main))
                .setRightText("积分兑换")
                .setCloseVisible(true)
                .setCancelableFlag(true)
                .setDualListener(new CommonDialog2.DualClickListener() {
                    @Override
                    public void onFirstClick() {
                        Log.e("refreshVip", "积分兑换");
                        // Runs in sequence: the redemption dialog, then on success a VIP-state
                        // refresh, then the event. A failed refresh is ignored.
                        IntegralAExportHelper.getInstance().redeemDialogShow(manager, new IntegralDialogCallback() {
                            @Override
                            public void onSuccessUpdateData() {
                                Log.e("refreshVip", "积分兑换成功 刷新vip状态");
                                QbankConfigHolder.Companion.getConfig().getApi().refreshVipState(new Callback2<Boolean>() {

                                    @Override
                                    public void onSuccess(Boolean refreshed) {
                                        Log.e("refreshVip", "刷新成功发送EventBus" + refreshed);
                                        if (refreshed) {
                                            EventBus.getDefault().post(new RefreshVipEvent());
                                        }
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onSecondClick() {
                        if (QbankConfig.instance.isOpen()) {
                            QbankActions.sendConsult("c_guide_vip");
                        }
                    }
                })
                .show();
    }
}
