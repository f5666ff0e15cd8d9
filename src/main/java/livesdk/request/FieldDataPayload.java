/*
 * Holds a request body's named fields and renders them as JSON. toJson wraps the fields in a
 * fieldData object next to an attach string.
 */
package livesdk.request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FieldDataPayload {
    public String attach;

    /**
     * Keys are unique, so putField with an existing key replaces the earlier value, and iteration
     * order is not defined.
     */
    public Map<String, Object> fieldData = new HashMap<>();


    public FieldDataPayload(){
        this.attach = "test";
    }

    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();

        JSONObject obj = new JSONObject();

        for (Map.Entry<String, Object> entry : fieldData.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // A null value is sent as an empty string rather than dropped.
            if(value == null){
                value = "";
            }
            if(value instanceof String){
                obj.put(key, value.toString());
            }else if(value instanceof List){
                for (Object o : (List)value){
                    obj.put(key,o.toString());
                }
            }else if(value instanceof JSONArray){
                obj.put(key, value);
            }else{
                obj.put(key, value.toString());
            }
        }

        result.put("attach", attach);
        result.put("fieldData", obj);


        return result;
    }

    public void putField(String key,Object value){
        this.fieldData.put(key,value);
    }


}
