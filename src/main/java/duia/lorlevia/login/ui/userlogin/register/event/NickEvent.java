package duia.lorlevia.login.ui.userlogin.register.event;

/**
 * The nick set, going from page from to page index of the register screen.
 */
public class NickEvent {
    public final String nick;
    public final int from;
    public final int index;

    public NickEvent(String nick, int from, int index) {
        this.nick = nick;
        this.from = from;
        this.index = index;
    }
}
