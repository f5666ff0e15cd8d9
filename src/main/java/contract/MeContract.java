package contract;

import android.view.LayoutInflater;

import com.evdanix.lorlevia.me.bean.RedPointIsShow;

import duia.lorlevia.login.core.model.UserInfoEntity;

/**
 * The "me" tab's view and presenter (me/MeNewFragment1 and me/presenter/MePresenter).
 */
public interface MeContract {

    interface MvpView {
        void showUserInfo(UserInfoEntity userInfoEntity);

        void showSignState(int state, int num);

        void showCouponNum(int num);

        void showOrderRedPoint(RedPointIsShow data);

        void showResumeProgress();

        void showPostsRedPoint(boolean isShow);

        void showBlackCard(boolean isShow);

        void showConsultDialog();

        void showPartnerRedPoint(boolean isShow);

        void showLoading();

        void hideLoading();

        void showVipLevel();

        void refreshPostCounts();

        /** The tab has no unread-count badge of its own; a view that has one shows it here. */
        default void showUnreadCount(boolean hasUnread) {
        }

        /** The tab has no recruit entry of its own; a view that has one shows it here. */
        default void showHasRecruit(boolean hasRecruit) {
        }

        /** The tab shows the VIP level through showVipLevel; a view with more VIP details refreshes them here. */
        default void refreshVipInfo() {
        }
    }

    interface MvpPresenter {
        void getUserInfo();

        void loadHasRecruit();

        void loadSignInfo(LayoutInflater layoutInflater);
    }
}
