package duia.lorlevia.core.event;

import duia.lorlevia.core.model.SingleSkuEntity;

/** The user chose another sku (exam); sticky, so pages made later start on it. */
public class SingleSkuEvent {
    private final SingleSkuEntity sku;

    public SingleSkuEvent(SingleSkuEntity sku) {
        this.sku = sku;
    }

    public SingleSkuEntity getSku() {
        return sku;
    }
}
