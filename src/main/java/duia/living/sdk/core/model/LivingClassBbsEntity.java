package duia.living.sdk.core.model;

import java.io.Serializable;

/**
 * A class's forum as the live room asks for it (LivingRestApi.getClassBbs): when its questions close.
 */
public class LivingClassBbsEntity implements Serializable {

    private long closeDate;

    public long getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(long closeDate) {
        this.closeDate = closeDate;
    }
}
