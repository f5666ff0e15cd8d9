/*
 * Groups the callbacks that account deletion reports to: a view and a listener that share the same
 * success and error methods, and a callback for a yes/no deletability check with a failure path.
 */
package duia.lorlevia.login.ui.logout.presenter;

import duia.lorlevia.login.core.model.DelUserModeEntity;

public class DelUserContracts {
    public interface DelUserView {
        void onDeleteSuccess(DelUserModeEntity delUser);
        void onDeleteError(String msg);
    }
    public interface DelUserListener {
        void onDeleteSuccess(DelUserModeEntity delUser);
        void onDeleteError(String msg);
    }

    public interface CheckResultCallback {
        void onResult(Boolean result);
        void onFailure(String msg);
    }
}
