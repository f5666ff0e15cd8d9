/*
 * Base for the SDK's JSON requests, pairing a HeaderInfo with a FieldDataPayload. Subclasses set
 * the API name and add body fields, and toJsonString joins header and body into one JSON text.
 */
package livesdk.request;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseRequest2 {
    public HeaderInfo header;
    public FieldDataPayload body;


    public BaseRequest2() {
        header = new HeaderInfo();
        body = new FieldDataPayload();
    }


    public FieldDataPayload getBody() {
        return body;
    }

    public void putField(String key,Object value){
        this.body.putField(key, value);
    }

    public HeaderInfo getHeader() {
        return header;
    }

    /**
     * The result has the shape {"headerInfos": header JSON, "content": body JSON}, and a body that
     * can't be encoded raises JSONException.
     */
    public String toJsonString() throws JSONException {
        JSONObject result = new JSONObject();

        result.put("headerInfos", getHeader().toJson());

        result.put("content", getBody().toJson());

        return result.toString();
    }

}
