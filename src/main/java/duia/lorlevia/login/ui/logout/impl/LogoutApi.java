/*
 * Declares three account-deletion network calls keyed by user id, each reporting its result
 * asynchronously through a typed MVPModelCallbacks.
 */
package duia.lorlevia.login.ui.logout.impl;

import com.evdanix.tool_core.net.MVPModelCallbacks;

import duia.lorlevia.login.core.model.DelUserModeEntity;

public interface LogoutApi {
    void requestLogout(long userId, MVPModelCallbacks<DelUserModeEntity>callbacks);

    void confirmLogout(long userId, String account, String vcode ,int delType, MVPModelCallbacks<DelUserModeEntity>callbacks);

    void checkLogoutAllowed(long userId,   MVPModelCallbacks<Boolean> callbacks);
}
