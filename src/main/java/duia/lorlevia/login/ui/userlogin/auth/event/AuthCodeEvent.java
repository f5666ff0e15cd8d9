package duia.lorlevia.login.ui.userlogin.auth.event;

/**
 * The nick and phone typed, going from page to target page of the auth screen.
 */
public class AuthCodeEvent {
    public final String nick;
    public final String phone;
    public final int page;
    public final int target;

    public AuthCodeEvent(String nick, String phone, int page, int target) {
        this.nick = nick;
        this.phone = phone;
        this.page = page;
        this.target = target;
    }
}
