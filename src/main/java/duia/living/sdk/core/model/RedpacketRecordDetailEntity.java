package duia.living.sdk.core.model;

import java.io.Serializable;

/**
 * One viewer who got a share of a red packet: name, picture and amount (yuan).
 */
public class RedpacketRecordDetailEntity implements Serializable {
    private String userName;
    private String picUrl;
    private double amount;

    public String getUserName() {
        return userName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public double getAmount() {
        return amount;
    }
}
