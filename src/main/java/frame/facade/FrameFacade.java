/*
 * Holds one process-wide FrameApi in a volatile static field and forwards each FrameApi call to
 * it. setInstance can install an implementation, and getInstance(context) otherwise creates a
 * MemoryAppInfo-backed one on first use. Setters log an error and do nothing while no
 * implementation is held. Getters return a fallback instead, mostly 0 or null, but true for
 * isEnabled. The forwarding methods read the field directly rather than through getInstance. So
 * one of the two entry points must have run before they reach a real implementation.
 */
package frame.facade;

import android.content.Context;
import android.util.Log;

import com.evdanix.frame_impl.memory.MemoryAppInfo;

import java.util.List;
import java.util.Map;

import api.FrameApi;

public class FrameFacade implements FrameApi {
    private static final String TAG = "Frame";
    private static volatile FrameApi instance = null;

    private FrameFacade() {

    }

    /**
     * 如果在application里面如果已经有了实现，再实例化App就不要覆盖了注释
     */
    public static void setInstance(FrameApi api, boolean cover) {
        // With cover false an already held implementation is kept, for example one created earlier
        // by getInstance(context); with cover true the argument replaces it.
        if (instance == null || cover) {
            instance = api;
        }
    }

    /**
     * 单例获取实现对象
     */
    public static FrameApi getInstance(Context context) {
        //第一次判断instance是否为空，为空的话才加入同步代码块。
        if (instance == null) {
            // The double check locks on LoginHolder.class, the same monitor
            // LoginHolder.getInstance uses, so first-time creation here and there never run at the
            // same time.
            synchronized (LoginHolder.class) {
                //第二次判断instance是否为空，不是为空的话，就直接返回。要是为空的话才创建对象。
                if (instance == null) {
                    // Lazily falls back to a memory-backed implementation, so once a context is
                    // given this accessor never returns null; the field is volatile.
                    instance = MemoryAppInfo.getInstance(context);
                }
            }
        }
        // Returns an implementation set by setInstance in preference to the memory-backed one,
        // because creation only happens while the field is still null.
        return instance;
    }

    public static void clear() {
        // After clearing, setters log and getters return fallbacks until setInstance runs or
        // getInstance(context) creates a fresh memory-backed implementation.
        instance = null;
    }

    @Override
    public void setRecord(long papercontent, long knowledge, String accountId) {
        if (instance != null) {
            instance.setRecord(papercontent, knowledge, accountId);
        } else {
            // Calls made before any implementation exists are dropped after this log line, not
            // queued, so values set this early are lost.
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    @Override
    public void setName(String name) {
        if (instance != null) {
            instance.setName(name);
        } else {
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    @Override
    public void setPath(String path) {
        if (instance != null) {
            instance.setPath(path);
        } else {
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    @Override
    public void setIndex(int index) {
        if (instance != null) {
            instance.setIndex(index);
        } else {
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    @Override
    public void setId(long id) {
        if (instance != null) {
            instance.setId(id);
        } else {
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    @Override
    public void setWindow(long sequence, long window) {
        if (instance != null) {
            instance.setWindow(sequence, window);
        } else {
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    @Override
    public void setRegion(String region) {
        if (instance != null) {
            instance.setRegion(region);
        } else {
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    @Override
    public void setTimestamp(long timestamp) {
        if (instance != null) {
            instance.setTimestamp(timestamp);
        } else {
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    @Override
    public void setAddress(String address) {
        if (instance != null) {
            instance.setAddress(address);
        } else {
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    @Override
    public void setSwitchOn(boolean switchOn) {
        if (instance != null) {
            instance.setSwitchOn(switchOn);
        } else {
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    @Override
    public void setMode(int mode) {
        if (instance != null) {
            instance.setMode(mode);
        } else {
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    @Override
    public void setDuration(long duration) {
        if (instance != null) {
            instance.setDuration(duration);
        } else {
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    /**
     * Forwards both the time and the duration in one call; the same applies to setWindow and
     * saveEntry with their two long arguments.
     */
    @Override
    public void setRange(long time, long duration) {
        if (instance != null) {
            instance.setRange(time, duration);
        } else {
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    @Override
    public void setItems(List<Map<String, String>> items) {
        if (instance != null) {
            instance.setItems(items);
        } else {
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    @Override
    public String getLabel(long sequence, long index) {
        if (instance != null) {
            return instance.getLabel(sequence, index);
        }
        // Getters never log when unset; a null here can mean either that no implementation exists
        // or that the implementation itself returned null.
        return null;
    }

    @Override
    public void setToken(String token) {
        if (instance != null) {
            instance.setToken(token);
        } else {
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    @Override
    public void setExtra(String extra) {
        if (instance != null) {
            instance.setExtra(extra);
        } else {
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    @Override
    public String getKeyFor(long length, long sequence) {
        if (instance != null) {
            return instance.getKeyFor(length, sequence);
        }
        return null;
    }

    @Override
    public int getCount() {
        if (instance != null) {
            return instance.getCount();
        }
        return 0;
    }

    @Override
    public boolean isEnabled() {
        if (instance != null) {
            return instance.isEnabled();
        }
        // This fallback is true, the opposite of the false or 0 that the other getters return when
        // nothing is held.
        return true;
    }

    @Override
    public long getOffset(long address) {
        if (instance != null) {
            return instance.getOffset(address);
        }
        return 0;
    }

    @Override
    public String getChannelName() {
        if (instance != null) {
            return instance.getChannelName();
        }
        return null;
    }

    @Override
    public long getMaxSize() {
        if (instance != null) {
            return instance.getMaxSize();
        }
        return 0;
    }

    @Override
    public String getVersion() {
        if (instance != null) {
            return instance.getVersion();
        }
        return null;
    }

    @Override
    public String getHost() {
        if (instance != null) {
            return instance.getHost();
        }
        return null;
    }

    @Override
    public long getTimeLimit(long address) {
        if (instance != null) {
            return instance.getTimeLimit(address);
        }
        return 0;
    }

    @Override
    public int getRetryCount() {
        if (instance != null) {
            return instance.getRetryCount();
        }
        return 0;
    }

    @Override
    public long getSkuId() {
        if (instance != null) {
            return instance.getSkuId();
        }
        return 0;
    }

    @Override
    public String getAccount() {
        if (instance != null) {
            return instance.getAccount();
        }
        return null;
    }

    @Override
    public String getScheme() {
        if (instance != null) {
            return instance.getScheme();
        }
        return null;
    }

    @Override
    public String getNickname() {
        if (instance != null) {
            return instance.getNickname();
        }
        return null;
    }

    @Override
    public long getLastTime() {
        if (instance != null) {
            return instance.getLastTime();
        }
        return 0;
    }

    @Override
    public Map<String, String> getLevelIconList() {
        if (instance != null) {
            return instance.getLevelIconList();
        }
        return null;

    }

    /**
     * Like the other setters, this only forwards the three arguments; the facade keeps no copy of
     * what is saved.
     */
    @Override
    public void saveEntry(long length, long size, String data) {
        if (instance != null) {
            instance.saveEntry(length, size, data);
        } else {
            Log.e(TAG, "业务层没有初始化实现");
        }
    }

    /**
     * Returns null when no implementation is held, the same as the other String getters.
     */
    @Override
    public String getCustomJson() {
        if (instance != null) {
            return instance.getCustomJson();
        }
        return null;
    }
}
