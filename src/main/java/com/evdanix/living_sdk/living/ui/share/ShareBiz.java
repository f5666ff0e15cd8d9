package com.evdanix.living_sdk.living.ui.share;

import android.content.Context;

import com.evdanix.living_sdk.living.util.StringUtils;
import com.bokecc.ccsskt.example.mnclass.helper.commonhelper.TimeUtils;

import duia.lorlevia.core.storage.PreferenceHelper;

import java.util.Iterator;
import java.util.Map;

/**

 * @describle:分享逻辑

 */

public class ShareBiz {


    Context context;
    PreferenceHelper sp;
    public static final String SHAREBIZ_SPNAME = "sharebiz";


    public ShareBiz(Context ctx) {
        this.context = ctx;
        sp = new PreferenceHelper(context, SHAREBIZ_SPNAME);
    }

    /**
     *判断是否应该分享
     */
    public boolean ifShouldShare(int type, String lessonID) {
        // Returns true when the store is empty; any stored key whose id part equals lessonID blocks
        // sharing. The type argument is not read.
        Map map = sp.getAll();
        if (map != null && map.size() > 0) {
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = StringUtils.subStrNull((String) entry.getKey());
                // Only the id part before the "//" timestamp separator is compared, and it must
                // match lessonID exactly.
                int sep = key.lastIndexOf("//");
                String storedId = sep >= 0 ? key.substring(0, sep) : key;
                if (storedId.equals(lessonID)) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     *分享成功，记录信息
     */
    public void saveShareStatus(String shareKey) {

        //获取当前毫秒数
        long currentTime = TimeUtils.string2Milliseconds(TimeUtils.getCurTimeString());

        //先判断有无过期需要移除的
        Map map = sp.getAll();
        if (map != null && map.size() > 0) {
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                String key = StringUtils.subStrNull((String) entry.getKey());
                /**
                 * 去掉超过10.28 的所有key
                 */
                //毫秒数
                long milliSeconds = 889032704; //10.28 的毫秒数
                // Keys have the form shareKey + "//" + millis, and the part after "//" is parsed
                // as the save time; an entry is removed once it is older than milliSeconds.
                if (!"".equals(key) && currentTime - Long.parseLong(key.substring(key.indexOf("//") + 2, key.length())) > milliSeconds) {
                    sp.remove(key);
                }
            }
        }

        // The timestamp suffix keeps each share as its own key, so sharing the same lesson twice
        // stores two entries rather than overwriting one.
        String valueKey = shareKey + "//" + currentTime;
        sp.put(valueKey, shareKey + "");

    }

}
