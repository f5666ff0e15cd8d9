package duia.lorlevia.login.ui.userlogin.bind.event;

/**
 * The phone to bind, going from page fromIndex to toIndex of the bind screen.
 */
public class BindCodeJumpEvent {
    public final String phone;
    public final int fromIndex;
    public final int toIndex;

    public BindCodeJumpEvent(String phone, int fromIndex, int toIndex) {
        this.phone = phone;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }
}
