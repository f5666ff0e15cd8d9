package pay.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.evdanix.lorlevia.application.AppPayCallBack;

import app.facade.UserInfoHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pay.clientZfb.paypost.creater.PayCreater;

/**
 * A goods page in the pay web screen asks a signed-out user to sign in before buying: the page's
 * script (supportJs) opens the app's sign-in link with the goods to return to afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class PayWebActivityTest {

    /** The pay callback read the signed-in user (none): the holder it made is dropped for the tests after. */
    @After
    public void clearUser() {
        UserInfoHelper.clearUser();
    }

    @Test
    public void thePageAsksForSignInWithTheGoodsToReturnTo() {
        PayCreater.getInstance().callBack = new AppPayCallBack();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PayWebActivity.class)
                .putExtra("url", "https://item.edusite.example/c/3301.html").putExtra("urlType", "2");
        PayWebActivity activity = Robolectric.buildActivity(PayWebActivity.class, open).setup().get();
        PayJsBridge bridge = (PayJsBridge) shadowOf((android.webkit.WebView) activity.findViewById(
                pay.clientZfb.R.id.pay_web_view)).getJavascriptInterface("supportJs");

        bridge.interactiveFun("{\"type\":10,\"data\":\"{\\\"comId\\\":\\\"3301\\\"}\"}");

        Intent signIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(String.valueOf(signIn.getData()), String.valueOf(signIn.getData()).endsWith("://login"));
        Bundle scheme = signIn.getBundleExtra("scheme");
        assertEquals("commodity", scheme.getString("taskdata"));
        assertEquals("3301", scheme.getString("commodityid"));
    }

    @Test
    public void theBackButtonGoesBackInThePageFirst() {
        com.evdanix.tool_core.helper.SharedPrefsHelper.setPrivateGuide489(true);
        PayCreater.getInstance().callBack = new AppPayCallBack();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PayWebActivity.class)
                .putExtra("url", "https://item.edusite.example/c/3301.html").putExtra("urlType", "2");
        PayWebActivity activity = Robolectric.buildActivity(PayWebActivity.class, open).setup().get();
        android.webkit.WebView web = activity.findViewById(pay.clientZfb.R.id.pay_web_view);
        // the user went on from the goods page to another page in it
        shadowOf(web).pushEntryToHistory("https://item.edusite.example/c/3301.html");
        shadowOf(web).pushEntryToHistory("https://item.edusite.example/c/3302.html");

        activity.findViewById(pay.clientZfb.R.id.pay_web_back).performClick();

        assertFalse(activity.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }
}
