// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): what a submitted questionnaire reports.
package com.bokecc.sdk.mobile.live.socket;

public class SocketQuestionnaireHandler {

    public interface QuestionnaireListener {
        void onSubmitResult(boolean success, String message);
    }
}
