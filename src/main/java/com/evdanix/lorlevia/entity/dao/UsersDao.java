/*
 * Stores and reads Users rows through the shared DB handle, where the signed-in user is the row
 * whose is_live column equals defaultLive. The BaseModle add marks the wrapped user live before
 * saving, queryByLive finds that row, update merges incoming fields into an already stored row,
 * and deleteAll clears every user. Failures are printed and reported as false or null instead of
 * thrown.
 */
package com.evdanix.lorlevia.entity.dao;

import com.lanlevio.base.pojo.entity.basemodel.BaseModle;
import com.evdanix.lorlevia.entity.business.user.Users;
import com.lanlevio.base.pojo.entity.db.DB;
import com.lanlevio.base.pojo.entity.utils.SysUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

public class UsersDao {
    private static UsersDao usersDao;
    /**
     * Marker for the live user: written by the BaseModle add and matched in queryByLive, so both
     * sides always use this same value.
     */
    private int defaultLive = 1;

    public static UsersDao newInstance() {
        if (usersDao == null) {
            usersDao = new UsersDao();
        }
        return usersDao;
    }

    /**
     * Saves the user exactly as given; unlike the BaseModle overload it does not set isLive.
     */
    public boolean add(Users modle) {
        boolean flag = false;
        if (modle != null) {
            try {
                DB.getDB().saveOrUpdate(modle);
                flag = true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    public boolean add(BaseModle<Users> modle) {
        Users user = modle.getResInfo();
        boolean flag = false;
        if (user == null) {

        } else {
            user.setIsLive(defaultLive);
            try {
                DB.getDB().saveOrUpdate(user);
                flag = true;
                LogUtils.e("user存储true");
            } catch (DbException e) {
                e.printStackTrace();
                LogUtils.e("user存储false");
            }
        }
        return flag;
    }

    /**
     * 更新用户信息
     */
    public boolean update(BaseModle<Users> model) {
        Users user = model.getResInfo();
        boolean flag = false;
        if (user == null) {
        } else {
            // The update only applies to a user already stored with an online time; otherwise it
            // returns false and writes nothing.
            Users userFound=queryById(user.getId());
            if(userFound==null|| SysUtils.isNull(userFound.getOnlineTime())){
                return false;
            }
            // Only these four fields are copied onto the stored row, so its other columns, is_live
            // included, keep their stored values.
            userFound.setOnlineTime(user.getOnlineTime());
            userFound.setVip(user.getVip());
            userFound.setUsername(user.getUsername());
            userFound.setPassword(user.getPassword());
            try {
                DB.getDB().update(userFound);
                flag = true;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    /**
     * 根据id查询
     */
    public Users queryById(int id) {
        Users user = null;
        try {
            user = DB.getDB().findById(Users.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 查询当前登录的用户
     */
    public Users queryByLive() {
        Users user = null;
        try {
            // If more than one row has the live marker, the first row the query returns is used.
            user = (Users) DB.getDB().findFirst(Selector.from(Users.class)
                    .where("is_live", "=", defaultLive));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return user;
    }

    public boolean deleteAll() {
        boolean flag = false;
        try {
            DB.getDB().deleteAll(Users.class);
            flag = true;
            LogUtils.e("user删除true");
        } catch (DbException e) {
            e.printStackTrace();
            LogUtils.e("user删除false");
        }
        return flag;

    }
}
