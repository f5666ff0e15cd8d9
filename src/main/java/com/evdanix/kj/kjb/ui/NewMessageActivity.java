package com.evdanix.kj.kjb.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evdanix.kj.kjb.DrawableRes;
import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.StringRes;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.api.AppSession;
import com.evdanix.kj.kjb.entity.MessageCall;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewMessageActivity extends Activity{
	BitmapUtils bitmapUtils;
	BitmapDisplayConfig displayConfig;
	Context context;
	MessageAdapter adapter;
	private ListView listView;
	List<MessageCall> messages=new ArrayList<MessageCall>();
	int unreadCount=0;
	ProgressBar progressBar;
	Handler handler=new Handler(){
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -3:
				Toast.makeText(context, context.getResources().getString(StringRes.please_check_internet), Toast.LENGTH_SHORT).show();
				break;
			case 0:
				messages=(List<MessageCall>) msg.obj;
				for (int i = 0; i < messages.size(); i++) {
					// Messages with an id above 522 are counted as unread, and the broadcast sends
					// total minus unread. unreadCount is never reset, so it grows with each
					// reload.
					if(messages.get(i).getTopicId()>522){
						unreadCount+=1;
					}
				}
				int count=messages.size()-unreadCount;
				Intent intent=new Intent(BroadcastConstantKeys.UPDATE_MESSAGE_UNREAD_COUNT_ACTION);
				intent.putExtra("count", count);
				sendBroadcast(intent);
				adapter.notifyDataSetChanged();
				progressBar.setVisibility(View.GONE);
				break;
			}
		}
		
	};
	
	private void initListView(){
		bitmapUtils = new BitmapUtils(context);
		displayConfig = new BitmapDisplayConfig();
		displayConfig.setBitmapConfig(Bitmap.Config.RGB_565);
		displayConfig.setBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
		displayConfig.setLoadingDrawable(getResources().getDrawable(DrawableRes.user));
		displayConfig.setLoadFailedDrawable(getResources().getDrawable(DrawableRes.user));
		
		progressBar=(ProgressBar) findViewById(IdRes.progressBar2);
		progressBar.setVisibility(View.VISIBLE);
		
		listView=(ListView) findViewById(IdRes.new_msg_lv);
		adapter=new MessageAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MessageItemClickListener(this));
	}
	
	private void loadMessages(){
		ApiClient client=new ApiClient();
		client.getNewMessages(AppSession.getVersionInfo().getApp_type(), AppSession.getUserId(), handler);
	}
	private void initViews(){
		setContentView(LayoutRes.kjb_activity_new_message);
		((LinearLayout)findViewById(IdRes.news_foot)).setOnClickListener(new MessageFootClickListener(this));
		((ImageView)findViewById(IdRes.bar_back)).setOnClickListener(new BackClickListener2(this));
		((TextView)findViewById(IdRes.bar_right)).setOnClickListener(new MessageRightClickListener(this));
		((TextView)findViewById(IdRes.bar_title)).setText("新消息");
	}
	/** Called when the activity is first created. */  
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        initViews();
        context=this;
        // The request starts before initListView creates the adapter and progress bar the handler
        // uses; onResume sends the same request again.
        loadMessages();
        initListView();
    }
    @Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		loadMessages();
		MobclickAgent.onResume(this);
	}
}
