/*
 * Receives Gensee player callbacks and turns them into calls on the DuiaNativeInterface given to
 * setDuiaNativeInterface, which must be set before the player delivers any event. Join, leave and
 * error codes are mapped to fixed Chinese toast texts and, for some codes, to duiaJoin, duiaError,
 * duiaVideoEnd or duiaLeave. User joins, caching, video begin and end, audio level, page size,
 * public messages, invites and mic notices are forwarded directly. The other callbacks are only
 * logged or do nothing.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving;

import com.evdanix.living_sdk.core.helper.DuiaLogger;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaNativeInterface;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.player.OnPlayListener;
import com.gensee.routine.UserInfo;
import com.tencent.mars.xlog.Log;

import java.util.List;

public class DockingCastOtherCallBack implements OnPlayListener {
  /**
   * This field is null until setDuiaNativeInterface runs, and every forwarding callback
   * dereferences it.
   */
  DuiaNativeInterface DuiaNativeInterface;


  @Override
  public void onJoin(int state) {
    String voiceHint = "";
    // Only state 6 reports a successful join. States 8 and 11, and any unlisted state, also go to
    // duiaError, while 7, 10 and 12 only show a toast.
    switch (state) {
    case 6:
      voiceHint = "加入成功";
      DuiaNativeInterface.toast(voiceHint);
      DuiaNativeInterface.duiaJoin();


      break;
    case 7:
      voiceHint = "正在加入";
      DuiaNativeInterface.toast(voiceHint);
      break;
    case 8:
      voiceHint = "连接失败";
      DuiaNativeInterface.toast(voiceHint);
      DuiaNativeInterface.duiaError(state);
      break;
    case 10:
      voiceHint = "连接服务器失败";
      DuiaNativeInterface.toast(voiceHint);
      break;
    case 11:
      voiceHint = "课程未开始";
      DuiaNativeInterface.toast(voiceHint);
      DuiaNativeInterface.duiaError(state);
      /**
       * 课程未开始
       */
      break;
    case 12:
      voiceHint = "人数已满";
      DuiaNativeInterface.toast(voiceHint);

      /**
       * 直播间人数已达最大数
       */
      break;
    default:
      // Unlisted states have their number prefixed to the text, so state 3 shows 3 followed by the
      // join-failure text.
      voiceHint = state + "加入失败";
      DuiaNativeInterface.duiaError(state);
      DuiaNativeInterface.toast(voiceHint);
      break;
    }

  }

  @Override
  public void onUserJoin(UserInfo userInfo) {
    DuiaNativeInterface.duiaUserJoin(userInfo);
  }

  @Override
  public void onUserLeave(UserInfo userInfo) {
    DuiaLogger.log("onUserLeave--->>"+userInfo.getUserId());

  }

  @Override
  public void onUserUpdate(UserInfo userInfo) {
    DuiaLogger.log("onUserUpdate--->>"+userInfo.getUserId());

  }

  @Override
  public void onRosterTotal(int total) {
    DuiaLogger.log("onReconnecting--->>");

  }

  @Override
  public void onReconnecting() {
  }

  @Override
  public void onLeave(int reason) {
    String Leave = "";
    // Each known reason picks a message, and only reason 4 also ends the video before the shared
    // leave handling below.
    switch (reason) {
    case 1:
      Leave = "您已经退出教室";
      break;
    case 2:
      Leave = "您已被踢出教室";
      break;
    case 3:
      Leave = "连接超时，您已经退出教室";
      break;
    case 4:
      Leave = "课程已经停止";
      DuiaNativeInterface.duiaVideoEnd();
      break;
    case 5:
      Leave = "您已退出教室，请检查网络状态";
      break;
    default:
      Leave = reason + "退出直播失败";
      break;
    }
    // Suppresses the toast for reason 14, whose default text is 14 followed by the leave-failure
    // text. It does the same for any reason whose digits end in 14, such as 114. duiaLeave still
    // runs in these cases.
    if(Leave!=null&&!Leave.contains("14退出直播失败")){
      DuiaNativeInterface.toast(Leave);
    }
    // Runs for every reason, after the optional toast.
    DuiaNativeInterface.duiaLeave();
    DuiaLogger.log("onLeave--->>"+reason);

  }

  @Override
  public void onCaching(boolean caching) {
    DuiaNativeInterface.duiaVideoOnCaching(caching);

  }

  @Override
  public void onErr(int errCode) {
    String errorMsg = "";
    // Known codes map to fixed texts and any other code gets the generic course-entry failure
    // text. The raw code, not the text, is what goes to duiaError.
    switch (errCode) {
    case 5:
      errorMsg = "站点登录帐号或登录密码错误";
      break;
    case 0:
      errorMsg = "编号不存在";
      break;
    case 4:
      errorMsg = "口令错误";
      break;
    case -103:
      errorMsg = "站点不可用，请联系客服或相关人员";
      break;
    case -101:
      errorMsg = "请求超时，稍后重试";
      break;
    case -100:
      errorMsg = "域名domain不正确";
      break;
    case -104:
      errorMsg = "网络不给力，请检查网络设置";
      break;
    case -106:
      errorMsg = "service  错误，请确认是webcast还是training";
      break;
    case -107:
      errorMsg = "initparam参数不全";
      break;
    case -108:
      errorMsg = "第三方认证失败";
      break;
    default:
      errorMsg = "进入课程失败";
      break;
    }
    if(errorMsg!=null&&!errorMsg.contains("14退出直播失败")){
      DuiaNativeInterface.toast(errorMsg);
    }
    DuiaNativeInterface.duiaError(errCode);

  }

  @Override
  public void onDocSwitch(int docType, String docName) {

  }

  @Override
  public void onVideoBegin() {
    DuiaNativeInterface.duiaVideoBegin();

  }

  @Override
  public void onVideoEnd() {
    DuiaLogger.log("onVideoEnd--->>");
    DuiaNativeInterface.duiaVideoEnd();
  }

  @Override
  public void onVideoSize(int width, int height, boolean isAs) {

  }


  @Override
  public void onAudioLevel(int level) {
    DuiaNativeInterface.duiaAudioLevel(level);

  }

  @Override
  public void onPublish(boolean isPlaying) {

  }

  @Override
  public void onSubject(String subject) {

  }

  @Override
  public void onPageSize(int pos, int width, int height) {
    Log.e("newSDK", "=============onPageSize:i:"+pos+">>>i1:"+width+">>i2:"+height);
    // Each page-size report is treated as a sign that a document exists, whatever the sizes are.
    DuiaNativeInterface.duiaPPTExist();
  }

  @Override
  public void onPublicMsg(long singerId, String content) {
    DuiaNativeInterface.duiaPublicMsg(content);
  }

  @Override
  public void onLiveText(String language, String text) {

  }

  @Override
  public void onRollcall(int timeout) {

  }

  @Override
  public void onLottery(int cmd, String info) {

  }


  @Override
  public void onFileShare(int cmd, String fileName, String fileUrl) {

  }

  @Override
  public void onFileShareDl(int ret, String fileUrl, String fileSavePath) {

  }

  @Override
  public void onInvite(int type, boolean isOpen) {
    DuiaNativeInterface.duiaInviteAck(type,isOpen);

  }



  @Override
  public void onMicNotify(int notify) {
    DuiaNativeInterface.duiaMicNotify(notify);
  }

  @Override
  public void onScreenStatus(boolean isAs) {
    Log.e("newSDK", "=============onScreenStatus"+isAs);
  }

  @Override
  public void onModuleFocus(int focus) {
    Log.e("newSDK", "=============onModuleFocus"+focus);
  }

  @Override
  public void onIdcList(List<PingEntity> list) {
    // Only logs each entry, so an empty list logs nothing.
    for(int i=0;i<list.size();i++){
      Log.e("newSDK", "=============onIdcList"+list.get(i));
    }
  }

  @Override
  public void onVideoDataNotify() {

  }

  @Override
  public void onCameraNotify(int notify) {

  }

  @Override
  public void onThirdVote(String url) {

  }

  @Override
  public void onRewordEnable(boolean enable, boolean enableReward) {

  }

  @Override
  public void onRedBagTip(RewardResult rewardResult) {

  }

  @Override
  public void onGotoPay(PayInfo payInfo) {

  }

  @Override
  public void onGetUserInfo(UserInfo[] userInfos) {

  }

  @Override
  public void onLiveInfo(LiveInfo liveInfo) {

  }

  public void setDuiaNativeInterface(DuiaNativeInterface duiaNativeInterface){
    this.DuiaNativeInterface=duiaNativeInterface;
  }
}
