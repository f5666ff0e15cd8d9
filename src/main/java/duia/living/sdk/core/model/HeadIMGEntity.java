package duia.living.sdk.core.model;

import java.io.Serializable;

/**
 * The picture the live service keeps for a device's guest (LivingRestApi.getHeadIMG).
 */
public class HeadIMGEntity implements Serializable {

    private String headPic;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
