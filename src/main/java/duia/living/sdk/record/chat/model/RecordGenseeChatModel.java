/*
 * Loads a recorded session's chat log either from a JSON cache file or from a network request, and
 * hands the list to a callback. On the network path, a background task shifts each message time to
 * be relative to the session start, sorts by time, and writes the result to a cache file named
 * after the play URL if none exists yet. The offline path reads that same file back with Gson on a
 * background task. Results go to onSuccess, including null for empty or unreadable data; request
 * failures go to onFaile.
 */
package duia.living.sdk.record.chat.model;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evdanix.tool_core.net.BaseModel;
import com.evdanix.tool_core.net.BaseObserver;
import com.evdanix.tool_core.net.RxSchedulers;
import com.evdanix.tool_core.net.ServiceGenerator;
import com.evdanix.tool_core.utils.FileUtils;
import com.evdanix.tool_core.utils.FileUtils3;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.evdanix.living_sdk.living.util.StringUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.core.net.LivingRestApi;
import duia.living.sdk.record.chat.contract.ChatContract;
import duia.living.sdk.record.chat.entity.GenseeChatMessage;
import duia.living.sdk.record.chat.entity.VodChatMessage;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecordGenseeChatModel implements ChatContract.model {
    /**
     * Holds the message list from the latest network response; ChatDataBiz is handed this same
     * list object and reorders it in place.
     */
    private ArrayList<VodChatMessage> listVCM;
    @Override
    public void getOffLineChatData(String chatJsonPath, ChatContract.OnChatDataCallBack onChatDataCallBack) {
        new OffLineChatDataBiz(chatJsonPath,onChatDataCallBack).execute();
    }

    /**
     * Parses the cached JSON off the main thread and passes the list, or null when parsing throws,
     * to onSuccess on the main thread.
     */
    private class OffLineChatDataBiz extends AsyncTask<Integer,Integer,Object>{
        String chatJsonPath;//从缓存读取json的路径
        ChatContract.OnChatDataCallBack onChatDataCallBack;
        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected ArrayList<VodChatMessage> doInBackground(Integer... params) {
            ArrayList<VodChatMessage> listVCM = null;
            String readContent = FileUtils3.readTextFile(chatJsonPath, "");
            Gson gson = new Gson();
            Type type = new TypeToken<List<VodChatMessage>>() {
            }.getType();
            try {
                // A parse error is only logged, so the caller gets null rather than a failure
                // callback; the presenter treats that null as a reason to fetch from the network.
                listVCM = gson.fromJson(readContent, type);
            } catch (Exception e) {
                Log.e("OffLineChatDataBiz", "json 解析错误，有可能是聊天记录不正规,或者数据太大造成oom" + e.toString());
            }
            return listVCM;
        }

        public OffLineChatDataBiz(String chatJsonPath,ChatContract.OnChatDataCallBack onChatDataCallBack){
            this.chatJsonPath = chatJsonPath;
            this.onChatDataCallBack = onChatDataCallBack;
        }

        @Override
        protected void onPostExecute(Object o) {
            onChatDataCallBack.onSuccess(o);
        }
    }
    /**
     * Writes a message list to the cache path as JSON on a background thread and reports nothing
     * back.
     */
    private class saveChatData extends AsyncTask<Integer,Integer,Object>{
        ArrayList<VodChatMessage> list = new ArrayList<>();
        private String chatJsonPath;

        public saveChatData(String chatJsonPath,ArrayList<VodChatMessage> list){
            this.chatJsonPath = chatJsonPath;
            // Copies the entries into this task's own list, so adding or removing items in the
            // caller's list later does not change what gets written.
            this.list.addAll(list);
        }

        @Override
        protected void onPostExecute(Object result) {

        }

        @Override
        protected Object doInBackground(Integer... params) {
            try {
                Gson gson = new Gson();
                String completeChatData = gson.toJson(list);
                FileUtils3.writeTextFile(chatJsonPath, completeChatData, false);
                // The list is cleared whether or not serialization succeeds, so the task keeps no
                // messages after running.
                list.clear();
            } catch (Exception e) {
                Log.e("VODFragmentModel", "有肯能tojson失败");
                list.clear();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

    /**
     * Runs the time conversion, sort and cache step off the main thread, then passes the processed
     * list to onSuccess.
     */
    private class ChatDataBiz extends AsyncTask<Integer,Integer,Object>{
        Context ctx;
        ArrayList<VodChatMessage> listVCM;
        String startTime;
        ChatContract.OnChatDataCallBack onChatDataCallBack;

        public ChatDataBiz(ArrayList<VodChatMessage> listVCM, String startTime, ChatContract.OnChatDataCallBack onChatDataCallBack){
            this.listVCM = listVCM;
            this.startTime = startTime;
            this.onChatDataCallBack = onChatDataCallBack;
        }

        @Override
        protected void onPostExecute(Object result) {
            onChatDataCallBack.onSuccess(result);
        }

        @Override
        protected ArrayList<VodChatMessage> doInBackground(Integer... params) {
            listVCM =iteratorRemove(listVCM, startTime);
            return listVCM;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

    }

    /**对聊天数据的处理*/
    public ArrayList<VodChatMessage> iteratorRemove(ArrayList<VodChatMessage> listVCM, String startTime) {
        // Each message has its own try, so a time that fails to parse leaves that message
        // unchanged and the loop continues.
        for (int i = 0; i < listVCM.size(); i++) {
            try {
                VodChatMessage vcm = listVCM.get(i);
                // Only messages at or after the start are shifted: start 1000 and time 1500 gives
                // 500, while time 900 stays 900.
                if (Long.parseLong(StringUtils.subStrNull(startTime)) <= Long.parseLong(vcm.getTime())) {
                    vcm.setTime(String.valueOf(Long.valueOf((Long.parseLong(vcm.getTime()) - Long.parseLong(startTime)))));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**排序*/
        try {
            // Sorts in place, so the same list object comes back; an unparsable time stops the
            // sort, and the exception is only printed.
            listVCM = sortByOrde(listVCM);
        } catch (Exception e) {
            e.printStackTrace();
        }
        /**缓存聊天数据*/
        try {
            // Must match the path the presenter checks before reading the cache, or cached data
            // would never be found.
            String chatJsonPath = FileUtils.ROOT_PATH + "duialiving"+File.separator+"0/chatcache/" + LVDataTransfer.getInstance().getLvData().vodPlayUrl + ".txt";
            // An existing cache is never overwritten, so the first processed list saved is the one
            // read offline afterwards.
            if (!FileUtils3.pathExists(chatJsonPath)) {
                /**本地还没有缓存文件时才保存*/
                new saveChatData(chatJsonPath, listVCM).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return listVCM;
    }

    @Override
    public void postHttpGetChatData(String vodChatID, String vodPlayUrl, final ChatContract.OnChatDataCallBack onChatDataCallBack) {
        ServiceGenerator.getServiceApi(LivingRestApi.class).getGenseeChatData(vodChatID, vodPlayUrl)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<GenseeChatMessage>() {
                    @Override
                    protected void onSuccess(GenseeChatMessage cm) {
                        // A null body or an empty list is reported as success with null, not as a
                        // failure.
                        if(cm==null){
                            onChatDataCallBack.onSuccess(null);
                            return;
                        }
                        listVCM = cm.getList();
                        String startTime = cm.getStartTime();
                        if (listVCM == null || listVCM.size() == 0) {
                            onChatDataCallBack.onSuccess(null);
                        }else{
                            new ChatDataBiz(listVCM,startTime,onChatDataCallBack).execute();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport errors pass the Throwable, which the presenter maps to code 2.
                        onChatDataCallBack.onFaile(e);
                    }

                    @Override
                    protected void onException(BaseModel base) {
                        super.onException(base);
                        // Server-reported failures pass null, which the presenter maps to code 1.
                        onChatDataCallBack.onFaile(null);
                    }
                });


    }
    /**
     * Orders messages ascending by time parsed as a long, so "20" comes before "100", unlike a
     * string comparison.
     */
    private ArrayList<VodChatMessage> sortByOrde(ArrayList<VodChatMessage> listVCM) {

        Collections.sort(listVCM, new Comparator<VodChatMessage>() {
            @Override
            public int compare(VodChatMessage lhs, VodChatMessage rhs) {
                if (Long.parseLong(lhs.getTime()) > Long.parseLong(rhs.getTime())) {
                    return 1;
                } else if (Long.parseLong(lhs.getTime()) < Long.parseLong(rhs.getTime())) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return listVCM;
    }
}
