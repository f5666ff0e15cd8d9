/*
 * Drives the VIP class list. It requests the user's classes, stores each one in the core database
 * and hands the view the list, the empty state or the no-network state. It also tracks the roll
 * card state, loads banners for the current sku, and loads the check-in's state and share text and
 * performs the check-in. The Rx requests add their subscriptions to one CompositeDisposable.
 * destroy() nulls the view and clears that set, and every callback that touches the view first
 * checks it for null.
 */
package com.evdanix.banji.ui.myclass.presenter;

import android.text.TextUtils;

import com.evdanix.banji.entity.DakaInfoEntity;
import com.evdanix.banji.ui.myclass.contract.MyClassContract;
import com.evdanix.cyleria.api.TormeVelApi;
import com.evdanix.cyleria.entity.DakaShareMsgEntity;
import com.evdanix.module_frame.cyleria.RollCardInfoEntity;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import duia.lorlevia.core.api.ReuseCoreApi;
import duia.lorlevia.core.api.RestCoreApi;
import duia.lorlevia.core.helper.DatabaseHelper;
import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.impl.BannerListener;
import duia.lorlevia.core.impl.ResultListener;
import duia.lorlevia.core.model.BannerEntity;
import duia.lorlevia.core.model.MyClassBean;
import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.core.model.VipClassEntity;
import duia.lorlevia.core.net.ApiSubscriber;
import duia.lorlevia.core.net.RetrofitClient;
import duia.lorlevia.core.net.RxTransformers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The VIP class list's data: the user's classes (classes/getMyClassList, kept in the core database so the class
 * page finds them), whether the student record is filled in (the roll card: 1 filled, 0 not, -1 not known yet),
 * the current sku's banners and the check-in's state, share text and check-in. Answers reach the list until
 * destroy().
 */
public class MyClassPresenter {
    /** The class list's place among the app's banners. */
    private static final int BANNER_POSITION = 6;

    /**
     * Null after destroy(); every use of it below is guarded.
     */
    private MyClassContract.MyClassView view;
    /**
     * Holds the Rx request subscriptions so destroy() can dispose the unfinished ones. clear()
     * keeps the container usable, so a load started later still works.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * 1 filled, 0 not filled, -1 unknown. It starts unknown until loadRollCardState answers or
     * setRollCardState is called.
     */
    private int rollCardState = -1;

    public MyClassPresenter(MyClassContract.MyClassView view) {
        this.view = view;
    }

    public int getRollCardState() {
        return rollCardState;
    }

    public void setRollCardState(int state) {
        rollCardState = state;
    }

    public void loadRollCardState() {
        ReuseCoreApi.getStudentName(new ResultListener<RollCardInfoEntity>() {
            @Override
            public void onSuccess(RollCardInfoEntity info, int requestCode, boolean execute) {
                // A record counts as filled only when it exists and its name is non-empty; a
                // record with an empty name gives 0.
                rollCardState = info != null && !TextUtils.isEmpty(info.getName()) ? 1 : 0;
            }

            @Override
            public void onFail(int requestCode, boolean execute) {
                // A failed or broken request resets the state to unknown (-1) rather than
                // reporting the record as empty.
                rollCardState = -1;
            }

            @Override
            public void onException(int requestCode, boolean execute) {
                rollCardState = -1;
            }
        });
    }

    /** The header's actions: today's check-in. */
    public void loadTopAct() {
        loadDakaInfo();
    }

    public void loadClasses() {
        if (view != null) {
            // refreshClasses sends the same request without showWait. Either way the answer calls
            // hideWait and resetRefresh, which stops whichever indicator is showing.
            view.showWait();
        }
        requestClasses();
    }

    public void refreshClasses() {
        requestClasses();
    }

