package homeevent;

/** Posted by the home screen when its list scrolls past the top (true) or back to it (false). */
public class HomeTopEvent {
    private final boolean top;

    public HomeTopEvent(boolean top) {
        this.top = top;
    }

    public boolean isTop() {
        return top;
    }
}
