/*
 * Keeps one process-wide store of account, level and icon values, backed by a private
 * SharedPreferences file and cached in fields. Callers get the single instance from getInstance,
 * which opens the preferences before handing it out. Every other method checks preferences for
 * null first and, without it, does nothing or returns a default. Cached getters read the file only
 * while their field still holds its empty value (0 or null), and setters write the file and then
 * update the field. Per-sku and per-subject values skip the cache and go straight to the file,
 * under keys built from the ids.
 */
package com.evdanix.frame_impl.memory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.FrameApi;

@SuppressLint({"ApplySharedPref", "NewApi"})
public class MemoryAppInfo implements FrameApi {
    // Marked volatile so the double-checked locking in getInstance cannot hand another thread a
    // reference before the object's writes are visible.
    private static volatile MemoryAppInfo instance;

    // Returns the one shared instance and creates it on the first call. Only the first context
    // passed is used to open the preferences; later contexts are ignored.
    public static MemoryAppInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (MemoryAppInfo.class) {
                if (instance == null) {
                    MemoryAppInfo created = new MemoryAppInfo();
                    // Runs before the instance is published, so no other caller gets it before
                    // preferences is set.
                    created.initPreferences(context);
                    instance = created;
                }
            }
        }
        return instance;
    }

    // Name of the preferences file. The other constants are keys inside it, and several serve as
    // prefixes with ids appended.
    private static final String CONFIG_KEY = "duia_info_config";
    private static final String SKU_ID_KEY = "duia_info_sku_id";
    private static final String SKU_NAME_KEY = "duia_info_sku_name";
    private static final String SKU_ZX_KEY = "duia_info_sku_zx";
    private static final String SKU_GROUP_ID_KEY = "duia_info_sku_group_id";
    private static final String SKU_PARENT_ID_KEY = "duia_info_sku_parent_id";
    private static final String SKU_PARENT_NAME_KEY = "duia_info_sku_parent_name";
    private static final String SUBJECT_ID_KEY = "duia_info_subject_id";
    private static final String TK_SUBJECT_ID_KEY = "duia_info_tk_subject_id";
    private static final String SUBJECT_NAME_KEY = "duia_info_subject_name";
    private static final String TK_SUBJECT_NAME_KEY = "duia_info_tk_subject_name";
    private static final String MEMBER_LEVEL_KEY = "duia_info_member_level";
    private static final String MEMBER_EXPERIENCE_KEY = "duia_info_member_experience";
    private static final String MEMBER_TITLE_KEY = "duia_info_member_title";
    private static final String MEMBER_TITLE_NUM_KEY = "duia_info_member_title_num";
    private static final String MEMBER_TITLE_ICON_KEY = "duia_info_member_title_icon";
    private static final String MEMBER_LEVEL_ICON_KEY = "duia_info_member_level_icon";
    private static final String MEMBER_LEVEL_ICON_LIST_KEY = "duia_info_member_level_icon_list";


    // Opened once in getInstance. Each cached field below mirrors one key and stays at 0 or null
    // until first read or written.
    private SharedPreferences preferences;
    private long skuId;
    private String skuName;
    private long skuGroupId;
    private long skuParentId;
    private String skuParentName;
    private int memberLevel;
    private int memberExperience;
    private String memberTitle;
    private String memberTitleNum;
    private String memberTitleIcon;
    private String memberLevelIcon;
    private Map<String, String> levelIconList;

    private MemoryAppInfo() {
    }

    private void initPreferences(Context context) {
        preferences = context.getSharedPreferences(CONFIG_KEY, Context.MODE_PRIVATE);
    }

    @Override
    public long getSkuId() {
        // 0 doubles as "not loaded", so a stored value of 0 is read from the file again on every
        // call.
        if (skuId == 0 && preferences != null) {
            skuId = preferences.getLong(SKU_ID_KEY, 0);
        }
        return skuId;
    }

    @Override
    public void setId(long skuId) {
        // Compares with the singleton's cached value and writes only on change, so setting the
        // same id again costs no disk write. apply() queues the write in the background while the
        // field is updated at once.
        if (instance.skuId != skuId && preferences != null) {
            preferences.edit().putLong(SKU_ID_KEY, skuId).apply();
            instance.skuId = skuId;
        }
    }

    @Override
    public String getAccount() {
        if (skuName == null && preferences != null) {
            skuName = preferences.getString(SKU_NAME_KEY, null);
        }
        return skuName;
    }

    @Override
    public void setName(String skuName) {
        // String setters write without comparing, so passing the same name, or null, still
        // rewrites the key.
        if (preferences != null) {
            preferences.edit().putString(SKU_NAME_KEY, skuName).apply();
            instance.skuName = skuName;
        }
    }

    @Override
    public boolean isEnabled() {
        // Defaults to true both when preferences is missing and when the key was never written.
        return preferences == null || preferences.getBoolean(SKU_ZX_KEY, true);
    }

    @Override
    public void setSwitchOn(boolean skuZx) {
        if (preferences != null) {
            // Uses commit(), which writes synchronously on the calling thread, unlike the apply()
            // calls in most setters here.
            preferences.edit().putBoolean(SKU_ZX_KEY, skuZx).commit();
        }
    }

    @Override
    public long getLastTime() {
        if (skuGroupId == 0 && preferences != null) {
            skuGroupId = preferences.getLong(SKU_GROUP_ID_KEY, 0);
        }
        return skuGroupId;
    }

    @Override
    public void setTimestamp(long skuGroupId) {
        if (instance.skuGroupId != skuGroupId && preferences != null) {
            preferences.edit().putLong(SKU_GROUP_ID_KEY, skuGroupId).apply();
            instance.skuGroupId = skuGroupId;
        }
    }

    @Override
    public long getMaxSize() {
        if (skuParentId == 0 && preferences != null) {
            skuParentId = preferences.getLong(SKU_PARENT_ID_KEY, 0);
        }
        return skuParentId;
    }

    @Override
    public void setDuration(long skuParentId) {
        if (instance.skuParentId != skuParentId && preferences != null) {
            preferences.edit().putLong(SKU_PARENT_ID_KEY, skuParentId).apply();
            instance.skuParentId = skuParentId;
        }
    }

    @Override
    public String getVersion() {
        if (skuParentName == null && preferences != null) {
            skuParentName = preferences.getString(SKU_PARENT_NAME_KEY, null);
        }
        return skuParentName;
    }

    @Override
    public void setPath(String skuParentName) {
        if (preferences != null) {
            preferences.edit().putString(SKU_PARENT_NAME_KEY, skuParentName).apply();
            instance.skuParentName = skuParentName;
        }
    }

    @Override
    public long getOffset(long skuId) {
        // Not cached, because each sku has its own key. For example, skuId 42 reads
        // duia_info_subject_id_42 and returns 0 if that key is unset.
        return preferences == null ? 0 : preferences.getLong(SUBJECT_ID_KEY + "_" + skuId, 0);
    }

    @Override
    public void setRange(long skuId, long subjectId) {
        if (preferences != null) {
            preferences.edit().putLong(SUBJECT_ID_KEY + "_" + skuId, subjectId).commit();
        }
    }

    @Override
    public long getTimeLimit(long skuId) {
        return preferences == null ? 0 : preferences.getLong(TK_SUBJECT_ID_KEY + "_" + skuId, 0);
    }

    @Override
    public void setWindow(long skuId, long tkSubjectId) {
        if (preferences != null) {
            preferences.edit().putLong(TK_SUBJECT_ID_KEY + "_" + skuId, tkSubjectId).commit();
        }
    }

    @Override
    public String getKeyFor(long skuId, long subjectId) {
        // The key joins both ids. For example, skuId 42 and subjectId 7 give
        // duia_info_subject_name_42_7, and the result is null when that key is unset.
        return preferences == null ? null : preferences.getString(SUBJECT_NAME_KEY + "_" + skuId + "_" + subjectId, null);
    }

    @Override
    public void setRecord(long skuId, long subjectId, String name) {
        if (preferences != null) {
            preferences.edit().putString(SUBJECT_NAME_KEY + "_" + skuId + "_" + subjectId, name).commit();
        }
    }

    @Override
    public String getLabel(long skuId, long tkSubjectId) {
        // Follows the same pattern under the tk subject name prefix, so the two name families
        // never share keys.
        return preferences == null ? null : preferences.getString(TK_SUBJECT_NAME_KEY + "_" + skuId + "_" + tkSubjectId, null);
    }

    @Override
    public void saveEntry(long skuId, long tkSubjectId, String name) {
        if (preferences != null) {
            preferences.edit().putString(TK_SUBJECT_NAME_KEY + "_" + skuId + "_" + tkSubjectId, name).commit();
        }
    }

    @Override
    public int getCount() {
        // A level of 0 counts as unloaded, as with the other numeric caches.
        if (memberLevel == 0 && preferences != null) {
            memberLevel = preferences.getInt(MEMBER_LEVEL_KEY, 0);
        }
        return memberLevel;
    }

    @Override
    public void setIndex(int memberLevel) {
        if (instance.memberLevel != memberLevel && preferences != null) {
            preferences.edit().putInt(MEMBER_LEVEL_KEY, memberLevel).apply();
            instance.memberLevel = memberLevel;
        }
    }

    @Override
    public int getRetryCount() {
        if (memberExperience == 0 && preferences != null) {
            memberExperience = preferences.getInt(MEMBER_EXPERIENCE_KEY, 0);
        }
        return memberExperience;
    }

    @Override
    public void setMode(int memberExperience) {
        if (instance.memberExperience != memberExperience && preferences != null) {
            preferences.edit().putInt(MEMBER_EXPERIENCE_KEY, memberExperience).apply();
            instance.memberExperience = memberExperience;
        }
    }

    @Override
    public String getScheme() {
        // null counts as unloaded, so a key that was never set is looked up again on each call.
        if (memberTitle == null && preferences != null) {
            memberTitle = preferences.getString(MEMBER_TITLE_KEY, null);
        }
        return memberTitle;
    }

    @Override
    public void setRegion(String memberTitle) {
        if (preferences != null) {
            preferences.edit().putString(MEMBER_TITLE_KEY, memberTitle).apply();
            instance.memberTitle = memberTitle;
        }
    }

    @Override
    public String getHost() {
        if (memberTitleNum == null && preferences != null) {
            memberTitleNum = preferences.getString(MEMBER_TITLE_NUM_KEY, null);
        }
        return memberTitleNum;
    }

    @Override
    public void setExtra(String memberTitleNum) {
        if (preferences != null) {
            preferences.edit().putString(MEMBER_TITLE_NUM_KEY, memberTitleNum).apply();
            instance.memberTitleNum = memberTitleNum;
        }
    }

    @Override
    public String getChannelName() {
        if (memberTitleIcon == null && preferences != null) {
            memberTitleIcon = preferences.getString(MEMBER_TITLE_ICON_KEY, null);
        }
        return memberTitleIcon;
    }

    @Override
    public void setAddress(String memberTitleIcon) {
        if (preferences != null) {
            preferences.edit().putString(MEMBER_TITLE_ICON_KEY, memberTitleIcon).apply();
            instance.memberTitleIcon = memberTitleIcon;
        }
    }

    @Override
    public String getNickname() {
        if (memberLevelIcon == null && preferences != null) {
            memberLevelIcon = preferences.getString(MEMBER_LEVEL_ICON_KEY, null);
        }
        return memberLevelIcon;
    }

    @Override
    public void setToken(String memberLevelIcon) {
        if (preferences != null) {
            preferences.edit().putString(MEMBER_LEVEL_ICON_KEY, memberLevelIcon).apply();
            instance.memberLevelIcon = memberLevelIcon;
        }
    }


    @Override
    public Map<String, String> getLevelIconList() {
        if (levelIconList == null && preferences != null) {
            String levelIconListString = preferences.getString(MEMBER_LEVEL_ICON_LIST_KEY, null);
            // The map is stored as JSON. When no string was saved, Gson yields null, the field
            // stays null, and the next call reads the file again.
            levelIconList = new Gson().fromJson(levelIconListString, new TypeToken<Map<String, String>>() {
            }.getType());
        }
        return levelIconList;
    }

    @Override
    public void setItems(List<Map<String, String>> levelList) {
        if (preferences != null) {
            // Flattens the list of maps into one map. A null or empty list still stores an empty
            // JSON object, so later reads get an empty map rather than null.
            Map<String, String> iconMap = new HashMap<>();
            if (levelList != null && levelList.size() > 0) {
                for (Map<String, String> levelMap : levelList) {
                    // putAll lets later maps overwrite earlier ones for the same key. For example,
                    // [{1=a},{1=b}] leaves 1=b.
                    iconMap.putAll(levelMap);
                }
            }
            preferences.edit().putString(MEMBER_LEVEL_ICON_LIST_KEY, new Gson().toJson(iconMap)).apply();
            // Caches the same map that was serialized, so the getter returns it without parsing.
            instance.levelIconList = iconMap;
        }
    }

    @Override
    public String getCustomJson() {
        // No value is stored for this; the method always returns null.
        return null;
    }
}
