package com.evdanix.module_frame.solsatia;

import android.app.Application;

import com.evdanix.lorlevia.utils.ChatHelper;
import com.evdanix.tool_core.helper.AppContext;

import app.facade.StudyDataHelper;
import app.facade.UserInfoHelper;

/**
 * The host's answers to the short-video module (SmallVideoCallback): the current exam (SKU), the
 * signed-in user and the user's VIP state from the stored user record, and the robot chat of the
 * exam's customer service. JalbeRexExportHelper hands it to the module when it loads.
 */
public class HostSmallVideoCallback implements SmallVideoCallback {

    @Override
    public int getSkuId() {
        return (int) StudyDataHelper.getSkuId2(AppContext.getApplication());
    }

    @Override
    public String getUserPhoto() {
        return UserInfoHelper.getUserPic2();
    }

    @Override
    public int getUserId() {
        return (int) UserInfoHelper.getUserId2();
    }

    @Override
    public String getUserName() {
        return UserInfoHelper.getUserName2();
    }

    @Override
    public boolean isLogin() {
        return UserInfoHelper.isLogin2();
    }

    /** The robot shows where the exam's customer service is the robot (2). */
    @Override
    public boolean showRobot() {
        return ChatHelper.Companion.whichZXBySkuId(StudyDataHelper.getSkuId2(AppContext.getApplication())) == 2;
    }

    @Override
    public boolean isVip() {
        return UserInfoHelper.isVip2();
    }

    @Override
    public void robotJump() {
        Application app = AppContext.getApplication();
        ChatHelper.Companion.startRobotChat(app, ChatHelper.GOODS_JALBEREX_ROBOT_CONSULT, "师说", "机器人");
    }
}
