package com.example.resources;

import com.evdanix.lorlevia.R;

/** The old online question bank's resource ids: the app's generated R, under the names its screens use. */
public final class AppResources {
    private AppResources() {
    }

    public static class IdRes2 extends R.id {
    }

    public static class LayoutIds extends R.layout {
    }

    public static class DrawableIds extends R.drawable {
    }

    public static class ColorRes extends R.color {
    }

    public static class StyleRes extends R.style {
    }
}
