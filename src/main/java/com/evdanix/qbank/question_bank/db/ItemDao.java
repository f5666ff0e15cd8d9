/*
 * Returns the Items of one title, sorted by sortNumber ascending (orderBy false), after logging
 * the whole Item table through LogUtil. A DbException is printed and leaves the result null.
 */
package com.evdanix.qbank.question_bank.db;

import com.evdanix.qbank.question_bank.app.AppEnv;
import com.evdanix.qbank.question_bank.bean.Item;
import com.evdanix.qbank.question_bank.util.LogUtil;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class ItemDao {

	/**
	 * 根据titleid获取Item集合
	 */
	public List<Item> getItemsByTitlesId(int titleId) {
		List<Item> items = null;
		try {
			// This unfiltered read and log run on every call, before the filtered query.
			java.util.List<Item> list = DB.getDB(AppEnv.getContext()).findAll(
					Selector.from(Item.class));
			LogUtil.log(list.toString());
			items = DB
					.getDB(AppEnv.getContext())
					.findAll(
							Selector.from(Item.class)
									.where("titleId", "=", titleId)
									.orderBy("sortNumber", false));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return items;
	}

}
