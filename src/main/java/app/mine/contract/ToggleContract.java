/*
 * Holds a single listener that is told the new checked state.
 */
package app.mine.contract;

public interface ToggleContract {

    interface ToggleListener {
        void onToggle(boolean isChecked);
    }

}
