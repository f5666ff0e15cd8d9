package pay.clientZfb;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Pays a signed Alipay order string through the Alipay client, off the main thread, and hands the
 * result (the client's result map) to the handler as message 1.
 */
public class AlipayPayer {

    public static final int SDK_PAY_FLAG = 1;

    public void payAsync(final Activity activity, final Handler handler, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain(handler, SDK_PAY_FLAG, new PayTask(activity).payV2(orderInfo, true));
                handler.sendMessage(msg);
            }
        }).start();
    }
}
