/*
 * Stores which videos and which comments the user has liked, in a named preferences file. Each set
 * is a JSON object whose keys and values are both the id, kept under its own key. Every call reads
 * the stored string again and parses it. Adds and removes rewrite the whole string, so there is no
 * cache to invalidate. A stored set left empty after removals is kept as "{}" rather than cleared.
 */
package com.evdanix.solsatia.core.utils;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evdanix.library.duia_utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VideoLikeStore {

    public final static String SP_FILE_NAME = "shortvideo-setting";

    public final static String SP_LIKE_KEY = "sp_short_video_like";

    public final static String SP_COMMENT_LIKE_KEY = "sp_short_video_comment_like";

    private VideoLikeStore() {
    }

    /**
     * The JVM initializes this holder only on the first getInstance call, so the one instance is
     * built lazily and only once.
     */
    private static class SingletonHolder {
        private static final VideoLikeStore INSTANCE = new VideoLikeStore();

        static VideoLikeStore getInstance() {
            return INSTANCE;
        }
    }

    public static final VideoLikeStore getInstance() {
        return SingletonHolder.getInstance();
    }

    public boolean isCommentLiked(Context context, String commId){
        // The stored string is read and parsed twice here. An empty or missing string gives null,
        // which counts as not liked.
        if(null != getCommentLikeMap(context)){
            return getCommentLikeMap(context).containsKey(commId);
        }
        return false;
    }

    public boolean isLiked(Context context, String commId){
       if(null != getLikeMap(context)){
           return getLikeMap(context).containsKey(commId);
       }
       return false;
    }

    public Map<String, String> getCommentLikeMap(Context context){
        String commLikeStr = PreferenceUtils.getStringInFile(context, SP_FILE_NAME, SP_COMMENT_LIKE_KEY, "");
        if (TextUtils.isEmpty(commLikeStr)) {
            // Callers get null, not an empty map, when nothing has ever been stored. They must
            // check for it, as isCommentLiked does.
            return null;
        }
        return (Map) JSON.parse(commLikeStr);
    }

    public Map<String, String> getLikeMap(Context context){
        String commLikeStr = PreferenceUtils.getStringInFile(context, SP_FILE_NAME, SP_LIKE_KEY, "");
        if (TextUtils.isEmpty(commLikeStr)) {
            return null;
        }
        return (Map) JSON.parse(commLikeStr);
    }

    public void removeCommentLike(Context context, String commId){
        String commLikeStr = PreferenceUtils.getStringInFile(context, SP_FILE_NAME, SP_COMMENT_LIKE_KEY, "");
        // With nothing stored there is nothing to remove, so nothing is written. Removing an id
        // that is not present still rewrites the same set.
        if (!TextUtils.isEmpty(commLikeStr)) {
            Map<String, String> like_map = (Map) JSON.parse(commLikeStr);
            like_map.remove(commId);
            JSONObject json = new JSONObject(like_map);
            PreferenceUtils.saveStringInFileSync(context, SP_FILE_NAME, SP_COMMENT_LIKE_KEY,
                    json.toString());
        }
    }


    public void removeLike(Context context, String commId){
        String commLikeStr = PreferenceUtils.getStringInFile(context, SP_FILE_NAME, SP_LIKE_KEY, "");
        if (!TextUtils.isEmpty(commLikeStr)) {
            Map<String, String> like_map = (Map) JSON.parse(commLikeStr);
            like_map.remove(commId);
            JSONObject json = new JSONObject(like_map);
            PreferenceUtils.saveStringInFileSync(context, SP_FILE_NAME, SP_LIKE_KEY,
                    json.toString());
        }
    }


    public void addCommentLike(Context context, String commId){
        String commLikeStr = PreferenceUtils.getStringInFile(context, SP_FILE_NAME, SP_COMMENT_LIKE_KEY, "");
        JSONObject json;
        // The first like creates a new map. Adding "42" to an empty store saves {"42":"42"}.
        // Adding an id that is already present overwrites its entry, so it is stored once.
        if (TextUtils.isEmpty(commLikeStr)) {
            Map<String, String> like_map = new HashMap<>();
            like_map.put(commId, commId);
            json = new JSONObject(like_map);
        } else {
            Map<String, String> like_map = (Map) JSON.parse(commLikeStr);
            like_map.put(commId, commId);
            json = new JSONObject(like_map);
        }

        PreferenceUtils.saveStringInFileSync(context, SP_FILE_NAME, SP_COMMENT_LIKE_KEY,
                json.toString());
    }

    public void addLike(Context context, String commId) {
        String commLikeStr = PreferenceUtils.getStringInFile(context, SP_FILE_NAME, SP_LIKE_KEY, "");
        JSONObject json;
        if (TextUtils.isEmpty(commLikeStr)) {
            Map<String, String> like_map = new HashMap<>();
            like_map.put(commId, commId);
            json = new JSONObject(like_map);
        } else {
            Map<String, String> like_map = (Map) JSON.parse(commLikeStr);
            like_map.put(commId, commId);
            json = new JSONObject(like_map);
        }

        PreferenceUtils.saveStringInFileSync(context, SP_FILE_NAME, SP_LIKE_KEY,
                json.toString());
    }

}
