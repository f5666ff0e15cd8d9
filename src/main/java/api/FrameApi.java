package api;

import java.util.List;
import java.util.Map;

/**
 * The study data of the app (current sku and its subjects, member level and title) as the facade
 * FrameFacade passes it on; MemoryAppInfo keeps it in SharedPreferences.
 */
public interface FrameApi {
    void setRecord(long papercontent, long knowledge, String accountId);
    void setName(String name);
    void setPath(String path);
    void setIndex(int index);
    void setId(long id);
    void setWindow(long sequence, long window);
    void setRegion(String region);
    void setTimestamp(long timestamp);
    void setAddress(String address);
    void setSwitchOn(boolean switchOn);
    void setMode(int mode);
    void setDuration(long duration);
    void setRange(long time, long duration);
    void setItems(List<Map<String, String>> items);
    String getLabel(long sequence, long index);
    void setToken(String token);
    void setExtra(String extra);
    String getKeyFor(long length, long sequence);
    int getCount();
    boolean isEnabled();
    long getOffset(long address);
    String getChannelName();
    long getMaxSize();
    String getVersion();
    String getHost();
    long getTimeLimit(long address);
    int getRetryCount();
    long getSkuId();
    String getAccount();
    String getScheme();
    String getNickname();
    long getLastTime();
    Map<String, String> getLevelIconList();
    void saveEntry(long length, long size, String data);
    String getCustomJson();
}
