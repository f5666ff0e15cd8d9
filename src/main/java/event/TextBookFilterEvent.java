package event;

/**
 * Filters the textbook list by read state (as the course screen's filter sets it).
 */
public class TextBookFilterEvent {
    private int readStatus;

    public TextBookFilterEvent(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getReadStatus() {
        return readStatus;
    }
}
