/*
 * Callback taking a contact item and its position, invoked by ControlEventListener.searchCallBack.
 */
package com.netease.nim.uikit.utils;

import com.netease.nim.uikit.contact.core.item.AbsContactItem;

public interface ControlEventCallBack {
    void onSearchClickCallBack(AbsContactItem item, int position);
}
