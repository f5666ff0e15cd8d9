package duia.lorlevia.login.ui.userlogin.bind.event;

/**
 * The phone is bound (with the login type), going from page fromIndex to toIndex of the bind screen.
 */
public class BindNickEvent {
    public final String loginType;
    public final int fromIndex;
    public final int toIndex;

    public BindNickEvent(String loginType, int fromIndex, int toIndex) {
        this.loginType = loginType;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }
}
