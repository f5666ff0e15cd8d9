/*
 * Callbacks for the downloaded-classes screen: show ClassDownedBean lists, run the edit-mode
 * actions and open a class by id.
 */
package com.evdanix.duia_offline.ui.cet4.offlinecache.view;

import com.evdanix.module_frame.offline.ClassDownedBean;

import java.util.List;

public interface ClassDownedView {
    void showData(List<ClassDownedBean> data);

    void exitEditMode();

    void enterEditMode();

    void selectAll();

    void deleteSelected();

    void openClass(int classId);
}
