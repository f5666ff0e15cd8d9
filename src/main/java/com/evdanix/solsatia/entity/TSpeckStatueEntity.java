package com.evdanix.solsatia.entity;

/**
 * The server's answer to a new comment: its id, review status (3 rejected) and time.
 */
public class TSpeckStatueEntity {
    private long id;
    private int status;
    private long replyTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(long replyTime) {
        this.replyTime = replyTime;
    }
}
