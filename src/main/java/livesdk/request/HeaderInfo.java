/*
 * Builds each request's header object by reflection. toJson walks the declared fields and, for a
 * field named X, calls getX and writes the result under X, skipping null results. Several getters
 * read a field other than the one their name suggests, so the getters, not the field initialisers,
 * decide which value lands under which key. setApiName stores the API name, which ends up under
 * accessCode, and toJson fills in a formatted time when j_2.c reports true for accessCode.
 */
package livesdk.request;

import com.ct.auth.b.j_2;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class HeaderInfo {
    // toJson 输出的字段：
    // userId：用户 id；
    // partnerId：伙伴 id；
    // appKey：密钥；
    // accessCode：接口名；
    // extra：空串；
    // sdkVersion：sdk 版本号，固定为#7.8.0#；
    // platformCode：平台代码，固定为 20002；
    // timestamp：当前时间，格式为yyyyMMddHHmmss。
    public String userId = null;
    /**
     * Sent unchanged under partnerId, and appKey below is sent unchanged likewise.
     */
    public String partnerId = "YOUR_PARTNER_ID";
    public String appKey = "YOUR_APP_KEY";
    /**
     * Holds the formatted time, which getTimestamp returns, so it is emitted under timestamp.
     */
    public String accessCode;
    public String extra = "";
    /**
     * Holds the API name from setApiName, which getAccessCode returns, so it is emitted under
     * accessCode.
     */
    public String sdkVersion;
    /**
     * Emitted under sdkVersion, because getSdkVersion returns this field.
     */
    public String platformCode = "#7.8.0#";
    /**
     * Emitted under platformCode, because getPlatformCode returns this field.
     */
    public String timestamp = "20002";

    public HeaderInfo() {
    }

    public String getSdkVersion() {
        return this.platformCode;
    }

    public String getAccessCode() {
        return this.sdkVersion;
    }

    public String getPlatformCode() {
        return this.timestamp;
    }

    public String getPartnerId() {
        return this.partnerId;
    }

    public String getAppKey() {
        return this.appKey;
    }

    public String getTimestamp() {
        // The formatted time is stored back into accessCode, where both this getter and toJson
        // read it.
        if (j_2.c(this.accessCode)) {
            this.accessCode = (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date());
        }

        return this.accessCode;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setApiName(String apiName){
        this.sdkVersion = apiName;
    }

    public JSONObject toJson() {
        JSONObject obj = new JSONObject();

        if (j_2.c(this.accessCode)) {
            this.accessCode = (new SimpleDateFormat("yyyyMMddHHmmss")).format(new Date());
        }
        // Each getX is looked up by name, so a field added without a matching public getter raises
        // NoSuchMethodException.
        Field[] fields = HeaderInfo.class.getDeclaredFields();
        try {
            int count = fields.length;

            // 每个字段名 X 取 getX() 的返回值
            for(int i = 0; i < count; ++i) {
                Field f = fields[i];
                String getMethodName = "get" + f.getName().substring(0, 1).toUpperCase() + f.getName().substring(1);
                Object value = HeaderInfo.class.getMethod(getMethodName).invoke(this);
                // userId stays null unless it is assigned, so it is normally left out of the
                // output.
                if (value != null) {
                    obj.put(f.getName(), value.toString());
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }
}
