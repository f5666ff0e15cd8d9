/*
 * Returns the first Users row in UserInfo_DB, with no filter or ordering; null when the table is
 * empty or the query throws.
 */
package com.evdanix.online_qbank.db;

import com.example.duia.olqbank.config.CourseConfig;
import com.example.duia.olqbank.bean.Users;
import com.example.duia.olqbank.db.UserInfo_DB;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

public class OnlineUserInfoDao {
	
	//获取用户信息
		public Users getUser() {
			Users query=null;
			try {
				query = (Users) UserInfo_DB.getDB(CourseConfig.getContext()).findFirst(Selector.from(Users.class));
			} catch (DbException e) {
				e.printStackTrace();
			}
			return query;
		}
}
