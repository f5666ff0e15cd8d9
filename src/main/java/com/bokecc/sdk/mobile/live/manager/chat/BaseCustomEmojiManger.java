/*
 * Loads a list of custom chat emojis, saves each image into the app cache directory, and answers
 * name-to-image lookups once loading has finished. Subclasses supply isEnabled and fetchEmojiList.
 * startLoading moves IDLE to DOWNLOADING and calls fetchEmojiList, whose subclass callbacks pass a
 * non-empty list to downloadEmojis. A background task in downloadEmojis then publishes local paths
 * and sets COMPLETE. reset cancels the task, clears the list and returns to IDLE, and a generation
 * counter, changed under the emojis lock, lets a finishing download see that a reset or newer
 * cycle happened since it began.
 */
package com.bokecc.sdk.mobile.live.manager.chat;

import android.text.TextUtils;

import com.bokecc.common.utils.FileUtil;
import com.bokecc.common.utils.Tools;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.live.FileDownloader;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.CustomEmoji;
import com.bokecc.sdk.mobile.live.pojo.DownLoadResponseBean;
import com.bokecc.sdk.mobile.live.util.IOThreadPoolManager;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseCustomEmojiManger {

    protected final String logTag = "CustomEmojiManager";

    /**
     * Volatile because lookups and the state checks in isReady and startLoading read it without
     * taking the emojis lock.
     */
    protected volatile CustomEmojiStatus status = CustomEmojiStatus.IDLE;
    /**
     * Besides holding the published emojis, this list is the lock object that guards
     * loadGeneration and the status changes made together with it.
     */
    protected final ArrayList<CustomEmoji> emojis = new ArrayList<>();
    
    /**
     * Holds the most recently submitted download so reset can ask the thread pool to cancel it.
     */
    protected Runnable downloadTask;

    /** Bumped under the emojis lock on each reset or new loading cycle. */
    private int loadGeneration;

    /**
     * A normal cycle runs IDLE to DOWNLOADING to COMPLETE; reset or a failed list request puts it
     * back to IDLE.
     */
    protected enum CustomEmojiStatus {
        DOWNLOADING,
        COMPLETE,
        IDLE
    }

    /**
     * 获取自定义表情列表
     */
    public abstract void fetchEmojiList();

    /**
     * 是否启用自定义表情
     */
    public abstract boolean isEnabled();

    /**
     * 获取自定义表情图片地址
     */
    public String getEmojiUrl(String name) {
        if (!isEnabled()) {
            return "";
        }
        // Lookups only answer once the list is COMPLETE; while downloading, an empty string is
        // returned.
        if (status == CustomEmojiStatus.COMPLETE && !TextUtils.isEmpty(name)){
            // The first matching name wins, and the returned value is a local file path, or an
            // empty string for an emoji whose download failed.
            for (CustomEmoji emoji : emojis) {
                if (name.equals(emoji.getName())) {
                    return emoji.getImg();
                }
            }
        }
        return "";
    }

    /**
     * 获取所有自定义表情
     */
    public ArrayList<CustomEmoji> getEmojis() {
        if (!isEnabled()) {
            return null;
        }
        if (status == CustomEmojiStatus.COMPLETE){
            // Returns a copy, so callers cannot change the internal list.
            return new ArrayList<>(emojis);
        }
        // Null means disabled or not loaded yet; a finished load with no emojis gives an empty
        // list instead.
        return null;
    }

    /**
     * 初始化自定义表情状态
     */
    public void reset() {
        if (downloadTask != null) {
            IOThreadPoolManager.getInstance().cancel(downloadTask);
        }

        // 清空已下载的表情列表
        ELog.i(logTag, "初始化自定义表情状态");
        synchronized (emojis) {
            // Changing the generation makes any download still running skip publishing its result.
            loadGeneration++;
            status = CustomEmojiStatus.IDLE;
            emojis.clear();
        }
    }

    /**
     * 表情是否已就绪，空闲状态下会触发加载
     */
    public boolean isReady() {
        if (!isEnabled()) {
            return false;
        }

        switch (status) {
            case COMPLETE:
                return true;
            case IDLE:
                // Deliberate fall-through: an IDLE call starts loading and then returns false like
                // DOWNLOADING, so the first call is always false.
                startLoading();
            case DOWNLOADING:
                return false;
        }

        return false;
    }

    /**
     * 开始获取自定义表情列表
     */
    public void startLoading() {
        // Only IDLE may start a load, so repeated isReady calls during a download do not fetch
        // again.
        if (!isEnabled() || status != CustomEmojiStatus.IDLE) {
            return;
        }

        ELog.i(logTag, "开始获取自定义表情列表");
        synchronized (emojis) {
            loadGeneration++;
            status = CustomEmojiStatus.DOWNLOADING;
            emojis.clear();
        }
        fetchEmojiList();
    }

    /**
     * 下载表情到本地
     */
    public void downloadEmojis(final ArrayList<CustomEmoji> emojiList) {
        final int generation;
        synchronized (emojis) {
            // Captures the cycle this download belongs to; the task compares it before publishing.
            generation = loadGeneration;
        }
        // A reset while the list request was running leaves status IDLE, so the download is
        // dropped.
        if (status == CustomEmojiStatus.IDLE) {
            ELog.i(logTag, "下载表情被打断");
            return;
        }

        downloadTask = new Runnable() {
            @Override
            public void run() {
                try {
                    ELog.i(logTag, "开始下载自定义表情");
                    String baseDir = DWLiveEngine.getInstance().getContext().getCacheDir().getAbsolutePath() + File.separator + "CustomEmoji" + File.separator;
                    ArrayList<CustomEmoji> loaded = new ArrayList<>();

                    for (CustomEmoji emoji : emojiList) {
                        if (!TextUtils.isEmpty(emoji.getImg())) {
                            String ext = (emoji.getImg().lastIndexOf(".") > emoji.getImg().lastIndexOf("/")) ? emoji.getImg().substring(emoji.getImg().lastIndexOf(".")): "";
                            // Naming the file by the MD5 of its URL maps the same URL to the same
                            // cache file, so later loads reuse it.
                            String fileName = Tools.getMD5Str(emoji.getImg()) + ext;
                            String path = baseDir + fileName;
                            if (FileUtil.isFileExit(baseDir, fileName)) {
                                ELog.i(logTag, "此表情本地已存在，不需要重新下载:" + emoji.getName());
                                loaded.add(new CustomEmoji(emoji.getName(), path));
                            } else {
                                DownLoadResponseBean bean = FileDownloader.download(emoji.getImg(), path, new byte[0]);
                                if (bean != null && bean.isSuccess()) {
                                    ELog.i(logTag, "单个表情下载成功:" + emoji.getName());
                                    loaded.add(new CustomEmoji(emoji.getName(), path));
                                } else {
                                    ELog.i(logTag, "单个表情下载失败:" + emoji.getName());
                                    // Failed entries stay in the list with an empty path, so
                                    // lookups find them but return "".
                                    loaded.add(new CustomEmoji(emoji.getName(), ""));
                                }
                            }
                        } else {
                            ELog.i(logTag, "此表情地址为空:" + emoji.getName());
                            loaded.add(new CustomEmoji(emoji.getName(), ""));
                        }
                    }

                    ELog.i(logTag, "所有表情下载完成");
                    synchronized (emojis) {
                        // Publishes only if no reset or new cycle happened meanwhile and the state
                        // is still DOWNLOADING.
                        if (generation == loadGeneration && status == CustomEmojiStatus.DOWNLOADING) {
                            emojis.clear();
                            emojis.addAll(loaded);
                            status = CustomEmojiStatus.COMPLETE;
                        }
                    }

                } catch (Exception e) {
                    ELog.i(logTag, "下载表情出错：" + e);
                    synchronized (emojis) {
                        if (generation == loadGeneration) {
                            // The emojis lock is reentrant, so calling reset while holding it is
                            // allowed; reset bumps the generation again and returns to IDLE.
                            reset();
                        }
                    }
                }
            }
        };
        IOThreadPoolManager.getInstance().execute(downloadTask);
    }
}
