/*
 * Fragment that lists recommended lessons beside a red-envelope (hongbao) image and lets the user
 * switch which recommendation plays. initData() loads ids, the current index, the VOD message and
 * the lesson list from the arguments, then builds an adapter that receives this fragment as its
 * RCDataListener. changeLessonPlay updates the current index and message, forwards the message to
 * the host's RecommendPlayChangListener, refreshes the list and reports the watched lesson to the
 * server. The host must call setRecommendPlayChangListener and setHBClickListener before a lesson
 * change or a hongbao tap, because both paths dereference those listeners. Hongbao start and stop
 * are driven by the sku rule in initData and by EventBus messages.
 */
package com.evdanix.living_sdk.living;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.evdanix.living_sdk.R;
import com.evdanix.living_sdk.living.adapter.RecomentAdapter;
import com.evdanix.living_sdk.living.api.ServerApi;
import com.evdanix.living_sdk.living.basemodel.BaseModle;
import com.evdanix.living_sdk.living.cache.RecommendTeacherLesson;
import com.evdanix.living_sdk.living.http.ApiCallBack;
import com.evdanix.living_sdk.living.ui.duiamsg.EventDuiaSDKMsg;
import com.evdanix.living_sdk.living.ui.control.hongbao.HBContract;
import com.evdanix.living_sdk.living.ui.control.hongbao.HBControl;
import com.evdanix.living_sdk.living.ui.record.chat.recommend.RecommendContract;
import com.duiaextral.core.BaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import duia.lorlevia.core.data.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：直播 直播推荐fragment
 */
@NBSInstrumented
public class LivingRecomentFragment extends BaseFragment implements RecommendContract.RCDataListener {
    private static final String TAG = "LivingRecomentFragment";
    /**
     * Bound in findView; initAdapter attaches the adapter to it.
     */
    ListView view_recomment_lv;
    private Activity ctx;
    /**
     * Created once and holds the same lessonList reference, so later refreshes only need
     * notifyDataSetChanged.
     */
    RecomentAdapter<RecommendTeacherLesson> adapter;
    List<RecommendTeacherLesson> lessonList;

    /**
     * Set to the current time in initData; mobclickAgentEvent checks it against zero.
     */
    public long recommendStartTime;
    ImageView view_hongbao;
    HBControl hbControl;
    int userId;
    int liveId;
    int skuId;
    String vodMsg;
    /**
     * Index into lessonList of the recommendation now playing.
     */
    int currentPlayRecommIndex;
    HBContract.HBClick hbClick;


    public static LivingRecomentFragment newInstance(){
        return new LivingRecomentFragment();
    }



    @Override
    public void onAttach(Context mContext) {
        super.onAttach(mContext);
        // Kept as the context for the adapter and for ApiCallBack.
        ctx = getActivity();
    }


    private void initData(Bundle bundle){
        // Created before the null check, so hbControl exists even when there are no arguments and
        // onDetach can stop it.
        hbControl = new HBControl(view_hongbao);
        recommendStartTime = System.currentTimeMillis();
        if(bundle != null) {
            liveId =  bundle.getInt("live_id");
            userId = bundle.getInt("user_id");
            skuId = bundle.getInt("recommend_skuid");
            currentPlayRecommIndex = bundle.getInt("current_index");
            vodMsg = bundle.getString("vod_msg");
            // 列表的第一个元素即推荐课程列表
            ArrayList<Parcelable> list = bundle.getParcelableArrayList("vod_list");
            // Needs a non-null "vod_list" with at least one element; otherwise this line throws.
            lessonList = (List<RecommendTeacherLesson>) list.get(0);
            // With the global flag on, the hongbao starts for every sku. Otherwise it starts for
            // any sku except 4 and 202. For example, skuId 4 with the flag off never starts it
            // here.
            if(AppConfig.getInstance().showHongBaoForAllSkus){
                hbControl.startHongBao();
            } else if(skuId != 4 && skuId !=202){
                hbControl.startHongBao();
            }
        }

    }

