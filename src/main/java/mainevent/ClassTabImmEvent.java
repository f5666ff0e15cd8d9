package mainevent;

/** Asks the main screen to colour the status bar for the class tab: a colour resource, or 0 for the default. */
public class ClassTabImmEvent {
    private final int colorRes;

    public ClassTabImmEvent(int colorRes) {
        this.colorRes = colorRes;
    }

    public int getColorRes() {
        return colorRes;
    }
}
