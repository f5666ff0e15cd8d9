package com.evdanix.kj.kjb.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.db.DB;
import com.evdanix.kj.kjb.entity.Question;
import com.evdanix.kj.kjb.entity.UserResult;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

/**
 * The forum main screen's answers: the forum's notice shown, the user checked (an unknown user is
 * signed out), the count of unread replies put in the banner; and its pages' "loading" (2) and
 * "loaded" (3) shown by the progress bar.
 * The solution screen's answers from the server: the user's result of the paper (its accuracy shown,
 * the result stored, and the user's answers put on the stored questions) and the paper's questions
 * (stored and shown).
 */
class ServerHandler extends Handler {
    private final SeeSolutionActivity activity;
    private final KjbMainActivity main;

    ServerHandler(SeeSolutionActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.main = null;
    }

    ServerHandler(KjbMainActivity main) {
        super(Looper.getMainLooper());
        this.activity = null;
        this.main = main;
    }

    private void handleMain(Message msg) {
        if (msg.arg1 == 0) {
            main.progressBar.setVisibility(msg.what == 2 ? View.VISIBLE : View.GONE);
        } else if (msg.arg1 == ApiClient.USER_INFO) {
            if (msg.what == ApiClient.FAILED) {
                AppSession.setUserId(0);
            }
        } else if (msg.what != ApiClient.OK) {
            return;
        } else if (msg.arg1 == ApiClient.APP_INFO) {
            main.kjbStateTv.setText(String.valueOf(msg.obj));
        } else if (msg.arg1 == ApiClient.USER_MESSAGES) {
            int unread = msg.obj == null ? 0 : (Integer) msg.obj;
            main.title1Str = unread > 0 ? "您有" + unread + "条新回复" : null;
            main.showWarn();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (main != null) {
            if (!main.isFinishing()) {
                handleMain(msg);
            }
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (msg.arg1 == ApiClient.USER_RESULT) {
            if (msg.what != ApiClient.OK || msg.obj == null) {
                return;
            }
            ApiClient.PaperResult result = (ApiClient.PaperResult) msg.obj;
            UserResult userResult = result.getResult();
            if (userResult != null) {
                activity.userResult = userResult;
                activity.seeSolutionAccuracyTv.setText(userResult.getUpre() + "%");
                try {
                    DB.getDB().saveOrUpdate(userResult);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            activity.userResultInfos = result.getAnswers();
            activity.updateServerSelectAnswerToLocal();
        } else if (msg.arg1 == ApiClient.PAPER) {
            activity.seeSolutionPb.setVisibility(View.GONE);
            if (msg.what != ApiClient.OK) {
                Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                return;
            }
            List<Question> questions = (List<Question>) msg.obj;
            if (questions == null || questions.isEmpty()) {
                Toast.makeText(activity, "暂无试题", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                DB.getDB().saveOrUpdateAll(questions);
            } catch (DbException e) {
                e.printStackTrace();
            }
            activity.questions = questions;
            activity.initViewPagerOpration();
            activity.initViewOpration();
        }
    }
}
