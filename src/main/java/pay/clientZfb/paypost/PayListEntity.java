package pay.clientZfb.paypost;

/**
 * An order's pay details as the pay platform answers findPayDetails: the order, the pay number
 * the Alipay and WeChat requests are made for, and its pay status (0 unpaid, 1 paid).
 */
public class PayListEntity {

    private String orderId;
    private String payNum;
    private int payStatus;

    public String getOrderId() {
        return orderId;
    }

    public String getPayNum() {
        return payNum;
    }

    public int getPayStatus() {
        return payStatus;
    }
}
