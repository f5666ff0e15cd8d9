package app.menu;

import static androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP_PREFIX;

import android.view.Menu;

import androidx.annotation.RestrictTo;

@RestrictTo(LIBRARY_GROUP_PREFIX)
public interface ExtendedMenu extends Menu {

    /**
     * The high 16 bits of an id carry the category and the low 16 bits the item id, so ID_SHIFT is
     * 0.
     */
    int CATEGORY_MASK = 0xffff0000;
    int ID_MASK = 0x0000ffff;
    int CATEGORY_NONE = 0;
    int ID_SHIFT = 0;

    int SHOW_AS_ACTION_FLAG = 4;
    /**
     * SHOW_AS_ACTION_FLAG is one of the bits covered by this mask.
     */
    int SHOW_AS_ACTION_MASK = 0x1100f;

    @Override
    void setGroupDividerEnabled(boolean groupDividerEnabled);
}
