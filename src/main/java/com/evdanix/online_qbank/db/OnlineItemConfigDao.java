/*
 * Redirects ItemConfigDao's item-config storage and lookups to the homework database from
 * OnlineHomeWorkDB. Configs form a tree linked through parent_id, with the root having parent_id
 * 0. The overrides fetch a node's children, its siblings, a node by id, and the root. Each lookup
 * returns null when the query throws.
 */
package com.evdanix.online_qbank.db;

import android.content.Context;

import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.ItemConfig;
import com.example.duia.olqbank.db.ItemConfigDao;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class OnlineItemConfigDao extends ItemConfigDao{

	public OnlineItemConfigDao(Context mContext) {
		super(mContext);
	}
	//存储作业数据
	public boolean saveHomeWorkItemConfig(List<ItemConfig> itemconfigs){
		// Stays false unless saveOrUpdateAll finishes without a DbException; rows with an existing
		// id are replaced rather than duplicated.
		boolean isSuccess = false;
		try {
			OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).saveOrUpdateAll(itemconfigs);
			isSuccess = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}
	
	//根据pid获取configlist
	@Override
	public List<ItemConfig> getItemConfigsByPid(int pid) {
		List<ItemConfig> itemconfigs = null;
		try {
			// orderBy with true sorts is_leaf descending, so children with the higher is_leaf
			// value come before the others.
			itemconfigs = OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).findAll(Selector.from(ItemConfig.class)
					.where("parent_id", "=", pid).orderBy("is_leaf",true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return itemconfigs;
	}
	
	//获取最外层的config,即科目信息
	@Override
	public ItemConfig getItemConfigBySkuId(){
		ItemConfig itemconfigs = null;
		try {
			// The root is the first row with parent_id 0 and sku_id fixed at 1, independent of the
			// current SKU; the result is null when no such row exists.
			itemconfigs = (ItemConfig) OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).findFirst(Selector.from(ItemConfig.class)
					.where("parent_id", "=", 0).and("sku_id","=",1));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return itemconfigs;
	}
	
	//获取与该config同一父类的configlist
	@Override
	public List<ItemConfig> getItemConfigsByPidPid(ItemConfig itemconfig) {
		List<ItemConfig> itemconfigs = null;
		try {
			// Reads itemconfig's parent_id, so itemconfig must not be null; the returned siblings
			// include itemconfig itself.
			itemconfigs = OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).findAll(Selector.from(ItemConfig.class)
					.where("parent_id", "=", itemconfig.getParent_id()).orderBy("is_leaf",true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return itemconfigs;
	}
	
	//根据id获取config
	@Override
	public ItemConfig getItemConfigById(int parent_id) {
		ItemConfig itemconfigs = null;
		try {
			// The argument is matched against the id column, so this returns the node with that
			// id, not its children.
			itemconfigs = (ItemConfig) OnlineHomeWorkDB.getHomeWorkDB(CourseConfig.getContext()).findFirst(Selector.from(ItemConfig.class)
					.where("id", "=", parent_id));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return itemconfigs;
	}

}
