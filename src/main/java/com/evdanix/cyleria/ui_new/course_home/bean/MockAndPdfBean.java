package com.evdanix.cyleria.ui_new.course_home.bean;

import com.evdanix.cyleria.entity.MockExamBean;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class MockAndPdfBean implements Serializable {

    private MockExamBean mockExamBean;
    private String textDownBean;
    private boolean showMore;

    public MockAndPdfBean() {
    }

    public MockAndPdfBean(MockExamBean mockExamBean, boolean showMore) {
        this.mockExamBean = mockExamBean;
        this.showMore = showMore;
    }

    public MockExamBean getMockExamBean() {
        return mockExamBean;
    }

    public String getTextDownBean() {
        return textDownBean;
    }

    public boolean isShowMore() {
        return showMore;
    }

}
