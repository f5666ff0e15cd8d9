/*
 * Holds a two-level job list parsed with Gson, where each parent entry carries child entries, and
 * answers lookups by id, by name and by position. The list is loaded lazily on the first lookup.
 * It comes from the JSON file at FileUtils3.getJobJsonPath() when that file exists and parses, and
 * otherwise from job.json in the app assets. A file that fails to parse is deleted. The single
 * instance is created once with double-checked locking on a volatile field.
 */
package com.evdanix.tool_core.helper;

import com.evdanix.tool_core.entity.SelectorJobEntity;
import com.evdanix.tool_core.utils.FileUtils3;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SelectorJobManager {


    private static volatile SelectorJobManager instance;
    private List<SelectorJobEntity> jobs;

    private SelectorJobManager() {

    }

    public static SelectorJobManager getInstance() {
        if (instance == null) {
            synchronized (SelectorJobManager.class) {
                if (instance == null) {
                    instance = new SelectorJobManager();
                }
            }
        }
        return instance;
    }

    private List<SelectorJobEntity> loadJobListFromFile() {
        Gson gson = new Gson();
        // Clearing the list first lets a missing or unreadable file fall through to the assets
        // copy.
        this.jobs = null;
        if (FileUtils3.pathExists(FileUtils3.getJobJsonPath())) {
            try {
                this.jobs = gson.fromJson(FileUtils3.readTextFile(FileUtils3.getJobJsonPath(), null), new TypeToken<List<SelectorJobEntity>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("ReuseCoreApi", "解析getJobListByFile文件出现异常");
                // The unparsable file is deleted, so later loads go straight to the assets.
                FileUtils3.deleteFile(FileUtils3.getJobJsonPath());
                this.jobs = null;
            }
        }
        if (this.jobs == null) {
            loadJobListFromAssets();
        }
        return this.jobs;
    }

    public void loadJobListFromAssets() {
        try {
            Gson gson = new Gson();
            InputStream open = AppContext.getApplication().getAssets().open("job.json");
            // The whole asset is read in one call into an array sized by available().
            byte[] bytes = new byte[open.available()];
            open.read(bytes);
            open.close();
            this.jobs = gson.fromJson(new String(bytes, "UTF-8"), new TypeToken<List<SelectorJobEntity>>() {
            }.getType());
        } catch (Exception e) {
            // On failure the list keeps its previous value; after loadJobListFromFile that is
            // null, so lookups return null or their defaults.
            Log.e("LG", "assets解析map文件出现异常");
        }
    }


    /**
     * Returns {parentName, childName}, or null when no list could be loaded. Only the first parent
     * with the id is used. An unknown parent gives {null, null}, and an unknown child gives
     * {parentName, null}.
     */
    public String[] getJobNamesById(int parentId, int childId) {
        if (jobs == null) {
            loadJobListFromFile();
        }
        if (jobs == null) {
            return null;
        }
        String[] names = new String[2];
        for (SelectorJobEntity selectorJobEntity : jobs) {
            if (selectorJobEntity.getId() == parentId) {
                names[0] = selectorJobEntity.getName();
                for (SelectorJobEntity.JobEntity jobEntity : selectorJobEntity.getDatas()) {
                    if (jobEntity.getId() == childId) {
                        names[1] = jobEntity.getName();
                        break;
                    }
                }
                return names;
            }
        }
        return names;
    }


    /**
     * Mirrors getJobNamesById with exact, case-sensitive name matches. Anything not found stays 0
     * in the returned {parentId, childId}.
     */
    public int[] getJobIdsByName(String parentName, String childName) {
        if (jobs == null) {
            loadJobListFromFile();
        }
        if (jobs == null) {
            return null;
        }
        int[] ids = new int[2];
        for (SelectorJobEntity selectorJobEntity : jobs) {
            if (selectorJobEntity.getName().equals(parentName)) {
                ids[0] = selectorJobEntity.getId();
                for (SelectorJobEntity.JobEntity jobEntity : selectorJobEntity.getDatas()) {
                    if (jobEntity.getName().equals(childName)) {
                        ids[1] = jobEntity.getId();
                        break;
                    }
                }
                return ids;
            }
        }
        return ids;
    }


    /**
     * Returns {parentIndex, childIndex} as list positions, or {0, 0} when nothing loads. The child
     * id is searched in the children of every parent the loop visits. The loop ends once both
     * entries are non-zero.
     */
    public int[] getJobIndexes(int parentId, int childId) {
        int[] indexes = new int[]{0, 0};
        if (jobs == null) {
            loadJobListFromFile();
        }
        if (jobs == null) {
            return indexes;
        }
        for (int i = 0; i < jobs.size(); i++) {
            SelectorJobEntity selectorJobEntity = jobs.get(i);
            if (selectorJobEntity.getId() == parentId) {
                indexes[0] = i;
            }
            List<SelectorJobEntity.JobEntity> datas = selectorJobEntity.getDatas();
            for (int j = 0; j < datas.size(); j++) {
                if (datas.get(j).getId() == childId) {
                    indexes[1] = j;
                    break;
                }
            }
            if (indexes[0] != 0 && indexes[1] != 0) {
                break;
            }
        }
        return indexes;
    }


    /**
     * The result holds two lists in matching order: parent names, then one list of child names per
     * parent, so index i of the second belongs to parent i. Callers must cast the elements.
     */
    public List<Object> getJobNameLists() {
        if (jobs == null) {
            loadJobListFromFile();
        }
        if (jobs == null) {
            return null;
        }
        List<String> parentNames = new ArrayList<>();
        List<List<String>> childNameLists = new ArrayList<>();
        List<String> childNames;
        for (SelectorJobEntity selectorJobEntity : jobs) {
            parentNames.add(selectorJobEntity.getName());
            childNames = new ArrayList<>();
            for (SelectorJobEntity.JobEntity jobEntity : selectorJobEntity.getDatas()) {
                childNames.add(jobEntity.getName());
            }
            childNameLists.add(childNames);
        }
        List<Object> result = new ArrayList<>();
        result.add(parentNames);
        result.add(childNameLists);
        return result;
    }
}
