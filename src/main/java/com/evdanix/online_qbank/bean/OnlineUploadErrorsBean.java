package com.evdanix.online_qbank.bean;

import java.util.List;

/** The server's answer to an upload of wrong titles and their answer items: the id given to each, by its local id. */
public class OnlineUploadErrorsBean extends OnlineHttpBean {
    private UploadResInfo resInfo;

    public UploadResInfo getResInfo() {
        return resInfo;
    }

    public static class UploadResInfo {
        private List<UploadResInfoEntity> wrongAnswerResults;
        private List<UploadResInfoEntity> wrongAnswerItemResults;

        public List<UploadResInfoEntity> getWrongAnswerResults() {
            return wrongAnswerResults;
        }

        public List<UploadResInfoEntity> getWrongAnswerItemResults() {
            return wrongAnswerItemResults;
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
