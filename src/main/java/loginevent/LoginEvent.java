package loginevent;

/**
 * Posted (sticky) after a login; type 1 is a login by this app's own pages.
 */
public class LoginEvent {
    public final int type;

    public LoginEvent(int type) {
        this.type = type;
    }
}
