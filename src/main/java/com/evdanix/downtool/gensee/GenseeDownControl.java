/*
 * Drives VOD downloads in two stages. requestVod asks the VodSite for a VOD object, and when
 * onVodObject arrives the download is started and the detail is requested. Download callbacks look
 * up the matching DownloadInfo in the shared DownloadInfoCache by vod id or download URL, change
 * its status or progress, and store it through DuiaDownData.updateTask. When a download finishes,
 * the room's chat history is also fetched and cached to a text file. release clears the
 * downloader, so it must be the last call.
 */
package com.evdanix.downtool.gensee;

import android.content.Context;

import com.evdanix.downtool.duia.entity.DownloadInfo;
import com.evdanix.duiadown.DuiaDownData;
import com.evdanix.textdown.DownTaskEntity;
import com.evdanix.downtool.gensee.downchat.ChatCacheSaver;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;
import com.tencent.mars.xlog.Log;

import java.util.List;
import java.util.Map;

public class GenseeDownControl {
    private Context context;
    private VodDownLoader downloader;
    private VodSite vodSite;
    private VodSite.OnVodListener vodListener = new VodSite.OnVodListener() {
        @Override
        public void onChatHistory(String s, List<ChatMsg> list, int i, boolean b) {
            Log.e("GenseeDownControl", "------OnVodListener-----onChatHistory:" + s);

        }

        @Override
        public void onQaHistory(String s, List<QAMsg> list, int i, boolean b) {
            Log.e("GenseeDownControl", "------OnVodListener-----onQaHistory:" + s);
        }

        @Override
        public void onVodDetail(VodObject vodObject) {
            Log.e("GenseeDownControl", "------OnVodListener-----onVodDetail:" + vodObject);
            // The storage value from the detail becomes the record's end value, which onDLPosition
            // later uses to turn a percentage into a start value.
            String vodId = vodObject.getVodId();
            DownloadInfo info = findInfo(vodId);
            if (info != null) {
                info.setEnd(vodObject.getStorage());
                DuiaDownData.updateTask(info);
            }
        }


        @Override
        public void onVodErr(int i) {
            Log.e("GenseeDownControl", "------OnVodListener-----onVodErr:" + errorMessage(i));
        }

        @Override
        public void onVodObject(String vodId) {
            Log.e("GenseeDownControl", "------OnVodListener-----onVodObject:" + vodId);
            // The record can match here through its downloadUrl field before its vod id is set.
            // Setting the vod id lets later callbacks keyed by vod id find it too.
            DownloadInfo info = findInfo(vodId);
            if (info != null) {
                info.setVodId(vodId);
            }
            startDownload(vodId);
            vodSite.getVodDetail(vodId);
        }
    };
    private VodDownLoader.OnDownloadListener downloadListener = new VodDownLoader.OnDownloadListener() {
        @Override
        public void onDLError(String vodId, int ret) {
            // Sets status 500 and stores the record; unknown ids are ignored.
            DownloadInfo info = findInfo(vodId);
            if (info != null) {
                info.setStatus(500);
                DuiaDownData.updateTask(info);
            }
        }

        @Override
        public void onDLFinish(String vodId, String s1) {
            // Sets status 400, stores it, then runs ChatCacheSaver with the room id from the
            // stored task and the record's vod id. Either id falls back to an empty string when
            // not found. Any exception from the chat step is caught and dropped, so it cannot
            // affect the finish handling.
            DownloadInfo info = findInfo(vodId);
            if (info != null) {
                info.setStatus(400);
            }
            DuiaDownData.updateTask(info);
            try {
                DownTaskEntity entity = DuiaDownData.getDownTask(info, s1);
                String roomid = "";
                if (entity != null) {
                    roomid = entity.getRoomId();
                }
                String vId = "";
                if (info != null) {
                    vId = info.getVodId();
                }
                new ChatCacheSaver(context, roomid, vId).saveChat();
            } catch (Exception e) {
            }
        }

        @Override
        public void onDLPosition(String vodId, int i) {
            Log.e("GenseeDownControl", "---OnDownloadListener---onDLPosition>" + vodId + ":" + i);
            DownloadInfo info = findInfo(vodId);
            if (info != null) {
                info.setProgress(i);
                if (info.getEnd() > 0) {
                    // Worked example: end 2000 at position 35 gives 2000 * 35 / 100 = 700.
                    // Multiplying before dividing keeps the fraction. Progress and start are only
                    // set in memory here, not stored.
                    info.setStart(info.getEnd() * i / 100);
                }
            }
        }

        @Override
        public void onDLPrepare(String vodId) {
        }

        @Override
        public void onDLStart(String vodId) {
            Log.e("GenseeDownControl", "---OnDownloadListener---onDLStart>" + vodId);
            DownloadInfo info = findInfo(vodId);
            if (info != null) {
                info.setStatus(200);
                DuiaDownData.updateTask(info);
            }
        }

        @Override
        public void onDLStop(String vodId) {
            Log.e("GenseeDownControl", "---OnDownloadListener---onDLStop>" + vodId);
            DownloadInfo info = findInfo(vodId);
            if (info != null) {
                // Status 100 when the pause came from a network change, otherwise 300.
                info.setStatus(info.isNetChangePause() ? 100 : 300);
                DuiaDownData.updateTask(info);
            }
        }

        @Override
        public void onRecordInfo(String vodId, long l1, long l2, long l3) {
        }
    };

