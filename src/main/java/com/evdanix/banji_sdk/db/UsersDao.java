/*
 * Stores and reads Users rows in the local database returned by DB.getDB(), and every write method
 * returns false instead of throwing when a DbException occurs. A login response saved by
 * add(BaseModle) is marked with is_live set to defaultLive, and queryByLive later uses that mark
 * to find the logged-in user. update(BaseModle) merges new fields only onto a row that queryById
 * already finds.
 */
package com.evdanix.banji_sdk.db;

import com.evdanix.lorlevia.entity.business.user.Users;
import com.lanlevio.base.pojo.entity.db.DB;
import com.evdanix.banji_sdk.utils.CurrentUserHolder;
import com.evdanix.banji_sdk.b.OnlineTimeChecker;
import com.lanlevio.base.pojo.entity.basemodel.BaseModle;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

/**
 * Users对象DAO类
 */
public class UsersDao {
    /**
     * Single shared instance, created on the first newInstance call.
     */
    private static UsersDao usersDao;

    public static UsersDao newInstance() {
        if (usersDao == null) {
            usersDao = new UsersDao();
        }
        return usersDao;
    }

    /**
     * 保存信息
     *
     * @return 是否保存成功
     */
    public boolean add(Users users) {
        boolean addOK = false;
        // A null argument skips the write and returns false; otherwise a caught DbException is
        // printed and the method also returns false.
        if (users != null) {
            try {
                DB.getDB().saveOrUpdate(users);
                addOK = true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        return addOK;
    }

    /**
     * 用传入用户的头像地址更新当前用户
     *
     * @param userFlash 提供新头像地址的用户
     *
     * @return 是否更新成功
     */
    public boolean updateUsers(Users userFlash) {
        boolean isOk = false;
        if (userFlash != null) {
            // The picture URL is copied onto the holder's current user, not onto userFlash, and
            // with no current user nothing is written. The in-memory object keeps the new URL even
            // when the database update fails.
            Users users = CurrentUserHolder.getInstance().getCurrentUser();
            if (users != null) {
                users.setPicUrl(userFlash.getPicUrl());
                try {
                    DB.getDB().update(users);
                     isOk = true;
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        return isOk;

    }

    /**
     * 当前登录用户的is_live标记值
     */
    private int defaultLive = 1;

    /**
     * 登录的时候，保存对应的用户信息到本地
     * 保存自己的用户信息
     *
     * @return 是否保存成功
     */
    public boolean add(BaseModle<Users> userModle) {
        boolean addOK = false;
        Users users = userModle.getResInfo();
        // Only the response payload is stored, and a missing payload returns false without
        // touching the database.
        if (users == null) {
            return addOK;
        }
        // Marks the row as the live user so that queryByLive can find it later.
        users.setIsLive(defaultLive);
        try {
            DB.getDB().saveOrUpdate(users);
            addOK = true;
            LogUtils.e("user存储true");
        } catch (DbException e) {
            e.printStackTrace();
            LogUtils.e("user存储false");
        }
        return addOK;
    }

    /**
     * 登录成功返回的用户信息前后更新
     *
     * @return true or false
     */
    public boolean update(BaseModle<Users> userModle) {
        boolean updateOK = false;

        Users users = userModle.getResInfo();
        if (users == null) {
            return updateOK;
        }
        Users user = queryById(users.getId());
        // The merge needs an existing row with the same id. If none is found, or isExpired reports
        // true for its stored online time, nothing changes and false is returned.
        if (user == null || OnlineTimeChecker.isExpired(user.getOnlineTime())) {
            return updateOK;
        }

        // Only these four fields come from the response; other columns, such as is_live and
        // picUrl, keep their stored values.
        user.setOnlineTime(users.getOnlineTime());
        user.setVip(users.getVip());
        user.setUsername(users.getUsername());
        user.setPassword(users.getPassword());
        try {
            DB.getDB().update(user);
            updateOK = true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return updateOK;
    }

    /**
     * 根据Id查询用户信息
     */
    public Users queryById(int userID) {
        Users user = null;
        try {
            // Returns null both when no row matches and when the lookup throws.
            user = DB.getDB().findById(Users.class, userID);
        } catch (DbException e) {
            e.printStackTrace();
        }

        return user;
    }

    /**
     * 查询当前登录用户信息
     *
     * @return users
     */
    public Users queryByLive() {
        Users users = null;
        try {
            // Takes the first row whose is_live equals defaultLive (1), or null when none matches
            // or the query fails.
            users = DB.getDB().findFirst(
                    Selector.from(Users.class).where("is_live", "=", defaultLive));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return users;
    }

    /**
     * 删除所有本地的用户信息
     *
     * @return true or false
     */
    public boolean deleteAll() {
        boolean delOK = false;

        try {

            // Removes every Users row, including the live one, so queryByLive returns null until
            // add(BaseModle) runs again.
            DB.getDB().deleteAll(Users.class);
            LogUtils.e("user删除true");
            delOK = true;
        } catch (DbException e) {
            e.printStackTrace();
            LogUtils.e("user删除false");
        }
        return delOK;
    }

}
