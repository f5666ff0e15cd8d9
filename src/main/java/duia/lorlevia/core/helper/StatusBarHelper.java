package duia.lorlevia.core.helper;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;

/** The older core's status-bar styles of the main screen's tabs (the bar is the host activity's, null when it has none). */
public class StatusBarHelper {

    /** The me tab at its top: the page runs under a transparent status bar, which shows. */
    public static void resetStatusBar(ImmersionBar bar) {
        if (bar == null) {
            return;
        }
        bar.fitsSystemWindows(false).transparentStatusBar().hideBar(BarHide.FLAG_SHOW_BAR).init();
    }
}
