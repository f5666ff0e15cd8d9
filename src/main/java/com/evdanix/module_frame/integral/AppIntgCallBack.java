/*
 * The points module falls back to this implementation when IntgHelper.getIntgCallBack finds none
 * registered. It answers the module's questions with fixed values, with the study data's sku, or
 * with the current sku's name. Navigation requests become a main-screen scheme link whose "index"
 * extra names the tab to show. Points-center requests are passed back to IntegralAExportHelper.
 */
package com.evdanix.module_frame.integral;

import android.content.Context;
import android.os.Bundle;

import com.evdanix.lorlevia.entity.SingleSkuEntity;
import com.evdanix.lorlevia.utils.SkuHelper;
import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.helper.SchemeHelper;
import com.evdanix.tool_core.helper.WechatMiniProgramLauncher;

import app.facade.StudyDataHelper;

/**
 * The app's side of the points module (IntgHelper.IntgCallBack), as IntgHelper gives it when the app has
 * registered none: the current sku from the study data, the app's screens by their scheme links, WeChat
 * mini programs through WechatMiniProgramLauncher.
 */
public class AppIntgCallBack implements IntgHelper.IntgCallBack {

    /**
     * This helper sends every tab switch in the class through the main scheme.
     */
    private static void openMain(String index) {
        // With a null index the scheme starts with no bundle, so the main screen shows whatever it
        // defaults to. Otherwise the bundle carries the tab name; for example, goStudy sends
        // "class".
        Bundle bundle = null;
        if (index != null) {
            bundle = new Bundle();
            bundle.putString("index", index);
        }
        SchemeHelper.startScheme(SchemeHelper.SCHEME_MAIN, bundle);
    }

    @Override
    public void UpdateUserState() {
        // Refreshes the points center without a loading indicator.
        IntegralAExportHelper.getInstance().reFreshIntegralCenterFragment(false);
    }

    @Override
    public boolean ableSkuById(int skuId) {
        // Any positive id counts as usable, while 0 and negative ids are refused.
        return skuId > 0;
    }

    @Override
    public void changeSku(int skuId) {
        StudyDataHelper.setSkuId(AppContext.getApplication(), skuId);
    }

    /** The poster position of the points center's invite banner: the banner's own default. */
    @Override
    public int getAdPosition() {
        return 0;
    }

    @Override
    public int getMenuId(int skuId) {
        // The menu id is the sku id itself, so sku 12 gives menu 12.
        return skuId;
    }

    @Override
    public long getSkuId() {
        return StudyDataHelper.getSkuId2(AppContext.getApplication());
    }

    @Override
    public String getSkuName(int skuId) {
        SingleSkuEntity sku = SkuHelper.getInstance().getCurrentOrDefSku();
        // A name comes back only when the current-or-default sku exists, has an id, and that id
        // equals skuId. A null sku, a null id or a different id gives "". For example, if the
        // current sku is 5, getSkuName(5) returns its name and getSkuName(6) returns "".
        return sku != null && sku.getSkuId() != null && sku.getSkuId() == skuId ? sku.getName() : "";
    }

    @Override
    public String getUselessTaskIds() {
        // An empty string means no task is hidden.
        return "";
    }

    @Override
    public String getWxAppId() {
        // Both WeChat jumps below pass this null through as the app id of the mini-program dialog.
        return null;
    }

    @Override
    public void goStudy() {
        openMain("class");
    }

    @Override
    public boolean isContainGkt() {
        return true;
    }

    @Override
    public boolean isContainSP() {
        return true;
    }

    @Override
    public boolean isContainTK() {
        return true;
    }

    @Override
    public void jumpDuiaStudyRoomProgram(Context context) {
        // Opens the dialog with an empty path.
        WechatMiniProgramLauncher.Companion.showOpenWechatDialog(context, "", null, getWxAppId());
    }

    @Override
    public void jumpIntegralCenterNewActivity(boolean isSplitScreen) {
        IntegralAExportHelper.getInstance().jumpIntegralCenterNewActivity(isSplitScreen);
    }

    @Override
    public void jumpIntegralTkPkProgram(Context context) {
        // Opens the PK mini program at its fixed index page.
        IntegralAExportHelper.getInstance().jumpDuiaPKProgram(context, "/pk/index/index");
    }

    @Override
    public void jumpToChangeNickActivity(Context context) {
        // Changing the nickname and viewing user info both open the "me" tab.
        jumpToUserInfoActivity(context);
    }

    @Override
    public void jumpToUserInfoActivity(Context context) {
        openMain("me");
    }

    @Override
    public void jumpWXProgram(Context context, String wxPath) {
        WechatMiniProgramLauncher.Companion.showOpenWechatDialog(context, wxPath, null, getWxAppId());
    }

    @Override
    public void setHomeTab(int tab) {
        // Only tab 1 opens "class"; any other value, such as 0 or 2, opens "home".
        openMain(tab == 1 ? "class" : "home");
    }

    @Override
    public void showHomeContent() {
        openMain("home");
    }
}
