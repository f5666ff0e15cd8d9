package com.evdanix.banji.ui.otherclassdialog.view;

import com.evdanix.cyleria.entity.OtherClassListBean;

/** A page of the other classes' dialog: the classes found, or none. */
public interface OtherClassView {
    void setListData(OtherClassListBean bean);

    void showEmptyView();
}
