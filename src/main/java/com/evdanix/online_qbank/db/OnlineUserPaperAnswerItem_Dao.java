/*
 * Stores, finds and deletes UserPaperAnswerItem rows in the homework user database from
 * OnlineHomeWorkDB, overriding several of the parent DAO's methods so they use that database.
 * Every call opens it with CourseConfig.getContext(), not with the context handed to the
 * constructor. saveList asks selectByMinId for a starting point and gives each new item a negative
 * id below every id already stored. The sync query picks the items of one paper still marked sync
 * -1, and the oldId delete removes the rows whose ids an upload response reports.
 */
package com.evdanix.online_qbank.db;

import android.content.Context;

import com.evdanix.online_qbank.bean.OnlineUploadUserPapersBean;
import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;
import com.example.duia.olqbank.db.UserPaperAnswerItem_Dao;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class OnlineUserPaperAnswerItem_Dao extends UserPaperAnswerItem_Dao {
    public OnlineUserPaperAnswerItem_Dao(Context context) {
        super(context);
    }

    //查询所有未同步的UserPaperAnswerItem
    public List<UserPaperAnswerItem> getUnSyncAnswerItemFromHomeWork(int userPaperId){
        // Only rows of this paper still marked sync -1 are returned; in xUtils, orderBy with true
        // sorts by id descending.
        List<UserPaperAnswerItem> list = null;
        try {
            list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext())
                    .findAll(Selector.from(UserPaperAnswerItem.class)
                            .where("sync", "=", -1)
                            .and("user_paper_id", "=", userPaperId)
                            .orderBy("id",true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A failed query or no result yields an empty list, so callers can iterate without a null
        // check.
        if(list == null){
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 添加本地作业
     */
    @Override
    public void saveList(List<UserPaperAnswerItem> itemList) {
        if (itemList == null) return;
        // One try wraps the whole loop, so a DbException on any item stops every item after it
        // from being saved.
        try {
            // The starting value already lies below the smallest stored id; see selectByMinId.
            int itemId = selectByMinId();
            for(UserPaperAnswerItem item : itemList){
                // Only items with id 0 get a new id, decremented before use: if the smallest
                // stored id is -3, selectByMinId returns -4 and two new items get -5 and -6; on an
                // empty table they get -2 and -3. Items with a nonzero id are saved under their
                // own id.
                if(item.getId() == 0){
                    itemId-=1;
                    item.setId(itemId);
                }
                OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).saveOrUpdate(item);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除上传成功后本地的UserPaperAnswerItem
     */
    public void deleteAnswerItemFromHomeWork(List<UserPaperAnswerItem> itemList){
        try {
            // A null or empty list issues no delete.
            if(itemList != null && itemList.size()>0){
                OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).deleteAll(itemList);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据ID删除
     */
    @Override
    public void delete_By_id(int id){
        try {
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).deleteById(UserPaperAnswerItem.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据试卷ID删除
     */
    @Override
    public void delete_By_userpaperid(int userpaperId){
        try {
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).delete(UserPaperAnswerItem.class, WhereBuilder.b("user_paper_id", "=", userpaperId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据主观题答案ID查询答案
     */
    @Override
    public List<UserPaperAnswerItem> getUPAIByAnswerId(int answerId){
        // There is no empty-list fallback here, so a failed query returns null; rows are sorted
        // ascending by title_order.
        List<UserPaperAnswerItem> list = null; 
        try {
            list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext())
                    .findAll(Selector.from(UserPaperAnswerItem.class)
                            .where("answer_id", "=", answerId)
                            .orderBy("title_order", false));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    public void saveUserpaperAnswerItemFromHomeWork(List<UserPaperAnswerItem> list){
        try {
            // Unlike saveList, no ids are assigned; each item is written under the id it already
            // holds.
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).saveOrUpdateAll(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除上传接口返回的oldId所对应的userpaperAnswerItem
     */
    public void deleteUserPaperAnswerItemFromHomeWork(List<OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity> oldIdList){
        try {
            // oldIdList must not be null, and a DbException on one id leaves the remaining ids
            // undeleted; each oldId is matched against the id column.
            for(OnlineUploadUserPapersBean.UploadResInfo.UploadResInfoEntity entity : oldIdList) {
                OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext())
                        .delete(UserPaperAnswerItem.class, WhereBuilder.b("id", "=", entity.getOldId()));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回比当前最小id更小的新id
     */
    @Override
    public int selectByMinId(){
        // Stays 0 if the query throws, which makes saveList start new items at -1.
        int minId = 0;
        try {
            List<UserPaperAnswerItem> list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext())
                    .findAll(Selector.from(UserPaperAnswerItem.class)
                            .orderBy("id",false));
            if (list != null && list.size()>0) {
                minId = list.get(0).getId();
            }else {
                return -1;
            }
            // A positive minimum means no negative id exists yet, so -1 is returned; otherwise the
            // result is one below it, so 0 gives -1 and -4 gives -5.
            if (minId > 0){
                return -1;
            } else {
                return minId-1;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return minId;
    }
}
