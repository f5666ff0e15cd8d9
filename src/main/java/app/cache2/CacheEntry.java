package app.cache2;

/**
 * 缓存model
 */
public class CacheEntry {
    /**
     * Stays null until storage assigns an id; the three-argument constructor leaves it unset.
     */
    private Long cacheId;
    private String key;
    private String content;
    /**
     * Time of the last save in milliseconds since the epoch, as written by the response cache
     * interceptor.
     */
    private long timestamp;

    public CacheEntry() {
    }

    public CacheEntry(Long cacheId, String key, String content, long timestamp) {
        this.cacheId = cacheId;
        this.key = key;
        this.content = content;
        this.timestamp = timestamp;
    }

    public CacheEntry(String key, String content, long timestamp) {
        this.key = key;
        this.content = content;
        this.timestamp = timestamp;
    }

    public Long getCacheId() {
        return cacheId;
    }

    public void setCacheId(Long cacheId) {
        this.cacheId = cacheId;
    }

    /**
     * @return the cookieCache
     */
    public String getContent() {
        return content;
    }

    /**
     * @param cookieCache the cookieCache to set
     */
    public void setContent(String cookieCache) {
        this.content = cookieCache;
    }

    /**
     * @return the timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * @param timestamp the timestamp to set
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * @return the url
     */
    public String getKey() {
        return key;
    }

    /**
     * @param url the url to set
     */
    public void setKey(String url) {
        this.key = url;
    }
}
