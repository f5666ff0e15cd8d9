package duia.lorlevia.login.ui.userlogin.register.event;

/**
 * The password set, going from page from to page index of the register screen.
 */
public class PasswordEvent {
    public final String password;
    public final int from;
    public final int index;

    public PasswordEvent(String password, int from, int index) {
        this.password = password;
        this.from = from;
        this.index = index;
    }
}
