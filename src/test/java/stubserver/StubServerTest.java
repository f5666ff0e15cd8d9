package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's hosts, as its URL holders write them, reach the stand-in server over HTTP(S) under Robolectric
 * (the setting: hosts file and trust store from the surefire argLine); requests are shaped as the app's
 * Retrofit interfaces declare them (LoginApiService, HomeApi, PosterApi, onlineconfig ApiService).
 */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {

    private static final String KETANG = "https://ketang.api.learnsite.example/";
    private static StubServer server;
    private final OkHttpClient client = new OkHttpClient();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer().start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private JsonObject call(Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private JsonObject post(String url, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        return call(new Request.Builder().url(url).post(form.build()).build());
    }

    private JsonObject login(String password, String device) throws Exception {
        return post(KETANG + "enc/users/login", "loginAccount", "13800000001", "encryption", "0",
                "passWord", password, "appType", "1", "token", device, "type", "1");
    }

    @Test
    public void storedUserSignsInAndWrongPasswordIsRefused() throws Exception {
        JsonObject ok = login("secret-1001", "device-a");
        assertEquals(0, ok.get("state").getAsInt());
        JsonObject user = ok.getAsJsonObject("resInfo");
        assertEquals(1001, user.get("id").getAsInt());
        assertFalse(user.get("loginToken").getAsString().isEmpty());

        JsonObject refused = login("secret-1002", "device-a");
        assertEquals(1, refused.get("state").getAsInt());
        assertEquals("Wrong account or password", refused.get("stateInfo").getAsString());
        assertTrue(refused.get("resInfo").isJsonNull());
    }

    @Test
    public void vipTokenCheckLogsOutAfterSignInElsewhereOrPasswordChange() throws Exception {
        login("secret-1001", "device-a");
        String check = KETANG + "users/singleKeepStatus";
        JsonObject same = post(check, "userId", "1001", "token", "device-a", "passWord", "secret-1001", "appType", "1");
        assertEquals(0, same.getAsJsonObject("resInfo").get("isCheck").getAsInt());

        login("secret-1001", "device-b");
        JsonObject elsewhere = post(check, "userId", "1001", "token", "device-a", "passWord", "secret-1001", "appType", "1");
        assertEquals(-5, elsewhere.getAsJsonObject("resInfo").get("isCheck").getAsInt());

        JsonObject stale = post(check, "userId", "1001", "token", "device-b", "passWord", "old", "appType", "1");
        assertEquals(-4, stale.get("state").getAsInt());
    }

    @Test
    public void startPathDataIsServed() throws Exception {
        JsonArray menu = post(KETANG + "common/menu/v3").getAsJsonArray("resInfo");
        assertEquals("Accounting", menu.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(2, menu.get(0).getAsJsonObject().getAsJsonArray("childrenList").size());

        JsonArray info = post(KETANG + "common/basicInformation", "menuId", "11").getAsJsonArray("resInfo");
        assertEquals(1, info.size());
        assertEquals(1, info.get(0).getAsJsonObject().get("sku").getAsInt());
        assertEquals(3, info.get(0).getAsJsonObject().getAsJsonObject("sort").get("tk").getAsInt());

        JsonObject poster = call(new Request.Builder().url("https://advert.api.sample.example/app/ad/getAppStartupPage"
                + "?appType=1&displayArea=5.3.9&sku=1&systemScope=1&userScope=0").build());
        assertEquals(1, poster.getAsJsonObject("resInfo").get("id").getAsInt());

        JsonObject params = call(new Request.Builder().url("http://api.service.example/appBack/getParamList"
                + "?appType=1&platform=1&time=0").build());
        assertEquals("share_enabled", params.getAsJsonArray("resInfo").get(0).getAsJsonObject().get("paramKey").getAsString());
    }
}
