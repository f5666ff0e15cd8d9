package app.menu;

import android.view.MenuItem;

/**
 * A menu item with its own content-description and tooltip setters, which MenuItemHelper routes
 * through (the framework's setters of the same name need API 26).
 */
public interface ExtendedMenuItem extends MenuItem {

    MenuItem setContentDescription_2(CharSequence contentDescription);

    MenuItem setTooltipText_2(CharSequence tooltipText);
}
