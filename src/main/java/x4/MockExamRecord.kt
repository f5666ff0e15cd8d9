/*
 * Extension helpers on OpenMockExamBean that find a class record by mock id and map server time,
 * the first record and states to a status from 0 to 3.
 */
package x4

import com.evdanix.mock.entity.ClassMockExamRecordBean
import com.evdanix.mock.entity.OpenMockExamBean
import com.evdanix.tool_core.helper.ServerTimeHelper
import com.evdanix.tool_core.utils.CommonUtils2

/**
 * Returns the first record with a matching mockId, or null when the list is null or nothing
 * matches.
 */
internal fun OpenMockExamBean.findMockRecord(mockId: Int): ClassMockExamRecordBean? =
    classMockExamRecord?.find { it.mockId == mockId }


/**
 * 根据服务器时间、第一条考试记录和 states 计算模拟考试状态
 */
internal fun OpenMockExamBean.getMockExamStatus(): Int {
    val serverTime = ServerTimeHelper.getServerTime()
    return when {
        // Checked before states, so it outranks them: start 1000, report 2000, server 1500 and
        // first status 50 give 1; [0] runs only after the emptiness check.
        serverTime < reportTime && examStartTime + 1 <= serverTime && CommonUtils2.isNotEmpty(classMockExamRecord) && classMockExamRecord[0].recordStatus != 100 -> 1
        this.states == 1 -> 2
        this.states == 2 -> 3
        else -> 0
    }
}
