/*
 * Builds one of two live player kits from the action config in the presenter's play params: the
 * cast kit, which exposes a Gensee Player, or the CC kit, which exposes a DWLive. Start, finish
 * and chat-listener calls are then forwarded to whichever kit was built. Before the kit starts,
 * duiaPlayStart runs a filter chain for chat, emotions and viewer count over the play params.
 * duiaInit runs a separate chain only when a share prompt or a guest name prompt is needed, and it
 * reports whether none was. The config is read once in the constructor, so later changes to the
 * play params do not switch the kit.
 */
package com.evdanix.living_sdk.living.ui.living.duiaplayer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.DWLive;
import com.evdanix.living_sdk.living.duiachat.presenter.DuiaChatListener;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaSDKMsg;
import com.evdanix.living_sdk.living.ui.helper.ClassLivingShareHelper;
import com.evdanix.living_sdk.living.ui.helper.LVDataTransfer;
import com.evdanix.living_sdk.living.ui.helper.LivingVodHelper;
import com.evdanix.living_sdk.living.ui.living.chain.CheckChatFilter;
import com.evdanix.living_sdk.living.ui.living.chain.ClassShareFilter;
import com.evdanix.living_sdk.living.ui.living.chain.ClassShareRequest;
import com.evdanix.living_sdk.living.ui.living.chain.CountPeopleFilter;
import com.evdanix.living_sdk.living.ui.living.chain.EmotionFilter;
import com.evdanix.living_sdk.living.ui.living.chain.GetNameFilter;
import com.evdanix.living_sdk.living.ui.living.chain.GetNamePlayerRequest;
import com.evdanix.living_sdk.living.ui.living.chain.KitFilterChain;
import com.evdanix.living_sdk.living.ui.living.chain.PlayerRequest;
import com.evdanix.living_sdk.living.ui.living.chain.PlayerResponse;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.castliving.DuiaCastLivingKit;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.ccliving.DuiaCCLivingKit;
import com.evdanix.living_sdk.living.ui.living.duiaplayer.inter.DuiaPlayerInterface;
import com.gensee.player.Player;

import org.greenrobot.eventbus.EventBus;

public class DuiaLivingKitProxy implements DuiaPlayerInterface.DuiaPlayingInterface {
  private DuiaCastLivingKit genseeLivingKit;
  private DuiaCCLivingKit ccLivingKit;
  DuiaLivingContract.DuiaLivingPresenter presenter;
  /**
   * This value is captured once at construction, and every kit choice below tests this copy rather
   * than the current play params.
   */
  private int actionConfig;

  public DuiaLivingKitProxy(Context context, DuiaLivingContract.DuiaLivingPresenter presenter) {
    this.presenter = presenter;
    actionConfig= presenter.getDuiaLivingView().getPlayParams().getActionConfig();
    // Action 32 is tested first, so a config holding both 32 and 64 builds only the cast kit. With
    // neither action present, both kit fields stay null.
    if(LivingVodHelper.containAction(actionConfig, 32)){
      genseeLivingKit = new DuiaCastLivingKit(context,presenter);
    }else if(LivingVodHelper.containAction(actionConfig, 64)){
      ccLivingKit = new DuiaCCLivingKit(context,presenter);
    }
  }

  /**
   * Returns the inner playing interface of the kit that was built, or null when no kit was built.
   */
  public DuiaPlayerInterface.DuiaPlayingInterface getPlayerKitProxy() {
    if(LivingVodHelper.containAction(actionConfig, 32)&&genseeLivingKit!=null){
      return genseeLivingKit.playerKit;
    }else if(LivingVodHelper.containAction(actionConfig, 64)&&ccLivingKit!=null){
      return ccLivingKit.CCplayerKit;
    }
    return null;
  }

  @Override
  public void duiaPlayStart(Activity activity, DuiaLivingContract.DuiaLivingPresenter presenter) {
    KitFilterChain kitFilterChain = new KitFilterChain();
    kitFilterChain.addFilter(new CheckChatFilter(activity));
    kitFilterChain.addFilter(new EmotionFilter(activity,presenter.getDuiaLivingView().getViewBuild().getUrlAddress()));
    kitFilterChain.addFilter(new CountPeopleFilter(activity,presenter.getDuiaLivingView().getViewBuild().getOthersContainer()));
    kitFilterChain.doFilter(presenter.getDuiaLivingView().getPlayParams(),new PlayerResponse(),kitFilterChain);
    // This test reads the play params of the presenter passed in, not the stored actionConfig.
    // With action 2 present, it posts event 11 with the text hidePeople.
    if(LivingVodHelper.containAction(presenter.getDuiaLivingView().getPlayParams().getActionConfig(), 2)){
      EventBus.getDefault().post(new EventDuiaSDKMsg(11,"hidePeople"));
    }
    // The kit starts only after the filters have run and any event has been posted.
    if(LivingVodHelper.containAction(actionConfig, 32)&&genseeLivingKit!=null){
      genseeLivingKit.duiaPlayStart(activity,presenter);
    }else if(LivingVodHelper.containAction(actionConfig, 64)&&ccLivingKit!=null){
      ccLivingKit.duiaPlayStart(activity,presenter);
    }
  }


