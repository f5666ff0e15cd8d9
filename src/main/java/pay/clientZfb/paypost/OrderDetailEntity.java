package pay.clientZfb.paypost;

/**
 * A book order as the order host answers createBookOrder: its id, what it is for and its price.
 */
public class OrderDetailEntity {

    private String orderId;
    private String name;
    private String price;

    public String getOrderId() {
        return orderId;
    }
}
