/*
 * Holds the announcement page returned by getTeamAnnounce inside PCModle; Gson fills
 * classAnnouncements from the JSON key of the same name.
 */
package com.example.uikit_lib.entity;

import java.util.List;

//公告接口返回对象
public class AnnounceCallbackEntity {
    private List<AnnouncementNew> classAnnouncements;

    public List<AnnouncementNew> getClassAnnouncements() {
        return classAnnouncements;
    }

    public void setClassAnnouncements(List<AnnouncementNew> schoolAnnouncements) {
        this.classAnnouncements = schoolAnnouncements;
    }


}
