package pay.clientZfb.paypost;

/**
 * The signed Alipay order string of a pay number (payAlipay, payAliHbPay), handed to the Alipay
 * SDK as it is.
 */
public class AlipayEntity {

    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }
}
