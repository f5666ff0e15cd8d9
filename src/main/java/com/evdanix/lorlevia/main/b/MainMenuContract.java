package com.evdanix.lorlevia.main.b;

import java.util.List;

import duia.lorlevia.core.model.SingleSkuEntity;
import duia.lorlevia.login.core.model.UserInfoEntity;

/** The older side menu: the signed-in user and the skus of the chosen exam's college. */
public interface MainMenuContract {

    interface MenuView {
        /** The signed-in user, or null when no one is signed in. */
        void resetUserInfo(UserInfoEntity userInfo);

        /** The skus of the chosen sku's college, the chosen one flagged selected; never empty. */
        void resetSkuInfo(List<SingleSkuEntity> list);
    }
}
