package contract;

/**
 * The recruit-message switch of the message settings (me/MsgSettingActivity, me/presenter/MsgSwitchPresenter).
 */
public interface RecruitSwitchView {

    interface OnRecruitSwitchListener {
        /** Shows and stores whether recruit messages are on. */
        void onRecruitSwitch(boolean open);
    }
}
