/*
 * Callback that reports a chosen entity together with its position and an extra index.
 */
package com.evdanix.lorlevia.utils;

/**
 * 回调
 */
public interface OnItemClickListener<T> {

    public void OnItemClick(int position, T entity, int index);
}
