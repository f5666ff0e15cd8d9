/*
 * Data access for OnlineCurse rows in the per-user homework database from OnlineHomeWorkDB, so
 * every call works on the current user's file. Each method catches DbException, prints it and
 * reports failure through its return value: false for writes, null for single lookups and an empty
 * list for the chapter query.
 */
package com.evdanix.online_qbank.db;

import com.evdanix.online_qbank.bean.OnlineCurse;
import com.example.duia.olqbank.config.CourseConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class OnlineCurseDao {
    public boolean saveCurse(List<OnlineCurse> onlineCurseList){
        boolean flag = false;
        try {
            // saveOrUpdateAll inserts new rows and updates rows whose id already exists; the
            // result is true only when no DbException occurs.
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).saveOrUpdateAll(onlineCurseList);
            flag = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return flag;
    }

    public OnlineCurse getCurseById(int curseId){
        OnlineCurse onlineCurse = null;
        try {
            onlineCurse = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext())
                    .findFirst(Selector.from(OnlineCurse.class).where("id", "=", curseId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return onlineCurse;
    }

    public List<OnlineCurse> getCurseListById(int chapter_id){
        List<OnlineCurse> onlineCurseList = null;
        try {
            // The false argument means not descending, so courses come back in ascending
            // class_order.
            onlineCurseList = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findAll(Selector.from(OnlineCurse.class).where("chapter_id", "=", chapter_id).orderBy("class_order",false));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Both a failed query and a null result become an empty list, so callers can iterate
        // without a null check.
        if (onlineCurseList == null){
            onlineCurseList = new ArrayList<>();
        }
        return onlineCurseList;
    }

    public boolean delCurse(){
        boolean result = false;
        try {
            // Removes every course row of the current user, not just one chapter's.
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).deleteAll(OnlineCurse.class);
            result = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return  result;
    }

    public OnlineCurse getCurseByPaperId(int paperId){
        OnlineCurse onlineCurse = null;
        try {
            // Only the first match is returned; null when none matches or the query fails.
            onlineCurse = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findFirst(Selector.from(OnlineCurse.class).where("paper_id", "=", paperId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return onlineCurse;
    }
}
