/*
 * Signs a user in through LoginUserInfoHelper and opens the categories screen. It follows the
 * first row to the list screen, and checks that the list shows the signed-in mobile and links on
 * to the account screen. No server is started. Each step reads views or the intents Robolectric
 * records, with no waiting.
 */
package duia.lorlevia.login.ui.userinfo.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import duia.lorlevia.login.R;
import duia.lorlevia.login.core.helper.LoginUserInfoHelper;
import duia.lorlevia.login.core.model.UserInfoEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The list of personal information collected, opened from the settings: a category's row
 * opens its items, which show the signed-in user's number and lead to the account screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserBasicInfoActivityTest {

    @Before
    public void signIn() {
        UserInfoEntity user = new UserInfoEntity();
        user.setId(1001);
        user.setUsername("lin");
        // The mobile is set because the list screen is expected to show exactly this number.
        user.setMobile("13800000001");
        LoginUserInfoHelper.getInstance().setUserInfo(user);
    }

    @After
    public void signOut() {
        duia.lorlevia.login.core.helper.LoginUserInfoHelper.getInstance().resetUserInfoFormRAM();
        // the list reads the number through the app facade, which keeps the login it made
        app.facade.UserInfoHelper.clearUser();
    }

    @Test
    public void theBasicCategoryListsTheUsersNumberAndLeadsToTheAccount() {
        UserBasicInfoActivity screen = Robolectric.buildActivity(UserBasicInfoActivity.class).setup().get();
        // On this screen the third category row is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.biv_basic3).getVisibility());
        screen.findViewById(R.id.biv_basic1).performClick();
        // The recorded intent is taken here and passed on to build the list screen, so that the
        // list gets the basicInfoType extra checked below.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserBasicInfoListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("基本信息", next.getStringExtra("basicInfoType"));

        UserBasicInfoListActivity list = Robolectric.buildActivity(UserBasicInfoListActivity.class, next).setup().get();
        // The number is in the fourth row's tv_collection_infoclick view. The first row's view
        // with the same id is the one clicked to reach the account screen.
        TextView number = list.findViewById(R.id.biv_basic4).findViewById(R.id.tv_collection_infoclick);
        assertEquals("13800000001", number.getText().toString());
        list.findViewById(R.id.biv_basic1).findViewById(R.id.tv_collection_infoclick).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