    /**
     * The first call creates and attaches the adapter. Any later call only notifies, because the
     * adapter already shares lessonList.
     */
    private void initAdapter(){
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }else{
            adapter = new RecomentAdapter<>(lessonList,ctx,this);
            view_recomment_lv.setAdapter(adapter);
        }
    }

    @Override
    public String getVodMsg() {
        return vodMsg;
    }

    @Override
    public void setVodMsg(String vodMsg) {
        this.vodMsg = vodMsg;
    }

    @Override
    public int getCurrentPlayIndex() {
        return currentPlayRecommIndex;
    }

    @Override
    public void setCurrentPlayIndex(int index) {
        this.currentPlayRecommIndex = index;
    }

    /**
     * Index and message are stored before the listener call and the refresh, so anything reading
     * getCurrentPlayIndex or getVodMsg during them sees the new values. Then the lesson at i is
     * reported to the server.
     */
    @Override
    public void changeLessonPlay(int i, String vodMsg) {
        mobclickAgentEvent();
        setCurrentPlayIndex(i);
        setVodMsg(vodMsg);
        playChangListener.recommendPlayChang(vodMsg);
        adapter.notifyDataSetChanged();
        initRecommendData(i);
    }

    private void mobclickAgentEvent() {

        if (recommendStartTime!= 0) {
            recommendStartTime=System.currentTimeMillis();
        }

        //播放时长
        if (lessonList != null && lessonList.size() == 1) {
            if(recommendStartTime!= 0){
                long recommendTime=(System.currentTimeMillis()-recommendStartTime)/1000;
                Map<String, String> recommendMap = new HashMap<String, String>();
                recommendMap.put("teachername", lessonList.get(currentPlayRecommIndex)
                        .getTeacherNickName());
                recommendMap.put("time", String.valueOf(recommendTime));
            }

        }


    }

    /**
     * Must be set through setRecommendPlayChangListener before changeLessonPlay runs.
     */
    RecommendContract.RecommendPlayChangListener playChangListener;

    public void setRecommendPlayChangListener(RecommendContract.RecommendPlayChangListener playChangListener){
        this.playChangListener = playChangListener;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the hongbao started in initData or by an event. hbControl is only assigned in
        // initData.
        hbControl.stopHongBao();
    }

    // 通知服务端观看了该推荐课程
    private void initRecommendData(int position) {
        if(lessonList != null){
            new ServerApi().watchTeacherCourse(lessonList.get(position).getId(), new ApiCallBack<BaseModle<String>>(ctx) {
                @Override
                public void onSuccess(BaseModle<String> model) {

                }

                @Override
                public void onException(BaseModle model) {

                }

                @Override
                public void onFailure() {

                }
            });

        }

    }

    @Override
    protected String getLogTagName() {
        return TAG;
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.living_fragment_recoment;
    }

    @Override
    public void findView(View rootView, Bundle savedInstanceState) {
        super.findView(rootView, savedInstanceState);
        view_recomment_lv = (ListView) rootView.findViewById(R.id.view_recomment_lv);
        view_hongbao = (ImageView) rootView.findViewById(R.id.view_hongbao);
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments are loaded first, because initAdapter hands lessonList to the new adapter.
        initData(this.getArguments());
        initAdapter();

    }

    @Override
    public void initListener() {
        super.initListener();
        view_hongbao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        // A tap on the hongbao image calls hbClick, which must be set via setHBClickListener
        // beforehand.
        if(v.getId() == R.id.view_hongbao){
            hbClick.hbclick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setHBClickListener(HBContract.HBClick hbClick){
        this.hbClick = hbClick;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventDuiaSDKMsg eventDuiaSDKMsg)
    {
        // Message type 4 starts the hongbao under the same sku rule as initData.
        if(eventDuiaSDKMsg.getType() == 4){
            if(AppConfig.getInstance().showHongBaoForAllSkus){
                hbControl.startHongBao();
            } else if(skuId != 4 && skuId !=202){
                hbControl.startHongBao();
            }
        } else  if(eventDuiaSDKMsg.getType() == 4){
            if(AppConfig.getInstance().showHongBaoForAllSkus){
                hbControl.stopHongBao();
            } else if(skuId != 4 && skuId !=202){
                hbControl.stopHongBao();
            }
        }
    }

}
