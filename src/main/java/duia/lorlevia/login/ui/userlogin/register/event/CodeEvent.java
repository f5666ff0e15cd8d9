package duia.lorlevia.login.ui.userlogin.register.event;

/**
 * The code checked, going from page from to page index of the register screen.
 */
public class CodeEvent {
    public final String code;
    public final int from;
    public final int index;

    public CodeEvent(String code, int from, int index) {
        this.code = code;
        this.from = from;
        this.index = index;
    }
}
