package duia.lorlevia.core.c;

/** A request about the signed-in user from the older side menu; its type 2 is a tap on the user's face or name. */
public class UserEvent {
    public final int type;

    public UserEvent(int type) {
        this.type = type;
    }
}
