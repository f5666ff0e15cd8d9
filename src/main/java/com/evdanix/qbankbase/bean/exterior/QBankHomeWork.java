package com.evdanix.qbankbase.bean.exterior;

/** The question bank's homework of a class's lessons, as other modules read it. */
public class QBankHomeWork {

    /** A lesson's homework paper: paperState 0 not begun, 2 or 4 begun, 100 handed in; score in percent. */
    public static class HomeWorkPaper {
        private String paperId;
        private String userPaperId;
        private int paperState;
        private double score;

        public String getPaperId() {
            return paperId;
        }

        public void setPaperId(String paperId) {
            this.paperId = paperId;
        }

        public String getUserPaperId() {
            return userPaperId;
        }

        public void setUserPaperId(String userPaperId) {
            this.userPaperId = userPaperId;
        }

        public int getPaperState() {
            return paperState;
        }

        public void setPaperState(int paperState) {
            this.paperState = paperState;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }
}
