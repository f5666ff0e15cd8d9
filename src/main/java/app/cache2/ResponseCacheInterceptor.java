/*
 * When saving is enabled, stores each response body's text under the fixed key given at
 * construction, along with the current time. It inserts a new entry when none exists for the key
 * and updates the existing one otherwise. The response is returned to the caller with its body
 * still readable.
 */
package app.cache2;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import com.evdanix.textdown.utils.CookieDbManager;

public class ResponseCacheInterceptor implements Interceptor {

    private String cacheKey;
    private boolean saveEnabled;

    private CookieDbManager cacheManager = CookieDbManager.getInstance();

    public ResponseCacheInterceptor(boolean saveEnabled, String cacheKey) {
        this.cacheKey = cacheKey;
        this.saveEnabled = saveEnabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (saveEnabled) {

            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();
            // Loads the whole body into the source's buffer; reading a clone below leaves the
            // original bytes in place for the caller to consume.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            // The platform default charset is used when the response has no content type or its
            // content type names no charset.
            Charset utf8 = Charset.defaultCharset();
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                utf8 = contentType.charset(utf8);
            }
            String bodyString = buffer.clone().readString(utf8);

            // The lookup by key decides between insert and update, keeping one stored entry per
            // key.
            CacheEntry entry = cacheManager.queryCookieByUrl(cacheKey);

            long time = System.currentTimeMillis();

            if (entry == null) {
                entry = new CacheEntry(cacheKey, bodyString, time);
                cacheManager.insertCookie(entry);
            } else {

                entry.setContent(bodyString);
                entry.setTimestamp(time);

                cacheManager.updateCookie(entry);
            }
        }

        return response;
    }
}
