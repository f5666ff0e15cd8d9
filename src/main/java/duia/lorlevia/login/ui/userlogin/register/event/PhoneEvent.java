package duia.lorlevia.login.ui.userlogin.register.event;

/**
 * The phone typed, going from page from to page index of the register screen.
 */
public class PhoneEvent {
    public final String phone;
    public final int from;
    public final int index;

    public PhoneEvent(String phone, int from, int index) {
        this.phone = phone;
        this.from = from;
        this.index = index;
    }
}
