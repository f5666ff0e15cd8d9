/*
 * Saves, deletes and reads UserPaperAnswerItem rows, which attach to an answer through answerId.
 * Negative ids mark unsynced items: xiaoyuo lists them, selectUserAnswerItemOrderByMin reports the
 * lowest id, and synUSerpaperAnseritem re-keys one item to its server id. DbExceptions are printed
 * and swallowed, so a failed write gives the caller no signal.
 */
package com.evdanix.qbank.question_bank.db;

import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.bean.UserPaperAnswerItem;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class UserPaperAnswerItemDao {

	/*
	 * 保存和更新
	 */
	public void saveOrUpdateUPAT(UserPaperAnswerItem UPAI) {
		// A null item is ignored without touching the database.
		if (UPAI!=null) {
			try {
				DB.getDB(AppEnv.getContext()).saveOrUpdate(UPAI);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}	
	}

	/**
	 * 批量删除
	 */
	public void deleteAllUPAI(List<UserPaperAnswerItem> UPAIs){
		try {
			// A null or empty list skips the delete call entirely.
			if(UPAIs!=null && UPAIs.size()>0){
				DB.getDB(AppEnv.getContext()).deleteAll(UPAIs);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

    /*
	 * 根据UserPaperAnswerId 查询答案集合
	 */
    public List<UserPaperAnswerItem> getUPAIByAnswerId(int answerId) {
        List<UserPaperAnswerItem> items = null;
        try {
            // Items come back sorted by titleOrder ascending, because orderBy is given false.
            items = DB
                    .getDB(AppEnv.getContext())
                    .findAll(
                            Selector.from(UserPaperAnswerItem.class)
                                    .where("answerId", "=", answerId)
                                    .orderBy("titleOrder", false));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * 取最小的答案项id，不小于0或无记录时返回-1
     */
    public int selectUserAnswerItemOrderByMin() {
        List<UserPaperAnswerItem> items;
        try {
            items = DB
                    .getDB(AppEnv.getContext())
                    .findAll(
                            Selector.from(UserPaperAnswerItem.class).orderBy("id", false));
            // Ascending id order puts the smallest id first. Example: ids -5 and 3 return -5; ids
            // 2 and 7 return -1; a minimum of 0 returns 0; no rows return -1. This fallback is -1,
            // where the answer version uses 0.
            if (items != null) {
                if (items.size() > 0) {
                    int id = items.get(0).getId();

                    return id>0?-1:id;
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public void synUSerpaperAnseritem(int id, int serverId) {
        try {
            UserPaperAnswerItem item = DB
                    .getDB(AppEnv.getContext())
                    .findFirst(
                            Selector.from(UserPaperAnswerItem.class)
                                    .where("id", "=", id));
            // The old row is deleted before saving, because the item is keyed by id; saving under
            // serverId while the old row remained would leave two copies.
            DB.getDB(AppEnv.getContext()).deleteById(UserPaperAnswerItem.class, id);
            item.setId(serverId);
            DB.getDB(AppEnv.getContext()).save(item);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询未同步的答案项（id小于0）
     */
    public List<UserPaperAnswerItem> xiaoyuo() {
        List<UserPaperAnswerItem> answeres = null;

        try {
            // Items with a negative id are the unsynced ones. The string "0" is compared by SQLite
            // against the id column.
            answeres = DB.getDB(AppEnv.getContext()).findAll(Selector.from(UserPaperAnswerItem.class).where("id", "<", "0"));
        } catch (DbException e) {
            e.printStackTrace();
        }

        return answeres;
    }
}
