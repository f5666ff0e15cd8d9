/*
 * Holds one course-home item: a mock exam, an optional courseware download record and a show-more
 * flag. Its fields are set only through constructors, and the two-argument one leaves the download
 * record null.
 */
package com.evdanix.cyleria.ui_new.course_home.bean;

import com.evdanix.cyleria.entity.MockExamBean;
import com.evdanix.textdown.TextDownBean;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class MockAndPdfBean implements Serializable {

    private MockExamBean mockExamBean;
    private TextDownBean textDownBean;
    private boolean showMore;

    /**
     * The empty constructor leaves both references null and the flag false.
     */
    public MockAndPdfBean() {
    }

    public MockAndPdfBean(MockExamBean mockExamBean, boolean showMore) {
        this.mockExamBean = mockExamBean;
        this.showMore = showMore;
    }

    public MockAndPdfBean(MockExamBean mockExamBean, TextDownBean textDownBean, boolean showMore) {
        this.mockExamBean = mockExamBean;
        this.textDownBean = textDownBean;
        this.showMore = showMore;
    }

    public MockExamBean getMockExamBean() {
        return mockExamBean;
    }

    public TextDownBean getTextDownBean() {
        return textDownBean;
    }

    public boolean isShowMore() {
        return showMore;
    }

}
