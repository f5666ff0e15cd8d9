/*
 * Looks up remote configuration through the fetcher singleton on each call. The three flags are
 * true only when the stored text equals "true" exactly, and the picture size falls back to 800
 * when the stored text is empty.
 */
package app.config

import android.content.Context
import com.evdanix.duiba.base_core.kt.ext.toIntNoException
import com.evdanix.library.duia_utils.StringUtils2
import com.evdanix.onlineconfig.api.OnlineConfigFetcher as OnlineConfigAgent

object OnlineConfigFlags {
    const val KEY_HAS_HUODONG = "isHasHuodong"
    const val KEY_HAS_DIANTAI = "isHasDianTai"
    const val KEY_HAS_QIUZHU = "isHasQiuZhu"
    const val KEY_TOPIC_PIC_SIZE = "topicPicSize"

    /**
     * The A, B and C pairs hold identical text, so each flag behaves the same whichever pair it
     * compares against.
     */
    const val TRUE_VALUE_A = "true"
    const val FALSE_VALUE_A = "false"
    const val TRUE_VALUE_B = "true"
    const val FALSE_VALUE_B = "false"
    const val TRUE_VALUE_C = "true"
    const val FALSE_VALUE_C = "false"

    /**
     * The comparison is case-sensitive, so a stored "True" or "TRUE" gives false.
     */
    fun isHasHuodong(context: Context): Boolean =
        OnlineConfigAgent.getInstance().getConfigValue(context, KEY_HAS_HUODONG) == TRUE_VALUE_B

    fun isHasDianTai(context: Context): Boolean =
        OnlineConfigAgent.getInstance().getConfigValue(context, KEY_HAS_DIANTAI) == TRUE_VALUE_C

    fun isHasQiuZhu(context: Context): Boolean =
        OnlineConfigAgent.getInstance().getConfigValue(context, KEY_HAS_QIUZHU) == TRUE_VALUE_A

    fun getTopicPicSize(context: Context): Int {
        val value: String = OnlineConfigAgent.getInstance().getConfigValue(context, KEY_TOPIC_PIC_SIZE)
        // A stored "1024" returns 1024, while an empty value returns 800 without parsing.
        return if (StringUtils2.isEmpty(value)) 800 else value.toIntNoException()
    }
}
