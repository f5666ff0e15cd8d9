/*
 * Loads one ParentTitle from the question database by its id.
 */
package com.example.duia.olqbank.db;

import android.content.Context;
import com.example.duia.olqbank.bean.ParentTitle;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class Parent_TitleDao {
	protected Context mContext;

	public Parent_TitleDao(Context mContext) {
		super();
		this.mContext = mContext;
	}

	public ParentTitle getTitl_parentBytId(int t_id) {
		ParentTitle parentTitle = null;
		try {
			// findFirst gives null when no row has that id; a DbException also leaves null.
			parentTitle = (ParentTitle) Read_TikuDB.getDB(mContext).findFirst(Selector.from(ParentTitle.class).where("id", "=", t_id));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return parentTitle;
	}
}
