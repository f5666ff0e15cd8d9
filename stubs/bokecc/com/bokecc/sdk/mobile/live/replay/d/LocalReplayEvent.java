// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): what the downloaded-replay reader
// (LocalReplayTask) posts on the SDK's event bus: its type (2 an error, 3 the video, 4 template and room, 5 the live's
// times, 6 broadcasts, 7 chat, 8 questions, 9/10 pages and drawing), its data and the reader's start time.
package com.bokecc.sdk.mobile.live.replay.d;

public class LocalReplayEvent {
    private int type;
    private Object data;
    private Object extraData;
    private Object drawData;
    private String errorMessage;
    private long startTime;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }


    public void setDrawData(Object drawData) {
        this.drawData = drawData;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
