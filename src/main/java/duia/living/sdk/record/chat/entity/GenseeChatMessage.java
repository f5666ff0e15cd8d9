package duia.living.sdk.record.chat.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A recorded lesson's chat as the live service answers it (LivingRestApi.getGenseeChatData): the
 * recording's start time and its messages.
 */
public class GenseeChatMessage implements Serializable {

    private String startTime;
    private ArrayList<VodChatMessage> list;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public ArrayList<VodChatMessage> getList() {
        return list;
    }

    public void setList(ArrayList<VodChatMessage> list) {
        this.list = list;
    }
}