    /**
     * Linear scan over every cached record that returns the first one whose vod id or download URL
     * equals id, or null if none does. id must not be null, since id.equals is called on it.
     */
    private DownloadInfo findInfo(String id) {
        Map<String, DownloadInfo> infoCache = DownloadInfoCache.getInfoCache();
        if (infoCache != null) {
            for (Map.Entry<String, DownloadInfo> entry : infoCache.entrySet()) {
                DownloadInfo info = entry.getValue();
                if (id.equals(info.getVodId()) || id.equals(info.getDownloadUrl())) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Maps SDK error codes to Chinese messages for the log in onVodErr. Code 0 and any unlisted
     * code give an empty string.
     */
    public static String errorMessage(int err) {
        String str = "";
        switch (err) {
            case -100:
                str = "domain 不正确";
                break;
            case -101:
                str = "超时";
                break;
            case -103:
                str = "站点不可用";
                break;
            case -104:
                str = "无网络请检查网络连接";
                break;
            case -105:
                str = "数据过期";
                break;
            case -106:
                str = "请检查填写的serviceType";
                break;
            case -107:
                str = "请检查参数";
                break;
            case -201:
                str = "请先调用getVodObject";
                break;

            case 0:
                break;
            case 14:
                str = "调用getVodObject失败";
                break;
            case 15:
                str = "点播编号不存在或点播不存在";
                break;
            case 16:
                str = "点播密码错误";
                break;
            case 17:
                str = "登录帐号或登录密码错误";
                break;
            case 18:
                str = "不支持移动设备";
                break;
        }
        return str;
    }

    /**
     * The downloader is built at once with this class's download listener. vodSite is only created
     * on the first requestVod.
     */
    public GenseeDownControl(Context context) {
        this.context = context;
        DownloaderFactory factory = new DownloaderFactory(context, downloadListener);
        downloader = factory.getDownloader();
    }

    /**
     * Turns on auto-download of the next queued item before queuing this one.
     */
    public void startDownload(String vodId) {
        downloader.setAutoDownloadNext(true);
        downloader.download(vodId);
    }

    public VodDownLoader getDownloader() {
        return downloader;
    }

    /**
     * Builds download-mode parameters for the given id. The answer comes back asynchronously in
     * onVodObject or onVodErr on the listener attached when vodSite was first created, and later
     * calls reuse that same VodSite.
     */
    public void requestVod(String vodId) {

        InitParam param = new InitParam();

        param.setDomain("live-vod.example");
        param.setLiveId(vodId);
        param.setLoginAccount("admin@live-vod.example");
        param.setLoginPwd("YOUR_LOGIN_PASSWORD");
        param.setVodPwd("");
        param.setNickName("nick");
        param.setServiceType(ServiceType.ST_CASTLINE);

        if (vodSite == null) {
            vodSite = new VodSite(context);
            vodSite.setVodListener(vodListener);
        }
        param.setDownload(true);
        vodSite.getVodObject(param);
    }

    /**
     * After this, startDownload and getDownloader see a null downloader.
     */
    public void release() {
        downloader.release();
        downloader = null;
    }

}
