package duia.lorlevia.login.ui.userlogin.auth.presenter;

/**
 * The presenter the third-party registration's password page holds; the page checks the password
 * itself and hands it on by event, so nothing is asked of it.
 */
public class AuthSetPWPresenter {
}
