/*
 * Implements the chat business model over the remote chat API and local JSON files. loadChatList
 * fetches a room's chat and formats it on a background AsyncTask before calling back.
 * loadOfflineChat reads and parses a saved file in the background, and saveOfflineChat writes a
 * list to a file in the background. Formatting makes each time relative to the session start and
 * normalizes the message HTML. Results reach the caller only through ChatCallback when the work
 * completes.
 */
package com.evdanix.downtool.gensee.downchat.castchatbiz;

import android.content.Context;
import android.os.AsyncTask;

import com.evdanix.downtool.gensee.downchat.castchatbiz.vod.VodChatData;
import com.evdanix.downtool.gensee.downchat.castchatbiz.vod.VodChatMessage2;
import com.evdanix.downtool.gensee.downchat.net.api.ChatApi;
import com.evdanix.duiadown.R;
import com.evdanix.tool_core.utils.FileUtils3;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mars.xlog.Log;

import app.common.holder.ValueHolder;
import callback.ApiCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChatBizModel implements ChatBizContracts.ChatBiz {
	private final static String TAG="GeenseeBizModel";
	private VodChatData vodData;

	private ArrayList<VodChatMessage2> chatList;

	/**
	 * Sorts in place and returns the same list. Times are parsed as longs on each comparison, so
	 * "150" sorts before "1200", unlike string order, and a non-numeric time throws
	 * NumberFormatException.
	 */
	private ArrayList<VodChatMessage2> sortByTime(ArrayList<VodChatMessage2> list){
		Collections.sort(list, new Comparator<VodChatMessage2>() {
			@Override
			public int compare(VodChatMessage2 lhs, VodChatMessage2 rhs) {

				if (Long.parseLong(lhs.getTime()) > Long.parseLong(rhs.getTime())) {

					return 1;

				} else if (Long.parseLong(lhs.getTime()) < Long.parseLong(rhs.getTime())) {

					return -1;

				} else {

					return 0;

				}

			}
		});
		return list;
	}
	@Override
	public void loadChatList(String roomId, String vodId, final Context context, final ChatBizContracts.ChatCallback callback) {
		ChatApi chatApi =new ChatApi();
		chatApi.getChatList(roomId, vodId, new ApiCallback<ValueHolder<VodChatData>>(context) {
			@Override
			public void onSuccess(ValueHolder<VodChatData> entity) {
				// Stored in fields, so each load replaces the previous result. A null value is
				// reported as success with null, not as a failure.
				vodData=entity.getValue();
				if(vodData==null){
					callback.onSuccess(null);
					return;
				}
				chatList= vodData.getList_vcmItem();
				String startTime=vodData.getStartTime(); //开始时间

				// An empty list also succeeds with null. Only a non-empty list goes through
				// background formatting.
				if(chatList==null||chatList.size()==0)
					callback.onSuccess(null);
				else
					new FormatChatTask(chatList, startTime,context, callback).execute();
			}
			@Override
			public void onFail(ValueHolder entity) {
				callback.onFaile(entity);
			}
			@Override
			public void onEmpty() {
				// Reports failure with a null entity, which ChatLoader maps to STATE_READY.
				callback.onFaile(null);
			}


		});
	}

	@Override
	public void  loadOfflineChat(String path,String vodId, ChatBizContracts.ChatCallback callback){

		new LoadOfflineTask(path, vodId, callback).execute();
	}


	@Override
	public void saveOfflineChat(String path, ArrayList<VodChatMessage2> list) {
		try {
			new SaveOfflineTask(path,list).execute();
		}catch (Exception e){

		}

	}
	/**
	 * Changes each message in place and returns the list sorted by time. A time at or after
	 * startTime becomes an offset: start 1000 and time 1600 give "600". Earlier times stay as they
	 * are. Every message's chat type is set to 0.
	 */
	public ArrayList<VodChatMessage2> formatMessages(ArrayList<VodChatMessage2> list, String startTime, Context context )
	{
		String msg;
		for(VodChatMessage2 message:list)
		{
			if(Long.parseLong(startTime)<=Long.parseLong(message.getTime()))
				message.setTime(String.valueOf(Long.parseLong(message.getTime())-Long.parseLong(startTime)));
			msg=message.getMsg();
			// Wraps plain text in a span so the equality checks below see one form. For example,
			// "1" becomes "<span>1</span>" and then maps to liaotiankou1.
			if(!msg.contains("span")&&!msg.contains("SPAN"))
				msg="<span>"+msg+"</span>";
			// Removes the name span that holds only the VIP icon image.
			if(msg.contains("<span class=\"name\"><img src='/resources/common/images/index/vip-icon.png' width='15'style='position:relative;top:3px;' />："+"</span>"))
				msg=msg.replace("<span class=\"name\"><img src='/resources/common/images/index/vip-icon.png' width='15'style='position:relative;top:3px;' />："+"</span>","");
			// Unescapes the angle-bracket entities so that escaped markup becomes real tags.
			if(msg.contains("&lt;")||msg.contains("&gt;")){
				msg=msg.replaceAll("&lt;","<");
				msg=msg.replaceAll("&gt;",">");
			}
			if(msg.equals("<span>1</span>")||msg.equals("<SPAN>1</SPAN>"))
				msg=context.getResources().getString(R.string.liaotiankou1);

			if(msg.equals("<span>2</span>")||msg.equals("<SPAN>2</SPAN>"))
				msg=context.getResources().getString(R.string.liaotiankou2);
			if(msg.equals("<span class=\"live-chat-text\">1</span>")){
				msg=context.getResources().getString(R.string.liaotiankou1);

			}
			// Uses contains, so any message that includes a live-chat-text span holding 1 or 2 is
			// replaced as a whole by the resource string.
			if(msg.equals("1")||msg.contains("<span class=\"live-chat-text\">1</span>")){
				msg=context.getResources().getString(R.string.liaotiankou1);

			}
			if(msg.equals("2")||msg.contains("<span class=\"live-chat-text\">2</span>")){
				msg=context.getResources().getString(R.string.liaotiankou2);
			}
			message.setMsg(msg);
			message.setChatType(0);
		}
		return sortByTime(list);
	}
	//----
	private class FormatChatTask extends AsyncTask<Integer, Integer, Object>
	{	ArrayList<VodChatMessage2> chatList;
		Context context;
		String startTime;
		ChatBizContracts.ChatCallback  callback;
		public FormatChatTask(ArrayList<VodChatMessage2> chatList,String startTime, Context context,ChatBizContracts.ChatCallback callback)
		{
			this.chatList=chatList;
			this.startTime=startTime;
			this.context=context;
			this.callback=callback;
		}
		@Override
		protected Object doInBackground(Integer... params) {
			// Runs off the main thread. The callback is then called from onPostExecute.
			chatList=formatMessages(chatList, startTime, context);
			return chatList;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {}

		@Override
		protected void onPostExecute(Object result) {

			callback.onSuccess(result);
		}
	};

	private class LoadOfflineTask extends AsyncTask<Integer,Integer,Object>{
		String path ;
		String vodId ;
		ChatBizContracts.ChatCallback callback;

		public LoadOfflineTask(String path,String vodId,ChatBizContracts.ChatCallback callback){
			this.path = path ;
			this.vodId = vodId ;
			this.callback = callback ;
		}

		@Override
		protected ArrayList<VodChatMessage2> doInBackground(Integer... params) {
			ArrayList<VodChatMessage2> result = null;
			String resultStr = FileUtils3.readTextFile(path, "");
			Gson gson=new Gson();

			try {
				// Unreadable or malformed JSON is logged and leaves result null, which
				// onPostExecute passes to onSuccess. ChatLoader turns that into STATE_THREE.
				result=gson.fromJson(resultStr, new TypeToken<List<VodChatMessage2>>() {}.getType());
			} catch (Exception e) {
				Log. e("OffLineChatDataBiz",	"json 解析错误，有可能是聊天记录不正规,或者数据太大造成oom" + e.toString());
			}
			if(result!=null&&result.size()>0){
				result= sortByTime(result);
			}
			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(Object result) {

			callback.onSuccess(result);
		}
	}

	//本地保存离线聊天文件
	private class SaveOfflineTask extends AsyncTask<Integer, Integer, Object>{
		private String path ;
		ArrayList<VodChatMessage2> chatList ;
		public SaveOfflineTask(String path,ArrayList<VodChatMessage2> chatList){
			this.path = path ;
			this.chatList = chatList ;
		}
		@Override
		protected Object doInBackground(Integer... params) {
			// Serialization or write errors are logged and dropped, and nothing is reported back
			// to the caller.
			try {
				String result = new Gson().toJson(chatList);
				FileUtils3.writeTextFile(path, result, false);
			} catch (Exception e) {
				Log.e("VODFragmentModel", "有肯能tojson失败");
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(Object result) {

		}
	}
}
