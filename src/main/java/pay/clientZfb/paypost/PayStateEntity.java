package pay.clientZfb.paypost;

/**
 * An order's pay state (getPayState): 0 unpaid, 1 paid.
 */
public class PayStateEntity {

    private int payStatus;
}
