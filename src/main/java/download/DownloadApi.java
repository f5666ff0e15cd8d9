/*
 * Retrofit call that streams a GET from a full URL with a RANGE header, emitting the response body
 * through an Observable.
 */
package download;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApi {
    /**
     * @param url   文件路径
     * @param range header里传入Range
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadRange(@Header("RANGE") String range, @Url String url);
}
