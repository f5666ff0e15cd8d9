/*
 * Single callback that hands an android.view.Window to its listener.
 */
package app.view.base;

import android.view.Window;

public interface WindowListener {
    void onWindowAttached(Window window);
}
