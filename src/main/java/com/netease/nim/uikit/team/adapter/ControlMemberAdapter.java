/*
 * List adapter for team member management that extends TAdapter. It adds a normal/delete mode,
 * callbacks for removing and adding members, and holder listeners that it attaches to each row.
 * TAdapter builds or recycles rows through the given delegate; getView then takes the
 * ControlMemberHolder from the row's tag and gives it the current event and send listeners.
 * switchMode only ever leaves delete mode, and it refreshes the list when it does. TeamMemberItem
 * holds each row's tag, team id, account, description and nickname.
 */
package com.netease.nim.uikit.team.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.team.viewholder.ControlMemberHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 控管成员列表适配器
 */
public class ControlMemberAdapter extends TAdapter {

    /**
     * The adapter only stores this value; setMode alone does not refresh the list, unlike
     * switchMode.
     */
    public enum Mode {
        NORMAL, // 普通模式
        DELETE, // 删除模式
    }

    public interface RemoveMemberCallback {
        void onRemoveMember(String account);
    }

    public interface AddMemberCallback {
        void onAddMember();
    }

    private RemoveMemberCallback removeMemberCallback;

    private AddMemberCallback addMemberCallback;

    private Context context;
    private Mode mode = Mode.NORMAL;

    private ControlMemberHolder.ControlMemberHolderEventListener teamMemberHolderEventListener;

    private ControlMemberHolder.ControlMemberHolderSendListener teamMemberHolderSendEventListener;

    /**
     * Row model whose tag is NORMAL, ADD or DELETE; only the tag and the nickname can change after
     * construction.
     */
    public static class TeamMemberItem {
        private TeamMemberItemTag tag;
        private String tid;
        private String account;
        private String desc;
        private String nickName;

        public TeamMemberItem(TeamMemberItemTag tag, String tid, String account, String desc, String nickName) {
            this.tag = tag;
            this.tid = tid;
            this.account = account;
            this.desc = desc;
            this.nickName = nickName;
        }

        public TeamMemberItemTag getTag() {
            return tag;
        }

        public void setTag(TeamMemberItemTag tag) {
            this.tag = tag;
        }

        public String getTid() {
            return tid;
        }

        public String getDesc() {
            return desc;
        }

        public String getAccount() {
            return account;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
    }

    public enum TeamMemberItemTag {
        NORMAL, ADD, DELETE
    }

    /**
     * Exposed only through its getter and setter; the adapter itself never reads this list.
     */
    protected List dataEventListener = new ArrayList();

    public ControlMemberAdapter(Context context, List<?> objects, TAdapterDelegate helper, RemoveMemberCallback removeMemberCallback, AddMemberCallback addMemberCallback) {
        super(context, objects, helper);
        this.context = context;
        this.removeMemberCallback = removeMemberCallback;
        this.addMemberCallback = addMemberCallback;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Returns true only when it switched from delete to normal mode, and then redraws the rows; in
     * normal mode it changes nothing and returns false.
     */
    public boolean switchMode() {
        if (getMode() == Mode.DELETE) {
            setMode(Mode.NORMAL);
            notifyDataSetChanged();
            return true;
        }

        return false;
    }

    public RemoveMemberCallback getRemoveMemberCallback() {
        return removeMemberCallback;
    }

    public AddMemberCallback getAddMemberCallback() {
        return addMemberCallback;
    }

    public void setEventListener(ControlMemberHolder.ControlMemberHolderEventListener eventListener) {
        this.teamMemberHolderEventListener = eventListener;
    }

    public void setSendEventListener(ControlMemberHolder.ControlMemberHolderSendListener sendEventListener) {
        this.teamMemberHolderSendEventListener = sendEventListener;
    }

    public void setDataEventListener(List dataEventListener) {
        this.dataEventListener = dataEventListener;
    }

    public List getDataEventListener() {
        return dataEventListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super creates or recycles the row through the delegate, and the casts below expect it to
        // leave a ControlMemberHolder in the view's tag.
        View view = super.getView(position, convertView, parent);

        // The send listener is attached only inside this check, so setting it without an event
        // listener leaves rows with neither.
        if (teamMemberHolderEventListener != null) {
            ((ControlMemberHolder) view.getTag()).setEventListener(teamMemberHolderEventListener);
            ((ControlMemberHolder) view.getTag()).setSendEventListener(teamMemberHolderSendEventListener);
        }

        return view;
    }
}
