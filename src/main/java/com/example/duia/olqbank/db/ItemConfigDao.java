/*
 * Reads the ItemConfig tree from the question database through Read_TikuDB, opened with this
 * object's own context. Rows link to their parent by parent_id, and failures print and yield null.
 */
package com.example.duia.olqbank.db;

import android.content.Context;
import com.example.duia.olqbank.bean.ItemConfig;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class ItemConfigDao {
	protected Context mContext;

	public ItemConfigDao(Context mContext) {
		super();
		this.mContext = mContext;
	}

	public List<ItemConfig> getItemConfigsByPid(int pid) {
		List<ItemConfig> itemconfigs = null;
		try {
			// Children of pid, sorted by is_leaf descending.
			itemconfigs = Read_TikuDB.getDB(mContext).findAll(Selector.from(ItemConfig.class)
					.where("parent_id", "=", pid).orderBy("is_leaf",true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return itemconfigs;
	}

	public ItemConfig getItemConfigBySkuId(){
		ItemConfig itemconfigs = null;
		try {
			// Takes no argument: it returns the root row (parent_id 0) whose sku_id is 1, whatever
			// sku CourseConfig holds.
			itemconfigs = (ItemConfig) Read_TikuDB.getDB(mContext).findFirst(Selector.from(ItemConfig.class)
					.where("parent_id", "=", 0).and("sku_id","=",1));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return itemconfigs;
	}

	public List<ItemConfig> getItemConfigsByPidPid(ItemConfig itemconfig) {
		List<ItemConfig> itemconfigs = null;
		try {
			// Rows sharing itemconfig's parent_id, so the result includes itemconfig itself
			// alongside its siblings.
			itemconfigs = Read_TikuDB.getDB(mContext).findAll(Selector.from(ItemConfig.class)
					.where("parent_id", "=", itemconfig.getParent_id()).orderBy("is_leaf",true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return itemconfigs;
	}

	public ItemConfig getItemConfigById(int parent_id) {
		ItemConfig itemconfigs = null;
		try {
			// The argument is matched against id, not parent_id.
			itemconfigs = (ItemConfig) Read_TikuDB.getDB(mContext).findFirst(Selector.from(ItemConfig.class)
					.where("id", "=", parent_id));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return itemconfigs;
	}
}
