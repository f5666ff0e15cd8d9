package com.evdanix.nps_sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evdanix.nps_sdk.R;
import com.evdanix.nps_sdk.callback.ScoreCallback;
import com.evdanix.onlineconfig.api.OnlineConfigManager;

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

    boolean submitted;
    boolean submitting;
    int markState;
    int markId;
    String shareContent;
    TextView submitButton;
    RadioGroup scoreGroup;
    final Map<Integer, Integer> scoreMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nps_activity_give_mark);
        markId = getIntent().getIntExtra("markId", -1);
        markState = getIntent().getIntExtra("markState", 0);
        scoreGroup = findViewById(R.id.nps_score_group);
        for (int score = 0; score <= 10; score++) {
            RadioButton button = new RadioButton(this);
            button.setId(View.generateViewId());
            button.setText(String.valueOf(score));
            scoreGroup.addView(button);
            scoreMap.put(button.getId(), score);
        }
        findViewById(R.id.nps_close).setOnClickListener(new NpsGiveMarkActivity$1(this));
        submitButton = findViewById(R.id.nps_submit);
        submitButton.setOnClickListener(new NpsGiveMarkActivity$2(this));
    }

    /** The share text of the app (online setting "npsShareText"); null when none is set. */
    void loadShareContent(ScoreCallback callback) {
        String text = OnlineConfigManager.getInstance().getConfigValue(getApplicationContext(), "npsShareText");
        shareContent = TextUtils.isEmpty(text) ? null : text;
        callback.onResult(shareContent);
    }

    /** Hands a high mark to the app's sharing and a low one to its feedback. */
    void share(Context context, boolean highScore, String content) {
        Intent intent = new Intent(context.getPackageName() + ".npsFeedbackShare");
        intent.setPackage(context.getPackageName());
        intent.putExtra("nps_castType", highScore ? "nps_share" : "nps_feedback");
        intent.putExtra("nps_shareContent", content);
        context.sendBroadcast(intent);
    }
}
