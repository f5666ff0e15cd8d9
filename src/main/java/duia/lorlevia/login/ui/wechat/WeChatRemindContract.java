/*
 * Contract joining the reminder screen, its presenter and RemindModelImpl: the model runs status
 * queries and the reminder submit with async callbacks, and the view exposes progress, dialogs and
 * button state for the presenter to drive.
 */
package duia.lorlevia.login.ui.wechat;

import com.evdanix.tool_core.net.MVPModelCallbacks;

public interface WeChatRemindContract {

    /**
     * Status strings for the reminder switch; STATUS_ON is "0", the same value that the string
     * status queries map to true.
     */
    String STATUS_ON = "0";
    String STATUS_OFF = "1";

    interface RemindModel {
        /**
         * Same values as the outer constants, so either reference gives the same strings.
         */
        String STATUS_ON = "0";
        String STATUS_OFF = "1";

        void queryFollowStatus(long userId, MVPModelCallbacks<Boolean> callbacks);

        void queryRemindStatus(long userId, MVPModelCallbacks<Boolean> callbacks);

        void querySubscribeStatus(long userId, MVPModelCallbacks<Boolean> callbacks);

        /**
         * service is sent to the server as given, and its reply comes back as a string.
         */
        void submitRemindTip(long userId, String service, MVPModelCallbacks<String> callbacks);

        void onDestroy();

    }

    interface RemindView {
        void showProgressDialog();

        void dismissProgressDialog();

        void updateRemindState(boolean status);

        void toggleRemind();

        void showFollowDialog();

        void showCloseConfirmDialog();
    }

}
