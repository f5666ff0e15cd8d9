/*
 * Static relay: setSearchCallBack stores one callback shared process-wide, and searchCallBack
 * forwards the item and position to it, so a callback must be set first.
 */
package com.netease.nim.uikit.utils;

import com.netease.nim.uikit.contact.core.item.AbsContactItem;

public class ControlEventListener {
    public static ControlEventCallBack eventCallBack;
    public static void setSearchCallBack(ControlEventCallBack eventCallBack) {
        ControlEventListener.eventCallBack = eventCallBack;
    }

    public void searchCallBack(AbsContactItem item, int position){
        eventCallBack.onSearchClickCallBack(item, position);
    }
}
