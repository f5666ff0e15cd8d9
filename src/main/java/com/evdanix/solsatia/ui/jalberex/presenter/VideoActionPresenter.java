/*
 * Handles actions on a single video item: share info, collect toggle, praise and watch-progress
 * reporting. Each action goes through this class's own JalbeRexModel and reports back to a
 * JalbeRexItemActions view, while watch progress is sent directly to the service. Nothing in this
 * class calls the model's onDestroy, so its tracked requests are not cancelled from here.
 */
package com.evdanix.solsatia.ui.jalberex.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evdanix.module_frame.solsatia.NumResultEntity;
import com.evdanix.tool_core.helper.ToastUtils2;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.solsatia.entity.CollectEntity;
import com.evdanix.solsatia.helper.SmallVideoManager;
import com.evdanix.solsatia.ui.jalberex.model.JalbeRexModel;
import app.facade.UserInfoHelper;
import app.telratro.contract.JalbeRexContract;
import app.video.api.SolsatiaApi;

public class VideoActionPresenter {

    private JalbeRexContract.JalbeRexModel model;
    private JalbeRexContract.JalbeRexItemActions view;
    Context context;

    public VideoActionPresenter(JalbeRexContract.JalbeRexItemActions view,Context context) {
        this.context = context;
        this.view = view;
        model = new JalbeRexModel();
    }

    /**
     * Sends duration as the type of loadNumByTitle. On success the share base goes to
     * onItemSelected; a server-side failure shows its stateInfo as a short toast, and network
     * errors are dropped.
     */
    public void loadShareInfo(String title, int duration, int longitude) {
        model.loadNumByTitle(title, duration, new MVPModelCallbacks<NumResultEntity>() {
            @Override
            public void onSuccess(NumResultEntity data) {
                view.onItemSelected(data.getShareBase());
            }

            @Override
            public void onException(BaseModel baseModel) {
                ToastUtils2.showShortText(baseModel.getStateInfo());
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }


    /**
     * The new collect status from the server goes to onItemRemoved. Both kinds of failure go to
     * onItemTitle: a network error sends a fixed text and a server exception sends its stateInfo.
     */
    public void collectVideo(int skuId, int packId) {
        model.loadCollect(SmallVideoManager.getInstance().getUserId(), skuId, packId, new MVPModelCallbacks<CollectEntity>() {
            @Override
            public void onSuccess(CollectEntity data) {
                view.onItemRemoved(data.getCollectStatus());
            }

            @Override
            public void onError(Throwable e) {
                view.onItemTitle("收藏失败");
            }

            @Override
            public void onException(BaseModel baseModel) {
                view.onItemTitle(baseModel.getStateInfo());

            }
        });
    }

    /**
     * On success the view gets the new num and the praise base through onItemRange. A network
     * error gives onItemTitle a fixed text, whereas a server exception sends its stateInfo to
     * onItemUrl.
     */
    public void praiseVideo(int skuId, int pid) {
        model.loadNumResult(SmallVideoManager.getInstance().getSkuId(), skuId
                , SmallVideoManager.getInstance().getUserId(), pid, new MVPModelCallbacks<NumResultEntity>() {

                    @Override
                    public void onSuccess(NumResultEntity data) {
                        view.onItemRange(data.getNum(), data.getPraiseBase());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onItemTitle("点赞失败");
                    }

                    @Override
                    public void onException(BaseModel baseModel) {
                        view.onItemUrl(baseModel.getStateInfo());
                    }
                });
    }


    /**
     * 上报观看进度
     */
    public void reportWatchProgress(String videoId, int playProgress) {
        // An empty or non-numeric id leaves 0 and nothing is sent; the id "12" sends pack 12 with
        // the progress and the current user id.
        int skipIndex = 0;
        if (!TextUtils.isEmpty(videoId)) {
            try {
                skipIndex = Integer.parseInt(videoId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int packId = skipIndex;
        if (packId == 0) {
            return;
        }
        // Not tracked in any CompositeDisposable, and both the result and any failure are ignored.
        ServiceGenerator.getService(SolsatiaApi.class).
                saveWatchRecord(packId, playProgress, (int) UserInfoHelper.getUserId2()).
                compose(RxSchedulers.<BaseModel<Integer>>compose()).subscribe(new BaseObserver<Integer>() {
            @Override
            protected void onSuccess(Integer in) {
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

            }

            @Override
            protected void onException(BaseModel baseModel) {
                super.onException(baseModel);

            }
        });
    }
}
