/*
 * Entry point for a face liveness SDK: a lazily created singleton that checks the host app's setup
 * and device, records analytics events, and sends an encoded license-and-config request, along
 * with two offline helpers. init runs a fixed chain of checks (native libraries, callback,
 * context, config, biz token, host, model, camera hardware and permission, network). It stops at
 * the first failure and reports it through the shared LivenessDetector singleton, whose callback,
 * context, config and biz token fields it fills in as it goes. When every check passes, the
 * request is queued and its outcome goes to a LicenseRequestCallback built from that same detector
 * state and the generated key. parseRecord decodes a recorded file into media files written beside
 * it, and takeEncodedData drains the queued analytics data as Base64.
 */
package liveness.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;

import request.RequestQueue;

import com.megvii.lv5.lib.jni.MegAuth;
import com.megvii.lv5.lib.jni.MegDelta;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.ErrorCallback;
import network.NetworkClient;
import network.NetworkRequest;
import network.ResponseCallback;

import utils.BitmapUtils;
import analytics.Analytics;
import analytics.UserAgentProvider;

import result.DetectResult;
import result.MediaFile;

import app.liveness2.LicenseRequestCallback;
import app.liveness2.LivenessDetector;
import app.liveness2.RootDetector;

import util.ErrorType;
import util.EventTracker;
import util.Logger;
import util.SdkConfig;

/**
 *  面部识别接口
 */
public class LivenessSdk {

    public static final int MODE_1 = 1;
    public static final int MODE_2 = 2;
    public static final int MODE_3 = 3;


    /**
     * Shared detector singleton that init fills with the callback, application context, config and
     * biz token, and through which every init failure is reported; the license callback receives
     * this same object.
     */
    private static LivenessDetector state = LivenessDetector.SingletonHolder.instance;


    private LivenessSdk() {
    }

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the instance, only on
     * the first getInstance call, without explicit locking.
     */
    private static final class Holder {
        private static final LivenessSdk instance = new LivenessSdk();
    }

    /**
     * 获取实例化对象
     * @return 面部识别的实例化对对象
     */
    public static LivenessSdk getInstance() {
        return Holder.instance;
    }


    /**
     * 获得人脸识别模块版本号
     * @return 模块版本号
     */
    public String getVersion() {
        return "e846b10d7c3ffc107b505c793cbf3f51294eddb5,116,20220531192154";
    }

