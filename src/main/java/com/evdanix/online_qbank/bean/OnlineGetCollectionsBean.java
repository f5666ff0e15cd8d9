package com.evdanix.online_qbank.bean;

import com.example.duia.olqbank.bean.UserTitleCollect;

import java.util.List;

/** The server's answer with the user's collected titles. */
public class OnlineGetCollectionsBean extends OnlineHttpBean {
    private List<UserTitleCollect> resInfo;

    public List<UserTitleCollect> getResInfo() {
        return resInfo;
    }
}
