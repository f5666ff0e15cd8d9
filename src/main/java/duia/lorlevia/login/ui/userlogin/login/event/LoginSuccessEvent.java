package duia.lorlevia.login.ui.userlogin.login.event;

/**
 * The user logged in: the register, bind and auth screens close.
 */
public class LoginSuccessEvent {
}
