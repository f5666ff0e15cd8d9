/*
 * Hosts the screens chosen by the "type" extra: 1 for replies, 2 for posts, 3 for collected items.
 * Every content fragment is added once to the ll_content container in initView, and the tab
 * methods then switch between them with show and hide, touching only the fragments created for the
 * current type. initDataBeforeView must run first, since it reads the extras and sets classMode,
 * which decides which tab bar is shown and whether the class or community tab starts selected. A
 * broadcast receiver registered there and released in onDestroy tints the status bar and a shadow
 * view from a progress value.
 */
package com.evdanix.community.ui.replay.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evdanix.community.R;
import com.evdanix.community.ui.answerquestion.collect.ui.AnswerQuestionCollectFragment2;
import com.evdanix.luntan_export.LunTanAppUtils;
import com.evdanix.module_frame.cyleria.TormeVelFrameHelper;
import com.evdanix.tool_core.base.DActivity;
import com.evdanix.tool_core.base.DFragment;
import com.evdanix.tool_core.helper.BindingClickHelper;
import com.evdanix.tool_core.utils.CommonUtils2;

public class ReplyActivity extends DActivity {
    private TextView classTab;
    private TextView communityTab;
    private TextView classSubTab;
    private TextView communitySubTab;
    private TextView telratroTab;
    private View lineOne;
    private RelativeLayout backLayout;
    private LinearLayout radioGroup;
    private LinearLayout titleBar;
    private TextView titleText;
    private ReplyFragment replyFragment;
    private Fragment postFragment;
    private Fragment myReplyFragment;
    private AnswerQuestionCollectFragment2 collectFragment;
    private DFragment telratroFragment;
    /**
     * Read from the "type" intent extra, defaulting to 1; only 1, 2 and 3 create a second
     * fragment.
     */
    private int replyType = 1;
    private TextView thirdCommunityTab;
    private LinearLayout thirdTitleBar;
    private TextView thirdTelratroTab;
    private View lineTwo;
    private long userId;
    /**
     * True for user type 1, or when the normal class list is non-empty; decides between the
     * two-tab bar (radioGroup) and the third title bar, and which tab is first selected.
     */
    private boolean classMode = false;
    private int userType;
    private View shadowView;

    @Override
    public void findView(View view, Bundle savedInstanceState) {
        classTab = FBIA(R.id.rb_banji);
        communityTab = FBIA(R.id.rb_shequ);
        classSubTab= FBIA(R.id.tv_erbanji);
        communitySubTab = FBIA(R.id.tv_ershequ);
        telratroTab= FBIA(R.id.rb_telratro);
        lineOne= FBIA(R.id.v_oneline);
        shadowView = findViewById(R.id.re_view);
        lineTwo = FBIA(R.id.v_twoline);
        backLayout= FBIA(R.id.rl_back);
        radioGroup= FBIA(R.id.radiogroup);
        titleBar= FBIA(R.id.ll_relaytitlebar);
        titleText=FBIA(R.id.tv_replytitle);
        thirdTitleBar=FBIA(R.id.ll_santitlebar);
        thirdCommunityTab=FBIA(R.id.tv_sanshequ);
        thirdTelratroTab=FBIA(R.id.tv_sanshishuo);
    }

    @Override
    public int getCreateViewLayoutId() {
        return R.layout.community_activity_relay;
    }

