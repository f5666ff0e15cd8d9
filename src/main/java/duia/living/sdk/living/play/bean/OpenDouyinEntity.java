package duia.living.sdk.living.play.bean;

import java.io.Serializable;

/**
 * The goods shown in a live room (LivingRestApi.getDouyinInfo): its picture, how long it shows
 * (seconds) and the room's menu type.
 */
public class OpenDouyinEntity implements Serializable {

    private String douyinPic;
    private long douyinShowDuration;
    private int douyinType;

    public String getDouyinPic() {
        return douyinPic;
    }

    public void setDouyinPic(String douyinPic) {
        this.douyinPic = douyinPic;
    }

    public long getDouyinShowDuration() {
        return douyinShowDuration;
    }

    public void setDouyinShowDuration(long douyinShowDuration) {
        this.douyinShowDuration = douyinShowDuration;
    }

    public int getDouyinType() {
        return douyinType;
    }

    public void setDouyinType(int douyinType) {
        this.douyinType = douyinType;
    }
}