  /**
   * The playback-switching and phone-state calls are no-ops on the proxy. The chosen kit's own
   * interface is reached through getPlayerKitProxy.
   */
  @Override
  public void playerMainVideo() {

  }

  @Override
  public void playerMainDoc() {

  }

  @Override
  public void zmgx(boolean videoOnly) {

  }

  @Override
  public void receiverPhoneBussy() {

  }

  @Override
  public void receiverPhoneIdle() {

  }

  public Player getPlayer(){
    return genseeLivingKit.getPlayer();
  }

  public DWLive getDWLive(){
    return ccLivingKit.getDWLive();
  }
  public int getKit_ActionConfig(){
    return actionConfig;
  }

  /** The chat kit's type for the player kit built: 111 the Gensee one (action 32), 222 the CC one (action 64), else 0. */
  public int getKit_type(){
    if(LivingVodHelper.containAction(actionConfig, 32)){
      return 111;
    }
    return LivingVodHelper.containAction(actionConfig, 64) ? 222 : 0;
  }
  public void setDuiaChatListener(DuiaChatListener listener) {
    if(LivingVodHelper.containAction(actionConfig, 32)&&genseeLivingKit!=null){
      genseeLivingKit.setDuiaChatListener(listener);
    }else if(LivingVodHelper.containAction(actionConfig, 64)&&ccLivingKit!=null){
      ccLivingKit.setDuiaChatListener(listener);
    }
  }
  @Override
  public void duiaPlayFinish() {
    if(LivingVodHelper.containAction(actionConfig, 32)&&genseeLivingKit!=null){
      genseeLivingKit.duiaPlayFinish();
    }else if(LivingVodHelper.containAction(actionConfig, 64)&&ccLivingKit!=null){
      ccLivingKit.duiaPlayFinish();
    }
  }

  /**
   * Returns true when no prompt chain was needed and false when one was started. For example, with
   * action 8 set nothing runs and true comes back. With action 2 set, sharing enabled and 16384
   * absent from the shared LV data, the share filter runs and false comes back.
   */
  public boolean duiaInit(Activity activity, String userId, String urlAddress,String packageName,String s1,int i,String s2,String s3,String s4) {
    SharedPreferences nameShared = activity.getSharedPreferences("NAME_SHARED", Context.MODE_PRIVATE);
    // A missing name reads as an empty string, so it counts the same as no stored name.
    String name = nameShared.getString("name", "");
    KitFilterChain kitFilterChain = new KitFilterChain();
    PlayerRequest playerRequest = null;
    if(!LivingVodHelper.containAction(presenter.getDuiaLivingView().getPlayParams().getActionConfig(),8)){
      // Action 2 takes the share branch and skips the name check entirely, even when the share
      // conditions fail.
      if(LivingVodHelper.containAction(presenter.getDuiaLivingView().getPlayParams().getActionConfig(), 2)){
        if (ClassLivingShareHelper.getIsShowShare(activity)&&!LivingVodHelper.containAction(LVDataTransfer.getInstance().getLvData().actionConfig,16384)) {
          playerRequest = new ClassShareRequest();
          kitFilterChain.addFilter(new ClassShareFilter(activity, presenter));
        }
      }else {
        if (LivingVodHelper.containAction(presenter.getDuiaLivingView().getPlayParams().getActionConfig(), 1)) {
          // A guest with action 1 and no stored name gets a name request that carries the package
          // name, URL address and user id.
          if(!presenter.getDuiaLivingView().getPlayParams().isLogin()){//如果是游客
            if(TextUtils.isEmpty(name)){
              GetNamePlayerRequest getNamePlayerRequest = new GetNamePlayerRequest();
              getNamePlayerRequest.setPackageName(packageName);
              getNamePlayerRequest.setUrlAddress(urlAddress);
              getNamePlayerRequest.setUserId(userId);
              playerRequest = getNamePlayerRequest;
              kitFilterChain.addFilter(new GetNameFilter(activity));
            }
          }
        }
      }
      if(playerRequest!=null){
        kitFilterChain.doFilter(playerRequest,new PlayerResponse(),kitFilterChain);
      }
    }
    return playerRequest==null;
  }
}
