// Stand-in for NIM UIKit (the NetEase IM UI kit, a source module not in the tree): the team's announcement list screen,
// opened for a team id; the list itself is the kit's and is not rebuilt.
package com.netease.nim.uikit.team.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AdvancedTeamAnnounceActivity extends Activity {
    public static final String EXTRA_TID = "EXTRA_TID";

    public static void start(Context context, String teamId) {
        Intent intent = new Intent(context, AdvancedTeamAnnounceActivity.class);
        intent.putExtra(EXTRA_TID, teamId);
        context.startActivity(intent);
    }
}
