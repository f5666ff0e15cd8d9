package com.evdanix.lorlevia.main.c;

import com.evdanix.lorlevia.main.b.MainMenuContract;

import com.evdanix.lorlevia.dao.SingleSkuEntityDao;
import com.evdanix.lorlevia.utils.DBHelper;

import java.util.ArrayList;
import java.util.List;

import duia.lorlevia.core.helper.SkuHelper2;
import duia.lorlevia.core.helper.UserHelper2;
import duia.lorlevia.core.model.SingleSkuEntity;

/** Reads the side menu's user and skus from the login record and the app's sku store. */
public class MainMenuPresenter {
    private final MainMenuContract.MenuView view;

    public MainMenuPresenter(MainMenuContract.MenuView view) {
        this.view = view;
    }

    /** Shows the signed-in user (or none) and the skus. */
    public void load() {
        view.resetUserInfo(UserHelper2.getInstance().isLogin() ? UserHelper2.getInstance().getUserInfo() : null);
        reload();
    }

    /** Shows the offered skus of the chosen sku's college, in their order; nothing when no sku is chosen. */
    public void reload() {
        SingleSkuEntity current = SkuHelper2.getInstance().getCurrentSku();
        if (current == null) {
            return;
        }
        List<SingleSkuEntity> list = new ArrayList<>();
        for (com.evdanix.lorlevia.entity.SingleSkuEntity sku : DBHelper.getInstance().getDaoSession().getSingleSkuEntityDao().queryBuilder()
                .where(SingleSkuEntityDao.Properties.CollegeId.eq(current.getCollegeId()),
                        SingleSkuEntityDao.Properties.IsDel.eq(false))
                .orderAsc(SingleSkuEntityDao.Properties.OrderNum).list()) {
            list.add(SkuHelper2.fromApp(sku));
        }
        if (!list.isEmpty()) {
            view.resetSkuInfo(list);
        }
    }
}
