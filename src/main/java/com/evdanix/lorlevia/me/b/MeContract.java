package com.evdanix.lorlevia.me.b;

import com.evdanix.lorlevia.me.bean.RedPointIsShow;

import duia.lorlevia.login.core.model.UserInfoEntity;

/**
 * The older me tab's contract (MeFragment): what its presenter, me.d.MePresenter, hands back to the view.
 */
public class MeContract {
    public interface MeView {
        /** The signed-in user's record, or null when no one is signed in. */
        void resetUserInfo(UserInfoEntity userInfo);

        /** Whether the red point of new order news shows. */
        void isShowRedPoint(RedPointIsShow isShowRedPointBean);

        /** Whether the user's posts have new answers or replies. */
        void ShowPostsRedPoint(boolean isShowRedPoint);

        /** The forum's counts arrived (or failed): the view loads its count labels again. */
        void onNext();
    }
}
