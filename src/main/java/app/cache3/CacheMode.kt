/*
 * Enumerates three cache modes, with HASH_MAP exposed as the default.
 */
package app.cache3

/**
 * cache 相关的模式
 */
enum class CacheMode {

    SPARSE_ARRAY,
    HASH_MAP,
    NO_CACHE;


    companion object {

        val DEFAULT_MODE: CacheMode = HASH_MAP;

    }

}
