/*
 * Chooses between cached and network chat data for the current recorded lesson and forwards the
 * outcome to the view. A readable cache is shown directly, and a missing or unparsable cache falls
 * back to the network request.
 */
package duia.living.sdk.record.chat.presenter;

import com.evdanix.tool_core.helper.AppContext;
import com.evdanix.tool_core.utils.FileUtils;
import com.evdanix.tool_core.utils.FileUtils3;

import duia.living.sdk.core.helper.common.LivingUtils;
import duia.living.sdk.core.helper.jump.LVDataTransfer;
import duia.living.sdk.record.chat.contract.ChatContract;
import duia.living.sdk.record.chat.model.RecordGenseeChatModel;

import java.io.File;

public class RecordGenseeChatPresenter {
    ChatContract.view view;
    ChatContract.model model;
    public RecordGenseeChatPresenter(ChatContract.view view){
        this.view = view;
        model = new RecordGenseeChatModel();
    }

    public void getOffLineChatData() {
        // Built the same way as the model's write path from the current play URL, so this read
        // finds what the network path saved.
        String chatJsonPath = FileUtils.ROOT_PATH+ "duialiving"+File.separator+"0/chatcache/" + LVDataTransfer.getInstance().getLvData().vodPlayUrl + ".txt";
        if(FileUtils3.pathExists(chatJsonPath)){
            model.getOffLineChatData(chatJsonPath, new ChatContract.OnChatDataCallBack() {
                @Override
                public void onSuccess(Object result) {
                    if(result!=null){
                        view.chatDataOK(result);
                        return;
                    }
                    // A null result means the cache could not be parsed, so the data is fetched
                    // again.
                    postHttpGetChatData();
                }

                @Override
                public void onFaile(Object result) {
                    postHttpGetChatData();
                }
            });
        }else {
            postHttpGetChatData();
        }

    }

    public void postHttpGetChatData() {
        // With no connection it returns without calling the view, which then gets neither data nor
        // a failure.
        if (!LivingUtils.hasNetWorkConection(AppContext.getApplication())) {
            return;
        }
        model.postHttpGetChatData(LVDataTransfer.getInstance().getLvData().vodPostChatID, LVDataTransfer.getInstance().getLvData().vodPlayUrl, new ChatContract.OnChatDataCallBack() {
            @Override
            public void onSuccess(Object result) {
                view.chatDataOK(result);
            }

            @Override
            public void onFaile(Object result) {
                // Code 1 marks a null failure, which is a server-reported error; code 2 marks one
                // carrying a Throwable.
                view.chatDataFaile(result,result==null?1:2);
            }
        });

    }

}
