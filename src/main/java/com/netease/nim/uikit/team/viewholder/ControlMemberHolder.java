/*
 * Binds one row of a member-control list. refresh casts the item and resets the avatar and icon
 * views, then either hides the row or hands it to refreshTeamMember, depending on the adapter's
 * mode and the item's tag. refreshTeamMember fills in the name and avatar. It shows the staff
 * title on the first row and the own-account title on the logged-in user's row. It also wires
 * clicks to two optional listeners and to the adapter's remove callback. Each listener is notified
 * only if it was set before the click.
 */
package com.netease.nim.uikit.team.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.cache.TeamDataCache;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.team.adapter.ControlMemberAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员item
 *
 *
 */
public class ControlMemberHolder extends TViewHolder {

    private HeadImageView headImageView;
    private TextView nameTextView;
    private ImageView ownerImageView;
    private ImageView adminImageView;
    private ImageView deleteImageView;
    private LinearLayout ll_control_chat_bg;
    private LinearLayout ll_control_team_title;  //员工
    private LinearLayout ll_contact_team_title;  //自己头像 + 登录昵称
    /**
     * Role values compared against the member's desc string.
     */
    public final static String OWNER = "owner";
    public final static String ADMIN = "admin";

    private ControlMemberAdapter memberAdapter;
    private ControlMemberAdapter.TeamMemberItem memberItem;//每个item的数据模型bean类
    /**
     * Both listeners are optional; each click handler checks for null before calling.
     */
    protected ControlMemberHolderEventListener controlHolderEventListener;//点击事件回调
    protected ControlMemberHolderSendListener sendEventListener;

    private int record;

    public void setSendEventListener(ControlMemberHolderSendListener sendEventListener) {
        this.sendEventListener = sendEventListener;
    }

    public void setEventListener(ControlMemberHolderEventListener controlHolderEventListener) {
        this.controlHolderEventListener = controlHolderEventListener;
    }
    protected List dataEventListener = new ArrayList();

    public void setDataEventListener(List dataEventListener) {
        this.dataEventListener = dataEventListener;
    }
    private ArrayList tagList = new ArrayList();


    @Override
    protected ControlMemberAdapter getAdapter() {
        // Also caches the adapter in memberAdapter; an adapter of any other type throws
        // ClassCastException here.
        memberAdapter = (ControlMemberAdapter) super.getAdapter();
        return (ControlMemberAdapter) super.getAdapter();
    }

    @Override
    protected int getResId() {
        return R.layout.nim_control_member_item;
    }

    @Override
    protected void inflate() {
        // Views are looked up once per inflated layout and used later without null checks, so
        // every id must exist in nim_control_member_item.
        headImageView = (HeadImageView) view.findViewById(R.id.imageViewHeader);
        nameTextView = (TextView) view.findViewById(R.id.textViewName);
        ownerImageView = (ImageView) view.findViewById(R.id.imageViewOwner);
        adminImageView = (ImageView) view.findViewById(R.id.imageViewAdmin);
        deleteImageView = (ImageView) view.findViewById(R.id.imageViewDeleteTag);
        ll_control_chat_bg = (LinearLayout) view.findViewById(R.id.ll_control_chat_bg);
        ll_control_team_title = (LinearLayout) view.findViewById(R.id.ll_control_team_title);
        ll_contact_team_title = (LinearLayout) view.findViewById(R.id.ll_contact_team_title);
    }

