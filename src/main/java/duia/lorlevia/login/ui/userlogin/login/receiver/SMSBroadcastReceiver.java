/*
 * Listens for incoming SMS broadcasts and joins the bodies of all PDUs into one message. When that
 * text contains the marker string checked in onReceive, it extracts a six-character numeric code
 * and posts it as an SMSContent event through EventBusHelper.
 */
package duia.lorlevia.login.ui.userlogin.login.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.evdanix.tool_core.helper.EventBusHelper;

import duia.lorlevia.login.core.model.SMSContent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SMSBroadcastReceiver extends BroadcastReceiver {
    /**
     * Scans every run of digits and dots and keeps the last run that is exactly six characters
     * long. For "code 123456, valid 5 min" the runs are 123456 and 5, giving 123456; if there is
     * no such run, the initial empty string is returned.
     */
    private String extractCode(String content) {
        Pattern continuousNumberPattern = Pattern.compile("[0-9\\.]+");
        Matcher m = continuousNumberPattern.matcher(content);
        String code = "";
        while (m.find()) {
            if (m.group().length() == 6) {
                code = m.group();
            }
        }
        return code;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            Object[] pdus = (Object[]) bundle.get("pdus");
            StringBuilder fullMessage = new StringBuilder();
            // A long SMS arrives as several PDUs, so the bodies are appended in order to rebuild
            // the full text; null bodies are skipped.
            for (Object pdu : pdus) {
                byte[] pduByteArray = (byte[]) pdu;
                SmsMessage currentMessage = SmsMessage.createFromPdu(pduByteArray);
                String phoneNumber = currentMessage.getDisplayOriginatingAddress();
                String part = currentMessage.getMessageBody();
                if (part != null) {
                    fullMessage.append(part);
                }
            }
            String message = fullMessage.toString();
            if(!TextUtils.isEmpty(message)&&message.contains("示例学院")){
                EventBusHelper.post(new SMSContent(extractCode(message)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
