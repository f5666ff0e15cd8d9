/*
 * Runs the live-room chat screen. onCreate wires the message list, emoji grid, input box and
 * recipient spinner, gets an RtSdk from RtSdkFactory and registers itself as the chat callback.
 * onClick sends through chatWithPublic or chatWithPersion depending on targetUserId, where -1000
 * stands for the public room. Incoming and echoed messages arrive in the IChatCallBack methods and
 * are stored in PublicChatManager or ChatHistoryManager. handler is signalled with message 0 when
 * the stored conversation is the one selected. The package-visible fields let the helper listeners
 * and handler in this package read and change the current target and user list.
 */
package com.evdanix.living_sdk.living;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.evdanix.living_sdk.LivingDrawables;
import com.evdanix.living_sdk.LivingIds;
import com.evdanix.living_sdk.LivingLayouts;
import com.evdanix.living_sdk.LivingStrings;
import com.evdanix.living_sdk.living.View.CircleImageView;
import com.evdanix.living_sdk.living.adapter.ChatInputListener;
import com.evdanix.living_sdk.living.adapter.ChatMessageAdapter;
import com.evdanix.living_sdk.living.adapter.ExpressionAdapter;
import com.evdanix.living_sdk.living.chat.ChatHistoryManager;
import com.evdanix.living_sdk.living.chat.PersonChatMessage;
import com.evdanix.living_sdk.living.chat.PublicChatManager;
import com.evdanix.living_sdk.living.chat.PublicChatMessage;
import com.evdanix.living_sdk.living.user.UserSession;
import com.evdanix.living_sdk.living.user.UserSessionManager;
import com.evdanix.living_sdk.living.util.AvatarUrls;
import com.gensee.callback.IChatCallBack;
import com.gensee.room.RTRoom;
import com.gensee.room.RtSdk;
import com.gensee.routine.IRoutineWork.OnTaskRet;
import com.gensee.routine.UserInfo;
import com.gensee.view.ChatEditText;
import com.lidroid.xutils.BitmapUtils;

import java.util.Calendar;
import java.util.List;

