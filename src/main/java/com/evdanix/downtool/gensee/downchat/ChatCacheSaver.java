/*
 * Fetches a room's chat history once and writes it as JSON to a per-room cache file. saveChat
 * returns early if the file exists, or else starts ChatLoader.loadChat with an inline data source.
 * The result arrives later in chatDataOK, which writes the file only for a non-empty list and only
 * if the file is still absent. Failures are ignored.
 */
package com.evdanix.downtool.gensee.downchat;

import android.content.Context;

import com.evdanix.downtool.gensee.downchat.castchatbiz.ChatBizContracts;
import com.evdanix.downtool.gensee.downchat.castchatbiz.ChatLoader;
import com.evdanix.tool_core.utils.FileUtils3;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

public class ChatCacheSaver {

    private String roomId;
    private String vodId;
    private Context context;

    public ChatCacheSaver(Context context, String roomId, String vodId) {
        this.roomId = roomId;
        this.vodId = vodId;
        this.context = context;
    }

    public void saveChat() {
        // Same path format that ChatLoader.loadOfflineChat reads, so the two must be changed
        // together.
        final String cachePath = FileUtils3.rootPath + "duialiving" + File.separator+"0/chatcache/" + roomId + ".txt";
        if(FileUtils3.pathExists(cachePath)){
            return;
        }
        ChatBizContracts.ChatDataSource source = new ChatBizContracts.ChatDataSource() {
            @Override
            public String getRoomId() {
                return roomId;
            }

            @Override
            public String getVodId() {
                return vodId;
            }

            @Override
            public void chatDataFaile(Object o, int i) {

            }

            @Override
            public void chatDataOK(Object o) {
                if (o == null) {
                    return;
                }
                List<?> chatList = (List<?>) o;
                if (chatList != null && chatList.size() > 0) {
                    String result = new Gson().toJson(chatList);
                    // Checked again because the load is asynchronous, and another saver for the
                    // same room may have written the file in the meantime.
                    if(!FileUtils3.pathExists(cachePath)){
                        FileUtils3.writeTextFile(cachePath, result, false);
                    }
                }
            }
        };
        ChatLoader loader = new ChatLoader(source, context);
        loader.loadChat(0);
    }
}
