/*
 * Builds, once, a shared Retrofit client for the tracking service, with a base URL picked by
 * environment, a signing interceptor and Gson conversion, and hands out service proxies on it.
 */
package tracking;

import com.evdanix.signature.RequestInspector;
import com.evdanix.tongji.api.TrackConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TrackApi {

    private static Retrofit retrofit;

    /**
     * Environment 1 selects the test host, 2 the rd host, and any other value the default host.
     */
    private static String buildBaseUrl() {
        StringBuffer stringBuffer = new StringBuffer();
        if (TrackConfig.currentEnv == 1) {
            //测试
            stringBuffer.append("http://stats.test.example/");
        } else if (TrackConfig.currentEnv == 2) {
            //rd
            stringBuffer.append("http://stats.rd.example/");
        } else {
            stringBuffer.append("http://stats.example/");
        }
        return stringBuffer.toString();
    }

    public static TrackingService getTrackingService() {
        synchronized (TrackApi.class) {
            if (retrofit == null) {
                // Key-name to field-name pairs handed to RequestInspector along with a signing
                // string, e.g. KEY_SIGN to signature.
                HashMap<String, String> keyMap = new HashMap<>();
                keyMap.put("KEY_TOKEN", "signtoken");
                keyMap.put("KEY_SIGN", "signature");
                keyMap.put("KEY_PLATFORM", "platform");
                keyMap.put("KEY_APP_VERSION", "appVersion");
                Gson gson = new GsonBuilder()
                        .create();
                String url = buildBaseUrl();
                OkHttpClient.Builder builder =
                        new OkHttpClient.Builder()
                                .addInterceptor(new RequestInspector(keyMap,"SIGN_SECRET_PLACEHOLDER"));
                // The client is cached, so the environment read on the first call fixes the base
                // URL for all later calls.
                retrofit = new Retrofit.Builder().baseUrl(url)
                        .client(builder.build())
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .build();
            }
            // A new proxy per call, all on the one shared client.
            return retrofit.create(TrackingService.class);
        }
    }
}
