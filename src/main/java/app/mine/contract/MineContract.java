/*
 * Groups the profile page's view and presenter interfaces. The view only renders user info,
 * scores, grade, badges and loading or empty states. The presenter handles header inflation and
 * loading user info.
 */
package app.mine.contract;

import android.view.LayoutInflater;

import com.evdanix.lorlevia.me.bean.RedPointIsShow;

import duia.lorlevia.login.core.model.UserInfoEntity;

public interface MineContract {

    interface MvpView {
        //隐藏公告
        void hideNotice();
        //显示登录dialog弹窗
        void showLoginDialog();
        // 显示用户信息
        void showUserInfo(UserInfoEntity userInfoData);
        // 设置签到按钮是否可点击
        void setSignInButtonEnabled(boolean enabled);
        //刷新页面
        void refreshPage();
        //显示分数
        void showScore(int score, int integral);
        //刷新未读消息角标
        void setMessageBadgeVisible(boolean visible);
        //未登录
        void showLoginPage();
        //显示等级
        void showGrade(int myGrade);
        //显示加载页
        void showLoading();

        /**
         * Shown when there is nothing to display; setLoadingEnabled below turns loading on or off
         * separately from showLoading.
         */
        void showEmpty();

        void setLoadingEnabled(boolean enableLoading);

        /**
         * The red-dot flags are passed as one entity rather than as separate booleans.
         */
        void showRedPoint(RedPointIsShow redPointIsShow);
    }

    interface MvpPresenter {
        //展示header
        void inflateHeader(LayoutInflater inflater);
        //获取用户信息
        void getUserInfo();

        void onHeaderReady();
    }
}
