/*
 * Mutable holder for one int that callers read and replace; the no-argument constructor leaves it
 * at 0.
 */
package counter;

/**
 * 包装数字 value
 */
public class ValueHolder {

    private int value;

    public ValueHolder() { }

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
