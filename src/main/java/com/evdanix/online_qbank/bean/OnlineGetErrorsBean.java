/*
 * Carries the getErrors reply: the inherited state frame plus a body with the wrong-title rows and
 * their answer items.
 */
package com.evdanix.online_qbank.bean;

import com.example.duia.olqbank.bean.UserTitleWrong;

import java.util.List;

/** The server's answer with the user's wrong titles and their answer items. */
public class OnlineGetErrorsBean extends OnlineHttpBean {
    /**
     * This is null when the reply has no resInfo, so read state first.
     */
    private ErrorResInfo resInfo;

    public ErrorResInfo getResInfo() {
        return resInfo;
    }

    public static class ErrorResInfo {
        private List<UserTitleWrong> titleWrong;
        private List<OnlineUserWrongAnswerItem> wrongAnswerItems;

        public List<UserTitleWrong> getTitleWrong() {
            return titleWrong;
        }

        public List<OnlineUserWrongAnswerItem> getWrongAnswerItems() {
            return wrongAnswerItems;
        }
    }
}
