/*
 * Makes OkHttp fall back to its cache when the device is offline. With no network, the request is
 * forced to the cache, and OkHttp answers 504 if nothing is cached. Each response then gets a new
 * Cache-Control header whose policy depends on connectivity, checked again after the call.
 */
package app.cache2;

import com.evdanix.tool_core.helper.AppContext;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import com.evdanix.library.duia_utils.NetworkUtils2;

public class CacheControlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!NetworkUtils2.isNetworkAvailable(AppContext.getApplication())) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response response = chain.proceed(request);
        boolean networkConnected = NetworkUtils2.isNetworkAvailable(AppContext.getApplication());
        Response.Builder builder = response.newBuilder();
        Response build = builder.removeHeader("Pragma").removeHeader("Cache-Control")
                .header("Cache-Control", networkConnected ? "public, max-age=" + 60 : "public, only-if-cached, max-stale=" + 6 * 60 * 60)
                .build();
        return build;
    }
}
