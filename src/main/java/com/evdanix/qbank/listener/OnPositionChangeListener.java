/*
 * Callback that carries an item's long id together with an int position.
 */
package com.evdanix.qbank.listener;

public interface OnPositionChangeListener {
 void onPositionChange(long id,int position);
}
