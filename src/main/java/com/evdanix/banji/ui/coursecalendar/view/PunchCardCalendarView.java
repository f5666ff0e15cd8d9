package com.evdanix.banji.ui.coursecalendar.view;

import com.evdanix.banji.entity.DakaInfoEntity;
import com.evdanix.cyleria.entity.DakaShareMsgEntity;
import com.evdanix.tool_core.entity.PunchCardCalendar;

import duia.lorlevia.login.core.base.mvp.MvpView;

/** The punch-card calendar screen as its presenter sees it. */
public interface PunchCardCalendarView {

    interface PunchCardCallback extends MvpView {
        /** The month's sign-ins (days in a row, days in all, the days signed). */
        void setSignInCalendarSuccess(PunchCardCalendar.ResInfoBean dakaInfo);

        /** The month could not be loaded: the screen shows the last one stored. */
        void setSignInCalendarError();

        void onSignInSuccess();

        void getSignInState(DakaInfoEntity mDakaInfoEntity);

        void getDakaShareMsg(DakaShareMsgEntity mDakaShareMsgEntity);
    }
}
