package com.evdanix.cyleria.entity;

import java.io.Serializable;

/**
 * Bean of the class module, as the server and the callers use it.
 */
public class DakaShareMsgEntity implements Serializable {

    private String button;
    private String imgUrl;
    private String title;

    public String getButton() {
        return button;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The share text of a punch-card streak (the text that goes with the shared image).
     */
    public static class DakaShareContentEntity implements Serializable {
        private String shareImgDoc;

        public String getShareImgDoc() {
            return shareImgDoc;
        }
    }
}
