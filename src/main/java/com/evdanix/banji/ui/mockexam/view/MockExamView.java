package com.evdanix.banji.ui.mockexam.view;

import com.evdanix.mock.entity.ClassMockExamsBean;

import java.util.List;

/**
 * The class's mock exam list screen, as its presenter drives it.
 */
public interface MockExamView {

    void setListData(List<ClassMockExamsBean> list);

    void setLoadingLayoutState(int state);

    void RequestInterfaceAgain();
}
