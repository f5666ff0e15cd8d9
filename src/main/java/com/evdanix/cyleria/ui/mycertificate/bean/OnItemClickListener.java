package com.evdanix.cyleria.ui.mycertificate.bean;

/**
 * A tap on an item of a list: its position, the item, and a type code that tells which part of the
 * item (or which action) was tapped.
 */
public interface OnItemClickListener<T> {

    void OnItemClick(int position, T t, int type);
}
