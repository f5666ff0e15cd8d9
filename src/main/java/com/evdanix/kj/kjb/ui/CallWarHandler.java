/*
 * Routes server replies to one of two screens, fixed by the constructor used: exactly one of the
 * two screen fields is set, and the other stays null. On the daily practice screen arg1 tells the
 * paper list from the user's result, and the result only counts once the list is filled. On the
 * duel screen the CALL_WAR_INFO reply is tested before the OK check, so a failed info request
 * shows sign result 2. Any other failure re-enables the flipper and shows the reply's text.
 */
package com.evdanix.kj.kjb.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evdanix.kj.kjb.adapter.CallWarAdapter;
import com.evdanix.kj.kjb.adapter.PracticeAdapter;
import com.evdanix.kj.kjb.api.ApiClient;
import com.evdanix.kj.kjb.entity.EveryPraticeCallWarFirst;
import com.evdanix.kj.kjb.entity.EveryPraticeCallWarList;

import java.util.List;

/**
 * The daily practice's server answers: the list of the group's daily papers (newest first, each with
 * whether the user answered it) is shown and the newest one's result asked for; that result marks the
 * newest paper answered. Without an answer the no-network views show.
 * On the duel list: the user's own entry (signed up when the screen was opened unsigned), the
 * pages of opponents (a short page is the last) and the duel asked for, whose result opens.
 */
class CallWarHandler extends Handler {
    /**
     * Set only by the first constructor; it is null when the handler serves the duel list.
     */
    private final CallWarFirstActivity activity;
    private final CallWarListActivity listActivity;

    /**
     * Both constructors bind to the main looper, so handleMessage may touch the screens' views.
     */
    CallWarHandler(CallWarFirstActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
        this.listActivity = null;
    }

    CallWarHandler(CallWarListActivity listActivity) {
        super(Looper.getMainLooper());
        this.activity = null;
        this.listActivity = listActivity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        // A set listActivity means the second constructor was used, where activity is null;
        // returning here keeps the code below from using it.
        if (listActivity != null) {
            handleDuelList(msg);
            return;
        }
        // Replies that arrive while the screen closes, or before its listView exists, are dropped.
        if (activity.isFinishing() || activity.listView == null) {
            return;
        }
        if (msg.arg1 == ApiClient.PRACTICE_LIST) {
            activity.progressBar.setVisibility(View.GONE);
            activity.listView.stopRefresh();
            // A refused request and an OK reply with no body both show the no-network views, and
            // the old list is kept.
            if (msg.what != ApiClient.OK || msg.obj == null) {
                activity.showNoNetViews();
                return;
            }
            // Clearing and refilling keeps the same list object, which the new adapter wraps.
            activity.firstList.clear();
            activity.firstList.addAll((List<EveryPraticeCallWarFirst>) msg.obj);
            activity.adapter = new PracticeAdapter(activity, activity.firstList);
            activity.listView.setAdapter(activity.adapter);
            // The newest paper's result is asked for only after the list is filled, so the
            // USER_RESULT reply finds a first entry to mark.
            activity.loadTopicDetail();
        } else if (msg.arg1 == ApiClient.USER_RESULT && msg.what == ApiClient.OK && msg.obj != null
                && !activity.firstList.isEmpty()) {
            // Index 0 is the newest paper, since the list comes newest first.
            activity.firstList.get(0).setUserStatus(1);
            if (activity.adapter != null) {
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void handleDuelList(Message msg) {
        CallWarListActivity a = listActivity;
        if (a.isFinishing()) {
            return;
        }
        // The progress bar is hidden for every reply on this screen, success or failure.
        a.progressBar.setVisibility(View.GONE);
        if (msg.arg1 == ApiClient.CALL_WAR_INFO) {
            if (msg.what != ApiClient.OK || msg.obj == null) {
                // 2 is the failure case; 1 is shown below only when the screen was opened unsigned
                // (signFlag 0).
                a.showSignResult(2);
                return;
            }
            EveryPraticeCallWarList me = (EveryPraticeCallWarList) msg.obj;
            a.sessionUserId = me.getId();
            // A name the screen already holds wins over the server's username.
            a.myNameView.setText(a.myName != null ? a.myName : me.getUsername());
            if (a.signFlag == 0) {
                a.showSignResult(1);
            }
        } else if (msg.what != ApiClient.OK) {
            // Re-enabling the flipper lets the user turn pages again after a failed page or duel
            // request.
            a.flipper.setClickable(true);
            Toast.makeText(a, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        } else if (msg.arg1 == ApiClient.CALL_WAR_LIST) {
            a.flipper.setClickable(true);
            List<EveryPraticeCallWarList> page = (List<EveryPraticeCallWarList>) msg.obj;
            // An empty page ends paging and steps currentPage back: asking for page 4 and getting
            // nothing leaves it at 3, while page 1 stays 1.
            if (page == null || page.isEmpty()) {
                a.noMore = true;
                if (a.currentPage > 1) {
                    a.currentPage--;
                }
                return;
            }
            // Fewer than three opponents marks the last page: a page of 2 sets noMore, while a
            // page of 3 leaves the next page to be asked for.
            a.noMore = page.size() < 3;
            a.callWarList.clear();
            a.callWarList.addAll(page);
            // With no page shown yet the grid may not exist; setupGridView builds it before the
            // adapter is set.
            if (a.gridView == null) {
                a.setupGridView();
            }
            a.adapter = new CallWarAdapter(a, a.callWarList);
            a.gridView.setAdapter(a.adapter);
            // The flipper then holds only the new grid, and flipCount starts again at 0.
            a.flipper.removeAllViews();
            a.flipper.addView(a.gridView);
            a.flipCount = 0;
        } else if (msg.arg1 == ApiClient.DUEL) {
            // The result screen gets intValue 1 and the duel's number as intValue02; msg.obj must
            // be an Integer here, or the cast throws.
            Bundle bundle = new Bundle();
            bundle.putInt("intValue", 1);
            bundle.putInt("intValue02", (Integer) msg.obj);
            a.startActivity(new Intent(a, SubmitAfterActivity.class).putExtra("bundle", bundle));
        }
    }
}
