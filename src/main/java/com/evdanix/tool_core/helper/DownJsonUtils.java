/*
 * Downloads a JSON file from a relative URL under the base address ApiUrls supplies, saves it to
 * the city or map path chosen by type, and records its version in SharedPrefsHelper. downloadJson
 * builds a Retrofit client and enqueues the request asynchronously. The success callback picks the
 * path and hands the body to writeToFile, and it stores the version only when that returns true.
 * For the map type it then parses the saved file with Gson and deletes the file if parsing fails.
 * writeToFile replaces any existing file and streams the body into it.
 */
package com.evdanix.tool_core.helper;

import com.evdanix.tool_core.api.RestCoreApi;
import com.evdanix.tool_core.entity.CityVersion;
import com.evdanix.tool_core.entity.MapJsonEntity;
import com.evdanix.tool_core.utils.FileUtils3;
import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 下载map的json文件
 */
public class DownJsonUtils {

    /**
     * 城市version
     */
    public final static int TYPE_CITY = 0x1f01;
    /**
     * map地图version
     */
    public final static int TYPE_MAP = 0x1f02;

    @Retention(RetentionPolicy.SOURCE)
    @interface DownJsonType {
    }

    /**
     * 开始下载json文件
     */
    public static void downloadJson(final CityVersion cityVersion, final int type) {
        // A new client is built on each call and has no converter, so the call returns the raw
        // ResponseBody.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ApiUrls.getKetangApiUrl())
                .build();
        RestCoreApi apiCoreService = retrofit.create(RestCoreApi.class);
        Call<ResponseBody> call = null;
        call = apiCoreService.downloadFile(cityVersion.getUrl());
        Log.e("LG", "下载map文件地址:" + ApiUrls.getKetangApiUrl() + cityVersion.getUrl());
        // Asynchronous; on Android, Retrofit's default executor runs these callbacks on the main
        // thread, so the file write below happens there.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String path = "";
                    // Any type other than the two constants leaves path empty, and that empty path
                    // is still passed to writeToFile.
                    switch (type) {
                        case TYPE_CITY://城市version
                            path = FileUtils3.getCityJsonPath();
                            break;
                        case TYPE_MAP://地图version
                            path = FileUtils3.getMapJsonPath();
                            break;
                    }
                    // The version is recorded only after the whole body was written, so a failed
                    // write keeps the previously stored version.
                    boolean isSuccess = writeToFile(response.body(), path);
                    if (isSuccess) {
                        switch (type) {
                            case TYPE_CITY://城市version
                                //将对应关系的version记录到本地
                                SharedPrefsHelper.setAppJson(AppContext.getApplication(), cityVersion.getVersion());
                                break;
                            case TYPE_MAP://地图version
                                // The version is saved before the parse check below, so if parsing
                                // fails the file is deleted while this stored version stays.
                                SharedPrefsHelper.setAppMapJson(AppContext.getApplication(), cityVersion.getVersion());
                                //是map的时候
                                try {
                                    //检验下map文件是否能够正常解析
                                    MapJsonEntity mapJsonEntity = new Gson().fromJson(FileUtils3.readTextFile(FileUtils3.getMapJsonPath(), null), MapJsonEntity.class);
                                    Log.e("LG", "下载的文件的:" + mapJsonEntity.toString());
                                } catch (Exception e) {
                                    // Reached when Gson throws on malformed text, or when fromJson
                                    // returns null for empty or null text and toString then
                                    // throws; in both cases the map file is removed.
                                    Log.e("LG", "本地解析map文件出现异常");
                                    FileUtils3.deleteFile(FileUtils3.getMapJsonPath());
                                }
                                break;
                        }
                    }
                } else {
                    // In this branch the logged flag is always false.
                    Log.e("LG", "Json download failed：" + response.isSuccessful());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("LG", "Json download failed error:" + t.getMessage());
            }
        });
    }

    //将文件保存到本地
    public static boolean writeToFile(ResponseBody body, String path) {
        // Deletes any existing file at path and creates it fresh, so a failed copy leaves a
        // truncated or empty file rather than the old one. A null body throws on contentLength
        // and, like any other exception, yields false.
        try {
            File futureStudioIconFile = new File(path);
            if (futureStudioIconFile.exists()) {
                futureStudioIconFile.delete();
            }
            futureStudioIconFile.createNewFile();
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                // Copies in 4096-byte chunks until read returns -1; for example, a 10000-byte body
                // is written as 4096, 4096 and 1808 bytes.
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(futureStudioIconFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                return true;
            } catch (Exception e) {
                Log.e("LG", "json文件写入本地失败");
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (Exception e) {
            Log.e("LG", "json文件写入本地失败");
            return false;
        }
    }
}
