/*
 * Runs a one-screen NPS survey in which onCreate builds eleven radio buttons for the scores 0 to
 * 10 and records each button's id in scoreMap. SubmitClickListener reads the checked button's
 * score and first starts the share or feedback broadcast. It fetches the share text once through
 * loadShareContent, then uploads the score through ScoreSubmitter when markId is not negative, and
 * always saves it under "lastMarkScore". The submitted and submitting flags are shared between the
 * click listener and the upload listener, and they decide whether a later tap is ignored, refused
 * or retried.
 */
package com.evdanix.nps_sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdanix.library.duia_utils.NetworkUtils2;
import com.evdanix.library.duia_utils.SharedPrefUtils;
import com.evdanix.nps_sdk.R;
import com.evdanix.nps_sdk.callback.ScoreCallback;
import com.evdanix.nps_sdk.manager.ScoreSubmitter;
import com.evdanix.onlineconfig.api.OnlineConfigManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

/**
 * The NPS survey: the user marks from 0 to 10 how likely they are to recommend the app and submits
 * it (the score goes to the server for the survey's mark id, and is kept on the device); a high
 * mark (7 and up) goes on to sharing the app, a low one to the feedback, both handed to the app by
 * the broadcast "&lt;package&gt;.npsFeedbackShare" (nps_castType nps_share / nps_feedback).
 * Extras: "markId" (negative: the score is only kept on the device), "markState" (-1: a score of
 * this survey is being sent already).
 */
public class NpsGiveMarkActivity extends Activity {

