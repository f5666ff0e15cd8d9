/*
 * Replaces every stored user address with the list from a server response. Once the table delete
 * succeeds, the result is true even when the response list is null, which leaves the table empty;
 * a failed delete or save returns false.
 */
package com.evdanix.lorlevia.entity.base.dao;

import com.lanlevio.base.pojo.entity.basemodel.BaseModle;
import com.lanlevio.base.pojo.entity.business.other.UserAddress;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class UserAddressDao {
	private static UserAddressDao userAddressDao;
	
	public static UserAddressDao newInstance(){
		if(userAddressDao == null){
			userAddressDao = new UserAddressDao();
		}
		return userAddressDao;
	}
	
	public boolean addList(BaseModle<List<UserAddress>> modle){
		boolean flag = false;
		try {
			DB.getDB().deleteAll(UserAddress.class);
			List<UserAddress> list = modle.getResInfo();
			if(list!= null){
				DB.getDB().saveOrUpdateAll(list);
			}
			flag = true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return flag;
	}
}
