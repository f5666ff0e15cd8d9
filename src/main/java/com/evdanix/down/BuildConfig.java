package com.evdanix.down;

/**
 * The download module's build constants: the actions of the host app's course-choosing screens that the
 * downloaded-replays page opens (DownLivingDetailActivity.jumpChooseOrNot): A when schedules are on sale, B when
 * none is. Their values are in no file and chosen here; no screen of this app registers them.
 */
public final class BuildConfig {
    public static final String DUIA_AC_CHOOSE_A = "com.evdanix.down.action.CHOOSE_A";
    public static final String DUIA_AC_CHOOSE_B = "com.evdanix.down.action.CHOOSE_B";

    private BuildConfig() {
    }
}
