package duia.lorlevia.core.model;

import java.io.Serializable;

/**
 * A banner of the older core (home, class and sku-choice pages): its picture and title, and where
 * a tap leads: type (1 a web page, 2 a goods page, 3 a sku's goods list, 4 a consult, ...) with
 * typeContent (the page, goods or consult id) and the sku it belongs to (0: the chosen one).
 * empty marks the placeholder shown while none is loaded.
 */
public class BannerEntity implements Serializable {
    private int id;
    private String title;
    private String image;
    private int type;
    private String typeContent;
    private int sku;
    private boolean empty;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }

    public int getSku() {
        return sku;
    }

    public void setSku(int sku) {
        this.sku = sku;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }
}
