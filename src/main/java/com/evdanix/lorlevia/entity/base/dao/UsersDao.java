/*
 * Stores and looks up app users in the local database and keeps third-party login state and the
 * app's current-user record in step with it. A user saved from a server response is marked live
 * with the value 1, and queryByLive later finds the first row with that mark, so saving and
 * querying must agree on defaultLive. Both add(BaseModle) and queryByLive run the third-party
 * login, and deleteAll logs out before clearing the table.
 */
package com.evdanix.lorlevia.entity.base.dao;

import android.content.Context;

import com.lanlevio.base.pojo.entity.basemodel.BaseModle;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.login.ThirdLoginHelper;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

public class UsersDao {
	private static UsersDao usersDao;
	
	/**
	 * Marker written to is_live on save and matched in queryByLive; changing it leaves rows saved
	 * with the old value unfound.
	 */
	private int defaultLive = 1;
	
	public static UsersDao newInstance(){
		if(usersDao == null){
			usersDao = new UsersDao();
		}
		return usersDao;
	}
   /**
    * Saves a user as given, without marking it live or touching the current user; null returns
    * false.
    */
   public boolean add(Users users){
	   boolean flag = false;
	   if(users != null){
		   try {
		    	DB.getDB().saveOrUpdate(users);
		    	flag = true;
			} catch (DbException e) {
				e.printStackTrace();
			}
	   }
	   return flag;
   }
   /**
     * 第三方登录
     * @param context
     * @param users
     */
	private void thirdAuthorLogin(Context context,Users users){	
		ThirdLoginHelper.login(context , users.getUsername() , users.getId() , 
				users.getQqNum() , users.getPicUrl() , users.getPassword() , users.getMobile() , users.getSex());
	}
   public boolean updateUsers(Users users){
	   boolean flag = false;
	   if(users != null){
		   // Only the picture URL is copied onto the current user's record; other fields of the
		   // argument are ignored, and no current user means false.
		   Users newUsers = LorleVia.getInstance().queryCurrentUser();
		   if(newUsers != null){
			   newUsers.setPicUrl(users.getPicUrl());
			   try {
				DB.getDB().update(newUsers);
				flag = true;
			} catch (DbException e) {
				e.printStackTrace();
			}
		   }
	   }
	   return flag;
   }
   
    public boolean add(BaseModle<Users> modle){
    	Users users = null;
    	boolean flag = false;
    	users = modle.getResInfo();
    	if(users == null){
    		flag = false;
    	}else{
    		users.setIsLive(defaultLive);
    		try {
    			// Third-party login runs before the save, and the current user is set only after a
    			// successful save.
    			thirdAuthorLogin(LorleVia.appContext, users);
    			DB.getDB().saveOrUpdate(users);
    			flag = true;
    			LorleVia.getInstance().setCurrentUser(users);
    			LogUtils.e("user存储true");
			} catch (DbException e) {
				e.printStackTrace();
				flag = false;
				LogUtils.e("user存储false");
			}
    	}
    	return flag;
    }
    public boolean update(BaseModle<Users> modle){
    	Users users = null;
    	boolean flag = false;
    	users = modle.getResInfo();
    	if(users == null){
    		flag = false;
    	}else{
    		Users query = queryById(users.getId());
    		// Updates only a stored user that already has an online time; otherwise nothing is
    		// written and the result is false.
    		if(query != null&&!AppUtils.isEmpty(query.getOnlineTime())){
    			query.setOnlineTime(users.getOnlineTime());
    			query.setVip(users.getVip());
    			query.setUsername(users.getUsername());
    			query.setPassword(users.getPassword());
    			try {
					DB.getDB().update(query);
					flag = true;
				} catch (DbException e) {
					e.printStackTrace();
					flag = false;
				}
    		}
    		
    	}
    	return flag;
    }
    public Users queryById(int id){
    	Users users = null;
    	try {
			users = DB.getDB().findById(Users.class, id);
		} catch (DbException e) {
			e.printStackTrace();
		}
    	return users;
    }
    public boolean deleteAll(){
    	boolean flag = false;
    	try {
    		ThirdLoginHelper.logout(LorleVia.appContext);
			DB.getDB().deleteAll(Users.class);
			flag = true;
			LogUtils.e("user删除true");
		} catch (DbException e) {
			e.printStackTrace();
			flag = false;
			LogUtils.e("user删除false");
		}
    	return flag;
    }
    public Users queryByLive(){
    	Users users = null;
    	try{
        	users = DB.getDB().findFirst(Selector.from(Users.class).where("is_live", "=", defaultLive));
        	if(users != null){
        		thirdAuthorLogin(LorleVia.appContext, users);
        	}
    	}catch(DbException ex){
    		ex.printStackTrace();
    	}
    	return users;
    }
}
