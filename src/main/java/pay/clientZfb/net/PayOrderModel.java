package pay.clientZfb.net;

import com.evdanix.tool_core.net.BaseModel;

/**
 * The book order host's answer: the same envelope as the other hosts' (state 0 is success,
 * stateInfo the message, resInfo the order).
 */
public class PayOrderModel<T> extends BaseModel<T> {
}
