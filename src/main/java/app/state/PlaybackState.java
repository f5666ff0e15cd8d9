/*
 * Mutable holder for an index, starting at 0, and an enabled flag, starting false. The setters
 * accept any value.
 */
package app.state;

public class PlaybackState {
    private int index = 0;
    private boolean enabled = false;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
