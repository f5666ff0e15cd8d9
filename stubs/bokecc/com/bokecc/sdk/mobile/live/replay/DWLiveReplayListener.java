// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): what an online replay reports; each event does
// nothing unless overridden.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.replay.entity.ReplayLineParams;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public abstract class DWLiveReplayListener {
    public void onInitFinished() {
    }

    public void onPageInfoList(ArrayList<ReplayPageInfo> pageInfos) {
    }

    public void onQuestionAnswer(TreeSet<ReplayQAMsg> questionAnswers) {
    }

    public void numberOfReceivedLines(int lineCount) {
    }

    public void numberOfReceivedLinesWithVideoAndAudio(List<ReplayLineParams> videoLines, List<ReplayLineParams> audioLines) {
    }

    public void onPageChange(String docId, String docName, int pageNum, int docTotalPage) {
    }

    public void onPageChange(String docId, String docName, int width, int height, int pageNum, int docTotalPage) {
    }

    public void onException(DWLiveException e) {
    }

    public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> broadCastMsgList) {
    }

    public void onChatMessage(TreeSet<ReplayChatMsg> messages) {
    }

    public void onChatMessagePart(TreeSet<ReplayChatMsg> messages) {
    }
}
