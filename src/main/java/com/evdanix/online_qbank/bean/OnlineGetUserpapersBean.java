/*
 * Holds one page of the getUserPapers reply: the state frame and three lists, the user papers,
 * their answers and the answers' items. The lists are filled by field name and returned as parsed,
 * null when missing.
 */
package com.evdanix.online_qbank.bean;

import com.example.duia.olqbank.bean.UserPaperAnswer;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;
import com.example.duia.olqbank.bean.Userpaper;

import java.util.List;

/** The server's answer with a page of the user's papers, their answers and answer items. */
public class OnlineGetUserpapersBean extends OnlineHttpBean {
    private UserPaperResInfo resInfo;

    public UserPaperResInfo getResInfo() {
        return resInfo;
    }

    public static class UserPaperResInfo {
        private List<Userpaper> userPaper;
        private List<UserPaperAnswer> paperAnswer;
        private List<UserPaperAnswerItem> paperAnswerItem;

        public List<Userpaper> getUserPaper() {
            return userPaper;
        }

        public List<UserPaperAnswer> getPaperAnswer() {
            return paperAnswer;
        }

        public List<UserPaperAnswerItem> getPaperAnswerItem() {
            return paperAnswerItem;
        }
    }
}
