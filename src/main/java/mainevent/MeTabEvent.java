package mainevent;

/** Asks the main screen to select the tab at index (0 home .. 4 me). */
public class MeTabEvent {
    private final int index;

    public MeTabEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
