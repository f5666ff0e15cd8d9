package duia.lorlevia.login.ui.logout;

/**
 * Posted (sticky) when the user is logged out (the login token no longer holds, or the user left):
 * open screens that show the user refresh.
 */
public class LogoutEvent {
}
