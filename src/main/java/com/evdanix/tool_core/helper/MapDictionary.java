/*
 * Turns between numeric codes and display text for several option categories, using a map read
 * once and then cached in memory. The map is read from a local JSON file if one exists and parses;
 * otherwise it comes from the bundled asset "edu.json". Every lookup goes through getBeans, which
 * triggers that load the first time. getCodeByContent and getContentByCode are linear searches
 * over one category's beans, and getContents lists a category's texts in file order.
 */
package com.evdanix.tool_core.helper;

import androidx.annotation.Nullable;

import com.evdanix.tool_core.entity.MapJsonEntity;
import com.evdanix.tool_core.utils.CommonUtils2;
import com.evdanix.tool_core.utils.FileUtils3;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MapDictionary {

    private static volatile MapDictionary mInstance;

    private MapDictionary() {
    }

    /**
     * Double-checked locking; the volatile field makes sure another thread never sees a half-built
     * instance.
     */
    public static MapDictionary getInstance() {
        if (mInstance == null) {
            synchronized (MapDictionary.class) {
                if (mInstance == null) {
                    mInstance = new MapDictionary();
                }
            }
        }
        return mInstance;
    }

    /**
     * Parsed map shared by all lookups; it stays null until a load succeeds, so each later lookup
     * retries the load.
     */
    private MapJsonEntity mapData;

    @Nullable
    private MapJsonEntity loadMapData() {
        Gson gson = new Gson();
        // The local file wins over the asset; the asset is read only when the file is missing,
        // fails to parse or parses to null.
        if (FileUtils3.pathExists(FileUtils3.getMapJsonPath())) {
            try {
                mapData = gson.fromJson(FileUtils3.readTextFile(FileUtils3.getMapJsonPath(), null)
                        , MapJsonEntity.class);
            } catch (Exception e) {
                Log.e("LG", "本地解析map文件出现异常");
                // The unparseable file is deleted, so the next load skips it and goes straight to
                // the asset.
                FileUtils3.deleteFile(FileUtils3.getMapJsonPath());
                mapData = null;
            }
        }
        // This also covers a missing file and a file that Gson parses to null, such as an empty
        // one.
        if (mapData == null) {
            loadMapFromAssets();
        }
        return mapData;
    }

    /**
     * 通过文本寻找数字
     */
    public int getCodeByContent(@Nullable String content, int category) {
        // Blank input returns -1 without loading the map.
        if (CommonUtils2.isNotBlank(content)) {
            List<MapJsonEntity.Bean> beans = getBeans(category);
            if (CommonUtils2.isNotEmpty(beans)) {
                for (int i = 0; i < beans.size(); i++) {
                    // The match is exact and case-sensitive, and the first match wins if two beans
                    // share the same text.
                    if (beans.get(i).getContent().equals(content)) {
                        return beans.get(i).getCode();
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 通过数字找寻文本
     */
    public String getContentByCode(int code, int category) {
        List<MapJsonEntity.Bean> beans = getBeans(category);
        if (CommonUtils2.isNotEmpty(beans)) {
            for (int i = 0; i < beans.size(); i++) {
                if (beans.get(i).getCode() == code) {
                    return beans.get(i).getContent();
                }
            }
        }
        // An empty string, not null, means no bean in the category has this code.
        return "";
    }

    /**
     * 如果没有map文件从assets中获取
     */
    public void loadMapFromAssets() {
        try {
            Gson gson = new Gson();
            // The whole asset is read in one call, into a buffer sized by available(), and then
            // decoded as UTF-8.
            InputStream open = AppContext.getApplication().getAssets().open("edu.json");
            int length = open.available();
            byte[] buffer = new byte[length];
            open.read(buffer);
            open.close();
            String result = new String(buffer, "UTF-8");
            mapData = gson.fromJson(result, MapJsonEntity.class);
        } catch (Exception e) {
            // On failure mapData keeps its earlier value, so it stays null if nothing loaded
            // before.
            Log.e("LG", "assets解析map文件出现异常");
        }
    }

    /**
     * 获取实体对象
     */
    public List<MapJsonEntity.Bean> getBeans(int category) {
        // Loads lazily on first use; loadMapData falls back to the asset by itself.
        if (mapData == null) {
            loadMapData();
        }
        if (mapData == null) {
            return null;
        }
        List<MapJsonEntity.Bean> beanList = null;
        // Each category code selects one list from the map; a code not listed here returns null,
        // which callers treat like an empty category.
        switch (category) {
            case 12034:
                beanList = mapData.getSalary();
                break;
            case 12033:
                beanList = mapData.getEdu();
                break;
            case 12035:
                beanList = mapData.getComSize();
                break;
            case 12037:
                beanList = mapData.getWorkLife();
                break;
            case 12039:
                beanList = mapData.getMarriageStatus();
                break;
            case 12036:
                beanList = mapData.getDevLevel();
                break;
            case 12038:
                beanList = mapData.getWorkStatus();
                break;
            case 12040:
                beanList = mapData.getBasics();
                break;
        }
        return beanList;
    }

    /**
     * 获取筛选内容
     */
    public List<String> getContents(int category) {
        // Always returns a non-null list, which is empty when the category is unknown or the map
        // failed to load.
        List<String> contents = new ArrayList<>();
        List<MapJsonEntity.Bean> beans = getBeans(category);
        if (CommonUtils2.isNotEmpty(beans)) {
            for (MapJsonEntity.Bean bean :
                    beans) {
                contents.add(bean.getContent());
            }
        }
        return contents;
    }
}
