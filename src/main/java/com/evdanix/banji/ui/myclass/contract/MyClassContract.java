package com.evdanix.banji.ui.myclass.contract;

import com.evdanix.banji.entity.DakaInfoEntity;
import com.evdanix.cyleria.entity.DakaShareMsgEntity;

import java.util.List;

import duia.lorlevia.core.model.BannerEntity;
import duia.lorlevia.core.model.VipClassEntity;

/** The VIP class list (the class tab of a user who bought a class) and what its presenter hands it. */
public interface MyClassContract {

    interface MyClassView {
        /** The user's classes. */
        void resetClasses(List<VipClassEntity> list);

        /** The user has no class. */
        void nullClasses();

        /** The classes could not be loaded. */
        void noNetClasses();

        void showWait();

        void hideWait();

        /** A pull to refresh is done. */
        void resetRefresh();

        void hideLoading();

        /** No banner for the current sku. */
        void nullBanner();

        void resetBanner(List<BannerEntity> list);

        /** Today's check-in state. */
        void getDakaInfoSuccess(DakaInfoEntity dakaInfoEntity);

        void getDakaInfoFaile();

        /** The text of the check-in's share. */
        void getDakaShareMsg(DakaShareMsgEntity dakaShareMsgEntity);

        void dakaStart();

        void dakaSuccess();

        void dakaFaile(Throwable e);
    }
}
