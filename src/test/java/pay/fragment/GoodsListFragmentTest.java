/*
 * Robolectric tests of GoodsListFragment. Each test sets the pay module's callback, adds the
 * fragment with skuId 4 to a plain FragmentActivity through commitNow, and then calls the
 * fragment's JavaScript bridge directly, as the list page's script would. The first test checks
 * the URL the fragment's web view loaded and the activity the bridge starts. The second checks
 * that a listener set before the fragment is added receives the goods id.
 */
package pay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.evdanix.lorlevia.application.AppPayCallBack;

import app.facade.UserInfoHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pay.clientZfb.paypost.creater.PayCreater;
import pay.webview.PayWebActivity;

/**
 * The goods list of an exam: the list page of the sku opens, and a goods item the page picks opens
 * its goods page in the pay module's web screen, through the app's side of the pay module.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsListFragmentTest {

    /** The pay callback read the signed-in user (none): the holder it made is dropped for the tests after. */
    @After
    public void clearUser() {
        UserInfoHelper.clearUser();
    }

    @Test
    public void aGoodsItemPickedOnTheListOpensItsGoodsPage() {
        // Each test sets the callback itself before the fragment exists, so it does not depend on
        // which test ran first.
        PayCreater.getInstance().callBack = new AppPayCallBack();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle args = new Bundle();
        args.putInt("skuId", 4);
        fragment.setArguments(args);
        // commitNow runs the fragment's creation before returning, so agentWeb and jsBridge exist
        // and the list URL has been loaded when the next line reads them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The shadow WebView records the last URL given to loadUrl without fetching it, so this
        // checks only the address built from skuId 4.
        String listUrl = shadowOf(fragment.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl();
        assertTrue(listUrl, listUrl.contains("mlist.edusite.example/live/4"));

        // 3301 is the goods id that must appear in the goods page address checked below.
        fragment.jsBridge.jumpToGoodsDetail("3301");

        // Robolectric records started activities instead of running them, so the intent can be
        // read back to check its target class and its url extra.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayWebActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("url"), started.getStringExtra("url").contains("item.edusite.example/c/3301.html"));
    }

    @Test
    public void aListenerSetBeforeTheListOpensHearsTheGoodsPicked() {
        PayCreater.getInstance().callBack = new AppPayCallBack();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        GoodsListFragment fragment = new GoodsListFragment();
        final List<String> picked = new ArrayList<>();
        // The listener is set before commitNow, as the test name requires; the bridge call below
        // reaches it with the goods id under comId in a Bundle.
        fragment.setGoodsDetailListener(new GoodsListFragment.OnGoodsDetailListener() {
            @Override
            public void onGoodsDetail(Bundle args) {
                picked.add(args.getString("comId"));
            }
        });
        Bundle args = new Bundle();
        args.putInt("skuId", 4);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.jsBridge.jumpToGoodsDetail("3301");

        // Exactly one call with 3301 passes; a second call or another id makes the list differ.
        assertEquals(Collections.singletonList("3301"), picked);
    }
}