public class LivingChatActivity extends Activity implements OnClickListener,
        ChatInputListener, IChatCallBack, OnTaskRet {
    /**
     * Created at field-init time with this activity, so callbacks that arrive after onCreate can
     * post to it; every signal this class sends it is the empty message 0.
     */
    public Handler handler = new LivingChatHandler(this);
    private RtSdk rtSdk;
    /* package */ChatMessageAdapter messageAdapter;
    /* package */long targetUserId = -1000;
    /* package */String avatarUrl;
    private CircleImageView userAvatar;
    /* package */List<UserInfo> users;
    private String nickName;
    private ListView messageList;
    private GridView expressionGrid;
    private ChatEditText chatEditText;
    private Spinner chatSpinner;
    private ImageView sendButton;
    private ImageView expressionButton;
    private ExpressionAdapter expressionAdapter;
    Context context;
    private String[] userNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LivingLayouts.living_activity_chat);
        context = this;
        // The session may be null, and then avatarUrl stays null until onResume finds one.
        UserSession userSession = UserSessionManager.getInstance().getSession();
        if (userSession != null) {
            avatarUrl = userSession.getAvatar();
        }
        userAvatar = (CircleImageView) findViewById(LivingIds.act_user_center_photo);
        sendButton = (ImageView) findViewById(LivingIds.chat_sendmsg);
        expressionButton = (ImageView) findViewById(LivingIds.chat_expression);
        chatSpinner = (Spinner) findViewById(LivingIds.chat_spininer);
        expressionGrid = (GridView) findViewById(LivingIds.chat_grid_view);

        chatEditText = (ChatEditText) findViewById(LivingIds.chat_edittext);
        messageList = (ListView) findViewById(LivingIds.chat_context_listview);
        messageAdapter = new ChatMessageAdapter(this);
        // The adapter takes this activity, which implements ChatInputListener's insertText, as the
        // way picked emoji reach the input box.
        expressionAdapter = new ExpressionAdapter(expressionGrid.getContext(),
                this);
        expressionGrid.setAdapter(expressionAdapter);
        messageList.setAdapter(messageAdapter);
        messageList.setOnItemClickListener(new ChatItemClickListener(this));
        // Keeps row children from taking focus, so taps on a row reach ChatItemClickListener as
        // item clicks.
        messageList.setItemsCanFocus(false);
        messageList.setOnTouchListener(new ChatTouchListener(this));
        userAvatar.setOnClickListener(new AvatarClickListener(this));
        sendButton.setOnClickListener(this);
        expressionButton.setOnClickListener(this);
        chatEditText.setOnClickListener(this);
        rtSdk = new RtSdk();
        RtSdkFactory factory = new RtSdkFactory(this);
        // The SDK instance must be assigned before loadUsers, which reads the room's users from
        // it.
        rtSdk = factory.getRtSdk();
        loadUsers();
        // The chat callback is registered only after the spinner has its user list.
        rtSdk.setChatCallback(this);
        chatSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
        // Runs last because toggleExpression needs the grid, button and adapter set up above.
        initFromIntent();
    }

    private void initFromIntent() {
        // index 1 opens the emoji panel at once; any other value, including the default 0,
        // schedules DelayedLoader 100 ms later on a Handler bound to the main thread's looper.
        int index = getIntent().getIntExtra("index", 0);
        nickName = getIntent().getStringExtra("nickName");
        if (index == 1) {
            toggleExpression();
        } else {
            new Handler().postDelayed(new DelayedLoader(this), 100);
        }
    }

    private void toggleExpression() {
        // Only GONE and VISIBLE are handled; an INVISIBLE grid is left as it is, and only the
        // adapter is refreshed.
        if (expressionGrid.getVisibility() == View.GONE) {
            expressionGrid.setVisibility(View.VISIBLE);
            expressionButton
                    .setImageResource(LivingDrawables.btn_keyboard_seletor);
            View view = getWindow().peekDecorView();
            if (view != null) {
                InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden so the emoji panel takes its place.
                imManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        } else if (expressionGrid.getVisibility() == View.VISIBLE) {
            expressionGrid.setVisibility(View.GONE);
            expressionButton
                    .setImageResource(LivingDrawables.btn_funface_seletor);
            InputMethodManager imManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Closing the panel toggles the soft keyboard back.
            imManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (expressionAdapter == null) {
            expressionAdapter = new ExpressionAdapter(
                    expressionGrid.getContext(), this);
            expressionGrid.setAdapter(expressionAdapter);
        } else {
            expressionAdapter.notifyDataSetChanged();
        }
    }

    public void loadUsers() {
        users = rtSdk.geAllUsers();
        // Slot 0 holds the "all" entry, so user i sits at spinner position i + 1. With two users
        // the array has three entries; an empty user list leaves only "all".
        userNames = new String[users.size() + 1];
        userNames[0] = getBaseContext().getResources().getString(
                LivingStrings.allname);
        for (int i = 0; i < users.size(); i++) {
            userNames[i + 1] = users.get(i).getName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, userNames);
        // 5、设置样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 6、设置适配器
        chatSpinner.setAdapter(adapter);
    }

    @Override
    public void insertText(String text, int msgType) {
        // Inserts at the cursor instead of appending; msgType is not used.
        chatEditText.getText().insert(chatEditText.getSelectionStart(), text);
    }

    @Override
    public void onClick(View clickView) {
        if (clickView.getId() == LivingIds.chat_sendmsg) {
            String inputText = chatEditText.getText().toString();
            // Empty input only shows a toast, and the text box is left unchanged.
            if (ChatTextUtils.isEmpty(inputText)) {
                ToastUtils.show(context,
                        getString(LivingStrings.chat_content_null),
                        Toast.LENGTH_SHORT);
            } else if (ChatTextUtils.isLocalOnly(inputText)) {
                // kept in the local public history only, not sent to the room
                PublicChatMessage chatMessage = new PublicChatMessage();
                chatMessage.setContent(inputText);
                chatMessage.setRichText(inputText);
                chatMessage.setSenderName(nickName);
                chatMessage.setTime(Calendar.getInstance().getTimeInMillis());
                PublicChatManager.getInstance().addMessage(chatMessage);
                chatEditText.setText("");
                // The refresh signal is sent only while the public conversation (-1000) is
                // selected, the same rule that applies to incoming public messages.
                if (targetUserId == -1000) {
                    handler.sendEmptyMessage(0);
                }
            } else {
                // -1000 selects the public room; any other value is sent as the user id of a
                // private chat. Both calls pass this as OnTaskRet, so onTask follows.
                if (targetUserId == -1000) {
                    rtSdk.chatWithPublic(inputText, this);
                } else {
                    rtSdk.chatWithPersion(inputText, targetUserId, this);
                }
                // The input is cleared right after the request, without waiting for the onTask
                // result.
                chatEditText.setText("");
            }
        } else if (clickView.getId() == LivingIds.chat_expression) {
            toggleExpression();
        } else if (clickView.getId() == LivingIds.chat_edittext) {
            expressionGrid.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChatWithPublic(UserInfo user, String contentB, String nickB) {
        // Content and nick arrive encoded and are decoded by ChatTextUtils before storing.
        String contentS = ChatTextUtils.decode(contentB);
        String nickS = ChatTextUtils.decode(nickB);
        PublicChatMessage chatMessage = new PublicChatMessage();
        chatMessage.setContent(contentS);
        chatMessage.setRichText(nickS);
        chatMessage.setSenderName(user.getName());
        chatMessage.setTime(Calendar.getInstance().getTimeInMillis());
        PublicChatManager.getInstance().addMessage(chatMessage);
        if (targetUserId == -1000) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onChatWithPersion(UserInfo user, String contentB, String nickB) {
        String contentS = ChatTextUtils.decode(contentB);
        String nickS = ChatTextUtils.decode(nickB);
        PersonChatMessage chatMessage = new PersonChatMessage();
        chatMessage.setContent(contentS);
        chatMessage.setTime(Calendar.getInstance().getTimeInMillis());
        chatMessage.setSenderId(user.getId());
        chatMessage.setRichText(nickS);
        chatMessage.setSenderName(user.getName());
        // Stored under the sender's id, so each private history is keyed by the other party.
        ChatHistoryManager.getInstance().addMessage(user.getId(), chatMessage);
        // The refresh signal is sent only when this sender's conversation is the one selected.
        if (targetUserId == user.getId()) {
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onTask(boolean result, int id, String message) {
        // Signals regardless of result, so a failed send still triggers the same refresh message.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onChatEnable(boolean enable) {
    }

    @Override
    public void onChatJoinConfirm(boolean confirmed) {
    }

    @Override
    public void onChatToPersion(long userId, String contentB, String nickB) {
        String contentS = ChatTextUtils.decode(contentB);
        String nickS = ChatTextUtils.decode(nickB);
        PersonChatMessage chatMessage = new PersonChatMessage();
        chatMessage.setContent(contentS);
        chatMessage.setTime(Calendar.getInstance().getTimeInMillis());
        // Own outgoing message: the sender is this room user and the receiver is userId.
        chatMessage.setSenderId(RTRoom.getIns().getUserId());
        chatMessage.setRichText(nickS);
        chatMessage.setReceiverId(userId);
        chatMessage.setSenderName(rtSdk.getSelfUserInfo().getName());
        // Keyed by the receiver, so the message lands in the same history as replies from that
        // user.
        ChatHistoryManager.getInstance().addMessage(userId, chatMessage);
        // Always signals, even when a different conversation is selected.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming on the public conversation re-signals so messages stored while paused are
        // picked up.
        if (targetUserId == -1000) {
            handler.sendEmptyMessage(0);
        }
        UserSession userSession = UserSessionManager.getInstance().getSession();
        if (userSession != null) {
            avatarUrl = userSession.getAvatar();
            BitmapUtils bitmapUtils = new BitmapUtils(context);
            // The avatar is reloaded on every resume, so a session avatar changed elsewhere shows
            // here; AvatarLoadCallBack receives the load result.
            bitmapUtils.display(userAvatar, AvatarUrls.getUrl(avatarUrl),
                    new AvatarLoadCallBack(this));
        }
    }

}
