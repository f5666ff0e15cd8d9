/*
 * Wires a ChatDataSource to ChatBizModel and turns the model's callbacks into chatDataOK, or into
 * chatDataFaile with a state code. loadChat fetches online, loadOfflineChat reads the per-room
 * cache file, and saveChat writes a list. Each one runs asynchronously in the model, so results
 * arrive later through the data source.
 */
package com.evdanix.downtool.gensee.downchat.castchatbiz;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdanix.downtool.gensee.downchat.castchatbiz.vod.VodChatMessage2;
import com.evdanix.tool_core.utils.FileUtils3;

import java.io.File;
import java.util.ArrayList;

public class ChatLoader {

    private ChatBizContracts.ChatDataSource dataSource;
    private Context context;
    private SharedPreferences prefs;
    private ChatBizContracts.ChatBiz biz;

    public ChatLoader(ChatBizContracts.ChatDataSource dataSource, Context context) {
        this.dataSource = dataSource;

        this.context = context;
        biz = new ChatBizModel();
    }
    public void loadOfflineChat() {
        // Same path that ChatCacheSaver writes. The vod id is passed as an empty string, and
        // LoadOfflineTask stores it but never reads it.
        String path = FileUtils3.rootPath + "duialiving"
                + File.separator+"0/chatcache/"
                + dataSource.getRoomId() + ".txt";
        // A missing file fails at once with STATE_THREE, without starting any background work.
        if(FileUtils3.pathExists(path)){
            biz.loadOfflineChat(path, "", new ChatBizContracts.ChatCallback() {
                @Override
                public void onSuccess(Object entity) {
                    if(entity != null){
                        dataSource.chatDataOK(entity);
                    }else {
                        dataSource.chatDataFaile(null, ChatBizContracts.ChatDataSource.STATE_THREE);
                    }
                }
                @Override
                public void onFaile(Object entity) {
                    dataSource.chatDataFaile(null, ChatBizContracts.ChatDataSource.STATE_THREE);

                }
            });
        }else {
            dataSource.chatDataFaile(null, ChatBizContracts.ChatDataSource.STATE_THREE);
        }
    }
    public void loadChat(int scene) {

        biz.loadChatList(dataSource.getRoomId(), dataSource.getVodId(), context, new ChatBizContracts.ChatCallback(){

            @Override
            public void onSuccess(Object entity) {
                // Unlike the offline path, a null result is passed to chatDataOK as it is, so the
                // data source must handle null.
                dataSource.chatDataOK(entity);
            }

            @Override
            public void onFaile(Object entity) {
                // A null entity comes from the API's empty response and maps to STATE_READY. A
                // failure entity maps to STATE_TWO.
                if (entity == null) {
                    dataSource.chatDataFaile(entity, ChatBizContracts.ChatDataSource.STATE_READY);
                }else {
                    dataSource.chatDataFaile(entity, ChatBizContracts.ChatDataSource.STATE_TWO);
                }

            }
        });
    }

    public void saveChat(String path,ArrayList<VodChatMessage2> list) {
        biz.saveOfflineChat(path,list);
    }
}
