/*
 * Wraps the SolsatiaApi endpoints that the short-video screen uses. Each public method makes one
 * service call, applies RxSchedulers.compose() to the returned stream and subscribes a
 * BaseObserver. That observer passes the unwrapped result, a Throwable or a non-success BaseModel
 * to the caller's MVPModelCallbacks. Every method except loadTitle adds its Disposable to one
 * shared CompositeDisposable, and onDestroy disposes it, which cancels whatever is still in
 * flight. A disposed CompositeDisposable disposes anything added later at once. Requests started
 * after onDestroy are therefore cancelled as soon as they subscribe, so an instance cannot be
 * reused after that call.
 */
package com.evdanix.solsatia.ui.jalberex.model;

import com.evdanix.module_frame.solsatia.NumResultEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.solsatia.entity.CategoryEntity;
import com.evdanix.solsatia.entity.CollectEntity;
import com.evdanix.solsatia.entity.JalbeRexEntityPack;
import app.telratro.contract.JalbeRexContract;
import app.video.api.SolsatiaApi;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class JalbeRexModel implements JalbeRexContract.JalbeRexModel {

    /**
     * Entries are added in onSubscribe and never removed here, so it holds one Disposable per
     * tracked request until onDestroy disposes them all.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public JalbeRexModel() {
    }

    /**
     * Fetches the category list and passes it to the callbacks unchanged; sorting by position is
     * done by the presenter.
     */
    @Override
    public void loadCategories(final MVPModelCallbacks<List<CategoryEntity>> mModelCallbacks) {
        ServiceGenerator.getService(SolsatiaApi.class).getCategory().compose(RxSchedulers.<BaseModel<List<CategoryEntity>>>compose())
                .subscribe(new BaseObserver<List<CategoryEntity>>() {

                    @Override
                    protected void onSuccess(List<CategoryEntity> categoryEntities) {
                        mModelCallbacks.onSuccess(categoryEntities);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Each override here calls the superclass first and only then passes the
                        // same failure to the caller; keep that order when adding steps.
                        super.onError(throwable);
                        mModelCallbacks.onError(throwable);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        // Called when a response arrives but is not a success; the whole BaseModel
                        // is forwarded so the caller can read its state info.
                        super.onException(baseModel);
                        mModelCallbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable is what lets onDestroy cancel this request;
                        // without it the callback could still fire after the owner is gone.
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    /**
     * 视频点赞
     */
    @Override
    public void loadNumResult(int skuId, int packId, int vType, int type, final MVPModelCallbacks<NumResultEntity> mModelCallbacks) {
        // The four ints reach praiseVideo in the order they arrive, and the callback receives the
        // NumResultEntity as it is.
        ServiceGenerator.getService(SolsatiaApi.class).praiseVideo(skuId, packId, vType, type)
                .compose(RxSchedulers.<BaseModel<NumResultEntity>>compose())
                .subscribe(new BaseObserver<NumResultEntity>() {

                    @Override
                    protected void onSuccess(NumResultEntity numResultEntity) {
                        mModelCallbacks.onSuccess(numResultEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mModelCallbacks.onError(throwable);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mModelCallbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    /**
     * Requests one page of the video list, sending currentPage as given: the presenter uses 1 for
     * a refresh and the next page number for load-more. The pack is forwarded whole, including its
     * categoryId, which the presenter compares to drop stale replies.
     */
    @Override
    public void loadSpeakPage(int skuId, int userId, int currentPage, int categoryId, final MVPModelCallbacks<JalbeRexEntityPack> mModelCallbacks) {
        ServiceGenerator.getService(SolsatiaApi.class)
                .getVideoList(skuId, userId, currentPage, categoryId)
                .compose(RxSchedulers.<BaseModel<JalbeRexEntityPack>>compose())
                .subscribe(new BaseObserver<JalbeRexEntityPack>() {
                    @Override
                    protected void onSuccess(JalbeRexEntityPack jalbeRexEntityPack) {
                        mModelCallbacks.onSuccess(jalbeRexEntityPack);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mModelCallbacks.onError(throwable);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mModelCallbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }


    /**
     * Records a click for id and reports nothing back: the result and any failure are consumed
     * here. The Disposable is not added to the composite, so onDestroy does not cancel this
     * request.
     */
    @Override
    public void loadTitle(String id) {
        ServiceGenerator.getService(SolsatiaApi.class).
                recordCommodityClick(id).
                compose(RxSchedulers.<BaseModel<String>>compose()).subscribe(new BaseObserver<String>() {
            @Override
            protected void onSuccess(String s) {
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);

            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        });
    }

    /**
     * Sends title and type to transmitVideo and forwards the resulting NumResultEntity; the
     * presenters read either its num or its share base.
     */
    @Override
    public void loadNumByTitle(String title, int type, final MVPModelCallbacks<NumResultEntity> mModelCallbacks) {
        ServiceGenerator.getService(SolsatiaApi.class)
                .transmitVideo(title, type)
                .compose(RxSchedulers.<BaseModel<NumResultEntity>>compose())
                .subscribe(new BaseObserver<NumResultEntity>() {

                    @Override
                    protected void onSuccess(NumResultEntity numResultEntity) {
                        mModelCallbacks.onSuccess(numResultEntity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mModelCallbacks.onError(throwable);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mModelCallbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    /**
     * toggleCollect receives userId, skuId and packId in that order; the CollectEntity it returns
     * carries the resulting collect status.
     */
    @Override
    public void loadCollect(int userId, int skuId, int packId, final MVPModelCallbacks<CollectEntity> mModelCallbacks) {
        ServiceGenerator.getService(SolsatiaApi.class)
                .toggleCollect(userId, skuId, packId)
                .compose(RxSchedulers.<BaseModel<CollectEntity>>compose())
                .subscribe(new BaseObserver<CollectEntity>() {

                    @Override
                    protected void onSuccess(CollectEntity entity) {
                        mModelCallbacks.onSuccess(entity);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mModelCallbacks.onError(throwable);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mModelCallbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    /**
     * Call once when the owner goes away; after this, any new request from this instance is
     * disposed as soon as it subscribes.
     */
    @Override
    public void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * 点赞接口
     */
    @Override
    public void saveSpeak(String commentId, String userId, int type, final MVPModelCallbacks<Integer> mModelCallbacks) {
        // Unlike the other methods, the callback gets only the num field of the NumResultEntity,
        // not the entity itself; commentId, userId and type are passed unchanged.
        ServiceGenerator.getService(SolsatiaApi.class)
                .praiseComment(commentId, userId, type)
                .compose(RxSchedulers.<BaseModel<NumResultEntity>>compose())
                .subscribe(new BaseObserver<NumResultEntity>() {

                    @Override
                    protected void onSuccess(NumResultEntity numResultEntity) {
                        mModelCallbacks.onSuccess(numResultEntity.getNum());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mModelCallbacks.onError(throwable);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mModelCallbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });
    }

    /**
     * 提交评论
     */
    @Override
    public void submitSpeak(String cmtId, String videoId, String content, final MVPModelCallbacks<Object> mModelCallbacks) {
        // The service takes videoId before cmtId, the reverse of this method's parameter order;
        // the untyped RxSchedulers.compose() lets the result pass through as Object.
        ServiceGenerator.getService(SolsatiaApi.class)
                .deleteComment(videoId, cmtId, content)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>() {

                    @Override
                    protected void onSuccess(Object skipIndex) {
                        // The server body is forwarded untouched; the presenter uses this call
                        // only as a success signal.
                        mModelCallbacks.onSuccess(skipIndex);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        mModelCallbacks.onError(throwable);
                    }

                    @Override
                    protected void onException(BaseModel baseModel) {
                        super.onException(baseModel);
                        mModelCallbacks.onException(baseModel);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }
                });

    }

}
