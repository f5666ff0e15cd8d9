/*
 * Builds the rows of a topic's replies for three screens. Each constructor wraps its screen in an
 * action that records the tapped reply as the screen's reply target and addresses the reply box to
 * that reply's user. The adapter reads the screen's own reply list, so when a screen changes that
 * list and notifies the adapter, the rows change too.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanix.kj.kjb.IdRes;
import com.evdanix.kj.kjb.LayoutRes;
import com.evdanix.kj.kjb.entity.Replay;

import java.util.List;
import java.util.function.Consumer;

/** The topic's replies: each one's user (and whom it answers), text and time; one tapped addresses the reply box to its user. */
class ReplyListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Replay> replies;
    /**
     * This is the screen-specific action for a tapped reply, given by one of the public
     * constructors.
     */
    private final Consumer<Replay> answer;

    ReplyListAdapter(NewsDetailActivity activity) {
        // The reply target is set before the box is addressed, so the next reply sent goes to this
        // reply.
        this(activity, activity.replies, reply -> {
            activity.replyTo = reply;
            address(activity.responseEdit, reply);
        });
    }

    /** The question bank's topic page lists its replies alike. */
    ReplyListAdapter(SollezoNewsDetailActivity activity) {
        this(activity, activity.replies, reply -> {
            activity.replyTarget = reply;
            address(activity.responseEdit, reply);
        });
    }

    /** The pushed topic's page lists its replies alike. */
    ReplyListAdapter(PushToActivity activity) {
        this(activity, activity.replies, reply -> {
            activity.replyTarget = reply;
            address(activity.responseEdit, reply);
        });
    }

    private ReplyListAdapter(Context context, List<Replay> replies, Consumer<Replay> answer) {
        this.context = context;
        this.replies = replies;
        this.answer = answer;
    }

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Replay getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Replay reply = getItem(position);
        // The shared row binding is also used outside this adapter.
        View row = bindRow(context, convertView, parent, reply);
        // The listener is replaced on every bind. A recycled row would otherwise answer the reply
        // it showed before.
        row.setOnClickListener(v -> answer.accept(reply));
        return row;
    }

    /**
     * Sets the hint to "回复" plus the user's name and focuses the box. Unlike the reply-to-topic
     * action, it does not bring up the keyboard.
     */
    private static void address(EditText box, Replay reply) {
        box.setHint("回复 " + reply.getReplyUserName());
        box.requestFocus();
    }

    /** A reply's row: who replied (to whom), what and when. */
    static View bindRow(Context context, View convertView, ViewGroup parent, Replay reply) {
        // Any recycled row is reused, so the list must hold only rows of this layout.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutRes.kjb_item_reply, parent, false);
        String user = reply.getReplyUserName();
        // The answered user is added only when the name is non-empty, so a reply by A to B shows
        // "A 回复 B".
        if (reply.getForUserName() != null && reply.getForUserName().length() > 0) {
            user += " 回复 " + reply.getForUserName();
        }
        ((TextView) row.findViewById(IdRes.reply_item_user)).setText(user);
        ((TextView) row.findViewById(IdRes.reply_item_content)).setText(reply.getReplyContent());
        ((TextView) row.findViewById(IdRes.reply_item_date)).setText(reply.getDate());
        return row;
    }
}