    /**
     * Set only by a successful upload; once true, every later tap on submit does nothing.
     */
    boolean submitted;
    /**
     * True from the start of submitScore until its result arrives, so a second tap during an
     * upload shows the "submitting" toast instead of sending again.
     */
    boolean submitting;
    /**
     * Read once from the intent; while it is -1, every tap that passes the network check is
     * refused with the "submitting" toast.
     */
    int markState;
    int markId;
    String shareContent;
    TextView submitButton;
    RadioGroup scoreGroup;
    /**
     * Maps each generated button id to its score, for example the sixth button added maps to 5.
     */
    final Map<Integer, Integer> scoreMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nps_activity_give_mark);
        markId = getIntent().getIntExtra("markId", -1);
        markState = getIntent().getIntExtra("markState", 0);
        scoreGroup = findViewById(R.id.nps_score_group);
        // Generated ids keep the eleven buttons distinct, so the RadioGroup checks one at a time
        // and the scoreMap lookup finds the right score.
        for (int score = 0; score <= 10; score++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(String.valueOf(score));
            scoreGroup.addView(button);
            scoreMap.put(button.getId(), score);
        }
        findViewById(R.id.nps_close).setOnClickListener(new CloseClickListener(this));
        submitButton = findViewById(R.id.nps_submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /** The share text of the app (online setting "npsShareText"); null when none is set. */
    void loadShareContent(ScoreCallback callback) {
        // The setting is read synchronously and the callback runs before this method returns; an
        // empty setting leaves shareContent null, so the next tap reads it again.
        String text = OnlineConfigManager.getInstance().getConfigValue(getApplicationContext(), "npsShareText");
        shareContent = TextUtils.isEmpty(text) ? null : text;
        callback.onResult(shareContent);
    }

    /** Hands a high mark to the app's sharing and a low one to its feedback. */
    void share(Context context, boolean highScore, String content) {
        // The action is built from the app's own package, and setPackage limits delivery to this
        // app's receivers.
        Intent intent = new Intent(context.getPackageName() + ".npsFeedbackShare");
        intent.setPackage(context.getPackageName());
        intent.putExtra("nps_castType", highScore ? "nps_share" : "nps_feedback");
        intent.putExtra("nps_shareContent", content);
        context.sendBroadcast(intent);
    }

    @NBSInstrumented
    private static class CloseClickListener implements View.OnClickListener {
    
        final com.evdanix.nps_sdk.activity.NpsGiveMarkActivity activity;
    
        CloseClickListener(com.evdanix.nps_sdk.activity.NpsGiveMarkActivity npsgivemarkactivity) {
            activity = npsgivemarkactivity;
        }
    
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            activity.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    @NBSInstrumented
    private static class SubmitClickListener implements View.OnClickListener {
    
        final NpsGiveMarkActivity activity;
    
        SubmitClickListener(NpsGiveMarkActivity npsgivemarkactivity) {
            activity = npsgivemarkactivity;
        }
    
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // The checks run in order: a finished upload ignores the tap silently, no network
            // shows a toast, and only then are markState and an upload in flight checked.
            if (activity.submitted) {
                // already submitted, ignore further clicks
            } else if (!NetworkUtils2.isNetworkAvailable(activity.getApplicationContext())) {
                android.widget.Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.nps_no_net), android.widget.Toast.LENGTH_SHORT).show();
            } else if (!activity.submitting && -1 != activity.markState) {
                // getCheckedRadioButtonId returns -1 when no score is chosen yet.
                int i = activity.scoreGroup.getCheckedRadioButtonId();
                if (-1 == i) {
                    android.widget.Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.nps_mark_score_no_select), android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    Integer integer = activity.scoreMap.get(i);
                    boolean flag;
                    // A score of 7 or more takes the share path and 6 or less takes the feedback
                    // path.
                    if (integer.intValue() >= 7) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                    // The broadcast goes out right away, before the upload and whatever its
                    // result.
                    if (activity.shareContent == null) {
                        activity.loadShareContent(new ShareContentCallback(this, flag));
                    } else {
                        activity.share(activity, flag, activity.shareContent);
                    }
                    // With a negative markId nothing is uploaded and neither flag changes, so each
                    // later tap shares and saves the score again.
                    if (0 <= activity.markId) {
                        activity.submitting = true;
                        ScoreSubmitter.getInstance().submitScore(activity.getApplicationContext(), integer.intValue(), activity.markId, new ScoreUploadListener(this));
                    }
                    // The score is saved locally even if the upload later fails.
                    SharedPrefUtils.saveIntSync(activity.getApplicationContext(), "lastMarkScore", integer.intValue());
                }
            } else {
                android.widget.Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.nps_submiting), android.widget.Toast.LENGTH_SHORT).show();
            }
            NBSEventTraceEngine.onClickEventExit();
        }

        private static class ShareContentCallback implements ScoreCallback {

            final SubmitClickListener outer;
            final boolean highScore;

            ShareContentCallback(SubmitClickListener submitClickListener, boolean flag) {
                outer = submitClickListener;
                highScore = flag;
            }

            public void onResult(Object result) {
                // The field is read rather than result; both hold the same value because
                // loadShareContent sets the field before calling back.
                if (outer.activity.shareContent == null) {
                    // The toast appears only when the stored environment is 1 or 2, but the error
                    // is logged in every environment.
                    int environment = SharedPrefUtils.getInt2(outer.activity.getApplicationContext(), "environment", 0);
                    if (environment == 2 || environment == 1)
                        android.widget.Toast.makeText(outer.activity.getApplicationContext(), "\u83b7\u53d6\u5206\u4eab\u6587\u6848\u5931\u8d25\uff0c\u6211\u548b\u5206\u4eab\u554a,\u5feb\u53bb\u540e\u53f0\u914d\u7f6e\u5427", android.widget.Toast.LENGTH_SHORT).show();
                    Log.e(com.evdanix.nps_sdk.activity.NpsGiveMarkActivity.class.getSimpleName(), "\u83b7\u53d6\u5206\u4eab\u6587\u6848\u5931\u8d25\uff0c\u6211\u548b\u5206\u4eab\u554a");
                } else {
                    outer.activity.share(outer.activity, highScore, outer.activity.shareContent);
                }
            }
        }

        private static class ScoreUploadListener implements ScoreSubmitter.SubmitResultListener {

            final SubmitClickListener outer;

            ScoreUploadListener(SubmitClickListener submitClickListener) {
                outer = submitClickListener;
            }

            /**
             * Marks the survey as done, so later taps are ignored, and relabels the button when it
             * exists.
             */
            public void onSuccess() {
                outer.activity.submitted = true;
                outer.activity.submitting = false;
                if (null != outer.activity.submitButton)
                    outer.activity.submitButton.setText(outer.activity.getString(R.string.nps_submited));
            }

            /**
             * Clears only submitting, so the user can tap again to retry, which also repeats the
             * broadcast and the local save.
             */
            public void onFailure() {
                outer.activity.submitting = false;
            }
        }
    }
}
