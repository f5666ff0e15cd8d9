/*
 * Stores the entry rows of a user's answers in the per-user USer_DB database. It saves a batch,
 * deletes by row or by user paper, and reads one answer's entries in title_order. Rows created on
 * the device get negative ids counted down from the smallest stored id, which keeps them apart
 * from positive ids.
 */
package com.example.duia.olqbank.db;

import android.content.Context;
import com.example.duia.olqbank.bean.UserPaperAnswerItem;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class UserPaperAnswerItem_Dao {
	protected Context mContext;

	public UserPaperAnswerItem_Dao(Context mContext) {
		super();
		this.mContext = mContext;
	}

    /**
     * Items whose id is 0 get fresh negative ids; items that already have an id keep it, and
     * saveOrUpdate updates that row. For example, if the smallest stored id is -3, selectByMinId
     * gives -4 and the loop hands out -5, then -6.
     */
    public void saveList(List<UserPaperAnswerItem> itemList) {
        if (itemList == null) return;
        try {
            int itemId = selectByMinId();
            for(UserPaperAnswerItem item : itemList){
                if(item.getId() == 0){
                    itemId-=1;
                    item.setId(itemId);
                }
                USer_DB.getDB(mContext).saveOrUpdate(item);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public void delete_By_id(int id){
        try {
            USer_DB.getDB(mContext).deleteById(UserPaperAnswerItem.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every entry row of one user paper; the activity calls this together with the paper
     * and answer deletions.
     */
    public void delete_By_userpaperid(int userpaperId){
        try {
            USer_DB.getDB(mContext).delete(UserPaperAnswerItem.class, WhereBuilder.b("user_paper_id", "=", userpaperId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The entries of one answer in ascending title_order; null on a DbException.
     */
    public List<UserPaperAnswerItem> getUPAIByAnswerId(int answerId){
        List<UserPaperAnswerItem> list = null; 
        try {
            list = USer_DB.getDB(mContext)
                    .findAll(Selector.from(UserPaperAnswerItem.class)
                            .where("answer_id", "=", answerId)
                            .orderBy("title_order", false));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The ascending sort puts the smallest id first. An empty table or a positive smallest id
     * gives -1; otherwise the result is the smallest id minus one, so -7 gives -8. A DbException
     * leaves 0.
     */
    public int selectByMinId(){
        int minId = 0;
        try {
            List<UserPaperAnswerItem> list = USer_DB.getDB(mContext)
                    .findAll(Selector.from(UserPaperAnswerItem.class)
                            .orderBy("id",false));
            if (list != null && list.size()>0) {
                minId = list.get(0).getId();
            }else {
                return -1;
            }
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
