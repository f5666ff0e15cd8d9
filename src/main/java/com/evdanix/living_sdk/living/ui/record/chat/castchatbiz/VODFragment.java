package com.evdanix.living_sdk.living.ui.record.chat.castchatbiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.evdanix.living_sdk.living.duiachat.ChapterInfo;
import com.evdanix.living_sdk.living.duiachat.entity.DuiaChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The replay room's page below the player: the lesson's chapters (the one playing marked) and the
 * replay's chat, which the room fills as the video plays (one by one, on load-more, after a seek)
 * from the chat it holds (chatMsgList, with each message's second in arrayList_Chat).
 */
public class VODFragment extends Fragment implements VODFragmentContract.view {

    public List<DuiaChatMessage> chatMsgList;
    public List<String> arrayList_Chat;
    /** False while a seek has the room fill the chat again from the new position. */
    public boolean controlOneByOne;
    public ListView pulllist_vodchat;
    private ListView chapterListView;
    private final List<String> chapters = new ArrayList<>();
    private final List<String> shownChat = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        chapterListView = new ListView(inflater.getContext());
        chapterListView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice, chapters));
        chapterListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        pulllist_vodchat = new ListView(inflater.getContext());
        pulllist_vodchat.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, shownChat));
        root.addView(chapterListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(pulllist_vodchat, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    /** The lesson's chapters, as the room has them. */
    public void notifyData(List<ChapterInfo> chapterList) {
        chapters.clear();
        if (chapterList != null) {
            for (ChapterInfo chapter : chapterList) {
                chapters.add(chapter.getPageTitle());
            }
        }
        if (chapterListView != null) {
            ((ArrayAdapter<?>) chapterListView.getAdapter()).notifyDataSetChanged();
        }
    }

    /** Marks the chapter that plays. */
    public void setSelectedPosition(int position, List<ChapterInfo> chapterList) {
        notifyData(chapterList);
        if (chapterListView != null) {
            chapterListView.setItemChecked(position, true);
            chapterListView.setSelection(position);
        }
    }

    /** Shows the chat up to the playing position (currentIndex: the last message shown before, -1 none). */
    public void vodInitAdapter(List<DuiaChatMessage> messages, VODFragmentContract.view.VodChatLoadTay loadType, int currentIndex) {
        if (loadType != VodChatLoadTay.VOD_CHATLISTADAPTER_ONEBYONE) {
            shownChat.clear();
        }
        for (DuiaChatMessage message : messages) {
            shownChat.add(message.getSendName() + ": " + message.getStr_text());
        }
        if (pulllist_vodchat != null) {
            ((ArrayAdapter<?>) pulllist_vodchat.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void chatDataOK(Object chat) {
        chatMsgList = (List<DuiaChatMessage>) chat;
        arrayList_Chat = new ArrayList<>();
        for (DuiaChatMessage message : chatMsgList) {
            arrayList_Chat.add(message.getSendTime());
        }
        controlOneByOne = true;
    }

    @Override
    public void chatDataFaile(Object token, int illCode) {
        chatMsgList = null;
        arrayList_Chat = null;
    }

    @Override
    public String getwebcastId() {
        return getActivity() == null ? null : getActivity().getIntent().getStringExtra("recordRoomId");
    }

    @Override
    public String getreLiveId() {
        return getActivity() == null ? null : getActivity().getIntent().getStringExtra("CurrentLiveId");
    }
}
