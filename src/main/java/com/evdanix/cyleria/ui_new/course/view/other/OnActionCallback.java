/*
 * A callback with no arguments, invoked to signal an action.
 */
package com.evdanix.cyleria.ui_new.course.view.other;

public interface OnActionCallback {
    void onAction();
}
