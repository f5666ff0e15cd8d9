package duia.lorlevia.core.event;

/** The current sku's information (its function list) changed. */
public class SkuInfoChangeEvent {
}