    /**
     * 解析包含加密数据的文件
     * @param zipFile 加密的原始数据文件
     * @param key 解密用的key
     * @return 解析结果
     */
    public DetectResult parseRecord(String zipFile, String key) {
        // An empty path and a missing file both give code 2100, while an empty key gives 2000;
        // these checks run before the native libraries are loaded.
        if (TextUtils.isEmpty(zipFile)) {
            return new DetectResult(2100);
        }

        if (TextUtils.isEmpty(key)) {
            return new DetectResult(2000);
        }

        File recordFile = new File(zipFile);

        if (!recordFile.exists()) {
            return new DetectResult(2100);
        }


        try {
            // Decoding needs the native libraries; any Throwable, including a link error, is
            // turned into code 3000 rather than thrown.
            System.loadLibrary("megface");
            System.loadLibrary("faceidlivenessv5");

        } catch (Throwable e) {
            return new DetectResult(3000);
        }

        DetectResult parseResult = new DetectResult();

        ByteArrayInputStream stream = null;
        try {

            // Extracted media are written into the directory that holds the record file.
            String parent = recordFile.getParent();

            FileInputStream input = new FileInputStream(recordFile);
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            // size is the 100 KB chunk used both to read the whole file and as the largest buffer
            // when copying each embedded file.
            int size = 1024 * 100;
            byte[] buffer = new byte[size];
            int len;
            while ((len = input.read(buffer)) > 0) {
                output.write(buffer, 0, len);
            }
            output.flush();
            output.close();
            input.close();
            // The whole file is read into memory and decoded in one call with the caller's key;
            // the decoded bytes are then consumed in order from a single stream.
            byte[] result = MegDelta.decodeParameter(key, output.toByteArray());

            stream = new ByteArrayInputStream(result);

            // Layout of the decoded payload: a 4-byte length, then that many bytes of JSON
            // metadata, then each listed file's bytes back to back in array order.
            byte[] bytes = new byte[4];
            stream.read(bytes);

            bytes = new byte[SdkConfig.toInt(bytes)];
            stream.read(bytes);

            String s = new String(bytes);
            JSONObject jsonObject = new JSONObject(s);
            // A missing livenessType is stored as an empty string.
            parseResult.setLivenessType(jsonObject.optString("livenessType") + "");

            JSONArray files = jsonObject.optJSONArray("file");
            // Without a file array nothing is extracted and the result code is 3000.
            if (files != null) {

                MediaFile[] mediaFiles = new MediaFile[files.length()];
                for (int i = 0; i < files.length(); i++) {

                    JSONObject fileObject = files.getJSONObject(i);

                    String fileType = fileObject.optString("fileType", "");
                    String actionType = fileObject.optString("actionType", "");
                    int fileLength = fileObject.optInt("length");

                    // Image entries are named by their 1-based position, so an image at index 2
                    // becomes image3.jpg; every other type is written as video.mp4.
                    String fileName = "video.mp4";
                    if ("image".equals(fileType)) {
                        fileName = fileType + (i + 1) + ".jpg";
                    }

                    byte[] buf;
                    // The buffer starts at min(size, fileLength) so a single read never runs past
                    // this entry into the next one.
                    if (size < fileLength) {
                        buf = new byte[size];
                    } else {
                        buf = new byte[fileLength];
                    }

                    File file = new File(parent, fileName);
                    // An existing file with the same name is deleted first and the outcome is only
                    // logged; a failed delete does not stop the write.
                    if (file.exists()) {

                        boolean del = file.delete();
                        Logger.log("recordFinish", "file delete " + file.getPath() + ":" + del);

                    }

                    FileOutputStream out = new FileOutputStream(file);
                    try {


                    // Copies exactly fileLength bytes, shrinking the buffer for the last partial
                    // chunk. With fileLength 250000 and size 102400, two full reads leave 45200,
                    // the buffer is resized to 45200, and the third read brings it to 0 so the
                    // loop breaks. A length of 0 gives a zero-length buffer, the read returns 0
                    // and the loop ends at once; if the stream runs out early, read returns -1 and
                    // the file is left short.
                    while ((len = stream.read(buf)) >= 0) {
                        out.write(buf, 0, len);
                        fileLength -= len;
                        if (fileLength == 0) {
                            break;
                        }
                        if (fileLength < size) {
                            buf = new byte[fileLength];
                        }

                    }

                    out.flush();
                    } finally {
                        out.close();
                    }


                    // Each MediaFile holds the absolute path of the written file plus the entry's
                    // type and action strings.
                    MediaFile mediaFile = new MediaFile(file.getAbsolutePath(), fileType, actionType);
                    mediaFiles[i] = mediaFile;
                }

                parseResult.setFiles(mediaFiles);
                // Code 1000 is set only after every listed entry has been written.
                parseResult.setCode(1000);

            } else {
                parseResult.setCode(3000);
            }
        } catch (IOException e) {
            // I/O and other unexpected failures map to 2000 and malformed JSON to 3000; a partly
            // built file list is discarded because setFiles runs only after the loop completes.
            e.printStackTrace();
            parseResult.setCode(2000);
        } catch (JSONException e) {
            e.printStackTrace();
            parseResult.setCode(3000);
        } catch (Exception e) {
            parseResult.setCode(2000);
        } finally {
            try {
                // Only the decoded stream is closed here, and errors while closing it are ignored.
                if (null != stream) {
                    stream.close();
                }
            } catch (Exception e) {


            }

        }

        return parseResult;
    }

