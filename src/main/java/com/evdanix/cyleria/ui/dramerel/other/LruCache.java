package com.evdanix.cyleria.ui.dramerel.other;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 基于按访问顺序排列的 LinkedHashMap 实现的 LRU 缓存。
 * get() 和 put() 会把访问到的元素移到链表尾部，
 * put() 之后通过 removeEldestEntry() 在超出容量时移除最老的元素。
 *
 * @param <K> Key
 * @param <V> Value
 */
public class LruCache<K, V> {

    private final int maxSize;
    private final float loadFactor = 0.75F;
    /**
     * 继承 LinkedHashMap 只需重写removeEldestEntry方法，即可
     */
    private LinkedHashMap<K, V> map;

    /**
     * 参数accessOrder设置True,其实就是将最老的元素先移除掉
     * removeEldestEntry 返回true,会删除最久没有被使用的元素
     */
    public LruCache(int maxSize) {
        this.maxSize = maxSize;
        // Sizing the table to maxSize / 0.75 plus one keeps it from rehashing before eviction
        // starts; for maxSize 100 that gives ceil(133.33) + 1 = 135.
        int capacity = (int) Math.ceil(maxSize / loadFactor) + 1;
        // The third argument true orders entries by access, so get() also counts as a use and
        // moves the entry to the tail.
        map = new LinkedHashMap<K, V>(capacity, loadFactor, true) {
            private static final long serialVersionUID = 6500813459708085871L;

            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                // Runs after each put; once the size passes maxSize, the head entry is dropped,
                // which is the least recently accessed one.
                return size() > maxSize;
            }
        };
    }

    /**
     * Clears the cache.
     */
    public synchronized void clear() {
        map.clear();
    }

    /**
     * Synchronized.
     */
    public synchronized V get(K key) {
        return map.get(key);
    }

    /**
     * entries
     */
    public synchronized Set<Map.Entry<K, V>> entries() {
        // The returned view is live and backed by the map, so iterating it outside this lock is
        // not covered by the synchronization here.
        return map.entrySet();
    }

    /**
     * Synchronized.
     */
    public synchronized void put(K key, V value) {
        map.put(key, value);
    }

    /**
     * remove
     */
    public synchronized void remove(K key) {
        map.remove(key);
    }

    /**
     * size2
     */
    public synchronized int size2() {
        return map.size();
    }

    @Override
    public synchronized String toString() {
        // This method is synchronized, like the others.
        StringBuilder mapAsString = new StringBuilder();
        for (Map.Entry<K, V> key : map.entrySet()) {
            mapAsString.append(String.format("%s:%s ", key.getKey(), key.getValue()));
        }
        return mapAsString.toString();
    }
}
