package com.evdanix.cyleria.ui.mycertificate.bean;

/**
 * A long press on an item of a list: its position, the item, and a type code.
 */
public interface OnItemLongClickListener<T> {

    void OnItemLongClick(int position, T t, int type);
}
