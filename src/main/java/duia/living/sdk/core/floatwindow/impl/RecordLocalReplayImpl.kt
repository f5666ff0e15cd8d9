/*
 * Abstract base for the SDK's local replay listener; every override here has an empty body, so a
 * subclass overrides only the replay events it needs. Chat and question-answer messages arrive as
 * TreeSets, so they are iterated in the set's sorted order, while page info and broadcasts arrive
 * as ArrayLists. Any of these may be null.
 */
package duia.living.sdk.core.floatwindow.impl

import com.bokecc.sdk.mobile.live.Exception.DWLiveException
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.replay.DWLiveLocalReplayListener
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg
import java.util.TreeSet

/**
 * @Description:
 */
abstract class RecordLocalReplayImpl : DWLiveLocalReplayListener() {

    override fun onInitFinished() {

    }

    override fun onInfo(templateInfo: TemplateInfo?, roomInfo: RoomInfo?) {

    }

    override fun onChatMessage(messages: TreeSet<ReplayChatMsg>?) {

    }

    override fun onQuestionAnswer(quesAnsws: TreeSet<ReplayQAMsg>?) {

    }

    override fun onPageInfoList(pageInfos: ArrayList<ReplayPageInfo>?) {

    }

    /**
     * Unlike the live listener's page change, this callback carries no width or height, only the
     * document id, name and page numbers.
     */
    override fun onPageChange(docId: String?, docName: String?, pageNum: Int, docTotalPage: Int) {

    }

    /**
     * The nullable exception is dropped unless a subclass overrides this method.
     */
    override fun onException(e: DWLiveException?) {

    }

    override fun onBroadCastMessage(broadCastMsgList: ArrayList<ReplayBroadCastMsg>?) {

    }

}
