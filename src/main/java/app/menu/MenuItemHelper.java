/*
 * Static helpers that forward a content description or tooltip text to an ExtendedMenuItem's own
 * setters and return the item those setters return.
 */
package app.menu;

import android.view.MenuItem;

public final class MenuItemHelper {


    public static MenuItem setContentDescriptionCompat(ExtendedMenuItem item, CharSequence contentDescription) {
        return item.setContentDescription_2(contentDescription);
    }

    public static MenuItem setTooltipTextCompat(ExtendedMenuItem item, CharSequence tooltipText) {
        return item.setTooltipText_2(tooltipText);
    }
}
