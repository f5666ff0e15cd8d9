package duia.living.sdk.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * What receiving a red packet gave: the amount (yuan, as text) and the quick replies offered.
 */
public class RedpacketReceiveEntity implements Serializable {
    private String amount;
    private List<String> speedyReply;

    public String getAmount() {
        return amount;
    }

    public List<String> getSpeedyReply() {
        return speedyReply;
    }
}
