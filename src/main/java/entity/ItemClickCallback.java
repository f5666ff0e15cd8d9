package entity;

/**
 * Posted on the EventBus when the new-user welfare picture is tapped; carries the address it leads to.
 */
public class ItemClickCallback {
    private final String jumpUrl;

    public ItemClickCallback(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
