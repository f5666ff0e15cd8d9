package com.evdanix.cyleria.hepler;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.dialog.OneBtTitleDialog;
import com.evdanix.cyleria.entity.FiltStatusBean;
import com.evdanix.cyleria.entity.RollIsFillBean;
import com.evdanix.cyleria.ui_new.rollcard.view.RollForClassActivity;
import com.evdanix.tool_core.base.Callbacks;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.HashMap;
import java.util.Map;

import app.facade.UserInfoHelper;
import callback.ResultCallback;
import io.reactivex.disposables.Disposable;
import listener.HomeSectionListener;

/**
 * The checks a class must pass before its study screens open, in this order: the class opening
 * notice read (1), the roll card filled in (2; 3 while that is not known yet), the class agreement
 * signed (4), the study insurance confirmed (5). isNeedIntercept gives the first one not passed, or
 * 0; the class home shows its dialog. The last answer of each class is kept, so a class that passed
 * is not asked about again until the status changes.
 */
public class ClassListFiltHelper {

    private static volatile ClassListFiltHelper instance;

    /** 1 filled, 0 not filled, -1 not known yet. */
    private int isRollFill = -1;
    /** classStudentId -> the last intercept code found for it. */
    private final Map<Integer, Integer> intercepts = new HashMap<>();

    public static ClassListFiltHelper getInstance() {
        if (instance == null) {
            synchronized (ClassListFiltHelper.class) {
                if (instance == null) {
                    instance = new ClassListFiltHelper();
                }
            }
        }
        return instance;
    }

    public int getIsRollFill() {
        return isRollFill;
    }

    public void setIsRollFill(int isRollFill) {
        this.isRollFill = isRollFill;
    }

    /**
     * The first check the class does not pass: 1 opening notice unread, 2 roll card not filled,
     * 3 roll card state unknown, 4 agreement unsigned, 5 insurance unconfirmed; 0 when it passes all.
     */
    public int isNeedIntercept(int classStudentId, int classOpenNoticeStatus, int agreementStatus, int agreementType, int insuranceId) {
        int code = 0;
        if (classOpenNoticeStatus == 0) {
            code = 1;
        } else if (isRollFill == 0) {
            code = 2;
        } else if (isRollFill < 0) {
            code = 3;
        } else if (agreementType != 0 && agreementStatus == 0) {
            code = 4;
        } else if (insuranceId > 0 && agreementStatus == 0) {
            code = 5;
        }
        intercepts.put(classStudentId, code);
        return code;
    }

    /** True while the class has not been checked, or its last check did not pass. */
    public boolean isNeedInterceptByNet(int classStudentId) {
        Integer code = intercepts.get(classStudentId);
        return code == null || code != 0;
    }

    /** The class's check status from the server (classes/checkClassAgreementStatus); the loading callback, if any, is shown meanwhile. */
    public void getFiltStatusByNet(final int classStudentId, final ResultCallback<FiltStatusBean> callback, final HomeSectionListener loading) {
        if (loading != null) loading.showShareLoading();
        ServiceGenerator.getService(TormeVelApi.class)
                .getFiltStatus(classStudentId)
                .compose(RxSchedulers.<BaseModel<FiltStatusBean>>compose())
                .subscribe(new BaseObserver<FiltStatusBean>() {
                    @Override
                    protected void onSuccess(FiltStatusBean bean) {
                        if (loading != null) loading.hideShareLoading();
                        if (bean == null) {
                            if (callback != null) callback.noDataCallBack(0, false);
                            return;
                        }
                        isNeedIntercept(classStudentId, bean.getClassOpenNoticeStatus(), bean.getAgreementStatus(),
                                bean.getAgreementType(), bean.getInsuranceId());
                        if (callback != null) callback.successCallBack(bean, 0, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loading != null) loading.hideShareLoading();
                        if (callback != null) callback.noNetCallBack(0, false);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        if (loading != null) loading.hideShareLoading();
                        if (callback != null) callback.noDataCallBack(0, false);
                    }
                });
    }

    /** Whether the student filled in the roll card; the loading callback is shown meanwhile. */
    public void getRollFillByNet(final ResultCallback callback, final HomeSectionListener loading) {
        if (loading != null) loading.showShareLoading();
        ServiceGenerator.getService(TormeVelApi.class)
                .rollIsFill((int) UserInfoHelper.getStudentId2())
                .compose(RxSchedulers.<BaseModel<RollIsFillBean>>compose())
                .subscribe(new BaseObserver<RollIsFillBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (loading != null) loading.onShareSubscribe(d);
                    }

                    @Override
                    protected void onSuccess(RollIsFillBean bean) {
                        if (loading != null) loading.hideShareLoading();
                        isRollFill = bean != null && bean.getIsFill() == 1 ? 1 : 0;
                        if (callback != null) callback.successCallBack(bean, isRollFill, false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loading != null) loading.hideShareLoading();
                        if (callback != null) callback.noNetCallBack(0, false);
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        if (loading != null) loading.hideShareLoading();
                        if (callback != null) callback.noDataCallBack(0, false);
                    }
                });
    }

    /** The opening notice of the class; read once it is closed. */
    public void showClassOpenTip(final Context context, final int classStudentId, FragmentManager fm) {
        OneBtTitleDialog.newInstance(false, false, Gravity.CENTER)
                .setTitle("班级已开班，请按课程表按时上课")
                .setActionText("我知道了")
                .setActionListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        intercepts.remove(classStudentId);
                    }
                })
                .show(fm, "class_open_tip");
    }

    public void showRollCardTip(final Context context, FragmentManager fm) {
        OneBtTitleDialog.newInstance(false, false, Gravity.CENTER)
                .setTitle("请先填写学籍卡")
                .setActionText("去填写")
                .setActionListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(context, RollForClassActivity.class));
                    }
                })
                .show(fm, "roll_card_tip");
    }

    public void showXieYiTip(final Context context, final int classId, final long orderId, final int classStudentId, FragmentManager fm) {
        OneBtTitleDialog.newInstance(false, false, Gravity.CENTER)
                .setTitle("请先签署班级协议")
                .setActionText("去签署")
                .setActionListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        intercepts.remove(classStudentId);
                        UrlHostHelper.jumpToAgreementInfo(context, classId + "", orderId + "", classStudentId + "");
                    }
                })
                .show(fm, "agreement_tip");
    }

    public void showBaoXianTip(final Context context, final int classId, final long orderId, final int classStudentId, FragmentManager fm) {
        OneBtTitleDialog.newInstance(false, false, Gravity.CENTER)
                .setTitle("请先确认学习保险信息")
                .setActionText("去确认")
                .setActionListener(new Callbacks.ClickListener() {
                    @Override
                    public void onClick(View v) {
                        intercepts.remove(classStudentId);
                        UrlHostHelper.jumpToInsuranceInfo(context, classId + "", orderId + "", classStudentId + "");
                    }
                })
                .show(fm, "insurance_tip");
    }
}
