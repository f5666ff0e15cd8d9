/*
 * Acts as a WeChat SDK entry screen. onCreate creates an IWXAPI object and wires buttons that
 * register the app, show the supported API level, or open the send, pay and favorite screens, then
 * passes the launching Intent to handleIntent. The SDK calls back onReq for requests coming from
 * WeChat, which forward to GetFromWXActivity or ShowFromWXActivity by request type. It calls
 * onResp for results of earlier calls, which are reported as toasts. onNewIntent repeats this
 * handling for an Intent delivered to the running instance.
 */
package com.evdanix.lorlevia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.evdanix.lorlevia.R;
import com.evdanix.lorlevia.simcpux.AddFavoriteToWXActivity;
import com.evdanix.lorlevia.simcpux.GetFromWXActivity;
import com.evdanix.lorlevia.simcpux.OldPayActivity;
import com.evdanix.lorlevia.simcpux.SendToWXActivity;
import com.evdanix.lorlevia.simcpux.ShowFromWXActivity;

public class WXEntrySampleActivity extends Activity implements com.tencent.mm.opensdk.openapi.IWXAPIEventHandler{

    private Button regButton, gotoSendButton, launchWxButton,
            checkTimelineButton, gotoPayButton,gotoFavButton;
    com.tencent.mm.opensdk.openapi.IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.entry);

        // The third argument true asks the SDK to check the app signature. This object serves
        // handleIntent and getWXAppSupportAPI unless the register button replaces it.
        wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        regButton = (Button) findViewById(R.id.reg_btn);
        regButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish only marks the activity to close, so the lines after it still run: a new
                // API object created without an app id replaces wxApi and registers the id.
                finish();
                wxApi = com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(WXEntrySampleActivity.this, null);

                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }
        });

        gotoSendButton = (Button) findViewById(R.id.goto_send_btn);
        gotoSendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WXEntrySampleActivity.this, SendToWXActivity.class));
                finish();
            }
        });

        launchWxButton = (Button) findViewById(R.id.launch_wx_btn);
        launchWxButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        checkTimelineButton = (Button)findViewById(R.id.check_timeline_supported_btn);
        checkTimelineButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the supported API level in hex; for example, a value of 255 is shown as
                // "ff".
                int wxSdkVersion = wxApi.getWXAppSupportAPI();
                Toast.makeText(WXEntrySampleActivity.this, "wxSdkVersion = " + Integer.toHexString(wxSdkVersion), Toast.LENGTH_SHORT).show();
            }
        });

        gotoPayButton = (Button)findViewById(R.id.goto_pay_btn);
        gotoPayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WXEntrySampleActivity.this, OldPayActivity.class));
                finish();
            }
        });

        // Unlike the send and pay buttons, this one leaves the entry screen open under the started
        // activity.
        gotoFavButton = (Button) findViewById(R.id.goto_fav_btn);
        gotoFavButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(WXEntrySampleActivity.this, AddFavoriteToWXActivity.class));
            }
        });
        // Runs after the buttons are wired; the SDK uses it to call onReq or onResp for a request
        // or response carried by the launching Intent.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer Intent, which forwardToGetFromWX later
        // copies its extras from.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
        // String concatenation turns a null openId into the text null rather than failing.
        Toast.makeText(this, "openid = " + req.openId, Toast.LENGTH_SHORT).show();

        // Only request types 3, 4 and 6 are acted on; any other type gets just the openid toast.
        switch (req.getType()) {
        case 3:
            forwardToGetFromWX();
            break;
        case 4:
            // Type 4 is cast to ShowMessageFromWX.Req; forwardToShowFromWX only handles a WXAppExtendObject media object, so
            // another media class or a missing message is ignored.
            forwardToShowFromWX((ShowMessageFromWX.Req) req);
            break;
        case 6:
            Toast.makeText(this, R.string.launch_from_wx, Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        Toast.makeText(this, "openid = " + resp.openId, Toast.LENGTH_SHORT).show();

        // Only type 1 responses are cast to SendAuth.Resp to read the code field.
        if (resp.getType() == 1) {
        	Toast.makeText(this, "code = " + ((SendAuth.Resp)resp).code, Toast.LENGTH_SHORT).show();
        }
        
        // Maps the error code to a message: 0 to success, -2 to cancel, -4 to deny, and any other
        // code, such as -1, to the unknown-error string.
        int stringId = 0;
        switch (resp.errCode) {
        case 0:
            stringId = R.string.errcode_success;
            break;
        case -2:
            stringId = R.string.errcode_cancel;
            break;
        case -4:
            stringId = R.string.errcode_deny;
            break;
        default:
            stringId = R.string.errcode_unknown;
            break;
        }

        Toast.makeText(this, stringId, Toast.LENGTH_LONG).show();
    }

    /**
     * Copies all extras of the current Intent, which carry the SDK request, so the next screen can
     * read it; this screen then closes.
     */
    private void forwardToGetFromWX() {
        Intent intent = new Intent(this, GetFromWXActivity.class);
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }

    private void forwardToShowFromWX(ShowMessageFromWX.Req req) {
        WXMediaMessage wxMsg = req.message;
        if (wxMsg == null || !(wxMsg.mediaObject instanceof WXAppExtendObject)) {
            return;
        }

        WXAppExtendObject obj = (WXAppExtendObject) wxMsg.mediaObject;

        // StringBuffer.append writes a null description, extInfo or filePath as the text null
        // instead of failing.
        StringBuffer msg = new StringBuffer(); // 组织一个待显示的消息内容
        msg.append("description: ");
        msg.append(wxMsg.description);
        msg.append("\n");
        msg.append("extInfo: ");
        msg.append(obj.extInfo);
        msg.append("\n");
        msg.append("filePath: ");
        msg.append(obj.filePath);

        Intent intent = new Intent(this, ShowFromWXActivity.class);
        // The receiving screen has to read these same three keys; a null title or thumbData is
        // passed on as a null extra.
        intent.putExtra("showmsg_title", wxMsg.title);
        intent.putExtra("showmsg_message", msg.toString());
        intent.putExtra("showmsg_thumb_data", wxMsg.thumbData);
        startActivity(intent);
        finish();
    }

}
