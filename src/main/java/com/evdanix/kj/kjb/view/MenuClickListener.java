package com.evdanix.kj.kjb.view;

import android.view.View;

/**
 * The path menu's taps: the close button opens the items when none show and folds them away when
 * they show; a tap on an item folds them too. Taps while the items move are ignored.
 */
class MenuClickListener implements View.OnClickListener {
    private final PathMenuView menu;

    MenuClickListener(PathMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        if (menu.animating) {
            return;
        }
        boolean shown = menu.items != null && menu.items.length > 0 && menu.items[0].getParent() != null;
        menu.animating = true;
        if (shown) {
            menu.hideItems(300);
        } else if (v == menu.closeButton) {
            menu.addItems();
            menu.expanded = true;
            menu.animating = false;
        } else {
            menu.animating = false;
        }
    }
}
