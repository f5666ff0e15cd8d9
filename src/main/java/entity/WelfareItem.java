package entity;

/**
 * One new-user welfare entry of the popup server: the picture shown and the address it opens.
 */
public class WelfareItem {
    private String imgUrl;
    private String jumpUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
