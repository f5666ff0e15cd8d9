package com.evdanix.duiba.luntan

/**
 * Unsent replies, kept while the app runs: by topic id, then by the id of the reply answered. A
 * topic's draft map is made when it is first asked for, so a draft can always be put.
 */
object ReplyDraftCache {

    private class DraftMap : HashMap<Long, MutableMap<Long, String>>() {
        override fun get(key: Long): MutableMap<Long, String> = super.get(key) ?: HashMap<Long, String>().also { put(key, it) }
    }

    private var drafts: DraftMap? = null

    fun ensureCache() {
        if (drafts == null) drafts = DraftMap()
    }

    fun getDraftMap(): MutableMap<Long, MutableMap<Long, String>> {
        ensureCache()
        return drafts!!
    }
}
