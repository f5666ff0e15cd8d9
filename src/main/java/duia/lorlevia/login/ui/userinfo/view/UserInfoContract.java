/*
 * Groups the view interfaces implemented by the user-info screens, each extending BaseView: an
 * avatar-update callback, nickname reading and saving, and a view supplying two values plus a
 * completion callback.
 */
package duia.lorlevia.login.ui.userinfo.view;

import mvp.BaseView;

/**
 * 用户信息相关的视图接口
 */
public class UserInfoContract{

    public UserInfoContract() {
    }

    public interface PhotoEditView extends BaseView{
        void updatePhoto(String src);
    }

    public interface NickEditView extends BaseView{
        String getUsername2();
        String getNickName();
        void saveNickName(String result);
    }

    public interface UserInfoLoadView extends BaseView{
        String getFirstValue();
        String getSecondValue();
        void onComplete();
    }

}
