package com.evdanix.qbankbase.bean;

import java.io.Serializable;

/**
 * The user's papers of the question bank, as the home page reads one to continue it.
 */
public class PaperList implements Serializable {

    /** One paper the user has begun: its state ("2": begun, not handed in) and the key it is continued by. */
    public static class PaperListItem implements Serializable {
        private String pagerState;
        private String paperDoId;

        public String getPagerState() { return pagerState; }
        public void setPagerState(String pagerState) { this.pagerState = pagerState; }
        public String getPaperDoId() { return paperDoId; }
        public void setPaperDoId(String paperDoId) { this.paperDoId = paperDoId; }
    }
}