    private void requestClasses() {
        // Asks for the classes with the user id and the student id held by UserHelper2.
        RetrofitClient.createApi(RestCoreApi.class)
                .getMyClassData(UserHelper2.getInstance().getUserId(), UserHelper2.getInstance().getStudentId())
                .compose(RxTransformers.<BaseModel<List<MyClassBean>>>ioToMain())
                .subscribe(new ApiSubscriber<List<MyClassBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Adding the subscription lets destroy() dispose a request that has not
                        // finished yet.
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(List<MyClassBean> classes) {
                        List<VipClassEntity> list = new ArrayList<>();
                        // A null answer is treated as an empty list, which leads to nullClasses.
                        for (MyClassBean bean : classes == null ? new ArrayList<MyClassBean>() : classes) {
                            VipClassEntity entity = new VipClassEntity(bean);
                            // Each class is written with insertOrReplace before the view check, so
                            // the stored classes are updated even after destroy(). A stored class
                            // with the same key is overwritten, not duplicated.
                            DatabaseHelper.getInstance().getDaoSession().getVipClassEntityDao().insertOrReplace(entity);
                            list.add(entity);
                        }
                        if (view == null) {
                            return;
                        }
                        view.hideWait();
                        view.resetRefresh();
                        // An empty list, such as zero classes, goes to nullClasses instead of
                        // resetClasses.
                        if (list.isEmpty()) {
                            view.nullClasses();
                        } else {
                            view.resetClasses(list);
                        }
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        super.onException(model);
                        // A server answer that signals failure and a transport error both end
                        // here, in the no-network state.
                        noClasses();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        noClasses();
                    }
                });
    }

    private void noClasses() {
        if (view != null) {
            view.hideWait();
            view.resetRefresh();
            view.noNetClasses();
        }
    }

    public void loadBanner() {
        SingleSkuEntity sku = SkuHelper2.getInstance().getCurrentSku();
        // Without a current sku no banner request is made, and the view gets nullBanner straight
        // away.
        if (sku == null) {
            if (view != null) {
                view.nullBanner();
            }
            return;
        }
        // The boxed sku id is narrowed with intValue(), so getSkuId() must not be null.
        ReuseCoreApi.getBanner(1, sku.getSkuId().intValue(), BANNER_POSITION, new BannerListener() {
            @Override
            public void onSuccess(long skuId, List<BannerEntity> banners) {
                if (view != null) {
                    view.resetBanner(banners);
                }
            }

            @Override
            public void onFail(long skuId) {
                if (view != null) {
                    view.nullBanner();
                }
            }

            @Override
            public void onError(long skuId) {
                // An error is handled like a failure, so the view gets nullBanner.
                onFail(skuId);
            }
        });
    }

    public void loadDakaInfo() {
        ServiceGenerator.getService(com.evdanix.tool_core.api.RestCoreApi.class).getDakaInfo(UserHelper2.getInstance().getUserId())
                .compose(RxSchedulers.<BaseModel<DakaInfoEntity>>compose())
                .subscribe(new BaseObserver<DakaInfoEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(DakaInfoEntity entity) {
                        // A null entity reaches the view neither as success nor as failure.
                        if (view != null && entity != null) {
                            view.getDakaInfoSuccess(entity);
                        }
                    }

                    @Override
                    protected void onException(BaseModel value) {
                        if (view != null) {
                            view.getDakaInfoFaile();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.getDakaInfoFaile();
                        }
                    }
                });
    }

    public void loadDakaShareMsg() {
        // Only a successful answer reaches the view, and the entity is passed on without a null
        // check. Failures go no further than BaseObserver's own handling.
        ServiceGenerator.getService(TormeVelApi.class).getDakaShareMsg()
                .compose(RxSchedulers.<BaseModel<DakaShareMsgEntity>>compose())
                .subscribe(new BaseObserver<DakaShareMsgEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(DakaShareMsgEntity entity) {
                        if (view != null) {
                            view.getDakaShareMsg(entity);
                        }
                    }
                });
    }

    /** Today's check-in. */
    public void daka() {
        if (view != null) {
            // The view hears dakaStart before the request is sent. While the view is set, the
            // answer then brings dakaSuccess or dakaFaile.
            view.dakaStart();
        }
        ServiceGenerator.getService(com.evdanix.tool_core.api.RestCoreApi.class).signIn(UserHelper2.getInstance().getUserId())
                .compose(RxSchedulers.<BaseModel<String>>compose())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    protected void onSuccess(String s) {
                        if (view != null) {
                            view.dakaSuccess();
                        }
                    }

                    @Override
                    protected void onException(BaseModel value) {
                        if (view != null) {
                            // A server answer that signals failure is wrapped in an
                            // IllegalStateException that carries its state info, so the view
                            // receives both failure kinds as a Throwable.
                            view.dakaFaile(new IllegalStateException(value.getStateInfo()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.dakaFaile(e);
                        }
                    }
                });
    }

    public void destroy() {
        // The view is nulled before the Rx requests are disposed. The roll card and banner
        // requests are not in this set, so they are not disposed here; a late roll card answer
        // still sets rollCardState, and a late banner answer finds no view.
        view = null;
        disposables.clear();
    }
}
