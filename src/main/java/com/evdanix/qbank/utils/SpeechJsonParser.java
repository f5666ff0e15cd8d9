/*
 * Turns speech dictation JSON into text: each element of the ws array contributes the w string of
 * the first entry in its cw array. mergeSentence also keeps a caller-owned map from sn to sentence
 * text. When pgs is "rpl", it removes the keys in the rg range. It then stores the new sentence
 * under its sn and returns all stored sentences joined in the map's iteration order.
 */
package com.evdanix.qbank.utils;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SpeechJsonParser {

    /**
     * 解析听写json
     */
    public static String parseSpeechResult(String json) {
        // A parse error stops the loop, and the text gathered so far, possibly empty, is returned.
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONObject wsItem = words.getJSONObject(i);
                JSONArray items = wsItem.getJSONArray("cw");
                // Only the first candidate in cw is used; any others are ignored.
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }


    //解析听写 json 并按 sn 合并到已有结果中

    public static String mergeSentence(String json, LinkedHashMap<String, String> result) {
        StringBuffer ret = new StringBuffer();
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONObject wsItem = words.getJSONObject(i);
                JSONArray items = wsItem.getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String sentence = ret.toString();

        String sn = null;
        // 读取json结果中的sn字段
        String pgs = null;
        String rg = null ;
        try {
            JSONObject resultJson = new JSONObject(json);
            sn = resultJson.optString("sn");
            pgs = resultJson.optString("pgs");
            rg = resultJson.optString("rg");

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // 替换内容
        if ("rpl".equals(pgs)) {
            // An rg of "[2,4]" gives begin 2 and end 4, which removes keys "2", "3" and "4"
            // (inclusive) before the new sentence is stored.
            String[] strings = rg.replace("[", "").replace("]", "").split(",");
            int begin = Integer.parseInt(strings[0]);
            int end = Integer.parseInt(strings[1]);
            for (int i = begin; i <= end; i++) {
                result.remove(i + "");
            }
        }

        // Putting an existing sn keeps its place in the LinkedHashMap, while keys removed above
        // and added again move to the end of the joined text.
        result.put(sn, sentence);
        StringBuffer resultBuffer = new StringBuffer();
        for (Object key : result.keySet()) {
            resultBuffer.append(result.get(key));
        }
        return resultBuffer.toString();
    }

}
