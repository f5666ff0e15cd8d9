package pay.clientZfb;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Pays a signed Alipay order string in Huabei installments through the Alipay client, off the main
 * thread, and hands the result (the client's result string) to the handler as message 1.
 */
public class HbPayer {

    public void payAsync(final Activity activity, final Handler handler, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain(handler, AlipayPayer.SDK_PAY_FLAG, new PayTask(activity).pay(orderInfo, true));
                handler.sendMessage(msg);
            }
        }).start();
    }
}
