/*
 * Callback that receives a clicked item's int position.
 */
package com.evdanix.qbank.listener;

public interface OnIndexClickListener {
 void onClick(int position);
}
