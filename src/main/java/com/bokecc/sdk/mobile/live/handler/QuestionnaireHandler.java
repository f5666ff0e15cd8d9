/*
 * Turns questionnaire socket events from a LiveSessionManager into DWLiveListener callbacks, and
 * fetches and submits questionnaires over HTTP. Each register method subscribes to one event name
 * with shell.on and parses the event's first argument as JSON. For publish and statistics events
 * it then fetches the full data with the viewer's key and posts the result to the main thread
 * through the shared mainHandler. fetchQuestionnaire requests a questionnaire without an id, and
 * submitQuestionnaire reports its outcome to a SocketQuestionnaireHandler.QuestionnaireListener.
 * In the register and fetch paths, parse and request failures are logged or printed and the
 * listener is not called.
 */
package com.bokecc.sdk.mobile.live.handler;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.core.http.base.RequestCallback2;
import com.bokecc.sdk.mobile.live.core.http.request.api.SubmitQuestionnaireRequest;
import com.bokecc.sdk.mobile.live.core.http.request.api.QuestionnaireInfoRequest;
import com.bokecc.sdk.mobile.live.core.http.request.api.QuestionnaireStatisRequest;
import com.bokecc.sdk.mobile.live.session.LiveSessionManager;
import com.bokecc.sdk.mobile.live.socket.connection.EventCallback;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.socket.SocketQuestionnaireHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问卷
 *
 */

public class QuestionnaireHandler {

    /**
     * Bound to the main looper, so every listener callback posted through it runs on the main
     * thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final int TIMEOUT_MS = 10000;
    private static final String LOG_TAG = "SocketQuestionnaire";

    public void registerQuestionnairePublish(final DWLiveListener listener, LiveSessionManager shell, boolean disconnect, final Viewer viewer) {

        // A null listener or shell returns before anything is registered, so no publish events are
        // ever delivered.
        if (listener == null || shell == null) {
            return;
        }

        shell.on("questionnaire_publish", new EventCallback() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject response = new JSONObject(args[0].toString());
                    // questionnaireId stays null when the payload lacks it, and the request is
                    // then made with a null id, the same form fetchQuestionnaire uses.
                    String questionnaireId = null;
                    if (response.has("questionnaireId")) {
                        questionnaireId = response.getString("questionnaireId");
                    }

                    new QuestionnaireInfoRequest(questionnaireId, viewer.getKey(), new RequestCallback2<QuestionnaireInfo>() {
                        @Override
                        public void onSuccess(final QuestionnaireInfo questionnaireInfo) {
                            // A successful request that yields a null result is dropped rather
                            // than passed to the listener.
                            if (questionnaireInfo != null) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onQuestionnairePublish(questionnaireInfo);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String failureMsg) {
                            // Failures are only logged, so the listener never learns that a
                            // publish event arrived.
                            ELog.e(LOG_TAG, "get questionnaireInfo fail,code =  " + errorCode);
                        }
                    });
                } catch (JSONException e) {
                    ELog.e(LOG_TAG, "registQuestionnaireListener:" + e.toString());
                }
            }
        });
    }

    public void registerQuestionnaireStop(final DWLiveListener listener, LiveSessionManager shell) {

        if (listener == null || shell == null) {
            return;
        }

        shell.on("questionnaire_publish_stop", new EventCallback() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject response = new JSONObject(args[0].toString());
                    // Unlike the publish handler, a missing questionnaireId throws JSONException
                    // here, so no stop callback is delivered.
                    final String questionnaireId = response.getString("questionnaireId");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onQuestionnaireStop(questionnaireId);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void registerQuestionnaireStatis(final DWLiveListener listener, LiveSessionManager shell, boolean disconnect, final Viewer viewer) {

        if (listener == null || shell == null) {
            return;
        }

        shell.on("questionnaire_publish_statis", new EventCallback() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject response = new JSONObject(args[0].toString());
                    // getString throws when questionnaireId is absent, which skips the statistics
                    // request entirely.
                    String questionnaireId = response.getString("questionnaireId");
                    new QuestionnaireStatisRequest(questionnaireId, viewer.getKey(), new RequestCallback2<QuestionnaireStatisInfo>() {
                        @Override
                        public void onSuccess(final QuestionnaireStatisInfo questionnaireStatisInfo) {
                            // Unlike the publish path, the statistics result is posted without a
                            // null check.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onQuestionnaireStatis(questionnaireStatisInfo);
                                }
                            });
                        }

                        @Override
                        public void onFailure(int errorCode, String failureMsg) {
                            ELog.e(LOG_TAG, "get questionnaire statis fail,code = " + errorCode);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    public void registerExternalQuestionnairePublish(final DWLiveListener listener, LiveSessionManager shell, boolean disconnect, final Viewer viewer) {

        if (listener == null || shell == null) {
            return;
        }

        shell.on("external_questionnaire_publish", new EventCallback() {
            @Override
            public void call(Object... args) {
                try {
                    JSONObject response = new JSONObject(args[0].toString());
                    // Both title and externalUrl are required; if either is missing, the exception
                    // is printed and no callback fires. No HTTP request is made, and the URL from
                    // the event is passed on as is.
                    final String title = response.getString("title");
                    final String externalUrl = response.getString("externalUrl");
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onExeternalQuestionnairePublish(title, externalUrl);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * 获取问卷信息
     */
    public void fetchQuestionnaire(final DWLiveListener listener, boolean disconnect, final Viewer viewer) {
        // Only the listener is checked; viewer must be non-null because its key is read
        // immediately below.
        if(listener == null){
            ELog.e(LOG_TAG,"dwLiveListener is null, can't fetch questionnaire");
            return;
        }

        // No questionnaire id is passed, and a result is delivered through onQuestionnairePublish,
        // the same callback the socket publish event uses.
        new QuestionnaireInfoRequest(null,viewer.getKey(), new RequestCallback2<QuestionnaireInfo>() {
            @Override
            public void onSuccess(final QuestionnaireInfo questionnaireInfo) {
                if (questionnaireInfo != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onQuestionnairePublish(questionnaireInfo);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String failureMsg) {
                ELog.e(LOG_TAG, "get questionnaire info fail,code = " + errorCode);
            }
        });
    }

    /**
     * 提交问卷
     *
     */
    public void submitQuestionnaire(final SocketQuestionnaireHandler.QuestionnaireListener listener, Viewer viewer,
                                    RoomInfo roomInfo, boolean disconnect, String questionnaireId, String submitId, String stringResult) {

        // Sends the questionnaire id, room id, submit id, viewer id and name, the answers
        // serialized in stringResult, and the viewer key. The listener is called directly from the
        // request callback, not posted to mainHandler, so it runs on the thread that delivers the
        // response.
        new SubmitQuestionnaireRequest(questionnaireId,roomInfo.getId(),
                submitId, viewer.getId(), viewer.getName(),stringResult,viewer.getKey(),
                new RequestCallback2<String>() {
                    @Override
                    public void onSuccess(String resultId) {
                        // On success, the second argument is the id string returned by the
                        // request.
                        listener.onSubmitResult(true, resultId);
                    }

                    @Override
                    public void onFailure(int errorCode, String failureMsg) {
                        ELog.e(LOG_TAG, "submitQuestionnaire onFailure errorCode=" + errorCode + "&errorMsg=" + failureMsg);
                        // The listener gets a fixed user-facing message instead of failureMsg; the
                        // server's message only goes to the log.
                        listener.onSubmitResult(false, "提交问卷失败！");
                    }
                });
    }

}
