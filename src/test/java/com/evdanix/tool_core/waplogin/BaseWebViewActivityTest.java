package com.evdanix.tool_core.waplogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSONObject;
import com.evdanix.tool_core.R;
import com.evdanix.tool_core.helper.EventBusHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A web screen's page calls the app through supportJs: each message reaches dealWithJs with its type and data. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewActivityTest {

    public static class PageActivity extends BaseWebViewActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        public void dealWithJs(int methodType, JSONObject json) {
            calls.add(methodType + ":" + (json == null ? null : json.getString("lectureId")));
        }

        @Override
        public boolean webViewClient(String url) {
            return true;
        }

        @Override
        public boolean back(String url) {
            return true;
        }
    }

    private ActivityController<PageActivity> controller;

    @After
    public void tearDown() {
        controller.destroy();
        EventBusHelper.removeAllStickyEvents();
    }

    @Test
    public void pageMessagesReachDealWithJsOnTheMainThread() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PageActivity.class)
                .putExtra("url", "https://m.learnsite.example/report").putExtra("title", "报告");
        controller = Robolectric.buildActivity(PageActivity.class, intent).setup();
        PageActivity activity = controller.get();
        WebView webView = activity.agentWeb.getWebCreator().getWebView();
        Object bridge = shadowOf(webView).getJavascriptInterface("supportJs");
        Method call = bridge.getClass().getMethod("interactiveFun", String.class);
        call.setAccessible(true);

        call.invoke(bridge, "{\"type\":28,\"data\":{\"lectureId\":5}}");
        call.invoke(bridge, "{\"type\":10}");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("28:5", "10:null"), activity.calls);
        assertEquals("报告", ((TextView) activity.findViewById(R.id.tv_web_title)).getText().toString());
    }
}