    /**
     * 获得的加密的埋点数据，是base64后的string。
     * @return base64编码的加密数据，无数据时为空字符串
     */
    public String takeEncodedData() {
        // Read-and-clear: the pending data is taken and the shared field reset before encoding, so
        // each batch is returned at most once, and it is dropped even when encoding yields
        // nothing.
        String pendingData = EventTracker.pendingData;
        EventTracker.pendingData = "";

        if (!TextUtils.isEmpty(pendingData)) {
            byte[] encodeDelta = MegDelta.encodeDelta(pendingData.getBytes());
            if (encodeDelta != null && encodeDelta.length != 0) {
                // NO_WRAP keeps the Base64 result on a single line.
                return Base64.encodeToString(encodeDelta, Base64.NO_WRAP);
            }
        }

        return "";
    }


    /**
     * 获得sdk名称
     * @return SDK名称
     */
    public String getSdkName() {
        return "MegLiveStill 5.3.1A";
    }

    /**
     * 进行人脸识别的初始化入口函数
     * @param context 当前上下文
     * @param megLiveConfig sdk相关配置
     * @param livenessCallback 人脸识别结果回调
     */

    public void init(Context context, DetectConfig megLiveConfig, LivenessCallback livenessCallback) {

        //检查设备是否支持当前SDK功能
        String path = "";

        try {
            // Library loading is checked first, before the callback is stored, and a failure is
            // reported through handleResult with DEVICE_NOT_SUPPORT.
            System.loadLibrary("megface");
            System.loadLibrary("faceidlivenessv5");
        } catch (Throwable e) {
            state.handleResult(ErrorType.DEVICE_NOT_SUPPORT);
            return;
        }


        // A null callback ends init silently, since there is nowhere to report the outcome.
        if (null == livenessCallback) {
            return;
        }

        //检测API传入参数是否正确
        state.callback = livenessCallback;

        // The callback is stored before any argument check, so each parameter error below reaches
        // it as code 1002 with a message naming the bad field.
        if (null == context) {
            path = String.format("ILLEGAL_PARAMETER:{%s}", "Context");
            state.handleInitResult(1002, path);
            return;
        }

        // Only the application context is kept, so the long-lived detector state holds no
        // reference to an activity.
        state.context = context.getApplicationContext();

        if (null == megLiveConfig) {
            path = String.format("ILLEGAL_PARAMETER:{%s}", "MegLiveDetectConfig");
            state.handleInitResult(1002, path);
            return;
        }
        state.config = megLiveConfig;

        if (TextUtils.isEmpty(megLiveConfig.getBizToken())) {
            path = String.format("ILLEGAL_PARAMETER:{%s}", "MegLiveDetectConfig:bizToken");
            state.handleInitResult(1002, path);
            return;
        }

        state.bizToken = megLiveConfig.getBizToken();

        // The start_init event is queued as soon as the biz token is known, so it is recorded even
        // when the host or model checks below fail.
        Analytics.project = "liveness-sdk";
        String initBizToken = megLiveConfig.getBizToken();
        JSONObject initEvent;
        try {
            initEvent = new JSONObject();
            initEvent.put("type", "track");
            initEvent.put("project", Analytics.project);
            initEvent.put("event_id", UUID.randomUUID().toString());
            initEvent.put("time", System.currentTimeMillis());
            initEvent.put("event", "start_init");
            JSONObject initProperties = new JSONObject();
            initProperties.put("liveness", 4);
            initProperties.put("biz_token", initBizToken);
            initProperties.put("try_times", 0);
            initEvent.put("properties", initProperties);
            Analytics.lastEvent = "start_init";
        } catch (JSONException e) {
            e.printStackTrace();
            initEvent = null;
        }
        EventTracker.addEvent(initEvent);

        if (TextUtils.isEmpty(megLiveConfig.getHost())) {
            path = String.format("ILLEGAL_PARAMETER:{%s}", "MegLiveDetectConfig:host");
            state.handleInitResult(1002, path);
            return;
        }

        if (TextUtils.isEmpty(megLiveConfig.getModelPath())) {
            path = String.format("ILLEGAL_PARAMETER:{%s}", "MegLiveDetectConfig:modelPath");
            state.handleInitResult(1002, path);
            return;
        }


        // A non-empty model path must also pass BitmapUtils.checkModel; a failure reports the same
        // modelPath message as an empty path.
        if (!BitmapUtils.checkModel(state.context, megLiveConfig.getModelPath(), null)) {
            path = String.format("ILLEGAL_PARAMETER:{%s}", "MegLiveDetectConfig:modelPath");
            state.handleInitResult(1002, path);
            return;
        }


        //检测设备是否有摄像头
        PackageManager packageManager = state.context.getPackageManager();
        // Either a rear or a front camera is enough; only a device with neither is rejected.
        if (!packageManager.hasSystemFeature("android.hardware.camera")
                && !packageManager.hasSystemFeature("android.hardware.camera.front")) {
            state.handleResult(ErrorType.DEVICE_NOT_SUPPORT);
            return;
        }

        Context permissionContext = state.context;
        // From API 23 permissions are granted at runtime, so checkSelfPermission is used; older
        // versions fall back to the package manager's install-time check.
        boolean hasCameraPermission = Build.VERSION.SDK_INT >= 23
                ? permissionContext.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                : permissionContext.getPackageManager().checkPermission("android.permission.CAMERA",
                        permissionContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (!hasCameraPermission) {
            state.handleResult(ErrorType.NO_CAMERA_PERMISSION);
            return;
        }

        Context networkContext = state.context;
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) networkContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        String airplaneMode = Settings.System.getString(networkContext.getContentResolver(), "airplane_mode_on");
        // -1: 飞行模式, 1: 已连接, 0: 未连接
        int connectionState;
        // Airplane mode is tested first, so with that setting on the state is -1 even if some
        // network is still active.
        if (airplaneMode != null && airplaneMode.equalsIgnoreCase("1")) {
            connectionState = -1;
        } else if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            connectionState = 1;
        } else {
            connectionState = 0;
        }
        // 0: 无网络, 1: WiFi, 2: 移动网络, 3: 飞行模式
        int networkType;
        // Only a connected Wi-Fi or mobile network counts: a connected network of any other type
        // maps to 0, while airplane mode maps to 3.
        if (connectionState == 1) {
            NetworkInfo currentNetworkInfo = ((ConnectivityManager) networkContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (currentNetworkInfo != null) {
                int type = currentNetworkInfo.getType();
                NetworkInfo.State networkState = currentNetworkInfo.getState();
                if (type == ConnectivityManager.TYPE_WIFI && networkState == NetworkInfo.State.CONNECTED) {
                    networkType = 1;
                } else if (type == ConnectivityManager.TYPE_MOBILE && networkState == NetworkInfo.State.CONNECTED) {
                    networkType = 2;
                } else {
                    networkType = 0;
                }
            } else {
                networkType = 0;
            }
        } else if (connectionState == -1) {
            networkType = 3;
        } else {
            networkType = 0;
        }
        // Only networkType 0 aborts with NETWORK_ERROR; airplane mode (3) lets init continue.
        if (networkType == 0) {
            state.handleResult(ErrorType.NETWORK_ERROR);
            return;
        }

        final Context context1 = state.context;

        Analytics.project = "liveness-sdk";
        String headerBizToken = megLiveConfig.getBizToken();
        HashMap<String, Object> map = new HashMap<String, Object>();

        // A per-install id is generated once and persisted under this key; Base64 with DEFAULT
        // flags appends a line break to the stored value.
        String uuid = (String) SdkConfig.getValue(context1, "megvii_liveness_uuid", "");

        if ("".equals(uuid)) {
            byte[] encode = Base64.encode(UUID.randomUUID().toString().getBytes(), Base64.DEFAULT);
            String encodeUUID = new String(encode);
            uuid = encodeUUID;
            SdkConfig.putValue(context1, "megvii_liveness_uuid", uuid);
        }
        // CR, LF and spaces are stripped each time the id is sent as zid, so the stored line break
        // never reaches the event.
        map.put("zid", uuid.replaceAll("\r|\n| ", ""));
        map.put("user_brand", Build.BRAND);
        map.put("user_model", Build.MODEL);
        map.put("user_os", "Android_" + Build.VERSION.RELEASE);
        map.put("sdk_version", "MegLiveStill 5.3.1A");
        map.put("sdk_name", "MegLiveStill 5.3.1A");
        map.put("sdk_type", "MegLiveStill 5.3.1A");
        map.put("log_id", 1);

        String language = (String) SdkConfig.getValue(context1, "megvii_liveness_language", "");
        map.put("sdk_language", language);


        ((Integer) SdkConfig.getValue(context1, "megvii_liveness_platform", 1)).intValue();
        map.put("platform", "faceid");

        String packageName;
        try {
            // The package name and version name fall back to empty strings if the package lookup
            // fails.
            packageName = context1.getPackageManager().getPackageInfo(context1.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageName = "";
        }

        map.put("host_app", packageName);
        String versionName;
        try {
            versionName = context1.getPackageManager().getPackageInfo(context1.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }
        map.put("host_app_version", versionName);
        map.put("biz_token", headerBizToken);

        // 埋点上报 header
        JSONObject headerEvent;
        try {
            // The device and app profile map becomes the properties of a profile_set event, queued
            // between the start_init event and the license request event.
            JSONObject headerProperties = new JSONObject(map);
            headerEvent = new JSONObject();
            headerEvent.put("properties", headerProperties);
            headerEvent.put("time", System.currentTimeMillis());
            headerEvent.put("type", "profile_set");
            headerEvent.put("project", Analytics.project);
            headerEvent.put("event_id", UUID.randomUUID().toString());
            headerEvent.put("event", "set_header");
            Analytics.lastEvent = "set_header";
        } catch (JSONException e) {
            e.printStackTrace();
            headerEvent = null;
        }
        EventTracker.addEvent(headerEvent);

        Analytics.project = "liveness-sdk";
        String licenseBizToken = megLiveConfig.getBizToken();
        JSONObject licenseEvent;
        try {
            licenseEvent = new JSONObject();
            licenseEvent.put("type", "track");
            licenseEvent.put("project", Analytics.project);
            licenseEvent.put("event_id", UUID.randomUUID().toString());
            licenseEvent.put("time", System.currentTimeMillis());
            licenseEvent.put("event", "start_get_license_and_config");
            JSONObject licenseProperties = new JSONObject();
            licenseProperties.put("liveness", 4);
            licenseProperties.put("biz_token", licenseBizToken);
            licenseProperties.put("try_times", 0);
            licenseEvent.put("properties", licenseProperties);
            Analytics.lastEvent = "start_get_license_and_config";
        } catch (JSONException e) {
            e.printStackTrace();
            licenseEvent = null;
        }
        EventTracker.addEvent(licenseEvent);

        // The native licence path is a tmp_data directory under the app's files dir, and it is set
        // before the auth context is requested.
        MegAuth.nativeSetLicencePath(state.context == null ? "" : new File(state.context.getFilesDir(), "tmp_data").getAbsolutePath());

        long freeDiskSpace = BitmapUtils.getFreeSpace(state.context);
        int is_update_license = 0;
        // is_update_license is 1 only when the reported free disk space is zero or negative,
        // otherwise 0.
        if (freeDiskSpace > 0) {
            is_update_license = 0;
        } else {
            is_update_license = 1;
        }


        long starttime = System.currentTimeMillis();
        // The auth message is requested with a fresh random UUID on each init.
        String authMsg = MegAuth.nativeGetContext(UUID.randomUUID().toString(), "MegLiveStill 3.0.0A");

        String aesKey = "";

        // A fresh 128-bit AES key is generated on each init and encoded as a string; if AES is
        // unavailable the key stays empty and is still sent. The same string goes into the request
        // and to LicenseRequestCallback.
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(128);

            SecretKey secretKey = keyGenerator.generateKey();
            byte[] keyBytes = secretKey.getEncoded();
            aesKey = BitmapUtils.encodeKey(keyBytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }


        String request_data = null;

        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("biz_token", megLiveConfig.getBizToken());
            jsonObject1.put("auth_msg", authMsg);

            jsonObject1.put("apk_signature", SdkConfig.getSignature(state.context, state.context.getPackageName()));

            Logger.log("mfxtest", "mfxtest signature=" + SdkConfig.getSignature(state.context, state.context.getPackageName()));
            jsonObject1.put("version", "MegLiveStill 5.3.1A");
            jsonObject1.put("bundle_id", state.context.getPackageName());
            jsonObject1.put("key", aesKey);
            jsonObject1.put("is_update_license", is_update_license);
            jsonObject1.put("os", "android");
            JSONObject modelInfo = new JSONObject();
            modelInfo.put("model", Build.MODEL);
            modelInfo.put("version", Build.VERSION.RELEASE);
            // model and init_device_risk are nested JSON sent as strings, not as objects.
            jsonObject1.put("model", modelInfo.toString());

            String language1 = megLiveConfig.getLanguage();
            if (!TextUtils.isEmpty(language1)) {
                jsonObject1.put("language", language1);
            }

            // The device id is created and saved on first use and reused on later calls.
            String deviceId = SdkConfig.getDeviceId(state.context);
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
                SdkConfig.saveDeviceId(state.context, deviceId);
            }

            jsonObject1.put("device_id", deviceId);

            int is_root = RootDetector.getInstance().isRooted() ? 1 : 0;

            JSONObject riskObject = new JSONObject();
            riskObject.put("is_root", is_root);
            jsonObject1.put("init_device_risk", riskObject.toString());

            // The whole payload is encoded with MegDelta.encodeDelta and then Base64 without line
            // wraps; any JSONException leaves request_data null, which is reported below as code
            // 1002.
            request_data = Base64.encodeToString(MegDelta.encodeDelta(jsonObject1.toString().getBytes()), Base64.NO_WRAP);
        } catch (JSONException e) {
            // request_data 保持为 null
        }

        if (request_data == null) {
            path = String.format("ILLEGAL_PARAMETER:{%s}", "request_data_is_null");
            state.handleInitResult(1002, path);
        } else {
            NetworkClient client = NetworkClient.getInstance();
            Context requestContext = state.context;
            String host = megLiveConfig.getHost();
            String requestBizToken = megLiveConfig.getBizToken();
            LicenseRequestCallback licenseCallback = new LicenseRequestCallback(state, megLiveConfig, aesKey);
            HashMap<String, String> params = new HashMap<>();
            // The form body carries the biz token, when not null, and the encoded data; the
            // User-Agent header comes from UserAgentProvider.
            if (requestBizToken != null) {
                params.put("biz_token", requestBizToken);
            }
            params.put("data", request_data);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("User-Agent", new UserAgentProvider(requestContext).getUserAgent());
            // The endpoint path is appended directly to the configured host string.
            String url = host + "/faceid/v5/sdk/internal/get_license_and_config";
            // The success and error callbacks both wrap the same LicenseRequestCallback, so it
            // sees either outcome.
            NetworkRequest request = new NetworkRequest(client, 1, url,
                    new ResponseCallback(client, licenseCallback), new ErrorCallback(client, licenseCallback), params, headers);
            // The 2000 ms timeout is set on the queue before the request is added.
            RequestQueue.getInstance(requestContext).timeoutMs = 2000;
            RequestQueue.getInstance(requestContext).add(request);
        }
    }

}
