package loginevent;

/**
 * Posted (sticky) when a login has finished and the user is stored: the login pages close.
 */
public class LoginSuccessEvent2 {
}
