/*
 * Presenter for integral exchange pages. The static loadSkuInfo shows a progress dialog, fetches
 * SKU info straight from RestClassApi and hands back the entry for the requested sku. The instance
 * methods ask IntegralModelImpl for knowledge-exchange and bought-material execution data and pass
 * non-null results to the BuyRecordView. Network failures in the instance methods are ignored.
 */
package com.evdanix.integral.ui.presenter;

import androidx.fragment.app.FragmentManager;

import com.evdanix.integral.api.RestClassApi;
import com.evdanix.integral.entity.IntegralBuyExecuteEntity;
import com.evdanix.integral.entity.IntegralKnowledgeExecuteEntity;
import com.evdanix.integral.ui.model.IntegralModelImpl;
import com.evdanix.tool_core.entity.SingleSkuInfoEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.view.ProgressDialog;

import app.facade.StudyDataHelper;
import app.integral.contract.IntegralContract;

import java.util.List;

/**
 * 积分兑换相关presenter
 */
public class IntegralExchangePresenter {

    IntegralContract.IntegralModel model;
    IntegralContract.BuyRecordView view;

    public IntegralExchangePresenter(IntegralContract.BuyRecordView view) {
        this.model = new IntegralModelImpl();
        this.view = view;
    }

    /**
     * Static and view-free: the result goes only to callBack. The dialog is shown on the given
     * FragmentManager before the request starts.
     */
    public static void loadSkuInfo(int skuId, final int sku, final MVPModelCallbacks<SingleSkuInfoEntity> callBack, FragmentManager fm) {
        final ProgressDialog progressDialog = new ProgressDialog();
        // The dialog can be cancelled by touch, and every outcome below dismisses it.
        progressDialog.setTouchCancelable(true);
        progressDialog.setMessage("加载中...");
        progressDialog.show(fm, "");

        ServiceGenerator.getService(RestClassApi.class).getSkuInfo(skuId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<List<SingleSkuInfoEntity>>() {
                    @Override
                    protected void onSuccess(List<SingleSkuInfoEntity> data) {
                        progressDialog.dismiss();
                        // entity stays null when the list is empty or nothing matches, and the
                        // callback still receives that null. The loop does not break, so the last
                        // match wins: for skus [5, 7, 5] and sku 5 the third element is returned.
                        SingleSkuInfoEntity entity = null;
                        if (CommonUtils2.isNotEmpty(data)) {
                            for (SingleSkuInfoEntity info : data) {
                                if (info.getSku() == sku) {
                                    entity = info;
                                }
                            }
                        }
                        callBack.onSuccess(entity);
                    }

                    // On error or exception only the dialog is dismissed, so callBack is never
                    // told that the request failed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        progressDialog.dismiss();
                    }

                    @Override
                    protected void onException(BaseModel base) {
                        super.onException(base);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * 获取知识兑换执行信息
     */
    public void loadKnowledgeExecute() {
        // The sku id is read as a long and narrowed with intValue, which keeps only the low 32
        // bits, e.g. 4294967297L becomes 1.
        model.loadKnowledgeExecute(new MVPModelCallbacks<IntegralKnowledgeExecuteEntity>() {

            @Override
            public void onSuccess(IntegralKnowledgeExecuteEntity entity) {
                if (view != null && entity != null) {
                    view.showKnowledgeResult(entity);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        }, new Long(StudyDataHelper.getSkuId2(AppContext.getApplication())).intValue());
    }

    /**
     * 获取购买资料执行信息
     */
    public void loadBuyExecute() {
        // Any non-null list is shown, including an empty one.
        model.loadBuyRecords(new MVPModelCallbacks<List<IntegralBuyExecuteEntity>>() {

            @Override
            public void onSuccess(List<IntegralBuyExecuteEntity> list) {
                if (view != null && list != null) {
                    view.showBuyRecords(list);
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onException(BaseModel baseModel) {

            }
        });
    }
}
