/*
 * Plain holder with a getter and setter for each field and no checks: sku stays 0 and the four
 * strings stay null until set.
 */
package duia.lorlevia.login.core.model;

/**
 * Where a login was asked for (sku, scene, position, chat, options), kept for the registration
 * statistics.
 */
public class TongjiParamsEntity {
    /**
     * sku is the only numeric field; the other four are passed on as text.
     */
    private int sku;
    private String scene;
    private String position;
    private String chatId;
    private String optionIds;

    public int getSku() {
        return sku;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getOptionIds() {
        return optionIds;
    }

    public void setOptionIds(String optionIds) {
        this.optionIds = optionIds;
    }

    @Override
    public String toString() {
        // String concatenation writes null for any unset string, so this never throws and lists
        // all five fields in declaration order.
        return "TongjiParamsEntity{sku=" + sku + ", scene=" + scene + ", position=" + position + ", chatId=" + chatId + ", optionIds=" + optionIds + "}";
    }
}
