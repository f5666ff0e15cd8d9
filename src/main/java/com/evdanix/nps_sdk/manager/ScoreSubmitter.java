/*
 * Reads the user id that RecommendSdk.open stored, posts the score through NpsApi on the
 * schedulers from RxSchedulers.compose, and reports the outcome to the caller's listener.
 */
package com.evdanix.nps_sdk.manager;

import android.content.Context;

import com.evdanix.library.duia_utils.SharedPrefUtils;
import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;

/** Sends a survey's score of the user who opened the survey (RecommendSdk.open). */
public class ScoreSubmitter {

    /** The user the survey was opened for (shared preferences key). */
    public static final String KEY_USER_ID = "npsUserId";

    private static final ScoreSubmitter instance = new ScoreSubmitter();

    /**
     * onFailure covers both an error in the request and a response the base observer treats as an
     * exception.
     */
    public interface SubmitResultListener {
        void onSuccess();

        void onFailure();
    }

    public static ScoreSubmitter getInstance() {
        return instance;
    }

    public void submitScore(Context context, int score, int markId, final SubmitResultListener listener) {
        // Falls back to 0 when no user id was stored, and the upload still goes out with 0.
        long userId = SharedPrefUtils.getLong2(context, KEY_USER_ID, 0);
        ServiceGenerator.getService(NpsApi.class)
                .saveScore(userId, markId, score)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        listener.onSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's own handling runs first, then the listener is told,
                        // so the caller can clear its submitting state.
                        super.onError(e);
                        listener.onFailure();
                    }

                    @Override
                    protected void onException(BaseModel model) {
                        // A server answer the base observer rejects ends the same way as a
                        // transport error.
                        super.onException(model);
                        listener.onFailure();
                    }
                });
    }
}
