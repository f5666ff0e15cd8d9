package duia.lorlevia.login.ui.userlogin.retrieve.event;

/**
 * The phone whose password is reset, going from page fromIndex to toIndex.
 */
public class RetrievePhoneEvent {
    public final String phone;
    public final int fromIndex;
    public final int toIndex;

    public RetrievePhoneEvent(String phone, int fromIndex, int toIndex) {
        this.phone = phone;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    public String getPhone() {
        return phone;
    }
}