    /**
     * 显示群成员数据
     * @param data item的数据
     */
    @Override
    protected void refresh(Object data) {
        memberItem = (ControlMemberAdapter.TeamMemberItem) data;

        // Holders are reused, so this reset stops icons and the delete badge of the previously
        // bound item from carrying over.
        headImageView.resetImageView();
        ownerImageView.setVisibility(View.GONE);
        adminImageView.setVisibility(View.GONE);
        deleteImageView.setVisibility(View.GONE);

        {
            // In NORMAL mode the row is made visible; ADD and DELETE tag items skip member binding
            // and keep only the reset views.
            if (getAdapter().getMode() == ControlMemberAdapter.Mode.NORMAL) {
                // 普通模式，可添加，可删除
                view.setVisibility(View.VISIBLE);

                if (memberItem.getTag() == ControlMemberAdapter.TeamMemberItemTag.ADD ||
                        memberItem.getTag() == ControlMemberAdapter.TeamMemberItemTag.DELETE) {

                } else {
                    refreshTeamMember(memberItem, false);
                }
            } else if (getAdapter().getMode() == ControlMemberAdapter.Mode.DELETE) {
                // 删除模式，只显示可删除的群成员
                if (memberItem.getTag() == ControlMemberAdapter.TeamMemberItemTag.NORMAL) {
                    // DELETE mode binds only NORMAL-tag members, with the delete icon offered;
                    // other tags hide the whole row, and any other mode leaves row visibility
                    // untouched.
                    refreshTeamMember(memberItem, true);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }

    }

    private void refreshTeamMember(final ControlMemberAdapter.TeamMemberItem item, boolean showDelete) {
                 //名字显示
        this.nameTextView.setText(TeamDataCache.getInstance().getTeamMemberDisplayName(item.getTid(), item.getAccount()));
        //判断是否是第一个item
        if (isFirstItem()){
            // Only the row for which isFirstItem is true shows the staff header.
            ll_control_team_title.setVisibility(View.VISIBLE);  //员工
        }else{
            ll_control_team_title.setVisibility(View.GONE);
        }
        if (isSelf(item.getAccount())){
            // For the logged-in account the action area becomes INVISIBLE, keeping its layout
            // space, and the own-account title is shown instead.
            ll_control_chat_bg.setVisibility(View.INVISIBLE);
            ll_contact_team_title.setVisibility(View.VISIBLE);
        }else{
            ll_control_chat_bg.setVisibility(View.VISIBLE);
            ll_contact_team_title.setVisibility(View.GONE);
            // A nickname containing the marker 禁言 selects nim_control_member_bg, and any other
            // nickname selects nim_control_change_bg; a null nickname throws NullPointerException.
            if (item.getNickName().contains("禁言")){
                ll_control_chat_bg.setBackgroundResource(R.drawable.nim_control_member_bg);
            }else{
                ll_control_chat_bg.setBackgroundResource(R.drawable.nim_control_change_bg);
            }
        }
        //头像显示
        headImageView.loadBuddyAvatar(item.getAccount());

        // Listeners are reattached on every bind so that a recycled view reports the current
        // item's account; the trace engine's enter and exit calls bracket each handler.
        headImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (controlHolderEventListener!=null){
                    controlHolderEventListener.onHeadImageViewClick(item.getAccount());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        ll_control_chat_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Overwriting the nickname with the marker before notifying means the next refresh
                // of this row picks nim_control_member_bg.
                item.setNickName("禁言");
                if ( sendEventListener!=null){
                    sendEventListener.onControlSend(item.getAccount());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });



        if (item.getDesc() != null && !item.getDesc().equals(OWNER)) {
            if (item.getDesc().equals(ADMIN)) {

            }
        }
        // Captured as final for use inside the delete click handler.
        final String account = item.getAccount();
        // 删除
        if (showDelete && !isSelf(account)) {
            // Reached only when the caller asks for deletion and the row is not the logged-in
            // account; the click requires the adapter's remove callback to be set.
            deleteImageView.setVisibility(View.VISIBLE);
            deleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    getAdapter().getRemoveMemberCallback().onRemoveMember(account);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            deleteImageView.setVisibility(View.GONE);
        }


    }

    /**
     * 登录账号判断
     */
    private boolean isSelf(String uid) {
        // A null uid throws NullPointerException, while a null current account just yields false.
        return uid.equals(NimUIKit.getAccount());
    }

    /**
     * 头像点击回调
     */
    public interface ControlMemberHolderEventListener{
        /**
         * Receives the member's account when the avatar is tapped.
         */
        void onHeadImageViewClick(String account);
    }
    /**
     * 禁言点击回调
     */
    public interface ControlMemberHolderSendListener{
        /**
         * Receives the member's account after the action area is tapped and the item's nickname
         * has been set to the marker.
         */
        void onControlSend(String account);
    }
}
