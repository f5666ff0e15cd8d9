/*
 * Static helpers that send HomeApi requests through ServiceGenerator and apply
 * RxSchedulers.compose. They turn BaseObserver's success, error and exception outcomes into
 * HomeCallback, ResultCallback or SortCallback calls. Subject info results are written into
 * SkuHelper. The customer-service list is merged into the local SingleSkuEntity table by
 * syncSkuInfos, after a delay and on the io scheduler. The tree menu is passed to
 * SkuHelper.addRelations before the caller is told. No method returns a value, and some paths end
 * without any callback.
 */
package com.evdanix.lorlevia.home.api;

import android.os.Handler;

import androidx.annotation.Nullable;

import com.evdanix.lorlevia.entity.CollegeSkuEntity;
import com.evdanix.lorlevia.entity.LuntanTopEntity;
import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.home.bean.SkuAllIdEntity;
import com.evdanix.lorlevia.home.model.SkuSortContract;
import com.evdanix.lorlevia.utils.DBHelper;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.tool_core.entity.SingleSkuInfoEntity;
import com.evdanix.tool_core.helper.ApiUrls;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.CommonUtils2;

import app.facade.UserInfoHelper;
import callback.ResultCallback;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 请求接口
 */
public class HomeApi2 {

    /**
     * 获取科目的基本信息
     * 该信息中有科目的groupId等，取到skuId去获取帖子等后续信息
     * 「接口路径」/common/basicInformation
     */
    public static void getSkuInfo(final boolean isRefresh, final SingleSkuEntity entity, final HomeCallback callback) {
        // A null subject returns before any request is made, so the callback is never invoked in
        // that case.
        if (entity == null) {
            return;
        }
        // The request is keyed by the subject's menu id (entity.getId()), but the results are
        // matched against its skuId further down.
        ServiceGenerator.getService(HomeApi.class)
                .getSkuInfo(entity.getId())
                .compose(RxSchedulers.<BaseModel<List<SingleSkuInfoEntity>>>compose())
                .subscribe(new BaseObserver<List<SingleSkuInfoEntity>>() {
                    @Override
                    protected void onSuccess(List<SingleSkuInfoEntity> skuInfoEntities) {
                        // A null or empty list is reported through noNetCallBack, not
                        // noDataCallBack, with the same action code that success uses.
                        if (skuInfoEntities != null && skuInfoEntities.size() > 0) {
                            // This holds the entry whose sku equals the subject's skuId and stays
                            // null if none matches, in which case successCallBack receives null
                            // data. The loop does not break, so with duplicate matches the last
                            // one wins.
                            SingleSkuInfoEntity obj = null;
                            for (final SingleSkuInfoEntity skuInfoEntity : skuInfoEntities) {
                                if (entity.getSkuId().longValue() == skuInfoEntity.getSku()) {
                                    obj = skuInfoEntity;
                                }
                                // Each sort value is turned into a string. If the entry has no
                                // sort object, all nine values stay null and are passed on as
                                // null.
                                String bbSort = null, spSort = null, tkSort = null, dySort = null, gktSort = null, mokSort = null, twSort = null, jySort = null, jcSort = null;
                                if (skuInfoEntity.getSort() != null) {
                                    bbSort = skuInfoEntity.getSort().getBb() + "";
                                    spSort = skuInfoEntity.getSort().getSp() + "";
                                    tkSort = skuInfoEntity.getSort().getTk() + "";
                                    dySort = skuInfoEntity.getSort().getDy() + "";
                                    gktSort = skuInfoEntity.getSort().getGkt() + "";
                                    mokSort = skuInfoEntity.getSort().getMock() + "";
                                    twSort = skuInfoEntity.getSort().getTw() + "";
                                    jySort = skuInfoEntity.getSort().getJy() + "";
                                    jcSort = skuInfoEntity.getSort().getJc() + "";
                                }
                                // Every returned entry is stored, not only the matching one, so
                                // one request refreshes every subject the menu returns.
                                SkuHelper.updateSkuInfo(skuInfoEntity.getSku(), skuInfoEntity.getXiaoneng(),
                                        skuInfoEntity.getMeiQiaId(), skuInfoEntity.getQqNum()
                                        , skuInfoEntity.getFunction(), skuInfoEntity.getClass_integral(),
                                        skuInfoEntity.getChatbot() + "", skuInfoEntity.getGroupId()
                                        , skuInfoEntity.getWechat(), bbSort, spSort, tkSort, dySort, gktSort, mokSort, twSort, jySort, jcSort);
                            }
                            //当前有在使用单个科目时，则更新SkuHelper内存中的科目值
                            if (SkuHelper.getInstance().getCurrentOrDefSku() != null) {
                                // The in-memory copy in SkuHelper is reloaded only when the
                                // requested subject is the one SkuHelper currently holds. The
                                // skuIds are compared as ints.
                                if (entity.getSkuId().intValue() == (SkuHelper.getInstance().getCurrentOrDefSku()).getSkuId().intValue()) {
                                    SkuHelper.getInstance().updataHelper();
                                }
                            }
                            if (callback != null) {
                                // Action code 65284 is used on every outcome of this request,
                                // which lets a shared HomeCallback tell it apart from the
                                // discussion request, which uses 65304.
                                callback.successCallBack(entity, obj, 65284, isRefresh);
                            }
                        } else {
                            if (callback != null) {
                                callback.noNetCallBack(entity, 65284, isRefresh);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both failure paths call super first and then report noNetCallBack, so
                        // callers cannot tell a transport error from a server-side exception.
                        super.onError(e);
                        if (callback != null) {
                            callback.noNetCallBack(entity, 65284, isRefresh);
                        }
                    }

                    @Override
                    protected void onException(BaseModel dataModle) {
                        super.onException(dataModle);
                        if (callback != null) {
                            callback.noNetCallBack(entity, 65284, isRefresh);
                        }
                    }
                });
    }

    /**
     * 获取直播课的预约人数
     */
    public static void getSubscribeNum(long liveCourseId, int type, final ResultCallback callback) {
        // This uses the three-argument overload, so the current user id is sent. Every outcome
        // reaches ResultCallback with action 0 and isRefresh false.
        ServiceGenerator.getService(HomeApi.class)
                .getSubscribeNum(liveCourseId, type, UserInfoHelper.getUserId2())
                .compose(RxSchedulers.<BaseModel<String>>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        if (callback != null) {
                            callback.successCallBack(result, 0, false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.noNetCallBack(0, false);
                        }
                    }

                    @Override
                    protected void onException(BaseModel dataModle) {
                        super.onException(dataModle);
                        if (callback != null) {
                            callback.noNetCallBack(0, false);
                        }
                    }
                });
    }

    /**
     * 获取单个科目的讨论区内容
     */
    public static void getLuntanTop(final SingleSkuEntity entity, final HomeCallback callback) {
        // Unlike the other methods, this one uses callback on every outcome without a null check,
        // so a non-null callback is required. A null entity sends no request and produces no
        // callback.
        if (entity != null) {
            // Topics come from the base URL returned by ApiUrls.getBangApiUrl(), not from the
            // default service. The user id is cast to int before it is sent as the long lguid
            // field.
            ServiceGenerator.getCustomService(ApiUrls.getBangApiUrl(), HomeApi.class)
                    .getTopList((int) UserInfoHelper.getUserId2(), entity.getGroupId())
                    .compose(RxSchedulers.<BaseModel<List<LuntanTopEntity>>>compose())
                    .subscribe(new BaseObserver<List<LuntanTopEntity>>() {
                        @Override
                        protected void onSuccess(List<LuntanTopEntity> luntanTopEntities) {
                            // An empty or null topic list is reported as noNetCallBack with action
                            // code 65304, the same code that errors use.
                            if (luntanTopEntities != null && luntanTopEntities.size() > 0) {
                                callback.successCallBack(entity, luntanTopEntities, 65304, false);
                            } else {
                                callback.noNetCallBack(entity, 65304, false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            callback.noNetCallBack(entity, 65304, false);
                        }

                        @Override
                        protected void onException(BaseModel dataModle) {
                            super.onException(dataModle);
                            callback.noNetCallBack(entity, 65304, false);
                        }
                    });
        }
    }

    /**
     * Fetches the per-sku contact and feature list and, if it is non-empty, schedules a database
     * sync. Errors and server exceptions go only to BaseObserver's own handlers, and nothing is
     * reported to the caller.
     */
    public static void loadAndSyncSkuIds() {
        ServiceGenerator.getService(HomeApi.class)
                .getCustomerService()
                .compose(RxSchedulers.<BaseModel<List<SkuAllIdEntity>>>compose())
                .subscribe(new BaseObserver<List<SkuAllIdEntity>>() {
                    @Override
                    protected void onSuccess(final List<SkuAllIdEntity> skuAllIdEntities) {
                        // new Handler() binds to the Looper of the thread that runs onSuccess, so
                        // that thread must have one. The Runnable runs 5000 ms later, and only
                        // then is the io work subscribed.
                        if (skuAllIdEntities != null && skuAllIdEntities.size() > 0) {
                            //同步其他信息
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // fromCallable defers syncSkuAllIds until subscription,
                                    // so subscribeOn runs it on the io scheduler.
                                    Observable
                                            .fromCallable(new Callable<Boolean>() {
                                                // The Boolean this produces is discarded, because
                                                // subscribe() is called with no consumer and serves
                                                // only to start the work.
                                                @Override
                                                public Boolean call() {
                                                    return syncSkuAllIds(skuAllIdEntities);
                                                }
                                            })
                                            .subscribeOn(Schedulers.io())
                                            .subscribe();
                                }
                            }, 5000);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel dataModle) {
                        super.onException(dataModle);
                    }
                });
    }

    /**
     * Always returns true. The value exists only to feed Observable.fromCallable.
     */
    static boolean syncSkuAllIds(List<SkuAllIdEntity> skuAllIdEntities) {
        return syncSkuInfos(skuAllIdEntities);
    }

    private static boolean syncSkuInfos(List<SkuAllIdEntity> skuAllIdEntities) {
        // Every stored SingleSkuEntity is loaded, and each server entry is matched against all of
        // them. The cost is therefore entries times rows, and every row that shares a skuId gets
        // updated.
        List<SingleSkuEntity> entityList = DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().loadAll();
        //更新的list
        List<SingleSkuEntity> realUpdateList = new ArrayList<>();
        for (SkuAllIdEntity skuAllIdEntity : skuAllIdEntities) {
            for (SingleSkuEntity entity : entityList) {
                if (entity.getSkuId().longValue() == skuAllIdEntity.getSku()) {
                    // needUpdate becomes true if any compared field differs. A matched row whose
                    // fields are all equal is not written.
                    boolean needUpdate = false;
                    //小能
                    if (!CommonUtils2.isSameString(entity.getXiaoneng(), skuAllIdEntity.getXiaoneng())) {
                        entity.setXiaoneng(skuAllIdEntity.getXiaoneng());
                        needUpdate = true;
                    }
                    //美洽
                    if (!CommonUtils2.isSameString(entity.getMeiQiaId(), skuAllIdEntity.getMeiQiaId())) {
                        entity.setMeiQiaId(skuAllIdEntity.getMeiQiaId());
                        needUpdate = true;
                    }
                    //QQ
                    if (!CommonUtils2.isSameString(entity.getQqNum(), skuAllIdEntity.getQqNum())) {
                        entity.setQqNum(skuAllIdEntity.getQqNum());
                        needUpdate = true;
                    }
                    //功能模块
                    if (!CommonUtils2.isSameString(entity.getFunction(), skuAllIdEntity.getFunction())) {
                        entity.setFunction(skuAllIdEntity.getFunction());
                        needUpdate = true;
                    }
                    //班级百科等积分控制
                    if (!CommonUtils2.isSameString(entity.getClass_integral(), skuAllIdEntity.getClass_integral())) {
                        entity.setClass_integral(skuAllIdEntity.getClass_integral());
                        needUpdate = true;
                    }
                    // The chatbot value is compared and stored in its String.valueOf form, because
                    // the row keeps it as text.
                    if (!CommonUtils2.isSameString(entity.getChatbot(), String.valueOf(skuAllIdEntity.getChatbot()))) {
                        entity.setChatbot(String.valueOf(skuAllIdEntity.getChatbot()));
                        needUpdate = true;
                    }
                    // The group id arrives as text. A blank value is skipped, and a value that
                    // Integer.parseInt rejects is swallowed, leaving the stored id unchanged. For
                    // example, "12" against a stored 12 changes nothing, while "13" sets 13 and
                    // marks the row for update.
                    if (CommonUtils2.isNotBlank(skuAllIdEntity.getGroupId())) {
                        try {
                            int groupInt = Integer.parseInt(skuAllIdEntity.getGroupId());
                            if (entity.getGroupId() == groupInt) {

                            } else {
                                try {
                                    entity.setGroupId(groupInt);
                                } catch (Exception e) {
                                }
                                needUpdate = true;
                            }
                        } catch (Exception e) {
                        }
                    }
                    //新增微信
                    if (!CommonUtils2.isSameString(entity.getWechat(), skuAllIdEntity.getWechat())) {
                        entity.setWechat(skuAllIdEntity.getWechat());
                        needUpdate = true;
                    }
                    if (needUpdate) {
                        realUpdateList.add(entity);
                    }
                }
            }
            // This write sits inside the outer loop, and realUpdateList is never cleared. After
            // each server entry, every row gathered so far is written. With two entries that each
            // change one row, the first pass writes one row and the second writes two.
            if (CommonUtils2.isNotEmpty(realUpdateList)) {
                //数据批量更新
                DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().updateInTx(realUpdateList);
            }
        }
        return true;
    }

    /**
     * 获取树的内容
     * common/menu/v3
     *
     * @param isToast 为true时不回调onEmpty
     */
    public static void getCollegeSkus(@Nullable final SkuSortContract.SortCallback callback, final boolean isToast) {
        // callback may be null. When isToast is true, onEmpty is suppressed on all three failure
        // paths, but onLoaded is still delivered on success.
        ServiceGenerator.getService(HomeApi.class)
                .getCollegeMenu()
                .compose(RxSchedulers.<BaseModel<List<CollegeSkuEntity>>>compose())
                .subscribe(new BaseObserver<List<CollegeSkuEntity>>() {
                    @Override
                    protected void onSuccess(final List<CollegeSkuEntity> collegeSkuEntities) {
                        if (collegeSkuEntities != null && collegeSkuEntities.size() > 0) {
                            // Observable.just receives a value that is already computed, so
                            // addRelations runs synchronously on onSuccess's thread before
                            // onLoaded. subscribeOn(Schedulers.newThread()) only moves the
                            // emission of that result.
                            Observable
                                    .just(SkuHelper.getInstance().addRelations(collegeSkuEntities))
                                    .subscribeOn(Schedulers.newThread())
                                    .subscribe();
                            if (callback != null) {
                                callback.onLoaded(collegeSkuEntities);
                            }
                        } else {
                            // An empty list, a transport error and a server exception all map to
                            // onEmpty, subject to the same isToast check.
                            if (callback != null && !isToast) {
                                callback.onEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && !isToast) {
                            callback.onEmpty();
                        }
                    }

                    @Override
                    protected void onException(BaseModel dataModle) {
                        super.onException(dataModle);
                        if (callback != null && !isToast) {
                            callback.onEmpty();
                        }
                    }
                });
    }
}
