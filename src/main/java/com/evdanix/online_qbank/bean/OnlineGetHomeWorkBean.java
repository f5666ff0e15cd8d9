package com.evdanix.online_qbank.bean;

import java.util.List;

/** The server's answer with a user's homework in a sku: each subject with its courses (one paper each). */
public class OnlineGetHomeWorkBean extends OnlineHttpBean {
    private List<HomeWorkSubjectResInfo> resInfo;

    public List<HomeWorkSubjectResInfo> getResInfo() {
        return resInfo;
    }

    public static class HomeWorkSubjectResInfo {
        private OnlineHomeWorkSubject homework_subject;
        private List<OnlineCurse> course_list;

        public OnlineHomeWorkSubject getHomework_subject() {
            return homework_subject;
        }

        public List<OnlineCurse> getCourse_list() {
            return course_list;
        }
    }
}
