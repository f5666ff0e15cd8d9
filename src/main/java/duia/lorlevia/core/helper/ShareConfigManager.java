package duia.lorlevia.core.helper;

import android.util.SparseArray;

import com.evdanix.tool_core.entity.ShareContentEntity;

import duia.lorlevia.core.api.ReuseCoreApi;
import duia.lorlevia.core.impl.ResultListener;

/**
 * The server's share settings (title, picture, link) by share type. A type asked for the first
 * time is fetched from the server and answers null until it is there (the caller then shares its
 * own defaults).
 */
public class ShareConfigManager {
    private static final ShareConfigManager INSTANCE = new ShareConfigManager();
    private final SparseArray<ShareContentEntity> contents = new SparseArray<>();
    private final SparseArray<Boolean> asked = new SparseArray<>();

    public static ShareConfigManager getInstance() {
        return INSTANCE;
    }

    public synchronized ShareContentEntity getShareContent(final int type) {
        if (asked.get(type) == null) {
            asked.put(type, Boolean.TRUE);
            ReuseCoreApi.getShareContent(type, new ResultListener<ShareContentEntity>() {
                @Override
                public void onSuccess(ShareContentEntity data, int requestCode, boolean execute) {
                    synchronized (ShareConfigManager.this) {
                        contents.put(type, data);
                    }
                }

                @Override
                public void onFail(int requestCode, boolean execute) {
                    synchronized (ShareConfigManager.this) {
                        asked.remove(type);
                    }
                }

                @Override
                public void onException(int requestCode, boolean execute) {
                    onFail(requestCode, execute);
                }
            });
        }
        return contents.get(type);
    }
}
