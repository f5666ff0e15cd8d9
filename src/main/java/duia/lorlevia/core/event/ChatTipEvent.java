package duia.lorlevia.core.event;

/** Whether one of the user's classes has chat messages not read (the class tab's red dot). */
public class ChatTipEvent {
    private final boolean show;

    public ChatTipEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
