/*
 * Single-method callback asking its implementer to reload its content.
 */
package com.evdanix.cyleria.ui_new.course.view.base;

public interface ReloadCallback {
    /**
     * 重新加载
     */
    void onReload();
}
