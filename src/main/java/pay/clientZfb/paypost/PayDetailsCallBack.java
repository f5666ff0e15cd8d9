package pay.clientZfb.paypost;

import com.evdanix.tool_core.net.BaseModel;

/** The answer of an order's pay details: the pay way to go on with, or the failure. */
public interface PayDetailsCallBack {

    void postException(BaseModel baseModel);

    void postErro(Throwable e);

    /** Pay with WeChat: the id of the WeChat pay request. */
    void callwxPay(String msg);

    /** Pay with Alipay for the pay number of these details. */
    void successCallZfbPay(PayListEntity baseBean);

    /** The order can't be paid (it is paid already or has no pay number). */
    void faileCallZfbPay(PayListEntity baseBean);
}
