package com.evdanix.online_qbank.bean;

import java.util.List;

/**
 * The server's answer to an upload of user papers, their answers and answer items: for each kind,
 * the server id given to each uploaded row, by the row's local id.
 */
public class OnlineUploadUserPapersBean extends OnlineHttpBean {
    private UploadResInfo resInfo;

    public UploadResInfo getResInfo() {
        return resInfo;
    }

    public static class UploadResInfo {
        private List<UploadResInfoEntity> userpaperResults;
        private List<UploadResInfoEntity> answerResults;
        private List<UploadResInfoEntity> answerItemResults;

        public List<UploadResInfoEntity> getUserpaperResults() {
            return userpaperResults;
        }

        public List<UploadResInfoEntity> getAnswerResults() {
            return answerResults;
        }

        public List<UploadResInfoEntity> getAnswerItemResults() {
            return answerItemResults;
        }

        /** Sorted by the local id, as the uploads are. */
        public static class UploadResInfoEntity implements Comparable<UploadResInfoEntity> {
            private int oldId;
            private int newId;

            public int getOldId() {
                return oldId;
            }

            public int getNewId() {
                return newId;
            }

            @Override
            public int compareTo(UploadResInfoEntity other) {
                return Integer.compare(oldId, other.oldId);
            }
        }
    }
}
