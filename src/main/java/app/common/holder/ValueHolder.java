/*
 * Mutable generic holder that pairs one value with an integer index and a text label, plus shared
 * integer constants.
 */
package app.common.holder;

public class ValueHolder<T> {
    /**
     * These constants are static but not final, so any code can reassign them.
     */
    public static int STATE_ON=1;
    public static int STATE_OFF=-1;
    /**
     * Never assigned here, so it starts at 0, Java's default for a static int.
     */
    public static int DEFAULT_MODE;
    private int index;
    private T value;
    private String label;
    public T getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
