package com.evdanix.down;

/**
 * The download module's resource names under the module's own holder names (its R), each group the app's
 * (com.evdanix.lorlevia.R) of the same kind: Drawable2/DrawableRes/drawable, IdRes2, LayoutRes/layout,
 * StringRes/string, StyleRes.
 */
public final class DownResources {
    private DownResources() {
    }

    public static final class Drawable2 extends com.evdanix.lorlevia.R.drawable {
    }

    public static final class DrawableRes extends com.evdanix.lorlevia.R.drawable {
    }

    public static final class drawable extends com.evdanix.lorlevia.R.drawable {
    }

    public static final class IdRes2 extends com.evdanix.lorlevia.R.id {
    }

    public static final class LayoutRes extends com.evdanix.lorlevia.R.layout {
    }

    public static final class layout extends com.evdanix.lorlevia.R.layout {
    }

    public static final class StringRes extends com.evdanix.lorlevia.R.string {
    }

    public static final class string extends com.evdanix.lorlevia.R.string {
    }

    public static final class StyleRes extends com.evdanix.lorlevia.R.style {
    }
}
