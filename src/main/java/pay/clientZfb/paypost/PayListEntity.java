package pay.clientZfb.paypost;

/**
 * An order's pay details as the pay platform answers findPayDetails: the order, the pay number
 * the Alipay and WeChat requests are made for, its pay status (0 unpaid, 1 paid) and the pay way
 * chosen on the order page (2 WeChat Pay, else Alipay).
 */
public class PayListEntity {

    private String orderId;
    private String payNum;
    private int payStatus;
    private int payType;

    public String getOrderId() {
        return orderId;
    }

    public String getPayNum() {
        return payNum;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getPayType() {
        return payType;
    }
}
