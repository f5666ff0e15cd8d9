package app.cache

/**
 * 缓存场景标记：以 classId、uintIndex、scene 拼接成的键记录是否已经显示过
 */
object SceneFlagCache {
    /**
     * Entries are only ever added and never removed, so a flag lasts as long as this object does.
     */
    private var shownFlags = mutableMapOf<String, Boolean>()

    /**
     * 标记某个场景已经显示
     * @param scene 场景
     */
    fun markShown(classId: Long, uintIndex: Int, scene: String) {
        // A separator is placed between the parts, so classId 1 with uintIndex 23 and classId 12
        // with uintIndex 3 give different keys.
        val key = "${classId}_${uintIndex}_$scene"
        shownFlags[key] = true
    }

    /**
     * 判断某个场景是否已经显示，未记录过时返回 false
     * @param scene 场景
     */
    fun isShown(classId: Long, uintIndex: Int, scene: String): Boolean {
        // This must build the key exactly as markShown does, or lookups will miss.
        val key = "${classId}_${uintIndex}_$scene"
        return shownFlags[key] ?: false
    }
}
