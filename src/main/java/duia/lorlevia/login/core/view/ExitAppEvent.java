package duia.lorlevia.login.core.view;

/**
 * Posted (sticky) when the user leaves the app: open screens finish, and the privacy guide exits the
 * app unless the policy was accepted.
 */
public class ExitAppEvent {
}
