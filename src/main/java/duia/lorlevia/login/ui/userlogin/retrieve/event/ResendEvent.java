package duia.lorlevia.login.ui.userlogin.retrieve.event;

/**
 * Send the code again; type names the page that asks.
 */
public class ResendEvent {
    public final int type;

    public ResendEvent(int type) {
        this.type = type;
    }
}
