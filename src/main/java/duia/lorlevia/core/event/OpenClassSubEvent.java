package duia.lorlevia.core.event;

/** An open class of today's list was subscribed (sub 0) or its subscription cancelled (sub 1) at this position. */
public class OpenClassSubEvent {
    private final int position;
    private final int sub;

    public OpenClassSubEvent(int position, int sub) {
        this.position = position;
        this.sub = sub;
    }

    public int getPosition() {
        return position;
    }

    public int getSub() {
        return sub;
    }
}
