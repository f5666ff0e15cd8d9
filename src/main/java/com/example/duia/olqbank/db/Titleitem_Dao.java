/*
 * Reads the option rows of one title from the question bank, matched on title_id and sorted by
 * ascending id, and returns null when xUtils throws.
 */
package com.example.duia.olqbank.db;

import android.content.Context;
import com.example.duia.olqbank.bean.Title_item;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class Titleitem_Dao {
	protected Context mContext;

	public Titleitem_Dao(Context mContext) {
		super();
		this.mContext = mContext;
	}

	public List<Title_item> getTitlitemBytId(int t_id) {
		List<Title_item> titlitemList = null;
		try {
			titlitemList = Read_TikuDB.getDB(mContext).findAll(Selector.from(Title_item.class).where("title_id", "=", t_id).orderBy("id", false));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return titlitemList;
	}
}
