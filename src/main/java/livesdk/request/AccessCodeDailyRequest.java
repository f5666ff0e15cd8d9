/*
 * Request to the getAccessCodeDailySdk API that carries device details and an error description.
 * The constructor names the API in the header, and each setter stores one body field.
 */
package livesdk.request;

public class AccessCodeDailyRequest extends BaseRequest2{
    public AccessCodeDailyRequest() {
        super();
        // HeaderInfo.toJson emits this API name under the header key accessCode.
        getHeader().setApiName("getAccessCodeDailySdk");
    }

    /**
     * Setters write into a map, so calling one twice keeps only the last value.
     */
    public void setAndroidId(String androidId){
        this.putField("androidId",androidId);
    }
    public void setErrorDesc(String errorDesc){
        this.putField("errorDesc", errorDesc);
    }
    public void setDeviceId(String deviceId){
        this.putField("deviceId", deviceId);
    }
    public void setRequestUrl(String requestUrl){
        this.putField("requestUrl", requestUrl);
    }
}
