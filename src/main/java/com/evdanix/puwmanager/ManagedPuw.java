/*
 * Base entry for the popup queue. priority orders items, lower values first. displayScope says
 * where the item may appear and defaults to HOME_PAGE.
 */
package com.evdanix.puwmanager;

/**
 * <pre>
 * ManagedPuw.java
 * PopupWindow  Dialog  DialogFragment  Activity管理
 *
 * Manager 父类
 */
public class ManagedPuw {

    public int priority;
    public DisplayScope displayScope = DisplayScope.HOME_PAGE;

    public enum  DisplayScope{

        /**
         * 任何地方可以显示
         */
        ANY_WHERE(1),

        /**
         * 只有在首页可以显示
         */
        HOME_PAGE(2),

        /**
         * 只有在首页的第一个Fragment可见时可以显示
         */
        HOME_FRAGMENT(3);

        /**
         * Sort key for sortByDisplayScope: ANY_WHERE (1) sorts before HOME_PAGE (2), which sorts
         * before HOME_FRAGMENT (3).
         */
        private int mHomePageDontResumePriority;

        DisplayScope(int homePageDontResumePriority) {
            this.mHomePageDontResumePriority = homePageDontResumePriority;
        }

        public int getmPriority(){
            return mHomePageDontResumePriority;
        }
    }
}
