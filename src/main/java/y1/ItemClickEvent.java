package y1;

/**
 * A tapped row of a learning-record tab: the record it shows and the tab it is on.
 */
public class ItemClickEvent {
    private final Object data;
    private final int index;

    public ItemClickEvent(Object data, int index) {
        this.data = data;
        this.index = index;
    }

    public Object getData() {
        return data;
    }

    public int getIndex() {
        return index;
    }
}
