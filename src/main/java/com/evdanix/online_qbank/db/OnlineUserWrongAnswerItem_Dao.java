/*
 * Stores wrong-answer items in the homework user database. It reads unsynced items, saves new
 * items under negative ids, upserts batches, and deletes items by answer id, user paper id or
 * unsynced state. The class has no fields and fetches the database from CourseConfig's context on
 * every call, and errors are printed and swallowed.
 */
package com.evdanix.online_qbank.db;

import com.evdanix.online_qbank.bean.OnlineUserWrongAnswerItem;
import com.example.duia.olqbank.config.CourseConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/***
 * 错题本组合数据库
 *
 */
public class OnlineUserWrongAnswerItem_Dao {


    /**
     * Returns unsynced items, highest id first; the result is never null.
     */
    public List<OnlineUserWrongAnswerItem> getUnSyncWrongAnswerItemFromHomeWork() {
        List<OnlineUserWrongAnswerItem> list = null;
        try {
            list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findAll(Selector.from(OnlineUserWrongAnswerItem.class)
                    .where("sync", "==", -1)
                    .orderBy("id", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }


    /**
     * selectByMinId already returns one below the smallest id, and each item with id 0 steps down
     * once more before use. For example, a smallest id of -3 makes selectByMinId return -4, and
     * two new items then get -5 and -6; an empty table gives -2 first. Items with non-zero ids
     * keep them, and a null list saves nothing.
     */
    public void save_updateall(List<OnlineUserWrongAnswerItem> UserWrongAnswerItem) {
        try {
            if (UserWrongAnswerItem != null) {
                int id = selectByMinId();
                for (OnlineUserWrongAnswerItem wrongAnswerItem : UserWrongAnswerItem) {
                    if (wrongAnswerItem.getId() == 0) {
                        id = id - 1;
                        wrongAnswerItem.setId(id);
                    }
                }
                // The whole list is saved once, after every new item has its id.
                OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).saveAll(UserWrongAnswerItem);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * id starts at 0, so a database error returns 0 and save_updateall then gives the first new
     * item -1. Otherwise a positive smallest id or an empty table gives -1, and any other smallest
     * id gives that id minus 1.
     */
    public int selectByMinId() {
        int id = 0;
        try {
            List<OnlineUserWrongAnswerItem> list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).findAll(
                    Selector.from(OnlineUserWrongAnswerItem.class).orderBy("id", false));
            if (list != null && list.size() > 0) {
                OnlineUserWrongAnswerItem UserTitleWrongAnswerItem = list.get(0);
                id = UserTitleWrongAnswerItem.getId();
                if (id > 0) {
                    id = -1;
                } else {
                    id = id - 1;
                }
            } else {
                id = -1;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return id;
    }

    /***
     * 根据 user_paper_id 删除wrongAnswerItem
     */
    public void delete_all(int wrongAnswerId) {
        // Loads the matching items first and then deletes exactly that list.
        try {
            List<OnlineUserWrongAnswerItem> UserTitleWrongAnswerItems = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext())
                    .findAll(Selector.from(OnlineUserWrongAnswerItem.class).where("user_paper_id", "=", wrongAnswerId));
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).deleteAll(UserTitleWrongAnswerItems);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every item still marked unsynced.
     */
    public void deleteWrongAnswerItemFromHomeWork() {
        try {
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).delete(OnlineUserWrongAnswerItem.class, WhereBuilder.b("sync", "=", -1));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts the whole list; true only when no DbException was thrown.
     */
    public boolean saveWrongAnswerItemFromHomeWork(List<OnlineUserWrongAnswerItem> onlineUserWrongAnswerItems) {

        boolean re = false;
        try {
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).saveOrUpdateAll(onlineUserWrongAnswerItems);
            re = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return re;
    }

    /**
     * Hard-deletes every item whose answer_id matches.
     */
    public void deleteWrongAnswerItemByAnswerId(int answerId) {
        try {
            OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext()).delete(OnlineUserWrongAnswerItem.class, WhereBuilder.b("answer_id", "=", answerId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the items of one answer sorted by ascending title_order; null on error.
     */
    @SuppressWarnings("unchecked")
    public List<OnlineUserWrongAnswerItem> getUPAIBywrongAnswerId(int answerId) {
        List<OnlineUserWrongAnswerItem> list = null;
        try {
            list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext())
                    .findAll(Selector.from(OnlineUserWrongAnswerItem.class).where("answer_id", "=", answerId)
                            .orderBy("title_order", false));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /***
     * 查询 answer_id 对应的wrongAnswerItem（不删除）
     *
     * @param wrongAnswerId
     * @return
     */
    public List<OnlineUserWrongAnswerItem> delete_UPAIBywrongAnswerId(int wrongAnswerId) {
        // Runs the same query as getUPAIBywrongAnswerId and returns the list in ascending
        // title_order.
        List<OnlineUserWrongAnswerItem> list = null;
        try {
            list = OnlineHomeWorkDB.getHomeWorkUserDB(CourseConfig.getContext())
                    .findAll(Selector.from(OnlineUserWrongAnswerItem.class).where("answer_id", "=", wrongAnswerId)
                            .orderBy("title_order", false));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

}
