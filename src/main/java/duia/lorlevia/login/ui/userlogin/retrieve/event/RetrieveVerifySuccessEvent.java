package duia.lorlevia.login.ui.userlogin.retrieve.event;

/**
 * The code is checked (the key of the reset), going from page fromIndex to toIndex.
 */
public class RetrieveVerifySuccessEvent {
    public final String code;
    public final int fromIndex;
    public final int toIndex;

    public RetrieveVerifySuccessEvent(String code, int fromIndex, int toIndex) {
        this.code = code;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }
}
