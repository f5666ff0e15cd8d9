/*
 * Mutable holder for one page count, starting at 0.
 */
package app.session.model;

public class PageCounter {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
