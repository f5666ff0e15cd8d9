package facade;

import app.facade.UserInfoHelper;

/**
 * The signed-in account under the short name some screens import; its members are those of
 * {@link UserInfoHelper}.
 */
public class account extends UserInfoHelper {
}