    @Override
    public void initDataAfterView() {

    }
    /**
     * Reacts to "updatevideo" broadcasts: f at or above 1 hides the shadow and paints the status
     * bar white, while below 1 the shadow and a black status bar fade together. Example: f = 0.25
     * gives the shadow alpha 0.75 and, on API 26 and up, a black status bar at 75% alpha; a
     * missing extra reads as 0, fully opaque.
     */
    BroadcastReceiver statusBarReceiver = new BroadcastReceiver() {//状态栏
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (null == intent) {
                return;
            }
            float f=intent.getFloatExtra("f",0);
            if(f>=1.0f){
                shadowView.setVisibility(View.GONE);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    getWindow().setStatusBarColor(Color.argb(255, 255, 255, 255));
                }else{
                    getWindow().setStatusBarColor(Color.WHITE);
                }
            }else{
                shadowView.setVisibility(View.VISIBLE);
                shadowView.setAlpha(1.0f - f);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    // Color.argb with float components exists only from API 26, hence the version
                    // check; older versions get solid black with no fading.
                    getWindow().setStatusBarColor(Color.argb(1-f, 0, 0, 0));
                }else{
                    getWindow().setStatusBarColor(Color.BLACK);
                }
            }

        }
    };
    @Override
    public void initDataBeforeView() {
        IntentFilter statusBarFilter = new IntentFilter("updatevideo");
        // Registered once here and unregistered in onDestroy; the two calls must stay paired or
        // the unregister throws.
        this.registerReceiver(statusBarReceiver, statusBarFilter);
        replyType=getIntent().getIntExtra("type", 1);
        userId=getIntent().getLongExtra("uid",0);
        userType=getIntent().getIntExtra("ut",0);
        if(userType==1){
            classMode=true;
        }else{
            // For other user types, class mode depends on whether the user has any normal classes.
            classMode= CommonUtils2.isNotEmpty(TormeVelFrameHelper.getClassListNormal());
        }
    }
    public void selectClassTab(){
        classSubTab.setSelected(true);
        communitySubTab.setSelected(false);
        // For types 1 and 2 only the sub tabs change; each branch hides just the fragment that
        // initView created for that type, since the others stay null.
        if(replyType==1){
            getSupportFragmentManager().beginTransaction().show(replyFragment).hide(myReplyFragment).commit();
        }else if(replyType==2){
            getSupportFragmentManager().beginTransaction().show(replyFragment).hide(postFragment).commit();
        }else if(replyType==3){
            classTab.setSelected(true);
            telratroTab.setSelected(false);
            communityTab.setSelected(false);
            thirdTelratroTab.setSelected(false);
            thirdCommunityTab.setSelected(false);
            lineOne.setVisibility(View.GONE);
            // In type 3 the class tab shows lineTwo and hides lineOne.
            lineTwo.setVisibility(View.VISIBLE);
            // telratroFragment is null when the optional class could not be loaded, so it is only
            // hidden when present.
            if(telratroFragment!=null){
                getSupportFragmentManager().beginTransaction().show(replyFragment).hide(telratroFragment).hide(collectFragment).commit();
            }else{
               getSupportFragmentManager().beginTransaction().show(replyFragment).hide(collectFragment).commit();

            }
        }
    }

    public void selectCommunityTab(){
        classSubTab.setSelected(false);
        communitySubTab.setSelected(true);
        if(replyType==1){
            getSupportFragmentManager().beginTransaction().show(myReplyFragment).hide(replyFragment).commit();
        }else if(replyType==2){
            getSupportFragmentManager().beginTransaction().show(postFragment).hide(replyFragment).commit();
        }else if(replyType==3){
            // The community tabs of both bars are selected, since either the two-tab bar or the
            // third title bar may be the one on screen.
            communityTab.setSelected(true);
            classTab.setSelected(false);
            telratroTab.setSelected(false);
            thirdTelratroTab.setSelected(false);
            thirdCommunityTab.setSelected(true);
            lineOne.setVisibility(View.GONE);
            lineTwo.setVisibility(View.GONE);
            if(telratroFragment!=null){
                // collectFragment is non-null here because type 3 always creates it in initView.
                getSupportFragmentManager().beginTransaction().show(collectFragment).hide(telratroFragment).hide(replyFragment).commit();
            }else{
                getSupportFragmentManager().beginTransaction().show(collectFragment).hide(replyFragment).commit();

            }
        }
    }

    public void selectTelratroTab(){
        telratroTab.setSelected(true);
        classTab.setSelected(false);
        communityTab.setSelected(false);
        thirdTelratroTab.setSelected(true);
        thirdCommunityTab.setSelected(false);
        lineOne.setVisibility(View.VISIBLE);
        lineTwo.setVisibility(View.GONE);
        // Only reached from the telratro tabs, which initView hides when telratroFragment is null,
        // so the fragment is present here.
        getSupportFragmentManager().beginTransaction().show(telratroFragment).hide(collectFragment).hide(replyFragment).commit();
    }

    @Override
    public void initListener() {
        // Each view passes its clicks to onClick below, which dispatches by view id.
        BindingClickHelper.bindClicks(backLayout,this);
        BindingClickHelper.bindClicks(classTab,this);
        BindingClickHelper.bindClicks(communityTab,this);
        BindingClickHelper.bindClicks(telratroTab,this);
        BindingClickHelper.bindClicks(classSubTab,this);
        BindingClickHelper.bindClicks(communitySubTab,this);
        BindingClickHelper.bindClicks(thirdCommunityTab,this);
        BindingClickHelper.bindClicks(thirdTelratroTab,this);
    }

    @Override
    public void initView(View convertView, Bundle savedInstanceState) {
        // ReplyFragment is always created and receives type, uid and user type, so it builds its
        // own pager for the same type.
        replyFragment=new ReplyFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("type",replyType);
        bundle.putLong("uid",userId);
        bundle.putInt("ut",userType);
        replyFragment.setArguments(bundle);
        // Defaults for types 1 and 2: a plain title bar with both tab bars hidden; type 3 replaces
        // this below.
        titleBar.setVisibility(View.VISIBLE);
        radioGroup.setVisibility(View.GONE);
        thirdTitleBar.setVisibility(View.GONE);
        if(replyType == 2){
            postFragment= LunTanAppUtils.createPostFragment();
            bundle=new Bundle();
            bundle.putLong("uid",userId);
            // Only uid is passed to the post fragment; the user type is not.
            postFragment.setArguments(bundle);
        }else if(replyType==1){
            myReplyFragment=LunTanAppUtils.createMyReplyFragment();
        }else if(replyType==3){
            collectFragment=new AnswerQuestionCollectFragment2();
            try {
                // the collect page of the short-video module is optional and loaded by name
                telratroFragment = (DFragment) Class.forName("com.evdanix.solsatia.ui.jalberex.TelratroCollectFragment").newInstance();
                if(telratroFragment!=null){
                    bundle=new Bundle();
                    bundle.putLong("uid",userId);
                    telratroFragment.setArguments(bundle);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            // Type 3 always drops the plain title bar and shows exactly one of the two tab bars,
            // chosen by classMode.
            titleBar.setVisibility(View.GONE);
            if(classMode){
                thirdTitleBar.setVisibility(View.GONE);
                radioGroup.setVisibility(View.VISIBLE);
            }else{
                radioGroup.setVisibility(View.GONE);
                thirdTitleBar.setVisibility(View.VISIBLE);
            }
            if(telratroFragment==null){
                telratroTab.setVisibility(View.GONE);
                thirdTelratroTab.setVisibility(View.GONE);
                lineTwo.setVisibility(View.GONE);
                // With the telratro tab gone the community tab becomes the right-hand edge and
                // takes that background.
                communityTab.setBackgroundResource(R.drawable.community_selector_rightcommunitytitle);
            }
        }
        // Each add is committed in its own transaction; commits run in the order issued, so all
        // adds land before the show and hide transactions from selectClassTab or
        // selectCommunityTab.
        getSupportFragmentManager().beginTransaction().add(R.id.ll_content,replyFragment).commit();
        if(replyType==2){
            getSupportFragmentManager().beginTransaction().add(R.id.ll_content,postFragment).commit();
        }else if(replyType==1){
            getSupportFragmentManager().beginTransaction().add(R.id.ll_content,myReplyFragment).commit();
        }else if(replyType==3){
            getSupportFragmentManager().beginTransaction().add(R.id.ll_content,collectFragment).commit();
            if(telratroFragment!=null){
                getSupportFragmentManager().beginTransaction().add(R.id.ll_content,telratroFragment).commit();
            }
        }
        // Class mode starts on the class tab; otherwise the title is set for the type and the
        // community tab opens, with any type other than 1 or 2 getting the third title.
        if(classMode){
            selectClassTab();
        }else{
            if(replyType==2){
                titleText.setText("我的帖子");
            }else if(replyType==1) {
                titleText.setText("我的回复");
            }else{
                titleText.setText("我的收藏");
            }
            selectCommunityTab();
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.rl_back){
            onBackPressed();
        }else if(view.getId()==R.id.rb_banji||view.getId()==R.id.tv_erbanji){
            selectClassTab();
        }else if(view.getId()==R.id.rb_shequ||view.getId()==R.id.tv_ershequ||view.getId()==R.id.tv_sanshequ){
            selectCommunityTab();
        }else if(view.getId()==R.id.rb_telratro||view.getId()==R.id.tv_sanshishuo){
            selectTelratroTab();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(statusBarReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden on every resume, so a shadow left visible by an earlier broadcast is cleared when
        // the screen returns.
        shadowView.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
