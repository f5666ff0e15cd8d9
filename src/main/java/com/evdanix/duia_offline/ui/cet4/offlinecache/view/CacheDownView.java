/*
 * Callbacks a downloads screen implements to show CacheDownBean lists and to enter or exit edit
 * mode, select all and delete.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.view;

import com.evdanix.duia_offline.ui.cet4.offlinecache.other.CacheDownBean;

import java.util.List;

public interface CacheDownView {
    void showData(List<CacheDownBean> data);
    void enterEditMode();
    void exitEditMode();
    void selectAll();
    void deleteSelected();


}
