/*
 * Turns an object's own declared fields into a JSON string by reflection and skips
 * serialVersionUID. Fields declared exactly as ArrayList become JSON arrays, and JsonItem elements
 * in them are expanded one level into objects of their fields. All other values are put as they
 * are. Any failure is logged under LOG_TAG and yields null instead of partial JSON.
 */
package json;

import model.JsonItem;

import config.LogConfig;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import logging.Logger;

public class JsonSerializer {

  public static final boolean DEBUG = LogConfig.DEBUG;
  public static final String LOG_TAG = "com.duiasdk.k.a";

  public static String toJson(Object obj) {
    String jsonText = null;
    try {
      // Only fields declared on the runtime class itself are read, not inherited ones, and a null
      // obj fails here so the result is null.
      Field[] declaredFields = Class.forName(obj.getClass().getName()).getDeclaredFields();
      JSONObject json = new JSONObject();
      for (int i = 0; i < declaredFields.length; i++) {
        Field field = declaredFields[i];
        field.setAccessible(true);
        String name = field.getName();
        if (!"serialVersionUID".equals(name)) {
          Object value = field.get(obj);
          // A field typed List or LinkedList does not match this check and is put whole.
          if (field.getType().equals(ArrayList.class)) {
            JSONArray array = new JSONArray();
            ArrayList<?> list = (ArrayList) value;
            if (list != null) {
              for (int j = 0; j < list.size(); j++) {
                Object item = list.get(j);
                // A null element throws here, so the whole result becomes null.
                Class<?> clazz = item.getClass();
                // JsonItem elements are expanded field by field
                if (clazz.equals(JsonItem.class)) {
                  Field[] itemFields = clazz.getDeclaredFields();
                  JSONObject itemJson = new JSONObject();
                  for (int k = 0; k < itemFields.length; k++) {
                    Field itemField = itemFields[k];
                    itemField.setAccessible(true);
                    itemJson.put(itemField.getName(), itemField.get(item));
                  }
                  array.put(itemJson);
                } else {
                  array.put(item);
                }
              }
            }
            json.put(name, array);
          } else {
            json.put(name, value);
          }
        }
      }
      jsonText = json.toString();
    } catch (Exception e) {
      Logger.log(LOG_TAG, e.getMessage(), DEBUG);
    }
    return jsonText;
  }
}
