/*
 * Fetches the red-dot count for a category and persists a per-category last-request time in the
 * PrefConstants.PREF_FILE_NAME preferences file. One static Disposable tracks the live request.
 * Each fetch first disposes the previous request, then the new observer's onSubscribe records its
 * own subscription, so at most one request stays subscribed.
 */
package com.evdanix.solsatia.helper;

import com.evdanix.library.duia_utils.PreferenceUtils;
import com.evdanix.module_frame.solsatia.NumResultEntity;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.MVPModelCallbacks;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

import app.video.api.SolsatiaApi;
import config.PrefConstants;
import io.reactivex.disposables.Disposable;

public class RedDotRequestHelper {

    /**
     * Called from the observer's onSubscribe, so the next fetchRedRot can cancel this
     * subscription.
     */
    static void setRequestDisposable(Disposable disposable) {
        RedDotRequestHelper.requestDisposable = disposable;
    }

    private static Disposable requestDisposable;



    /**
     * The key is the prefix plus the decimal id; for example, listType 3 reads
     * LIST_LAST_REQUEST_TIME3, and 0 is returned when nothing has been saved.
     */
    public static long getLastRequestTime(int listType) {
        return PreferenceUtils.getLongInFile(AppContext.getApplication(), PrefConstants.PREF_FILE_NAME,
                "LIST_LAST_REQUEST_TIME" + String.valueOf(listType), 0);
    }

    public static void fetchRedRot(int lastTime, long catId, final MVPModelCallbacks<NumResultEntity> callback) {
        // cancel the previous request before starting a new one
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
            requestDisposable = null;
        }

        // getHotNum takes catId before lastTime. Except onSuccess, each observer override runs the
        // BaseObserver handling first and then forwards to the caller's callback.
        ServiceGenerator.getService(SolsatiaApi.class).getHotNum(catId, lastTime).
                compose(RxSchedulers.<BaseModel<NumResultEntity>>compose()).
                subscribe(new BaseObserver<NumResultEntity>() {

                    @Override
                    protected void onSuccess(NumResultEntity baseModle) {
                        callback.onSuccess(baseModle);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onError(e);
                    }

                    @Override
                    protected void onException(BaseModel baseModle) {
                        super.onException(baseModle);
                        callback.onException(baseModle);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        setRequestDisposable(d);
                    }
                });
    }

    /**
     * Uses the same key format as getLastRequestTime, so catId here and listType there must name
     * the same id.
     */
    public static void saveLastRequestTime(int catId, long lastTime) {
        PreferenceUtils.saveLongInFileSync(
                AppContext.getApplication(),
                PrefConstants.PREF_FILE_NAME,
                "LIST_LAST_REQUEST_TIME" + String.valueOf(catId), lastTime);
    }
}
