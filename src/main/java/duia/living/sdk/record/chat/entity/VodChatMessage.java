package duia.living.sdk.record.chat.entity;

import java.io.Serializable;

/**
 * One message of a recorded lesson's chat; its time in milliseconds as the service sends it (the
 * model makes it relative to the recording's start).
 */
public class VodChatMessage implements Serializable {

    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
