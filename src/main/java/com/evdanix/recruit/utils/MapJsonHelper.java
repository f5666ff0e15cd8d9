/*
 * Parses the downloaded map json at most once per success into a MapJsonEntity held by a
 * singleton, then answers lookups: getDateList picks one category's list and getDate scans it for
 * a code. A missing or unparsable file yields empty results instead of an exception.
 */
package com.evdanix.recruit.utils;

import com.evdanix.tool_core.entity.MapJsonEntity;
import com.evdanix.tool_core.utils.FileUtils3;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘的编码表（学历、薪资、公司规模、发展阶段、工作年限……）：读下载好的 map json，把编码换成文字
 */
public class MapJsonHelper {

    /**
     * volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile MapJsonHelper instance;
    /**
     * Cached parse result. It stays null after a failed parse, so each later lookup reads and
     * parses the file again.
     */
    private MapJsonEntity entity;

    private MapJsonHelper() {
    }

    public static MapJsonHelper getInstance() {
        if (instance == null) {
            synchronized (MapJsonHelper.class) {
                if (instance == null) {
                    instance = new MapJsonHelper();
                }
            }
        }
        return instance;
    }

    private MapJsonEntity entity() {
        if (entity == null) {
            try {
                // Any exception while reading or parsing is swallowed here and leaves the cache
                // empty.
                entity = new Gson().fromJson(FileUtils3.readTextFile(FileUtils3.getMapJsonPath(), null), MapJsonEntity.class);
            } catch (Exception e) {
                entity = null;
            }
        }
        return entity;
    }

    /** 一类编码的全部条目（type 为 MapJsonEntity 的类别常量），没有时为空表 */
    public List<MapJsonEntity.Bean> getDateList(int type) {
        MapJsonEntity map = entity();
        List<MapJsonEntity.Bean> list = null;
        if (map != null) {
            switch (type) {
                case MapJsonEntity.EDU: list = map.getEdu(); break;
                case MapJsonEntity.SALARY: list = map.getSalary(); break;
                case MapJsonEntity.COMSIZE: list = map.getComSize(); break;
                case MapJsonEntity.DEVLEVEL: list = map.getDevLevel(); break;
                case MapJsonEntity.WORKLIFE: list = map.getWorkLife(); break;
                case MapJsonEntity.WORKSTATUS: list = map.getWorkStatus(); break;
                case MapJsonEntity.MARRIAGESTATUS: list = map.getMarriageStatus(); break;
                case MapJsonEntity.BASICS: list = map.getBasics(); break;
                default: break;
            }
        }
        // Never null: an unknown type, a missing file or a missing category each give a new empty
        // list.
        return list == null ? new ArrayList<>() : list;
    }

    /** 编码 code 在 type 类里的文字，没有时为空串 */
    public String getDate(int code, int type) {
        // Linear scan in which the first bean with a matching code wins; an unknown code falls
        // through to "".
        for (MapJsonEntity.Bean bean : getDateList(type)) {
            if (bean.getCode() == code) {
                return bean.getContent();
            }
        }
        return "";
    }
}
