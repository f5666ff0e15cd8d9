package pay.cutForApp.simcpux;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.a.b.g.c_2;

public class AppRegister extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Registers the app with WeChat whenever this broadcast arrives, using the placeholder app
		// ID string.
		c_2.a(context, null).a("YOUR_WECHAT_APP_ID");
	}

}
