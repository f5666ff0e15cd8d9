/*
 * Relays question-and-answer socket events from a LiveSessionManager to a DWLiveListener, and
 * emits the viewer's own questions. Three register methods each subscribe to one event, parse its
 * payload as JSON, and post the resulting Question, question id or Answer to the main thread
 * through mainHandler. Each handler and sendQuestion first compare templateInfo.getQaView() with
 * QA_OFF_VALUE. Because that check runs on every event rather than once at registration, a later
 * change in the template's value takes effect without registering again.
 */
package com.bokecc.sdk.mobile.live.handler;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.session.LiveSessionManager;
import com.bokecc.sdk.mobile.live.socket.connection.EventCallback;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocketQaHandler {
    /**
     * When the template's QA view setting equals this value, incoming Q&A events are dropped and
     * sendQuestion refuses to send.
     */
    private static final String QA_OFF_VALUE = "0";
    private static final String LOG_TAG = "SocketQaHandler";
    private static final String NO_PERMISSION_MSG = "您没有提问的权限";
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public void registerQuestion(final DWLiveListener listener, LiveSessionManager shell, final TemplateInfo templateInfo) {

        // A null listener, shell or templateInfo returns without subscribing, so question events
        // are never delivered.
        if (listener == null || shell == null || templateInfo == null) {
            return;
        }

        shell.on("question", new EventCallback() {
            @Override
            public void call(Object... args) {
                if (QA_OFF_VALUE.equals(templateInfo.getQaView())) {
                    return;
                }

                Question question = null;
                try {
                    JSONObject data = new JSONObject((String) args[0]);
                    question = new Question(data);
                } catch (JSONException e) {
                    Log.e(LOG_TAG, e.getMessage());
                }
                // question stays null when parsing fails, so nothing is posted in that case.
                if (question != null) {
                    final Question finalQuestion = question;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onQuestion(finalQuestion);
                        }
                    });
                }
            }
        });
    }

    public void registerPublishQuestion(final DWLiveListener listener, LiveSessionManager shell, final TemplateInfo templateInfo) {

        if (listener == null || shell == null || templateInfo == null) {
            return;
        }

        shell.on("publish_question", new EventCallback() {
            @Override
            public void call(Object... args) {
                if (QA_OFF_VALUE.equals(templateInfo.getQaView())) {
                    return;
                }

                try {
                    JSONObject response = new JSONObject(args[0].toString());
                    // value is read as a string and parsed a second time to reach questionId
                    // inside it.
                    JSONObject value = new JSONObject(response.getString("value"));
                    final String questionId = value.getString("questionId");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPublishQuestion(questionId);
                        }
                    });

                } catch (JSONException e) {
                    Log.e(LOG_TAG, e.getMessage());
                }
            }
        });

    }

    public void registerAnswer(final DWLiveListener listener, LiveSessionManager shell, final TemplateInfo templateInfo, final Viewer viewer) {

        if (listener == null || shell == null || templateInfo == null || viewer == null) {
            return;
        }

        shell.on("answer", new EventCallback() {
            @Override
            public void call(Object... args) {
                if (QA_OFF_VALUE.equals(templateInfo.getQaView())) {
                    return;
                }

                try {
                    JSONObject response = new JSONObject((String) args[0]);
                    JSONObject data = response.getJSONObject("value");
                    // Private answers are delivered only to the viewer who asked. For example,
                    // with isPrivate 1, questionUserId "u1" and viewer id "u2", the handler
                    // returns without a callback. A missing isPrivate or questionUserId throws,
                    // and the answer is dropped.
                    if (data.getInt("isPrivate") == 1) {
                        if (!viewer.getId().equals(data.getString("questionUserId"))) {
                            return;
                        }
                    }

                    // Answer is built from the whole response, not from the value object checked
                    // above.
                    final Answer answer = new Answer(response);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onAnswer(answer);
                        }
                    });
                } catch (JSONException e) {
                    Log.e(LOG_TAG, "" + e);
                }
            }
        });

    }

    /**
     * Only listener is null-checked, so templateInfo, viewer and shell must be non-null. JSON
     * errors while building the payload propagate to the caller.
     */
    public void sendQuestion(DWLiveListener listener, LiveSessionManager shell, final TemplateInfo templateInfo, Viewer viewer, String message) throws JSONException {

        if (QA_OFF_VALUE.equals(templateInfo.getQaView())) {
            // The refusal is reported through onInformation only when a listener is given;
            // otherwise the call returns silently.
            if (listener != null) {
                listener.onInformation(NO_PERMISSION_MSG);
            }
            return;
        }

        // Builds {"action":"question","value":{"userId","userName","content"}} and emits it as a
        // single string argument under the question event.
        JSONObject question = new JSONObject();
        JSONObject value = new JSONObject();
        value.put("userId", viewer.getId());
        value.put("userName", viewer.getName());
        value.put("content", message);
        question.put("value", value);
        question.put("action", "question");
        shell.emit("question", new Object[]{question.toString()});
    }
}
