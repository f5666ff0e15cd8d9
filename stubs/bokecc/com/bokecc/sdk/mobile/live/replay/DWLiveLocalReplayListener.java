// Stand-in for the CC (bokecc) live SDK (not served; the tree holds part of it): what a downloaded replay reports; each event does
// nothing unless overridden.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;

import java.util.ArrayList;
import java.util.TreeSet;

public abstract class DWLiveLocalReplayListener {
    public void onInitFinished() {
    }

    public void onInfo(TemplateInfo templateInfo, RoomInfo roomInfo) {
    }

    public void onChatMessage(TreeSet<ReplayChatMsg> messages) {
    }

    public void onQuestionAnswer(TreeSet<ReplayQAMsg> questionAnswers) {
    }

    public void onPageInfoList(ArrayList<ReplayPageInfo> pageInfos) {
    }

    public void onPageChange(String docId, String docName, int pageNum, int docTotalPage) {
    }

    public void onException(DWLiveException e) {
    }

    public void onBroadCastMessage(ArrayList<ReplayBroadCastMsg> broadCastMsgList) {
    }
}
