package com.evdanix.lorlevia.ui.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.evdanix.lorlevia.entity.base.dao.UsersDao;
import com.evdanix.lorlevia.fm.app.LorleVia;
import com.evdanix.lorlevia.fm.utils.AppUtils;
import com.evdanix.lorlevia.ui.event.TabChangeEvent;
import com.evdanix.xn.XiaoNengHelper;

import de.greenrobot.event.EventBus;

/**
 * The older generation's main screen, the one its pages sit in: it holds the chosen sku and opens the chat
 * notification's target. Nothing in the program starts it.
 */
public class MainBuildActivity extends FragmentActivity {
    public static final String EXTRA_TAB = "tab";
    private String collegeName;
    private String webTeacher;

    public int getSkuId() {
        return LorleVia.getSkuId();
    }

    public String getSkuName() {
        return AppUtils.getSkuName(getSkuId());
    }

    public String getCollegeName() {
        return collegeName;
    }

    public String getWebTeacher() {
        return webTeacher;
    }

    public void changeTab(int tab) {
        boolean change = getIntent().getIntExtra(EXTRA_TAB, -1) != tab;
        getIntent().putExtra(EXTRA_TAB, tab);
        EventBus.getDefault().post(new TabChangeEvent(tab, change));
    }

    public void clickXiaoNeng() {
        XiaoNengHelper.setUserId(this, LorleVia.getInstance().hasCurrentUser()
                ? String.valueOf(LorleVia.getInstance().queryCurrentUser().getId()) : "");
    }

    /** Signs the user out; with toMain the main screen is opened afresh. */
    public static void logout(Context context, boolean toMain) {
        UsersDao.newInstance().deleteAll();
        LorleVia.getInstance().setCurrentUser(null);
        if (toMain) {
            Intent intent = new Intent(context, MainBuildActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    }

    /** The chosen sku's app functions (its appFunctionSp: "zx" when it has the consult); null until set. */
    public String funcString;
    /** The chosen sku's record (its forum group); null until set. */
    public com.lanlevio.base.pojo.entity.business.video.CourseSKU courseSKU_kjb;
}
