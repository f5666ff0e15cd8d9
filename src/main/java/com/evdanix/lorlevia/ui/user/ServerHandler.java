/*
 * Reacts to the user centre's server answers, of which only the reply count is acted on.
 */
package com.evdanix.lorlevia.ui.user;

import android.os.Bundle;
import android.view.View;

import com.evdanix.kj.kjb.KjbRequestCodes;
import com.evdanix.lorlevia.fm.http.ResponseCons;

/** The user centre's answers: the replies to the user's posts show their mark while there are any. */
class ServerHandler extends com.evdanix.lorlevia.fm.http.ServerHandler {
    final UserCenterFragment fragment;

    ServerHandler(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int what, Bundle response) {
        // Other request codes are ignored, as is a reply count arriving while the fragment has no
        // replyCountGroup.
        if (what == KjbRequestCodes.REPLY_COUNT && fragment.replyCountGroup != null) {
            int count;
            try {
                // Integer.parseInt throws NumberFormatException on null or non-numeric text, which
                // counts as 0; "3" shows the mark, while "0" or "abc" hides it.
                count = Integer.parseInt(response.getString(ResponseCons.RESINFO));
            } catch (NumberFormatException e) {
                count = 0;
            }
            fragment.replyCountGroup.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
